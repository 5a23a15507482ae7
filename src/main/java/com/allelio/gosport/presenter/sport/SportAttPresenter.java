/*
 * Loads the user's followed matches and adds or cancels the follow on one match against the main
 * sport service, publishing each result through its own live data field. Both calls run on the io
 * scheduler and deliver on the Android main thread. Each records a start time before subscribing;
 * if the response arrives more than 3000 ms later, commitDBRequestTime reports the elapsed time,
 * tagged "db", under that call's fixed endpoint path. Unlike the fb search, the timing check here
 * does not depend on the response code.
 */
package com.allelio.gosport.presenter.sport;

import com.allelio.gosport.bean.sport.BaseSportBean;
import com.allelio.gosport.bean.sport.SportMatchListBean;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.impl.SportServiceImpl;
import com.allelio.gosport.net.SportRetrofitServiceManager;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.gosport.net.callback.SportNetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.SportStateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class SportAttPresenter extends BasePresenter {

    /**
     * Fed by getSportBetSlip, which fetches the followed matches for a date range, page and type.
     */
    public SportStateLiveData<List<SportMatchListBean>> sportAttData = new SportStateLiveData<>();
    /**
     * Holds the string returned when a follow is added or cancelled; errors from that call are
     * posted here too.
     */
    public SportStateLiveData<String> likeStateData = new SportStateLiveData<>();

    /**
     * 获取关注数据
     *
     * @param matchDateStart
     * @param matchDateEnd
     * @param current
     * @param size
     * @param type
     */
    public void getSportBetSlip(String matchDateStart, String matchDateEnd, int current, int size, String type) {
        // Start of the slow-request window, which spans scheduling, network and parsing until
        // onNext runs on the main thread.
        long startTime = System.currentTimeMillis();
        SportServiceImpl.getMatchesCollect(matchDateStart, matchDateEnd, current, size, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<List<SportMatchListBean>>() {

                    @Override
                    public void onNext(BaseSportBean<List<SportMatchListBean>> baseSportBean) {
                        super.onNext(baseSportBean);
                        long endTime = System.currentTimeMillis();
                        // Data, code and message are posted as received, whatever the code, so
                        // observers decide what a non-success code means.
                        sportAttData.postSuccess(baseSportBean.getData(), baseSportBean.getCode(), baseSportBean.getMsg());
                        // Strictly over 3000 ms: for example 3001 ms is reported as "3001", while
                        // 3000 ms is not reported.
                        if (endTime - startTime > 3000) {
                            String requestPath = SportRetrofitServiceManager.getInstance().getRequestPath() + "/yewu11/v1/m/matchesCollectNewH5";
                            commitDBRequestTime(requestPath, startTime, (endTime - startTime));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        sportAttData.postError(e);
                    }
                });
    }

    /**
     * 添加/取消关注
     *
     * @param matchId
     * @param sportId
     * @param type
     */
    public void addOrCancelMatch(int matchId, String sportId, String type) {
        // Measured the same way as in getSportBetSlip, so both calls follow one slow-request rule.
        long startTime = System.currentTimeMillis();
        SportServiceImpl.addOrCancelMatch(matchId, sportId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<String>() {

                    @Override
                    public void onNext(BaseSportBean<String> baseSportBean) {
                        super.onNext(baseSportBean);
                        long endTime = System.currentTimeMillis();
                        // Posted before the timing check, so the view is updated even when a
                        // slow-request report follows.
                        likeStateData.postSuccess(baseSportBean.getData(), baseSportBean.getCode(), baseSportBean.getMsg());
                        if (endTime - startTime > 3000) {
                            String requestPath = SportRetrofitServiceManager.getInstance().getRequestPath() + "/yewu13/v1/userCollection/addOrCancelMatch";
                            commitDBRequestTime(requestPath, startTime, (endTime - startTime));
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
     * 提交请求时间
     *
     * @param requestPath
     * @param startTime
     * @param time
     */
    private void commitDBRequestTime(String requestPath, long startTime, long time) {
        // Reports under the "db" tag with the duration as a decimal string and the original start
        // timestamp; the reply only goes through the base subscriber, so a failed report never
        // reaches the view.
        DoServiceImpl.commitRequestTime(requestPath, "db",
                        String.valueOf(time), startTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<Object>() {

                    @Override
                    public void onNext(Object baseBean) {
                        super.onNext(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
