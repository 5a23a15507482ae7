/*
 * Fetches bet records for a FBSportBetSlipRequest and publishes them into sportBetSlipData with
 * the server code and message. The call runs on the io scheduler and is observed on the main
 * thread. If a successful reply took more than three seconds, commitRequestTime builds the
 * bet-list endpoint path itself and sends the timing to DoServiceImpl. The outcome of that report
 * is ignored.
 */
package com.allelio.gosport.presenter.sport;

import com.allelio.gosport.bean.BaseFBSportBean;
import com.allelio.gosport.bean.fbsport.FBBetRecordsBean;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.impl.SportFBServiceImpl;
import com.allelio.gosport.net.SportFBRetrofitServiceManager;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.gosport.net.callback.SportFBNetSubscriber;
import com.allelio.gosport.net.request.fb.FBSportBetSlipRequest;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.SportStateLiveData;
import com.allelio.library.net.ApiException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FBSportBetSlipPresenter extends BasePresenter {

    public SportStateLiveData<FBBetRecordsBean> sportBetSlipData;

    public FBSportBetSlipPresenter() {
        this.sportBetSlipData = new SportStateLiveData<>();
    }

    public void getSportBetSlip(FBSportBetSlipRequest request) {
        // The start time is captured before subscribing. The closure uses it both to compute the
        // elapsed time and as the start value sent with the report.
        long time = System.currentTimeMillis();
        SportFBServiceImpl.getSportBetSlip(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportFBNetSubscriber<FBBetRecordsBean>() {
                    @Override
                    public void onNext(BaseFBSportBean<FBBetRecordsBean> baseSportBean) {
                        super.onNext(baseSportBean);
                        // Only code 0 replies are timed. A slow reply with any other code is
                        // posted but never reported.
                        if (baseSportBean != null && baseSportBean.getCode() == 0) {
                            long endTime = System.currentTimeMillis();
                            sportBetSlipData.postSuccess(baseSportBean.getData(), baseSportBean.getCode() + "", baseSportBean.getMessage());
                            long haoshiTime = endTime - time;
                            // 3 * 1000 is the threshold in milliseconds. For example, a 4200 ms
                            // reply is reported and a 2900 ms one is not.
                            if (haoshiTime > 3 * 1000) {
                                commitRequestTime(time, haoshiTime);
                            }
                        } else {
                            // A non-zero code is posted with the server code and message.
                            sportBetSlipData.postSuccess(baseSportBean.getData(), baseSportBean.getCode() + "", baseSportBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        sportBetSlipData.postError(e);
                    }
                });
    }

    /**
     * Here the endpoint path is built inside the helper, so the caller passes only the timing. The
     * helper joins the manager's request path with the bet-list route.
     */
    private void commitRequestTime(long startTime, long haoShi) {
        String url = SportFBRetrofitServiceManager.getInstance().getRequestPath()
                + "/v1/order/new/bet/list";
        DoServiceImpl.commitRequestTime(url, "fb", String.valueOf(haoShi), startTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<Object>() {
                    @Override
                    public void onNext(Object baseBean) {
                        super.onNext(baseBean);

                    }

                    // The error goes only to NetSubscriber and sportBetSlipData is not touched, so
                    // a failed report never affects the bet slip shown.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
