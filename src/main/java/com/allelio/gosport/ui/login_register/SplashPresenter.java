/*
 * Runs the network calls needed around splash and login and publishes each outcome into its own
 * StateLiveData field for a view to observe. Each public method takes an RxJava request from
 * PubInterfaceServiceImpl or SelectServiceImpl, subscribes on the io scheduler and delivers on the
 * Android main thread. The NetSubscriber then forwards onNext to postSuccess and onError to
 * postError on the matching field. Three of the calls also write to MMKV: the decrypted API key,
 * the custom service link text, and a cleared "net_error" array. The methods do not depend on each
 * other and can be called in any order.
 */
package com.allelio.gosport.ui.login_register;

import com.allelio.gosport.bean.APIKeyBean;
import com.allelio.gosport.bean.CommonUrlBean;
import com.allelio.gosport.bean.HttpErrorBean;
import com.allelio.gosport.bean.LoginRequestBean;
import com.allelio.gosport.bean.PlatformMaintenanceBean;
import com.allelio.gosport.bean.PlayerInfoBean;
import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.constant.Constants;
import com.allelio.gosport.impl.PubInterfaceServiceImpl;
import com.allelio.gosport.impl.SelectServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.gosport.util.AESUtils;
import com.allelio.gosport.util.MMKVUtil;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

public class SplashPresenter extends BasePresenter {

    /**
     * Receives the result of getCommonUrl, either the CommonUrlBean or the failure.
     */
    public StateLiveData<CommonUrlBean> urlStateDate = new StateLiveData<>();

    /**
     * Receives the result of getApiKey; its success is posted only after the decrypted key has
     * been stored.
     */
    public StateLiveData<APIKeyBean> apiStateDate = new StateLiveData<>();

    /**
     * Receives the result of loginAction.
     */
    public StateLiveData<SimpleResultBean> loginStateData = new StateLiveData<>();

    /**
     * Receives the result of getPlayerInfo.
     */
    public StateLiveData<PlayerInfoBean> playInfoStateDate = new StateLiveData<>();

    /**
     * Receives the result of getPlatformMaintenance.
     */
    public StateLiveData<PlatformMaintenanceBean> platStateDate = new StateLiveData<>();

    /**
     * Receives the result of onlineCustomSupportLink.
     */
    public StateLiveData<SimpleResultBean> customSupportLinkStateData = new StateLiveData<>();

    /**
     * Receives the result of upActions.
     */
    public StateLiveData<SimpleResultBean> upStateData = new StateLiveData<>();

    /**
     * Wraps account, password and page name into a LoginRequestBean whose fourth argument is
     * always an empty string, then posts the server's reply to loginStateData.
     */
    public void loginAction(String account, String pwd,String pageName){
        LoginRequestBean bean = new LoginRequestBean(account,pwd,pageName,"");
        PubInterfaceServiceImpl.loginAction(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean simpleResultBean) {
                        // Calling super first lets NetSubscriber's own handling run before the
                        // result reaches the LiveData; every handler in this class keeps that
                        // order.
                        super.onNext(simpleResultBean);
                        loginStateData.postSuccess(simpleResultBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        loginStateData.postError(t);
                    }
                });
    }

    /**
     * Fetches the player's info through SelectServiceImpl rather than the public interface service
     * and posts it to playInfoStateDate.
     */
    public void getPlayerInfo(){
        SelectServiceImpl.playerInfoItem().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<PlayerInfoBean>() {
                    @Override
                    public void onNext(PlayerInfoBean playerInfoBean) {
                        super.onNext(playerInfoBean);
                        playInfoStateDate.postSuccess(playerInfoBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        playInfoStateDate.postError(t);
                    }
                });
    }

    public void getCommonUrl() {
        PubInterfaceServiceImpl.getCommonUrl().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<CommonUrlBean>() {
                    @Override
                    public void onNext(com.allelio.gosport.bean.CommonUrlBean resultBean) {
                        super.onNext(resultBean);
                        urlStateDate.postSuccess(resultBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        urlStateDate.postError(t);
                    }
                });
    }

    /**
     * Fetches the encrypted API key, stores its plaintext in MMKV, then posts the bean.
     */
    public void getApiKey() {
        PubInterfaceServiceImpl.getApiKey().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<APIKeyBean>() {
                    @Override
                    public void onNext(APIKeyBean apiKeyBean) {
                        super.onNext(apiKeyBean);
                        // The tw field carries the ciphertext; AESUtils decrypts it with a fixed
                        // key and the plaintext goes under Constants.API_KEY. This happens before
                        // postSuccess, so an observer reacting to success can already read the key
                        // from MMKV.
                        String s_new = apiKeyBean.getTw();
                        String enToString = AESUtils.decrypt(s_new, "AES_KEY_PLACEHOLDER");
                        MMKVUtil.getInstance().saveString(Constants.API_KEY, enToString);
                        apiStateDate.postSuccess(apiKeyBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        apiStateDate.postError(t);
                    }
                });
    }

    public void getPlatformMaintenance(){
        PubInterfaceServiceImpl.getPlatformMaintenance().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<PlatformMaintenanceBean>() {
                    @Override
                    public void onNext(PlatformMaintenanceBean platformMaintenanceBean) {
                        super.onNext(platformMaintenanceBean);
                        platStateDate.postSuccess(platformMaintenanceBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        platStateDate.postError(t);
                    }
                });
    }

    public void onlineCustomSupportLink(){
        PubInterfaceServiceImpl.onlineCustomSupportLink().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean platformMaintenanceBean) {
                        super.onNext(platformMaintenanceBean);
                        customSupportLinkStateData.postSuccess(platformMaintenanceBean);
                        // The result message is kept in MMKV under Constants.CUSTOM_SERVICE so the
                        // link can be read later without repeating this request.
                        MMKVUtil.getInstance().saveString(Constants.CUSTOM_SERVICE,platformMaintenanceBean.getResultMessage());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        customSupportLinkStateData.postError(t);
                    }
                });
    }

    /**
     * Uploads an HttpErrorBean and posts the server's answer to upStateData.
     */
    public void upActions(HttpErrorBean bean){
        PubInterfaceServiceImpl.upActions(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean simpleResultBean) {
                        super.onNext(simpleResultBean);
                        upStateData.postSuccess(simpleResultBean);
                        // The stored "net_error" array is replaced with an empty list only after
                        // the server has accepted the upload; on error it is left untouched, so
                        // the entries remain available for a later attempt.
                        MMKVUtil.setArray(new ArrayList<>(),"net_error");
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        upStateData.postError(t);
                    }
                });
    }

}
