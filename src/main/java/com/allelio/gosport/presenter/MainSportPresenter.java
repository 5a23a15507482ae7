/*
 * Sends sports data, betting and account requests through static service helpers and publishes
 * each outcome to a public live-data field that views observe. Each public method builds an RxJava
 * chain that does the work on the IO scheduler, delivers to the Android main thread, and posts the
 * response or the throwable to the field that method owns. Responses come in two shapes: sport
 * responses carry a string code and message, while FB-service responses carry a numeric code that
 * is turned into text before posting. All but the login and transfer-in calls time themselves and
 * report any success slower than 3000 ms through DoServiceImpl.commitRequestTime, tagged "db" or
 * "fb" by source. Refresh variants repeat a load but post to a separate field, so a first load and
 * a later reload can be observed apart.
 */
package com.allelio.gosport.presenter;

import com.allelio.gosport.adapter.sport.SportAmountBean;
import com.allelio.gosport.bean.BaseFBSportBean;
import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.bean.fbsport.FBBalanceBean;
import com.allelio.gosport.bean.fbsport.FBBetMatchBean;
import com.allelio.gosport.bean.fbsport.FBHomeListBean;
import com.allelio.gosport.bean.fbsport.FBStatisticalBean;
import com.allelio.gosport.bean.fbsport.SinglePassBean;
import com.allelio.gosport.bean.sport.BaseSportBean;
import com.allelio.gosport.bean.sport.CountJoinNumberBean;
import com.allelio.gosport.bean.sport.FBSportLegueBean;
import com.allelio.gosport.bean.sport.SportBetMaxMinBean;
import com.allelio.gosport.bean.sport.SportHotMatchBean;
import com.allelio.gosport.bean.sport.SportMatchLastBean;
import com.allelio.gosport.bean.sport.SportMatchListBean;
import com.allelio.gosport.bean.sport.SportMatchPageBean;
import com.allelio.gosport.bean.sport.SportMenuBean;
import com.allelio.gosport.bean.sport.SportScreenBean;
import com.allelio.gosport.bean.sport.SportUserBean;
import com.allelio.gosport.bean.sport.SportUserPreferenceBean;
import com.allelio.gosport.bean.sportRequest.SportBetBean;
import com.allelio.gosport.bean.sportRequest.SportBetMaxRequestBean;
import com.allelio.gosport.bean.sportRequest.SportMatchLastRequest;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.impl.PubInterfaceServiceImpl;
import com.allelio.gosport.impl.SportFBServiceImpl;
import com.allelio.gosport.impl.SportServiceImpl;
import com.allelio.gosport.net.SportFBRetrofitServiceManager;
import com.allelio.gosport.net.SportRetrofitServiceManager;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.gosport.net.callback.SportFBNetSubscriber;
import com.allelio.gosport.net.callback.SportNetSubscriber;
import com.allelio.gosport.net.callback.SportOBPBSubscriber;
import com.allelio.gosport.net.request.fb.FBBetMatchRequest;
import com.allelio.gosport.net.request.fb.SeriesPassRequest;
import com.allelio.gosport.net.request.fb.SinglePassRequest;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.SportStateLiveData;
import com.allelio.library.livedata.StateLiveData;
import com.allelio.library.net.ApiException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state besides its live-data fields. Each call starts an independent request, and
 * nothing here keeps or disposes the subscription, so two overlapping calls to one method post in
 * whatever order their responses arrive, and the later one overwrites what observers last saw.
 */
public class MainSportPresenter extends BasePresenter {

    /**
     * Filled by getSportUser with the user record together with the server code and message, or
     * with the throwable when the chain fails.
     */
    public SportStateLiveData<SportUserBean> sportUserData = new SportStateLiveData<>();
    public SportStateLiveData<List<SportMenuBean>> sportMenuData = new SportStateLiveData<>();
    /**
     * Receives the same menu response as sportMenuData, but only from getSportMenuRefresh, so an
     * observer can handle a reload without reacting as if it were the first load.
     */
    public SportStateLiveData<List<SportMenuBean>> sportMenuRefreshData = new SportStateLiveData<>();
    /**
     * Posted by getSportMatch with the bare list; SportOBPBSubscriber hands over no wrapper, so no
     * server code or message comes with it.
     */
    public SportStateLiveData<List<SportMatchListBean>> listSportStateLiveData = new SportStateLiveData<>();
    public SportStateLiveData<SportMatchPageBean> listSportPageLiveData = new SportStateLiveData<>();
    /**
     * Fed by the same paged request as listSportPageLiveData; only getSportMatchByPageRefresh
     * writes here.
     */
    public SportStateLiveData<SportMatchPageBean> listSportPageRefreshLiveData = new SportStateLiveData<>();
    /**
     * Uses the plain StateLiveData type and is posted with the SimpleResultBean alone, without a
     * separate code or message.
     */
    public StateLiveData<SimpleResultBean> platformLoginStateDate = new StateLiveData<>();
    /**
     * Carries the string data returned by addOrCancelMatch; add and cancel outcomes both land
     * here, and the action argument of the call decides which one it was.
     */
    public SportStateLiveData<String> likeStateData = new SportStateLiveData<>();
    public SportStateLiveData<ArrayList<SportBetMaxMinBean>> maxMinStateData = new SportStateLiveData<>();
    public SportStateLiveData<List<SportHotMatchBean>> hotMatchStateData = new SportStateLiveData<>();
    public SportStateLiveData<ArrayList<SportMatchLastBean>> lastMatchInfoStateData = new SportStateLiveData<>();
    /**
     * Typed Object because the bet response's data is passed on without being inspected here; the
     * code and message are posted beside it.
     */
    public SportStateLiveData<Object> sportBetStateData = new SportStateLiveData<>();
    public SportStateLiveData<SportAmountBean> sportAmountData = new SportStateLiveData<>();
    public SportStateLiveData<List<CountJoinNumberBean>> countJoinData = new SportStateLiveData<>();
    /**
     * This field and userDefaultPreferenceData are both fed by SportServiceImpl.setUserPreference;
     * which one fires depends only on which presenter method was called.
     */
    public SportStateLiveData<Object> userPreferenceData = new SportStateLiveData<>();
    public SportStateLiveData<Object> userDefaultPreferenceData = new SportStateLiveData<>();
    public SportStateLiveData<List<SportScreenBean>> sportScreenData = new SportStateLiveData<>();
    /**
     * Receives both code-0 and non-zero FB balance responses through postSuccess; postError sees
     * only throwables raised in the chain.
     */
    public SportStateLiveData<FBBalanceBean> fbBalanceData = new SportStateLiveData<>();
    public SportStateLiveData<FBStatisticalBean> fbStatisticalData = new SportStateLiveData<>();
    /**
     * Same statistics request as fbStatisticalData, written only by getFbStatisticalRefresh.
     */
    public SportStateLiveData<FBStatisticalBean> fbStatisticalRefreshData = new SportStateLiveData<>();
    public SportStateLiveData<FBBalanceBean> fbAPIData = new SportStateLiveData<>();
    public SportStateLiveData<FBHomeListBean> fbListData = new SportStateLiveData<>();
    /**
     * Same list request as fbListData, written only by getFBListRefresh.
     */
    public SportStateLiveData<FBHomeListBean> fbListRefreshData = new SportStateLiveData<>();
    /**
     * singlePassData and seriesPassData share the element type SinglePassBean but are filled by
     * different service calls, singlePass and seriesPass.
     */
    public SportStateLiveData<List<SinglePassBean>> singlePassData = new SportStateLiveData<>();
    public SportStateLiveData<List<SinglePassBean>> seriesPassData = new SportStateLiveData<>();
    /**
     * fbBetMatchsData and fbMutiBetMatchsData are both filled from SportFBServiceImpl.betMatch;
     * the presenter method called picks the field.
     */
    public SportStateLiveData<FBBetMatchBean> fbBetMatchsData = new SportStateLiveData<>();
    public SportStateLiveData<FBBetMatchBean> fbMutiBetMatchsData = new SportStateLiveData<>();
    /**
     * League list for the FB screen filter, posted by getFBSportScreen with the code as text.
     */
    public SportStateLiveData<List<FBSportLegueBean>> fbSportScreenData = new SportStateLiveData<>();
    /**
     * Plain StateLiveData, like platformLoginStateDate, because the transfer-in response also
     * arrives as a bare SimpleResultBean.
     */
    public StateLiveData<SimpleResultBean> oneTransferInData = new StateLiveData<>();

    /**
     * Takes no arguments; every field is already created by its initializer, so observers can
     * attach before any request has been sent.
     */
    public MainSportPresenter() {
    }

    /**
     * Loads the sport user for the token. The result and timing logic here is the template that
     * every other timed sport request in this class repeats with its own field and endpoint
     * suffix.
     */
    public void getSportUser(String token) {
        // Captured when the method is called, before the chain is built, so the measured time
        // covers scheduling on the IO thread, the network call and the hop back to the main
        // thread.
        long startTime = System.currentTimeMillis();
        SportServiceImpl.getSportUser(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<SportUserBean>() {

                    @Override
                    public void onNext(BaseSportBean<SportUserBean> bean) {
                        super.onNext(bean);
                        // Read after super.onNext returns, so any handling inside
                        // SportNetSubscriber also counts toward the reported delay.
                        long currentTime = System.currentTimeMillis();
                        // Observers get the result before the timing check runs, so a slow-report
                        // call never delays the value they see.
                        sportUserData.postSuccess(bean.getData(), bean.getCode(), bean.getMsg());
                        long requestTime = currentTime - startTime;
                        // Strictly greater than: a response 3000 ms after startTime is not
                        // reported, one at 3001 ms is, and startTime plus the 3001 ms elapsed are
                        // both sent along.
                        if (requestTime > 3000) {
                            // The path is only a label for the timing report; it is rebuilt from
                            // the manager's current request path plus this endpoint's suffix,
                            // while the actual request is issued by SportServiceImpl.
                            String path = SportRetrofitServiceManager.getInstance().getRequestPath() + "/yewu12/api/user/getUserInfo";
                            commitDBRequestTime(path, startTime, requestTime);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failed requests are never timed; only the throwable reaches observers,
                        // after SportNetSubscriber's own error handling.
                        sportUserData.postError(e);
                    }
                });
    }

    /**
     * Sends one bet described by the bean; the untyped response data, code and message go to
     * sportBetStateData, and the time is reported under the bet endpoint suffix when it exceeds
     * 3000 ms.
     */
    public void sportBet(SportBetBean bean){
        long startTime = System.currentTimeMillis();
        SportServiceImpl.sportBet(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<Object>() {
                    @Override
                    public void onNext(BaseSportBean<Object> result) {
                        super.onNext(result);
                        long currentTime = System.currentTimeMillis();
                        sportBetStateData.postSuccess(result.getData(), result.getCode(), result.getMsg());
                        long requestTime = currentTime-startTime;
                        if (requestTime>3000){
                            String path = SportRetrofitServiceManager.getInstance().getRequestPath()+"/yewu13/v1/betOrder/bet";
                            commitDBRequestTime(path,startTime,requestTime);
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
     * Fetches matches by sport, time type, league and date, forwarding all five arguments
     * unchanged. SportOBPBSubscriber delivers the list itself rather than a wrapper, so
     * postSuccess is called with the data alone.
     */
    public void getSportMatch(String token, int sportId, int timeType, String league, String date) {
        long startTime = System.currentTimeMillis();
        SportServiceImpl.getSportMatch(token, sportId, timeType, league, date).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportOBPBSubscriber<List<SportMatchListBean>>() {
                    @Override
                    public void onNext(List<SportMatchListBean> list) {
                        super.onNext(list);
                        long currentTime = System.currentTimeMillis();
                        // Single-argument postSuccess, unlike the wrapped sport responses, because
                        // no code or message is available from this subscriber.
                        listSportStateLiveData.postSuccess(list);
                        long requestTime = currentTime-startTime;
                        if (requestTime>3000){
                            String path = SportRetrofitServiceManager.getInstance().getRequestPath()+"/yewu11/v1/m/matchesPB";
                            commitDBRequestTime(path,startTime,requestTime);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listSportStateLiveData.postError(e);
                    }
                });
    }

    /**
     * Loads one page of matches; pageNum and pageSize go to the service unchanged and nothing here
     * checks their range, so a zero or negative value reaches the server as given.
     */
    public void getSportMatchByPage(String token, int sportId, int timeType, String league, String date,int pageNum, int pageSize) {
        long startTime = System.currentTimeMillis();
        SportServiceImpl.getSportMatchByPage(token, sportId, timeType, league, date, pageNum,pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<SportMatchPageBean>() {

                    @Override
                    public void onNext(BaseSportBean<SportMatchPageBean> bean) {
                        super.onNext(bean);
                        long currentTime = System.currentTimeMillis();
                        listSportPageLiveData.postSuccess(bean.getData(), bean.getCode(), bean.getMsg());
                        long requestTime = currentTime-startTime;
                        if (requestTime>3000){
                            String path = SportRetrofitServiceManager.getInstance().getRequestPath()+"/yewu11/v1/m/matchesPage";
                            commitDBRequestTime(path,startTime,requestTime);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listSportPageLiveData.postError(e);
                    }
                });
    }

    /**
     * Issues exactly the same request as getSportMatchByPage; the only difference is the target
     * field, so observers can treat a reload of the list separately from an ordinary page load.
     */
    public void getSportMatchByPageRefresh(String token, int sportId, int timeType, String league, String date,int pageNum, int pageSize) {
        long startTime = System.currentTimeMillis();
        SportServiceImpl.getSportMatchByPage(token, sportId, timeType, league, date, pageNum,pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<SportMatchPageBean>() {

                    @Override
                    public void onNext(BaseSportBean<SportMatchPageBean> bean) {
                        super.onNext(bean);
                        long currentTime = System.currentTimeMillis();
                        listSportPageRefreshLiveData.postSuccess(bean.getData(), bean.getCode(), bean.getMsg());
                        long requestTime = currentTime-startTime;
                        if (requestTime>3000){
                            String path = SportRetrofitServiceManager.getInstance().getRequestPath()+"/yewu11/v1/m/matchesPage";
                            commitDBRequestTime(path,startTime,requestTime);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listSportPageRefreshLiveData.postError(e);
                    }
                });
    }

    /**
     * Forwards action, matchId and token unchanged; the same method serves both adding and
     * cancelling, and the server's reading of action decides which happens.
     */
    public void addOrCancelMatch(int action, String matchId, String token) {
        long startTime = System.currentTimeMillis();
        SportServiceImpl.addOrCancelMatch(action, matchId, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<String>() {
                    @Override
                    public void onNext(BaseSportBean<String> bean) {
                        super.onNext(bean);
                        long currentTime = System.currentTimeMillis();
                        likeStateData.postSuccess(bean.getData(), bean.getCode(), bean.getMsg());
                        long requestTime = currentTime-startTime;
                        if (requestTime>3000){
                            String path = SportRetrofitServiceManager.getInstance().getRequestPath()+"/yewu13/v1/userCollection/addOrCancelMatch";
                            commitDBRequestTime(path,startTime,requestTime);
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
     * Fetches the bet limits for the markets described in the request bean and posts the returned
     * list as is, with code and message.
     */
    public void queryMarketMaxMinBetMoney(SportBetMaxRequestBean bean){
        long startTime = System.currentTimeMillis();
        SportServiceImpl.queryMarketMaxMinBetMoney(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<ArrayList<SportBetMaxMinBean>>() {
                    @Override
                    public void onNext(BaseSportBean<ArrayList<SportBetMaxMinBean>> result) {
                        super.onNext(result);
                        long currentTime = System.currentTimeMillis();
                        maxMinStateData.postSuccess(result.getData(), result.getCode(), result.getMsg());
                        long requestTime = currentTime-startTime;
                        if (requestTime>3000){
                            String path = SportRetrofitServiceManager.getInstance().getRequestPath()+"/yewu13/v1/betOrder/client/queryMarketMaxMinBetMoney";
                            commitDBRequestTime(path,startTime,requestTime);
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
     * Fetches the latest market information for the request and posts the returned list; the
     * timing report is labelled with the latest-market-info endpoint suffix.
     */
    public void getSportMatchLastInfo(SportMatchLastRequest request) {
        long startTime = System.currentTimeMillis();
        SportServiceImpl.getSportMatchLastInfo(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<ArrayList<SportMatchLastBean>>() {
                    @Override
                    public void onNext(BaseSportBean<ArrayList<SportMatchLastBean>> bean) {
                        super.onNext(bean);
                        long currentTime = System.currentTimeMillis();
                        lastMatchInfoStateData.postSuccess(bean.getData(), bean.getCode(), bean.getMsg());
                        long requestTime = currentTime-startTime;
                        if (requestTime>3000){
                            String path = SportRetrofitServiceManager.getInstance().getRequestPath()+"/yewu13/v1/betOrder/queryLatestMarketInfo";
                            commitDBRequestTime(path,startTime,requestTime);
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
     * Takes every filter as a String, unlike getSportMatch, which takes sportId and timeType as
     * ints; all six values are forwarded unchanged, including keyWord and token.
     */
    public void getSportScreen(String sportId, String timeType, String league, String date,String keyWord, String token) {
        long startTime = System.currentTimeMillis();
        SportServiceImpl.getSportScreen(sportId, timeType, league, date, keyWord,token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<List<SportScreenBean>>() {
                    @Override
                    public void onNext(BaseSportBean<List<SportScreenBean>> bean) {
                        super.onNext(bean);
                        long currentTime = System.currentTimeMillis();
                        sportScreenData.postSuccess(bean.getData(), bean.getCode(), bean.getMsg());
                        long requestTime = currentTime-startTime;
                        if (requestTime>3000){
                            String path = SportRetrofitServiceManager.getInstance().getRequestPath()+"/yewu11/v1/m/getFilterMatchList";
                            commitDBRequestTime(path,startTime,requestTime);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        sportScreenData.postError(e);
                    }
                });
    }

    /**
     * Loads the menu through the same list-style subscriber as getSportMatch, so the list is
     * posted without a code or message.
     */
    public void getSportMenuInit(String token) {
        long startTime = System.currentTimeMillis();
        SportServiceImpl.getSportMenuInit(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportOBPBSubscriber<List<SportMenuBean>>() {
                    @Override
                    public void onNext(List<SportMenuBean> list) {
                        super.onNext(list);
                        long currentTime = System.currentTimeMillis();
                        sportMenuData.postSuccess(list);
                        long requestTime = currentTime-startTime;
                        if (requestTime>3000){
                            String path = SportRetrofitServiceManager.getInstance().getRequestPath()+"/yewu11/v1/m/menu/initPB";
                            commitDBRequestTime(path,startTime,requestTime);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        sportMenuData.postError(e);
                    }
                });
    }

    /**
     * Same service call and same endpoint label as getSportMenuInit; only the destination field
     * differs.
     */
    public void getSportMenuRefresh(String token) {
        long startTime = System.currentTimeMillis();
        SportServiceImpl.getSportMenuInit(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportOBPBSubscriber<List<SportMenuBean>>() {
                    @Override
                    public void onNext(List<SportMenuBean> list) {
                        super.onNext(list);
                        long currentTime = System.currentTimeMillis();
                        sportMenuRefreshData.postSuccess(list);
                        long requestTime = currentTime-startTime;
                        if (requestTime>3000){
                            String path = SportRetrofitServiceManager.getInstance().getRequestPath()+"/yewu11/v1/m/menu/initPB";
                            commitDBRequestTime(path,startTime,requestTime);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        sportMenuRefreshData.postError(e);
                    }
                });
    }

    /**
     * Passes the platform credentials and the transferIn flag to DoServiceImpl unchanged. This
     * call uses NetSubscriber, receives a bare SimpleResultBean and records no timing, so a slow
     * login is never reported.
     */
    public void platformLoginAction(String platform, String sellSiteCode, String accountCode, String password,String token,boolean transferIn) {
        DoServiceImpl.platformLoginAction(platform, sellSiteCode, accountCode, password, token, transferIn).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean bean) {
                        super.onNext(bean);
                        platformLoginStateDate.postSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        platformLoginStateDate.postError(e);
                    }
                });
    }

    /**
     * Loads the user's amount for the token; the timing label uses a user endpoint suffix that
     * differs from the one built in getSportUser.
     */
    public void getSportAmount(String token) {
        long startTime = System.currentTimeMillis();
        SportServiceImpl.getSportAmount(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<SportAmountBean>() {
                    @Override
                    public void onNext(BaseSportBean<SportAmountBean> bean) {
                        super.onNext(bean);
                        long currentTime = System.currentTimeMillis();
                        sportAmountData.postSuccess(bean.getData(), bean.getCode(), bean.getMsg());
                        long requestTime = currentTime-startTime;
                        if (requestTime>3000){
                            String path = SportRetrofitServiceManager.getInstance().getRequestPath()+"/yewu12/user/amount";
                            commitDBRequestTime(path,startTime,requestTime);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        sportAmountData.postError(e);
                    }
                });
    }

    /**
     * Forwards matchCount unchanged; the list of counts posted to countJoinData is whatever the
     * server returns for that number.
     */
    public void countJointNumber(int matchCount) {
        long startTime = System.currentTimeMillis();
        SportServiceImpl.countJointNumber(matchCount).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<List<CountJoinNumberBean>>() {
                    @Override
                    public void onNext(BaseSportBean<List<CountJoinNumberBean>> bean) {
                        super.onNext(bean);
                        long currentTime = System.currentTimeMillis();
                        countJoinData.postSuccess(bean.getData(), bean.getCode(), bean.getMsg());
                        long requestTime = currentTime-startTime;
                        if (requestTime>3000){
                            String path = SportRetrofitServiceManager.getInstance().getRequestPath()+"/yewu13/v1/betOrder/countJointNumber";
                            commitDBRequestTime(path,startTime,requestTime);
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
     * Records a user preference; the response goes to userPreferenceData, and a slow reply is
     * reported under the record-preference endpoint suffix.
     */
    public void setUserPreference(SportUserPreferenceBean bean){
        long startTime = System.currentTimeMillis();
        SportServiceImpl.setUserPreference(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<Object>() {
                    @Override
                    public void onNext(BaseSportBean<Object> result) {
                        super.onNext(result);
                        long currentTime = System.currentTimeMillis();
                        userPreferenceData.postSuccess(result.getData(), result.getCode(), result.getMsg());
                        long requestTime = currentTime-startTime;
                        if (requestTime>3000){
                            String path = SportRetrofitServiceManager.getInstance().getRequestPath()+"/yewu13/v1/betOrder/recordUserPreference";
                            commitDBRequestTime(path,startTime,requestTime);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        userPreferenceData.postError(e);
                    }
                });
    }

    /**
     * Identical request to setUserPreference, also timed under the same endpoint label; the result
     * lands in userDefaultPreferenceData instead, so callers can save a default setting and
     * observe it apart.
     */
    public void setUserDefaultPreference(SportUserPreferenceBean bean){
        long startTime = System.currentTimeMillis();
        SportServiceImpl.setUserPreference(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<Object>() {
                    @Override
                    public void onNext(BaseSportBean<Object> result) {
                        super.onNext(result);
                        long currentTime = System.currentTimeMillis();
                        userDefaultPreferenceData.postSuccess(result.getData(), result.getCode(), result.getMsg());
                        long requestTime = currentTime-startTime;
                        if (requestTime>3000){
                            String path = SportRetrofitServiceManager.getInstance().getRequestPath()+"/yewu13/v1/betOrder/recordUserPreference";
                            commitDBRequestTime(path,startTime,requestTime);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        userDefaultPreferenceData.postError(e);
                    }
                });
    }

    /**
     * FB-service balance. FB responses carry a numeric code, and only code 0 counts as success.
     * Any other code is posted with the server code and message for the callback to judge.
     */
    public void getFBBalance() {
        // Timing starts at the call, but unlike the sport requests only a response with code 0 can
        // trigger a slow report.
        long startTime = System.currentTimeMillis();
        SportFBServiceImpl.getUserBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportFBNetSubscriber<FBBalanceBean>() {
                    @Override
                    public void onNext(BaseFBSportBean<FBBalanceBean> bean) {
                        super.onNext(bean);
                        // The check reads the code before anything is posted. Example: code 0
                        // posts "0" and then compares the elapsed time with 3000 ms; any other
                        // code posts that number as text and skips timing.
                        if (bean != null && bean.getCode() == 0) {
                            long currentTime = System.currentTimeMillis();
                            // The numeric code becomes text through concatenation with an empty
                            // string, so observers of FB and sport responses both read a string
                            // code.
                            fbBalanceData.postSuccess(bean.getData(), bean.getCode() + "", bean.getMessage());
                            long requestTime = currentTime - startTime;
                            if (requestTime > 3000) {
                                String path = SportFBRetrofitServiceManager.getInstance().getRequestPath() + "/v1/user/base";
                                // Tagged "fb" so FB-service timings can be told apart from sport
                                // timings sent by commitDBRequestTime.
                                commitFBRequestTime(path, startTime, requestTime);
                            }
                        }else {
                            // A non-zero code is posted with the code, so BaseFBSportCallBack can tell
                            // an expired token (14010) from other failures.
                            fbBalanceData.postSuccess(bean.getData(), bean.getCode() + "", bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Throwables from the chain arrive here after SportFBNetSubscriber's own
                        // handling and are posted unchanged.
                        fbBalanceData.postError(e);
                    }
                });
    }

    /**
     * Loads FB match statistics; a code-0 response slower than 3000 ms is reported under the
     * statistical endpoint suffix, and any other code is posted without timing.
     */
    public void getFbStatistical() {
        long startTime = System.currentTimeMillis();
        SportFBServiceImpl.getFbStatistical()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportFBNetSubscriber<FBStatisticalBean>() {
                    @Override
                    public void onNext(BaseFBSportBean<FBStatisticalBean> bean) {
                        super.onNext(bean);
                        if (bean != null && bean.getCode() == 0) {
                            long currentTime = System.currentTimeMillis();
                            fbStatisticalData.postSuccess(bean.getData(), bean.getCode() + "", bean.getMessage());
                            long requestTime = currentTime - startTime;
                            if (requestTime > 3000) {
                                String path = SportFBRetrofitServiceManager.getInstance().getRequestPath() + "/v1/match/statistical";
                                commitFBRequestTime(path, startTime, requestTime);
                            }
                        }else {
                            fbStatisticalData.postSuccess(bean.getData(), bean.getCode() + "", bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        fbStatisticalData.postError(e);
                    }
                });
    }

    /**
     * Same request and same timing label as getFbStatistical; only fbStatisticalRefreshData is
     * written.
     */
    public void getFbStatisticalRefresh() {
        long startTime = System.currentTimeMillis();
        SportFBServiceImpl.getFbStatistical()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportFBNetSubscriber<FBStatisticalBean>() {
                    @Override
                    public void onNext(BaseFBSportBean<FBStatisticalBean> bean) {
                        super.onNext(bean);
                        if (bean != null && bean.getCode() == 0) {
                            long currentTime = System.currentTimeMillis();
                            fbStatisticalRefreshData.postSuccess(bean.getData(), bean.getCode() + "", bean.getMessage());
                            long requestTime = currentTime - startTime;
                            if (requestTime > 3000) {
                                String path = SportFBRetrofitServiceManager.getInstance().getRequestPath() + "/v1/match/statistical";
                                commitFBRequestTime(path, startTime, requestTime);
                            }
                        }else {
                            fbStatisticalRefreshData.postSuccess(bean.getData(), bean.getCode() + "", bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        fbStatisticalRefreshData.postError(e);
                    }
                });
    }

    /**
     * All six filters go to SportFBServiceImpl.getFBList unchanged, and leagueIds is passed
     * exactly as given, whether empty or holding several ids.
     */
    public void getFBList(int timeType, int playMethod, int sportId, int matchState, int orderBy, List<Integer> leagueIds) {
        long startTime = System.currentTimeMillis();
        SportFBServiceImpl.getFBList(timeType,playMethod,sportId,matchState,orderBy,leagueIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportFBNetSubscriber<FBHomeListBean>() {
                    @Override
                    public void onNext(BaseFBSportBean<FBHomeListBean> bean) {
                        super.onNext(bean);
                        if (bean != null && bean.getCode() == 0) {
                            long currentTime = System.currentTimeMillis();
                            fbListData.postSuccess(bean.getData(), bean.getCode() + "", bean.getMessage());
                            long requestTime = currentTime - startTime;
                            if (requestTime > 3000) {
                                String path = SportFBRetrofitServiceManager.getInstance().getRequestPath() + "/v1/match/getList";
                                commitFBRequestTime(path, startTime, requestTime);
                            }
                        }else {
                            fbListData.postSuccess(bean.getData(), bean.getCode() + "", bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        fbListData.postError(e);
                    }
                });
    }

    /**
     * Same request as getFBList with the same arguments and label; the result goes to
     * fbListRefreshData so a reload is observed apart from the first list.
     */
    public void getFBListRefresh(int timeType, int playMethod, int sportId, int matchState, int orderBy, List<Integer> leagueIds) {
        long startTime = System.currentTimeMillis();
        SportFBServiceImpl.getFBList(timeType,playMethod,sportId,matchState,orderBy,leagueIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportFBNetSubscriber<FBHomeListBean>() {
                    @Override
                    public void onNext(BaseFBSportBean<FBHomeListBean> bean) {
                        super.onNext(bean);
                        if (bean != null && bean.getCode() == 0) {
                            long currentTime = System.currentTimeMillis();
                            fbListRefreshData.postSuccess(bean.getData(), bean.getCode() + "", bean.getMessage());
                            long requestTime = currentTime - startTime;
                            if (requestTime > 3000) {
                                String path = SportFBRetrofitServiceManager.getInstance().getRequestPath() + "/v1/match/getList";
                                commitFBRequestTime(path, startTime, requestTime);
                            }
                        }else {
                            fbListRefreshData.postSuccess(bean.getData(), bean.getCode() + "", bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        fbListRefreshData.postError(e);
                    }
                });
    }

    /**
     * Sends the single-pass request and posts the returned list with the code as text; only code 0
     * is timed, under the path suffix built in the success branch.
     */
    public void singlePass(SinglePassRequest request) {
        long startTime = System.currentTimeMillis();
        SportFBServiceImpl.singlePass(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportFBNetSubscriber<List<SinglePassBean>>() {
                    @Override
                    public void onNext(BaseFBSportBean<List<SinglePassBean>> bean) {
                        super.onNext(bean);
                        if (bean != null && bean.getCode() == 0) {
                            long currentTime = System.currentTimeMillis();
                            singlePassData.postSuccess(bean.getData(), bean.getCode() + "", bean.getMessage());
                            long requestTime = currentTime - startTime;
                            if (requestTime > 3000) {
                                String path = SportFBRetrofitServiceManager.getInstance().getRequestPath() + "/v1/match/getOnSaleLeagues";
                                commitFBRequestTime(path, startTime, requestTime);
                            }
                        }else {
                            singlePassData.postSuccess(bean.getData(), bean.getCode() + "", bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        singlePassData.postError(e);
                    }
                });
    }

    /**
     * Sends the series-pass request; the result shares the element type used by singlePass but is
     * posted to seriesPassData, and code-0 responses are timed under the multiple-bet endpoint
     * suffix.
     */
    public void seriesPass(SeriesPassRequest request) {
        long startTime = System.currentTimeMillis();
        SportFBServiceImpl.seriesPass(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportFBNetSubscriber<List<SinglePassBean>>() {
                    @Override
                    public void onNext(BaseFBSportBean<List<SinglePassBean>> bean) {
                        super.onNext(bean);
                        if (bean != null && bean.getCode() == 0) {
                            long currentTime = System.currentTimeMillis();
                            seriesPassData.postSuccess(bean.getData(), bean.getCode() + "", bean.getMessage());
                            long requestTime = currentTime - startTime;
                            if (requestTime > 3000) {
                                String path = SportFBRetrofitServiceManager.getInstance().getRequestPath() + "/v1/order/betMultiple";
                                commitFBRequestTime(path, startTime, requestTime);
                            }
                        }else {
                            seriesPassData.postSuccess(bean.getData(), bean.getCode() + "", bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        seriesPassData.postError(e);
                    }
                });
    }

    /**
     * Places a bet through SportFBServiceImpl.betMatch and posts the returned FBBetMatchBean to
     * fbBetMatchsData; only a code-0 reply slower than 3000 ms is reported.
     */
    public void betSingleMatch(FBBetMatchRequest request) {
        long startTime = System.currentTimeMillis();
        SportFBServiceImpl.betMatch(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportFBNetSubscriber<FBBetMatchBean>() {
                    @Override
                    public void onNext(BaseFBSportBean<FBBetMatchBean> bean) {
                        super.onNext(bean);
                        if (bean != null && bean.getCode() == 0) {
                            long currentTime = System.currentTimeMillis();
                            fbBetMatchsData.postSuccess(bean.getData(), bean.getCode() + "", bean.getMessage());
                            long requestTime = currentTime - startTime;
                            if (requestTime > 3000) {
                                String path = SportFBRetrofitServiceManager.getInstance().getRequestPath() + "/v1/order/batchBetMatchMarketOfJumpLine";
                                commitFBRequestTime(path, startTime, requestTime);
                            }
                        }else {
                            fbBetMatchsData.postSuccess(bean.getData(), bean.getCode() + "", bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        fbBetMatchsData.postError(e);
                    }
                });
    }

    /**
     * Same betMatch call as betSingleMatch with the same timing label; the two methods differ only
     * in which field receives the result.
     */
    public void betMutiMatch(FBBetMatchRequest request) {
        long startTime = System.currentTimeMillis();
        SportFBServiceImpl.betMatch(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportFBNetSubscriber<FBBetMatchBean>() {
                    @Override
                    public void onNext(BaseFBSportBean<FBBetMatchBean> bean) {
                        super.onNext(bean);
                        if (bean != null && bean.getCode() == 0) {
                            long currentTime = System.currentTimeMillis();
                            fbMutiBetMatchsData.postSuccess(bean.getData(), bean.getCode() + "", bean.getMessage());
                            long requestTime = currentTime - startTime;
                            if (requestTime > 3000) {
                                String path = SportFBRetrofitServiceManager.getInstance().getRequestPath() + "/v1/order/batchBetMatchMarketOfJumpLine";
                                commitFBRequestTime(path, startTime, requestTime);
                            }
                        }else {
                            fbMutiBetMatchsData.postSuccess(bean.getData(), bean.getCode() + "", bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        fbMutiBetMatchsData.postError(e);
                    }
                });
    }

    /**
     * sportId is a boxed Integer and is forwarded to getLeaguesHome unchanged together with
     * playMethod; the league list returned is posted to fbSportScreenData.
     */
    public void getFBSportScreen(Integer sportId, int playMethod) {
        long startTime = System.currentTimeMillis();
        SportFBServiceImpl.getLeaguesHome(sportId, playMethod).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportFBNetSubscriber<List<FBSportLegueBean>>() {
                    @Override
                    public void onNext(BaseFBSportBean<List<FBSportLegueBean>> bean) {
                        super.onNext(bean);
                        if (bean != null && bean.getCode() == 0) {
                            long currentTime = System.currentTimeMillis();
                            // String.valueOf yields the same text as the concatenation used
                            // elsewhere, so observers see "0" here just as for the other FB calls.
                            fbSportScreenData.postSuccess(bean.getData(), String.valueOf(bean.getCode()), bean.getMessage());
                            long requestTime = currentTime - startTime;
                            if (requestTime > 3000) {
                                String path = SportFBRetrofitServiceManager.getInstance().getRequestPath() + "/v1/order/batchBetMatchMarketOfJumpLine";
                                commitFBRequestTime(path, startTime, requestTime);
                            }
                        }else {
                            fbSportScreenData.postSuccess(bean.getData(), bean.getCode() + "", bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        fbSportScreenData.postError(e);
                    }
                });
    }

    /**
     * Reports one slow FB response: the path label, the tag "fb", the elapsed time as a decimal
     * string and the original start time. Example: a call that took 4200 ms sends "4200". The
     * reply goes only to NetSubscriber's default handling and is never posted, so a failed report
     * leaves every field untouched.
     */
    private void commitFBRequestTime(String path, long startTime, long requestTime) {
        // Runs on the IO scheduler like the request it measures, so reporting never blocks the
        // main thread that called it.
        DoServiceImpl.commitRequestTime(path, "fb", String.valueOf(requestTime), startTime).subscribeOn(Schedulers.io())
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

    /**
     * Same reporting call as commitFBRequestTime but tagged "db"; every timed sport request, paged
     * and list-style alike, reports through here.
     */
    private void commitDBRequestTime(String path, long startTime, long requestTime) {
        DoServiceImpl.commitRequestTime(path, "db", String.valueOf(requestTime), startTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                    }

                    // Errors from the report are passed to NetSubscriber's default handling only;
                    // no field is told about them.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Sends the token to PubInterfaceServiceImpl.oneTransferIn and posts the bare SimpleResultBean
     * or the throwable to oneTransferInData; like platformLoginAction, it records no timing.
     */
    public void oneTransferIn(String token){
        PubInterfaceServiceImpl.oneTransferIn(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean bean) {
                        super.onNext(bean);
                        oneTransferInData.postSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        oneTransferInData.postError(e);
                    }
                });
    }

}
