/*
 * One fund amount entry: a remark, a creation time, and an amount that defaults to zero.
 */
package com.allelio.gosport.bean

data class FundAmountData(
    val Remark: String? = null,
    val Amount: Double = 0.00,
    val CreateTime: String? = null,
)
