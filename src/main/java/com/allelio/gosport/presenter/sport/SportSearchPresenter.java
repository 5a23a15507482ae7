/*
 * Runs a paged match search and publishes the result into sportSearchData, handling the request on
 * the io scheduler and the result on the main thread. A response slower than 3000 ms is reported
 * through commitDBRequestTime, as in SportPlayShowPresenter. A JSON parse failure is turned into
 * an empty successful result instead of an error.
 */
package com.allelio.gosport.presenter.sport;

import com.google.gson.JsonSyntaxException;
import com.allelio.gosport.bean.sport.BaseSportBean;
import com.allelio.gosport.bean.sport.SportSearchBean;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.impl.SportServiceImpl;
import com.allelio.gosport.net.SportRetrofitServiceManager;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.gosport.net.callback.SportNetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.SportStateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SportSearchPresenter extends BasePresenter {
    public SportStateLiveData<SportSearchBean> sportSearchData = new SportStateLiveData<>();

    /**
     * Only type, keyword and page come from the caller. The other three arguments to getSearchList
     * are fixed constants.
     */
    public void getSearchList(String type , String keyword, int page){
        long request_start_time = System.currentTimeMillis();
        SportServiceImpl.getSearchList(type , keyword, "v2_h5_st", page, "", false).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<SportSearchBean>() {
                    @Override
                    public void onNext(BaseSportBean<SportSearchBean> sportMatchListZuZuBeanBaseSportBean) {
                        super.onNext(sportMatchListZuZuBeanBaseSportBean);
                        long request_end_time = System.currentTimeMillis();
                        sportSearchData.postSuccess(sportMatchListZuZuBeanBaseSportBean.getData(),
                                sportMatchListZuZuBeanBaseSportBean.getCode(),
                                sportMatchListZuZuBeanBaseSportBean.getMsg());

                        // Only strictly above 3000 ms is reported. For example, a start of 2000
                        // and an end of 5100 gives 3100, which is reported.
                        long request_time_length = request_end_time - request_start_time;
                        if (request_time_length > 3000){
                            String request_url = SportRetrofitServiceManager.getInstance().getRequestPath()
                                    +"/yewu11/v1/m/matchesCollectNewH5";
                            commitDBRequestTime(request_url,request_start_time,request_time_length);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A JsonSyntaxException posts a new empty SportSearchBean as success, with
                        // the fixed code "0000000" and an empty message. Observers then see an
                        // empty search rather than an error. No timing report is made on this
                        // path.
                        if(e instanceof JsonSyntaxException){
                            SportSearchBean sportSearchBean  = new SportSearchBean();
                            sportSearchData.postSuccess(sportSearchBean,
                                    "0000000",
                                    "");
                        }
                        else {
                            // Any other failure is posted as an error.
                            sportSearchData.postError(e);
                        }

                    }
                });
    }

    /**
     * Works like the method of the same name in SportPlayShowPresenter: it sends the URL, the tag
     * "db", the duration as a String and the start time. Its outcome goes only to the
     * NetSubscriber base handling.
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
