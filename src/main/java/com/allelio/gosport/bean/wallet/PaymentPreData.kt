/*
 * Groups the bank list and deposit types parsed from one JSON object; either list may be null.
 */
package com.allelio.gosport.bean.wallet

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class PaymentPreData(
    @SerializedName("BankList") val bankList: ArrayList<PreInfoBank>? = null,
    @SerializedName("DepositType") val depositType: ArrayList<DepositType>?=null
)
