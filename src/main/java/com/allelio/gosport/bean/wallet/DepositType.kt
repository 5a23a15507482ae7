package com.allelio.gosport.bean.wallet

/**
 * Both fields are nullable strings, so callers must handle a missing Name or TypeId.
 */
data class DepositType(val Name: String? = null,
                       val TypeId: String? = null
)
