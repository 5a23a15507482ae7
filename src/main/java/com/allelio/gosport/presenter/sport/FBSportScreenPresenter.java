/*
 * Loads the leagues offered for a match type through SportFBServiceImpl.getLeagues and publishes
 * the list into sportScreenData with the server code and message. The request is subscribed on io
 * and observed on the main thread. When a code-0 reply took over three seconds,
 * commitFBRequestTime sends the elapsed time for the getOnSaleLeagues path and ignores the
 * response.
 */
package com.allelio.gosport.presenter.sport;

import com.allelio.gosport.bean.BaseFBSportBean;
import com.allelio.gosport.bean.sport.FBSportLegueBean;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.impl.SportFBServiceImpl;
import com.allelio.gosport.net.SportFBRetrofitServiceManager;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.gosport.net.callback.SportFBNetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.SportStateLiveData;
import com.allelio.library.net.ApiException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class FBSportScreenPresenter extends BasePresenter {

    //赛事列表筛选数据
    public SportStateLiveData<List<FBSportLegueBean>> sportScreenData;

    public FBSportScreenPresenter() {
        this.sportScreenData = new SportStateLiveData<>();
    }

    /**
     * matchType is a boxed Integer handed to getLeagues unchanged, so a null reaches the service
     * as given.
     */
    public void getSportScreen(Integer matchType) {
        // The start time is captured once per call, so overlapping calls each time their own
        // request.
        long time = System.currentTimeMillis();
        SportFBServiceImpl.getLeagues(matchType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportFBNetSubscriber<List<FBSportLegueBean>>() {
                    @Override
                    public void onNext(BaseFBSportBean<List<FBSportLegueBean>> baseSportBean) {
                        super.onNext(baseSportBean);
                        // Only code 0 counts as success for timing. Because the check is strictly
                        // greater, a reply taking 3001 ms is reported and one taking 3000 ms is
                        // not.
                        if (baseSportBean != null && baseSportBean.getCode() == 0) {
                            long endTime = System.currentTimeMillis();
                            // The list is posted before the timing check, so a report never delays
                            // the screen data.
                            sportScreenData.postSuccess(baseSportBean.getData(), baseSportBean.getCode() + "", baseSportBean.getMessage());
                            long haoshiTime = endTime - time;
                            if (haoshiTime > 3 * 1000) {
                                String url = SportFBRetrofitServiceManager.getInstance().getRequestPath() + "/v1/match/getOnSaleLeagues";
                                commitFBRequestTime(url, time, haoshiTime);
                            }
                        } else {
                            // A non-zero code is posted with the server code and message.
                            sportScreenData.postSuccess(baseSportBean.getData(), baseSportBean.getCode() + "", baseSportBean.getMessage());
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
     * Sends the path, the tag "fb", the duration as text and the start time. Both callbacks only
     * defer to NetSubscriber, so the filter list is unaffected by the report's outcome.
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

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
