/*
 * Builds request objects from plain arguments and hands them to the SportFBService endpoint
 * methods, returning each resulting Flowable unchanged to the caller. No state is kept: every
 * method asks the shared SportFBRetrofitServiceManager instance for a fresh SportFBService through
 * getSportFBService, so nothing is cached between calls. Nothing here subscribes to the streams,
 * so whatever triggers a request is up to the caller that subscribes.
 */
package com.allelio.gosport.impl;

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
import com.allelio.gosport.net.SportFBRetrofitServiceManager;
import com.allelio.gosport.net.request.fb.FBBetMatchRequest;
import com.allelio.gosport.net.request.fb.FBLeauesRequest;
import com.allelio.gosport.net.request.fb.FBListRequest;
import com.allelio.gosport.net.request.fb.FBMatchDetailRequest;
import com.allelio.gosport.net.request.fb.FBSearchMatchRequest;
import com.allelio.gosport.net.request.fb.FBSportBetSlipRequest;
import com.allelio.gosport.net.request.fb.FBUserBalanceRequest;
import com.allelio.gosport.net.request.fb.SeriesPassRequest;
import com.allelio.gosport.net.request.fb.SinglePassRequest;
import com.allelio.gosport.net.service.SportFBService;
import com.allelio.library.utils.ListUtil;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

public class SportFBServiceImpl {

    /**
     * Calls create on the manager's instance every time instead of keeping a field, so each public
     * method works from a newly created SportFBService.
     */
    private static SportFBService getSportFBService() {
        return SportFBRetrofitServiceManager.getInstance().create(SportFBService.class);
    }

    /**
     * 获取用户金額
     */
    public static Flowable<BaseFBSportBean<FBBalanceBean>> getUserBalance() {
        // The balance request is sent with a freshly constructed FBUserBalanceRequest and none of
        // its fields are set here.
        return getSportFBService().getUserBalance(new FBUserBalanceRequest());
    }

    public static Flowable<BaseFBSportBean<FBBalanceBean>> getFBAPI() {
        // Returns the same BaseFBSportBean<FBBalanceBean> type as getUserBalance but goes to a
        // different endpoint, sending an EmptyRequest.
        return getSportFBService().getFBAPI(new EmptyRequest());
    }

    public static Flowable<BaseFBSportBean<FBStatisticalBean>> getFbStatistical() {
        // Sends the same kind of unset FBUserBalanceRequest as getUserBalance, but the statistics
        // endpoint answers with an FBStatisticalBean.
        return getSportFBService().getFbStatistical(new FBUserBalanceRequest());
    }

    /**
     * 获取赛事详情
     *
     * @param matchId
     */
    public static Flowable<BaseFBSportBean<FBMatchDetailBean>> getMatchDetail(String matchId) {
        FBMatchDetailRequest matchDetailRequest = new FBMatchDetailRequest();
        // The match id is copied into the request as given, with no null or empty check.
        matchDetailRequest.setMatchId(matchId);
        return getSportFBService().getMatchDetail(matchDetailRequest);
    }

    /**
     * 获取体育数据列表
     *
     * @param current
     * @param orderBy
     * @param type
     * @param sportId
     * @param size
     * @param leagueIds
     */
    public static Flowable<BaseFBSportBean<FBHomeListBean>> getFBList(
        int current,
        int orderBy,
        int type,
        int sportId,
        int size,
        List<Integer> leagueIds
    ) {
        FBListRequest request = new FBListRequest();
        request.setCurrent(current);
        request.setOrderBy(orderBy);
        request.setType(type);
        request.setSportId(sportId);
        request.setSize(size);
        // League ids go onto the request only when the list is non-empty, so a null or empty list
        // leaves the field unset and the list is not filtered by league.
        if (ListUtil.isNotEmpty(leagueIds)) {
            request.setLeagueIds(leagueIds);
        }

        return getSportFBService().getFBList(request);
    }

    /**
     * 获取体育数据列表
     *
     * @param current
     * @param size
     * @param orderBy
     * @param type
     * @param matchIds
     */
    public static Flowable<BaseFBSportBean<FBHomeListBean>> getFBList(
        int current,
        int size,
        int orderBy,
        int type,
        ArrayList<Integer> matchIds
    ) {
        // This overload takes its ints in a different order (current, size, orderBy, type) than
        // the one above (current, orderBy, type, sportId, size). Both call the same getFBList
        // endpoint. It sends no sportId and sets matchIds without checking for empty. Java chooses
        // between the overloads by argument count, five here against six.
        FBListRequest request = new FBListRequest();
        request.setCurrent(current);
        request.setOrderBy(orderBy);
        request.setType(type);
        request.setMatchIds(matchIds);
        request.setSize(size);

        return getSportFBService().getFBList(request);
    }

    /**
     * 获取联赛列表
     *
     * @param type
     */
    public static Flowable<BaseFBSportBean<List<FBSportLegueBean>>> getLeagues(Integer type) {
        FBLeauesRequest fbLeauesReques = new FBLeauesRequest();
        // type is a boxed Integer, so a null is stored on the request as-is.
        fbLeauesReques.setType(type);
        return getSportFBService().getLeagues(fbLeauesReques);
    }

    /**
     * 获取联赛列表
     *
     * @param type
     * @param sportId
     */
    public static Flowable<BaseFBSportBean<List<FBSportLegueBean>>> getLeaguesHome(Integer type, Integer sportId) {
        FBLeauesRequest fbLeauesReques = new FBLeauesRequest();
        fbLeauesReques.setType(type);
        // Same getLeagues endpoint as getLeagues; the only difference is the extra sportId on the
        // request.
        fbLeauesReques.setSportId(sportId);
        return getSportFBService().getLeagues(fbLeauesReques);
    }

    /**
     * 单關玩法  取得賠率
     */
    public static Flowable<BaseFBSportBean<List<SinglePassBean>>> singlePass(SinglePassRequest singlePassRequest) {
        return getSportFBService().singlePass(singlePassRequest);
    }

    /**
     * 串關玩法  取得賠率
     */
    public static Flowable<BaseFBSportBean<List<SinglePassBean>>> seriesPass(SeriesPassRequest seriesPassRequest) {
        return getSportFBService().seriesPass(seriesPassRequest);
    }

    /**
     * 下注
     */
    public static Flowable<BaseFBSportBean<FBBetMatchBean>> betMatch(FBBetMatchRequest fbBetMatchRequest) {
        return getSportFBService().betMatch(fbBetMatchRequest);
    }

    public static Flowable<BaseFBSportBean<List<FBHomeListBean.RecordsBean>>> searchMatch(String recommend) {
        FBSearchMatchRequest request = new FBSearchMatchRequest();
        // The search text is carried in the request's recommend field, and the answer is a plain
        // list of home-list records, not a whole FBHomeListBean page.
        request.setRecommend(recommend);
        return getSportFBService().searchMatch(request);
    }

    /**
     * 我的投注
     *
     * @param request
     */
    public static Flowable<BaseFBSportBean<FBBetRecordsBean>> getSportBetSlip(FBSportBetSlipRequest request) {
        return getSportFBService().getSportBetSlip(request);
    }
}
