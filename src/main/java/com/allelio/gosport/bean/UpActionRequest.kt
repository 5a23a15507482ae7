/*
 * Seven nullable string fields, each defaulting to null, so callers may set any subset.
 */
package com.allelio.gosport.bean

data class UpActionRequest (
    val i:String? = null,
    val v:String? = null,
    val u:String? = null,
    val ms:String? = null,
    val re:String? = null,
    val ac:String? = null,
    val t:String? = null,
)
