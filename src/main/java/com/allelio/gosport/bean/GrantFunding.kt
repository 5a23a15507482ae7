/*
 * Carries a granted funding amount and its ReateNum value, both kept as strings.
 */
package com.allelio.gosport.bean

import com.google.gson.annotations.SerializedName

data class GrantFunding(@SerializedName("Amount") val amount:String? = null,
    @SerializedName("ReateNum") val reateNum:String? = null)
