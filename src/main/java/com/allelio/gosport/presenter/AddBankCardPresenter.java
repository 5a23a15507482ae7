/*
 * Handles the two requests of the add-bank-card screen: binding a saving card and loading the bank
 * list for withdrawals. Both run on the IO scheduler, deliver on the main thread through a
 * NetSubscriber, and post the outcome to a StateLiveData the view observes, calling the
 * NetSubscriber super method first.
 */
package com.allelio.gosport.presenter;

import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.bean.wallet.AddBankItemBean;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AddBankCardPresenter extends BasePresenter {

    /**
     * Receives the bind outcome from bindSavingCardAction.
     */
    public StateLiveData<SimpleResultBean> addBankCardStateData = new StateLiveData<>();

    public StateLiveData<AddBankItemBean> addBankItemStateData = new StateLiveData<>();

    public void bindSavingCardAction(String account, String accountName, int bankId,
                                     String branch, String rechargePassword, String mobilePhone
            , String wechatAccount

    ) {
        // All seven values go to DoServiceImpl unchanged and in the same order; no field is
        // checked here, so empty or null values reach the service call as given.
        DoServiceImpl.bindSavingCardAction(account, accountName, bankId, branch, rechargePassword
                , mobilePhone
                , wechatAccount
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(@NonNull SimpleResultBean simpleResultBean) {
                        super.onNext(simpleResultBean);
                        addBankCardStateData.postSuccess(simpleResultBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        addBankCardStateData.postError(throwable);
                    }
                });
    }

    public void getWithdrawalBank() {
        // Takes no input; the list arrives as an AddBankItemBean on addBankItemStateData, separate
        // from the bind result, so the two outcomes are observed independently.
        DoServiceImpl.getWithdrawalBank().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<AddBankItemBean>() {
                    @Override
                    public void onNext(@NonNull AddBankItemBean addBankItemBean) {
                        super.onNext(addBankItemBean);
                        addBankItemStateData.postSuccess(addBankItemBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        addBankItemStateData.postError(throwable);
                    }
                });
    }
}
