package com.allelio.gosport.ui.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.adapter.DepositUsdtAdapter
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
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.bean.UsdtAddressBean
import com.allelio.gosport.bean.UsdtRateBean
import com.allelio.gosport.bean.wallet.DepositTopChannelBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.dialog.XDepositUsdtSurePop
import com.allelio.gosport.presenter.mine.CapitalSubsidiaryPresenter
import com.allelio.gosport.ui.wallet.DepositPayFragment
import com.allelio.gosport.view.HideListenerEditText
import com.allelio.library.clickListener.XSingleItemClickListener
import com.allelio.library.utils.DisplayMetricsUtil
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils
import com.allelio.library.view.GridSpaceItemDecoration
import kotlinx.android.synthetic.main.fragment_deposit.view.*
import java.io.File
import java.util.ArrayList

class DepositFragment : BaseFragment<CapitalSubsidiaryPresenter.DepositPresenter>() {
    /**
     * 存款通道
     */
    private var mDepositTopChannelBeans: ArrayList<DepositTopChannelBean>? = null
    private var mDepositTopChannelAdapter: DepositChannelAdapter? = null
    private var depositUsdtAdapter: DepositUsdtAdapter? = null

    var mDepositChannelBean: DepositChannelBean? = null
    var mUsdtRateBean: UsdtRateBean? = null
    var usdtAddressList: ArrayList<UsdtAddressBean.DataBean>? = null
    var mJiSuDataBean: DepositJisuUSDTBean.DataBean? = null

    private val promotionList: ArrayList<PromotionBean> = arrayListOf()
    private val bankItemList: ArrayList<BankItemBean> = arrayListOf()
    private var checkIdNum = 0
    private var isNewBankPay = false

    companion object


    override fun getLayoutId(): Int {
        return R.layout.fragment_deposit
    }

    override fun initViewModel(): Boolean {
        return true
    }

    var xDepositUsdtSurePop: XDepositUsdtSurePop? = null

    private var depositOnlineRequestBean: DepositRequestBean? = null
    private var depositAliRequestBean: DepositRequestBean? = null

    /**
     * 存款类型
     */
    private var payType = -1

    private var usdtSelect = 0

    private var maxPay = ""
    private var minPay = ""
    private var amount = "" //存款金额
    private var usdtPromotionId = -1 //USDT优惠id

    private var indexJISUPro = -1
    private var secondAliAmount: Int? = null

    override fun initView() {//存款初始化
        mDepositTopChannelBeans = ArrayList()
        mView.recChannel.layoutManager = GridLayoutManager(_mActivity, 3)
        mView.recChannel.addItemDecoration(
            GridSpaceItemDecoration(
                3,
                DisplayMetricsUtil.dip2px(_mActivity, 8f),
                DisplayMetricsUtil.dip2px(_mActivity, 8f)
            )
        )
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
                // Clears all checks first so exactly one tile is checked after the tap.
                for (index in 0 until mDepositTopChannelBeans?.size!!) {
                    mDepositTopChannelBeans?.get(index)?.checked = false
                }
                mDepositTopChannelBeans?.get(position)?.checked = true
                mDepositTopChannelAdapter?.notifyDataSetChanged()
                // The tile's type drives payType and thus which branch the amount field runs.
                checkPayType(mDepositTopChannelBeans?.get(position)?.type!!)
            }
        })

        initClick()
        initUsdtAdapter()
        usdtAddressList = arrayListOf()
        mPresenter.depositTypeOpen()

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
                // The channel limits and bank list are requested only after the open-type answer
                // arrives, in both the success and the error path.
                mPresenter.getDepositChannel()
                mPresenter.bankItems()
                if (t != null) {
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
                        // Remembered so the bank list observer can skip the new-user prompt when
                        // card-to-card is available even with no company banks.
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
                    // Throws if no flag was set: get(0) on an empty list fails, so at least one
                    // channel must be enabled for this screen to load.
                    mDepositTopChannelBeans?.get(0)?.checked = true
                    // The first tile in the list is preselected and its type becomes the initial
                    // payType, so whichever channel is enabled first is what the user sees
                    // selected.
                    checkPayType(mDepositTopChannelBeans?.get(0)?.type!!)
                    mDepositTopChannelAdapter?.notifyDataSetChanged()
                }
            }

            // On failure every channel is offered, in the same order as the success path, and the
            // online bank tile is preselected; bankItems() is not requested here, so bankItemList
            // stays empty.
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

        mPresenter.getUsdtAddAddress("1")
        mPresenter.depositStateData.observe(this, object : BaseCallBack<SimpleResultBean>() {
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                // isSuc is force-unwrapped, so a null response throws here rather than showing a
                // toast.
                if (t?.isSuc!!) {
                    // payType picks which saved request bean goes to the pay screen; it must still
                    // hold the value set when the deposit was submitted.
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
            override fun onSuccess(t: PromotionListBean?) {
                if (t != null) {
                    // Promotions are appended, never cleared; usdtPromotionId indexes into this
                    // list, so a second response would shift nothing but would duplicate entries.
                    promotionList.addAll(t.promotions)
                }
            }

            override fun onError(throwable: Throwable?) {
            }
        })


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
            override fun onSuccess(t: BankItemListBean?) {
                if (t != null) {
                    // checkIdNum counts pending bankItem requests; each one decrements it in the
                    // observer below, whether it succeeds or fails, so checkIdNumState sees zero
                    // only once every reply is in.
                    checkIdNum = t.companyBanks.size
                    // With no company banks and no card-to-card channel there is nothing to pay
                    // into, so the user is only shown a prompt and no bank items are fetched.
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
            override fun onSuccess(t: BankItemBean?) {
                if (t != null) {
                    bankItemList.add(t)
                }
                // Decremented on both success and error so a failed lookup cannot leave the
                // counter stuck above zero.
                checkIdNum -= 1
                checkIdNumState()
            }

            override fun onError(throwable: Throwable?) {
                checkIdNum -= 1
                checkIdNumState()
            }
        })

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
            override fun onSuccess(t: BankToBankNewBean?) {
                hideLoading()
                if (t != null) {
                    if (t.isSuccess) {
                        // Only the Alipay-second channel gets the in-app screen; any other payType
                        // reaching this reply opens the returned url in a browser.
                        if (payType == 9) {
                            val fragment = SecondAliPayFragment()
                            val bundle = Bundle()
                            bundle.putSerializable("EXTRA_SECOND_PAY", t.data)
                            // secondAliAmount is set in the Alipay-second amount callback before
                            // the request, so it carries the chosen whole amount, e.g. "200" for
                            // an input of 200.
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
                // The USDT flow fixes payType to 4, overriding whatever tile is selected.
                payType = 4

                val address = mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.text?.toString()
                // usdtPromotionId of -1 means no promotion; any other value is an index into
                // promotionList, not the promotion id itself.
                val id = if (usdtPromotionId == -1) null else promotionList[usdtPromotionId].id.toString()


                showLoading()
                xDepositUsdtSurePop = XDepositUsdtSurePop(requireContext(), amount)
                if (id != null) {
                    xDepositUsdtSurePop?.setPromotionName(promotionList[usdtPromotionId].name)
                }
                xDepositUsdtSurePop?.setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        showLoading()
                        // The popup reports which control was tapped by view type: the
                        // ConstraintLayout is the wallet-pay option, anything else is treated as
                        // already paid.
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
                // Uploading a receipt image sends the picked file; the second callback shows the
                // image in the popup.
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

        // Each payType uses a fixed index into the channel data list; these indexes assume the
        // server returns channels in a fixed order, e.g. index 5 for type 11 and index 10 for
        // types 13 and 14.
        mView?.findViewById<TextView>(R.id.etOtherMoney)?.setOnClickListener {
            val isContainChild = mView.recChannel.containChecked()
            when (payType) {
                1 -> { //网银
                    when {
                        // Without channel data there are no limits to show, so the data is
                        // requested again and the tap does nothing further; the user must tap once
                        // more.
                        mDepositChannelBean == null -> {
                            mPresenter.getDepositChannel()
                        }
                        mDepositChannelBean?.data != null -> {
                            // For types 1 and 2 the data index is payType - 1, e.g. online bank
                            // (1) reads entry 0.
                            val amountRequirePop = DepositOtherMoneyPop(
                                _mActivity,
                                mDepositChannelBean?.data!![payType - 1].lowerLimit.toString(),
                                mDepositChannelBean?.data!![payType - 1].upperLimit.toString(), isContainChild
                            ) { amount ->
                                this.amount = amount
                                val bean = mDepositChannelBean?.data!![payType - 1]
                                val id = if (usdtPromotionId == -1) null else promotionList[usdtPromotionId].id.toString()
                                // The request bean is saved before the call because the deposit
                                // observer forwards it to the pay screen on success.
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
                2 -> { //支付宝转银行
                    // Unlike type 1 this only checks the bean itself, so a bean with null data
                    // throws at the force-unwrap below.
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
                                                // Each scan option maps to a fixed code: WeChat 3,
                                                // Alipay 2, bank card 6; indexJISUPro remembers it
                                                // for the QR screen and this entry path always sends
                                                // rate 0.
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
                                        // Dialog index 0 or 1 becomes payType 13 or 14, so both
                                        // sub-channels share the type-10 limits at data index 10.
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
                                            // These direct channels send promotionId "0", so any
                                            // selected promotion is kept in the request bean but
                                            // not sent with the deposit.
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
                // Types 7 and 5 both open the Alipay fast amount sheet using data index 6; only
                // amounts flagged isShow are offered.
                7, 5 -> { //支付宝快捷
                    LogToFile.d("支付宝快捷 amountList => ${mDepositChannelBean?.data?.get(6)}")
                    mDepositChannelBean?.data?.get(6)?.rechargeTypes?.let { types ->
                        AliFastPayAmountFragment().apply {
                            arguments = bundleOf("EXTRA_AMOUNT_LIST" to types.filter { it.isShow })
                        }.show(childFragmentManager, CashWithdrawFragment::class.java.simpleName)
                    }
                }
                // Alipay second uses data index 8.
                9 -> {
                    LogToFile.d("支付宝秒充 amountList => ${mDepositChannelBean?.data?.get(8)}")
                    mDepositChannelBean?.data?.get(8)?.rechargeTypes?.let { types ->
                        AliSecondPayAmountFragment().apply {
                            arguments = bundleOf("EXTRA_AMOUNT_LIST" to types.filter { it.isShow })
                        }.show(childFragmentManager, CashWithdrawFragment::class.java.simpleName)
                    }
                }
                // WeChat fast uses data index 7.
                8 -> { //微信快捷
                    LogToFile.d("微信快捷 amountList => ${mDepositChannelBean?.data?.get(7)}")
                    mDepositChannelBean?.data?.get(7)?.rechargeTypes?.let { types ->
                        WxFastPayAmountFragment().apply {
                            arguments = bundleOf("EXTRA_AMOUNT_LIST" to types.filter { it.isShow })
                        }.show(childFragmentManager, CashWithdrawFragment::class.java.simpleName)
                    }
                }
                // UnionPay fast (11) takes its limits from data index 5.
                11 -> {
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
            override fun onSuccess(t: DepositChannelBean?) {
                if (t != null) {
                    mDepositChannelBean = t
                }
            }

            override fun onError(throwable: Throwable?) {
            }
        })

        mPresenter?.usdtStateData?.observe(this, object : BaseCallBack<UsdtRateBean>() {
            override fun onSuccess(t: UsdtRateBean?) {
                if (t != null) {
                    mUsdtRateBean = t
                    // The first rate entry is selected by default and its limits fill the amount
                    // hint, e.g. lower 100 and upper 5000 fill the hint with those numbers.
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
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                if (!t?.isSuc!!) {
                    if (t is DepositResponse) {
                        // A server message containing "already exists" is taken to mean the
                        // address is already registered, so the deposit is resent with the same
                        // amount and address; an empty address stops the retry.
                        if ((t.errorMessage ?: "").contains("已存在")) {
                            val address = mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.text?.toString()
                            val id = if (usdtPromotionId == -1) null else promotionList[usdtPromotionId].id.toString()
                            if (TextUtils.isEmpty(address)) return
                            mPresenter.usdtDepositAction(
                                amount = amount,
                                promotionId = id,
                                fromAddress = address,
                                usdtType = mUsdtRateBean?.data?.get(usdtSelect)?.usdtType
                            )
                        }
                    }
                }

            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })

        mPresenter?.addUsdtAddressStateData?.observe(this, object : BaseCallBack<SimpleResultBean>() {
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                // After an address is added the address list is refreshed and the pending USDT
                // deposit is sent right away with the current amount.
                if (t?.isSuc!!) {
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
                if (t != null) {
                    // Only the first entry is used; its rate is passed to every QR-code request
                    // from this dialog, and an empty data list throws here.
                    val type = t.data[0].rate
                    mJiSuDataBean = t.data[0]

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
                            // companyBanks is indexed by payType - 1, e.g. Alipay second (9) reads
                            // entry 8; this list and data must share the same order.
                            val companyBank = mDepositChannelBean!!.companyBanks[payType - 1]
                            // toInt throws on a non-integer string such as "100.5", so this
                            // channel assumes whole amounts from the selectable list.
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
                            // The WeChat path records the amount on the fragment; the Alipay fast
                            // path above does not.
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

            override fun onSuccess(t: DepositJISUAddressBean?) {
                hideLoading()
                // The QR screen needs the rate bean from the earlier USDT reply; without it the
                // address reply is dropped, and a null address data throws.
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
        // These requests start in parallel with the channel request, so their replies may arrive
        // before mDepositChannelBean is set; the amount popups then force-unwrap null data.
        mPresenter.getUsdtExchangeRate()
        mPresenter.getDepositJisuUsdt()
        mPresenter.getWxFastPaySelectableAmount()
        mPresenter.getAliFastPaySelectableAmount()
        mPresenter.getAliSecondPaySelectableAmount()
    }

}
