/*
 * Wraps the wallet deposit requests in a presenter that exposes each result through its own
 * StateLiveData field for the view to observe. Every public method starts one Rx request, either
 * through the lazily built WalletApiService or through DoServiceImpl and PubInterfaceServiceImpl.
 * Each request runs on the IO scheduler and delivers its callbacks on the Android main thread.
 * Each NetSubscriber turns the response into postSuccess or postError on the matching field, so
 * the methods share no state besides those fields. The presenter enforces no call order; the
 * caller supplies the channel code, payment code or order number that each step needs.
 */
package com.allelio.gosport.presenter.wallet

import androidx.collection.ArrayMap

import com.allelio.gosport.bean.PromotionListBean
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.bean.UsdtAddressBean
import com.allelio.gosport.bean.UsdtRateBean
import com.allelio.gosport.bean.wallet.DepositChannelData
import com.allelio.gosport.bean.wallet.DepositPayActionData
import com.allelio.gosport.bean.wallet.DepositResponseData
import com.allelio.gosport.bean.wallet.DepositTypeData
import com.allelio.gosport.bean.wallet.PaymentPreInfo
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.impl.DoServiceImpl
import com.allelio.gosport.impl.PubInterfaceServiceImpl
import com.allelio.gosport.net.RetrofitServiceManager
import com.allelio.gosport.net.callback.NetSubscriber
import com.allelio.gosport.net.service.WalletApiService
import com.allelio.gosport.util.MMKVUtil
import com.allelio.library.base.BasePresenter
import com.allelio.library.livedata.StateLiveData

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 钱包 充值相关
 */
class WalletDepositPresenter : BasePresenter() {
    /**
     * Built on first access by Kotlin's lazy delegate, which is synchronized by default, so every
     * wallet request in this presenter shares one Retrofit proxy of WalletApiService.
     */
    private val walletService by lazy {
        RetrofitServiceManager.getInstance().create(WalletApiService::class.java)
    }

    /**
     * 可用充值方式
     */
    var enableDepositStateData = StateLiveData<DepositTypeData>()

    /**
     * 充值优惠规则
     */
    var promotionListStateData = StateLiveData<PromotionListBean>()

    /**
     * 充值渠道
     */
    var depositChannelStateData = StateLiveData<DepositChannelData>()

    /**
     * 支付前信息
     */
    var paymentCodeStateData = StateLiveData<PaymentPreInfo>()

    /**
     * 充值
     */
    var callDepositStateData = StateLiveData<DepositResponseData>()

    /**
     * 存款交易
     */
    var depositPayActionStateData = StateLiveData<DepositPayActionData>()

    /**
     * USDT存款交易
     */
    var usdtDepositPayActionStateData = StateLiveData<DepositPayActionData>()

    /**
     * 客服链接
     */
    var customSupportLinkStateData = StateLiveData<SimpleResultBean>()

    /**
     * 获取USDT充值汇率
     */
    var usdtStateData = StateLiveData<UsdtRateBean>()

    /**
     * USDT充值地址
     */
    var getUsdtAddressStateData = StateLiveData<UsdtAddressBean>()

    /**
     * 获取可用渠道
     */
    fun getEnableDepositList() {
        // This is the same pipeline every method below uses: subscribeOn(Schedulers.io()) moves
        // the network call off the main thread, and observeOn(mainThread) makes onNext and onError
        // run on the main thread.
        walletService.getEnableDepositTypeList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetSubscriber<DepositTypeData>() {
                override fun onNext(bean: DepositTypeData?) {
                    super.onNext(bean)
                    // A response counts as success only when isSuc is exactly true. A null bean or
                    // isSuc false goes to postError with the bean's errorMessage, which becomes a
                    // null message when the bean itself is null.
                    if (bean?.isSuc == true)
                        enableDepositStateData.postSuccess(bean)
                    else enableDepositStateData.postError(Throwable(bean?.errorMessage))
                }

                // Transport and parsing failures arrive here instead of onNext, so observers of
                // enableDepositStateData see either success data or one of two error paths on the
                // same field.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    enableDepositStateData.postError(e)
                }
            })
    }

    /**
     * 存款优惠
     */
    fun getDepositPromotionList() {
        walletService.promotionItems(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetSubscriber<PromotionListBean>() {
                override fun onNext(bean: PromotionListBean?) {
                    super.onNext(bean)
                    // Unlike getEnableDepositList and the channel, pre-info and pay calls, this
                    // posts the bean as success without checking isSuc, so a null or unsuccessful
                    // response reaches observers as success data.
                    promotionListStateData.postSuccess(bean)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    promotionListStateData.postError(e)
                }
            })
    }

    /**
     * 获取充值渠道
     */
    fun getDepositChannel(channelCode: String) {
        // channelCode goes out as the channel_code form field. All results land in the single
        // depositChannelStateData, so overlapping calls post in whatever order the responses
        // return.
        walletService.getPaymentChannel(channelCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetSubscriber<DepositChannelData>() {
                override fun onNext(bean: DepositChannelData?) {
                    super.onNext(bean)
                    if (bean?.isSuc == true) depositChannelStateData.postSuccess(bean)
                    else depositChannelStateData.postError(Throwable(bean?.errorMessage))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    depositChannelStateData.postError(e)
                }
            })
    }

    /**
     * 获取支付前信息
     */
    fun getPaymentPreInfo(paymentCode: String) {
        // paymentCode is sent as the payment_code form field, and both success and failure go to
        // paymentCodeStateData.
        walletService.getPaymentPreInfo(paymentCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetSubscriber<PaymentPreInfo>() {
                override fun onNext(bean: PaymentPreInfo?) {
                    super.onNext(bean)
                    if (bean?.isSuc == true) paymentCodeStateData.postSuccess(bean)
                    else paymentCodeStateData.postError(Throwable(bean?.errorMessage))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    paymentCodeStateData.postError(e)
                }
            })
    }

    /**
     * 入款
     */
    fun callDepositPay(request: ArrayMap<String, Any>) {
        // Writes into the caller's own map before sending, so the map passed in is changed and any
        // device_id already in it is replaced by "4". Every entry then becomes a form field
        // through @FieldMap.
        request["device_id"] = "4"
        walletService.callDepositPay(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetSubscriber<DepositResponseData>() {
                override fun onNext(bean: DepositResponseData?) {
                    super.onNext(bean)
                    if (bean?.isSuc == true) callDepositStateData.postSuccess(bean)
                    else callDepositStateData.postError(Throwable(bean?.errorMessage))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callDepositStateData.postError(e)
                }
            })
    }

    /**
     * 交易
     */
    fun depositPayAction(orderSn: String) {
        // orderSn is sent as the OrderSn field. This method and usdtDepositPayAction hit different
        // endpoints but return the same DepositPayActionData type, kept in two separate LiveData
        // fields so observers can tell the two flows apart.
        walletService.depositPayAction(orderSn)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetSubscriber<DepositPayActionData>() {
                override fun onNext(bean: DepositPayActionData?) {
                    super.onNext(bean)
                    if (bean?.isSuc == true) depositPayActionStateData.postSuccess(bean)
                    else depositPayActionStateData.postError(Throwable(bean?.errorMessage))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    depositPayActionStateData.postError(e)
                }
            })
    }

    /**
     * USDT交易
     */
    fun usdtDepositPayAction(orderSn: String) {
        walletService.usdtDepositPayAction(orderSn)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetSubscriber<DepositPayActionData>() {
                override fun onNext(bean: DepositPayActionData?) {
                    super.onNext(bean)
                    if (bean?.isSuc == true) usdtDepositPayActionStateData.postSuccess(bean)
                    else usdtDepositPayActionStateData.postError(Throwable(bean?.errorMessage))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    usdtDepositPayActionStateData.postError(e)
                }
            })
    }

    /**
     * 获取客服链接
     */
    fun onlineCustomSupportLink() {
        // Uses PubInterfaceServiceImpl rather than walletService, and its onNext takes a non-null
        // bean, unlike the wallet callbacks above.
        PubInterfaceServiceImpl.onlineCustomSupportLink()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetSubscriber<SimpleResultBean>() {
                override fun onNext(bean: SimpleResultBean) {
                    super.onNext(bean)
                    // Stores resultMessage in MMKV under Constants.CUSTOM_SERVICE before posting,
                    // so later readers of that key get the link without observing
                    // customSupportLinkStateData. The stored value is overwritten on every
                    // response, since no success flag is checked.
                    MMKVUtil.getInstance().saveString(Constants.CUSTOM_SERVICE, bean.resultMessage)
                    customSupportLinkStateData.postSuccess(bean)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    customSupportLinkStateData.postError(e)
                }
            })
    }

    /**
     * 获取USDT充值汇率
     */
    fun getUsdtExchangeRate() {
        // The rate and address requests come from DoServiceImpl rather than walletService, but
        // they follow the same threading and posting pattern.
        DoServiceImpl.getUsdtExchangeRate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetSubscriber<UsdtRateBean>() {
                override fun onNext(bean: UsdtRateBean) {
                    super.onNext(bean)
                    // Success is read from isIsSuc here. On failure, errorMessage is converted
                    // with toString() before being wrapped in a Throwable.
                    if (bean.isIsSuc) usdtStateData.postSuccess(bean)
                    else usdtStateData.postError(Throwable(bean.errorMessage.toString()))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    usdtStateData.postError(e)
                }
            })
    }

    /**
     * 获取USDT充值地址
     */
    fun getUsdtAddAddress(type: String?) {
        // type may be null and is forwarded unchanged to DoServiceImpl.
        DoServiceImpl.getUsdtAddAddress(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetSubscriber<UsdtAddressBean>() {
                override fun onNext(bean: UsdtAddressBean) {
                    super.onNext(bean)
                    // Posted as success without a success-flag check, so any parsed response is
                    // treated as an address result.
                    getUsdtAddressStateData.postSuccess(bean)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // As in every method here, onError calls super first and then posts the
                    // throwable to this method's own field.
                    getUsdtAddressStateData.postError(e)
                }
            })
    }
}
