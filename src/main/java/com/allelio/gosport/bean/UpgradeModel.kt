package com.allelio.gosport.bean

/**
 * Threshold amounts are kept as strings; parse them before comparing or summing.
 */
data class UpgradeModel (
    val grade : Int, //等级 0:VIP0
    val bet  : String, // 该级需要达成的投住
    val fund : String, // 该级需要存款达成的值
    val weekFund : String, // 升级当周周奖金
    val gradeFund : String // 升级礼金
)
