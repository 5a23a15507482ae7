/*
 * Drives a funding unlock screen. It reads fund amounts and task details, confirms an amount with
 * fundOk, and fetches the unlock grant and the customer support link. Every method is a single
 * request subscribed on the io scheduler and observed on the Android main thread, and each writes
 * only its own StateLiveData field. Only fundOk inspects the reply, turning a response whose
 * getIsSuc() is false into an error state; the others post whatever arrives. The class enforces no
 * order between the calls, so any sequencing, such as reading an amount before confirming it, is
 * left to the caller.
 */
package com.allelio.gosport.presenter.mine;

import com.allelio.gosport.bean.FundAmountResponse;
import com.allelio.gosport.bean.FundAmountResponse1;
import com.allelio.gosport.bean.FundOkResponse;
import com.allelio.gosport.bean.FundTaskResponse;
import com.allelio.gosport.bean.GrantFundingResponse;
import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.impl.PubInterfaceServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class UnlockFundingPresenter extends BasePresenter {
    /**
     * Gets an error state both when the request fails and when the server answers with getIsSuc()
     * false. A success state therefore always means a reply marked successful.
     */
    public StateLiveData<FundOkResponse> fundOkStateData = new StateLiveData<>();
    /**
     * Filled by GetFundAmountDetail, the variant that takes player, platform, amount and area.
     */
    public StateLiveData<FundAmountResponse> fundAmountStateData = new StateLiveData<>();
    /**
     * Filled by the parameterless getFundAmount, which returns the different type
     * FundAmountResponse1.
     */
    public StateLiveData<FundAmountResponse1> fundAmount1StateData = new StateLiveData<>();
    /**
     * Holds the FundTaskResponse from getFundDetail.
     */
    public StateLiveData<FundTaskResponse> fundDetailStateData = new StateLiveData<>();
    public StateLiveData<SimpleResultBean> customSupportLinkStateData = new StateLiveData<>();
    /**
     * Filled only by getUnlockGrantFunding.
     */
    public StateLiveData<GrantFundingResponse> unlockGrantFundingStateData = new StateLiveData<>();

    /**
     * The amount is sent as the given string. No parsing or range check happens here.
     */
    public void fundOk(String amount) {
        DoServiceImpl.fundOk(amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<FundOkResponse>() {
                    @Override
                    public void onNext(FundOkResponse fundOkResponse) {
                        super.onNext(fundOkResponse);
                        // A transport-level success can still be a business failure. For example,
                        // a reply with getIsSuc() false and error message "limit" reaches
                        // observers as an error whose message is "limit".
                        if (!fundOkResponse.getIsSuc()) {
                            fundOkStateData.postError(new Throwable(fundOkResponse.getErrorMessage()));
                            // Returning here keeps the rejected response from also being posted as
                            // a success.
                            return;
                        }
                        fundOkStateData.postSuccess(fundOkResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        fundOkStateData.postError(e);
                    }
                });
    }

    /**
     * The four strings are forwarded in the same order, unchanged. The result goes to
     * fundAmountStateData, not to fundAmount1StateData.
     */
    public void GetFundAmountDetail(String playerId, String platformId, String amount, String areaId) {
        DoServiceImpl.GetFundAmountDetail(playerId, platformId, amount, areaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<FundAmountResponse>() {
                    @Override
                    public void onNext(FundAmountResponse fundAmountResponse) {
                        super.onNext(fundAmountResponse);
                        fundAmountStateData.postSuccess(fundAmountResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        fundAmountStateData.postError(e);
                    }
                });

    }

    /**
     * Unlike fundOk, this posts the response without checking any success flag it may carry.
     */
    public void getFundAmount() {
        DoServiceImpl.getFundAmount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<FundAmountResponse1>() {
                    @Override
                    public void onNext(FundAmountResponse1 fundAmountResponse) {
                        super.onNext(fundAmountResponse);
                        fundAmount1StateData.postSuccess(fundAmountResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        fundAmount1StateData.postError(e);
                    }
                });

    }

    /**
     * Posts the task details as received; failures go to fundDetailStateData.
     */
    public void getFundDetail() {
        DoServiceImpl.getFundDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<FundTaskResponse>() {
                    @Override
                    public void onNext(FundTaskResponse fundTaskResponse) {
                        super.onNext(fundTaskResponse);
                        fundDetailStateData.postSuccess(fundTaskResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        fundDetailStateData.postError(e);
                    }
                });

    }

    /**
     * Writes only to this instance's customSupportLinkStateData, separate from the link fields of
     * other presenters.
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

    /**
     * Fetches the grant data from PubInterfaceServiceImpl rather than DoServiceImpl. The reply is
     * posted as is, without a success-flag check.
     */
    public void getUnlockGrantFunding() {
        PubInterfaceServiceImpl.getUnlockGrantFunding()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<GrantFundingResponse>() {
                    @Override
                    public void onNext(GrantFundingResponse grantFundingResponse) {
                        super.onNext(grantFundingResponse);
                        unlockGrantFundingStateData.postSuccess(grantFundingResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        unlockGrantFundingStateData.postError(e);
                    }
                });

    }
}
