/*
 * Gson model for one deposit type, mapping the JSON keys Name and TypeId.
 */
package com.allelio.gosport.bean.wallet

import com.google.gson.annotations.SerializedName

data class DepositType(@SerializedName("Name") val name: String? = null,
                       @SerializedName("TypeId") val typeId: String? = null
)
