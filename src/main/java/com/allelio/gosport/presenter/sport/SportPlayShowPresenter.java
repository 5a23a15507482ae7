/*
 * Fetches match data and sends user actions for a match play screen. Each public method starts one
 * request through SportServiceImpl, runs it on the RxJava io scheduler and handles the result on
 * the Android main thread. Results go into one SportStateLiveData field per request: postSuccess
 * on a response, postError on failure. The UI therefore observes fields rather than return values.
 * Each success handler times the request from the call to the response and, above 3000 ms, reports
 * the endpoint path and duration through commitDBRequestTime. The methods share no state other
 * than these fields, and repeated calls to one method post to the same field.
 */
package com.allelio.gosport.presenter.sport;

import com.allelio.gosport.bean.sport.BaseSportBean;
import com.allelio.gosport.bean.sport.CountJoinNumberBean;
import com.allelio.gosport.bean.sport.SportAnimBean;
import com.allelio.gosport.bean.sport.SportBetMaxMinBean;
import com.allelio.gosport.bean.sport.SportCategoryBean;
import com.allelio.gosport.bean.sport.SportCategoryListBean;
import com.allelio.gosport.bean.sport.SportLiveBean;
import com.allelio.gosport.bean.sport.SportMatchLastBean;
import com.allelio.gosport.bean.sport.SportMatchListBean;
import com.allelio.gosport.bean.sport.SportMatchOddsBean;
import com.allelio.gosport.bean.sport.SportUserPreferenceBean;
import com.allelio.gosport.bean.sportRequest.SportBetBean;
import com.allelio.gosport.bean.sportRequest.SportBetMaxRequestBean;
import com.allelio.gosport.bean.sportRequest.SportMatchLastRequest;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.impl.SportServiceImpl;
import com.allelio.gosport.net.SportRetrofitServiceManager;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.gosport.net.callback.SportNetSubscriber;
import com.allelio.gosport.net.callback.SportOBPBSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.SportStateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Timing values are not stored on the presenter; each method keeps them in locals that its
 * anonymous subscriber captures, so overlapping calls do not disturb each other's measurements.
 */
public class SportPlayShowPresenter extends BasePresenter {

    /**
     * Filled by getMatchDetail. Its subscriber receives the bean itself rather than a code/message
     * wrapper, so only the data is posted.
     */
    public SportStateLiveData<SportMatchListBean> sportMatchDetailData = new SportStateLiveData<>();

    /**
     * Filled by getCategoryList with the data, code and message of the response wrapper.
     */
    public SportStateLiveData<List<SportCategoryListBean>> sportCategoryData = new SportStateLiveData<>();

    /**
     * Filled by getMatchOdds with the data, code and message of the response.
     */
    public SportStateLiveData<List<SportMatchOddsBean>> sportOddsData = new SportStateLiveData<>();

    /**
     * Filled by addOrCancelMatch with the String payload. Adding and cancelling both post here.
     */
    public SportStateLiveData<String> likeStateData = new SportStateLiveData<>();

    public SportStateLiveData<SportLiveBean> liveVideoData = new SportStateLiveData<>();

    /**
     * Filled by getSportAnimBean, posted as the bare bean in the same way as sportMatchDetailData.
     */
    public SportStateLiveData<SportAnimBean> animData = new SportStateLiveData<>();

    /**
     * Filled by getSportCatetoryList.
     */
    public SportStateLiveData<List<SportCategoryBean>> categoryData = new SportStateLiveData<>();

    /**
     * Filled by getSportMatchLastInfo.
     */
    public SportStateLiveData<ArrayList<SportMatchLastBean>> lastMatchInfoStateData = new SportStateLiveData<>();

    /**
     * Filled by sportBet. The payload is typed Object, so the code and message posted with it
     * carry the typed part of the outcome.
     */
    public SportStateLiveData<Object> sportBetStateData = new SportStateLiveData<>();

    /**
     * Filled by queryMarketMaxMinBetMoney.
     */
    public SportStateLiveData<ArrayList<SportBetMaxMinBean>> maxMinStateData = new SportStateLiveData<>();

    /**
     * Filled by countJointNumber.
     */
    public SportStateLiveData<List<CountJoinNumberBean>> countJoinData = new SportStateLiveData<>();

    /**
     * Filled by setUserPreference. Its payload is untyped, like sportBetStateData.
     */
    public SportStateLiveData<Object> userPreferenceData = new SportStateLiveData<>();

    /**
     * Sends the preference bean. The response's data, code and message go to userPreferenceData,
     * and a failure is posted to the same field.
     */
    public void setUserPreference(SportUserPreferenceBean sportUserPreferenceBean){
        // The start time is read before subscribing. The measured duration therefore includes the
        // hop to the io thread and back to the main thread, not only the network round trip.
        long request_start_time = System.currentTimeMillis();
        // subscribeOn keeps the request off the caller's thread. observeOn makes onNext and
        // onError run on the main thread, where the LiveData is updated.
        SportServiceImpl.setUserPreference(sportUserPreferenceBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<Object>() {
                    @Override
                    public void onNext(BaseSportBean<Object> sportBetBeanBaseSportBean) {
                        // The base subscriber's own handling runs first, before the response is
                        // posted.
                        super.onNext(sportBetBeanBaseSportBean);
                        // The end time is taken before postSuccess, so work that observers do when
                        // the value is posted is not counted in the duration.
                        long request_end_time = System.currentTimeMillis();
                        userPreferenceData.postSuccess(sportBetBeanBaseSportBean.getData(),
                                sportBetBeanBaseSportBean.getCode(),
                                sportBetBeanBaseSportBean.getMsg());

                        // The difference is in milliseconds, because both values come from
                        // System.currentTimeMillis.
                        long request_time_length = request_end_time - request_start_time;
                        // The comparison is strict. For example, start 1000 and end 4500 give
                        // 3500, which is reported; a gap of exactly 3000 is not reported.
                        if (request_time_length > 3000){
                            // The full URL joins the current base request path and a fixed
                            // endpoint. It is only used as a label in the timing report, not to
                            // make the request.
                            String request_url = SportRetrofitServiceManager.getInstance().getRequestPath()
                                    +"/yewu13/v1/betOrder/recordUserPreference";
                            // The report is fire-and-forget; its outcome never touches
                            // userPreferenceData.
                            commitDBRequestTime(request_url,request_start_time,request_time_length);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No timing report is sent from onError, so slow requests that fail are
                        // not recorded.
                        super.onError(e);
                        userPreferenceData.postError(e);
                    }
                });
    }

    /**
     * Requests join counts for one market id and posts the list with its code and message to
     * countJoinData.
     */
    public void countJointNumber(int marketId){
        long request_start_time = System.currentTimeMillis();
        SportServiceImpl.countJointNumber(marketId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<List<CountJoinNumberBean>>() {
                    @Override
                    public void onNext(BaseSportBean<List<CountJoinNumberBean>> listBaseSportBean) {
                        super.onNext(listBaseSportBean);
                        long request_end_time = System.currentTimeMillis();
                        countJoinData.postSuccess(listBaseSportBean.getData(),
                                listBaseSportBean.getCode(),
                                listBaseSportBean.getMsg());

                        // The same rule applies as in setUserPreference: only durations strictly
                        // above 3000 ms are reported, under this method's own endpoint path.
                        long request_time_length = request_end_time - request_start_time;
                        if (request_time_length > 3000){
                            String request_url = SportRetrofitServiceManager.getInstance().getRequestPath()
                                    +"/yewu13/v1/betOrder/countJointNumber";
                            commitDBRequestTime(request_url,request_start_time,request_time_length);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        countJoinData.postError(e);
                    }
                });
    }

    /**
     * Loads match detail for a match id and sport type. SportOBPBSubscriber hands onNext the
     * SportMatchListBean directly, not a BaseSportBean.
     */
    public void getMatchDetail(String matchId, String sportType){
        long request_start_time = System.currentTimeMillis();
        SportServiceImpl.getMatchDetail(matchId, sportType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportOBPBSubscriber<SportMatchListBean>() {
                    @Override
                    public void onNext(SportMatchListBean sportMatchListBean) {
                        super.onNext(sportMatchListBean);
                        long request_end_time = System.currentTimeMillis();
                        // Uses the single-argument postSuccess, because this subscriber has no
                        // code or message to forward.
                        sportMatchDetailData.postSuccess(sportMatchListBean);

                        long request_time_length = request_end_time - request_start_time;
                        if (request_time_length > 3000){
                            String request_url = SportRetrofitServiceManager.getInstance().getRequestPath()
                                    +"/yewu11/v1/w/matchDetail/getMatchDetailPB";
                            commitDBRequestTime(request_url,request_start_time,request_time_length);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        sportMatchDetailData.postError(e);
                    }
                });
    }

    /**
     * Queries the latest market information for the given request bean and posts the resulting
     * list to lastMatchInfoStateData.
     */
    public void getSportMatchLastInfo(SportMatchLastRequest sportMatchLastRequest){
        long request_start_time = System.currentTimeMillis();
        SportServiceImpl.getSportMatchLastInfo(sportMatchLastRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<ArrayList<SportMatchLastBean>>() {
                    @Override
                    public void onNext(BaseSportBean<ArrayList<SportMatchLastBean>> arrayListBaseSportBean) {
                        super.onNext(arrayListBaseSportBean);
                        long request_end_time = System.currentTimeMillis();
                        lastMatchInfoStateData.postSuccess(arrayListBaseSportBean.getData(),
                                arrayListBaseSportBean.getCode(),
                                arrayListBaseSportBean.getMsg());

                        long request_time_length = request_end_time - request_start_time;
                        if (request_time_length > 3000){
                            String request_url = SportRetrofitServiceManager.getInstance().getRequestPath()
                                    +"/yewu13/v1/betOrder/queryLatestMarketInfo";
                            commitDBRequestTime(request_url,request_start_time,request_time_length);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        lastMatchInfoStateData.postError(e);
                    }
                });
    }

    /**
     * Asks for the maximum and minimum bet amounts described by the request bean. The returned
     * list goes to maxMinStateData.
     */
    public void queryMarketMaxMinBetMoney(SportBetMaxRequestBean sportBetMaxRequestBean){
        long request_start_time = System.currentTimeMillis();
        SportServiceImpl.queryMarketMaxMinBetMoney(sportBetMaxRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<ArrayList<SportBetMaxMinBean>>() {
                    @Override
                    public void onNext(BaseSportBean<ArrayList<SportBetMaxMinBean>> arrayListBaseSportBean) {
                        super.onNext(arrayListBaseSportBean);
                        long request_end_time = System.currentTimeMillis();
                        maxMinStateData.postSuccess(arrayListBaseSportBean.getData(),
                                arrayListBaseSportBean.getCode(),
                                arrayListBaseSportBean.getMsg());

                        long request_time_length = request_end_time - request_start_time;
                        if (request_time_length > 3000){
                            String request_url = SportRetrofitServiceManager.getInstance().getRequestPath()
                                    +"/yewu13/v1/betOrder/client/queryMarketMaxMinBetMoney";
                            commitDBRequestTime(request_url,request_start_time,request_time_length);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        maxMinStateData.postError(e);
                    }
                });
    }

    /**
     * Forwards action, matchId and type unchanged. Whether the call adds or cancels is decided by
     * action, and either way the result lands in likeStateData.
     */
    public void addOrCancelMatch(int action,String matchId, String type){
        long request_start_time = System.currentTimeMillis();
        SportServiceImpl.addOrCancelMatch(action,matchId, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<String>() {
                    @Override
                    public void onNext(BaseSportBean<String> stringBaseSportBean) {
                        super.onNext(stringBaseSportBean);
                        long request_end_time = System.currentTimeMillis();
                        likeStateData.postSuccess(stringBaseSportBean.getData(),
                                stringBaseSportBean.getCode(),
                                stringBaseSportBean.getMsg());

                        long request_time_length = request_end_time - request_start_time;
                        if (request_time_length > 3000){
                            String request_url = SportRetrofitServiceManager.getInstance().getRequestPath()
                                    +"/yewu13/v1/userCollection/addOrCancelMatch";
                            commitDBRequestTime(request_url,request_start_time,request_time_length);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        likeStateData.postError(e);
                    }
                });
    }

    /**
     * Loads the category list for a sport type and market type into sportCategoryData.
     */
    public void getCategoryList(String sportType, String marketType){
        long request_start_time = System.currentTimeMillis();
        SportServiceImpl.getCategoryList(sportType,marketType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<List<SportCategoryListBean>>() {
                    @Override
                    public void onNext(BaseSportBean<List<SportCategoryListBean>> listBaseSportBean) {
                        super.onNext(listBaseSportBean);
                        long request_end_time = System.currentTimeMillis();
                        sportCategoryData.postSuccess(listBaseSportBean.getData(),
                                listBaseSportBean.getCode(),
                                listBaseSportBean.getMsg());

                        long request_time_length = request_end_time - request_start_time;
                        if (request_time_length > 3000){
                            String request_url = SportRetrofitServiceManager.getInstance().getRequestPath()
                                    +"/yewu11/v1/w/category/getCategoryList";
                            commitDBRequestTime(request_url,request_start_time,request_time_length);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        sportCategoryData.postError(e);
                    }
                });
    }

    /**
     * Loads odds for one match, category and market type into sportOddsData. A new call overwrites
     * the previously posted odds in the same field.
     */
    public void getMatchOdds(String matchId,String catId, String marketType){
        long request_start_time = System.currentTimeMillis();
        SportServiceImpl.getMatchOdds(matchId,catId,marketType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<List<SportMatchOddsBean>>() {
                    @Override
                    public void onNext(BaseSportBean<List<SportMatchOddsBean>> listBaseSportBean) {
                        super.onNext(listBaseSportBean);
                        long request_end_time = System.currentTimeMillis();
                        sportOddsData.postSuccess(listBaseSportBean.getData(),
                                listBaseSportBean.getCode(),
                                listBaseSportBean.getMsg());

                        long request_time_length = request_end_time - request_start_time;
                        if (request_time_length > 3000){
                            String request_url = SportRetrofitServiceManager.getInstance().getRequestPath()
                                    +"/yewu11/v1/m/matchDetail/getMatchOddsInfo";
                            commitDBRequestTime(request_url,request_start_time,request_time_length);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        sportOddsData.postError(e);
                    }
                });
    }

    /**
     * Loads animation data for a match and category. Like getMatchDetail, it receives the bean
     * unwrapped and posts it alone.
     */
    public void getSportAnimBean(String matchId, String catId){
        long request_start_time = System.currentTimeMillis();
        SportServiceImpl.getSportAnimBean(matchId, catId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportOBPBSubscriber<SportAnimBean>() {
                    @Override
                    public void onNext(SportAnimBean sportAnimBean) {
                        super.onNext(sportAnimBean);
                        long request_end_time = System.currentTimeMillis();
                        animData.postSuccess(sportAnimBean);

                        long request_time_length = request_end_time - request_start_time;
                        if (request_time_length > 3000){
                            String request_url = SportRetrofitServiceManager.getInstance().getRequestPath()
                                    +"/yewu11/v1/w/videoAnimationUrlPB";
                            commitDBRequestTime(request_url,request_start_time,request_time_length);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        animData.postError(e);
                    }
                });
    }

    /**
     * Loads categories for a sport type with the includeChildren and categoryType strings passed
     * through as given. The result goes to categoryData, separate from sportCategoryData.
     */
    public void getSportCatetoryList(String sportType,String includeChildren, String categoryType){
        long request_start_time = System.currentTimeMillis();
        SportServiceImpl.getSportCatetoryList(sportType, includeChildren, categoryType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<List<SportCategoryBean>>() {
                    @Override
                    public void onNext(BaseSportBean<List<SportCategoryBean>> listBaseSportBean) {
                        super.onNext(listBaseSportBean);
                        long request_end_time = System.currentTimeMillis();
                        categoryData.postSuccess(listBaseSportBean.getData(),
                                listBaseSportBean.getCode(),
                                listBaseSportBean.getMsg());

                        long request_time_length = request_end_time - request_start_time;
                        if (request_time_length > 3000){
                            // The path built here is the label attached to this method's timing
                            // report.
                            String request_url = SportRetrofitServiceManager.getInstance().getRequestPath()
                                    +"/yewu11/v1/m/matchDetail/getMatchOddsInfo1";
                            commitDBRequestTime(request_url,request_start_time,request_time_length);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        categoryData.postError(e);
                    }
                });
    }

    /**
     * Submits a bet from the SportBetBean. The response's data, code and message are posted to
     * sportBetStateData, and failures are posted there as errors.
     */
    public void sportBet(SportBetBean sportBetBean){
        long request_start_time = System.currentTimeMillis();
        SportServiceImpl.sportBet(sportBetBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<Object>() {
                    @Override
                    public void onNext(BaseSportBean<Object> sportBetBeanBaseSportBean) {
                        super.onNext(sportBetBeanBaseSportBean);
                        long request_end_time = System.currentTimeMillis();
                        sportBetStateData.postSuccess(sportBetBeanBaseSportBean.getData(),
                                sportBetBeanBaseSportBean.getCode(),
                                sportBetBeanBaseSportBean.getMsg());

                        // The bet request is timed in the same way as the queries, from the call
                        // to the response on the main thread.
                        long request_time_length = request_end_time - request_start_time;
                        if (request_time_length > 3000){
                            String request_url = SportRetrofitServiceManager.getInstance().getRequestPath()
                                    +"/yewu13/v1/betOrder/bet";
                            commitDBRequestTime(request_url,request_start_time,request_time_length);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        sportBetStateData.postError(e);
                    }
                });
    }
    /**
     * Reports one slow request. It sends the URL, the fixed tag "db", the duration converted to a
     * String, and request_time, which holds the start timestamp rather than the end time.
     */
    private void commitDBRequestTime(String request_url,long request_time,long request_time_length){
        DoServiceImpl.commitRequestTime(request_url,"db", String.valueOf(request_time_length),request_time).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }
}
