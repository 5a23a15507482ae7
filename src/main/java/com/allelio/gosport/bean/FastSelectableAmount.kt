/*
 * Response envelope carrying the selectable fast-deposit amounts; Gson maps the JSON key Data onto
 * data.
 */
package com.allelio.gosport.bean

import com.google.gson.annotations.SerializedName

data class FastSelectableAmount(
    @SerializedName("Data") val data: FastSelectableAmountItem? = null,
    val EndTime: String? = null,
    val ErrorMessage: String? = null,
    val HttpCode: Int? = null,
    val IsSuc: Boolean? = null,
    val StartTime: String? = null)
