/*
 * Handles two requests for the email screen: updating the player's email and fetching the support
 * link. Each request runs on RxJava's IO scheduler and posts its reply or error on the main thread
 * into its own StateLiveData field. The two methods share no state, so they can be called in any
 * order.
 */
package com.allelio.gosport.presenter.mine;

import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.impl.PubInterfaceServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class EmailPresenter extends BasePresenter {

    public StateLiveData<SimpleResultBean> emailStateData = new StateLiveData<>();
    public StateLiveData<SimpleResultBean> customSupportLinkStateData = new StateLiveData<>();

    /**
     * Sends the fixed value 3 together with the email. This method can therefore only issue that
     * one kind of player-info update. The outcome goes to emailStateData.
     */
    public void updateEmail(String email) {
        DoServiceImpl.updatePlayerInfoAction(3, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean simpleResultBean) {
                        super.onNext(simpleResultBean);
                        emailStateData.postSuccess(simpleResultBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        emailStateData.postError(t);
                    }
                });
    }

    /***
     *  获取在线客服链接
     */
    public void onlineCustomSupportLink() {
        // Unlike DepositPresenter.onlineCustomSupportLink, this version writes nothing to MMKV. It
        // only posts the reply into customSupportLinkStateData.
        PubInterfaceServiceImpl.onlineCustomSupportLink()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean response) {
                        super.onNext(response);
                        customSupportLinkStateData.postSuccess(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        customSupportLinkStateData.postError(t);
                    }
                });
    }
}
