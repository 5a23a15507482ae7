/*
 * Centred popup that keeps the list of bank items given at construction. Its onCreate only runs
 * the parent's setup, and its layout id is whatever CenterPopupView returns by default.
 */
package com.allelio.gosport.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.allelio.gosport.bean.BankItemBean
import java.util.ArrayList

class XManualBankPopup : CenterPopupView  {

    private var bankItemList: ArrayList<BankItemBean>

    constructor(context: Context, bankItemList:ArrayList<BankItemBean>) : super(context) {
        this.bankItemList=bankItemList
    }

    override fun onCreate() {
        super.onCreate()

    }

    override fun getImplLayoutId(): Int {
        return super.getImplLayoutId()
    }

}
