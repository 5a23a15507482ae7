/*
 * Fetches four items (player info, app version, support link and fund amount), each on the io
 * scheduler, and posts the result or error on the main thread to a matching public StateLiveData
 * field. Calls are independent and share no state beyond those fields. Only
 * onlineCustomSupportLink has a side effect: it writes the returned link to MMKV under
 * CUSTOM_SERVICE before posting. The player-info and support-link methods repeat requests that
 * MainHomePresenter also makes, but post to this presenter's own fields.
 */
package com.allelio.gosport.presenter;

import com.allelio.gosport.bean.AppVersionBean;
import com.allelio.gosport.bean.FundAmountResponse1;
import com.allelio.gosport.bean.PlayerInfoBean;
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

public class MainMinePresenter extends BasePresenter {

    /**
     * Spelled StateData here, unlike playInfoStateDate in MainHomePresenter, so observers must use
     * this class's exact field name.
     */
    public StateLiveData<PlayerInfoBean> playInfoStateData = new StateLiveData<>();

    public StateLiveData<AppVersionBean> updateStateDate = new StateLiveData<>();

    public StateLiveData<SimpleResultBean> customSupportLinkStateData = new StateLiveData<>();

    public StateLiveData<FundAmountResponse1> fundAmount1StateData = new StateLiveData<>();

    /**
     * 用户信息
     */
    public void getPlayerInfo() {
        // Same SelectServiceImpl query as the home presenter's getPlayerInfo; the result reaches
        // only playInfoStateData.
        SelectServiceImpl.playerInfoItem()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<PlayerInfoBean>() {
                    @Override
                    public void onNext(PlayerInfoBean resultBean) {
                        super.onNext(resultBean);
                        playInfoStateData.postSuccess(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        playInfoStateData.postError(e);
                    }
                });
    }

    /**
     * 检查更新
     */
    public void getAppVersion() {
        // Only fetches and posts the AppVersionBean. No comparison with the installed version
        // happens in this method.
        PubInterfaceServiceImpl.getAppVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<AppVersionBean>() {
                    @Override
                    public void onNext(AppVersionBean resultBean) {
                        super.onNext(resultBean);
                        updateStateDate.postSuccess(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        updateStateDate.postError(e);
                    }
                });
    }

    /**
     * 在线客服，链接同时保存到本地
     */
    public void onlineCustomSupportLink() {
        PubInterfaceServiceImpl.onlineCustomSupportLink()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean resultBean) {
                        super.onNext(resultBean);
                        // Stored before postSuccess, so observers reacting to the success can
                        // already read the new link from MMKV. The error path does not touch
                        // storage.
                        MMKVUtil.getInstance().saveString(Constants.CUSTOM_SERVICE, resultBean.getResultMessage());
                        customSupportLinkStateData.postSuccess(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        customSupportLinkStateData.postError(e);
                    }
                });
    }

    /**
     * 资金金额
     */
    public void getFundAmount() {
        // Comes from DoServiceImpl rather than the query service. The FundAmountResponse1 is
        // posted unchanged to fundAmount1StateData.
        DoServiceImpl.getFundAmount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<FundAmountResponse1>() {
                    @Override
                    public void onNext(FundAmountResponse1 resultBean) {
                        super.onNext(resultBean);
                        fundAmount1StateData.postSuccess(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        fundAmount1StateData.postError(e);
                    }
                });
    }

}
