package com.allelio.gosport.bean.wallet

import com.google.gson.annotations.SerializedName

/*
 @description  充值预览信息
 */
data class PaymentPreInfo(
    val HttpCode: Int? = null,
    @SerializedName("ErrorMessage") val errorMessage: String? = null,
    @SerializedName("Data") val data: PaymentPreData? = null,
    @SerializedName("IsSuc") val isSuc: Boolean? = null,
    val StartTime: String? = null,
    val EndTime: String? = null
)
