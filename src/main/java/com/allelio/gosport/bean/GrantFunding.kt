package com.allelio.gosport.bean

/**
 * Both values are nullable strings, so Amount needs parsing before any arithmetic.
 */
data class GrantFunding(val Amount:String? = null,
    val ReateNum:String? = null)
