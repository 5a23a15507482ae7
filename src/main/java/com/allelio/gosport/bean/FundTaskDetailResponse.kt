/*
 * Holds one fund task's details as parsed by Gson. Id, Status and JobType come from capitalized
 * JSON keys, and the other fields match their property names exactly.
 */
package com.allelio.gosport.bean

import com.google.gson.annotations.SerializedName

data class FundTaskDetailResponse(
   @SerializedName("Id") val id:String? = null,
   @SerializedName("Status") val status:Int? = 0,
   val JobId:String? = null,
   @SerializedName("JobType") val jobType:Int? = null,
   var Amount:String = "",
   var JobName:String = "",
   val ExpiredTime:String? = null,
   val OkTime:String? = null,
   val UnLockDate : String? = null,
   val Ts : String? = null
)
