/*
 * Fetches the bet slip order list from the main sport service and the online customer support link
 * from the public interface service, delivering each to the view through its own live data field.
 * Both requests subscribe on the io scheduler and observe on the Android main thread. Only the bet
 * slip request is timed: a start time is taken before subscribing, and a response arriving more
 * than 3000 ms later triggers a "db" report through DoServiceImpl.commitRequestTime.
 */
package com.allelio.gosport.presenter.sport;

import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.bean.sport.BaseSportBean;
import com.allelio.gosport.bean.sport.SportBetSlipBean;
import com.allelio.gosport.bean.sportRequest.SportBetSlipRequest;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.impl.PubInterfaceServiceImpl;
import com.allelio.gosport.impl.SportServiceImpl;
import com.allelio.gosport.net.SportRetrofitServiceManager;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.gosport.net.callback.SportNetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.SportStateLiveData;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SportBetSlipPresenter extends BasePresenter {

    /**
     * Bet slip results, posted with the response code and message alongside the data.
     */
    public SportStateLiveData<SportBetSlipBean> sportBetSlipData = new SportStateLiveData<>();
    /**
     * Plain StateLiveData: the support link result is posted as the whole bean, with no separate
     * code or message.
     */
    public StateLiveData<SimpleResultBean> customSupportLinkStateData = new StateLiveData<>();

    /**
     * 获取投注单
     * @param request
     */
    public void getSportBetSlip(SportBetSlipRequest request) {
        // Taken before subscription, so the measured time includes the thread switch and parsing
        // as well as the network call.
        long startTime = System.currentTimeMillis();
        SportServiceImpl.getSportBetSlip(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<SportBetSlipBean>() {

                    @Override
                    public void onNext(BaseSportBean<SportBetSlipBean> baseSportBean) {
                        super.onNext(baseSportBean);
                        long endTime = System.currentTimeMillis();
                        sportBetSlipData.postSuccess(baseSportBean.getData(), baseSportBean.getCode(), baseSportBean.getMsg());
                        // For example a start of 10000 and an arrival at 13500 gives 3500, which
                        // is reported as "3500" with start 10000 under the getOrderListV2 path.
                        if (endTime - startTime > 3000) {
                            String requestPath = SportRetrofitServiceManager.getInstance().getRequestPath() + "/yewu13/v1/betOrder/client/getOrderListV2";
                            commitDBRequestTime(requestPath, startTime, (endTime - startTime));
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
     * 请求投注单客服地址
     */
    public void onlineCustomSupportLink(){
        // This request is not timed, so a slow support link response is never reported.
        PubInterfaceServiceImpl.onlineCustomSupportLink()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean baseBean) {
                        super.onNext(baseBean);
                        // The bean is posted whole; any check of its content is left to observers.
                        customSupportLinkStateData.postSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        customSupportLinkStateData.postError(e);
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
        // Sends the elapsed milliseconds as a string with the original start time; the reply only
        // passes through the base subscriber and is not posted anywhere.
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
