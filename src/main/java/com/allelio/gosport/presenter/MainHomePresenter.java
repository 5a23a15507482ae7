/*
 * Backs the home screen with one request method per data item. Each method fetches through
 * DoServiceImpl, PubInterfaceServiceImpl or SelectServiceImpl, runs the request on the RxJava io
 * scheduler and delivers the outcome on the Android main thread. A NetSubscriber per call sends
 * success to postSuccess and failure to postError on a public StateLiveData field, which callers
 * observe instead of receiving return values. The methods share no state besides those fields and
 * can be called in any order. The one side effect beyond the fields is that the customer-support
 * link is also written to MMKV storage.
 */
package com.allelio.gosport.presenter;

import com.allelio.gosport.bean.AgFishBean;
import com.allelio.gosport.bean.BannerNewBean;
import com.allelio.gosport.bean.DepositAccountBean;
import com.allelio.gosport.bean.NewAnnounceHomeBean;
import com.allelio.gosport.bean.PlayerInfoBean;
import com.allelio.gosport.bean.PlayerVipInfoBean;
import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.constant.Constants;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.impl.PubInterfaceServiceImpl;
import com.allelio.gosport.impl.SelectServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.gosport.util.MMKVUtil;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Extends BasePresenter and exposes only public StateLiveData fields and void request methods,
 * none of which returns a result directly.
 */
public class MainHomePresenter extends BasePresenter {

    /**
     * Receives results of platformLoginAction only. platformPreLoadAction sends the same request
     * but posts to platformPreLoadStateDate, so observers can tell the two flows apart by which
     * field fires.
     */
    public StateLiveData<SimpleResultBean> platformLoginStateDate = new StateLiveData<>();
    public StateLiveData<PlayerInfoBean> playInfoStateDate = new StateLiveData<>();//1: 用户信息
    public StateLiveData<BannerNewBean> bannerStateDate = new StateLiveData<>();//2: banner轮播
    public StateLiveData<PlayerVipInfoBean> vipInfoStateDate = new StateLiveData<>();//3: 会员等级
    public StateLiveData<NewAnnounceHomeBean> annouceStateDate = new StateLiveData<>();//4: 公告列表
    /**
     * Fed by getHomeAnnounce, which makes the same request as getHomeAnnounceList (which feeds
     * annouceStateDate). The two separate fields let each method's result reach only its own
     * observers.
     */
    public StateLiveData<NewAnnounceHomeBean> newAnnounceStateDate = new StateLiveData<>();//5: 公告列表
    public StateLiveData<SimpleResultBean> customSupportLinkStateData = new StateLiveData<>();//6: 客服

    public StateLiveData<DepositAccountBean> depositAccountStateData = new StateLiveData<>();//7: 存款账户
    public StateLiveData<SimpleResultBean> platformPreLoadStateDate = new StateLiveData<>();//8: 平台预登录
    public StateLiveData<SimpleResultBean> oneTransferInData = new StateLiveData<>();//9: 一键转入
    public StateLiveData<AgFishBean> AgFishStateDate = new StateLiveData<>();//10: AG电子
    /**
     * 在线客服，链接同时保存到本地
     */
    public void onlineCustomSupportLink() {
        // Subscribing on the io scheduler keeps the network call off the main thread, and
        // observeOn brings both callbacks back to it, so the storage write and the posts below run
        // on the main thread.
        PubInterfaceServiceImpl.onlineCustomSupportLink()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean resultBean) {
                        // NetSubscriber's own onNext runs first, and the storage write and post
                        // follow it.
                        super.onNext(resultBean);
                        // The link text arrives in resultMessage and is stored under
                        // CUSTOM_SERVICE before success is posted, so anything reacting to the
                        // post can already read it from MMKV. A failed request never reaches this
                        // line and leaves the stored value as it was.
                        MMKVUtil.getInstance().saveString(Constants.CUSTOM_SERVICE, resultBean.getResultMessage());
                        customSupportLinkStateData.postSuccess(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors go to the same field as successes, so observers of
                        // customSupportLinkStateData see either a success or an error state for
                        // each call.
                        customSupportLinkStateData.postError(e);
                    }
                });
    }

    /**
     * Takes no arguments and hands the DepositAccountBean unchanged to depositAccountStateData.
     */
    public void getDepositAccount() {
        PubInterfaceServiceImpl.getDepositAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<DepositAccountBean>() {
                    @Override
                    public void onNext(DepositAccountBean resultBean) {
                        super.onNext(resultBean);
                        depositAccountStateData.postSuccess(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        depositAccountStateData.postError(e);
                    }
                });
    }
    /**
     * The presenter does no checking of id; it is passed unchanged to the service, and the outcome
     * goes to oneTransferInData.
     */
    public void oneTransferIn(String id) {
        PubInterfaceServiceImpl.oneTransferIn(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean resultBean) {
                        super.onNext(resultBean);
                        oneTransferInData.postSuccess(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        oneTransferInData.postError(e);
                    }
                });
    }
    /**
     * As with oneTransferIn, id is forwarded unchanged, and the AgFishBean or error is posted to
     * AgFishStateDate.
     */
    public void getAgFish(String id) {
        PubInterfaceServiceImpl.getAgFish(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<AgFishBean>() {
                    @Override
                    public void onNext(AgFishBean resultBean) {
                        super.onNext(resultBean);
                        AgFishStateDate.postSuccess(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AgFishStateDate.postError(e);
                    }
                });
    }


    /**
     * Calls DoServiceImpl.platformLoginAction with all six arguments unchanged, exactly as
     * platformLoginAction does. Only the destination differs: platformPreLoadStateDate here.
     */
    public void platformPreLoadAction(String name, String pwd,  String conf1 , String conf2, String conf3, boolean autoTransterFlag) {
        DoServiceImpl.platformLoginAction(name, pwd,  conf1 , conf2, conf3, autoTransterFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean resultBean) {
                        super.onNext(resultBean);
                        platformPreLoadStateDate.postSuccess(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        platformPreLoadStateDate.postError(e);
                    }
                });
    }

    /**
     * Each call starts a new subscription. If two calls overlap, both outcomes are posted to
     * platformLoginStateDate in whatever order the responses arrive.
     */
    public void platformLoginAction(String name, String pwd,  String conf1 , String conf2, String conf3, boolean autoTransterFlag) {
        DoServiceImpl.platformLoginAction(name, pwd,  conf1 , conf2, conf3, autoTransterFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean resultBean) {
                        super.onNext(resultBean);
                        platformLoginStateDate.postSuccess(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        platformLoginStateDate.postError(e);
                    }
                });
    }

    /**
     * 1 用户信息
     */
    public void getPlayerInfo() {
        // Uses SelectServiceImpl rather than PubInterfaceServiceImpl; the PlayerInfoBean is posted
        // as received to playInfoStateDate.
        SelectServiceImpl.playerInfoItem()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new NetSubscriber<PlayerInfoBean>() {
                @Override
                public void onNext(PlayerInfoBean resultBean) {
                    super.onNext(resultBean);
                    playInfoStateDate.postSuccess(resultBean);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    playInfoStateDate.postError(e);
                }
            });
    }

    /**
     * 2 banner轮播
     */
    public void getBanner() {
        // The BannerNewBean is posted unchanged, and any filtering or ordering of banners is left
        // to observers of bannerStateDate.
        PubInterfaceServiceImpl.getBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BannerNewBean>() {
                    @Override
                    public void onNext(BannerNewBean resultBean) {
                        super.onNext(resultBean);
                        bannerStateDate.postSuccess(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        bannerStateDate.postError(e);
                    }
                });
    }

    /**
     * 3 会员等级
     */
    public void getPlayerVipInfo() {
        // Queries through SelectServiceImpl and posts the PlayerVipInfoBean or error to
        // vipInfoStateDate.
        SelectServiceImpl.playerVipNameItem()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<PlayerVipInfoBean>() {
                    @Override
                    public void onNext(PlayerVipInfoBean resultBean) {
                        super.onNext(resultBean);
                        vipInfoStateDate.postSuccess(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        vipInfoStateDate.postError(e);
                    }
                });
    }

    /**
     * 4 公告列表
     */
    public void getHomeAnnounceList() {
        // Same service call as getHomeAnnounce, but the result is posted only to annouceStateDate,
        // so observers of newAnnounceStateDate are not notified.
        PubInterfaceServiceImpl.getHomeAnnounce()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<NewAnnounceHomeBean>() {
                    @Override
                    public void onNext(NewAnnounceHomeBean resultBean) {
                        super.onNext(resultBean);
                        annouceStateDate.postSuccess(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        annouceStateDate.postError(e);
                    }
                });
    }


    /**
     * 5 公告
     */
    public void getHomeAnnounce() {
        // Posts to newAnnounceStateDate. Calling both announce methods sends two identical
        // requests, one per field.
        PubInterfaceServiceImpl.getHomeAnnounce()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<NewAnnounceHomeBean>() {
                    @Override
                    public void onNext(NewAnnounceHomeBean resultBean) {
                        super.onNext(resultBean);
                        newAnnounceStateDate.postSuccess(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        newAnnounceStateDate.postError(e);
                    }
                });
    }

}
