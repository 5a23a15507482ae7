package com.allelio.gosport.ui.mine

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatEditText
import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.BankItemBean
import com.allelio.gosport.bean.PromotionBean
import com.allelio.gosport.dialog.XDepositDiscountPopup
import com.allelio.gosport.model.OptionBean
import com.allelio.gosport.presenter.mine.CapitalSubsidiaryPresenter
import com.allelio.gosport.util.LogUtil
import com.allelio.gosport.view.DepositItemView
import com.allelio.library.utils.StringUtils
import kotlinx.android.synthetic.main.fragment_deposit.view.*

class DepositFragment : BaseFragment<CapitalSubsidiaryPresenter.DepositPresenter>() {


    companion object

    private var checkIdNum = 0

    internal val promotionList = ArrayList<PromotionBean>()


    // Each channel keeps its own promotion choice as an index into promotionList, and -1 means
    // nothing has been picked yet.
    private var fastBankProPosition = -1
    private var secondEBProPosition = -1
    private var secondAliProPosition = -1
    internal val bankItemList = ArrayList<BankItemBean>()

    // selBankIndexOnline and selBankIndexAlipay use -1 as "no card selected", and the check
    // methods refuse to continue in that state.
    internal var selBankIndexOnline = -1
    internal var selBankIndexAlipay = -1


    /**
     * 手动存款--银行列表：支付宝、微信
     */
    private val bankOptionManualList = arrayListOf(
        OptionBean(30, "支付宝"),
        OptionBean(31, "微信")
    )
    /**
     * 手动存款--存款类型：支付宝转帐、微信转帐
     */
    private val depositTypeManualList = arrayListOf(
        OptionBean(5, "支付宝转帐"),
        OptionBean(6, "微信转帐")
    )
    /** 手动存款--选中的银行ID：支付宝、微信   */
    private var selBankIdManual = -1
    /** 手动存款--选中的存款类别：支付宝转帐、微信转帐 */
    private var selDepositTypeManual = -1
    /**
     * 手动存款--选中的存款优惠类型
     */
    private var selPromotionManual = -1


    override fun getLayoutId(): Int {

        return R.layout.fragment_deposit
    }

    /**
     * 选择银行列表--手动存款
     */
    private fun selBankFromManual() {
        // The labels are built in list order, so the position the popup returns maps directly back
        // to bankOptionManualList.
        val listString = Array(bankOptionManualList.size) { "" }
        for (i in listString.indices) {
            listString[i] = bankOptionManualList[i].optionName
        }

        // The popup is destroyed on dismiss, so a fresh one is built on every call instead of
        // being reused.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCenterList(getString(R.string.common_choose_can_choose), listString) { position,
                                                                                      text ->
                val optionBean = bankOptionManualList[position]
                // Picking a bank directly can later be overwritten by choosing a deposit type,
                // which resets the bank to the paired entry.
                selBankIdManual = optionBean.id
                mView.findViewById<DepositItemView>(R.id.sel_item_bank_name).setSelectItemName(text)
            }
            .show()
    }

    /**
     * 选择存款类型--手动存款
     */
    private fun selDepositTypeFromManual() {
        // The labels follow depositTypeManualList order, which is what lets the returned position
        // index it directly.
        val listString = Array(depositTypeManualList.size) { "" }
        for (i in listString.indices) {
            listString[i] = depositTypeManualList[i].optionName
        }
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCenterList(getString(R.string.common_choose_can_choose), listString) { position,
                                                                                      text ->
                val optionBean = depositTypeManualList[position]
                selDepositTypeManual = optionBean.id
                //手动存款银行列表
                val optionBeanBank = bankOptionManualList[position]
                selBankIdManual = optionBeanBank.id

                mView.findViewById<DepositItemView>(R.id.sel_item_deposit_type)
                    .setSelectItemName(text)
            }
            .show()
    }

    private fun selPromotionFromFastBank() {
        // Every promotion popup reads the same promotionList, so the stored position stays
        // meaningful only while that list is not reordered or cleared.
        val  popupView=XDepositDiscountPopup(_mActivity, promotionList)
        popupView.setOnItemBankListener( object : XDepositDiscountPopup.OnItemDiscountListener{
            override fun itemDiscount(position: Int, discount: PromotionBean) {
                // Only the position is stored, not the bean, so the chosen promotion is looked up
                // in promotionList again when it is needed.
                fastBankProPosition = position
                mView.findViewById<DepositItemView>(R.id.fast_bank_discount)
                    .setSelectItemName(discount.promotionName)
            }
        })
        XPopup.Builder(context)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(popupView).show()
    }


    private fun selPromotionFromEBpay() {
        val  popupView=XDepositDiscountPopup(_mActivity, promotionList)
        popupView.setOnItemBankListener( object : XDepositDiscountPopup.OnItemDiscountListener{
            override fun itemDiscount(position: Int, discount: PromotionBean) {
                secondEBProPosition = position
                mView.findViewById<DepositItemView>(R.id.ebpay_discount)
                    .setSelectItemName(discount.promotionName)
            }
        })
        XPopup.Builder(context)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(popupView).show()
    }

    private fun selPromotionFromSecond() {
        val  popupView=XDepositDiscountPopup(_mActivity, promotionList)
        popupView.setOnItemBankListener( object : XDepositDiscountPopup.OnItemDiscountListener{
            override fun itemDiscount(position: Int, discount: PromotionBean) {
                secondAliProPosition = position
                mView.findViewById<DepositItemView>(R.id.second_ali_discount)
                    .setSelectItemName(discount.promotionName)
            }
        })
        XPopup.Builder(context)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(popupView).show()
    }

    /**
     * 选择存款优惠--手动存款
     */
    private fun selPromotionFromManual() {
        val  popupView=XDepositDiscountPopup(_mActivity, promotionList)
        popupView.setOnItemBankListener( object : XDepositDiscountPopup.OnItemDiscountListener{
            override fun itemDiscount(position: Int, discount: PromotionBean) {
                selPromotionManual = position
                mView.findViewById<DepositItemView>(R.id.sel_item_discount_application)
                    .setSelectItemName(discount.promotionName)
            }
        })
        XPopup.Builder(context)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(popupView).show()
    }



    private fun checkPayOnlineBank(): Boolean {
        if (selBankIndexOnline== -1) {
            showToast(getString(R.string.select_company_bank_card))
            return false
        }
        // selBankIndexOnline must be a valid index into bankItemList; the guard above only rules
        // out -1.
        val bean= bankItemList[selBankIndexOnline]
        val money=mView.ed_deposit_money.text.toString()
        if (TextUtils.isEmpty(money)) {
            showToast(getString(R.string.deposit_money_tips))
            return false
        }
        // The raw input is logged before validation, so values that are later rejected are logged
        // too.
        LogUtil.e(money)
        // Limits may come with thousands separators, so commas are stripped before parsing; for
        // example "1,000" becomes 1000. The amount is rejected when it is below the minimum or
        // above the maximum, and both ends count as valid.
        if (StringUtils.formatStringToDouble(money) < StringUtils.formatStringToDouble(bean.minDepositLimit.replace(",",""))||StringUtils.formatStringToDouble(money)> StringUtils.formatStringToDouble(bean.maxDepositLimit.replace(",",""))) {
            showToast("金额不得小于${bean.minDepositLimit},不得大于${bean.maxDepositLimit}")
            return false
        }
        if (TextUtils.isEmpty(mView.ed_owner_name.text.toString())) {
            showToast(getString(R.string.please_input_cardholder_name))
            return false
        }
        return true
    }

    private fun checkPayBank(): Boolean {
        // The bank channel only checks that an amount is present; it applies no selection or range
        // check.
        if (TextUtils.isEmpty(mView.ed_deposit_money_bank.text.toString())) {
            showToast(getString(R.string.deposit_money_tips))
            return false
        }
        return true
    }

    private fun checkPayAlipay(): Boolean {
        if (selBankIndexAlipay== -1) {
            showToast(getString(R.string.select_company_bank_card))
            return false
        }
        // For Alipay, an amount and a holder name must both be non-empty, but no min or max limit
        // is applied.
        if (TextUtils.isEmpty(mView.ed_alipay_deposit_money.text.toString())) {
            showToast(getString(R.string.deposit_money_tips))
            return false
        }
        if (TextUtils.isEmpty(mView.ed_alipay_owner_name.text.toString())) {
            showToast(getString(R.string.please_input_cardholder_name))
            return false
        }
        return true
    }

    private fun checkPayManual(): Boolean {
        // A missing deposit type fails the check without showing a toast, unlike the other checks
        // here.
        if (selDepositTypeManual == -1) {

            return false
        }
        if (TextUtils.isEmpty(mView.findViewById<AppCompatEditText>(R.id.ed_manual_store_deposit_money).text.toString())) {
            showToast(getString(R.string.deposit_money_tips))
            return false
        }
        if (TextUtils.isEmpty(mView.findViewById<AppCompatEditText>(R.id.ed_manual_store_owner_name).text.toString())) {
            showToast(getString(R.string.please_input_cardholder_name))
            return false
        }

        return true
    }

    /**
     * 计数归零时隐藏加载框
     *
     */
    private fun checkIdNumState() {
        // The check uses <= 0 rather than == 0, so the loading box is still hidden if the count
        // drops below zero.
        if(checkIdNum<=0){
            hideLoading()
        }
    }

}
