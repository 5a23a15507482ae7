/*
 * Static wrappers over the Retrofit DoService interface cover account actions: login with a
 * transfer flag, profile and password changes, bank cards, deposits and withdrawals, credit
 * transfers, balance display, referral and bonus data, game balances, USDT addresses and
 * withdrawals, bet records, fast-pay amounts, usage reporting and fund claims. Every method asks
 * RetrofitServiceManager for a DoService proxy and returns that call's Flowable, with the
 * arguments passed through in the same order. None of them subscribes, so callers pick threads and
 * handle errors. commitRequestTime alone does work before returning: it builds, serializes and
 * Base64-encodes its report body at call time, not at subscription.
 */
package com.allelio.gosport.impl;

import android.util.Base64;

import com.google.gson.Gson;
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
import com.allelio.gosport.bean.PlayerInfoBean;
import com.allelio.gosport.bean.SecondSelectableAmount;
import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.bean.UpActionRequest;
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
import com.allelio.gosport.constant.UserCache;
import com.allelio.gosport.net.RetrofitServiceManager;
import com.allelio.gosport.net.service.DoService;
import com.allelio.gosport.util.DateFormatUtils;

import io.reactivex.rxjava3.core.Flowable;

import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 动作接口回调
 */
public class DoServiceImpl {

    /**
     * Nothing holds a service in a field; every wrapper below calls this, so each request goes
     * back through RetrofitServiceManager.getInstance() for its proxy.
     */
    private static DoService getDoService(){
        return RetrofitServiceManager.getInstance().create(DoService.class);
    }

    /**
     * 登入动作
     *
     * @return
     */
    public static Flowable<SimpleResultBean> platformLoginAction(String playerName, String password, String clientType,
                                                                 String loginDomain, String loginUrl,boolean isTransfer){
        // Forwards to platformLoginActionTransfer, the variant that also carries isTransfer, with
        // all six values kept in order.
        return getDoService().platformLoginActionTransfer(playerName,password,clientType,loginDomain,loginUrl,isTransfer);
    }

    /**
     * 修改个人资料
     *
     * @return
     */
    public static Flowable<SimpleResultBean> updatePlayerInfoAction(int type, String value) {
        // type and value are sent unchecked; no field codes are validated in this class.
        return getDoService().updatePlayerInfoAction(type, value);
    }

    /**
     * 修改密码
     *
     * @return
     */
    public static Flowable<SimpleResultBean> updatePassward(String originSecret, String setingSecret, String againSecret) {
        // All three password strings are forwarded as given; matching the new one against its
        // repeat is not done here.
        return getDoService().updatePasswordAction(originSecret, setingSecret, againSecret);
    }

    /**
     * 绑定银行卡
     *
     * @return
     */
    public static Flowable<SimpleResultBean> bindSavingCardAction(
            String realName,String cardNumber,int bankTypeId,String bankName,String bankBranchName,String bankProvince,String bankCity) {
        // bankTypeId is the only numeric field; the other six card details go out as strings in
        // this order.
        return getDoService().bindSavingCardAction(realName,cardNumber,bankTypeId,bankName,bankBranchName,bankProvince,bankCity);
    }

    /**
     * 提款面板数据
     *
     * @return
     */
    public static Flowable<AddBankItemBean> getWithdrawalBank() {
        return getDoService().getWithdrawalBank();
    }

    /**
     * 存取款
     *
     * @return
     */
    public static Flowable<SimpleResultBean> depositAction(String securityPlayerID,int depositBankId,
                                                           String depositBankNo,String depositBounsCode,String depositPayType,double depositAmount,String exception) {
        // depositAmount is a double here, while other deposit wrappers such as depositBankAction
        // take the amount as a String.
        return getDoService().depositAction(securityPlayerID,depositBankId,depositBankNo,depositBounsCode,depositPayType,depositAmount,exception);
    }


    /**
     * 存款服务器支援性开关数据
     *
     * @return
     */
    public static Flowable<DepositTypeOpenBean> depositTypeOpen() {
        return getDoService().depositTypeOpen();
    }

    /**
     * 快入款回调
     *
     * @return
     */
    public static Flowable<BankToBankNewBean> depositBankAction(
            String amount, String bankCode, String bounsCode, String payType, String uum, String uid
     ) {
        // uum and uid are passed as they stand, after the payment type.
        return getDoService().depositBankAction(amount,bankCode,bounsCode,payType,uum,uid);
    }


    /**
     * 快入款回调
     *
     * @return
     */
    public static Flowable<BankToBankNewBean> depositAliSecondAction(
            String amount,String orderNumber, String bankCode, String bounsCode, String payType
    ) {
        // Unlike depositBankAction, this call also carries orderNumber, placed before the bank
        // code.
        return getDoService().depositAliSecondAction(amount,orderNumber,bankCode,bounsCode,payType);
    }

    /**
     * 存款渠道
     *
     * @return
     */
    public static Flowable<DepositChannelBean> getDepositChannel() {
        return getDoService().getDepositChannel();
    }

    /**
     * 取款
     *
     * @return
     */
    public static Flowable<SimpleResultBean> withdrawAction(String withdrawPassword, int withdrawAmount, int sowBank) {
        // withdrawAmount is an int, so this path cannot send fractions; callWithdrawAction takes
        // its amount as a String instead.
        return getDoService().withdrawAction(withdrawPassword, withdrawAmount, sowBank);
    }

    /**
     * 额度转移中心
     *
     * @return
     */
    public static Flowable<SimpleResultBean> platformTranscationAction(
            String platform, int centerBusiness, String bizNo, String txtMoney) {
        // centerBusiness is numeric, while txtMoney is sent as a String, so any number formatting
        // is left to callers.
        return getDoService().platformTranscationAction(platform, centerBusiness, bizNo, txtMoney);
    }

    /**
     * 切换余额是否观看
     *
     * @param platform
     * @param type     0隐藏1显示
     * @return
     */
    public static Flowable<SimpleResultBean> platformBalanceAction(String platform, int type) {
        // Nothing here restricts type to the two values listed above; any int is forwarded.
        return getDoService().platformBalanceAction(platform, type);
    }

    /**
     * 优惠活动
     *
     * @return
     */
    public static Flowable<ActivePageBean> getActivePageInfo() {
        return getDoService().getActivePageInfo();
    }

    /**
     * 推荐好友
     */
    public static Flowable<InviteDetailBean> fetchInviteDetail() {
        return getDoService().fetchInviteDetail();
    }

    /**
     * 还笔本月结算
     */
    public static Flowable<InviteCurrentMonthBean> getCurrentMonthDetail() {
        return getDoService().getCurrentMonthDetail();
    }

    // 推荐红利
    public static Flowable<InviteFirstBean> getInviteFirst(int pageSize,int pageIndex) {
        // The arguments are pageSize then pageIndex, the same order as the service method.
        return getDoService().getInviteFirstList(pageSize,pageIndex);
    }

    // 推荐红利
    public static Flowable<InviteSecondBean> getInviteSecond(String startTime, String endTime) {
        // startTime and endTime are plain strings, so their format is set entirely by callers.
        return getDoService().getInviteSecondList(startTime, endTime);
    }

    // 推荐红利
    public static Flowable<InviteThirdBean> getInviteThird(String startTime, String endTime) {
        return getDoService().getInviteThirdList(startTime, endTime);
    }

    // 推荐红利详情
    public static Flowable<InviteSecondDetailBean> getInviteSecondDetailList(int pageSize,int pageIndex,String settleTime) {
        // settleTime is forwarded after the paging pair, in the service method's order.
        return getDoService().getInviteSecondDetailList(pageSize,pageIndex,settleTime);
    }

    // 未还笔详情
    public static Flowable<InviteThirdDetailBean> getInviteThirdDetailList(int pageSize,int pageIndex,String settleTime) {
        return getDoService().getInviteThirdDetailList(pageSize,pageIndex,settleTime);
    }


    /**
     * 推荐好友首页数据 ---  第一个列表
     */
    public static Flowable<RecommendHomeFirst> getRecommendFirendFirst() {
        return getDoService().getRecommendFirendFirst();
    }

    /**
     * 推荐好友首页数据 ---  第二个卡片数据
     */
    public static Flowable<RecommendHomeSecondBean> getRecommendFirendSecond() {
        return getDoService().getRecommendFirendSecond();
    }


    /**
     * 推荐好友首页数据 ---  第三个卡片数据
     */
    public static Flowable<RecommendHomeThreeBean> getRecommendFirendThird() {
        return getDoService().getRecommendFirendThird();
    }

    /**
     * 推荐邀请码/生成的地址
     */
    public static Flowable<InviteUrlBean> getRecommendInviteUrl() {
        return getDoService().getRecommendInviteUrl();
    }

    /**
     * 开启红利
     */
    public static Flowable<BonusAcionBean> openBonus() {
        return getDoService().openBonus();
    }

    /**
     * 获取红利的结束时间
     */
    public static Flowable<BonusEndBean> getBonusEndTime() {
        return getDoService().getBonusEndTime();
    }


    /**
     * getBalance and getTransferGameBalance both read balances but return different beans:
     * BalanceBean and PlayBalanceBean.
     */
    public static Flowable<BalanceBean> getBalance() {
        return getDoService().getBalance();
    }


    public static Flowable<PlayBalanceBean> getTransferGameBalance() {
        return getDoService().getTransferGameBalance();
    }

    /**
     * The element type is Object, so no bean shape is imposed on the reply to this call or to
     * oneKeyRecycle.
     */
    public static Flowable<Object> setAutoTransfer(String autoTransferOption) {
        return getDoService().setAutoTransfer(autoTransferOption);
    }

    public static Flowable<Object> oneKeyRecycle() {
        return getDoService().oneKeyRecycle();
    }

    /**
     * usdt
     */
    public static Flowable<WithdrawalConfigBean> getWithdrawalConfig() {
        return getDoService().getWithdrawalConfig();
    }

    public static Flowable<UsdtRateBean> getUsdtExchangeRate() {
        return getDoService().getUsdtExchangeRate();
    }

    /**
     * amount is a String; networkType, bounsCode and uym follow it in that order.
     */
    public static Flowable<UsdtDepositResBean> usdtDepositAction(String amount, String networkType, String bounsCode, String uym) {
        return getDoService().usdtDepositAction(amount, networkType, bounsCode, uym);
    }

    public static Flowable<SimpleResultBean> usdtDepositPayAction(String orderId) {
        return getDoService().usdtDepositPayAction(orderId);
    }

    public static Flowable<SimpleResultBean> setUsdtAddress(String usdtAddress) {
        return getDoService().setUsdtAddress(usdtAddress);
    }

    public static Flowable<SimpleResultBean> setDepositUsdtAddress(String usdtAddress, String depositAddressRemark) {
        return getDoService().setDepositUsdtAddress(usdtAddress, depositAddressRemark);
    }

    public static Flowable<UsdtAddressBean> getUsdtAddAddress(String networkType) {
        return getDoService().getUsdtAddAddress(networkType);
    }

    public static Flowable<SimpleResultBean> setUsdtDefaultAddress(String id) {
        return getDoService().setUsdtDefaultAddress(id);
    }

    /**
     * This takes the withdrawal password and the amount as a String; getUsdtWithdrawalPre instead
     * pairs the amount with cryptoOptionId.
     */
    public static Flowable<SimpleResultBean> callWithdrawAction(String withdrawPassword, String usdtAmount) {
        return getDoService().callWithdrawAction(withdrawPassword, usdtAmount);
    }

    public static Flowable<UsdtWithdrawalPreBean> getUsdtWithdrawalPre(String usdtAmount, String cryptoOptionId) {
        return getDoService().getUsdtWithdrawalPre(usdtAmount, cryptoOptionId);
    }

    // 投注记录
    public static Flowable<BetRecordFirstBean> getBetRecordMemberByDay(int timeType, String time) {
        return getDoService().getBetRecordMemberByDay(timeType, time);
    }

    /**
     * The capitalised names here and in GetBetRecordDetail mirror the service methods they call.
     */
    public static Flowable<BetRecordSecondBean> GetBetRecordPlatform(int timeType, String time) {
        return getDoService().GetBetRecordPlatform(timeType, time);
    }

    public static Flowable<BetRecordThirdBean> GetBetRecordDetail(int platformID, String time, String transferType) {
        return getDoService().GetBetRecordDetail(platformID, time, transferType);
    }


    /**
     * 极速潤
     */
    public static Flowable<DepositJisuUSDTBean> getDepositJisuUsdt() {
        return getDoService().getDepositJisuUsdt();
    }

    public static Flowable<SecondSelectableAmount> getSecondPaySelectableAmount() {
        return getDoService().getSecondPaySelectableAmount();
    }

    public static Flowable<FastSelectableAmount> getFastPaySelectableAmount(String channel) {
        return getDoService().getFastPaySelectableAmount(channel);
    }

    /**
     * amount is a boxed Integer, so a null reaches the service call unchanged.
     */
    public static Flowable<FastAliWxDepositResponse> commitFastPayAmount(String channel,
                                                                         Integer amount,
                                                                         String mbCode,
                                                                         String deviceType,
                                                                         String remark) {

        return getDoService().commitFastPayAmount(channel, amount, mbCode, deviceType, remark);
    }

    public static Flowable<DepositJISUAddressBean> getJISUAddress(String orderNumber) {
        return getDoService().getJISUAddress(orderNumber);
    }


    /**
     * 上报数据
     */
    public static Flowable<Object> commitRequestTime(String machineCode,
                                                     String clientVersion,
                                                     String firstDownloadDate,
                                                     long firstRequestTime) {
        /*记录信息*/
        PlayerInfoBean playInfoBean = UserCache.getPlayerInfoBean();
        /*系统*/
        UpActionRequest request = new UpActionRequest(
                machineCode, clientVersion, playInfoBean.getPlayerName(), firstDownloadDate, "", "android", DateFormatUtils.formatDateYYMMDDDate(new Date(firstRequestTime)));
        // The report built above reads the player name from UserCache.getPlayerInfoBean(), so a
        // player bean must already be cached, or this method throws before any request exists. The
        // fifth constructor argument is always an empty string, and the platform is the fixed
        // "android". firstRequestTime, in epoch milliseconds, is formatted through
        // DateFormatUtils. Gson then turns the request into JSON.
        String loginStr = new Gson().toJson(request);
        // NO_WRAP keeps the Base64 output on one line without line breaks; getBytes uses the
        // platform default charset.
        loginStr = Base64.encodeToString(loginStr.getBytes(), Base64.NO_WRAP);
        // The body sent is the Base64 text rather than raw JSON, under an application/json media
        // type.
        return getDoService().commitRequestTime(RequestBody.create(MediaType.parse("application/json"), loginStr));
    }

    /*一键领取*/
    public static Flowable<FundOkResponse> fundOk(String flag) {
        return getDoService().fundOk(flag);
    }

    public static Flowable<FundAmountResponse> GetFundAmountDetail(
            String startTime, String endTime, String page, String pageSize) {
        // page and pageSize arrive as strings, after startTime and endTime.
        return getDoService().GetFundAmountDetail(startTime, endTime, page, pageSize);
    }

    /*待领取金额*/
    public static Flowable<FundAmountResponse1> getFundAmount() {
        return getDoService().getFundAmount();
    }

    /*资金明细*/
    public static Flowable<FundTaskResponse> getFundDetail() {
        return getDoService().getFundDetail();
    }
}
