package com.allelio.gosport.bean.wallet

import java.util.ArrayList

/**
 * Either list may be null, which is distinct from an empty list.
 */
data class PaymentPreData(
    val BankList: ArrayList<PreInfoBank>? = null,
    val DepositType: ArrayList<DepositType>?=null
)
