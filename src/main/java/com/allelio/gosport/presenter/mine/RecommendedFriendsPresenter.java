/*
 * Loads the data for a referral screen: invite details, three separate rule sections and an invite
 * URL. Each comes from its own DoServiceImpl call and goes into its own StateLiveData. The five
 * methods are independent, so the screen may call them in any order, and each field updates
 * whenever its own response arrives. Every chain ends with
 * observeOn(AndroidSchedulers.mainThread()), so the NetSubscriber callbacks and the posts run on
 * the main thread. In each one the super handler is called before the state is posted.
 */
package com.allelio.gosport.presenter.mine;

import com.allelio.gosport.bean.recommend.InviteDetailBean;
import com.allelio.gosport.bean.recommend.InviteUrlBean;
import com.allelio.gosport.bean.recommend.RecommendHomeFirst;
import com.allelio.gosport.bean.recommend.RecommendHomeSecondBean;
import com.allelio.gosport.bean.recommend.RecommendHomeThreeBean;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RecommendedFriendsPresenter extends BasePresenter {

    /**
     * Filled only by fetchInviteDetail.
     */
    public StateLiveData<InviteDetailBean> inviteDetail = new StateLiveData<>();
    /**
     * Despite its name, this field holds the first rule section, filled by getRecommendRule from
     * getRecommendFirendFirst.
     */
    public StateLiveData<RecommendHomeFirst> recommendRuleDetail = new StateLiveData<>();
    /**
     * Filled only by getRecommendRuleSecond.
     */
    public StateLiveData<RecommendHomeSecondBean> recommendRuleSecond = new StateLiveData<>();
    /**
     * Filled only by getRecommendRuleThree, whose service call is getRecommendFirendThird.
     */
    public StateLiveData<RecommendHomeThreeBean> recommendRuleThird = new StateLiveData<>();
    /**
     * Starts with a capital letter, unlike its neighbours, so observers must use InviteUrlData
     * exactly. It is filled by getRecommendInviteUrl.
     */
    public StateLiveData<InviteUrlBean> InviteUrlData = new StateLiveData<>();

    /**
     * Only the last observeOn decides where the callbacks run. The io hop is followed by a switch
     * to the main thread, so onNext and onError below run on the main thread.
     */
    public void fetchInviteDetail() {
        DoServiceImpl.fetchInviteDetail()
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InviteDetailBean>() {
                    @Override
                    public void onNext(InviteDetailBean inviteDetailBean) {
                        super.onNext(inviteDetailBean);
                        inviteDetail.postSuccess(inviteDetailBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        inviteDetail.postError(e);
                    }
                });
    }

    /**
     * Loads the first rule section into recommendRuleDetail. Success and failure both go to that
     * field, never to the second or third.
     */
    public void getRecommendRule() {
        DoServiceImpl.getRecommendFirendFirst()
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<RecommendHomeFirst>() {
                    @Override
                    public void onNext(RecommendHomeFirst recommendFirends) {
                        super.onNext(recommendFirends);
                        recommendRuleDetail.postSuccess(recommendFirends);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        recommendRuleDetail.postError(e);
                    }
                });

    }

    /**
     * Loads the second rule section. An error here affects only recommendRuleSecond, so the other
     * sections can still show.
     */
    public void getRecommendRuleSecond() {
        DoServiceImpl.getRecommendFirendSecond()
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<RecommendHomeSecondBean>() {
                    @Override
                    public void onNext(RecommendHomeSecondBean recommendFirends) {
                        super.onNext(recommendFirends);
                        recommendRuleSecond.postSuccess(recommendFirends);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        recommendRuleSecond.postError(e);
                    }
                });
    }

    /**
     * Loads the third rule section into recommendRuleThird, with the same threading and error path
     * as the other rule loaders.
     */
    public void getRecommendRuleThree() {
        DoServiceImpl.getRecommendFirendThird()
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<RecommendHomeThreeBean>() {
                    @Override
                    public void onNext(RecommendHomeThreeBean recommendFirends) {
                        super.onNext(recommendFirends);
                        recommendRuleThird.postSuccess(recommendFirends);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        recommendRuleThird.postError(e);
                    }
                });
    }

    /**
     * Fetches the invite link. A failure posts the throwable to InviteUrlData and leaves the other
     * fields untouched.
     */
    public void getRecommendInviteUrl() {
        DoServiceImpl.getRecommendInviteUrl()
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InviteUrlBean>() {
                    @Override
                    public void onNext(InviteUrlBean recommendFirends) {
                        super.onNext(recommendFirends);
                        InviteUrlData.postSuccess(recommendFirends);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        InviteUrlData.postError(e);
                    }
                });
    }


}
