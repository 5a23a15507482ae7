package com.allelio.gosport.bean

/**
 * Data may be null as well as empty, so callers must handle both.
 */
data class FundAmountResponse(
    val Data: ArrayList<FundAmountData>?=null,
    val EndTime: String? = null,
    val ErrorMessage: String? = null,
    val HttpCode: Int? = null,
    val IsSuc: Boolean? = null,
    val StartTime: String? = null
)
