/*
 * Declares the Retrofit endpoints for account actions: referral statistics, password and profile
 * changes, bank, fast-pay and USDT deposits, withdrawals, game-platform balance transfers and
 * logins, bet records and fund tasks. Retrofit builds the implementation at runtime, and each
 * method maps to one relative path resolved against the base URL. Arguments become query
 * parameters or form fields under the literal names in the annotations, not under the Java
 * parameter names. The interface holds no state, since base URL, headers and converters come from
 * the Retrofit instance that creates it. Every call returns a Flowable, so no request is sent
 * until a subscriber attaches; it then emits one parsed bean or an error.
 */
package com.allelio.gosport.net.service;

import com.allelio.gosport.bean.ActivePageBean;
import com.allelio.gosport.bean.BalanceBean;
import com.allelio.gosport.bean.BankToBankNewBean;
import com.allelio.gosport.bean.BetRecordFirstBean;
import com.allelio.gosport.bean.BetRecordSecondBean;
import com.allelio.gosport.bean.BetRecordThirdBean;
import com.allelio.gosport.bean.BonusAcionBean;
import com.allelio.gosport.bean.BonusEndBean;
import com.allelio.gosport.bean.DepositChannelBean;
import com.allelio.gosport.bean.DepositJISUAddressBean;
import com.allelio.gosport.bean.DepositJisuUSDTBean;
import com.allelio.gosport.bean.DepositTypeOpenBean;
import com.allelio.gosport.bean.FastAliWxDepositResponse;
import com.allelio.gosport.bean.FastSelectableAmount;
import com.allelio.gosport.bean.FundAmountResponse;
import com.allelio.gosport.bean.FundAmountResponse1;
import com.allelio.gosport.bean.FundOkResponse;
import com.allelio.gosport.bean.FundTaskResponse;
import com.allelio.gosport.bean.PlayBalanceBean;
import com.allelio.gosport.bean.SecondSelectableAmount;
import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.bean.UsdtAddressBean;
import com.allelio.gosport.bean.UsdtDepositResBean;
import com.allelio.gosport.bean.UsdtRateBean;
import com.allelio.gosport.bean.UsdtWithdrawalPreBean;
import com.allelio.gosport.bean.WithdrawalConfigBean;
import com.allelio.gosport.bean.recommend.InviteCurrentMonthBean;
import com.allelio.gosport.bean.recommend.InviteDetailBean;
import com.allelio.gosport.bean.recommend.InviteFirstBean;
import com.allelio.gosport.bean.recommend.InviteSecondBean;
import com.allelio.gosport.bean.recommend.InviteSecondDetailBean;
import com.allelio.gosport.bean.recommend.InviteThirdBean;
import com.allelio.gosport.bean.recommend.InviteThirdDetailBean;
import com.allelio.gosport.bean.recommend.InviteUrlBean;
import com.allelio.gosport.bean.recommend.RecommendHomeFirst;
import com.allelio.gosport.bean.recommend.RecommendHomeSecondBean;
import com.allelio.gosport.bean.recommend.RecommendHomeThreeBean;
import com.allelio.gosport.bean.wallet.AddBankItemBean;

import io.reactivex.rxjava3.core.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DoService {
    /**
     * The path has no v1 prefix, unlike most others here, so it resolves directly under the base
     * URL. With no parameters, the POST carries no fields.
     */
    @POST("member/agentLink")
    Flowable<InviteDetailBean> fetchInviteDetail();

    @GET("v1/BuddyDo/GetThisMonthBetIncome")
    Flowable<InviteCurrentMonthBean> getCurrentMonthDetail();

    /**
     * The keys StarTime and EndTime are sent exactly as spelled. Renaming the Java parameters
     * changes nothing on the wire, but editing the annotation strings changes what the server
     * receives.
     */
    @GET("v1/BuddyDo/BuddyDepositMonth")
    Flowable<InviteSecondBean> getInviteSecondList(@Query("StarTime") String starTime,
                                                   @Query("EndTime") String endTime);

    /**
     * The key PageIndex is capitalised and pageSize is not. Ints go through String.valueOf, so
     * page 2 with size 20 yields ?PageIndex=2&pageSize=20&time=..., and a null time is left out of
     * the query.
     */
    @GET("v1/BuddyDo/BuddyDepositDetail")
    Flowable<InviteSecondDetailBean> getInviteSecondDetailList(@Query("PageIndex") int pageIndex,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("time") String time);

    /**
     * Takes the same StarTime and EndTime pair as getInviteSecondList but parses the reply into
     * InviteThirdBean.
     */
    @GET("v1/BuddyDo/BuddyBetMonth")
    Flowable<InviteThirdBean> getInviteThirdList(@Query("StarTime") String starTime,
                                                 @Query("EndTime") String endTime);


    /**
     * Paged like getInviteSecondDetailList, with the same three query keys, but it targets
     * BettingDetail.
     */
    @GET("v1/BuddyDo/BettingDetail")
    Flowable<InviteThirdDetailBean> getInviteThirdDetailList(@Query("PageIndex") int pageIndex,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("time") String time);
    /**
     * Paged only, with no time filter.
     */
    @GET("v1/BuddyDo/FirstDepositAccount")
    Flowable<InviteFirstBean> getInviteFirstList(@Query("PageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * The three settings reads below are plain GETs with no parameters, each parsed into its own
     * bean.
     */
    @GET("v1/Buddy/FirstDepositSetting")
    Flowable<RecommendHomeFirst> getRecommendFirendFirst();

    @GET("v1/Buddy/BettingSetting")
    Flowable<RecommendHomeThreeBean> getRecommendFirendThird();

    @GET("v1/Buddy/BuddyNumSetting")
    Flowable<RecommendHomeSecondBean> getRecommendFirendSecond();

    @GET("v1/BuddyDo/BuddyInviteUrl")
    Flowable<InviteUrlBean> getRecommendInviteUrl();

    @FormUrlEncoded
    @POST("v1/Do/CallPlayerUpdatePasswordAction")
    Flowable<SimpleResultBean> updatePasswordAction(@Field("playerName") String playerName, @Field("currentPassword") String currentPassword, @Field("newPassword") String newPassword);

    /**
     * The int type is sent as its decimal text alongside inputMessage.
     */
    @FormUrlEncoded
    @POST("v1/Do/CallUpdatePlayerInfoAction")
    Flowable<SimpleResultBean> updatePlayerInfoAction(@Field("type") int type, @Field("inputMessage") String inputMessage);

    /**
     * depositAmount is a double and is written with String.valueOf, so 100 goes out as "100.0".
     * Any null String argument is dropped from the form.
     */
    @FormUrlEncoded
    @POST("v1/Do/CallDepositAction")
    Flowable<SimpleResultBean> depositAction(@Field("playerName") String playerName, @Field("depositType") int depositType,
                                             @Field("companyBankId") String companyBankId, @Field("promotionId") String promotionId, @Field("depositOwner") String depositOwner, @Field("depositAmount") double depositAmount, @Field("depositRemark") String depositRemark);

    /**
     * Sends an int amount and an int playerBankId to CallWithdrawAction.
     */
    @FormUrlEncoded
    @POST("v1/Do/CallWithdrawAction")
    Flowable<SimpleResultBean> withdrawAction(@Field("playerName") String playerName, @Field("withdrawAmount") int withdrawAmount, @Field("playerBankId") int playerBankId);

    /**
     * Posts to the same CallWithdrawAction path as withdrawAction but sends only usdtId and a
     * String amount, with no playerName or playerBankId.
     */
    @FormUrlEncoded
    @POST("v1/Do/CallWithdrawAction")
    Flowable<SimpleResultBean> callWithdrawAction(@Field("usdtId") String usdtId, @Field("withdrawAmount") String withdrawAmount);


    @FormUrlEncoded
    @POST("v1/Do/CallPlatformBalanceAction")
    Flowable<SimpleResultBean> platformBalanceAction(@Field("playerName") String playerName, @Field("platformId") int platformId);

    /**
     * amount and transactionType are Strings, so the caller decides their exact text.
     */
    @FormUrlEncoded
    @POST("v1/Do/CallPlatformTranscationAction")
    Flowable<SimpleResultBean> platformTranscationAction(@Field("playerName") String playerName, @Field("platformId") int platformId,
                                                         @Field("amount") String amount, @Field("transactionType") String transactionType);

    @POST("v1/Do/CallPlayerGetBonusAction")
    Flowable<BonusAcionBean> openBonus();

    /**
     * Differs from platformLoginAction by its CallPlatformLoginToAction path and the extra auto
     * field, which a boolean turns into "true" or "false".
     */
    @FormUrlEncoded
    @POST("v1/Do/CallPlatformLoginToAction")
    Flowable<SimpleResultBean> platformLoginActionTransfer(@Field("playerName") String playerName, @Field("platformId") String platformId,
                                                   @Field("gameId") String Gameid, @Field("mode") String mode, @Field("language") String language, @Field("auto") boolean auto);

    @FormUrlEncoded
    @POST("v1/Do/CallPlatformLoginAction")
    Flowable<SimpleResultBean> platformLoginAction(@Field("playerName") String playerName, @Field("platformId") String platformId,
                                                   @Field("gameId") String Gameid, @Field("mode") String mode, @Field("language") String language);

    /**
     * bankType is sent as an int, and the location and name fields as given.
     */
    @FormUrlEncoded
    @POST("v1/Do/CallBindSavingCardAction")
    Flowable<SimpleResultBean> bindSavingCardAction(@Field("playerName") String playerName, @Field("accountNumber") String accountNumber,
                                                    @Field("bankType") int bankType, @Field("bankAddress") String bankAddress, @Field("province") String province, @Field("city") String city,
                                                    @Field("trueName") String trueName);

    @POST("v1/Select/PlayerBonusInfo")
    Flowable<ActivePageBean> getActivePageInfo();

    @POST("v1/Select/BonusDeadline")
    Flowable<BonusEndBean> getBonusEndTime();

    /**
     * The Java parameter type is sent under the key TimeType.
     */
    @FormUrlEncoded
    @POST("v1/Select/GetBetRecordMemberByDay")
    Flowable<BetRecordFirstBean> getBetRecordMemberByDay(@Field("PageIndex") int pageIndex, @Field("TimeType") String type);

    /**
     * Here the parameter named type goes out as DateTime.
     */
    @FormUrlEncoded
    @POST("v1/Select/GetBetRecordPlatform")
    Flowable<BetRecordSecondBean> GetBetRecordPlatform(@Field("PageIndex") int pageIndex, @Field("DateTime") String type);

    /**
     * Narrows GetBetRecordPlatform's query with an extra GameType field.
     */
    @FormUrlEncoded
    @POST("v1/Select/GetBetRecordDetail")
    Flowable<BetRecordThirdBean> GetBetRecordDetail(@Field("PageIndex") int pageIndex, @Field("DateTime") String DateTime, @Field("GameType") String GameType);

    /**
     * Posts to the same PaySend path as depositBankAction. The money argument is sent as
     * orderAmount, and there is no pageUrl field.
     */
    @FormUrlEncoded
    @POST("v1/PaymentGetway/PaySend")
    Flowable<BankToBankNewBean> depositAliSecondAction(@Field("payclass") String payclass, @Field("bankCode") String bankCode,@Field("orderAmount") String money, @Field("thirdpayId") String thirdpayId, @Field("promotionId") String promotionId);

    /**
     * The parameter named amount is sent under pageUrl, while the order sum travels as
     * orderAmount.
     */
    @FormUrlEncoded
    @POST("v1/PaymentGetway/PaySend")
    Flowable<BankToBankNewBean> depositBankAction(@Field("payclass") String payclass, @Field("bankCode") String bankCode, @Field("orderAmount") String orderAmount, @Field("thirdpayId") String thirdpayId, @Field("pageUrl") String amount, @Field("promotionId") String promotionId);

    /**
     * PageIndex is a String here, unlike the int pages elsewhere.
     */
    @FormUrlEncoded
    @POST("v1/Fund/GetFundAmountDetail")
    Flowable<FundAmountResponse> GetFundAmountDetail(@Field("StartTime") String StartTime, @Field("EndTime") String EndTime,
                                                     @Field("DetailType") String DetailType, @Field("PageIndex") String PageIndex);

    /**
     * Sends one id field to FundOk.
     */
    @FormUrlEncoded
    @POST("v1/Fund/FundOk")
    Flowable<FundOkResponse> fundOk(@Field("id")String id);

    @POST("v1/Fund/GetFundAmount")
    Flowable<FundAmountResponse1> getFundAmount();

    @POST("v1/Fund/GetFundDetail")
    Flowable<FundTaskResponse> getFundDetail();

    /**
     * depositAmount is an Integer, so passing null drops it from the form instead of sending 0.
     */
    @FormUrlEncoded
    @POST("v1/Do/CallDepositWAFastPay")
    Flowable<FastAliWxDepositResponse> commitFastPayAmount(@Field("fastPayType") String fastPayType, @Field("depositAmount") Integer depositAmount, @Field("promotionId") String promotionId, @Field("FastNo") String FastNo, @Field("FastId") String FastId);

    /**
     * Returns the selectable amounts for one fastPayType.
     */
    @FormUrlEncoded
    @POST("v1/Do/GetFastPayAmount")
    Flowable<FastSelectableAmount> getFastPaySelectableAmount(@Field("fastPayType") String fastPayType);

    /**
     * A GET with no parameters, parsed into SecondSelectableAmount.
     */
    @GET("v1/Select/GetDepositAmountList")
    Flowable<SecondSelectableAmount> getSecondPaySelectableAmount();

    /**
     * The parameter id is sent under the key type, next to Address.
     */
    @FormUrlEncoded
    @POST("v1/Do/UsdtAddPayAddress")
    Flowable<SimpleResultBean> setDepositUsdtAddress(@Field("Address") String Address, @Field("type") String id);

    /**
     * Sends only the Address field.
     */
    @FormUrlEncoded
    @POST("v1/Do/UsdtAddAddress")
    Flowable<SimpleResultBean> setUsdtAddress(@Field("Address") String Address);

    /**
     * Withdrawal bank list, parsed into AddBankItemBean.
     */
    @GET("v1/Select/GetWithdrawalBank")
    Flowable<AddBankItemBean> getWithdrawalBank();

    @GET("v1/Select/GetWithdrawalsConfig")
    Flowable<WithdrawalConfigBean> getWithdrawalConfig();

    /**
     * Both id and withdrawAmount are Strings and go out unchanged.
     */
    @FormUrlEncoded
    @POST("v1/Do/UsdtWithdrawPre")
    Flowable<UsdtWithdrawalPreBean> getUsdtWithdrawalPre(@Field("id") String id, @Field("withdrawAmount") String withdrawAmount);

    /**
     * The parameter currencyId is sent as type.
     */
    @FormUrlEncoded
    @POST("v1/Select/GetUsdtAddAddress")
    Flowable<UsdtAddressBean> getUsdtAddAddress(@Field("type") String currencyId);

    /**
     * No parameters.
     */
    @GET("v1/Select/GetUsdtExchangeRate")
    Flowable<UsdtRateBean> getUsdtExchangeRate();

    /**
     * All four fields are Strings, so amounts keep whatever formatting the caller gives them.
     */
    @FormUrlEncoded
    @POST("v1/Do/UsdtDepositAction")
    Flowable<UsdtDepositResBean> usdtDepositAction(@Field("depositAmount") String depositAmount, @Field("promotionId") String promotionId,
                                                   @Field("payAddress") String payAddress, @Field("type") String type);


    /**
     * The key is OrderSn, with a capital O and S.
     */
    @FormUrlEncoded
    @POST("v1/Do/UsdtDepositPayAction")
    Flowable<SimpleResultBean> usdtDepositPayAction(@Field("OrderSn")String orderSn);

    /**
     * Uses the same v1/Select/PlayerBalance path and bean type as SelectService.playerBalance.
     */
    @POST("v1/Select/PlayerBalance")
    Flowable<PlayBalanceBean> getTransferGameBalance();

    @FormUrlEncoded
    @POST("v1/Do/SetUsdtAddAddressDefault")
    Flowable<SimpleResultBean> setUsdtDefaultAddress(@Field("id")String id);

    /**
     * The Flowable<Object> result gives callers whatever the converter produces for Object rather
     * than a typed bean.
     */
    @POST("v1/Do/OneClickRecyclingAction")
    Flowable<Object> oneKeyRecycle();

    /**
     * auto is already a String, so the caller controls its exact value.
     */
    @FormUrlEncoded
    @POST("v1/Do/SetAutoAction")
    Flowable<Object> setAutoTransfer(@Field("auto") String auto);

    /**
     * The RequestBody is sent as is with its own content type, bypassing the converter. It uses
     * the same UpActions path as PubInterfaceService.upActions.
     */
    @POST("v1/PubInterface/UpActions")
    Flowable<Object> commitRequestTime(@Body RequestBody body);

    /**
     * No parameters.
     */
    @POST("v1/Do/DepositTypeOpen")
    Flowable<DepositTypeOpenBean> depositTypeOpen();

    /**
     * No parameters.
     */
    @POST("v1/Select/ThirdPayItems")
    Flowable<DepositChannelBean> getDepositChannel();

    /**
     * A GET with no parameters, parsed into DepositJisuUSDTBean.
     */
    @GET("v1/Blockchain/CurrencyProtocol")
    Flowable<DepositJisuUSDTBean> getDepositJisuUsdt();


    /**
     * Like member/agentLink, this path has no v1 prefix.
     */
    @POST("game/newVenueBalance")
    Flowable<BalanceBean> getBalance();

    /**
     * The key is CurrencyChain.
     */
    @FormUrlEncoded
    @POST("v1/Blockchain/Address")
    Flowable<DepositJISUAddressBean> getJISUAddress(@Field("CurrencyChain") String CurrencyChain);
}
