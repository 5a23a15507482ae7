/*
 * Drives a match screen: it loads match detail and submits bets in three modes through
 * SportFBServiceImpl. Every reply goes into its own SportStateLiveData field with the server code
 * and message. Each request subscribes on io, observes on the main thread and records its start
 * time. On a code-0 reply that took over three seconds, it calls commitFBRequestTime with that
 * request's endpoint path. betMatch and betMutiMatch send the same service call and report the
 * same path but post to different fields, so the screen can tell which action produced a reply.
 */
package com.allelio.gosport.presenter.sport;

import com.allelio.gosport.bean.BaseFBSportBean;
import com.allelio.gosport.bean.fbsport.FBBetMatchBean;
import com.allelio.gosport.bean.fbsport.SinglePassBean;
import com.allelio.gosport.bean.sport.FBMatchDetailBean;
import com.allelio.gosport.bean.sport.SportLiveBean;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.impl.SportFBServiceImpl;
import com.allelio.gosport.net.SportFBRetrofitServiceManager;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.gosport.net.callback.SportFBNetSubscriber;
import com.allelio.gosport.net.request.fb.FBBetMatchRequest;
import com.allelio.gosport.net.request.fb.SeriesPassRequest;
import com.allelio.gosport.net.request.fb.SinglePassRequest;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.SportStateLiveData;
import com.allelio.library.net.ApiException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class FBSportPlayShowPresenter extends BasePresenter {

    //赛事详情的数据
    public SportStateLiveData<FBMatchDetailBean> sportMatchDetailData;
    //赛事视频地址
    public SportStateLiveData<SportLiveBean> liveVideoData;
    //下注
    public SportStateLiveData<FBBetMatchBean> fbBetMatchsData;
    //单场过关数据
    public SportStateLiveData<List<SinglePassBean>> singlePassData;
    //跳线投注数据
    public SportStateLiveData<FBBetMatchBean> fbMutiBetMatchsData;
    //系列过关数据
    public SportStateLiveData<List<SinglePassBean>> seriesPassData;


    /**
     * All six holders exist from construction, so views can attach observers before any request
     * runs.
     */
    public FBSportPlayShowPresenter() {
        this.sportMatchDetailData = new SportStateLiveData<>();
        this.liveVideoData = new SportStateLiveData<>();
        this.fbBetMatchsData = new SportStateLiveData<>();
        this.singlePassData = new SportStateLiveData<>();
        this.fbMutiBetMatchsData = new SportStateLiveData<>();
        this.seriesPassData = new SportStateLiveData<>();
    }

    //赛事详情
    public void getMatchDetail(String matchId) {
        // Captured before the call, so the measured duration spans the network round trip up to
        // onNext.
        long time = System.currentTimeMillis();
        SportFBServiceImpl.getMatchDetail(matchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportFBNetSubscriber<FBMatchDetailBean>() {
                    @Override
                    public void onNext(BaseFBSportBean<FBMatchDetailBean> baseSportBean) {
                        super.onNext(baseSportBean);
                        // Code 0 is success. Any other code still reaches observers through
                        // postSuccess with that code as a string; for example, a reply with code 1
                        // is posted with "1".
                        if (baseSportBean != null && baseSportBean.getCode() == 0) {
                            long endTime = System.currentTimeMillis();
                            sportMatchDetailData.postSuccess(baseSportBean.getData(), baseSportBean.getCode() + "", baseSportBean.getMessage());
                            long haoshiTime = endTime - time;
                            // Elapsed time is endTime minus the start. For example, 2000 ms to
                            // 5100 ms gives 3100, which is over the 3000 ms limit, so the detail
                            // endpoint's path is reported.
                            if (haoshiTime > 3 * 1000) {
                                String url = SportFBRetrofitServiceManager.getInstance().getRequestPath() + "/v1/match/getMatchDetail";
                                commitFBRequestTime(url, time, haoshiTime);
                            }
                        } else {
                            sportMatchDetailData.postSuccess(baseSportBean.getData(), baseSportBean.getCode() + "", baseSportBean.getMessage());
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
     * Sends a single bet and posts the result to fbBetMatchsData. betMutiMatch makes the same
     * service call but posts into fbMutiBetMatchsData.
     */
    public void betMatch(FBBetMatchRequest fbBetMatchRequest) {
        long time = System.currentTimeMillis();
        SportFBServiceImpl.betMatch(fbBetMatchRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportFBNetSubscriber<FBBetMatchBean>() {
                    @Override
                    public void onNext(BaseFBSportBean<FBBetMatchBean> baseSportBean) {
                        super.onNext(baseSportBean);
                        if (baseSportBean != null && baseSportBean.getCode() == 0) {
                            long endTime = System.currentTimeMillis();
                            fbBetMatchsData.postSuccess(baseSportBean.getData(), baseSportBean.getCode() + "", baseSportBean.getMessage());
                            long haoshiTime = endTime - time;
                            if (haoshiTime > 3 * 1000) {
                                // The reported path is the jump-line batch endpoint, the same one
                                // betMutiMatch reports, since both call
                                // SportFBServiceImpl.betMatch.
                                String url = SportFBRetrofitServiceManager.getInstance().getRequestPath() + "/v1/order/batchBetMatchMarketOfJumpLine";
                                commitFBRequestTime(url, time, haoshiTime);
                            }
                        } else {
                            // A rejected bet reaches observers with the server code and message.
                            fbBetMatchsData.postSuccess(baseSportBean.getData(), baseSportBean.getCode() + "", baseSportBean.getMessage());
                        }
                    }

                    // Failures of the call itself arrive here rather than as a reply code. They
                    // are posted through postError, apart from server-side rejections.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        fbBetMatchsData.postError(e);
                    }
                });
    }


    //单关投注数据
    public void singlePass(SinglePassRequest singlePassRequest) {
        // Timing starts here. The list of SinglePassBean results is posted as returned, empty or
        // not.
        long time = System.currentTimeMillis();
        SportFBServiceImpl.singlePass(singlePassRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportFBNetSubscriber<List<SinglePassBean>>() {
                    @Override
                    public void onNext(BaseFBSportBean<List<SinglePassBean>> baseSportBean) {
                        super.onNext(baseSportBean);
                        if (baseSportBean != null && baseSportBean.getCode() == 0) {
                            long endTime = System.currentTimeMillis();
                            singlePassData.postSuccess(baseSportBean.getData(), baseSportBean.getCode() + "", baseSportBean.getMessage());
                            long haoshiTime = endTime - time;
                            if (haoshiTime > 3 * 1000) {
                                // Reported path for the single-pass endpoint, joined to the
                                // manager's request path as in the other methods.
                                String url = SportFBRetrofitServiceManager.getInstance().getRequestPath() + "/order/bet/singlePass";
                                commitFBRequestTime(url, time, haoshiTime);
                            }
                        } else {
                            singlePassData.postSuccess(baseSportBean.getData(), baseSportBean.getCode() + "", baseSportBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        singlePassData.postError(e);
                    }
                });
    }

    //跳线投注
    public void betMutiMatch(FBBetMatchRequest fbBetMatchRequest) {
        // Same request type and service call as betMatch; only the target field differs. This lets
        // a screen observe single and jump-line bets separately.
        long time = System.currentTimeMillis();
        SportFBServiceImpl.betMatch(fbBetMatchRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportFBNetSubscriber<FBBetMatchBean>() {
                    @Override
                    public void onNext(BaseFBSportBean<FBBetMatchBean> baseSportBean) {
                        super.onNext(baseSportBean);
                        if (baseSportBean != null && baseSportBean.getCode() == 0) {
                            long endTime = System.currentTimeMillis();
                            fbMutiBetMatchsData.postSuccess(baseSportBean.getData(), baseSportBean.getCode() + "", baseSportBean.getMessage());
                            long haoshiTime = endTime - time;
                            if (haoshiTime > 3 * 1000) {
                                String url = SportFBRetrofitServiceManager.getInstance().getRequestPath() + "/v1/order/batchBetMatchMarketOfJumpLine";
                                commitFBRequestTime(url, time, haoshiTime);
                            }
                        } else {
                            fbMutiBetMatchsData.postSuccess(baseSportBean.getData(), baseSportBean.getCode() + "", baseSportBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        fbMutiBetMatchsData.postError(e);
                    }
                });
    }

    //系列过关
    public void seriesPass(SeriesPassRequest seriesPassRequest) {
        // Series bets post a List<SinglePassBean>, the same element type as singlePass, but into
        // seriesPassData.
        long time = System.currentTimeMillis();
        SportFBServiceImpl.seriesPass(seriesPassRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportFBNetSubscriber<List<SinglePassBean>>() {
                    @Override
                    public void onNext(BaseFBSportBean<List<SinglePassBean>> baseSportBean) {
                        super.onNext(baseSportBean);
                        if (baseSportBean != null && baseSportBean.getCode() == 0) {
                            long endTime = System.currentTimeMillis();
                            // Posted before the duration check, so observers get the bet result
                            // without waiting on the timing report.
                            seriesPassData.postSuccess(baseSportBean.getData(), baseSportBean.getCode() + "", baseSportBean.getMessage());
                            long haoshiTime = endTime - time;
                            if (haoshiTime > 3 * 1000) {
                                // Slow series replies are reported under the betMultiple route.
                                String url = SportFBRetrofitServiceManager.getInstance().getRequestPath() + "/v1/order/betMultiple";
                                commitFBRequestTime(url, time, haoshiTime);
                            }
                        } else {
                            seriesPassData.postSuccess(baseSportBean.getData(), baseSportBean.getCode() + "", baseSportBean.getMessage());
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
     * Same helper as in the other sport presenters: the url, tag "fb", duration as a string and
     * start time go to DoServiceImpl, and the reply is left to NetSubscriber.
     */
    private void commitFBRequestTime(String url, long startTime, long haoshiTime) {
        DoServiceImpl.commitRequestTime(url, "fb", String.valueOf(haoshiTime), startTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<Object>() {
                    @Override
                    public void onNext(Object baseBean) {
                        super.onNext(baseBean);
                    }

                    // A failed timing report is handled only by NetSubscriber, and none of this
                    // presenter's fields change.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
