package com.allelio.gosport.bean.wallet

/**
 * Response envelope around one DepositResponse; every field defaults to null, so absent keys never
 * fail construction.
 */
data class DepositResponseData(
        val HttpCode: Int? = null,
        val ErrorMessage: String? = null,
        val Data: DepositResponse? = null,
        val IsSuc: Boolean? = null,
        val StartTime: String? = null,
        val EndTime: String? = null
)
