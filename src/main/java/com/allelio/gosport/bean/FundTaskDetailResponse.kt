package com.allelio.gosport.bean

/**
 * Amount and JobName are mutable and never null, defaulting to empty strings. Status defaults to
 * 0, while the other fields default to null.
 */
data class FundTaskDetailResponse(
   val Id:String? = null,
   val Status:Int? = 0,
   val JobId:String? = null,
   val JobType:Int? = null,
   var Amount:String = "",
   var JobName:String = "",
   val ExpiredTime:String? = null,
   val OkTime:String? = null,
   val UnLockDate : String? = null,
   val Ts : String? = null
)
