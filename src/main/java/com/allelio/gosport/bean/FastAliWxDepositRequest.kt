/*
 * Request fields for a fast deposit; every field is optional and defaults to null.
 */
package com.allelio.gosport.bean

data class FastAliWxDepositRequest(
    val fastPayType: String? = null,
    val depositAmount: Int? = null,
    val promotionId: String? = null)
