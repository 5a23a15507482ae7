/*
 * Gson-mapped reply that wraps a list of fund amount entries in status and timing fields.
 */
package com.allelio.gosport.bean

import com.google.gson.annotations.SerializedName

/**
 * The JSON key Data fills data, which stays null when the key is absent.
 */
data class FundAmountResponse(
    @SerializedName("Data") val data: ArrayList<FundAmountData>?=null,
    val EndTime: String? = null,
    val ErrorMessage: String? = null,
    val HttpCode: Int? = null,
    val IsSuc: Boolean? = null,
    val StartTime: String? = null
)
