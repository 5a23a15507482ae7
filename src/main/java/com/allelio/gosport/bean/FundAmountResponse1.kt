/*
 * Reply with the same status envelope as FundAmountResponse, except that Data arrives as one
 * string.
 */
package com.allelio.gosport.bean

import com.google.gson.annotations.SerializedName

/**
 * IsSuc and HttpCode are nullable, so absent values read as null, not false or zero.
 */
data class FundAmountResponse1(
    @SerializedName("Data") val data: String? = null,
    val EndTime: String? = null,
    val ErrorMessage: String? = null,
    val HttpCode: Int? = null,
    val IsSuc: Boolean? = null,
    val StartTime: String? = null
)
