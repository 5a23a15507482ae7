package com.allelio.gosport.bean

/**
 * Same envelope as FundTaskResponse, and all fields are null when absent.
 */
data class GrantFundingResponse(val Data: GrantFunding? = null,
        val EndTime: String? = null,
        val ErrorMessage: String? = null,
        val HttpCode: Int? = null,
        val IsSuc: Boolean? = null,
        val StartTime: String? = null)
