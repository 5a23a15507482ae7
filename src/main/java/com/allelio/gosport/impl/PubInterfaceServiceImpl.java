/*
 * Static wrappers over the Retrofit PubInterfaceService cover public and general requests: login
 * and registration, captcha images, announcements, support links, promotions, banners, update and
 * version checks, error reporting, maintenance status, the game list and favourites, API keys, a
 * default bank and deposit notices. Each method fetches a service proxy from
 * RetrofitServiceManager and returns the call's Flowable without subscribing. Most pass their
 * arguments straight through, but loginAction and regAction unpack request beans, and
 * getAppVersion fixes its platform argument.
 */
package com.allelio.gosport.impl;

import com.allelio.gosport.bean.APIKeyBean;
import com.allelio.gosport.bean.AgFishBean;
import com.allelio.gosport.bean.AnnouceHomeBean;
import com.allelio.gosport.bean.AnnoucementListBean;
import com.allelio.gosport.bean.AppVersionBean;
import com.allelio.gosport.bean.BankDefalutBean;
import com.allelio.gosport.bean.BannerNewBean;
import com.allelio.gosport.bean.CommonUrlBean;
import com.allelio.gosport.bean.DepositAccountBean;
import com.allelio.gosport.bean.DiscountParentBean;
import com.allelio.gosport.bean.DiscountResultBean;
import com.allelio.gosport.bean.GameListBean;
import com.allelio.gosport.bean.GameMaintenceInfo;
import com.allelio.gosport.bean.GrantFundingResponse;
import com.allelio.gosport.bean.HttpErrorBean;
import com.allelio.gosport.bean.LoginRequestBean;
import com.allelio.gosport.bean.NewAnnounceHomeBean;
import com.allelio.gosport.bean.PlatformMaintenanceBean;
import com.allelio.gosport.bean.RegisterRequestBean;
import com.allelio.gosport.bean.RegisterVerifyCodeBean;
import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.bean.UpdateModelBean;
import com.allelio.gosport.bean.VerifyImageBean;
import com.allelio.gosport.net.RetrofitServiceManager;
import com.allelio.gosport.net.service.PubInterfaceService;
import com.allelio.gosport.util.URLEncodeing;

import io.reactivex.rxjava3.core.Flowable;

public class PubInterfaceServiceImpl {

    /**
     * Every wrapper calls this; no proxy is stored between calls.
     */
    private static PubInterfaceService getPubInterfaceService(){
        return RetrofitServiceManager.getInstance().create(PubInterfaceService.class);
    }
    /**
     * 登入动作
     * @return
     */
    public static Flowable<SimpleResultBean> loginAction(LoginRequestBean bean){
        // Unpacks twelve fields of the LoginRequestBean in the service's parameter order. Only
        // loginDomain and loginUrl are altered, each passed first through
        // URLEncodeing.toURLDecoder. A null bean throws here, at call time.
        return getPubInterfaceService().loginAction(bean.getPlayerName(),bean.getPassword(),bean.getClientType(),
                URLEncodeing.toURLDecoder(bean.getLoginDomain()), URLEncodeing.toURLDecoder(bean.getLoginUrl()),bean.getSystem()
                ,bean.getDeviceType(),bean.getBrowser(),bean.getBrowserVersion(),bean.getLoginIp(),bean.getVerifyCode(),bean.getvRand());
    }

    /**
     * 注册动作
     * @return
     */
    public static Flowable<SimpleResultBean> regAction(RegisterRequestBean bean){
        // Sends seven RegisterRequestBean fields unchanged: player name, password, withdrawal
        // password, registration IP, tell, verify code and vRand.
        return getPubInterfaceService().regAction(bean.getPlayerName(),bean.getPassword(),bean.getWithdrawpassword(),bean.getRegIp()
                ,bean.getTell(),bean.getVerifyCode(),bean.getvRand());
    }

    /**
     * 获取验证码
     * @return
     */
    public static Flowable<VerifyImageBean> getVerifyImage(String vRand){
        return getPubInterfaceService().getVerifyImage(vRand);
    }

    /**
     * 公告列表
     * @return
     */
    public static Flowable<AnnoucementListBean> avaiabledAnnoucement(){
        return getPubInterfaceService().avaiabledAnnoucement();
    }

    /**
     * 建立线上客服
     * @return
     */
    public static Flowable<SimpleResultBean> onlineCustomSupportLink(){
        return getPubInterfaceService().onlineCustomSupportLink();
    }

    /**
     * 解锁彩金
     * @return
     */
    public static Flowable<GrantFundingResponse> getUnlockGrantFunding(){
        return getPubInterfaceService().getUnlockGrantFunding();
    }

    /***
     * 一键转入
     * @param amount
     * @return
     */
    public static Flowable<SimpleResultBean> oneTransferIn(String amount) {
        // amount is a String, so formatting and range checks are left to callers.
        return getPubInterfaceService().oneTransferIn(amount);
    }

    /**
     * 获取临时url
     * @return
     */
    public static Flowable<DiscountResultBean> getPromotionLink(){
        return getPubInterfaceService().getPromotionLink();
    }

    /**
     * 获取轮播
     *
     * @return
     */
    public static Flowable<BannerNewBean> getBanner(){
        return getPubInterfaceService().getBanner();
    }

    /**
     * 检查是否弹出更新
     *
     * @return
     */
    public static Flowable<UpdateModelBean> getUpdateModel(){
        return getPubInterfaceService().getUpdateModel();
    }

    /**
     * 获取公共链接
     *
     * @return
     */
    public static Flowable<CommonUrlBean> getCommonUrl(){
        return getPubInterfaceService().getCommonUrl();
    }


    /**
     * 上报错误
     * @param errorBean
     * @return
     */
    public static Flowable<SimpleResultBean> upActions(HttpErrorBean errorBean){
        // The HttpErrorBean goes to the service as a whole object, not unpacked into separate
        // fields.
        return getPubInterfaceService().upActions(errorBean);
    }

    /**
     * 优惠活动
     * @return
     */
    public static Flowable<DiscountParentBean> getDiscountList(){
        return getPubInterfaceService().getDiscountList();
    }

    /**
     * 获取平台维护
     * @return
     */
    public static Flowable<PlatformMaintenanceBean> getPlatformMaintenance(){
        return getPubInterfaceService().getPlatformMaintenance();
    }

    /**
     * 获取游戏平台维护信息
     * @param sportGameId
     * @return
     */
    public static Flowable<GameMaintenceInfo> getMaintenceInfo(int sportGameId){
        // sportGameId is the only selector for which game platform's maintenance info comes back.
        return getPubInterfaceService().getMaintenceInfo(sportGameId);
    }

    /**
     * 获取应用版本信息
     *
     * @return
     */
    public static Flowable<AppVersionBean> getAppVersion(){
        // The platform argument is always "android", so callers cannot ask for another platform's
        // version.
        return getPubInterfaceService().getAppVersion("android");
    }

    /**
     * 首页新 公告信息
     * @return
     */
    public static Flowable<AnnouceHomeBean> getHomeAnnounceList(){
        return getPubInterfaceService().getHomeAnnounceList();
    }

    /**
     * getHomeAnnounceList and getHomeAnnounce call separate service methods and return
     * AnnouceHomeBean and NewAnnounceHomeBean respectively.
     */
    public static Flowable<NewAnnounceHomeBean> getHomeAnnounce() {
        return getPubInterfaceService().getHomeAnnounce();
    }

    /**
     * page, category, keyword and sort are forwarded in that order; nulls are not replaced here.
     */
    public static Flowable<GameListBean> getGameList(int page, String category, String keyword, String sort) {
        return getPubInterfaceService().getGameList(page, category, keyword, sort);
    }

    public static Flowable<GameListBean> getGameFavoritesList(String category, String contentId) {
        return getPubInterfaceService().getGameFavoritesList(category, contentId);
    }

    /**
     * gameFavorite and gameFavoriteCancel return Flowable<Object>, so no reply bean is parsed for
     * them.
     */
    public static Flowable<Object> gameFavorite(String contentId) {
        return getPubInterfaceService().gameFavorite(contentId);
    }

    public static Flowable<Object> gameFavoriteCancel(String contentId) {
        return getPubInterfaceService().gameFavoriteCancel(contentId);
    }

    /**
     * 获取注册状态
     * @return
     */
    public static Flowable<RegisterVerifyCodeBean> getRegisterState(){
        return getPubInterfaceService().getRegisterState();
    }

    /*获取api key*/
    public static Flowable<APIKeyBean> getApiKey(){
        return getPubInterfaceService().getApiKey();
    }

    /**
     * AG捕鱼
     * @return
     */
    public static Flowable<AgFishBean> getAgFish(String platformNo){
        return getPubInterfaceService().getAgFish(platformNo);
    }

    /**
     * bankId is a String here, while SelectServiceImpl.bankItem takes an int id.
     */
    public static Flowable<BankDefalutBean> setBankDefault(String bankId){
        return getPubInterfaceService().setBankDefault(bankId);
    }

    public static Flowable<DepositAccountBean> getDepositAccount() {
        // The service method called is getNotify, and its reply is typed as DepositAccountBean.
        return getPubInterfaceService().getNotify();
    }

    public static Flowable<SimpleResultBean> getCompleteInfo() {
        return getPubInterfaceService().getCompleteInfo();
    }
}
