package com.allelio.gosport.net.service

import androidx.collection.ArrayMap

import com.allelio.gosport.bean.PromotionListBean
import com.allelio.gosport.bean.wallet.DepositChannelData
import com.allelio.gosport.bean.wallet.DepositPayActionData
import com.allelio.gosport.bean.wallet.DepositResponseData
import com.allelio.gosport.bean.wallet.DepositTypeData
import com.allelio.gosport.bean.wallet.PaymentPreInfo

import io.reactivex.rxjava3.core.Flowable

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 钱包相关
 */
interface WalletApiService {
    /**
     * 获取可用充值方式
     */
    @POST("v1/Do/GetPayChannel")
    fun getEnableDepositTypeList(): Flowable<DepositTypeData>

    /**
     * 按渠道code获取支付方式
     */
    @FormUrlEncoded
    @POST("v1/Do/GetPayment")
    fun getPaymentChannel(@Field("channel_code") channelCode: String): Flowable<DepositChannelData>

    /**
     * 获取支付前信息
     */
    @FormUrlEncoded
    @POST("v1/Do/GetPaymentPreInfo")
    fun getPaymentPreInfo(@Field("payment_code") paymentCode: String): Flowable<PaymentPreInfo>

    /**
     * 获取优惠规则
     */
    @FormUrlEncoded
    @POST("v1/Select/PromotionItems")
    fun promotionItems(@Field("") promotionType: Int): Flowable<PromotionListBean>

    /**
     * 出入款 - 充值
     */
    @FormUrlEncoded
    @POST("v1/Do/CallDepositPay")
    fun callDepositPay(
        @FieldMap map: ArrayMap<String, Any>
    ): Flowable<DepositResponseData>

    /**
     * 出入款 - 交易
     */
    @FormUrlEncoded
    @POST("v1/Do/DepositPayAction")
    fun depositPayAction(
        @Field("OrderSn") orderSn: String
    ): Flowable<DepositPayActionData>

    /**
     * 出入款 - USDT交易
     */
    @FormUrlEncoded
    @POST("v1/Do/UsdtDepositPayAction")
    fun usdtDepositPayAction(
        @Field("OrderSn") orderSn: String
    ): Flowable<DepositPayActionData>
}
