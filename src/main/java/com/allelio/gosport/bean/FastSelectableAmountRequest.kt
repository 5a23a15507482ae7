/*
 * Request body holding an optional fast payment type, null when omitted.
 */
package com.allelio.gosport.bean

data class FastSelectableAmountRequest(
    val fastPayType: String? = null
)
