/*
 * Builds sport requests and forwards them to SportService, a single interface served through two
 * managers: getSportService uses SportRetrofitServiceManager and getSportPBService uses
 * SportOBPBServiceManager. Each public method is tied to exactly one of the two. Several calls add
 * System.currentTimeMillis() as a string argument, so two identical calls send different values.
 * The two match-list methods pick among SportMatchRequestBean constructor overloads based on an
 * int argument, so the values 4, 11, 3 and 1 decide which fields reach the server. There are no
 * fields, and every call creates its service anew.
 */
package com.allelio.gosport.impl;

import com.allelio.gosport.adapter.sport.SportAmountBean;
import com.allelio.gosport.bean.sport.BaseSportBean;
import com.allelio.gosport.bean.sport.CountJoinNumberBean;
import com.allelio.gosport.bean.sport.SportAnimBean;
import com.allelio.gosport.bean.sport.SportBetMaxMinBean;
import com.allelio.gosport.bean.sport.SportBetSlipBean;
import com.allelio.gosport.bean.sport.SportCategoryBean;
import com.allelio.gosport.bean.sport.SportCategoryListBean;
import com.allelio.gosport.bean.sport.SportHotMatchBean;
import com.allelio.gosport.bean.sport.SportLiveBean;
import com.allelio.gosport.bean.sport.SportMatchLastBean;
import com.allelio.gosport.bean.sport.SportMatchListBean;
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
import com.allelio.gosport.net.SportOBPBServiceManager;
import com.allelio.gosport.net.SportRetrofitServiceManager;
import com.allelio.gosport.net.request.SportMatchRequestBean;
import com.allelio.gosport.net.service.SportService;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

public class SportServiceImpl {

    /**
     * Creates the SportService from SportRetrofitServiceManager on every call; most methods below
     * go through this one.
     */
    private static SportService getSportService() {
        return SportRetrofitServiceManager.getInstance().create(SportService.class);
    }

    /**
     * Creates the same SportService interface from SportOBPBServiceManager. Only the match detail,
     * menu, match list and animation calls go through it.
     */
    private static SportService getSportPBService() {
        return SportOBPBServiceManager.getInstance().create(SportService.class);
    }

    /**
     * gosport用户登录
     */
    public static Flowable<BaseSportBean<SportUserBean>> getSportUser(String username) {
        return getSportService().getSportUser(username);
    }

    /**
     * 获取赛事详情列表
     */
    public static Flowable<SportMatchListBean> getMatchDetail(String matchId, String language) {
        // Goes through the PB manager, not getSportService, and sends the current millisecond time
        // as a string along with the id and language.
        return getSportPBService().getMatchDetail(matchId, language, System.currentTimeMillis() + ""
        );
    }

    /**
     * 根据赛事id，获取赛事所有的下注项
     */
    public static Flowable<BaseSportBean<List<SportCategoryListBean>>> getCategoryList(String matchId, String type) {
        // The millisecond timestamp is sent as the third argument after matchId and type.
        return getSportService().getCategoryList(matchId, type, System.currentTimeMillis() + "");
    }

    /**
     * 根据赛事id和下注项id，获取具体的赔率
     */
    public static Flowable<BaseSportBean<List<SportMatchOddsBean>>> getMatchOdds(
        String matchId,
        String handicap,
        String categoryId
    ) {
        // handicap and categoryId are passed through unchanged, followed by a millisecond
        // timestamp string.
        return getSportService().getMatchOdds(matchId, handicap, categoryId, System.currentTimeMillis() + ""
        );
    }

    /**
     * 获取体育大厅的种类
     */
    public static Flowable<List<SportMenuBean>> getSportMenuInit(String matchType) {
        // Besides matchType, the fixed literals "7" and "2" are always sent, followed by a
        // timestamp string.
        return getSportPBService().getSportMenuInit(matchType, "7", "2", System.currentTimeMillis() + ""
        );
    }

    /**
     * 根据参数获取赛事列表
     */
    public static Flowable<List<SportMatchListBean>> getSportMatch(
        String matchType,
        int sportId,
        int page,
        String sort,
        String content
    ) {

        // The 4/11 test here is on page, while getSportMatchByPage makes the same test on sportId.
        // When page is 4 or 11, an extra empty string selects the six-argument
        // SportMatchRequestBean constructor. Any other page uses the five-argument one. In both
        // cases the fixed "v2_h5_st" is sent.
        if (page == 4 || page == 11) {
            return getSportPBService().getSportMatch(new SportMatchRequestBean(matchType, sportId, page, content, "v2_h5_st", ""
            )
            );
        }
        return getSportPBService().getSportMatch(new SportMatchRequestBean(matchType, sportId, page, content, "v2_h5_st"
        )
        );
    }

    /**
     * 根据参数获取赛事列表
     */
    public static Flowable<BaseSportBean<SportMatchPageBean>> getSportMatchByPage(
        String matchType,
        int pageIndex,
        int sportId,
        String sort,
        String content,
        int pageSize,
        int pageNum
    ) {
        // Three constructor paths. For sportId 4 or 11, an extra "" and sort are both sent. For
        // sportId 1 or 3, sort is sent without the "". For any other id, such as 2, the
        // seven-argument constructor is used and sort does not reach the request. pageIndex comes
        // before sportId in every path.
        if (sportId == 4 || sportId == 11) {
            return getSportService().getSportMatchByPage(new SportMatchRequestBean(matchType,
                                                                                    pageIndex,
                                                                                    sportId,
                                                                                    content,
                                                                                    "v2_h5_st",
                                                                                    "",
                                                                                    pageSize,
                                                                                    pageNum,
                                                                                    sort
            )
            );

        } else {
            // Reached only when sportId is neither 4 nor 11.
            if (sportId == 3 || sportId == 1) {
                return getSportService().getSportMatchByPage(new SportMatchRequestBean(matchType,
                                                                                        pageIndex,
                                                                                        sportId,
                                                                                        content,
                                                                                        "v2_h5_st",
                                                                                        pageSize,
                                                                                        pageNum,
                                                                                        sort
                )
                );

            } else {
                return getSportService().getSportMatchByPage(new SportMatchRequestBean(matchType,
                                                                                        pageIndex,
                                                                                        sportId,
                                                                                        content,
                                                                                        "v2_h5_st",
                                                                                        pageSize,
                                                                                        pageNum
                )
                );

            }
        }
    }

    /**
     * 喜歡賽事
     */
    public static Flowable<BaseSportBean<String>> addOrCancelMatch(int matchType, String matchId, String uid) {
        // matchType here is an int, while the list methods use a String. One request toggles the
        // like, so calling it twice for the same match reverses the first call.
        return getSportService().addOrCancelMatch(new LikeMatchRequestBean(matchType, matchId, uid
        )
        );
    }

    /**
     * 实时查询各玩法最大最小投注金额
     */
    public static Flowable<BaseSportBean<ArrayList<SportBetMaxMinBean>>> queryMarketMaxMinBetMoney(
        SportBetMaxRequestBean sportBetMaxRequestBean
    ) {
        // The caller builds the whole request bean; it is forwarded without changes.
        return getSportService().queryMarketMaxMinBetMoney(sportBetMaxRequestBean);
    }

    /**
     * 获取热门赛事
     */
    public static Flowable<BaseSportBean<List<SportHotMatchBean>>> getSportHotMatch(
        String sportId,
        String identification
    ) {
        // Both arguments go out as strings, unchecked.
        return getSportService().getSportHotMatch(sportId, identification);
    }

    /**
     * 获取赛事最新信息
     */
    public static Flowable<BaseSportBean<ArrayList<SportMatchLastBean>>> getSportMatchLastInfo(
        SportMatchLastRequest sportBetMaxRequestBean
    ) {
        // The parameter is named like the max/min bean but has type SportMatchLastRequest, which
        // is what the endpoint takes.
        return getSportService().getSportMatchLastInfo(sportBetMaxRequestBean);
    }

    /**
     * 体育投注
     */
    public static Flowable<BaseSportBean<Object>> sportBet(SportBetBean sportBetBean) {
        // Returns BaseSportBean<Object>, so any typed result must be read by the caller.
        return getSportService().sportBet(sportBetBean);
    }

    /**
     * get Sport live url
     */
    public static Flowable<BaseSportBean<SportLiveBean>> getSportLiveUrl(String matchId) {
        return getSportService().getSportLiveUrl(matchId);
    }

    /**
     * get Sport live Animation
     */
    public static Flowable<SportAnimBean> getSportAnimBean(String matchId, String sportId) {
        // Goes through the PB manager, and "H5" is always sent between matchId and sportId.
        return getSportPBService().getSportAnimBean(new SportAnimRequest(matchId, "H5", sportId
        )
        );
    }

    /**
     * 获取体育分类
     */
    public static Flowable<BaseSportBean<List<SportCategoryBean>>> getSportCatetoryList(
        String
            matchType,
        String typeId,
        String userType
    ) {
        return getSportService().getSportCatetoryList(matchType, typeId, userType);
    }

    /**
     * 获取体育余额
     */
    public static Flowable<BaseSportBean<SportAmountBean>> getSportAmount(String uid) {
        // The uid is sent with a millisecond timestamp string, so repeated balance queries carry
        // different arguments.
        return getSportService().getSportAmount(uid, System.currentTimeMillis() + ""
        );
    }

    /**
     * 体育投注  参与人数
     */
    public static Flowable<BaseSportBean<List<CountJoinNumberBean>>> countJointNumber(int matchId) {
        // matchId is an int here, while most other methods take it as a String.
        return getSportService().countJointNumber(matchId);
    }

    /**
     * 体育用户偏好
     */
    public static Flowable<BaseSportBean<Object>> setUserPreference(SportUserPreferenceBean sportUserPreferenceBean) {
        return getSportService().setUserPreference(sportUserPreferenceBean);
    }

    /**
     * 体育赛事筛选
     */
    public static Flowable<BaseSportBean<List<SportScreenBean>>> getSportScreen(
        String identification,
        String leagueId,
        String resetType,
        String sportId,
        String sportType,
        String league
    ) {
        // The six strings are forwarded in the same order they arrive, with no null checks.
        return getSportService().getSportScreen(identification,
                                                 leagueId,
                                                 resetType,
                                                 sportId,
                                                 sportType,
                                                 league
        );
    }

    /**
     * 体育用户订单
     */
    public static Flowable<BaseSportBean<SportBetSlipBean>> getSportBetSlip(SportBetSlipRequest sportBetMaxMinBean) {
        return getSportService().getSportBetSlip(sportBetMaxMinBean);
    }

    /**
     * 体育用户喜歡
     */
    public static Flowable<BaseSportBean<List<SportMatchListBean>>> getMatchesCollect(
        String
            userId,
        String
            sportId,
        int page,
        int
            pageSize,
        String
            token
    ) {
        // The constructor order differs from this method's parameters: it takes userId, token,
        // sportId, pageSize and then page. Swapping page and pageSize at this call would change
        // which page is requested.
        return getSportService().getMatchesCollect(new SportCollectRequest(userId,
                                                                            token,
                                                                            sportId,
                                                                            pageSize,
                                                                            page
        )
        );
    }

    /**
     * 搜尋賽事
     */
    public static Flowable<BaseSportBean<SportSearchBean>> getSearchList(
        String containKey,
        String medicType,
        String matchType,
        int state,
        String uid,
        boolean type
    ) {
        // All six arguments, including the int state and the boolean type, are passed straight to
        // the endpoint.
        return getSportService().getSearchList(containKey, medicType, matchType, state, uid, type);
    }
}
