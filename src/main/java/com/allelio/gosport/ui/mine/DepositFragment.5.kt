package com.allelio.gosport.ui.mine

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.allelio.gosport.R
import com.allelio.gosport.adapter.XDepositUsdtAddressAdapter
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.bean.BankItemBean
import com.allelio.gosport.bean.DepositRequestBean
import com.allelio.gosport.bean.PromotionBean
import com.allelio.gosport.bean.SelectableAmount
import com.allelio.gosport.bean.UsdtAddressBean
import com.allelio.gosport.bean.UsdtRateBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.presenter.mine.CapitalSubsidiaryPresenter
import com.allelio.gosport.util.MMKVUtil
import com.allelio.gosport.view.DepositItemView
import com.allelio.gosport.view.FitWidthNormalTextView
import com.allelio.gosport.view.HideListenerEditText
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.clickListener.XSingleItemClickListener
import com.allelio.library.utils.StringUtils

// This file shows part 5 of 6 of the DepositFragment class. This part wires up the click,
// focus, text-change and callback listeners of the deposit screen. The members below are
// declared in other parts and are used here:
//   private fun checkPayType(type: Int)
//   private fun selBankFromManual()
//   private fun selDepositTypeFromManual()
//   private fun selPromotionFromFastBank()
//   private fun selPromotionFromEBpay()
//   private fun selPromotionFromSecond()
//   private fun selPromotionFromManual()
//   private fun checkPayOnlineBank(): Boolean
//   private fun checkPayBank(): Boolean
//   private fun checkPayAlipay(): Boolean
//   private fun checkPayManual(): Boolean
class DepositFragment : BaseFragment<CapitalSubsidiaryPresenter.DepositPresenter>() {
    private val promotionList = ArrayList<PromotionBean>()
    private val bankItemList = ArrayList<BankItemBean>()
    private var depositOnlineRequestBean: DepositRequestBean? = null
    private var depositAliRequestBean: DepositRequestBean? = null

    private var fastBankAmount: Int? = null
    private var ebpayAmount: Int? = null
    private var secondAliAmount: Int? = null
    private var wxFastNo: String? = null
    private var aliFastNo: String? = null

    private var fastWxAmount: SelectableAmount? = null
    private var fastAliAmount: SelectableAmount? = null

    private var mUsdtRateBean: UsdtRateBean? = null
    private var usdtAddressList: ArrayList<UsdtAddressBean.DataBean>? = null
    private var usdtSelect = 0
    private var selBankIndexOnline = -1
    private var selPromotionOnline = -1
    private var selBankIndexAlipay = -1
    private var selPromotionAlipay = -1
    private var fastBankProPosition = -1
    private var secondEBProPosition = -1
    private var secondAliProPosition = -1
    private var bankProId = -1
    private var fastAliProId = -1
    private var fastWxProId = -1
    private var selBankIdManual = -1
    private var selDepositTypeManual = -1
    private var selPromotionManual = -1
    private var payType = -1
    private var amount = ""

    var xDepositUsdtAddressAdapter: XDepositUsdtAddressAdapter? = null
    /**
     * Suppresses the lint warning about touch handling without a performClick call on these views.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initClick() {

        // One adapter instance is kept in a field so the address list can be refreshed later
        // without rebinding the RecyclerView.
        xDepositUsdtAddressAdapter = XDepositUsdtAddressAdapter(R.layout.item_xpop_usdt_adress)
        mView?.findViewById<RecyclerView>(R.id.recUsdtAddress)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mView?.findViewById<RecyclerView>(R.id.recUsdtAddress)?.adapter = xDepositUsdtAddressAdapter
        // setHasFixedSize(false) lets the list resize as history rows are added or removed.
        mView?.findViewById<RecyclerView>(R.id.recUsdtAddress)?.setHasFixedSize(false)

        // When the keyboard is dismissed with the back key, the address history panel is hidden
        // too, so it never stays open without a keyboard under it.
        mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.setBackListener(object :HideListenerEditText.BackListener{
            override fun back() {
                mView?.findViewById<ConstraintLayout>(R.id.clAddressHistory)?.visibility = View.GONE

            }
        })
        // Returning false for IME_ACTION_DONE lets the framework still apply its default Done
        // handling after the history panel is hidden. Every other editor action returns true, so
        // it is consumed here and gets no default handling.
        mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mView?.findViewById<ConstraintLayout>(R.id.clAddressHistory)?.visibility = View.GONE
                    return false
                }
                return true
            }
        })

        xDepositUsdtAddressAdapter?.setOnItemClickListener(object :XSingleItemClickListener() {
            override fun onSingleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                mView?.findViewById<ConstraintLayout>(R.id.clAddressHistory)?.visibility = View.GONE
                // A tapped history row copies its address into the input and closes the panel. The
                // position indexes usdtAddressList, so the list must hold the same rows the
                // adapter shows.
                mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.setText(usdtAddressList?.get(position)?.usdtAddress)
            }

        })
        // Focus and click on the address field go to their own listener classes, which receive
        // this fragment so they can reach its views and state.
        mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.onFocusChangeListener = AddressFocusChangeListener(this)
        mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.setOnClickListener (AddressClickListener(this))


        // Each payment method layout selects its tab through checkPayType, with codes 1 to 6 in
        // the order these listeners are set up.
        mView!!.findViewById<ConstraintLayout>(R.id.layout_select_online_bank)
            .setOnClickListener (object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    checkPayType(1)
                }
            })

        mView!!.findViewById<ConstraintLayout>(R.id.layout_select_alipay)
            .setOnClickListener (object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    checkPayType(2)
                }
            })

        mView!!.findViewById<ConstraintLayout>(R.id.layout_select_manual_store)
            .setOnClickListener (object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {

                    checkPayType(3)
                }
            })
        mView!!.findViewById<ConstraintLayout>(R.id.layout_select_crypto)
            .setOnClickListener (object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    checkPayType(4)
                }
            })
        mView!!.findViewById<ConstraintLayout>(R.id.layout_select_bank)
            .setOnClickListener (object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    checkPayType(5)
                }
            })

        mView!!.findViewById<ConstraintLayout>(R.id.layoutJiSuUsdt).setOnClickListener(object :XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                checkPayType(6)
            }

        })

        // Bank card and discount pickers use named listener classes that are given this fragment,
        // rather than inline objects.
        mView!!.findViewById<ConstraintLayout>(R.id.layout_select_bank_card)
            .setOnClickListener (BankCardClickListener(this))

        mView!!.findViewById<ConstraintLayout>(R.id.layout_discount_application)
            .setOnClickListener (DiscountApplicationClickListener(this))

        mView!!.findViewById<ConstraintLayout>(R.id.layout_usdt_discount_application)
            .setOnClickListener (UsdtDiscountApplicationClickListener(this))

        mView!!.findViewById<AppCompatButton>(R.id.btn_online_bank_deposit)
            .setOnClickListener (object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    if (!checkPayOnlineBank()) {
                        return
                    }
                    val authorName =
                        mView?.findViewById<AppCompatEditText>(R.id.ed_owner_name)!!.text.toString()
                    val depositMoney =
                        mView?.findViewById<EditText>(R.id.ed_deposit_money)!!
                            .text
                            .toString()
                            .toDouble()
                    // Here -1 becomes an empty string, while the alipay and manual buttons send
                    // null for the same case. Each caller keeps its own convention.
                    val promotionId =
                        if (selPromotionOnline == -1)""
                        else promotionList[selPromotionOnline].id.toString()
                    val remarks =
                        mView?.findViewById<AppCompatEditText>(R.id.ed_remarks)!!
                            .text
                            .toString()
                    val playerInfo = UserCache.getPlayerInfoBean()
                    // selBankIndexOnline is an index into bankItemList. checkPayOnlineBank runs
                    // first, ahead of this lookup.
                    val bank = bankItemList[selBankIndexOnline]
                    // A fresh request bean is built and kept in a field before the call. Its
                    // depositType "2" matches the depositType = 2 passed to depositAction, so the
                    // two must change together.
                    depositOnlineRequestBean = DepositRequestBean()
                    depositOnlineRequestBean?.depositType = "2"
                    depositOnlineRequestBean?.companyBankId = bank.id.toString()
                    depositOnlineRequestBean?.companyPromotionId = promotionId
                    depositOnlineRequestBean?.depositOwner = authorName
                    depositOnlineRequestBean?.depositAmount = depositMoney
                    depositOnlineRequestBean?.depositRemark = remarks
                    depositOnlineRequestBean?.bankName = bank.bankType
                    depositOnlineRequestBean?.bankNumber = bank.accountNumber
                    depositOnlineRequestBean?.bankHolder = bank.accountHolder
                    // The loading indicator is shown only after all inputs have been read and
                    // validated, so a rejected form never leaves it showing.
                    showLoading()
                    mPresenter.depositAction(
                        playerInfo.playerName,
                        depositType = 2,
                        companyBankId = depositOnlineRequestBean?.companyBankId.toString(),
                        companyPromotionId = promotionId,
                        depositOwner = authorName,
                        depositAmount = depositMoney,
                        depositRemark = remarks
                    )
                }
            })


        mView!!.findViewById<AppCompatButton>(R.id.btn_online_bank_deposit_bank)
            .setOnClickListener (object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    if (!checkPayBank()) {
                        return
                    }
                    // The owner name is trimmed before the empty check, so a name made only of
                    // spaces is rejected.
                    val authorName1 =
                        mView?.findViewById<AppCompatEditText>(R.id.ed_owner_name_bank)!!.text?.trim().toString()
                    if (TextUtils.isEmpty(authorName1)) {
                        showToast("请输入姓名")
                        return
                    }
                    val depositMoney1 =
                        mView?.findViewById<AppCompatEditText>(R.id.ed_deposit_money_bank)!!
                            .text
                            .toString()
                            .toDouble()
                    // bankProId is used as a position in promotionList. The value -1 means no
                    // promotion and is sent as an empty string.
                    val promotionId1 = if (bankProId == -1) "" else promotionList[bankProId].id.toString()
                    showLoading()
                    // The amount goes through formatNoPointMoney before it is sent. The fixed "2"
                    // and "61" are passed to depositBankAction unchanged.
                    mPresenter.depositBankAction(
                        "2", authorName1, StringUtils.formatNoPointMoney(depositMoney1), "61",
                        "https://gateway.example/", promotionId1
                    )
                }
            })

        mView!!.findViewById<EditText>(R.id.ed_deposit_money)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // The placeholder label over the amount field is visible only while the field is
                // empty and hides as soon as any text is typed.
                override fun afterTextChanged(s: Editable?) {
                    if (TextUtils.isEmpty(s)) {
                        mView!!.findViewById<FitWidthNormalTextView>(R.id.tvDepositMoney)
                            .setVisibility(View.VISIBLE)
                    } else {
                        mView!!.findViewById<FitWidthNormalTextView>(R.id.tvDepositMoney)
                            .setVisibility(View.GONE)
                    }
                }
            })

        mView!!.findViewById<AppCompatEditText>(R.id.ed_deposit_money_bank)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Same show-on-empty rule for the bank transfer amount label.
                override fun afterTextChanged(s: Editable?) {
                    if (TextUtils.isEmpty(s)) {
                        mView!!.findViewById<FitWidthNormalTextView>(R.id.tvDepositMoneyBank)
                            .setVisibility(View.VISIBLE)
                    } else {
                        mView!!.findViewById<FitWidthNormalTextView>(R.id.tvDepositMoneyBank)
                            .setVisibility(View.GONE)
                    }
                }
            })

        mView!!.findViewById<AppCompatEditText>(R.id.ed_alipay_deposit_money).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Same show-on-empty rule for the alipay amount label.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    mView!!.findViewById<FitWidthNormalTextView>(R.id.tvAlipayDepositMoney).setVisibility(View.VISIBLE)
                } else {
                    mView!!.findViewById<FitWidthNormalTextView>(R.id.tvAlipayDepositMoney).setVisibility(View.GONE)
                }
            }
        })

        mView!!.findViewById<ConstraintLayout>(R.id.layout_alipay_select_bank_card)
            .setOnClickListener (AlipaySelectBankCardClickListener(this))

        mView!!.findViewById<ConstraintLayout>(R.id.layout_alipay_discount_application)
            .setOnClickListener (AlipayDiscountApplicationClickListener(this))

        mView!!.findViewById<ConstraintLayout>(R.id.layout_discount_application_bank)
            .setOnClickListener (BankDiscountApplicationClickListener(this))

        // These DepositItemView rows open their promotion pickers through callbacks, and each
        // quick-pay form keeps its own selected position.
        mView!!.findViewById<DepositItemView>(R.id.fast_bank_discount)
            .setCallback { selPromotionFromFastBank() }

        mView!!.findViewById<DepositItemView>(R.id.ebpay_discount)
            .setCallback { selPromotionFromEBpay() }

        mView!!.findViewById<DepositItemView>(R.id.second_ali_discount)
            .setCallback { selPromotionFromSecond() }

        mView!!.findViewById<ConstraintLayout>(R.id.layout_discount_fast_ali)
            .setOnClickListener (FastAliDiscountClickListener(this))

        mView!!.findViewById<ConstraintLayout>(R.id.layout_discount_fast_wx)
            .setOnClickListener (FastWxDiscountClickListener(this))

        mView!!.findViewById<AppCompatButton>(R.id.btn_alipay_deposit)
            .setOnClickListener (object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    if (!checkPayAlipay()) {
                        return
                    }
                    val authorName =
                        mView!!.findViewById<AppCompatEditText>(R.id.ed_alipay_owner_name).text
                            .toString()
                    val depositMoney =
                        mView!!.findViewById<AppCompatEditText>(R.id.ed_alipay_deposit_money)
                            .text
                            .toString()
                            .toDouble()
                    val bank =
                        bankItemList[selBankIndexAlipay]
                    // The bank id sent to the presenter is taken from the same list entry as the
                    // bean fields, so both describe one bank.
                    val bankId = bank.id
                    val promotionId: String? =
                        if (selPromotionAlipay == -1)null
                        else promotionList[selPromotionAlipay].id.toString()
                    val playerInfo = UserCache.getPlayerInfoBean()
                    // The alipay request bean is stored like the online one. Its type "3" matches
                    // depositType = 3 below, and its remark is "" in the bean but null in the
                    // call.
                    depositAliRequestBean = DepositRequestBean()
                    depositAliRequestBean?.depositType = "3"
                    depositAliRequestBean?.companyBankId = bank.id.toString()
                    depositAliRequestBean?.companyPromotionId = promotionId
                    depositAliRequestBean?.depositOwner = authorName
                    depositAliRequestBean?.depositAmount = depositMoney
                    depositAliRequestBean?.depositRemark = ""
                    depositAliRequestBean?.bankName = bank.bankType
                    depositAliRequestBean?.bankNumber = bank.accountNumber
                    depositAliRequestBean?.bankHolder = bank.accountHolder
                    showLoading()
                    mPresenter.depositAction(
                        playerInfo.playerName,
                        depositType = 3,
                        companyBankId = bankId.toString(),
                        companyPromotionId = promotionId,
                        depositOwner = authorName,
                        depositAmount = depositMoney,
                        depositRemark = null
                    )
                }
            })

        mView!!.findViewById<AppCompatButton>(R.id.btn_crypto_deposit)
            .setOnClickListener (object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    val address =
                        mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.getText()?.toString()
                    // An empty or missing address stops the request and shows a toast instead.
                    if (!TextUtils.isEmpty(address)) {
                        showLoading()

                        // usdtType is read from the rate entry at usdtSelect. It stays null when
                        // no rate data has been loaded, and the request is still sent with that
                        // null.
                        var usdtType = mUsdtRateBean?.data?.get(usdtSelect)?.usdtType
                        mPresenter?.setDepositUsdtAddress(address, usdtType)
                    } else {
                        showToast("支付地址不能为空")
                    }
                }
            })


        mView!!.findViewById<ConstraintLayout>(R.id.layout_contact_cs)
            .setOnClickListener (object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // A customer service link already cached in MMKV is opened directly. Only when
                    // it is empty is the link requested from the presenter, behind a loading
                    // indicator.
                    val customerUrl = MMKVUtil.getInstance().getString(Constants.CUSTOM_SERVICE)
                    if (TextUtils.isEmpty(customerUrl)) {
                        showLoading()
                        mPresenter.onlineCustomSupportLink()
                    } else {
                        start(BaseWebFragment.newInstance(customerUrl))
                    }
                }
            })

        // The manual store rows choose the bank, deposit type and promotion, and together these
        // set the values sent by the manual deposit button.
        mView!!.findViewById<DepositItemView>(R.id.sel_item_bank_name)
            .setCallback { selBankFromManual() }

        mView!!.findViewById<DepositItemView>(R.id.sel_item_deposit_type)
            .setCallback { selDepositTypeFromManual() }

        mView!!.findViewById<DepositItemView>(R.id.sel_item_discount_application)
            .setCallback { selPromotionFromManual() }

        mView!!.findViewById<AppCompatButton>(R.id.btn_manual_store_deposit)
            .setOnClickListener (object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    if (!checkPayManual()) {
                        return
                    }
                    val authorName =
                        mView!!.findViewById<AppCompatEditText>(R.id.ed_manual_store_owner_name).text
                            .toString()
                    val depositMoney =
                        mView!!.findViewById<AppCompatEditText>(R.id.ed_manual_store_deposit_money)
                            .text
                            .toString()
                            .toDouble()
                    // Manual deposit sends null when no promotion is chosen.
                    val promotionId: String? =
                        if (selPromotionManual == -1)
                            null
                        else promotionList[selPromotionManual].id.toString()
                    val playerInfo = UserCache.getPlayerInfoBean()
                    showLoading()
                    mPresenter.depositAction(
                        playerInfo.playerName,
                        depositType = selDepositTypeManual,
                        companyBankId = selBankIdManual.toString(),
                        companyPromotionId = promotionId,
                        depositOwner = authorName,
                        depositAmount = depositMoney,
                        depositRemark = null
                    )
                }
            })

        mView!!.findViewById<AppCompatButton>(R.id.btn_fast_bank_deposit)
            .setOnClickListener (object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    val money = mView!!.findViewById<EditText>(R.id.et_deposit_fast_bank).text.toString()
                    if (money.isEmpty()) {
                        showToast("请选择或输入存款金额")
                        return
                    }
                    val ownerName = mView!!.findViewById<AppCompatEditText>(R.id.ed_fast_bank_owner_name).text?.trim().toString()
                    if (TextUtils.isEmpty(ownerName)) {
                        showToast("请输入姓名")
                        return
                    }
                    // A promotion position of -1 means no promotion was picked, and null is then
                    // sent as the promotion id.
                    val promotionId = if (fastBankProPosition == -1) null else promotionList[fastBankProPosition].id.toString()
                    showLoading()
                    // The entered text is passed through formatNoPointMoney and then toInt, so
                    // only a whole amount is sent. That value is also kept in fastBankAmount, so
                    // other parts of the class can read the submitted amount after the response.
                    fastBankAmount = StringUtils.formatNoPointMoney(mView!!.findViewById<EditText>(R.id.et_deposit_fast_bank).text.toString().toDouble()).toInt()
                    mPresenter.depositAliSecond("3", ownerName, fastBankAmount.toString(), "64", promotionId)
                }
            })

        mView!!.findViewById<AppCompatButton>(R.id.btn_ebpay_deposit)
            .setOnClickListener (object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    val money = mView!!.findViewById<EditText>(R.id.et_deposit_ebpay).text.toString()
                    if (money.isEmpty()) {
                        showToast("请选择或输入存款金额")
                        return
                    }
                    val ownerName = mView!!.findViewById<AppCompatEditText>(R.id.ed_ebpay_owner_name).text?.trim().toString()
                    if (TextUtils.isEmpty(ownerName)) {
                        showToast("请输入姓名")
                        return
                    }
                    val promotionId = if (secondEBProPosition == -1) null else promotionList[secondEBProPosition].id.toString()
                    showLoading()
                    ebpayAmount = StringUtils.formatNoPointMoney(mView!!.findViewById<EditText>(R.id.et_deposit_ebpay).text.toString().toDouble()).toInt()
                    // The same button sends a different channel code depending on payType: "65"
                    // when payType is 12, otherwise "63". Everything else in the request matches
                    // the other quick-pay buttons.
                    mPresenter.depositAliSecond("3", ownerName, ebpayAmount.toString(), if (payType == 12) "65" else "63", promotionId)
                }
            })

        mView!!.findViewById<AppCompatButton>(R.id.btn_second_ali_deposit)
            .setOnClickListener (object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    val money = mView!!.findViewById<EditText>(R.id.et_deposit_ali_second).text.toString()
                    if (money.isEmpty()) {
                        showToast("请选择或输入存款金额")
                        return
                    }
                    val ownerName = mView!!.findViewById<AppCompatEditText>(R.id.ed_second_ali_owner_name).text?.trim().toString()
                    if (TextUtils.isEmpty(ownerName)) {
                        showToast("请输入姓名")
                        return
                    }
                    val promotionId = if (secondAliProPosition == -1) null else promotionList[secondAliProPosition].id.toString()
                    showLoading()
                    secondAliAmount = StringUtils.formatNoPointMoney(mView!!.findViewById<EditText>(R.id.et_deposit_ali_second).text.toString().toDouble()).toInt()
                    mPresenter.depositAliSecond("3", ownerName, secondAliAmount.toString(), "62", promotionId)
                }
            })

        mView!!.findViewById<AppCompatButton>(R.id.btn_fast_wx_deposit)
            .setOnClickListener (object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // Quick WeChat pay needs a chosen preset amount. The fallbacks 0 and "" only
                    // apply if the value is cleared between this check and the call.
                    if (fastWxAmount == null) {
                        showToast("请选择存款金额")
                        return
                    }
                    // fastWxProId is a position in promotionList, and -1 is sent as an empty
                    // promotion id.
                    val promotionId = if (fastWxProId == -1) "" else promotionList[fastWxProId].id.toString()
                    showLoading()
                    mPresenter.commitFastPayAmount(fastWxAmount?.amount ?: 0, "wx", promotionId, wxFastNo, fastWxAmount?.id ?: "")
                }
            })

        mView!!.findViewById<AppCompatButton>(R.id.btn_fast_ali_deposit)
            .setOnClickListener (object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // Quick Alipay mirrors the WeChat flow and differs only in the "ali" tag, its
                    // own amount, promotion position and order number.
                    if (fastAliAmount == null) {
                        showToast("请选择存款金额")
                        return
                    }
                    val promotionId = if (fastAliProId == -1) "" else promotionList[fastAliProId].id.toString()
                    showLoading()
                    mPresenter.commitFastPayAmount(fastAliAmount?.amount ?: 0, "ali", promotionId, aliFastNo, fastAliAmount?.id ?: "")
                }
            })
    }

}
