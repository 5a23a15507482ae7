package com.allelio.gosport.bean.wallet

/**
 * Response of a deposit pay action; every field is nullable, so absent JSON keys leave null.
 */
data class DepositPayActionData (

	val HttpCode : Int? = null,
	val ErrorMessage : String? = null,
	val Data : Boolean? = null,
	val IsSuc : Boolean? = null,
	val StartTime : String? = null,
	val EndTime : String? = null
)
