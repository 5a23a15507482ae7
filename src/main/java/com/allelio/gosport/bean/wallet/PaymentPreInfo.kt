package com.allelio.gosport.bean.wallet

/*
 @description  充值预览信息
 */
data class PaymentPreInfo(
    val HttpCode: Int? = null,
    val ErrorMessage: String? = null,
    val Data: PaymentPreData? = null,
    val IsSuc: Boolean? = null,
    val StartTime: String? = null,
    val EndTime: String? = null
)
