/*
 * Submits a new phone number and asks for the online customer support link, posting each reply to
 * its own StateLiveData. updatePhone sends the fixed code 4 with the value to
 * DoServiceImpl.updatePlayerInfoAction, the same call RealNamePresenter makes with 1. Both
 * requests are subscribed on the io scheduler and observed on the Android main thread. There the
 * NetSubscriber's super handler runs before the success or error state is posted. The two methods
 * share no state.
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

public class PhonePresenter extends BasePresenter {
    /**
     * Filled only by updatePhone: the SimpleResultBean on success, or the throwable on failure.
     */
    public StateLiveData<SimpleResultBean> phoneStateData = new StateLiveData<>();
    public StateLiveData<SimpleResultBean> customSupportLinkStateData = new StateLiveData<>();


    /**
     * The value goes out unchanged; no format, empty or null check happens before the request is
     * sent.
     */
    public void updatePhone(String value) {
        DoServiceImpl.updatePlayerInfoAction(4, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean simpleResultBean) {
                        super.onNext(simpleResultBean);
                        phoneStateData.postSuccess(simpleResultBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        phoneStateData.postError(e);
                    }
                });
    }

    /**
     * Same chain as the method of this name in RealNamePresenter and UnlockFundingPresenter. It
     * posts only to this instance's customSupportLinkStateData, so observers of other presenters
     * never see this reply.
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
