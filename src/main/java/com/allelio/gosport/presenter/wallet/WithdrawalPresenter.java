/*
 * Backs the withdrawal flow: balance, bank cards, withdrawal config, bank and USDT withdrawals,
 * USDT address management, profile completeness and the support link. Every public method follows
 * one pattern: call a static service helper, subscribe on the io scheduler, observe on the main
 * thread, let the NetSubscriber superclass handle the event first, then post the data or the error
 * to that method's own StateLiveData. Fields and methods pair one to one. No method reads
 * another's state, and nothing here enforces an order such as loading the config before
 * withdrawing.
 */
package com.allelio.gosport.presenter.wallet;

import com.allelio.gosport.bean.BankDefalutBean;
import com.allelio.gosport.bean.BankListBean;
import com.allelio.gosport.bean.PlayBalanceBean;
import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.bean.UsdtAddressBean;
import com.allelio.gosport.bean.UsdtWithdrawalPreBean;
import com.allelio.gosport.bean.WithdrawalConfigBean;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.impl.PubInterfaceServiceImpl;
import com.allelio.gosport.impl.SelectServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class WithdrawalPresenter extends BasePresenter {
    public StateLiveData<PlayBalanceBean> playerBalanceStateData = new StateLiveData<>();
    public StateLiveData<SimpleResultBean> customSupportLinkStateData = new StateLiveData<>();
    public StateLiveData<SimpleResultBean> withdrawStateData = new StateLiveData<>();
    public StateLiveData<BankListBean> bankListStateData = new StateLiveData<>();
    public StateLiveData<Object> oneKeyStateData = new StateLiveData<>();
    public StateLiveData<WithdrawalConfigBean> withdrawalConfigStateData = new StateLiveData<>();
    public StateLiveData<BankDefalutBean> bankDefaultStateData = new StateLiveData<>();

    /**
     * setUsdtAddress fills addUsdtAddressStateData, while getUsdtAddAddress fills
     * getUsdtAddressStateData.
     */
    public StateLiveData<SimpleResultBean> addUsdtAddressStateData = new StateLiveData<>();
    public StateLiveData<UsdtAddressBean> getUsdtAddressStateData = new StateLiveData<>();
    public StateLiveData<SimpleResultBean> setUsdtDefaultAddressStateData = new StateLiveData<>();
    public StateLiveData<SimpleResultBean> callWithdrawalStateData = new StateLiveData<>();
    /**
     * Despite the set prefix, getUsdtWithdrawalPre fills this field with its UsdtWithdrawalPreBean
     * reply.
     */
    public StateLiveData<UsdtWithdrawalPreBean> setUsdtWithdrawPreStateData = new StateLiveData<>();
    /**
     * getCompleteInfo fills this field.
     */
    public StateLiveData<SimpleResultBean> infoStateData = new StateLiveData<>();

    /**
     * Takes no arguments and posts the SimpleResultBean reply to infoStateData, or the error if
     * the request fails.
     */
    public void getCompleteInfo() {
        PubInterfaceServiceImpl.getCompleteInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<SimpleResultBean>() {
            @Override
            public void onNext(SimpleResultBean data) {
                super.onNext(data);
                infoStateData.postSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                infoStateData.postError(e);
            }
        });
    }

    /**
     * The bankId string is forwarded unchanged. The reply type is BankDefalutBean rather than
     * SimpleResultBean, so observers of bankDefaultStateData receive that bean.
     */
    public void setBankDefault(String bankId) {
        PubInterfaceServiceImpl.setBankDefault(bankId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<BankDefalutBean>() {
            @Override
            public void onNext(BankDefalutBean data) {
                super.onNext(data);
                bankDefaultStateData.postSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                bankDefaultStateData.postError(e);
            }
        });
    }

    /**
     * Each presenter keeps its own customSupportLinkStateData, so a view sees only the links
     * requested through this instance.
     */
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

    /**
     * For bank withdrawal, amount stays a string while bankId and repeat are ints, and all three
     * are forwarded as given. A failed request reaches withdrawStateData as an error, not as a
     * SimpleResultBean.
     */
    public void withdrawAction(String amount, int bankId, int repeat) {
        DoServiceImpl.withdrawAction(amount, bankId, repeat).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<SimpleResultBean>() {
            @Override
            public void onNext(SimpleResultBean data) {
                super.onNext(data);
                withdrawStateData.postSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                withdrawStateData.postError(e);
            }
        });
    }

    /**
     * The Object reply is posted as it is. It shares no field with the withdrawal methods, so
     * observers must watch oneKeyStateData to learn when it finished.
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

    /**
     * The presenter keeps no copy of the config, so withdrawAction and callWithdrawAction do not
     * check amounts against it.
     */
    public void getWithdrawalConfig() {
        DoServiceImpl.getWithdrawalConfig().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<WithdrawalConfigBean>() {
            @Override
            public void onNext(WithdrawalConfigBean data) {
                super.onNext(data);
                withdrawalConfigStateData.postSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                withdrawalConfigStateData.postError(e);
            }
        });
    }

    /**
     * Reads the balance through SelectServiceImpl, the same helper that getBankList uses.
     */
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

    /**
     * Delegates to SelectServiceImpl.playerBankItems and posts its BankListBean reply to
     * bankListStateData.
     */
    public void getBankList() {
        SelectServiceImpl.playerBankItems().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<BankListBean>() {
            @Override
            public void onNext(BankListBean data) {
                super.onNext(data);
                bankListStateData.postSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                bankListStateData.postError(e);
            }
        });
    }

    /**
     * Submits a USDT address. The result goes to addUsdtAddressStateData, not to
     * getUsdtAddressStateData.
     */
    public void setUsdtAddress(String usdtAddress) {
        DoServiceImpl.setUsdtAddress(usdtAddress).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<SimpleResultBean>() {
            @Override
            public void onNext(SimpleResultBean data) {
                super.onNext(data);
                addUsdtAddressStateData.postSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                addUsdtAddressStateData.postError(e);
            }
        });
    }

    /**
     * Passes the password through without handling it here and posts the UsdtAddressBean reply to
     * getUsdtAddressStateData.
     */
    public void getUsdtAddAddress(String password) {
        DoServiceImpl.getUsdtAddAddress(password).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<UsdtAddressBean>() {
            @Override
            public void onNext(UsdtAddressBean data) {
                super.onNext(data);
                getUsdtAddressStateData.postSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getUsdtAddressStateData.postError(e);
            }
        });
    }

    /**
     * The id, a string as it is in getUsdtWithdrawalPre, selects which saved address becomes the
     * default, and the reply goes to setUsdtDefaultAddressStateData.
     */
    public void setUsdtDefaultAddress(String id) {
        DoServiceImpl.setUsdtDefaultAddress(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<SimpleResultBean>() {
            @Override
            public void onNext(SimpleResultBean data) {
                super.onNext(data);
                setUsdtDefaultAddressStateData.postSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setUsdtDefaultAddressStateData.postError(e);
            }
        });
    }

    /**
     * The amount and authcode strings are forwarded untouched. Results land in
     * callWithdrawalStateData, which is separate from the withdrawStateData that withdrawAction
     * uses.
     */
    public void callWithdrawAction(String amount, String authcode) {
        DoServiceImpl.callWithdrawAction(amount, authcode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<SimpleResultBean>() {
            @Override
            public void onNext(SimpleResultBean data) {
                super.onNext(data);
                callWithdrawalStateData.postSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callWithdrawalStateData.postError(e);
            }
        });
    }

    /**
     * Posts the UsdtWithdrawalPreBean reply for an address id and amount. Nothing here links it to
     * callWithdrawAction, so any order of calling this first and then submitting is up to the
     * caller.
     */
    public void getUsdtWithdrawalPre(String id, String amount) {
        DoServiceImpl.getUsdtWithdrawalPre(id, amount).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<UsdtWithdrawalPreBean>() {
            @Override
            public void onNext(UsdtWithdrawalPreBean data) {
                super.onNext(data);
                setUsdtWithdrawPreStateData.postSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setUsdtWithdrawPreStateData.postError(e);
            }
        });
    }
}
