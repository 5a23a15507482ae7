package com.allelio.gosport.bean.wallet

/**
 * One deposit-channel tile on the deposit screen: pay type, icon resource, title, corner label
 * (e.g. "推荐") and whether it is the selected tile.
 */
class DepositTopChannelBean(
    var type: Int,
    var icon: Int,
    var name: String,
    var label: String,
    var checked: Boolean
)
