/*
 * Runs a match search on the fb sport service off the main thread and hands the result to the view
 * through sportSearchData, observed on the Android main thread. Each search records its start time
 * before subscribing. When a response with code 0 arrives more than 3000 ms later, the elapsed
 * time is sent through DoServiceImpl.commitRequestTime, tagged "fb", and its reply is otherwise
 * ignored.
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

import java.util.List;

public class FBSportSearchPresenter extends BasePresenter {

    /**
     * Receives every search outcome: a response posts its data, its code as a string and its
     * message, while an error posts the Throwable.
     */
    public SportStateLiveData<List<FBHomeListBean.RecordsBean>> sportSearchData = new SportStateLiveData<>();

    public void search(String searchKey) {
        // Taken before subscription, so the measured time covers the request, the thread switch
        // and parsing, up to the moment onNext runs on the main thread.
        long startTime = System.currentTimeMillis();
        SportFBServiceImpl.searchMatch(searchKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportFBNetSubscriber<List<FBHomeListBean.RecordsBean>>() {

                    @Override
                    public void onNext(BaseFBSportBean<List<FBHomeListBean.RecordsBean>> baseSportBean) {
                        super.onNext(baseSportBean);
                        // Only code 0 qualifies for the timing check; for example a start of 1000
                        // and an arrival at 4200 gives 3200, which is over 3000 and is reported,
                        // while exactly 3000 is not.
                        if (baseSportBean != null && baseSportBean.getCode() == 0) {
                            long endTime = System.currentTimeMillis();
                            sportSearchData.postSuccess(baseSportBean.getData(), String.valueOf(baseSportBean.getCode()), baseSportBean.getMessage());
                            if (endTime - startTime > 3000) {
                                // The slow search is reported under this fixed endpoint appended
                                // to the service manager's current request path, not under the
                                // search key.
                                String requestPath = SportFBRetrofitServiceManager.getInstance().getRequestPath() + "/v1/match/queryMatchByRecommend";
                                commitFBRequestTime(requestPath, startTime, (endTime - startTime));
                            }
                        } else {
                            // A non-zero code is still posted through postSuccess, so observers
                            // must read the code string to tell a failed search apart; no timing
                            // is sent on this branch.
                            sportSearchData.postSuccess(baseSportBean.getData(), baseSportBean.getCode() + "", baseSportBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        sportSearchData.postError(e);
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
    private void commitFBRequestTime(String requestPath, long startTime, long time) {
        // Sends the elapsed milliseconds as a string together with the original start time; the
        // reply only passes through the base subscriber, and nothing is posted to the view.
        DoServiceImpl.commitRequestTime(requestPath, "fb",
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
