/*
 * Wraps a funding grant reply. Data holds one GrantFunding payload, and IsSuc, HttpCode and
 * ErrorMessage report the outcome.
 */
package com.allelio.gosport.bean

import com.google.gson.annotations.SerializedName

data class GrantFundingResponse(@SerializedName("Data") val data: GrantFunding? = null,
        val EndTime: String? = null,
        val ErrorMessage: String? = null,
        val HttpCode: Int? = null,
        val IsSuc: Boolean? = null,
        val StartTime: String? = null)
