/*
 * One selectable integer amount with its Id, read from capitalized JSON keys.
 */
package com.allelio.gosport.bean

import com.google.gson.annotations.SerializedName

data class SelectableAmount(@SerializedName("Amount") val amount: Int? = null,
  @SerializedName("Id") val id: String? = null)
