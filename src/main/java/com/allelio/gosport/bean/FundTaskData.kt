/*
 * Pairs an amount kept as text with a list of task detail entries, both null by default.
 */
package com.allelio.gosport.bean

import com.google.gson.annotations.SerializedName

/**
 * JSON keys Amount and Detail map to the lowercase properties.
 */
data class FundTaskData(
    @SerializedName("Amount") val amount: String? = null,
    @SerializedName("Detail") val detail: ArrayList<FundTaskDetailResponse>? = null
)
