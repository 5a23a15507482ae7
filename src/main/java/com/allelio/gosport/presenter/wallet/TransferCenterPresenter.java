/*
 * Drives the transfer-center screen. Each public method starts one network request from a static
 * service helper, runs it on the io scheduler and delivers the outcome on the main thread into its
 * own state field for the view to observe. The requests are independent and need no call order;
 * the only state they share is these public fields. Platform balance and transfer replies are
 * tagged with their platform id. The sport-screen request also times itself and, when it is slow,
 * sends a separate timing report through a private helper.
 */
package com.allelio.gosport.presenter.wallet;

import com.allelio.gosport.bean.PlatformBalanceResultBean;
import com.allelio.gosport.bean.PlayBalanceBean;
import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.bean.sport.BaseSportBean;
import com.allelio.gosport.bean.sport.SportScreenBean;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.impl.PubInterfaceServiceImpl;
import com.allelio.gosport.impl.SelectServiceImpl;
import com.allelio.gosport.impl.SportServiceImpl;
import com.allelio.gosport.net.SportRetrofitServiceManager;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.gosport.net.callback.SportNetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.SportStateLiveData;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class TransferCenterPresenter extends BasePresenter {

    /**
     * Every platformBalanceAction call posts here, so each success carries its platform id to tell
     * the replies apart.
     */
    public StateLiveData<PlatformBalanceResultBean> platformBalanceStateData = new StateLiveData<>();
    public StateLiveData<PlatformBalanceResultBean> platformTranscationStateData = new StateLiveData<>();
    /**
     * playerBalanceStateData and balanceStateData both carry PlayBalanceBean, but different
     * requests fill them: playerBalance fills the first and getTransferGameBalance fills the
     * second.
     */
    public StateLiveData<PlayBalanceBean> playerBalanceStateData = new StateLiveData<>();
    public StateLiveData<PlayBalanceBean> balanceStateData = new StateLiveData<>();
    public StateLiveData<Object> autoTransferStateData = new StateLiveData<>();
    public StateLiveData<Object> oneKeyStateData = new StateLiveData<>();
    /**
     * This field is a SportStateLiveData, whose postSuccess also takes the response code and
     * message, unlike the plain StateLiveData fields.
     */
    public SportStateLiveData<List<SportScreenBean>> sportScreenData = new SportStateLiveData<>();
    public StateLiveData<SimpleResultBean> customSupportLinkStateData = new StateLiveData<>();

    public void onlineCustomSupportLink() {
        PubInterfaceServiceImpl.onlineCustomSupportLink().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<SimpleResultBean>() {
            @Override
            public void onNext(SimpleResultBean data) {
                super.onNext(data);
                customSupportLinkStateData.postSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                customSupportLinkStateData.postError(e);
            }
        });
    }

    public void platformBalanceAction(String account, int platformId) {
        DoServiceImpl.platformBalanceAction(account, platformId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean data) {
                        super.onNext(data);
                        // The platformId captured from the call wraps the reply. If balances for
                        // several platforms are requested at once, the observer can match each
                        // reply to its platform in whatever order the replies arrive.
                        platformBalanceStateData.postSuccess(new PlatformBalanceResultBean(platformId, data));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        platformBalanceStateData.postError(e);
                    }
                });
    }

    /**
     * Account, platform, amount and password are forwarded as given, with no checks here. The
     * result is tagged with platformId in the same way as in platformBalanceAction.
     */
    public void platformTranscationAction(String account, int platformId, String amount, String password) {
        DoServiceImpl.platformTranscationAction(account, platformId, amount, password)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean data) {
                        super.onNext(data);
                        platformTranscationStateData.postSuccess(new PlatformBalanceResultBean(platformId, data));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        platformTranscationStateData.postError(e);
                    }
                });
    }

    public void playerBalance() {
        SelectServiceImpl.playerBalance().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<PlayBalanceBean>() {
            @Override
            public void onNext(PlayBalanceBean data) {
                super.onNext(data);
                playerBalanceStateData.postSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                playerBalanceStateData.postError(e);
            }
        });
    }

    public void getTransferGameBalance() {
        DoServiceImpl.getTransferGameBalance()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<PlayBalanceBean>() {
                    @Override
                    public void onNext(PlayBalanceBean data) {
                        super.onNext(data);
                        balanceStateData.postSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        balanceStateData.postError(e);
                    }
                });
    }

    /**
     * The type string is forwarded unchanged, and the Object reply is posted without being
     * inspected.
     */
    public void setAutoTransfer(String type) {
        DoServiceImpl.setAutoTransfer(type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        super.onNext(data);
                        autoTransferStateData.postSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        autoTransferStateData.postError(e);
                    }
                });
    }

    /**
     * The Object reply goes to oneKeyStateData untouched, and failures go to the same field
     * through postError.
     */
    public void oneKeyRecycle() {
        DoServiceImpl.oneKeyRecycle()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        super.onNext(data);
                        oneKeyStateData.postSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        oneKeyStateData.postError(e);
                    }
                });
    }

    public void getSportScreen(String gameId, String timeType, String leagueId, String match, String screenType, String gameGroup) {
        // The start time is captured before subscribing, so the measured cost covers scheduling,
        // the network round trip and the hop back to the main thread.
        long time = System.currentTimeMillis();
        SportServiceImpl.getSportScreen(gameId, timeType, leagueId, match, screenType, gameGroup)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SportNetSubscriber<List<SportScreenBean>>() {
                    @Override
                    public void onNext(BaseSportBean<List<SportScreenBean>> objectBaseBean) {
                        super.onNext(objectBaseBean);
                        // endTime is read before postSuccess, so work done inside postSuccess is
                        // not counted in costTime.
                        long endTime = System.currentTimeMillis();
                        // Data, code and message are passed separately. The code is not checked
                        // here, so any reply that reaches onNext is posted as a success.
                        sportScreenData.postSuccess(objectBaseBean.getData(), objectBaseBean.getCode(), objectBaseBean.getMsg());
                        long costTime = endTime - time;
                        // report requests slower than 3 seconds
                        if (costTime > 3000) {
                            // The reported URL is rebuilt from SportRetrofitServiceManager's
                            // current request path plus a fixed suffix, rather than taken from the
                            // request that was actually sent.
                            String url = SportRetrofitServiceManager.getInstance().getRequestPath() + "/yewu11/v1/m/getFilterMatchList";
                            commitDBRequestTime(url, time, costTime);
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
     * Sends a fire-and-forget report of the url, the fixed tag "db", costTime as a decimal string
     * and the start time. Its reply and errors reach only the NetSubscriber superclass and never
     * reach any state field.
     */
    private void commitDBRequestTime(String url, long time, long costTime) {
        DoServiceImpl.commitRequestTime(url, "db", String.valueOf(costTime), time).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<Object>() {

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
