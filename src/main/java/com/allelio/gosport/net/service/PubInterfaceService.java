/*
 * Declares Retrofit endpoints for captcha images, login and registration, announcements, banners,
 * app version checks, game lists and favourites, maintenance notices and a few account actions. As
 * in the sibling service interfaces, each method maps one relative path to one HTTP call.
 * Arguments go out as query parameters, form fields or a converter-built body, and the returned
 * Flowable sends nothing until it is subscribed.
 */
package com.allelio.gosport.net.service;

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
import com.allelio.gosport.bean.NewAnnounceHomeBean;
import com.allelio.gosport.bean.PlatformMaintenanceBean;
import com.allelio.gosport.bean.RegisterVerifyCodeBean;
import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.bean.UpdateModelBean;
import com.allelio.gosport.bean.VerifyImageBean;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PubInterfaceService {
    /**
     * PageIndex is passed as a String, so the caller's text is sent unchanged.
     */
    @FormUrlEncoded
    @POST("v1/PubInterface/GetAGFishingInfo")
    Flowable<AgFishBean> getAgFish(@Field("PageIndex") String pageIndex);

    /**
     * Shares its path with getHomeAnnounceList. The same response is parsed into two different
     * bean classes, so both must fit the server's fields.
     */
    @POST("v1/PubInterface/AvaiabledAnnoucement")
    Flowable<AnnoucementListBean> avaiabledAnnoucement();

    /**
     * Same endpoint as avaiabledAnnoucement, read into AnnouceHomeBean.
     */
    @POST("v1/PubInterface/AvaiabledAnnoucement")
    Flowable<AnnouceHomeBean> getHomeAnnounceList();

    //获取验证码
    @GET("v1/PubInterface/GetVerificationBase64")
    Flowable<VerifyImageBean> getVerifyImage(@Query("vRand") String vRand);


    /**
     * A plain GET with no parameters to a fixed literal path under v1, parsed into APIKeyBean.
     */
    @GET("v1/bde924aa374f03f1c12c083f15173eb0")
    Flowable<APIKeyBean> getApiKey();

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("v1/PubInterface/CallLoginToAction")
    Flowable<SimpleResultBean> loginAction(@Field("playerName") String playerName, @Field("password") String password,
                                           @Field("clientType") int clientType, @Field("loginDomain") String loginDomain,
                                           @Field("loginUrl") String loginUrl, @Field("system") String system, @Field("deviceType") int deviceType,
                                           @Field("browser") String browser, @Field("browserVersion") String browserVersion,
                                           @Field("loginIp") String loginIp, @Field("verifyCode") String verifyCode, @Field("vRand") String vRand);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("v1/PubInterface/CallRegAction")
    Flowable<SimpleResultBean> regAction(@Field("PlayerName") String playerName, @Field("password") String pwd, @Field("withdrawpassword") String refPwd,
                                         @Field("regIp") String regType, @Field("tell") String telNumber, @Field("verifyCode") String verifyCode,
                                         @Field("vRand") String vRand);

    /**
     * A POST with no fields, whose reply is read as SimpleResultBean.
     */
    @POST("v1/PubInterface/OnlineCustomSupportLink")
    Flowable<SimpleResultBean> onlineCustomSupportLink();

    /**
     * 上報錯誤日志
     */
    @POST("v1/PubInterface/UpActions")
    Flowable<SimpleResultBean> upActions(@Body HttpErrorBean httpWrongMessageBean);

    /**
     * 获取最新版本
     */
    @FormUrlEncoded
    @POST("v1/PubInterface/GetAppVersion")
    Flowable<AppVersionBean> getAppVersion(@Field("platform") String device);

    /**
     * Sits under v1/Do although declared in this interface, and returns DepositAccountBean.
     */
    @POST("v1/Do/GetNotify")
    Flowable<DepositAccountBean> getNotify();

    //获取首页内容
    @GET("v1/PubInterface/HomePaggeContent")
    Flowable<NewAnnounceHomeBean> getHomeAnnounce();

    //获取图片
    @GET("v1/PubInterface/GetBannerImgPathList")
    Flowable<BannerNewBean> getBanner();

    /**
     * 获取优惠活动列表信息
     */
    @POST("v1/PubInterface/GetActivity")
    Flowable<DiscountParentBean> getDiscountList();

    /**
     * 获取活动跳转链接信息
     */
    @POST("v1/PubInterface/GetPromotionLink")
    Flowable<DiscountResultBean> getPromotionLink();


    /**
     * No parameters.
     */
    @GET("v1/PubInterface/GetMessageUrl")
    Flowable<CommonUrlBean> getCommonUrl();

    /**
     * 获取游戏列表
     *
     */

    @GET("v1/Select/GameInfo")
    Flowable<GameListBean> getGameList(@Query("PlatformId") int PlatformId, @Query("PageIndex") String pageIndex, @Query("Type") String type,
                                       @Query("GameName") String GameName);

    /**
     * The parameter named userId is sent as GameInfoId, and the reply is untyped Object.
     */
    @FormUrlEncoded
    @POST("v1/Do/AddGameFavoritesAction")
    Flowable<Object> gameFavorite(@Field("GameInfoId") String userId);

    /**
     * The parameter getUserID is sent as GameInfoId, matching gameFavorite.
     */
    @FormUrlEncoded
    @POST("v1/Do/CancelGameFavoritesAction")
    Flowable<Object> gameFavoriteCancel(@Field("GameInfoId") String getUserID);

    /**
     * page and searchTxt go out as PageIndex and GameName. The reply shares GameListBean with
     * getGameList, so the same list handling applies.
     */
    @FormUrlEncoded
    @POST("v1/Select/GameFavorites")
    Flowable<GameListBean> getGameFavoritesList(@Field("PageIndex") String page, @Field("GameName") String searchTxt);

    /**
     * No parameters.
     */
    @GET("v1/PubInterface/GetIsRegisterVerificationCode")
    Flowable<RegisterVerifyCodeBean> getRegisterState();

    /**
     * 获取游戏维护信息
     */
    @FormUrlEncoded
    @POST("v1/Select/GameMaintenanceTime")
    Flowable<GameMaintenceInfo> getMaintenceInfo(@Field("platformId") int platformId);

    /**
     * Posts to PlayerBetVipLevel but parses the reply as UpdateModelBean.
     */
    @POST("v1/Select/PlayerBetVipLevel")
    Flowable<UpdateModelBean> getUpdateModel();

    /**
     * No fields.
     */
    @POST("v1/Do/CompleteInfo")
    Flowable<SimpleResultBean> getCompleteInfo();

    /**
     * 获取平台维护信息
     */
    @GET("v1/PubInterface/PlatformMaintenanceMessage")
    Flowable<PlatformMaintenanceBean> getPlatformMaintenance();

    /**
     * Posts to GetFundNotifiy, with the path spelled as written, and parses the reply as
     * GrantFundingResponse.
     */
    @POST("v1/Fund/GetFundNotifiy")
    Flowable<GrantFundingResponse> getUnlockGrantFunding();

    /**
     * platformId is a String here, unlike the int platformId in getMaintenceInfo.
     */
    @FormUrlEncoded
    @POST("v1/Do/OneTransferINActionNew")
    Flowable<SimpleResultBean> oneTransferIn(@Field("platformId")String platformId);
    /**
     * Sends one id field and parses the reply into BankDefalutBean.
     */
    @FormUrlEncoded
    @POST("v1/Do/SetBankItemDefaultAction")
    Flowable<BankDefalutBean> setBankDefault(@Field("id")String id);
}
