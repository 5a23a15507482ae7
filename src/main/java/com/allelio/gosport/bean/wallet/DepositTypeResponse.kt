package com.allelio.gosport.bean.wallet

/**
 * Every field is nullable and defaults to null, so a missing key leaves null. Amounts and levels
 * are strings. The Input*Display flags use 1 to show and 0 to hide. select is the only mutable
 * field.
 */
data class DepositTypeResponse(
    val Id: Long? = null,
    val ChannelName: String? = null,
    val ChannelCode: String? = null,
    val Icon: String? = null,
    val MinLevel: String? = null,
    val MaxLevel: String? = null,
    val MinAmount: String? = null,
    val MaxAmount: String? = null,
    var select: Boolean? = null,
    val Sort: Int? = null,
    val AmountRange: String? = null,
    val HotRemark: String? = null,
    val InputAmountDisplay: Int? = null,//金额输入是否隐藏 1显示 0隐藏
    val InputNameDisplay: Int? = null,//用户姓名是否隐藏 1显示 0隐藏
    val InputRemarkDisplay: Int? = null,//订单编号是否隐藏 1显示 0隐藏
    val InputBankSelectDisplay: Int? = null,//银行是否隐藏 1显示 0隐藏
    val InputDepositDisplay: Int? = null, //存款支行是否隐藏 1显示 0隐藏
    val InputChatDisplay: Int? = null,//微信是否隐藏 1显示 0隐藏
    val InputVPayAddressDisplay: Int? = null,//虚拟货币地址是否隐藏 1显示 0隐藏
    val InputVRateShwoDisplay: Int? = null,//虚拟货币汇率是否隐藏 1显示 0隐藏
    val FirstShow: Int?=null
)
