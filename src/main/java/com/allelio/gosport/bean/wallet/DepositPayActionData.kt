/*
 * Holds a deposit action result parsed by Gson, mapping JSON keys ErrorMessage and IsSuc to
 * camel-case properties.
 */
package com.allelio.gosport.bean.wallet

import com.google.gson.annotations.SerializedName

data class DepositPayActionData (

	val HttpCode : Int? = null,
	@SerializedName("ErrorMessage") val errorMessage : String? = null,
	val Data : Boolean? = null,
	@SerializedName("IsSuc") val isSuc : Boolean? = null,
	val StartTime : String? = null,
	val EndTime : String? = null
)
