/*
 * Gson envelope for the deposit-type list, where Data is a nullable list of DepositTypeResponse
 * and unannotated fields use their property names as JSON keys.
 */
package com.allelio.gosport.bean.wallet

import com.google.gson.annotations.SerializedName

data class DepositTypeData(
        val HttpCode: Int? = null,
        @SerializedName("ErrorMessage") val errorMessage: String? = null,
        val Data: ArrayList<DepositTypeResponse>? = null,
        @SerializedName("IsSuc") val isSuc: Boolean? = null,
        val StartTime: String? = null,
        val EndTime: String? = null
)
