/*
 * Submits the player's real name and asks for the online customer support link, each result going
 * to its own StateLiveData. updateRealName calls DoServiceImpl.updatePlayerInfoAction with the
 * fixed code 1 and the value, where PhonePresenter uses 4. Each request is subscribed on the io
 * scheduler and observed on the Android main thread. There NetSubscriber's super handler runs
 * first, then the state is posted. Neither method depends on the other having run.
 */
package com.allelio.gosport.presenter.mine;

import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.impl.PubInterfaceServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RealNamePresenter extends BasePresenter {
    /**
     * Filled only by updateRealName with the SimpleResultBean or the request's throwable.
     */
    public StateLiveData<SimpleResultBean> realNameStateData = new StateLiveData<>();
    public StateLiveData<SimpleResultBean> customSupportLinkStateData = new StateLiveData<>();


    /**
     * The value is passed through untouched; nothing here trims or checks it before the request.
     */
    public void updateRealName(String value) {
        DoServiceImpl.updatePlayerInfoAction(1, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean simpleResultBean) {
                        super.onNext(simpleResultBean);
                        realNameStateData.postSuccess(simpleResultBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        realNameStateData.postError(e);
                    }
                });
    }

    /**
     * Posts to this presenter's own customSupportLinkStateData, so a screen must observe this
     * instance's field to receive the link.
     */
    public void onlineCustomSupportLink() {
        PubInterfaceServiceImpl.onlineCustomSupportLink()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean simpleResultBean) {
                        super.onNext(simpleResultBean);
                        customSupportLinkStateData.postSuccess(simpleResultBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        customSupportLinkStateData.postError(e);
                    }
                });
    }
}
