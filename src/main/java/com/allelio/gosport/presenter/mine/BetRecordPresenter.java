/*
 * Loads bet records at three levels of detail, plus the customer support link. The three record
 * calls each take an apiType, and their other arguments narrow step by step. The first takes a
 * month, the second a date, and the third a date and a platform. Each calls the matching
 * DoServiceImpl method on the io scheduler, with callbacks on the main thread. It then posts the
 * result or the error into its own StateLiveData field, named first, second and third in the same
 * order. No MMKV storage is used here.
 */
package com.allelio.gosport.presenter.mine;

import com.allelio.gosport.bean.BetRecordFirstBean;
import com.allelio.gosport.bean.BetRecordSecondBean;
import com.allelio.gosport.bean.BetRecordThirdBean;
import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.impl.PubInterfaceServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class BetRecordPresenter extends BasePresenter {

    public StateLiveData<BetRecordFirstBean> betFirstStateData = new StateLiveData<>();
    public StateLiveData<BetRecordSecondBean> betSecondStateData = new StateLiveData<>();
    public StateLiveData<BetRecordThirdBean> betThirdStateData = new StateLiveData<>();
    /**
     * Written only by onlineCustomSupportLink below.
     */
    public StateLiveData<SimpleResultBean> customSupportLinkStateData = new StateLiveData<>();

    //在线客服
    public void onlineCustomSupportLink() {
        PubInterfaceServiceImpl
                .onlineCustomSupportLink()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean data) {
                        super.onNext(data);
                        // Unlike the login presenters, success is only posted; the message is not
                        // written to MMKV here.
                        customSupportLinkStateData.postSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        customSupportLinkStateData.postError(e);
                    }
                });
    }

    //投注记录数据
    public void getBetRecordMemberByDay(int apiType, String month) {
        // apiType and month are passed through unchanged; the result fills betFirstStateData.
        DoServiceImpl.getBetRecordMemberByDay(apiType, month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BetRecordFirstBean>() {
                    @Override
                    public void onNext(BetRecordFirstBean data) {
                        super.onNext(data);
                        betFirstStateData.postSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        betFirstStateData.postError(e);
                    }
                });
    }

    public void GetBetRecordPlatform(int apiType, String date) {
        // Second level: apiType and a date go through unchanged, and the BetRecordSecondBean is
        // posted to betSecondStateData.
        DoServiceImpl.GetBetRecordPlatform(apiType, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BetRecordSecondBean>() {
                    @Override
                    public void onNext(BetRecordSecondBean data) {
                        super.onNext(data);
                        betSecondStateData.postSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        betSecondStateData.postError(e);
                    }
                });
    }

    public void GetBetRecordDetail(int apiType, String date, String platform) {
        // Third level: the date and platform are both passed on, and the result is posted to
        // betThirdStateData; each level has its own field, so loading one does not overwrite
        // another.
        DoServiceImpl.GetBetRecordDetail(apiType, date, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BetRecordThirdBean>() {
                    @Override
                    public void onNext(BetRecordThirdBean data) {
                        super.onNext(data);
                        betThirdStateData.postSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error here only reaches betThirdStateData; the first two levels keep
                        // whatever they last received.
                        betThirdStateData.postError(e);
                    }
                });
    }

}
