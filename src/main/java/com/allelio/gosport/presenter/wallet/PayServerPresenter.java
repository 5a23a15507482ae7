/*
 * Fetches the online customer-support link for the pay-server screen. The request runs on the
 * RxJava io scheduler, and the reply or error is handed on the Android main thread to
 * customSupportLinkStateData, which the view observes.
 */
package com.allelio.gosport.presenter.wallet;

import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.impl.PubInterfaceServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PayServerPresenter extends BasePresenter {

    public StateLiveData<SimpleResultBean> customSupportLinkStateData = new StateLiveData<>();

    public void onlineCustomSupportLink() {
        // Each call starts a new subscription, so repeated calls each post their own result to the
        // same field.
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
}
