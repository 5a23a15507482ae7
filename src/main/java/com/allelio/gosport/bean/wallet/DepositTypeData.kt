package com.allelio.gosport.bean.wallet

/**
 * Envelope carrying a list of DepositTypeResponse; Data stays null when absent, not empty.
 */
data class DepositTypeData(
        val HttpCode: Int? = null,
        val ErrorMessage: String? = null,
        val Data: ArrayList<DepositTypeResponse>? = null,
        val IsSuc: Boolean? = null,
        val StartTime: String? = null,
        val EndTime: String? = null
)
