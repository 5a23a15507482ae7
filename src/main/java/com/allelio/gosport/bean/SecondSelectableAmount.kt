/*
 * Reply listing selectable amounts as integers under Data, with no HttpCode or ErrorMessage
 * fields.
 */
package com.allelio.gosport.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SecondSelectableAmount(@SerializedName("Data") val data: ArrayList<Int?>? = null, val EndTime: String? = null, val IsSuc: Boolean? = null,
  val StartTime: String? = null)
