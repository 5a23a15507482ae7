/*
 * Declares the Retrofit endpoints of a second sports backend, grouped by path prefix. yewu11
 * serves menus, match lists and pages, odds, categories, search, hot items, favourites lists, and
 * live video and animation links; yewu12 serves the user's amount and profile; yewu13 serves bet
 * placement, bet records, joint-number counts, bet limits, latest market info, preferences and
 * favourite toggling. Most replies are wrapped in BaseSportBean, but getSportMatch,
 * getSportMenuInit, getMatchDetail and getSportAnimBean decode the body straight into their bean
 * or list. Requests go out only when the returned Flowable is subscribed.
 */
package com.allelio.gosport.net.service;

import com.allelio.gosport.adapter.sport.SportAmountBean;
import com.allelio.gosport.bean.sport.BaseSportBean;
import com.allelio.gosport.bean.sport.CountJoinNumberBean;
import com.allelio.gosport.bean.sport.SportAnimBean;
import com.allelio.gosport.bean.sport.SportBetMaxMinBean;
import com.allelio.gosport.bean.sport.SportBetSlipBean;
import com.allelio.gosport.bean.sport.SportCategoryBean;
import com.allelio.gosport.bean.sport.SportCategoryListBean;
import com.allelio.gosport.bean.sport.SportFilterMatchListBean;
import com.allelio.gosport.bean.sport.SportHotLogoBean;
import com.allelio.gosport.bean.sport.SportHotMatchBean;
import com.allelio.gosport.bean.sport.SportLiveBean;
import com.allelio.gosport.bean.sport.SportMatchLastBean;
import com.allelio.gosport.bean.sport.SportMatchListBean;
import com.allelio.gosport.bean.sport.SportMatchNameBean;
import com.allelio.gosport.bean.sport.SportMatchOddsBean;
import com.allelio.gosport.bean.sport.SportMatchPageBean;
import com.allelio.gosport.bean.sport.SportMenuBean;
import com.allelio.gosport.bean.sport.SportScreenBean;
import com.allelio.gosport.bean.sport.SportSearchBean;
import com.allelio.gosport.bean.sport.SportUserBean;
import com.allelio.gosport.bean.sport.SportUserPreferenceBean;
import com.allelio.gosport.bean.sportRequest.LikeMatchRequestBean;
import com.allelio.gosport.bean.sportRequest.SportAnimRequest;
import com.allelio.gosport.bean.sportRequest.SportBetBean;
import com.allelio.gosport.bean.sportRequest.SportBetMaxRequestBean;
import com.allelio.gosport.bean.sportRequest.SportBetSlipRequest;
import com.allelio.gosport.bean.sportRequest.SportCollectRequest;
import com.allelio.gosport.bean.sportRequest.SportMatchLastRequest;
import com.allelio.gosport.net.request.SportMatchRequestBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SportService {
    /**
     * Reads the amount for the given uid, and like several calls here it also sends rdm as an
     * extra query value.
     */
    @GET("yewu12/user/amount")
    Flowable<BaseSportBean<SportAmountBean>> getSportAmount(
            @Query("uid") String uid,
            @Query("rdm") String rdm
    );

    /**
     * Returns a bare list rather than a BaseSportBean wrapper, so this reply has no wrapper status
     * to check.
     */
    @POST("yewu11/v1/m/matchesPB")
    Flowable<List<SportMatchListBean>> getSportMatch(
            @Body SportMatchRequestBean sportMatchRequestBean
    );

    @GET("yewu11/v1/m/matchDetail/getMatchOddsInfo1")
    Flowable<BaseSportBean<List<SportCategoryBean>>> getSportCatetoryList(
            @Query("mid") String mid,
            @Query("mcid") String mcid,
            @Query("cuid") String cuid
    );

    @GET("yewu11/v1/m/menu/initPB")
    Flowable<List<SportMenuBean>> getSportMenuInit(
            @Query("cuid") String cuid,
            @Query("sys") String sys,
            @Query("disabled") String disabled,
            @Query("rdm") String rdm
    );

    @POST("yewu11/v1/m/matchesPage")
    Flowable<BaseSportBean<SportMatchPageBean>> getSportMatchByPage(
            @Body SportMatchRequestBean sportMatchRequestBean
    );

    /**
     * The wire key comes from the annotation, not from the Java name, so the second argument is
     * sent as mcid and the third as cuid.
     */
    @GET("yewu11/v1/m/matchDetail/getMatchOddsInfo")
    Flowable<BaseSportBean<List<SportMatchOddsBean>>> getMatchOdds(
            @Query("mid") String mid,
            @Query("mcid") String cuid,
            @Query("cuid") String csis,
            @Query("rdm") String rdm
    );

    /**
     * Here the argument named csis is sent as cuid, and the reply is a single SportMatchListBean
     * with no BaseSportBean wrapper.
     */
    @GET("yewu11/v1/w/matchDetail/getMatchDetailPB")
    Flowable<SportMatchListBean> getMatchDetail(
            @Query("mid") String mid,
            @Query("cuid") String csis,
            @Query("rdm") String rdm
    );

    /**
     * The int fields sort, type, cpn and cps are written into the form as decimal text; for
     * example, cpn 2 becomes cpn=2.
     */
    @FormUrlEncoded
    @POST("yewu11/v1/m/matchesPagePB")
    Flowable<BaseSportBean<SportMatchPageBean>> getSportMatchByPagePB(
            @Field("euid") String euid,
            @Field("sort") int sort,
            @Field("type") int type,
            @Field("cuid") String cuid,
            @Field("device") String device,
            @Field("md") String md,
            @Field("cpn") int cpn,
            @Field("cps") int cps,
            @Field("tid") String tid
    );

    /**
     * Shares its path with getSportScreen, which sends a different set of query keys and decodes
     * the reply as a list of SportScreenBean.
     */
    @GET("yewu11/v1/m/getFilterMatchList")
    Flowable<BaseSportBean<SportFilterMatchListBean>> getFilterMatchList(
            @Query("euid") String euid,
            @Query("cuid") String cuid,
            @Query("type") int type,
            @Query("inputText") String inputText,
            @Query("md") String md
    );

    @POST("yewu13/v1/betOrder/recordUserPreference")
    Flowable<BaseSportBean<Object>> setUserPreference(@Body SportUserPreferenceBean sportUserPreferenceBean);

    /**
     * The data is declared as Object, so no specific bean is bound to the payload.
     */
    @POST("yewu13/v1/betOrder/bet")
    Flowable<BaseSportBean<Object>> sportBet(@Body SportBetBean sportBetBean);

    @POST("yewu13/v1/betOrder/client/getOrderListV2")
    Flowable<BaseSportBean<SportBetSlipBean>> getSportBetSlip(@Body SportBetSlipRequest sportBetSlipRequest);


    @FormUrlEncoded
    @POST("yewu11/v1/w/videoReferUrl")
    Flowable<BaseSportBean<SportLiveBean>> getSportLiveUrl(@Field("device") String device);

    @POST("yewu11/v1/w/videoAnimationUrlPB")
    Flowable<SportAnimBean> getSportAnimBean(@Body SportAnimRequest sportAnimRequest);

    @FormUrlEncoded
    @POST("yewu11/v2/w/menu/hotLogo")
    Flowable<BaseSportBean<SportHotLogoBean>> getHotLogo(@Field("menuType") String menuType);

    /**
     * Decodes into the same SportHotLogoBean type as getHotLogo.
     */
    @GET("yewu11/v1/hotSearch/hotSelect")
    Flowable<BaseSportBean<SportHotLogoBean>> getHotSelect(@Query("keyword") String keyword);

    /**
     * The token is sent as a URL query value.
     */
    @GET("yewu12/api/user/getUserInfo")
    Flowable<BaseSportBean<SportUserBean>> getSportUser(@Query("token") String token);

    @GET("yewu13/v1/betOrder/countJointNumber")
    Flowable<BaseSportBean<List<CountJoinNumberBean>>> countJointNumber(@Query("orderNumber") int orderNumber);

    @FormUrlEncoded
    @POST("yewu11/v2/w/menu/menuTournamentList")
    Flowable<BaseSportBean<SportMatchNameBean>> getSportMatchName(
            @Field("sportId") int sportId,
            @Field("euid") String euid,
            @Field("menuType") int menuType);

    /**
     * Overloaded with the next method on the same path; the argument count picks the reply shape,
     * with this two-argument form decoding a single SportCategoryListBean and the three-argument
     * form adding rdm and decoding a list.
     */
    @GET("yewu11/v1/w/category/getCategoryList")
    Flowable<BaseSportBean<SportCategoryListBean>> getCategoryList(@Query("sportId") String sportId,
                                                                   @Query("mid") String mid);

    @GET("yewu11/v1/w/category/getCategoryList")
    Flowable<BaseSportBean<List<SportCategoryListBean>>> getCategoryList(@Query("sportId") String sportId,
                                                                         @Query("mid") String mid,
                                                                         @Query("rdm") String rdm);

    /**
     * Declared with ArrayList rather than List, so the converter has to build that concrete type.
     */
    @POST("yewu13/v1/betOrder/queryLatestMarketInfo")
    Flowable<BaseSportBean<ArrayList<SportMatchLastBean>>> getSportMatchLastInfo(
            @Body SportMatchLastRequest sportBetMaxMinBean);


    @POST("yewu13/v1/betOrder/client/queryMarketMaxMinBetMoney")
    Flowable<BaseSportBean<ArrayList<SportBetMaxMinBean>>> queryMarketMaxMinBetMoney(
            @Body SportBetMaxRequestBean requestBean
    );


    @POST("yewu11/v1/m/matchesCollectNewH5")
    Flowable<BaseSportBean<List<SportMatchListBean>>> getMatchesCollect(
            @Body SportCollectRequest sportCollectRequest);

    @GET("yewu11/v1/w/getHotMatchs")
    Flowable<BaseSportBean<List<SportHotMatchBean>>> getSportHotMatch(
            @Query("device") String device,
            @Query("rdm") String rdm);


    /**
     * Sends type as a String, while getFilterMatchList on the same path sends it as an int; both
     * end up as the same text in the URL.
     */
    @GET("yewu11/v1/m/getFilterMatchList")
    Flowable<BaseSportBean<List<SportScreenBean>>> getSportScreen(
            @Query("type") String type,
            @Query("euid") String euid,
            @Query("cuid") String cuid,
            @Query("device") String device,
            @Query("rdm") String rdm,
            @Query("inputText") String inputText
    );


    /**
     * The reply data is a plain String.
     */
    @POST("yewu13/v1/userCollection/addOrCancelMatch")
    Flowable<BaseSportBean<String>> addOrCancelMatch(
            @Body LikeMatchRequestBean sportBetMaxMinBean);


    /**
     * The first argument, named euid, is sent as keyword, and isPc is sent as the text true or
     * false.
     */
    @GET("yewu11/v1/hotSearch/hotSelect2")
    Flowable<BaseSportBean<SportSearchBean>> getSearchList(@Query("keyword") String euid,
                                                           @Query("cuid") String cuid,
                                                           @Query("device") String device,
                                                           @Query("searchSportType") int searchSportType,
                                                           @Query("csis") String csis,
                                                           @Query("isPc") boolean isPc);

}
