/*
 * Fetches invite-reward data from DoServiceImpl: the monthly headcount, the first-level invite
 * list, second- and third-level monthly bills, their detail lists and an invite link. Each result
 * goes into its own StateLiveData field for the view to observe. Each public method sends one
 * request to an anonymous NetSubscriber. That subscriber first calls the superclass handler, then
 * posts either the bean through postSuccess or the throwable through postError to the matching
 * field. The fields are created once in the constructor, so observers can attach before any
 * request is made. Repeated calls post into the same field. No request depends on another's
 * result.
 */
package com.allelio.gosport.presenter.mine.recommend;

import com.allelio.gosport.bean.recommend.InviteCurrentMonthBean;
import com.allelio.gosport.bean.recommend.InviteFirstBean;
import com.allelio.gosport.bean.recommend.InviteSecondBean;
import com.allelio.gosport.bean.recommend.InviteSecondDetailBean;
import com.allelio.gosport.bean.recommend.InviteThirdBean;
import com.allelio.gosport.bean.recommend.InviteThirdDetailBean;
import com.allelio.gosport.bean.recommend.InviteUrlBean;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class InvitePrizeNewPresenter extends BasePresenter {

    //一级邀请好友数据
    public StateLiveData<InviteFirstBean> inviteFirstData;
    //二级月度账单数据
    public StateLiveData<InviteSecondBean> inviteSecondData;
    //三级月度账单数据
    public StateLiveData<InviteThirdBean> inviteThirdData;
    //二级投注查看更多数据
    public StateLiveData<InviteSecondDetailBean> inviteSecondDetailData;
    //三级投注查看更多数据
    public StateLiveData<InviteThirdDetailBean> inviteThirdDetailData;
    //本月邀请好友数据详情
    public StateLiveData<InviteCurrentMonthBean> recommendCurrentDetail;
    //新版专享链接
    public StateLiveData<InviteUrlBean> InviteUrlData;

    /**
     * Every holder is created up front, so each field is non-null as soon as the presenter exists
     * and a view may observe it right away. The capitalised InviteUrlData is the field the link
     * request writes to.
     */
    public InvitePrizeNewPresenter() {
        inviteFirstData = new StateLiveData<>();
        inviteSecondData = new StateLiveData<>();
        inviteThirdData = new StateLiveData<>();
        inviteSecondDetailData = new StateLiveData<>();
        inviteThirdDetailData = new StateLiveData<>();
        recommendCurrentDetail = new StateLiveData<>();
        InviteUrlData = new StateLiveData<>();
    }

    //人数统计
    public void getCurrentMonthDetail() {
        // The later observeOn decides where the subscriber runs, so onNext and onError are
        // delivered on the Android main thread. The io scheduler only governs the hop between the
        // two observeOn calls.
        DoServiceImpl.getCurrentMonthDetail()
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InviteCurrentMonthBean>() {
                    @Override
                    public void onNext(InviteCurrentMonthBean bean) {
                        // Calling super first keeps NetSubscriber's own onNext step ahead of the
                        // post. The bean is then posted exactly as received.
                        super.onNext(bean);
                        recommendCurrentDetail.postSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors go to the same field as successes, so one observer of
                        // recommendCurrentDetail sees both outcomes of this request.
                        recommendCurrentDetail.postError(e);
                    }
                });
    }

    //一级邀请好友数据
    public void getInviteFirst(int page, int size) {
        // page and size are passed to the service unchanged and not range-checked here, so values
        // such as 0 or a negative size reach the server as given.
        DoServiceImpl.getInviteFirst(page, size)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InviteFirstBean>() {
                    @Override
                    public void onNext(InviteFirstBean bean) {
                        super.onNext(bean);
                        inviteFirstData.postSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        inviteFirstData.postError(e);
                    }
                });
    }

    //二级月度账单数据
    public void getInviteSecond(String month, String page) {
        // Unlike the first-level list, month and page are strings passed through as-is, and no
        // size argument is sent.
        DoServiceImpl.getInviteSecond(month, page)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InviteSecondBean>() {
                    @Override
                    public void onNext(InviteSecondBean bean) {
                        super.onNext(bean);
                        inviteSecondData.postSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        inviteSecondData.postError(e);
                    }
                });
    }

    //三级月度账单数据
    public void getInviteThird(String month, String page) {
        // Same shape as getInviteSecond but writes only to inviteThirdData, so the two levels can
        // load side by side without overwriting each other.
        DoServiceImpl.getInviteThird(month, page)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InviteThirdBean>() {
                    @Override
                    public void onNext(InviteThirdBean bean) {
                        super.onNext(bean);
                        inviteThirdData.postSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        inviteThirdData.postError(e);
                    }
                });
    }

    //二级投注查看更多数据
    public void getInviteSecondDetailList(int page, int size, String date) {
        // page, size and date go straight to the service. Results land in inviteSecondDetailData,
        // apart from the monthly summary held in inviteSecondData.
        DoServiceImpl.getInviteSecondDetailList(page, size, date)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InviteSecondDetailBean>() {
                    @Override
                    public void onNext(InviteSecondDetailBean bean) {
                        super.onNext(bean);
                        inviteSecondDetailData.postSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        inviteSecondDetailData.postError(e);
                    }
                });
    }

    //三级投注查看更多数据
    public void getInviteThirdDetailList(int page, int size, String date) {
        // Third-level counterpart of getInviteSecondDetailList, taking its arguments in the same
        // order: page, size, then date.
        DoServiceImpl.getInviteThirdDetailList(page, size, date)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InviteThirdDetailBean>() {
                    @Override
                    public void onNext(InviteThirdDetailBean bean) {
                        super.onNext(bean);
                        inviteThirdDetailData.postSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        inviteThirdDetailData.postError(e);
                    }
                });
    }

    //新版专享链接
    public void getRecommendInviteUrl() {
        // Takes no arguments. Each call posts a fresh InviteUrlBean or error into InviteUrlData.
        DoServiceImpl.getRecommendInviteUrl()
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InviteUrlBean>() {
                    @Override
                    public void onNext(InviteUrlBean bean) {
                        super.onNext(bean);
                        InviteUrlData.postSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        InviteUrlData.postError(e);
                    }
                });
    }

}
