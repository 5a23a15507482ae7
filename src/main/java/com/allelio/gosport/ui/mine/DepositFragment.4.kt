package com.allelio.gosport.ui.mine

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.LinearLayout
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.presenter.mine.CapitalSubsidiaryPresenter

class DepositFragment : BaseFragment<CapitalSubsidiaryPresenter.DepositPresenter>() {

    /**
     * The starting value of -1 matches no channel code, so the first call to checkPayType always
     * gets past the equality check and applies a layout, even for code 1. Codes in the when run
     * from 1 to 12, as the channel list below records. Any other value is stored here but never
     * shows a panel.
     */
    private var payType = -1
    //充值渠道,1:在线支付2:支付宝3:人工存款4:数字货币5:银行卡6:充币商户7:易付支付宝8:易付微信9:首付通支付宝10:首付通云闪付11:首付通银联12:微付通

    // Shows the layout of the chosen deposit channel and hides the others
    private fun checkPayType(type:Int){
        // This check sets payType before the when runs, so an unmatched type such as 0, 13 or a
        // negative number is still stored but leaves every layout as it was. A later call with
        // that same number then does nothing at all.
        if (type!=payType){
            // payType records only the last code passed in, matched or not. Calling again with the
            // current code skips all the findViewById lookups, so a repeated selection is cheap
            // and does not touch the views.
            payType = type
            when(type){
                1 ->{
                    // The type argument of findViewById is cast to the real view class. The six
                    // panels read here must stay ConstraintLayout, and the five below must stay
                    // LinearLayout. If a panel's class in the layout changes and the type here
                    // does not, this line throws ClassCastException when the branch runs.
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_online_bank).visibility = View.VISIBLE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_alipay).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_manual_store).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_crypto).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_bank).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.clJiSuUsdt).visibility = View.GONE
                    // The last five panels are LinearLayout while the first six are
                    // ConstraintLayout. Keep this split in mind when moving a panel from one group
                    // to the other.
                    mView.findViewById<LinearLayout>(R.id.layout_fast_ali).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_wx).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_second_ali).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_bank).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_ebpay).visibility = View.GONE
                }
                2 ->{
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_online_bank).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_alipay).visibility = View.VISIBLE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_manual_store).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_crypto).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_bank).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.clJiSuUsdt).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_ali).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_wx).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_second_ali).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_bank).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_ebpay).visibility = View.GONE
                }
                3 ->{
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_online_bank).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_alipay).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_manual_store).visibility = View.VISIBLE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_crypto).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_bank).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.clJiSuUsdt).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_ali).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_wx).visibility = View.GONE
                    // In this branch layout_ebpay is assigned before layout_fast_bank and
                    // layout_second_ali, unlike the other branches. The order has no effect,
                    // because each line sets one panel on its own.
                    mView.findViewById<LinearLayout>(R.id.layout_ebpay).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_bank).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_second_ali).visibility = View.GONE
                }
                4 ->{
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_online_bank).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_alipay).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_manual_store).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_crypto).visibility = View.VISIBLE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_bank).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.clJiSuUsdt).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_ali).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_wx).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_second_ali).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_bank).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_ebpay).visibility = View.GONE
                }
                5 ->{
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_online_bank).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_alipay).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_manual_store).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_crypto).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_bank).visibility = View.VISIBLE
                    mView.findViewById<ConstraintLayout>(R.id.clJiSuUsdt).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_ali).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_wx).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_second_ali).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_bank).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_ebpay).visibility = View.GONE
                }
                6 ->{ //充币商户
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_online_bank).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_alipay).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_manual_store).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_crypto).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_bank).visibility = View.GONE
                    // Code 6 shows the clJiSuUsdt panel rather than one of the layout_pay_*
                    // panels. Code 4 shows layout_pay_crypto, so the two codes keep separate
                    // panels.
                    mView.findViewById<ConstraintLayout>(R.id.clJiSuUsdt).visibility = View.VISIBLE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_ali).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_wx).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_second_ali).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_bank).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_ebpay).visibility = View.GONE
                }
                7 ->{ //易付支付宝
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_online_bank).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_alipay).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_manual_store).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_crypto).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_bank).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.clJiSuUsdt).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_ali).visibility = View.VISIBLE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_wx).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_second_ali).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_bank).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_ebpay).visibility = View.GONE
                }
                8 ->{ //易付微信支付
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_online_bank).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_alipay).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_manual_store).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_crypto).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_bank).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.clJiSuUsdt).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_ali).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_wx).visibility = View.VISIBLE
                    mView.findViewById<LinearLayout>(R.id.layout_second_ali).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_bank).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_ebpay).visibility = View.GONE
                }
                9 ->{ //首付通支付宝
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_online_bank).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_alipay).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_manual_store).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_crypto).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_bank).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.clJiSuUsdt).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_ali).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_wx).visibility = View.GONE
                    // Code 9 shows layout_second_ali, which is separate from both
                    // layout_pay_alipay (code 2) and layout_fast_ali (code 7).
                    mView.findViewById<LinearLayout>(R.id.layout_second_ali).visibility = View.VISIBLE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_bank).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_ebpay).visibility = View.GONE
                }
                // Codes 10 and 12 share the layout_ebpay panel, so either channel shows the same
                // section. Splitting them means adding a separate branch with its own full set of
                // eleven visibility assignments.
                10,12 ->{ //首付通云闪付 微付通
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_online_bank).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_alipay).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_manual_store).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_crypto).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_bank).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.clJiSuUsdt).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_ali).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_wx).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_second_ali).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_bank).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_ebpay).visibility = View.VISIBLE
                }
                11 ->{ //首付通银联
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_online_bank).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_alipay).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_manual_store).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_crypto).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_bank).visibility = View.GONE
                    mView.findViewById<ConstraintLayout>(R.id.clJiSuUsdt).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_ali).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_wx).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_second_ali).visibility = View.GONE
                    // Code 11 shows layout_fast_bank, which is not the same panel as
                    // layout_pay_bank used by code 5.
                    mView.findViewById<LinearLayout>(R.id.layout_fast_bank).visibility = View.VISIBLE
                    mView.findViewById<LinearLayout>(R.id.layout_ebpay).visibility = View.GONE
                }
            }
        }
    }

}
