package com.allelio.gosport.bean.wallet

 /**
  * Most fields are var so a request can be filled step by step; deposit_remark, virtual_name and
  * virtual_pay_address are fixed at construction.
  */
 data class  CallDepositRequest (
     var payment_id: String? = null, // 存款渠道ID
     var amount: Float? = null, // 充值金额
     val deposit_remark: String? = null, // 转账备注
     var deposit_bank_id: String? = null, // 用户银行卡ID(隐私保护，前端应加密后端传递)
     var deposit_type: String? = null, // 存款账户持有人
     var deposit_name: String? = null, // 银行卡银行(隐私，只传参)
     val virtual_name: String? = null, // 充值名称(只传参)
     val virtual_pay_address: String? = null, // 虚拟币收款地址 (只传参)
     var activity_id: String? = null, // 所属活动 为空时就是没有活动 (只传参)
     var device_id: String? = null // 设备ID
)
