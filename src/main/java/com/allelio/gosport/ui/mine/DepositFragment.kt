/*
 * Runs a deposit screen that offers several payment channels and sends the chosen deposit to the
 * presenter. initView builds a grid of channel tiles, registers callbacks on the presenter's state
 * streams and then sends the first requests; the results fill fields such as mDepositChannelBean,
 * mUsdtRateBean, promotionList and bankItemList, which the click handlers read later. Picking a
 * tile calls checkPayType, which stores payType and shows the one layout for that channel, and the
 * amount field's click handler branches on the same payType. Most submit paths check the form,
 * call showLoading and a presenter action, and the matching callback hides the loading and then
 * opens a follow-up fragment, opens a browser or shows a toast.
 */
package com.allelio.gosport.ui.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.adapter.DepositAliSecondAdapter
import com.allelio.gosport.adapter.DepositFastPayAdapter
import com.allelio.gosport.adapter.DepositJiSuAdapter
import com.allelio.gosport.adapter.DepositUsdtAdapter
import com.allelio.gosport.adapter.XDepositUsdtAddressAdapter
import com.allelio.gosport.adapter.wallet.DepositChannelAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.bean.BankItemBean
import com.allelio.gosport.bean.BankItemListBean
import com.allelio.gosport.bean.BankToBankNewBean
import com.allelio.gosport.bean.DepositChannelBean
import com.allelio.gosport.bean.DepositJISUAddressBean
import com.allelio.gosport.bean.DepositJisuUSDTBean
import com.allelio.gosport.bean.DepositRequestBean
import com.allelio.gosport.bean.DepositTypeOpenBean
import com.allelio.gosport.bean.FastAliWxDepositResponse
import com.allelio.gosport.bean.PromotionBean
import com.allelio.gosport.bean.PromotionListBean
import com.allelio.gosport.bean.SelectableAmount
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.bean.UsdtAddressBean
import com.allelio.gosport.bean.UsdtRateBean
import com.allelio.gosport.bean.wallet.DepositResponse
import com.allelio.gosport.bean.wallet.DepositTopChannelBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.dialog.XDepositDiscountPopup
import com.allelio.gosport.dialog.XDepositUsdtAddressPopup
import com.allelio.gosport.dialog.XDepositUsdtEditPopup
import com.allelio.gosport.dialog.XDepositUsdtSurePop
import com.allelio.gosport.model.OptionBean
import com.allelio.gosport.presenter.mine.CapitalSubsidiaryPresenter
import com.allelio.gosport.ui.wallet.DepositPayFragment
import com.allelio.gosport.util.LogUtil
import com.allelio.gosport.util.MMKVUtil
import com.allelio.gosport.view.DepositItemView
import com.allelio.gosport.view.FitWidthNormalTextView
import com.allelio.gosport.view.HideListenerEditText
import com.allelio.gosport.view.NoScrollRecyclerView
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.clickListener.XSingleItemChildClickListener
import com.allelio.library.clickListener.XSingleItemClickListener
import com.allelio.library.utils.DisplayMetricsUtil
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils
import com.allelio.library.view.GridSpaceItemDecoration
import kotlinx.android.synthetic.main.fragment_deposit.view.*
import java.io.File
import java.util.ArrayList

// Deposit screen: payment type constants, the adapters, request beans and selection state per channel.
class DepositFragment : BaseFragment<CapitalSubsidiaryPresenter.DepositPresenter>() {
    /**
     * initView calls mPresenter directly in several places without a null check, so this
     * assignment has to be in place before initView runs.
     */
    override fun initPresenter() {
        mPresenter = CapitalSubsidiaryPresenter.DepositPresenter()
    }

    /**
     * These numbers are the same type codes passed as the first argument of DepositTopChannelBean
     * and matched in checkPayType and in the amount field's when branches, but that code compares
     * raw integers and never uses these names. payType can also become 13 or 14 in the type 10
     * flow, and no constant covers those values.
     */
    companion object {
        const val PAY_TYPE_ONLINE_BANK = 1
        const val PAY_TYPE_ALIPAY = 2
        const val PAY_TYPE_MANUAL_STORE = 3
        const val PAY_TYPE_CRYPTO = 4
        const val PAY_TYPE_BANK_TO_BANK = 5
        const val PAY_TYPE_JISU_USDT = 6
        const val PAY_TYPE_ALI_FAST = 7
        const val PAY_TYPE_WX_FAST = 8
        const val PAY_TYPE_ALI_SECOND = 9
        const val PAY_TYPE_E_PAY = 10
        const val PAY_TYPE_FAST_BANK = 11
        const val PAY_TYPE_K = 12//K币
    }

    /**
     * -1 means no channel is selected yet, so the first checkPayType call always differs from it
     * and applies its layout. Besides checkPayType, the amount popups also write this field
     * directly (4, 7, 8, 9, 13 or 14) without changing the visible layout.
     */
    var payType: Int = -1
    /**
     * Replaced only by a non-null result in the depositChannelStateData callback. The handlers
     * read its data list at fixed positions (0, 1, 5, 6, 7, 8, 10 and 11) and its companyBanks
     * list at payType - 1, so those positions have to match the order the server sends.
     */
    var mDepositChannelBean: DepositChannelBean? = null
    /**
     * Filled by the usdtStateData callback. Its data list feeds depositUsdtAdapter, and usdtSelect
     * picks the entry whose limits, usdtType and receipt the crypto flow uses.
     */
    var mUsdtRateBean: UsdtRateBean? = null
    /**
     * maxPay and minPay hold the limits of the selected rate entry as text. They are set when
     * rates arrive and when an entry is tapped, and they act as the fallback in the usdtLowerMoney
     * and usdtUpperMoney getters.
     */
    var maxPay: String = ""
    var minPay: String = ""
    /**
     * The last amount confirmed in an amount popup. The automatic resend in usdtResStateData and
     * the follow-up deposit in addUsdtAddressStateData reuse it, so it must be set before those
     * callbacks fire.
     */
    var amount: String = ""
    /**
     * -1 means no promotion. Any other value is used as a position in promotionList, not as a
     * promotion id, and the amount handlers turn it into the id text they send.
     */
    var usdtPromotionId: Int = -1
    /**
     * Only ever appended to, in the promotion callback. Every promotion selection field in this
     * class (selPromotionOnline, bankProId, fastBankProPosition and the others) stores a position
     * in this list, not an id.
     */
    val promotionList = ArrayList<PromotionBean>()
    private var isThirdDepositOpen: Boolean = false
    /**
     * Set to true only when the deposit-type answer enables the bank-card-to-card channel. While
     * true, an empty company bank list does not show the new-user confirm popup.
     */
    private var isNewBankPay: Boolean = false
    /**
     * The same list instance is handed to mDepositTopChannelAdapter, so adding tiles or changing
     * their checked flags here must be followed by notifyDataSetChanged for the grid to redraw.
     */
    private var mDepositTopChannelBeans: ArrayList<DepositTopChannelBean>? = null
    private var mDepositTopChannelAdapter: DepositChannelAdapter? = null
    private var xDepositUsdtAddressPopup: XDepositUsdtAddressPopup? = null

    var xDepositMoneyEditPopup: XDepositUsdtEditPopup? = null
    var xDepositUsdtSurePop: XDepositUsdtSurePop? = null
    var xDepositUsdtAddressAdapter: XDepositUsdtAddressAdapter? = null
    var usdtAddressList: ArrayList<UsdtAddressBean.DataBean>? = null
    /**
     * A null value in fastAliAmount or fastWxAmount stops the matching fast submit button with a
     * toast. ebpayAmount, secondAliAmount and fastBankAmount are written by their submit buttons
     * just before the request, and the depositAliSecondStateData callback reads secondAliAmount
     * back.
     */
    var fastAliAmount: SelectableAmount? = null
    var fastWxAmount: SelectableAmount? = null
    var ebpayAmount: Int? = null
    var secondAliAmount: Int? = null
    var fastBankAmount: Int? = null

    /**
     * Filled one bank at a time by the bankItemStateData callback, in the order the answers
     * arrive. selBankIndexOnline and selBankIndexAlipay are positions in this list, and the amount
     * popups pass the whole list into DepositRequestBean.
     */
    val bankItemList = ArrayList<BankItemBean>()
    var selBankIndexOnline = -1

    var selPromotionOnline = -1
    var selBankIndexAlipay = -1//支付宝选择银行

    var selPromotionAlipay = -1//支付宝优惠

    private var depositBankRequestBean: DepositRequestBean? = null
    private var depositOnlineRequestBean: DepositRequestBean? = null
    private var depositAliRequestBean: DepositRequestBean? = null
    private var depositUsdtAdapter: DepositUsdtAdapter? = null
    var aliFastAdapter: DepositFastPayAdapter? = null//支付宝
    var wxFastAdapter: DepositFastPayAdapter? = null//微信
    var depositJiSuAdapter: DepositJiSuAdapter? = null
    var ebpayAdapter: DepositAliSecondAdapter? = null
    var aliSecondAdapter: DepositAliSecondAdapter? = null//支付宝二所
    var fastBankAdapter: DepositAliSecondAdapter? = null//快速银行
    /**
     * bankOptionManualList and depositTypeManualList are read by the same position in
     * selDepositTypeFromManual. Picking the second deposit type therefore also picks the second
     * bank option, so the two lists must keep the same length and order.
     */
    private val bankOptionManualList = arrayListOf(
        OptionBean(30, "支付宝"), OptionBean(31, "微信")
    )
    private val depositTypeManualList = arrayListOf(
        OptionBean(5, "支付宝转帐"), OptionBean(6, "微信转帐")
    )

    /**
     * selBankIdManual holds the id of an OptionBean, not a position; -1 means nothing has been
     * picked. selDepositTypeManual is sent as the depositType itself, and checkPayManual refuses
     * to submit while it is still -1.
     */
    private var selBankIdManual = -1//人工存款银行
    private var selDepositTypeManual = -1//人工存款类型
    private var selPromotionManual = -1//人工存款优惠

    /**
     * Each of these three fields is a position in promotionList for one channel's own promotion
     * picker; -1 sends a null promotion id.
     */
    private var fastBankProPosition = -1
    private var secondEBProPosition = -1
    private var secondAliProPosition = -1//支付宝二所优惠

    /**
     * Holds 3, 2 or 6 when chosen in a scan-type dialog, or a protocol position when set by
     * onClickIndex. It is passed unchanged to DepositJisuQrCodeFragment.newInstance once the
     * address arrives.
     */
    var indexJISUPro = -1//jisu选中优惠
    /**
     * bankProId, fastAliProId and fastWxProId are positions in promotionList. -1 turns into an
     * empty promotion id string when the request is sent.
     */
    var bankProId = -1
    var fastAliProId = -1//支付宝
    var fastWxProId = -1//微信
    /**
     * A position in mUsdtRateBean.data. It is reset to 0 whenever new rates arrive and changed by
     * a tap on an entry's ivSelectBg.
     */
    var usdtSelect = 0
    /**
     * Counts bankItem requests that have not answered yet. It starts at the number of company
     * banks, each answer (success or error) lowers it by one, and checkIdNumState hides the
     * loading once it reaches zero.
     */
    private var checkIdNum = 0
    /**
     * Allows only one automatic resend after an "already exists" failure. Each tap in the confirm
     * popup and each successful address save set it back to false.
     */
    private var usdtDepositRetried = false
    /**
     * aliFastNo and wxFastNo are passed as they are to commitFastPayAmount by the fast submit
     * buttons, and may still be null at that point.
     */
    var aliFastNo: String? = null
    var wxFastNo: String? = null
    /**
     * The first entry of the last non-empty JISU answer. While it is null, an address result does
     * not open the QR-code fragment.
     */
    var mJiSuDataBean: DepositJisuUSDTBean.DataBean? = null

    /**
     * USDT下限/上限：当前选中的 USDT 通道（mUsdtRateBean.data[usdtSelect]）的存款限额；
     * 通道数据未到时退回 minPay/maxPay。
     */
    private val usdtLowerMoney: String
        get() = mUsdtRateBean?.data?.getOrNull(usdtSelect)?.lowerLimit?.toString() ?: minPay
    /**
     * getOrNull keeps an out-of-range usdtSelect from throwing. For example, with two rate entries
     * and usdtSelect at 2 both getters fall back to minPay and maxPay, and with no rates loaded
     * they return the empty strings those fields start with.
     */
    private val usdtUpperMoney: String
        get() = mUsdtRateBean?.data?.getOrNull(usdtSelect)?.upperLimit?.toString() ?: maxPay

    override fun getLayoutId(): Int {
        return R.layout.fragment_deposit
    }

    override fun initViewModel(): Boolean {
        return true
    }

    /**
     * The order of steps matters here: the tile grid and its adapter must exist before the
     * deposit-type callback adds tiles, and initClick and initUsdtAdapter wire views before any
     * data arrives. The callbacks are registered next, and the remaining requests go out at the
     * very end.
     */
    override fun initView() {//存款初始化
        mDepositTopChannelBeans = ArrayList()
        // Three tiles per row, with 8dp of spacing between columns and between rows, converted to
        // pixels for the current screen.
        mView.recChannel.layoutManager = GridLayoutManager(_mActivity, 3)
        mView.recChannel.addItemDecoration(
            GridSpaceItemDecoration(
                3,
                DisplayMetricsUtil.dip2px(_mActivity, 8f),
                DisplayMetricsUtil.dip2px(_mActivity, 8f)
            )
        )
        // The adapter keeps a reference to mDepositTopChannelBeans, so tiles added later by the
        // deposit-type callback show up after notifyDataSetChanged without giving the adapter a
        // new list.
        mDepositTopChannelAdapter = DepositChannelAdapter(
            R.layout.item_channel_deposit,
            mDepositTopChannelBeans
        )
        mView.recChannel.adapter = mDepositTopChannelAdapter
        mDepositTopChannelAdapter?.setOnItemClickListener(object : XSingleItemClickListener() {
            override fun onSingleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // All checked flags are cleared before the tapped tile is checked, so only one
                // tile is highlighted at a time. checkPayType then does nothing if the tapped
                // tile's type is already the current payType.
                for (index in 0 until mDepositTopChannelBeans?.size!!) {
                    mDepositTopChannelBeans?.get(index)?.checked = false
                }
                mDepositTopChannelBeans?.get(position)?.checked = true
                mDepositTopChannelAdapter?.notifyDataSetChanged()
                checkPayType(mDepositTopChannelBeans?.get(position)?.type!!)
            }
        })

        initClick()
        initUsdtAdapter()
        // initClick has already registered an item click that reads usdtAddressList, but it only
        // reads the list when tapped, so creating it after initClick is enough.
        usdtAddressList = arrayListOf()
        // Starts the loading chain: the depositTypeData callback below builds the tiles and then
        // requests the channel data and the bank items.
        mPresenter.depositTypeOpen()

        // The address history is replaced as a whole on success. An error leaves the previous
        // entries in place.
        mPresenter?.getUsdtAddressStateData?.observe(this, object : BaseCallBack<UsdtAddressBean>() {
            override fun onSuccess(t: UsdtAddressBean?) {
                if (t != null) {
                    usdtAddressList?.clear()
                    usdtAddressList?.addAll(t.data)
                }
            }

            override fun onError(throwable: Throwable?) {
            }
        })

        mPresenter.depositTypeData.observe(this, object : BaseCallBack<DepositTypeOpenBean>() {
            override fun onSuccess(t: DepositTypeOpenBean?) {
                // The channel data is requested on success and on error, but the bank items are
                // requested only on success. This means the bank-item callbacks, and the loading
                // that checkIdNumState hides, depend on this request succeeding.
                mPresenter.getDepositChannel()
                mPresenter.bankItems()
                if (t != null) {
                    // The tiles are always added in this order: 1, 11, 5, 9, 7, 8, 2, 3, 4, 6, 10,
                    // 12, leaving out the types whose flag is off. For example, if only the manual
                    // and K flags are set, the grid shows tiles 3 and 12, tile 3 is checked and
                    // checkPayType(3) shows the manual layout.
                    if (t.data.isBankingPay) {
                        mDepositTopChannelBeans?.add(
                            DepositTopChannelBean(1, R.mipmap.icon_online_bank_transfer, "网银转账", "推荐", true)
                        )

                    }
                    if (t.data.isYLFastPay) {
                        mDepositTopChannelBeans?.add(
                            DepositTopChannelBean(11, R.mipmap.icon_deposit_fast_bank, "银联快捷支付", "推荐", false)
                        )
                    }
                    if (t.data.isNewPBankCard) { //银行卡转卡
                        // The field is assigned only inside this branch, so a false flag leaves it
                        // at its initial false.
                        isNewBankPay = t.data.isNewPBankCard
                        mDepositTopChannelBeans?.add(
                            DepositTopChannelBean(5, R.mipmap.icon_bank_to_bank_deposit, "银行卡转卡", "推荐", false)
                        )
                    }

                    if (t.data.isAliFastPIDPay) { //支付宝秒充
                        mDepositTopChannelBeans?.add(
                            DepositTopChannelBean(9, R.mipmap.icon_deposit_alipay_second, "支付宝秒充", "推荐", false)
                        )
                    }
                    if (t.data.isAliFastPay) { //支付宝快捷
                        mDepositTopChannelBeans?.add(
                            DepositTopChannelBean(7, R.mipmap.icon_deposit_alipay, "支付宝快捷", "推荐", false)
                        )
                    }
                    if (t.data.isWxFastPay) {//微信快捷
                        mDepositTopChannelBeans?.add(
                            DepositTopChannelBean(8, R.mipmap.icon_deposit_wechat, "微信快捷", "推荐", false)
                        )
                    }
                    if (t.data.isWXAliPay) { //微信支付宝转卡
                        mDepositTopChannelBeans?.add(
                            DepositTopChannelBean(2, R.mipmap.icon_alipay, "支付宝转银行卡", "推荐", false)
                        )
                    }
                    if (t.data.isManualPay) {
                        mDepositTopChannelBeans?.add(
                            DepositTopChannelBean(3, R.mipmap.icon_manual_store, "人工充值", "7*24", false)
                        )
                    }
                    if (t.data.isVirtualCurrency) {
                        mDepositTopChannelBeans?.add(
                            DepositTopChannelBean(4, R.mipmap.icon_option_crypto, "虚拟币加密支付", "推荐", false)
                        )
                    }
                    if (t.data.isRapidlyVirtualCurrency) {
                        mDepositTopChannelBeans?.add(
                            DepositTopChannelBean(6, R.mipmap.icon_deposit_jisu_usdt, "急速虚拟币充值", "推荐", false)
                        )
                    }
                    if (t.data.isEBPay) {
                        mDepositTopChannelBeans?.add(
                            DepositTopChannelBean(10, R.mipmap.icon_deposit_ebpay, "EBpay", "推荐", false)
                        )
                    }
                    if (t.data.isKdoutPay) {
                        mDepositTopChannelBeans?.add(
                            DepositTopChannelBean(12, R.mipmap.icon_deposit_k, "K豆钱包", "推荐", false)
                        )
                    }
                    // If no flag was set the list is empty and no tile is preselected.
                    mDepositTopChannelBeans?.firstOrNull()?.checked = true
                    // checkPayType is called with the first tile's type, so the first enabled
                    // channel's layout is shown without a tap.
                    mDepositTopChannelBeans?.firstOrNull()?.let { checkPayType(it.type!!) }
                    mDepositTopChannelAdapter?.notifyDataSetChanged()
                }
            }

            // When the deposit-type request fails, all twelve tiles are shown in the same order as
            // on success, and type 1 is selected.
            override fun onError(throwable: Throwable?) {
                mPresenter.getDepositChannel()
                mDepositTopChannelBeans?.add(
                    DepositTopChannelBean(1, R.mipmap.icon_online_bank_transfer, "网银转账", "推荐", true)
                )
                mDepositTopChannelBeans?.add(
                    DepositTopChannelBean(11, R.mipmap.icon_deposit_fast_bank, "银联快捷支付", "推荐", false)
                )
                mDepositTopChannelBeans?.add(
                    DepositTopChannelBean(5, R.mipmap.icon_bank_to_bank_deposit, "银行卡转卡", "推荐", false)

                )
                mDepositTopChannelBeans?.add(
                    DepositTopChannelBean(9, R.mipmap.icon_deposit_alipay_second, "支付宝秒充", "推荐", false)
                )
                mDepositTopChannelBeans?.add(
                    DepositTopChannelBean(7, R.mipmap.icon_deposit_alipay, "支付宝快捷", "推荐", false)
                )
                mDepositTopChannelBeans?.add(
                    DepositTopChannelBean(8, R.mipmap.icon_deposit_wechat, "微信快捷", "推荐", false)
                )
                mDepositTopChannelBeans?.add(
                    DepositTopChannelBean(2, R.mipmap.icon_alipay, "支付宝转银行卡", "推荐", false)
                )
                mDepositTopChannelBeans?.add(
                    DepositTopChannelBean(3, R.mipmap.icon_manual_store, "人工充值", "7*24", false)
                )
                mDepositTopChannelBeans?.add(
                    DepositTopChannelBean(4, R.mipmap.icon_option_crypto, "虚拟币加密支付", "推荐", false)
                )
                mDepositTopChannelBeans?.add(
                    DepositTopChannelBean(6, R.mipmap.icon_deposit_jisu_usdt, "急速虚拟币充值", "推荐", false)
                )
                mDepositTopChannelBeans?.add(
                    DepositTopChannelBean(10, R.mipmap.icon_deposit_ebpay, "EBpay", "推荐", false)
                )
                mDepositTopChannelBeans?.add(
                    DepositTopChannelBean(12, R.mipmap.icon_deposit_k, "K豆钱包", "推荐", false)
                )
                mDepositTopChannelBeans?.get(0)?.checked = true
                checkPayType(mDepositTopChannelBeans?.get(0)?.type!!)
                mDepositTopChannelAdapter?.notifyDataSetChanged()
            }
        })

        // Requests the address history shown under etAddress; the answer arrives in
        // getUsdtAddressStateData above.
        mPresenter.getUsdtAddAddress("1")
        // Handles the result of the deposit calls. On success, payType 1 and 2 open
        // DepositPayFragment with the request bean saved just before the call, so that bean must
        // be assigned before deposit or depositAction is called. Any other payType, including 11
        // and 13/14, only shows the result message.
        mPresenter.depositStateData.observe(this, object : BaseCallBack<SimpleResultBean>() {
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                if (t?.isSuc!!) {
                    if (payType == 1) {
                        /**
                         * 网银
                         */
                        val depositPayFragment = DepositPayFragment()
                        val bundle = Bundle()
                        bundle.putSerializable(
                            Constants.INTENT_DATA,
                            depositOnlineRequestBean
                        )
                        depositPayFragment.arguments = bundle
                        start(depositPayFragment)
                    } else if (payType == 2) {
                        /**
                         * 支付宝
                         */
                        val depositPayFragment = DepositPayFragment()
                        val bundle = Bundle()
                        bundle.putSerializable(
                            Constants.INTENT_DATA,
                            depositAliRequestBean
                        )
                        depositPayFragment.arguments = bundle
                        start(depositPayFragment)
                    } else {
                        showToast(t.resultMessage)
                    }
                } else {
                    showToast(t.resultMessage)
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })

        /**
         * 优惠活动 -  USDT
         */
        mPresenter?.promotionStateData?.observe(this, object : BaseCallBack<PromotionListBean>() {
            // Promotions are appended in arrival order. The selection fields store positions in
            // this list, so those positions stay valid as long as nothing is removed.
            override fun onSuccess(t: PromotionListBean?) {
                if (t != null) {
                    promotionList.addAll(t.promotions)
                }
            }

            override fun onError(throwable: Throwable?) {
            }
        })


        // The result of commitFastPayAmount. A non-null result opens FastWxAliPayFragment with
        // t.data as a parcelable under "EXTRA_FAST_PAY". A null result only hides the loading.
        mPresenter.commitFastPayAmountStateData.observe(this, object : BaseCallBack<FastAliWxDepositResponse>() {
            override fun onSuccess(t: FastAliWxDepositResponse?) {
                hideLoading()
                t?.let {
                    start(FastWxAliPayFragment().apply {
                        arguments = Bundle().apply { putParcelable("EXTRA_FAST_PAY", t.data) }
                    })
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message ?: "请求失败，请稍后再试")
            }
        })

        /**
         * 银行卡信息
         */
        mPresenter?.bankListStateData?.observe(this, object : BaseCallBack<BankItemListBean>() {
            // checkIdNum is set to the number of company banks before the requests go out. With
            // zero banks and no bank-card-to-card channel, a confirm popup is shown instead.
            // Otherwise one bankItem request is sent per bank; for example, three banks mean three
            // requests and a counter of 3 that the answers count down.
            override fun onSuccess(t: BankItemListBean?) {
                if (t != null) {
                    checkIdNum = t.companyBanks.size
                    if (checkIdNum == 0 && !isNewBankPay) {
                        XPopup.Builder(context)
                            .asConfirm(
                                getString(R.string.import_tips), getString(R.string.deposit_new_user_tips),
                                getString(R.string.determine),
                                null, null, null, true
                            )
                            .show()
                    } else {
                        for (item in t.companyBanks) {
                            mPresenter.bankItem(item.id)
                        }
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
            }
        })

        /**
         * 银行信息
         */
        mPresenter.bankItemStateData?.observe(this, object : BaseCallBack<BankItemBean>() {
            // The counter is lowered on a null answer and on an error too, so one missing bank
            // does not keep the loading on screen. A null answer is simply not added to
            // bankItemList.
            override fun onSuccess(t: BankItemBean?) {
                if (t != null) {
                    bankItemList.add(t)
                }
                checkIdNum -= 1
                checkIdNumState()
            }

            override fun onError(throwable: Throwable?) {
                checkIdNum -= 1
                checkIdNumState()
            }
        })

        // The resultMessage of the answer is opened as the page address in BaseWebFragment. This
        // is used when no customer-service address was cached.
        mPresenter?.customSupportLinkStateData?.observe(
            this,
            object : BaseCallBack<SimpleResultBean>() {
                override fun onSuccess(t: SimpleResultBean?) {
                    hideLoading()
                    if (t != null) {
                        start(BaseWebFragment.newInstance(t.resultMessage))
                    }
                }

                override fun onError(throwable: Throwable?) {
                    hideLoading()
                    showToast(throwable?.message)
                }
            })

        /**
         * 存款信息 - 银行卡转卡
         */
        mPresenter?.depositBankStateData?.observe(this, object : BaseCallBack<BankToBankNewBean>() {
            // Bank-to-bank result: on success the returned url opens in a browser, otherwise the
            // server's msg is shown. A null result only hides the loading.
            override fun onSuccess(t: BankToBankNewBean?) {
                hideLoading()
                if (t != null) {
                    if (t.isSuccess) {
                        StringUtils.openBrowser(_mActivity, t.url)
                    } else {
                        showToast(t.msg)
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })

        /**
         * 存款信息 - 支付宝秒充
         */
        mPresenter?.depositAliSecondStateData?.observe(this, object : BaseCallBack<BankToBankNewBean>() {
            // Shared by the fast bank, ebpay and second-ali submit buttons. Only while payType is
            // 9 does success open SecondAliPayFragment in the app, passing t.data and
            // secondAliAmount as text. Every other payType opens t.url in a browser.
            override fun onSuccess(t: BankToBankNewBean?) {
                hideLoading()
                if (t != null) {
                    if (t.isSuccess) {
                        if (payType == 9) {
                            val fragment = SecondAliPayFragment()
                            val bundle = Bundle()
                            bundle.putSerializable("EXTRA_SECOND_PAY", t.data)
                            bundle.putString("EXTRA_AMOUNT_PAY", "$secondAliAmount")
                            fragment.arguments = bundle
                            start(fragment)
                        } else {
                            StringUtils.openBrowser(requireActivity(), t.url)
                        }
                    } else {
                        showToast(t.msg)
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })


        // Amount flow for the crypto deposit. The amount popup uses the selected rate entry's
        // limits. Confirming stores the amount, sets payType to 4 and opens a confirm popup
        // carrying the address and promotion. That popup then sends usdtDepositAction as a wallet
        // payment or as an already-paid deposit.
        mView?.findViewById<RelativeLayout>(R.id.rlOtherMoney)?.setOnClickListener {
            val isContainChild = mView.recChannel.containChecked()

            val lowerMoney = usdtLowerMoney
            val upperMoney = usdtUpperMoney
            LogToFile.i("lower = $lowerMoney ; upper = $upperMoney")
            val amountRequirePop = DepositOtherMoneyPop(
                _mActivity,
                lowerMoney,
                upperMoney, isContainChild
            ) { amount ->
                this.amount = amount
                // payType is assigned directly rather than through checkPayType, so the visible
                // layout stays as it is.
                payType = 4

                val address = mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.text?.toString()
                // usdtPromotionId is a position in promotionList. The id sent is the promotion's
                // own id as text, or null when nothing is selected.
                val id = if (usdtPromotionId == -1) null else promotionList[usdtPromotionId].id.toString()


                showLoading()
                xDepositUsdtSurePop = XDepositUsdtSurePop(requireContext(), amount)
                if (id != null) {
                    xDepositUsdtSurePop?.setPromotionName(promotionList[usdtPromotionId].name)
                }
                xDepositUsdtSurePop?.setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        showLoading()
                        usdtDepositRetried = false
                        // A tap on a ConstraintLayout sends isWalletPay = true. Any other view
                        // sends the default, which is the already-paid path. The retry flag is
                        // cleared first so each tap allows one automatic resend.
                        if (v is ConstraintLayout) {//使用钱包
                            mPresenter.usdtDepositAction(
                                amount = amount,
                                promotionId = id,
                                fromAddress = address,
                                usdtType = mUsdtRateBean?.data?.get(usdtSelect)?.usdtType,
                                isWalletPay = true
                            )
                        } else {//己支付
                            mPresenter.usdtDepositAction(
                                amount = amount,
                                promotionId = id,
                                fromAddress = address,
                                usdtType = mUsdtRateBean?.data?.get(usdtSelect)?.usdtType
                            )
                        }
                    }
                })
                // The selected entry's enterpriseReceipt is passed in. The second lambda uploads
                // the picked file through usdtDepositUpImg, and the third loads an image into the
                // popup's popupImageView.
                xDepositUsdtSurePop?.setUrl(mUsdtRateBean?.data?.get(usdtSelect)?.enterpriseReceipt, {
                    showLoading()
                    mPresenter.usdtDepositUpImg(file = File(it))
                }, {
                    xDepositUsdtSurePop?.popupImageView?.loadImage(it)
                })
                XPopup.Builder(requireActivity())
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .isDarkTheme(false)
                    .isViewMode(true)
                    .asCustom(xDepositUsdtSurePop)
                    .show()
            }
            XPopup.Builder(_mActivity).isDestroyOnDismiss(true).asCustom(amountRequirePop).show()
        }

        // Branches on payType to pick an amount flow. Types 1 and 2 read data[payType - 1]
        // (data[0] or data[1]), 11 reads data[5], 10 reads data[10], 12 reads data[11], 7 and 5
        // read data[6], 8 reads data[7] and 9 reads data[8]. Type 3 opens ManualDepositFragment.
        // No branch handles type 4, 13 or 14, so a tap then does nothing.
        mView?.findViewById<TextView>(R.id.etOtherMoney)?.setOnClickListener {
            val isContainChild = mView.recChannel.containChecked()
            when (payType) {
                1 -> { //网银
                    when {
                        // With no channel data yet, the tap only requests it again and shows no
                        // popup, so the user has to tap once more after the data arrives.
                        mDepositChannelBean == null -> {
                            mPresenter.getDepositChannel()
                        }
                        mDepositChannelBean?.data != null -> {
                            val amountRequirePop = DepositOtherMoneyPop(
                                _mActivity,
                                mDepositChannelBean?.data!![payType - 1].lowerLimit.toString(),
                                mDepositChannelBean?.data!![payType - 1].upperLimit.toString(), isContainChild
                            ) { amount ->
                                this.amount = amount
                                val bean = mDepositChannelBean?.data!![payType - 1]
                                val id = if (usdtPromotionId == -1) null else promotionList[usdtPromotionId].id.toString()
                                // depositOnlineRequestBean is built before deposit is called
                                // because the depositStateData callback forwards it to
                                // DepositPayFragment when payType is 1. The rewardId is always
                                // "0".
                                depositOnlineRequestBean = DepositRequestBean(
                                    payType, amount, id, bankItemList,
                                    companyBankId = bean.companyBankId!!,
                                    bankId = bean.bankId!!,
                                    paymentContent = bean.paymentContent!!
                                )
                                mPresenter.deposit(
                                    amount,
                                    "0",
                                    bean.bankId!!,
                                    bean.companyBankId!!,
                                    id
                                )
                            }
                            XPopup.Builder(_mActivity).isDestroyOnDismiss(true).asCustom(amountRequirePop).show()
                        }
                        else -> {
                            mPresenter.getDepositChannel()
                        }
                    }
                }
                // The same as type 1, except the bean goes into depositAliRequestBean, which
                // depositStateData forwards when payType is 2.
                2 -> { //支付宝转银行
                    if (mDepositChannelBean == null) {
                        mPresenter.getDepositChannel()
                    } else {
                        val amountRequirePop = DepositOtherMoneyPop(
                            _mActivity,
                            mDepositChannelBean?.data!![payType - 1].lowerLimit.toString(),
                            mDepositChannelBean?.data!![payType - 1].upperLimit.toString(), isContainChild
                        ) { amount ->
                            this.amount = amount
                            val bean = mDepositChannelBean?.data!![payType - 1]
                            val id = if (usdtPromotionId == -1) null else promotionList[usdtPromotionId].id.toString()
                            depositAliRequestBean = DepositRequestBean(
                                payType, amount, id, bankItemList,
                                companyBankId = bean.companyBankId!!,
                                bankId = bean.bankId!!,
                                paymentContent = bean.paymentContent!!
                            )
                            mPresenter.deposit(
                                amount,
                                "0",
                                bean.bankId!!,
                                bean.companyBankId!!,
                                id
                            )
                        }
                        XPopup.Builder(_mActivity).isDestroyOnDismiss(true).asCustom(amountRequirePop).show()
                    }
                }
                3 -> {
                    start(ManualDepositFragment())
                }
                // The three choices map by position to the codes 3, 2 and 6, which are stored in
                // indexJISUPro and sent with a second argument of 0. The dialog in the
                // getJISUStateData callback sends the entry's rate there instead.
                6 -> {
                    XPopup.Builder(requireContext())
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .isDarkTheme(false)
                        .isViewMode(true)
                        .asCustom(
                            XSelectDialog()
                                .setList(arrayListOf(getString(R.string.manual_wechat), getString(R.string.manual_alipay), getString(R.string.manual_bank_card)))
                                .setTitle("请选择扫码类型")
                                .setYesListener(object : OnSelectDialogItemClickListener {
                                    override fun onItemClick(index: Int, content: String?) {
                                        showLoading()
                                        when (index) {
                                            0 -> {
                                                indexJISUPro = 3
                                                mPresenter.getDepositJisuQrCodeAddress(3, 0)
                                            }
                                            1 -> {
                                                indexJISUPro = 2
                                                mPresenter.getDepositJisuQrCodeAddress(2, 0)
                                            }
                                            2 -> {
                                                indexJISUPro = 6
                                                mPresenter.getDepositJisuQrCodeAddress(6, 0)
                                            }
                                        }
                                    }
                                })
                                .setLayoutManager(
                                    GridLayoutManager(
                                        requireContext(), 3
                                    )
                                )
                        )
                        .show()
                }
                10 -> {//EBpay直存渠道
                    // Without channel data there are no limits: as for type 11, it is requested again.
                    if (mDepositChannelBean?.data == null) {
                        mPresenter.getDepositChannel()
                        return@setOnClickListener
                    }
                    // Choosing position 0 or 1 sets payType to 13 or 14. Both choices use data[10]
                    // for the limits and the bank ids, and the request always sends "0" as
                    // rewardId and promotionId, whatever usdtPromotionId says.
                    XPopup.Builder(requireContext())
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .isDarkTheme(false)
                        .isViewMode(true)
                        .asCustom(
                            XSelectDialog()
                                .setList(
                                    arrayListOf(
                                        LayoutDialogItemStringBean().apply {
                                            content = "EBpay"
                                            id = 1
                                        },
                                        LayoutDialogItemStringBean().apply {
                                            content = "Dibaopay"
                                            id = 2
                                        })
                                )
                                .setTitle("请选择存款渠道")
                                .setYesListener(object : OnSelectDialogItemClickListener {
                                    override fun onItemClick(index: Int, content: String?) {
                                        // For example, the second entry (index 1) gives payType
                                        // 14. Afterwards, the btn_ebpay_deposit button sends "63"
                                        // because payType is no longer 12.
                                        payType = index + 13
                                        val amountRequirePop = DepositOtherMoneyPop(
                                            _mActivity,
                                            mDepositChannelBean?.data!![10].lowerLimit.toString(),
                                            mDepositChannelBean?.data!![10].upperLimit.toString(), isContainChild
                                        ) { amount ->
                                            showLoading()
                                            this@DepositFragment.amount = amount
                                            val bean = mDepositChannelBean?.data!![10]
                                            val id = if (usdtPromotionId == -1) null else promotionList[usdtPromotionId].id.toString()
                                            depositOnlineRequestBean = DepositRequestBean(
                                                payType,
                                                amount,
                                                id,
                                                bankItemList,
                                                companyBankId = bean.companyBankId!!,
                                                bankId = bean.bankId!!,
                                                paymentContent = bean.paymentContent!!
                                            )
                                            mPresenter.deposit(
                                                money = amount,
                                                rewardId = "0",
                                                bankId = bean.bankId!!,
                                                companyBankId = bean.companyBankId,
                                                promotionId = "0"
                                            )
                                        }
                                        XPopup.Builder(_mActivity).isDestroyOnDismiss(true).asCustom(amountRequirePop).show()
                                    }
                                })
                                .setLayoutManager(
                                    LinearLayoutManager(
                                        requireContext(), LinearLayoutManager.VERTICAL, false
                                    )
                                )
                        )
                        .show()
                }
                12 -> {//K豆钱包直存渠道
                    // Without channel data there are no limits: as for type 11, it is requested again.
                    if (mDepositChannelBean?.data == null) {
                        mPresenter.getDepositChannel()
                        return@setOnClickListener
                    }
                    // Uses data[11]. As in the type 10 and 11 flows, the deposit is sent with
                    // rewardId and promotionId "0", while the id from usdtPromotionId goes only
                    // into the saved request bean.
                    val amountRequirePop = DepositOtherMoneyPop(
                        _mActivity,
                        mDepositChannelBean?.data!![11].lowerLimit.toString(),
                        mDepositChannelBean?.data!![11].upperLimit.toString(), isContainChild
                    ) { amount ->
                        showLoading()
                        this@DepositFragment.amount = amount
                        val bean = mDepositChannelBean?.data!![11]
                        val id = if (usdtPromotionId == -1) null else promotionList[usdtPromotionId].id.toString()
                        depositOnlineRequestBean = DepositRequestBean(
                            payType,
                            amount,
                            id,
                            bankItemList,
                            companyBankId = bean.companyBankId!!,
                            bankId = bean.bankId!!,
                            paymentContent = bean.paymentContent!!
                        )
                        mPresenter.deposit(
                            money = amount,
                            rewardId = "0",
                            bankId = bean.bankId!!,
                            companyBankId = bean.companyBankId,
                            promotionId = "0"
                        )
                    }
                    XPopup.Builder(_mActivity).isDestroyOnDismiss(true).asCustom(amountRequirePop).show()
                }
                // Types 7 and 5 both show AliFastPayAmountFragment with the rechargeTypes of
                // data[6], keeping only entries whose isShow is true. If rechargeTypes is null,
                // nothing is shown.
                7, 5 -> { //支付宝快捷
                    LogToFile.d("支付宝快捷 amountList => ${mDepositChannelBean?.data?.get(6)}")
                    mDepositChannelBean?.data?.get(6)?.rechargeTypes?.let { types ->
                        AliFastPayAmountFragment().apply {
                            arguments = bundleOf("EXTRA_AMOUNT_LIST" to types.filter { it.isShow })
                        }.show(childFragmentManager, CashWithdrawFragment::class.java.simpleName)
                    }
                }
                // Shows the rechargeTypes of data[8] whose isShow is true in
                // AliSecondPayAmountFragment. The dialog tag reuses CashWithdrawFragment's simple
                // name.
                9 -> {
                    LogToFile.d("支付宝秒充 amountList => ${mDepositChannelBean?.data?.get(8)}")
                    mDepositChannelBean?.data?.get(8)?.rechargeTypes?.let { types ->
                        AliSecondPayAmountFragment().apply {
                            arguments = bundleOf("EXTRA_AMOUNT_LIST" to types.filter { it.isShow })
                        }.show(childFragmentManager, CashWithdrawFragment::class.java.simpleName)
                    }
                }
                // Shows the rechargeTypes of data[7] whose isShow is true in
                // WxFastPayAmountFragment.
                8 -> { //微信快捷
                    LogToFile.d("微信快捷 amountList => ${mDepositChannelBean?.data?.get(7)}")
                    mDepositChannelBean?.data?.get(7)?.rechargeTypes?.let { types ->
                        WxFastPayAmountFragment().apply {
                            arguments = bundleOf("EXTRA_AMOUNT_LIST" to types.filter { it.isShow })
                        }.show(childFragmentManager, CashWithdrawFragment::class.java.simpleName)
                    }
                }
                11 -> {
                    if (mDepositChannelBean?.data == null) {
                        mPresenter.getDepositChannel()
                        return@setOnClickListener
                    }
                    // Limits and bank ids come from data[5]. The request bean is saved as
                    // depositOnlineRequestBean, but depositStateData only forwards it for payType
                    // 1, so this flow ends with the result toast.
                    val amountRequirePop = DepositOtherMoneyPop(
                        _mActivity,
                        mDepositChannelBean?.data!![5].lowerLimit.toString(),
                        mDepositChannelBean?.data!![5].upperLimit.toString(), isContainChild
                    ) { amount ->
                        showLoading()
                        this@DepositFragment.amount = amount
                        val bean = mDepositChannelBean?.data!![5]
                        val id = if (usdtPromotionId == -1) null else promotionList[usdtPromotionId].id.toString()
                        depositOnlineRequestBean = DepositRequestBean(
                            payType,
                            amount,
                            id,
                            bankItemList,
                            companyBankId = bean.companyBankId!!,
                            bankId = bean.bankId!!,
                            paymentContent = bean.paymentContent!!
                        )
                        mPresenter.deposit(
                            money = amount,
                            rewardId = "0",
                            bankId = bean.bankId!!,
                            companyBankId = bean.companyBankId,
                            promotionId = "0"
                        )
                    }
                    XPopup.Builder(_mActivity).isDestroyOnDismiss(true).asCustom(amountRequirePop).show()
                }
            }
        }
        /**
         * 存款渠道
         */
        mPresenter?.depositChannelStateData?.observe(this, object : BaseCallBack<DepositChannelBean>() {
            // A null answer or an error keeps the channel data already held, so the handlers above
            // continue with the older data, if any.
            override fun onSuccess(t: DepositChannelBean?) {
                if (t != null) {
                    mDepositChannelBean = t
                }
            }

            override fun onError(throwable: Throwable?) {
            }
        })

        // The first rate entry is selected each time rates arrive: usdtSelect goes to 0, the
        // limits and the etOtherMoney hint take data[0]'s values, and the list is handed to the
        // adapter. An empty list leaves all of this unchanged.
        mPresenter?.usdtStateData?.observe(this, object : BaseCallBack<UsdtRateBean>() {
            override fun onSuccess(t: UsdtRateBean?) {
                if (t != null) {
                    mUsdtRateBean = t
                    if (!ListUtil.isEmpty(t.data)) {
                        usdtSelect = 0
                        t.data[0].isSelect = true
                        maxPay = t.data[0].upperLimit.toString()
                        minPay = t.data[0].lowerLimit.toString()
                        mView?.findViewById<TextView>(R.id.etOtherMoney)?.hint = _mActivity.resources.getString(
                            R.string.wallet_other_money_hint,
                            t.data[0].lowerLimit.toString(), t.data[0].upperLimit.toString()
                        )
                        depositUsdtAdapter?.setList(t.data)
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                showToast(throwable?.message)
            }
        })

        mPresenter?.usdtResStateData?.observe(this, object : BaseCallBack<SimpleResultBean>() {
            // Only a failed result is handled; success just hides the loading. A DepositResponse
            // failure that contains the "already exists" text is resent once. An empty address
            // stops before the resend, and the retry flag stays true until the next tap.
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                if (!t?.isSuc!!) {
                    if (t is DepositResponse) {
                        // A server message containing "already exists" is taken to mean the
                        // address is already registered, so the deposit is resent once with the
                        // same amount and address; an empty address stops the retry.
                        if ((t.errorMessage ?: "").contains("已存在") && !usdtDepositRetried) {
                            usdtDepositRetried = true
                            val address = mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.text?.toString()
                            val id = if (usdtPromotionId == -1) null else promotionList[usdtPromotionId].id.toString()
                            if (TextUtils.isEmpty(address)) return
                            mPresenter.usdtDepositAction(
                                amount = amount,
                                promotionId = id,
                                fromAddress = address,
                                usdtType = mUsdtRateBean?.data?.get(usdtSelect)?.usdtType
                            )
                        } else {
                            showToast(t.errorMessage)
                        }
                    } else {
                        showToast(t.errorMessage)
                    }
                }

            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })

        mPresenter?.addUsdtAddressStateData?.observe(this, object : BaseCallBack<SimpleResultBean>() {
            // After the address is saved, the history is requested again and the deposit is sent
            // with the last confirmed amount and the selected usdtType. The retry flag is cleared
            // first so that deposit can still retry once.
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                if (t?.isSuc!!) {
                    usdtDepositRetried = false
                    mPresenter?.getUsdtAddAddress("1")
                    val address = mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.text?.toString()
                    val id = if (usdtPromotionId == -1) null else promotionList[usdtPromotionId].id.toString()
                    if (TextUtils.isEmpty(address)) return
                    mPresenter.usdtDepositAction(
                        amount = amount,
                        promotionId = id,
                        fromAddress = address,
                        usdtType = mUsdtRateBean?.data?.get(usdtSelect)?.usdtType
                    )
                } else {
                    showToast(t?.errorMessage)
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })

        mPresenter?.usdtPayedStateData?.observe(this, object : BaseCallBack<SimpleResultBean>() {
            // Marks the open confirm popup as paid. If no popup has been created, the safe call
            // does nothing.
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                xDepositUsdtSurePop?.setPayed()
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })


        //极速充值  USDT
        mPresenter?.getJISUStateData?.observe(this, object : BaseCallBack<DepositJisuUSDTBean>() {

            override fun onSuccess(t: DepositJisuUSDTBean?) {
                if (t != null && !t.data.isNullOrEmpty()) {
                    // Only the first entry is used; its rate is passed to every QR-code request
                    // from this dialog, and an empty data list shows the amount error instead.
                    val type = t.data[0].rate
                    mJiSuDataBean = t.data[0]

                    // The same three-choice dialog as the type 6 branch, except that the first
                    // entry's rate is sent with the chosen code instead of 0.
                    XPopup.Builder(requireContext())
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .isDarkTheme(false)
                        .isViewMode(true)
                        .asCustom(
                            XSelectDialog()
                                .setList(arrayListOf(getString(R.string.manual_wechat), getString(R.string.manual_alipay), getString(R.string.manual_bank_card)))
                                .setTitle("请选择扫码类型")
                                .setYesListener(object : OnSelectDialogItemClickListener {
                                    override fun onItemClick(index: Int, content: String?) {
                                        showLoading()
                                        when (index) {
                                            0 -> {
                                                indexJISUPro = 3
                                                mPresenter.getDepositJisuQrCodeAddress(3, type)
                                            }
                                            1 -> {
                                                indexJISUPro = 2
                                                mPresenter.getDepositJisuQrCodeAddress(2, type)
                                            }
                                            2 -> {
                                                indexJISUPro = 6
                                                mPresenter.getDepositJisuQrCodeAddress(6, type)
                                            }
                                        }
                                    }
                                })
                                .setLayoutManager(
                                    GridLayoutManager(
                                        requireContext(), 3
                                    )
                                )
                        )
                        .show()
                } else {
                    showToast(getString(R.string.deposit_amount_error))
                }
            }

            override fun onError(throwable: Throwable?) {
            }
        })

        /**
         * 支付宝秒充
         */
        mPresenter?.aliSecondSelectableAmountStateData?.observe(this, object : BaseCallBack<AliPayAmountListBean>() {
            // The request goes out at the end of initView, so a non-empty list opens this popup as
            // soon as it arrives, not on a tap. Confirming sets payType to 9 and uses
            // companyBanks[9 - 1], that is index 8, and stores the amount for the
            // SecondAliPayFragment that the second-ali result opens.
            override fun onSuccess(t: AliPayAmountListBean?) {
                hideLoading()
                val amount = t?.amount ?: emptyList()
                if (amount.isEmpty()) {
                    showToast("金额列表为空")
                    return
                }
                XPopup.Builder(_mActivity)
                    .isDestroyOnDismiss(true)
                    .asCustom(
                        DepositOtherMoneyPop(
                            _mActivity,
                            mDepositChannelBean?.data!![8].lowerLimit.toString(),
                            mDepositChannelBean?.data!![8].upperLimit.toString(),
                            true,
                            preS = "",
                            sufS = "",
                            amountList = arrayListOf(DepositOtherMoneyPop.AmountItem(selectable = amount))
                        ) { paymentAmount ->
                            payType = 9
                            LogToFile.d("支付宝秒充 => 充值金额：$paymentAmount，通道：$payType")
                            val companyBank = mDepositChannelBean!!.companyBanks[payType - 1]
                            secondAliAmount = paymentAmount.toInt()
                            showLoading()
                            mPresenter.second(companyBank.companyBankId, companyBank.bankId, paymentAmount.toDouble())
                        }
                    )
                    .show()
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                throwable?.message?.let { showToast(it) } ?: showToast("请求失败，请稍后再试")
            }
        })

        /**
         * 支付宝快捷
         */
        mPresenter?.aliFastSelectableAmountStateData?.observe(this, object : BaseCallBack<AliPayAmountListBean>() {
            // Confirming sets payType to 7 and uses companyBanks[6]. It calls the two-argument
            // commitFastPayAmount with the amount and that bank's companyBankId, and leaves the
            // amount field unchanged.
            override fun onSuccess(t: AliPayAmountListBean?) {
                hideLoading()
                val amount = t?.amount ?: emptyList()
                if (amount.isEmpty()) {
                    showToast("金额列表为空")
                    return
                }
                XPopup.Builder(_mActivity)
                    .isDestroyOnDismiss(true)
                    .asCustom(
                        DepositOtherMoneyPop(
                            _mActivity,
                            mDepositChannelBean?.data!![6].lowerLimit.toString(),
                            mDepositChannelBean?.data!![6].upperLimit.toString(),
                            true,
                            preS = "",
                            sufS = "",
                            amountList = arrayListOf(DepositOtherMoneyPop.AmountItem(selectable = amount))
                        ) { paymentAmount ->
                            payType = 7
                            LogToFile.d("支付宝快捷 => 充值金额：$paymentAmount，通道：$payType")
                            val companyBank = mDepositChannelBean!!.companyBanks[payType - 1]
                            showLoading()
                            mPresenter.commitFastPayAmount(paymentAmount.toDouble(), companyBank.companyBankId)
                        }
                    )
                    .show()
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                throwable?.message?.let { showToast(it) } ?: showToast("请求失败，请稍后再试")
            }
        })

        /**
         * 微信快捷
         */
        mPresenter?.wxFastSelectableAmountStateData?.observe(this, object : BaseCallBack<AliPayAmountListBean>() {
            // Confirming sets payType to 8 and uses companyBanks[7]. Unlike the type 7 popup, it
            // also stores the amount in this.amount before calling commitFastPayAmount.
            override fun onSuccess(t: AliPayAmountListBean?) {
                hideLoading()
                val amount = t?.amount ?: emptyList()
                if (amount.isEmpty()) {
                    showToast("金额列表为空")
                    return
                }
                XPopup.Builder(_mActivity)
                    .isDestroyOnDismiss(true)
                    .asCustom(
                        DepositOtherMoneyPop(
                            _mActivity,
                            mDepositChannelBean?.data!![7].lowerLimit.toString(),
                            mDepositChannelBean?.data!![7].upperLimit.toString(),
                            true,
                            preS = "",
                            sufS = "",
                            amountList = arrayListOf(DepositOtherMoneyPop.AmountItem(selectable = amount))
                        ) { paymentAmount ->
                            payType = 8
                            LogToFile.d("微信快捷 => 充值金额：$paymentAmount，通道：$payType")
                            val companyBank = mDepositChannelBean!!.companyBanks[payType - 1]
                            this@DepositFragment.amount = paymentAmount
                            showLoading()
                            mPresenter.commitFastPayAmount(paymentAmount.toDouble(), companyBank.companyBankId)
                        }
                    )
                    .show()
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                throwable?.message?.let { showToast(it) } ?: showToast("请求失败，请稍后再试")
            }
        })

        /**
         * 极速充值 - 添加地址
         */
        mPresenter?.getJISUAddStateData?.observe(this, object : BaseCallBack<DepositJISUAddressBean>() {

            // Opens DepositJisuQrCodeFragment with the saved JISU entry, the returned address data
            // and the code or position in indexJISUPro. If no JISU entry has been saved, the
            // answer is ignored apart from hiding the loading.
            override fun onSuccess(t: DepositJISUAddressBean?) {
                hideLoading()
                if (mJiSuDataBean != null) {
                    start(DepositJisuQrCodeFragment.newInstance(mJiSuDataBean!!, t?.data!!, indexJISUPro))
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                if (throwable != null) {
                    showToast(throwable.message)
                }
            }
        })

        /**
         * 优惠活动
         */
        mPresenter.promotionItems()
        // These requests go out after every callback is registered. Their answers fill the
        // promotion list, the rate entries and the JISU entry, and open the three
        // selectable-amount popups.
        mPresenter.getUsdtExchangeRate()
        mPresenter.getDepositJisuUsdt()
        mPresenter.getWxFastPaySelectableAmount()
        mPresenter.getAliFastPaySelectableAmount()
        mPresenter.getAliSecondPaySelectableAmount()
    }

    /**
     * 选择支付协议后，按协议的链获取充值地址
     */
    fun onClickIndex(index: Int, pros: List<DepositJisuUSDTBean.DataBean.CurrencyProtocolListBean>) {
        // The tapped position is stored as indexJISUPro and also picks the protocol whose
        // currencyChain is sent, so index must be a valid position in pros.
        indexJISUPro = index
        showLoading()
        mPresenter.getJISUAddress(pros[index].currencyChain)
    }

    private fun initUsdtAdapter() {

        // This runs before any rates arrive, so the adapter usually starts with null data and is
        // filled later by setList in the usdtStateData callback.
        depositUsdtAdapter = DepositUsdtAdapter(R.layout.item_deposit_usdt, mUsdtRateBean?.data)
        mView?.findViewById<NoScrollRecyclerView>(R.id.recUsdt)?.layoutManager = LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
        mView?.findViewById<NoScrollRecyclerView>(R.id.recUsdt)?.adapter = depositUsdtAdapter
        depositUsdtAdapter?.setOnItemChildClickListener(object : XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Only a tap on ivSelectBg changes the selection. Every entry is cleared, the
                // tapped one is marked, and usdtSelect, minPay, maxPay and the amount hint follow
                // it. For example, tapping position 1 makes data[1]'s limits the ones used by the
                // crypto amount popup.
                if (view.id == R.id.ivSelectBg) {
                    mUsdtRateBean?.data?.forEach {
                       it.select = false
                    }
                    usdtSelect = position
                    mUsdtRateBean?.data!![position]?.select = true
                    maxPay = mUsdtRateBean?.data!![position].upperLimit.toString()
                    minPay = mUsdtRateBean?.data!![position].lowerLimit.toString()
                    mView?.findViewById<TextView>(R.id.etOtherMoney)?.hint = _mActivity.resources.getString(R.string.wallet_other_money_hint,mUsdtRateBean?.data!![position].lowerLimit.toString(),mUsdtRateBean?.data!![position].upperLimit.toString())

                    // The address hint changes only for these two usdtType values. Any other type
                    // keeps the previous hint.
                    if (mUsdtRateBean?.data!![position].usdtType.equals("TRC20")){
                        mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.hint = "地址应以T开头，建议使用粘贴操作"
                    }else if (mUsdtRateBean?.data!![position].usdtType.equals("ERC20")){
                        mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.hint = "地址应以0开头，建议使用粘贴操作"
                    }
                    depositUsdtAdapter?.notifyDataSetChanged()
                }
            }
        })

    }

    /**
     * 用外部应用打开链接
     */
    fun goOutWeb(url: String) {
        // Hands the url to any app that handles ACTION_VIEW. On Android, startActivity throws
        // ActivityNotFoundException when no app can handle the intent.
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val content_url = Uri.parse(url)
        intent.data = content_url
        startActivity(intent)
    }

    // Shows the layout of the chosen deposit channel and hides the others
    private fun checkPayType(type:Int){
        // When the type equals the current payType, nothing changes. Otherwise payType is stored
        // first and then exactly one of the eleven layouts is made visible. Types 10 and 12 share
        // layout_ebpay. A value with no branch, such as 13, updates payType but leaves the layouts
        // as they were.
        if (type!=payType){
            payType = type
            when(type){
                1 ->{
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_online_bank).visibility = View.VISIBLE
                    mView.findViewById<ConstraintLayout>(R.id.layout_pay_alipay).visibility = View.GONE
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
                    mView.findViewById<LinearLayout>(R.id.layout_second_ali).visibility = View.VISIBLE
                    mView.findViewById<LinearLayout>(R.id.layout_fast_bank).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_ebpay).visibility = View.GONE
                }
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
                    mView.findViewById<LinearLayout>(R.id.layout_fast_bank).visibility = View.VISIBLE
                    mView.findViewById<LinearLayout>(R.id.layout_ebpay).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Wires the static controls of every channel layout once. It runs before any data arrives, so
     * handlers read fields such as bankItemList and promotionList only when clicked.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initClick() {

        xDepositUsdtAddressAdapter = XDepositUsdtAddressAdapter(R.layout.item_xpop_usdt_adress)
        mView?.findViewById<RecyclerView>(R.id.recUsdtAddress)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mView?.findViewById<RecyclerView>(R.id.recUsdtAddress)?.adapter = xDepositUsdtAddressAdapter
        mView?.findViewById<RecyclerView>(R.id.recUsdtAddress)?.setHasFixedSize(false)

        // Hiding the address history when the keyboard is dismissed with back, or with the done
        // action, keeps the panel from staying over the form.
        mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.setBackListener(object :HideListenerEditText.BackListener{
            override fun back() {
                mView?.findViewById<ConstraintLayout>(R.id.clAddressHistory)?.visibility = View.GONE

            }
        })
        mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returning false for the done action lets the default handling go on after the
                // panel is hidden. Returning true for every other action consumes it.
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
                // The tapped position is read from usdtAddressList, so the adapter rows must be in
                // the same order as that list.
                mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.setText(usdtAddressList?.get(position)?.usdtAddress)
            }

        })
        mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.onFocusChangeListener = AddressFocusListener(this)
        mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.setOnClickListener (AddressClickListener(this))


        // These fixed selectors switch the layout directly through checkPayType, the same way a
        // tile tap does.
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

        mView!!.findViewById<ConstraintLayout>(R.id.layout_select_bank_card)
            .setOnClickListener (DepositChannelClickListener(this))

        mView!!.findViewById<ConstraintLayout>(R.id.layout_discount_application)
            .setOnClickListener (DepositDiscountClickListener(this))

        mView!!.findViewById<ConstraintLayout>(R.id.layout_usdt_discount_application)
            .setOnClickListener (UsdtDiscountClickListener(this))

        mView!!.findViewById<AppCompatButton>(R.id.btn_online_bank_deposit)
            .setOnClickListener (object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // Submission happens only after checkPayOnlineBank has checked the selected
                    // bank, the amount range and the holder name. The bank's name, number and
                    // holder are copied into depositOnlineRequestBean before the call because
                    // DepositPayFragment receives that bean when the deposit succeeds.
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
                    // With no promotion selected, an empty string is sent here. The type 2 button
                    // below sends null in the same case.
                    val promotionId =
                        if (selPromotionOnline == -1)""
                        else promotionList[selPromotionOnline].id.toString()
                    val remarks =
                        mView?.findViewById<AppCompatEditText>(R.id.ed_remarks)!!
                            .text
                            .toString()
                    val playerInfo = UserCache.getPlayerInfoBean()
                    val bank = bankItemList[selBankIndexOnline]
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
                    // The name is trimmed before the empty check, so a name of only spaces is
                    // rejected. The amount is parsed and passed through formatNoPointMoney before
                    // it is sent, together with "61" and the promotion id, which is empty when
                    // none is selected.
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
                    val promotionId1 = if (bankProId == -1) "" else promotionList[bankProId].id.toString()
                    showLoading()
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

                override fun afterTextChanged(s: Editable?) {
                    // The placeholder text view is shown only while the amount field is empty and
                    // hidden once anything is typed. The two watchers below work the same way for
                    // the bank and type 2 amount fields.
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

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    mView!!.findViewById<FitWidthNormalTextView>(R.id.tvAlipayDepositMoney).setVisibility(View.VISIBLE)
                } else {
                    mView!!.findViewById<FitWidthNormalTextView>(R.id.tvAlipayDepositMoney).setVisibility(View.GONE)
                }
            }
        })

        mView!!.findViewById<ConstraintLayout>(R.id.layout_alipay_select_bank_card)
            .setOnClickListener (AlipayBankClickListener(this))

        mView!!.findViewById<ConstraintLayout>(R.id.layout_alipay_discount_application)
            .setOnClickListener (AlipayDiscountClickListener(this))

        mView!!.findViewById<ConstraintLayout>(R.id.layout_discount_application_bank)
            .setOnClickListener (BankDiscountClickListener(this))

        // Each of these DepositItemView callbacks opens the promotion picker whose choice is
        // stored in that channel's own position field.
        mView!!.findViewById<DepositItemView>(R.id.fast_bank_discount)
            .setCallback { selPromotionFromFastBank() }

        mView!!.findViewById<DepositItemView>(R.id.ebpay_discount)
            .setCallback { selPromotionFromEBpay() }

        mView!!.findViewById<DepositItemView>(R.id.second_ali_discount)
            .setCallback { selPromotionFromSecond() }

        mView!!.findViewById<ConstraintLayout>(R.id.layout_discount_fast_ali)
            .setOnClickListener (FastAliDiscountClickListener(this))

        mView!!.findViewById<ConstraintLayout>(R.id.layout_discount_fast_wx)
            .setOnClickListener (SecondDiscountClickListener(this))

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
                    val bankId = bank.id
                    // Unlike the type 1 button, null is sent when no promotion is selected, and
                    // the remark is "" in the saved bean but null in the request.
                    val promotionId: String? =
                        if (selPromotionAlipay == -1)null
                        else promotionList[selPromotionAlipay].id.toString()
                    val playerInfo = UserCache.getPlayerInfoBean()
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
                    // The address is saved first through setDepositUsdtAddress with the selected
                    // entry's usdtType, and the deposit follows in addUsdtAddressStateData. With
                    // no rates loaded, usdtType is null.
                    if (!TextUtils.isEmpty(address)) {
                        showLoading()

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
                    // A cached customer-service address opens directly. If none is cached, the
                    // link is requested and the customSupportLinkStateData callback opens it.
                    val customerUrl = MMKVUtil.getInstance().getString(Constants.CUSTOM_SERVICE)
                    if (TextUtils.isEmpty(customerUrl)) {
                        showLoading()
                        mPresenter.onlineCustomSupportLink()
                    } else {
                        start(BaseWebFragment.newInstance(customerUrl))
                    }
                }
            })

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
                    val promotionId: String? =
                        if (selPromotionManual == -1)
                            null
                        else promotionList[selPromotionManual].id.toString()
                    val playerInfo = UserCache.getPlayerInfoBean()
                    showLoading()
                    // The selected option ids are sent as they are. For example, choosing the
                    // second deposit type sends depositType 6 and companyBankId "31", because
                    // selDepositTypeFromManual also sets the bank by the same position.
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
                    val promotionId = if (fastBankProPosition == -1) null else promotionList[fastBankProPosition].id.toString()
                    showLoading()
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
                    // The layout holding this button is shown for types 10 and 12. Type 12 sends
                    // "65", and every other payType, including 13 or 14 left over from the type 10
                    // popup, sends "63".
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
                    // The whole amount is stored in secondAliAmount because the
                    // depositAliSecondStateData callback passes it to SecondAliPayFragment when
                    // payType is 9. The channel value sent is "62".
                    secondAliAmount = StringUtils.formatNoPointMoney(mView!!.findViewById<EditText>(R.id.et_deposit_ali_second).text.toString().toDouble()).toInt()
                    mPresenter.depositAliSecond("3", ownerName, secondAliAmount.toString(), "62", promotionId)
                }
            })

        mView!!.findViewById<AppCompatButton>(R.id.btn_fast_wx_deposit)
            .setOnClickListener (object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // A missing selection stops with a toast. Otherwise the amount and id fall
                    // back to 0 and "" if null, "wx" marks the channel, and the promotion id is ""
                    // when none is picked.
                    if (fastWxAmount == null) {
                        showToast("请选择存款金额")
                        return
                    }
                    val promotionId = if (fastWxProId == -1) "" else promotionList[fastWxProId].id.toString()
                    showLoading()
                    mPresenter.commitFastPayAmount(fastWxAmount?.amount ?: 0, "wx", promotionId, wxFastNo, fastWxAmount?.id ?: "")
                }
            })

        mView!!.findViewById<AppCompatButton>(R.id.btn_fast_ali_deposit)
            .setOnClickListener (object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // The same as the fast wx button, but with the "ali" tag, the fast-ali amount,
                    // fastAliProId and aliFastNo.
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

    /**
     * 选择银行列表--手动存款
     */
    private fun selBankFromManual() {
        // The option names are copied into a String array for the list popup. The tapped position
        // then selects the OptionBean, and only its id is kept.
        val listString = Array(bankOptionManualList.size) { "" }
        for (i in listString.indices) {
            listString[i] = bankOptionManualList[i].optionName
        }

        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCenterList(getString(R.string.common_choose_can_choose), listString) { position,
                                                                                      text ->
                val optionBean = bankOptionManualList[position]
                selBankIdManual = optionBean.id
                mView.findViewById<DepositItemView>(R.id.sel_item_bank_name).setSelectItemName(text)
            }
            .show()
    }

    /**
     * 选择存款类型--手动存款
     */
    private fun selDepositTypeFromManual() {
        // Picking a type also sets selBankIdManual from bankOptionManualList at the same position.
        // This overrides any earlier bank pick, so choosing position 1 gives type 6 and bank 31.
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

    /**
     * Opens the promotion picker over promotionList and stores the chosen position in
     * fastBankProPosition, which the fast bank submit turns into a promotion id. The next two
     * pickers do the same for the ebpay and second-ali positions.
     */
    private fun selPromotionFromFastBank() {
        val  popupView=XDepositDiscountPopup(_mActivity, promotionList)
        popupView.setOnItemBankListener( object : XDepositDiscountPopup.OnItemDiscountListener{
            override fun itemDiscount(position: Int, discount: PromotionBean) {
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
        // Stores the chosen position in selPromotionManual, which btn_manual_store_deposit turns
        // into the promotion id or null.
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



    /**
     * Checks in this order: selected bank, non-empty amount, range, holder name. Commas are
     * stripped from the limits first, so a minimum of "1,000" becomes 1000 and an amount of "500"
     * is refused, with a toast that shows the limits as received.
     */
    private fun checkPayOnlineBank(): Boolean {
        if (selBankIndexOnline== -1) {
            showToast(getString(R.string.select_company_bank_card))
            return false
        }
        val bean= bankItemList[selBankIndexOnline]
        val money=mView.ed_deposit_money.text.toString()
        if (TextUtils.isEmpty(money)) {
            showToast(getString(R.string.deposit_money_tips))
            return false
        }
        LogUtil.e(money)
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

    /**
     * Only checks that the amount is not empty. The name is checked by the button handler itself.
     */
    private fun checkPayBank(): Boolean {
        if (TextUtils.isEmpty(mView.ed_deposit_money_bank.text.toString())) {
            showToast(getString(R.string.deposit_money_tips))
            return false
        }
        return true
    }

    /**
     * Checks the selected bank, a non-empty amount and the holder name, with no range check
     * against the bank's limits.
     */
    private fun checkPayAlipay(): Boolean {
        if (selBankIndexAlipay== -1) {
            showToast(getString(R.string.select_company_bank_card))
            return false
        }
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

    /**
     * With no deposit type chosen, this returns false without a toast, so the tap does nothing
     * visible.
     */
    private fun checkPayManual(): Boolean {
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
        // Called after every bank-item answer. For example, with two banks the first answer leaves
        // 1 and the loading stays, and the second brings it to 0 and hides it. Using <= rather
        // than == also hides the loading if the count goes below zero.
        if(checkIdNum<=0){
            hideLoading()
        }
    }
}
