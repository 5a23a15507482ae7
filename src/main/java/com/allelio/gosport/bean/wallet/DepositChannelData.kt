/*
 * Models a response envelope holding a list of DepositFormResponse entries, plus a status code, a
 * success flag, error text and a time range.
 */
package com.allelio.gosport.bean.wallet

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

 /**
  * Gson reads ErrorMessage and IsSuc through SerializedName, other keys must match property names
  * exactly, and absent keys stay null.
  */
 data class DepositChannelData (
     val HttpCode: Int? = null, // 200:请求成功
     @SerializedName("ErrorMessage") val errorMessage: String? = null, // 错误内容
     val Data: ArrayList<DepositFormResponse>? = null, // 返回数据
     @SerializedName("IsSuc") val isSuc: Boolean? = null, // 是否成功
     val StartTime: String? = null, // 开始时间
     val EndTime: String? = null // 结束时间
)
