package com.allelio.gosport.bean

/**
 * Amount is a nullable String here, unlike the Double in FundAmountData.
 */
data class FundTaskData(
    val Amount: String? = null,
    val Detail: ArrayList<FundTaskDetailResponse>? = null
)
