/*
 * Wraps a fund task reply for Gson. The payload sits under the JSON key Data, while IsSuc,
 * HttpCode and ErrorMessage report the call's outcome.
 */
package com.allelio.gosport.bean

import com.google.gson.annotations.SerializedName

data class FundTaskResponse(@SerializedName("Data") val data: FundTaskData? = null,
                            val EndTime: String? = null,
                            val ErrorMessage: String? = null,
                            val HttpCode: Int? = null,
                            val IsSuc: Boolean? = null,
                            val StartTime: String? = null)
