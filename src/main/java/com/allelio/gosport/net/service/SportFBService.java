/*
 * Declares the Retrofit endpoints for the FB sports backend. The read side covers leagues, match
 * lists, match details and keyword search; the betting side covers a token fetch, user balance,
 * bet statistics, bet records, batch betting, and single-pass and series-pass orders. Every method
 * is a POST that puts its request object in the body and gets back a BaseFBSportBean wrapped
 * around the payload type. Retrofit builds the implementation, and nothing is sent until a
 * returned Flowable is subscribed.
 */
package com.allelio.gosport.net.service;

import com.allelio.gosport.bean.BaseFBSportBean;
import com.allelio.gosport.bean.fbsport.EmptyRequest;
import com.allelio.gosport.bean.fbsport.FBBalanceBean;
import com.allelio.gosport.bean.fbsport.FBBetMatchBean;
import com.allelio.gosport.bean.fbsport.FBBetRecordsBean;
import com.allelio.gosport.bean.fbsport.FBHomeListBean;
import com.allelio.gosport.bean.fbsport.FBStatisticalBean;
import com.allelio.gosport.bean.fbsport.SinglePassBean;
import com.allelio.gosport.bean.sport.FBMatchDetailBean;
import com.allelio.gosport.bean.sport.FBSportLegueBean;
import com.allelio.gosport.net.request.fb.FBBetMatchRequest;
import com.allelio.gosport.net.request.fb.FBLeauesRequest;
import com.allelio.gosport.net.request.fb.FBListRequest;
import com.allelio.gosport.net.request.fb.FBMatchDetailRequest;
import com.allelio.gosport.net.request.fb.FBSearchMatchRequest;
import com.allelio.gosport.net.request.fb.FBSportBetSlipRequest;
import com.allelio.gosport.net.request.fb.FBUserBalanceRequest;
import com.allelio.gosport.net.request.fb.SeriesPassRequest;
import com.allelio.gosport.net.request.fb.SinglePassRequest;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Some calls share types, so changing one of these classes affects every call that uses it:
 * getFBAPI and getUserBalance both decode into FBBalanceBean, getUserBalance and getFbStatistical
 * both take FBUserBalanceRequest, and singlePass and seriesPass both return a list of
 * SinglePassBean. The path of getMatchDetail starts with a slash, so Retrofit resolves it from the
 * host root, while the other paths are appended to the full base URL, including its path.
 */
public interface SportFBService {
    /**
     * 取得开盘联赛
     */
    @POST("v1/match/getOnSaleLeagues")
    Flowable<BaseFBSportBean<List<FBSportLegueBean>>> getLeagues
            (@Body FBLeauesRequest request);


    /**
     * 取得比赛
     */
    @POST("v1/match/getList")
    Flowable<BaseFBSportBean<FBHomeListBean>> getFBList
    (@Body FBListRequest request);


    /**
     * 取得比赛盘口
     */
    @POST("/v1/match/getMatchDetail")
    Flowable<BaseFBSportBean<FBMatchDetailBean>> getMatchDetail
    (@Body FBMatchDetailRequest request);


    /**
     * 根据关键字搜索比赛
     */
    @POST("v1/match/queryMatchByRecommend")
    Flowable<BaseFBSportBean<List<FBHomeListBean.RecordsBean>>> searchMatch
    (@Body FBSearchMatchRequest request);


    /********************************************* 体育投注界面 ***************************************************/
    /**
     * 聚合体育 API/取得token
     */
    @POST("newSports/api/token/get")
    Flowable<BaseFBSportBean<FBBalanceBean>> getFBAPI(@Body EmptyRequest request);

    /**
     * 取得用户金额
     */
    @POST("v1/user/base")
    Flowable<BaseFBSportBean<FBBalanceBean>> getUserBalance
    (@Body FBUserBalanceRequest request);


    /**
     * 注单统计
     */
    @POST("v1/match/statistical")
    Flowable<BaseFBSportBean<FBStatisticalBean>> getFbStatistical
    (@Body FBUserBalanceRequest request);


    /**
     * 聚合体育投注纪录信息
     */
    @POST("v1/order/new/bet/list")
    Flowable<BaseFBSportBean<FBBetRecordsBean>> getSportBetSlip(@Body FBSportBetSlipRequest request);


    /**
     * 批量投注
     */
    @POST("v1/order/batchBetMatchMarketOfJumpLine")
    Flowable<BaseFBSportBean<FBBetMatchBean>> betMatch
    (@Body FBBetMatchRequest request);



    /**
     * 单关P下注，无多玩法加单形式，订单分开展示的下注
     */
    @POST("v1/order/bet/singlePass")
    Flowable<BaseFBSportBean<List<SinglePassBean>>> singlePass
    (@Body SinglePassRequest request);

    /**
     *  多重单PX下注，无多玩法加单形式，订单合单展示的下注
     */
    @POST("v1/order/betMultiple")
    Flowable<BaseFBSportBean<List<SinglePassBean>>> seriesPass
    (@Body SeriesPassRequest request);

}
