/*
 * Status envelope whose Data is typed Any, so Gson chooses its runtime shape, such as a map, list,
 * number or string.
 */
package com.allelio.gosport.bean

data class FundOkResponse(
    val Data: Any? = null,
    val EndTime: String? = null,
    val ErrorMessage: String? = null,
    val HttpCode: Int? = null,
    val IsSuc: Boolean? = null,
    val StartTime: String? = null
)
