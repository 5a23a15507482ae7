/*
 * Holds the list of selectable amounts together with a FastNo value.
 */
package com.allelio.gosport.bean

data class FastSelectableAmountItem(
    val Amounts: List<SelectableAmount>? = null,
    val FastNo: String? = null
)
