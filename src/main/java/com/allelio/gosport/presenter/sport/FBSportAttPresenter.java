/*
 * Loads one page of matches from SportFBServiceImpl.getFBList for a sport type and a list of sport
 * IDs. It publishes the reply into sportAttData together with the server code and message. The
 * request is subscribed on the io scheduler and observed on the main thread. If a successful reply
 * took longer than three seconds, commitFBRequestTime sends the elapsed time as a separate
 * request, and that request's result is not used.
 */
package com.allelio.gosport.presenter.sport;

import com.allelio.gosport.bean.BaseFBSportBean;
import com.allelio.gosport.bean.fbsport.FBHomeListBean;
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

import java.util.ArrayList;

public class FBSportAttPresenter extends BasePresenter {

    public SportStateLiveData<FBHomeListBean> sportAttData;

    public FBSportAttPresenter() {
        this.sportAttData = new SportStateLiveData<>();
    }

    public void getLikeListRefresh(int sportType, int page, ArrayList<Integer> sportIds) {
        // Page size is fixed at 20 for every call. The following 0 is passed through to getFBList
        // unchanged.
        int currentPageSize = 20;
        // Taken before the request is built, so the measured time covers the whole round trip up
        // to onNext.
        long time = System.currentTimeMillis();
        SportFBServiceImpl.getFBList(sportType, currentPageSize, 0, page, sportIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportFBNetSubscriber<FBHomeListBean>() {
                    @Override
                    public void onNext(BaseFBSportBean<FBHomeListBean> baseSportBean) {
                        super.onNext(baseSportBean);
                        // Code 0 marks success, and only then is the duration checked. The data is
                        // posted along with "0" as the code string and the server message.
                        if (baseSportBean != null && baseSportBean.getCode() == 0) {
                            long endTime = System.currentTimeMillis();
                            sportAttData.postSuccess(baseSportBean.getData(), baseSportBean.getCode() + "", baseSportBean.getMessage());
                            long haoshiTime = endTime - time;
                            // Example: a start of 10000 ms and an end of 13500 ms give 3500, which
                            // is above 3000, so it is reported. A duration of exactly 3000 is not.
                            if (haoshiTime > 3 * 1000) {
                                String url = SportFBRetrofitServiceManager.getInstance().getRequestPath() + "/v1/match/getList";
                                commitFBRequestTime(url, time, haoshiTime);
                            }
                        } else {
                            // A non-zero code is posted with the server code and message.
                            sportAttData.postSuccess(baseSportBean.getData(), baseSportBean.getCode() + "", baseSportBean.getMessage());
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
     * Sends the url, the fixed source tag "fb", the duration as a decimal string and the start
     * time. Both callbacks only defer to NetSubscriber, so a failed report changes nothing shown
     * on screen.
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
