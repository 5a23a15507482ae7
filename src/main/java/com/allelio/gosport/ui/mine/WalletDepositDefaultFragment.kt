/*
 * Shows one deposit form whose sections appear or hide by the flags of the deposit type passed in
 * through setDepositInfo, then checks the user's input, builds a request map from it and submits
 * it. The host supplies the deposit type, payment info and promotions. initData builds the form
 * from them and registers callbacks on the presenter's state data; those callbacks refill the
 * bank, deposit type, USDT rate and address lists. checkCommitData must run before confirmDeposit,
 * because it clears and rebuilds the shared request map that confirmDeposit sends. The deposit
 * result is routed by its style to a QR page, web page, external browser, toast, bank transfer
 * page or USDT confirmation popup.
 */
package com.allelio.gosport.ui.mine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.allelio.gosport.R
import com.allelio.gosport.adapter.DepositAliSecondAdapter
import com.allelio.gosport.adapter.DepositUsdtAdapter
import com.allelio.gosport.adapter.XDepositUsdtAddressAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.bean.DepositRequestBean
import com.allelio.gosport.bean.FastPayData
import com.allelio.gosport.bean.PromotionBean
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.bean.UsdtAddressBean
import com.allelio.gosport.bean.UsdtDepositResBean
import com.allelio.gosport.bean.UsdtRateBean
import com.allelio.gosport.bean.wallet.DepositFormResponse
import com.allelio.gosport.bean.wallet.DepositPayActionData
import com.allelio.gosport.bean.wallet.DepositResponse
import com.allelio.gosport.bean.wallet.DepositResponseData
import com.allelio.gosport.bean.wallet.DepositType
import com.allelio.gosport.bean.wallet.DepositTypeResponse
import com.allelio.gosport.bean.wallet.PaymentPreInfo
import com.allelio.gosport.bean.wallet.PreInfoBank
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.dialog.XDepositUsdtEditPopup
import com.allelio.gosport.dialog.XDepositUsdtSurePop
import com.allelio.gosport.presenter.wallet.WalletDepositPresenter
import com.allelio.gosport.ui.wallet.DepositPayNewFragment
import com.allelio.gosport.util.IWalletDeposit
import com.allelio.gosport.util.MMKVUtil
import com.allelio.gosport.view.DepositItemView
import com.allelio.gosport.view.HideListenerEditText
import com.allelio.gosport.view.NoScrollRecyclerView
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.clickListener.XSingleItemChildClickListener
import com.allelio.library.clickListener.XSingleItemClickListener
import com.allelio.library.utils.ListUtil

/**
 * 钱包充值--默认
 */
class WalletDepositDefaultFragment : BaseFragment<WalletDepositPresenter>(), IWalletDeposit {

        override fun getLayoutId(): Int {
                return R.layout.fragment_deposit_default
        }

        override fun initPresenter() {
                // The presenter is created here and used by every request and state-data observer
                // below, so initData must run after this.
                mPresenter = WalletDepositPresenter()
        }

        override fun initView() {
                //名字输入框设置输入过滤
                val chineseFilter: InputFilter = filterChineseInput()
                mView.findViewById<AppCompatEditText>(R.id.ed_ebpay_owner_name).filters = arrayOf(chineseFilter)
                // A name cached by an earlier checkCommitData wins over the profile's trueName. If
                // both are empty the field stays blank.
                val realName = MMKVUtil.getInstance().getString(Constants.CACHE_REAL_NAME, "")
                val userInfo = UserCache.getPlayerInfoBean()
                val playerRealName = userInfo.trueName
                //设置真实姓名
                if (realName.isNotEmpty()) {
                        mView.findViewById<AppCompatEditText>(R.id.ed_ebpay_owner_name).setText(realName)
                } else if (playerRealName.isNotEmpty()) {
                        mView.findViewById<AppCompatEditText>(R.id.ed_ebpay_owner_name).setText(playerRealName)
                }

                //点击选择银行卡
                mView.findViewById<ConstraintLayout>(R.id.layout_select_bank_card).setOnClickListener(BankPickerClickListener(this))
                //点击选择充值类型
                mView.findViewById<DepositItemView>(R.id.sel_item_deposit_type).setOnClickListener(object : XSingleClickListener() {
                        override fun onSingleClick(v: View?) {
                                // The popup lists depositTypeList, which is only filled once the
                                // payment pre-info callback in initData has run.
                                selDepositTypeFromManual()
                        }
                })
                //点击客服
                mView.findViewById<ConstraintLayout>(R.id.layout_contact_cs).setOnClickListener(object : XSingleClickListener() {
                        override fun onSingleClick(v: View?) {
                                // A cached link opens at once. Otherwise loading is shown and the
                                // link is requested, and the customSupportLinkStateData callback
                                // opens it and hides loading.
                                val link = MMKVUtil.getInstance().getString(Constants.CUSTOM_SERVICE)
                                if (TextUtils.isEmpty(link)) {
                                        showLoading()
                                        mPresenter.onlineCustomSupportLink()
                                } else {
                                        (parentFragment as WalletDepositFragment).start(BaseWebFragment.newInstance(link))
                                }
                        }
                })
                // These listener objects receive the fragment itself, so they can reach its
                // internal fields.
                mView?.findViewById<RelativeLayout>(R.id.rlOtherMoney)?.setOnClickListener(OtherMoneyClickListener(this))
                mView?.findViewById<TextView>(R.id.etOtherMoney)?.setOnClickListener(MoneyClickListener(this))
                mView?.findViewById<DepositItemView>(R.id.ebpay_discount)?.setOnClickListener(DiscountClickListener(this))

        }

        override fun initData() {
                super.initData()
                // The form is built before the observers below are registered, so it reflects
                // whatever depositTypeInfo holds at this moment. If it is still null, no flag
                // equals 1 and every optional section is hidden.
                refreshInputForm()
                // setPaymentInfo makes the same check. Whichever of the two runs after the bank
                // section is visible and paymentInfo is set sends the pre-info request, so the
                // order in which the host calls them does not matter.
                if (mView?.findViewById<ConstraintLayout>(R.id.layout_bank)?.visibility == VISIBLE && paymentInfo != null) {
                        paymentInfo?.paymentCode?.let {
                                mPresenter.getPaymentPreInfo(it)
                        }
                }
                mPresenter.paymentCodeStateData.observe(this, object : BaseCallBack<PaymentPreInfo>() {
                        override fun onSuccess(t: PaymentPreInfo?) {
                                if (t == null) {
                                        return
                                }
                                // Both lists are replaced, not appended to, so a repeated response
                                // leaves no duplicate banks or types. A missing bank or type list
                                // leaves the matching list empty.
                                bankItemList.clear()
                                bankItemList.addAll(t.data?.bankList?: arrayListOf())
                                depositTypeList.clear()
                                depositTypeList.addAll(t.data?.depositType?:arrayListOf())
                        }

                        override fun onError(throwable: Throwable?) {

                        }
                })
                mPresenter.customSupportLinkStateData.observe(this, object : BaseCallBack<SimpleResultBean>() {
                        override fun onSuccess(resultBean: SimpleResultBean?) {
                                hideLoading()
                                // The link is taken from resultMessage. A null result only hides
                                // the loading indicator.
                                resultBean?.let {
                                        (parentFragment as WalletDepositFragment).start(BaseWebFragment.newInstance(resultBean.resultMessage))
                                }
                        }

                        override fun onError(throwable: Throwable?) {
                                hideLoading()
                                showToast(throwable?.message)
                        }
                })
                mPresenter.usdtStateData.observe(this, object : BaseCallBack<UsdtRateBean>() {
                        override fun onSuccess(t: UsdtRateBean?) {
                                t?.let {
                                        mUsdtRateBean = it
                                        // With a non-empty rate list, the first entry becomes the
                                        // default: it is marked selected, usdtSelect points at it,
                                        // and its limits fill maxPay, minPay and the amount hint.
                                        // An empty list changes nothing.
                                        if (!ListUtil.isEmpty(it.data)){
                                                usdtSelect = 0
                                                it.data[0].isSelect = true
                                                maxPay = it.data[0].upperLimit.toString()
                                                minPay = it.data[0].lowerLimit.toString()
                                                mView?.findViewById<TextView>(R.id.etOtherMoney)?.let {
                                                        it.hint = _mActivity.resources.getString(R.string.wallet_other_money_hint, mUsdtRateBean?.data!![0].lowerLimit.toString(),mUsdtRateBean?.data!![0].upperLimit.toString())
                                                }
                                                // The adapter was created by initUsdtAdapter during
                                                // refreshInputForm. If the USDT section was never
                                                // shown it is null, and the list is not displayed.
                                                depositUsdtAdapter?.setList(it.data)
                                        }
                                }
                        }

                        override fun onError(throwable: Throwable?) {
                                showToast(throwable?.message)
                        }

                })

                mPresenter.callDepositStateData.observe(this, object : BaseCallBack<DepositResponseData>() {
                        override fun onSuccess(t: DepositResponseData?) {
                                hideLoading()
                                t?.let {
                                    // The response body is stored in the field before being
                                    // dispatched by its style. A null body stores null and
                                    // dispatches nothing.
                                    depositResponse = it.data
                                    depositResponse?.let { it1 -> handleDepositResult(it1) }
                                }
                        }

                        override fun onError(throwable: Throwable?) {
                                hideLoading()
                                showToast(throwable?.message)
                        }
                })
                mPresenter?.getUsdtAddressStateData?.observe(this, object : BaseCallBack<UsdtAddressBean>() {
                        override fun onSuccess(t: UsdtAddressBean?) {
                                t?.let {
                                        // Replaces the saved address history with the response.
                                        // The list exists only after initUsdtAdapter has run;
                                        // before that, the safe calls skip the update.
                                        usdtAddressList?.clear()
                                        usdtAddressList?.addAll(it.data)
                                }
                        }

                        override fun onError(throwable: Throwable?) {
                        }
                })
                mPresenter.usdtDepositPayActionStateData.observe(this, object : BaseCallBack<DepositPayActionData>() {
                       override fun onSuccess(t: DepositPayActionData?) {
                               hideLoading()
                               // Success only tells the open confirmation popup that payment was
                               // reported; if no popup exists, nothing else happens.
                               xDepositUsdtSurePop?.setPayed()
                       }

                       override fun onError(throwable: Throwable?) {
                               hideLoading()
                               showToast(throwable?.message)
                        }

                })
        }

        /**
         * Supplies paymentCode for the bank pre-info request and id for the payment_id request
         * entry.
         */
        private var paymentInfo: DepositFormResponse? = null
        /**
         * Last deposit response, kept after handleDepositResult has used it.
         */
        private var depositResponse: DepositResponse? = null
        internal val promotionList = arrayListOf<PromotionBean>()
        /**
         * Position in bankItemList of the chosen bank; -1 means none chosen, and checkCommitData
         * then rejects the form when bank selection is shown.
         */
        internal var selBankIndexAlipay: Int = -1
        /**
         * Rate list for the USDT section. usdtSelect indexes into its data.
         */
        private var mUsdtRateBean: UsdtRateBean? = null
        private var ebpayAdapter: DepositAliSecondAdapter? = null
        /**
         * Sent as activity_id only when not null or empty.
         */
        internal var promotionId: String? = null
        /**
         * Each input*Display flag equal to 1 turns its form section on and makes checkCommitData
         * validate that input.
         */
        private var depositTypeInfo: DepositTypeResponse? = null
        /**
         * Filled only by the deposit type popup; required when inputDepositDisplay is 1.
         */
        private var selDepositTypeId: String? = null
        internal val bankItemList = arrayListOf<PreInfoBank>()
        private val depositTypeList = arrayListOf<DepositType>()
        /**
         * Shared between checkCommitData, which clears and fills it, and confirmDeposit, which
         * sends it.
         */
        private val callRequestMap = ArrayMap<String, Any>()

        override fun setPaymentInfo(paymentInfo: DepositFormResponse) {
                this.paymentInfo = paymentInfo
                // Fetches bank and deposit type lists only when bank selection is shown. Before
                // the view exists the safe call yields null, the request is skipped, and initData
                // sends it instead.
                if (mView?.findViewById<ConstraintLayout>(R.id.layout_bank)?.visibility == VISIBLE) {
                        paymentInfo.paymentCode?.let {
                                mPresenter.getPaymentPreInfo(it)
                        }
                }
        }

        override fun setDepositInfo(type: DepositTypeResponse) {
                depositTypeInfo = type
        }

        override fun setPromotionList(list: ArrayList<PromotionBean>) {
                promotionList.clear()
                // Copies the items, so later changes to the caller's list do not reach
                // promotionList.
                promotionList.addAll(list)
        }

        /**
         * Checks run in the order amount, name, bank, deposit type, payment address. The first
         * failure shows a toast and returns false, leaving the map partly filled, so
         * confirmDeposit must only be called after a true result.
         */
        override fun checkCommitData(): Boolean {
                callRequestMap.clear()
                //检查金额
                if (depositTypeInfo?.inputAmountDisplay == 1) {
                        val amountStr = mView.findViewById<EditText>(R.id.et_deposit_ebpay).text.toString()
                        // In the USDT flow, an empty text box is allowed here because the amount
                        // is checked through the amount field just below.
                        if (amountStr.isEmpty() && depositTypeInfo?.inputVPayAddressDisplay != 1) {
                                showToast("请选择或输入存款金额")
                                return false
                        }
                }
                if (depositTypeInfo?.inputVPayAddressDisplay == 1){
                        if (amount.isEmpty()){
                                showToast("请输入存款金额")
                                return false
                        }
                }
                // In the USDT flow the amount comes from the amount field, not the text box.
                // Otherwise toIntOrNull turns text such as 12.5 or an empty box into null, and no
                // amount entry is added.
                val amountValue: Int? = if (depositTypeInfo?.inputVPayAddressDisplay == 1){
                        amount.toInt()
                }
                else{
                        mView.findViewById<EditText>(R.id.et_deposit_ebpay).text.toString().toIntOrNull()
                }
                if (amountValue != null) {
                        callRequestMap["amount"] = amountValue
                }
                //用户名
                val userName = mView.findViewById<AppCompatEditText>(R.id.ed_ebpay_owner_name).text?.trim().toString()
                if (depositTypeInfo?.inputNameDisplay == 1) {
                        if (userName.isEmpty()) {
                                showToast("请输入姓名")
                                return false
                        }
                        callRequestMap["deposit_name"] = userName
                }
                // Saved even when the name section is hidden and before the later checks, so a
                // form that then fails still updates the cached name that initView restores.
                MMKVUtil.getInstance().saveString(Constants.CACHE_REAL_NAME, userName)
                if (depositTypeInfo?.inputBankSelectDisplay == 1) {
                        if (selBankIndexAlipay == -1) {
                                showToast("请选择存款银行")
                                return false
                        }
                        // selBankIndexAlipay must lie within bankItemList, which the pre-info
                        // callback refills.
                        callRequestMap["deposit_bank_id"] = bankItemList[selBankIndexAlipay].bankId
                }
                if (depositTypeInfo?.inputDepositDisplay == 1) {
                        if (selDepositTypeId.isNullOrEmpty()) {
                                showToast("请选择存款类型")
                                return false
                        }
                        callRequestMap["deposit_type"] = selDepositTypeId
                }

                if (depositTypeInfo?.inputVPayAddressDisplay == 1) {
                        val address = mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.text?.toString()
                        if (address.isNullOrEmpty()) {
                                showToast("支付地址不能为空")
                                return false
                        }
                        callRequestMap["virtual_pay_address"] = address
                        // The elvis binds tighter than the comparison, so null data counts as size
                        // 0. With two rates and usdtSelect 1, 2 > 1 and the second rate's usdtType
                        // is sent.
                        if (mUsdtRateBean?.data?.size ?: 0 > usdtSelect) {
                                val virtualName = mUsdtRateBean?.data?.get(usdtSelect)?.usdtType
                                callRequestMap["virtual_name"] = virtualName
                        }
                }
                //优惠
                if (!promotionId.isNullOrEmpty()) {
                        callRequestMap["activity_id"] = promotionId
                }
                // Always set, even to null when no payment info arrived, and the remark is sent
                // even when its section is hidden.
                callRequestMap["payment_id"] = paymentInfo?.id
                callRequestMap["deposit_remark"] = mView.findViewById<AppCompatEditText>(R.id.ed_remarks_bank).text.toString()
                return true
        }

        override fun confirmDeposit() {
                showLoading()
                // The result arrives in the callDepositStateData callback, which hides loading and
                // passes the body to handleDepositResult.
                mPresenter.callDepositPay(callRequestMap)
        }

        /**
         * Rebuilds the form from depositTypeInfo: preset amounts, visibility of each section, and
         * the USDT section with its rate and address requests.
         */
        private fun refreshInputForm() {
                //金额
                val realMoneyList = ArrayList<Int>()
                val moneyIntList = depositTypeInfo?.amountRange?.split(",")
                // Comma-separated presets are parsed and empty pieces skipped, so 100,200,,500
                // gives 100, 200 and 500. A piece that is not a whole number makes toInt throw.
                moneyIntList?.forEach {
                        if (it.isNotEmpty()) {
                                realMoneyList.add(it.toInt())
                        }
                }
                if (depositTypeInfo?.amountRange.isNullOrEmpty()) {
                        mView.findViewById<RecyclerView>(R.id.recycler_amount).visibility = GONE
                } else {
                        mView.findViewById<RecyclerView>(R.id.recycler_amount).visibility = VISIBLE
                        ebpayAdapter = DepositAliSecondAdapter(R.layout.item_fast_selectable_amount, realMoneyList)
                        ebpayAdapter?.setOnItemClickListener(object : XSingleItemClickListener() {
                                override fun onSingleItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
                                        // Tapping a preset writes its number into the amount box
                                        // and highlights that position, so checkCommitData reads
                                        // the preset through the same box as typed input.
                                        mView.findViewById<EditText>(R.id.et_deposit_ebpay).setText(adapter.data[position].toString())
                                        ebpayAdapter?.setSelectIndex(position)
                                }
                        })
                        ebpayAdapter?.setNewInstance(realMoneyList)
                        mView.findViewById<RecyclerView>(R.id.recycler_amount).adapter = ebpayAdapter
                }
                mView.findViewById<ConstraintLayout>(R.id.layout_input_amount).visibility =
                        if (depositTypeInfo?.inputAmountDisplay == 1) VISIBLE else GONE
                mView.findViewById<EditText>(R.id.et_deposit_ebpay).hint = "请输入您要存入的金额${depositTypeInfo?.minAmount}~${depositTypeInfo?.maxAmount}"
                // Recomputes the amount block's visibility from the amount box and preset list,
                // replacing the value set two statements above. The USDT branch below may still
                // hide the block.
                mView.findViewById<ConstraintLayout>(R.id.layout_input_amount).visibility =
                        if (mView.findViewById<EditText>(R.id.et_deposit_ebpay).visibility == VISIBLE || mView.findViewById<RecyclerView>(R.id.recycler_amount).visibility == VISIBLE) VISIBLE else GONE
                //用户名
                mView.findViewById<ConstraintLayout>(R.id.layout_name).visibility = if (depositTypeInfo?.inputNameDisplay == 1) VISIBLE else GONE
                //备注
                mView.findViewById<ConstraintLayout>(R.id.layout_remarks).visibility = if (depositTypeInfo?.inputRemarkDisplay == 1) VISIBLE else GONE
                //银行卡
                mView.findViewById<ConstraintLayout>(R.id.layout_bank).visibility = if (depositTypeInfo?.inputBankSelectDisplay == 1) VISIBLE else GONE
                //存款类型
                mView.findViewById<DepositItemView>(R.id.sel_item_deposit_type).visibility = if (depositTypeInfo?.inputDepositDisplay == 1) VISIBLE else GONE
                //客服
                mView.findViewById<LinearLayout>(R.id.layout_service).visibility = if (depositTypeInfo?.inputChatDisplay == 1) VISIBLE else GONE
                //USDT
                if (depositTypeInfo?.inputVPayAddressDisplay == 1){
                        mView.findViewById<ConstraintLayout>(R.id.layout_pay_crypto).visibility = View.VISIBLE
                        // Requests the rate list before the adapter exists. The rate callback
                        // fills the adapter later, or skips it if the adapter is still null.
                        mPresenter.getUsdtExchangeRate()
                        initUsdtAdapter()
                        // The USDT flow hides the normal amount block, since checkCommitData takes
                        // its amount from the amount field instead.
                        mView.findViewById<ConstraintLayout>(R.id.layout_input_amount).visibility = View.GONE
                } else {
                        mView.findViewById<ConstraintLayout>(R.id.layout_pay_crypto).visibility = View.GONE
                }

        }

        /**
         * Needs this fragment to sit inside a WalletDepositFragment, or the cast throws. A style
         * matching none of the branches does nothing.
         */
        private fun handleDepositResult(depositResponse: DepositResponse) {
                var fastPayDate: FastPayData?
                val activity = parentFragment as WalletDepositFragment
                when (depositResponse.style) {
                        "Qr" -> {
                                fastPayDate = FastPayData()
                                fastPayDate.qrContent = depositResponse.link
                                fastPayDate.orderAmount = depositResponse.amount
                                val fragmentQr = FastWxAliPayFragment()
                                val bundle = Bundle()
                                // The QR page reads its data from the arguments under this key.
                                bundle.putParcelable("EXTRA_FAST_PAY", fastPayDate)
                                fragmentQr.arguments = bundle
                                activity.start(fragmentQr)
                        }
                        "Link" -> {
                                activity.start(BaseWebFragment.newInstance(depositResponse.link))
                        }
                        "Link_Open" -> {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(depositResponse.link))
                                requireActivity().startActivity(intent)
                        }
                        "MSG" -> {
                                showToast(depositResponse.msg)
                        }
                        "Bank" -> {
                                val tempBean = DepositRequestBean()
                                // A missing amount becomes 0.00. Bank name, holder and number come
                                // from the response's bank entry and stay null when it is absent.
                                tempBean.depositAmount = (depositResponse.amount?.toDouble()
                                        ?: 0.00)
                                tempBean.bankName = depositResponse.bank?.entity_account_bank_name
                                tempBean.bankHolder = depositResponse.bank?.entity_account_holder
                                tempBean.bankNumber = depositResponse.bank?.entity_account_number
                                tempBean.OrderSn = depositResponse.order_sn
                                val fragment = DepositPayNewFragment()
                                val bundle = Bundle()
                                bundle.putSerializable(Constants.INTENT_DATA, tempBean)
                                fragment.arguments = bundle
                                activity.start(fragment)
                        }
                        "VirtualCoin" -> {
                                val bean = UsdtDepositResBean.DataBean()
                                bean.payAmount = depositResponse.virtualCoin?.num?:0.0
                                bean.orderAmount = depositResponse.amount?.toInt()?:0
                                bean.transferInAddress = depositResponse.virtualCoin?.to_addr
                                bean.orderSn = depositResponse.order_sn
                                bean.imageBase = depositResponse.virtualCoin?.to_addr_qr_img
                                // Without a rate item at usdtSelect, getOrNull gives null and the
                                // method returns without any popup.
                                val rateItem = mUsdtRateBean?.data?.getOrNull(usdtSelect) ?: return
                                // The popup is kept in a field so the pay-action callback can call
                                // setPayed on it; back presses do not close it.
                                xDepositUsdtSurePop = XPopup.Builder(_mActivity)
                                        .dismissOnBackPressed(false)
                                        .dismissOnBackPressed(false)
                                        .asCustom(
                                                XDepositUsdtSurePop(
                                                        _mActivity,
                                                        bean,
                                                        rateItem
                                                )
                                        )
                                        // 链式调用
                                        .show() as XDepositUsdtSurePop
                                xDepositUsdtSurePop?.setOnPayedClickListener(object :XDepositUsdtSurePop.OnPayedClickListener{
                                        override fun payedClick() {
                                                showLoading()
                                                // Reports the order as paid using the response's
                                                // order_sn, falling back to an empty string when it
                                                // is null. The result reaches the
                                                // usdtDepositPayActionStateData callback.
                                                mPresenter.usdtDepositPayAction(depositResponse.order_sn?:"")
                                        }
                                })
                        }
                        else -> {

                        }
                }
        }

        /**
         * Builds one name per entry of depositTypeList, so a chosen position maps straight back to
         * that entry's typeId. An empty list gives a popup with nothing to choose.
         */
        private fun selDepositTypeFromManual() {
                val depositList = arrayOfNulls<String>(depositTypeList.size)
                depositTypeList.forEachIndexed { index, item ->
                        depositList[index] = item.name
                }
                XPopup.Builder(context)
                        .isDestroyOnDismiss(true)
                        .asCenterList(getString(R.string.common_choose_can_choose), depositList,
                                OnSelectListener { position, text ->
                                        selDepositTypeId = depositTypeList[position].typeId
                                        mView.findViewById<DepositItemView>(R.id.sel_item_deposit_type).setSelectItemName(text)
                                }).show()
        }

        companion object {
                private const val EXTRA_USDT_ADDRESS = "EXTRA_USDT_ADDRESS"
        }


        /**
         * Internal, so code outside this class can hold the amount edit popup. This class never
         * assigns it.
         */
        internal var xDepositMoneyEditPopup: XDepositUsdtEditPopup? = null
        private var depositUsdtAdapter: DepositUsdtAdapter? = null
        /**
         * Index of the chosen rate entry; 0 by default, and reset to 0 whenever a rate list
         * arrives.
         */
        private var usdtSelect = 0
        /**
         * Limits of the chosen rate, kept as text. Both start empty until a rate list arrives or a
         * rate is tapped.
         */
        internal var maxPay: String = ""
        internal var minPay: String = ""
        /**
         * Amount for the USDT flow. It starts empty and is only read in this class, and
         * checkCommitData rejects the form while it is empty.
         */
        internal var amount: String = ""
        private var xDepositUsdtSurePop : XDepositUsdtSurePop? = null

        private fun initUsdtAdapter() {
            // The rate data may still be null here because the rate request was only just sent.
            // The rate callback later replaces the list through setList.
            depositUsdtAdapter = DepositUsdtAdapter(R.layout.item_deposit_usdt, mUsdtRateBean?.data)
            mView?.findViewById<NoScrollRecyclerView>(R.id.recUsdt)
                ?.layoutManager = LinearLayoutManager(
                _mActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            mView?.findViewById<NoScrollRecyclerView>(R.id.recUsdt)
                ?.adapter = depositUsdtAdapter
            depositUsdtAdapter?.setOnItemChildClickListener(object : XSingleItemChildClickListener(){
                    override fun onSingleItemChildClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        // Only taps on the selection background switch rates. All flags are
                        // cleared first, so exactly one entry stays selected.
                        if (view.id == R.id.ivSelectBg) {
                            mUsdtRateBean?.data?.forEach {
                                    it.isSelect = false
                            }
                            usdtSelect = position
                            mUsdtRateBean?.data!![position].isSelect = true
                            maxPay = mUsdtRateBean?.data!![position].upperLimit.toString()
                            minPay = mUsdtRateBean?.data!![position].lowerLimit.toString()
                            mView?.findViewById<TextView>(R.id.etOtherMoney)?.let {
                                it.hint = _mActivity.resources.getString(R.string.wallet_other_money_hint, mUsdtRateBean?.data!![position].lowerLimit.toString(),mUsdtRateBean?.data!![position].upperLimit.toString())
                            }
                            // The address hint changes only for TRC20 and ERC20. Any other type
                            // keeps the previous hint.
                            if (mUsdtRateBean?.data!![position].usdtType == "TRC20") {
                                mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.hint = "地址应以T开头，建议使用粘贴操作"
                            }
                            else if (mUsdtRateBean?.data!![position].usdtType == "ERC20") {
                                mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.hint = "地址应以0开头，建议使用粘贴操作"
                            }
                            // A full refresh is used because the selection flag changed on two
                            // rows, the old one and the new one.
                            depositUsdtAdapter?.notifyDataSetChanged()
                        }
                    }
            })

            //地址相关的处理
            usdtAddressList = arrayListOf()
            xDepositUsdtAddressAdapter = XDepositUsdtAddressAdapter(R.layout.item_xpop_usdt_adress)
            // The address history comes back through the getUsdtAddressStateData callback, which
            // fills usdtAddressList.
            mPresenter.getUsdtAddAddress("1")

            mView?.findViewById<RecyclerView>(R.id.recUsdtAddress)?.layoutManager  = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            mView?.findViewById<RecyclerView>(R.id.recUsdtAddress)?.adapter = xDepositUsdtAddressAdapter
            mView?.findViewById<RecyclerView>(R.id.recUsdtAddress)?.setHasFixedSize(false)
            mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.setBackListener(object : HideListenerEditText.BackListener{
                    override fun back() {
                        // Hides the address history list when the back listener of this edit text
                        // fires.
                        mView?.findViewById<ConstraintLayout>(R.id.clAddressHistory)?.visibility = GONE
                    }
            })

            mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.setOnEditorActionListener(object : TextView.OnEditorActionListener{
                    override fun onEditorAction(
                        v: TextView?,
                        actionId: Int,
                        event: KeyEvent?
                    ): Boolean {
                        // Done closes the history list and returns false, so the default handling
                        // still runs. Every other action returns true and is treated as handled.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            mView?.findViewById<ConstraintLayout>(R.id.clAddressHistory)?.visibility = GONE
                            return false
                        }
                        return true
                    }
            })
            xDepositUsdtAddressAdapter?.setOnItemClickListener(object : XSingleItemClickListener(){
                    override fun onSingleItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        mView?.findViewById<ConstraintLayout>(R.id.clAddressHistory)?.visibility = GONE
                        mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.let {
                                // Fills the address box from the history entry at the tapped
                                // position. A missing list leaves the text null.
                                it.setText(usdtAddressList?.get(position)?.usdtAddress)
                        }
                    }
            })
            // Focus and click handling of the address box are passed to listener objects that
            // receive this fragment.
            mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.onFocusChangeListener =
                    UsdtFocusChangeListener(this)
            mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.setOnClickListener(UsdtAddressClickListener(this))
        }
        /**
         * Created fresh each time initUsdtAdapter runs, so history from an earlier form setup is
         * dropped.
         */
        internal var usdtAddressList: ArrayList<UsdtAddressBean.DataBean>? = null
        internal var xDepositUsdtAddressAdapter: XDepositUsdtAddressAdapter? = null

        /**
         * Returns the shared ChineseInputFilter object that initView sets on the name field.
         */
        private fun filterChineseInput(): InputFilter {
                return ChineseInputFilter
        }

        private fun showVirtualSuccessPopup() {
        }

}
