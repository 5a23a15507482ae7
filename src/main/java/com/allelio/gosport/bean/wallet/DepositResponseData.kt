/*
 * Gson envelope for a deposit response: the ErrorMessage, Data and IsSuc keys map to renamed
 * properties, while unannotated fields use their own names as JSON keys.
 */
package com.allelio.gosport.bean.wallet

import com.google.gson.annotations.SerializedName

data class DepositResponseData(
        val HttpCode: Int? = null,
        @SerializedName("ErrorMessage") val errorMessage: String? = null,
        @SerializedName("Data") val data: DepositResponse? = null,
        @SerializedName("IsSuc") val isSuc: Boolean? = null,
        val StartTime: String? = null,
        val EndTime: String? = null
)
