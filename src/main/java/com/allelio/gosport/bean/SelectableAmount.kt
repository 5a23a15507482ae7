package com.allelio.gosport.bean

/**
 * Amount is an Int here, unlike the String amounts in the funding classes.
 */
data class SelectableAmount(val Amount: Int? = null,
  val Id: String? = null)
