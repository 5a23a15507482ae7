/*
 * Fetches the player's bank card list and sets one card as the default, each through one network
 * request whose result lands in its own StateLiveData field for the screen to observe. Both
 * methods follow the same path. The service call is subscribed on the io scheduler and its
 * callbacks arrive on the Android main thread. The NetSubscriber runs its super handler and then
 * passes onNext to postSuccess and onError to postError. The two requests share no state, so they
 * may be issued in any order.
 */
package com.allelio.gosport.presenter.mine;

import com.allelio.gosport.bean.BankDefalutBean;
import com.allelio.gosport.bean.BankListBean;
import com.allelio.gosport.impl.PubInterfaceServiceImpl;
import com.allelio.gosport.impl.SelectServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MyBankCardPresenter extends BasePresenter {
    /**
     * Filled only by getBankList: the BankListBean on success, or the throwable when the request
     * fails.
     */
    public StateLiveData<BankListBean> bankListStateData = new StateLiveData<>();
    /**
     * Filled only by setBankDefault with the server's reply for the chosen bankId, not with a
     * refreshed card list.
     */
    public StateLiveData<BankDefalutBean> bankDefaultStateData = new StateLiveData<>();

    /**
     * The bankId is sent as given, with no empty or null check here.
     */
    public void setBankDefault(String bankId) {
        PubInterfaceServiceImpl.setBankDefault(bankId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BankDefalutBean>() {
                    @Override
                    public void onNext(BankDefalutBean bankDefalutBean) {
                        super.onNext(bankDefalutBean);
                        bankDefaultStateData.postSuccess(bankDefalutBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        bankDefaultStateData.postError(e);
                    }
                });
    }

    public void getBankList() {
        SelectServiceImpl.playerBankItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BankListBean>() {
                    @Override
                    public void onNext(BankListBean bankListBean) {
                        super.onNext(bankListBean);
                        bankListStateData.postSuccess(bankListBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        bankListStateData.postError(e);
                    }
                });
    }

}
