/*
 * Runs the login screen's server calls. Each public method starts one request through a service
 * class, subscribes it on the RxJava io scheduler and receives the result on the Android main
 * thread. It then publishes that result into its own public StateLiveData field: postSuccess on a
 * result and postError on a failure. The view observes those fields, so no method returns
 * anything, and the presenter holds no state beyond them. Calling a method again starts a second,
 * independent request that posts to the same field in whatever order the responses arrive.
 */
package com.allelio.gosport.presenter.login_register;

import com.allelio.gosport.bean.LoginRequestBean;
import com.allelio.gosport.bean.PlayerInfoBean;
import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.bean.VerifyImageBean;
import com.allelio.gosport.constant.Constants;
import com.allelio.gosport.impl.PubInterfaceServiceImpl;
import com.allelio.gosport.impl.SelectServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.gosport.util.MMKVUtil;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter {

    /**
     * Result of onlineCustomSupportLink; by the time an observer sees a success here, the message
     * has already been written under Constants.CUSTOM_SERVICE.
     */
    public StateLiveData<SimpleResultBean> customSupportLinkStateData = new StateLiveData<>();
    public StateLiveData<SimpleResultBean> loginStateData = new StateLiveData<>(); // 登录返回数据
    public StateLiveData<PlayerInfoBean> playInfoStateDate = new StateLiveData<>();//玩家信息
    public StateLiveData<VerifyImageBean> regImageStateData = new StateLiveData<>(); // 验证码返回数据


    //登入
    public void loginAction(String username, String userpwd, String cookie, String ipName, String verifyCode) {
        // The five arguments go into the request bean in parameter order; since all are Strings,
        // swapping two at a call site still compiles but sends them in the wrong fields.
        LoginRequestBean loginRequestBean = new LoginRequestBean(username, userpwd, cookie, ipName, verifyCode);
        // The request runs on the io scheduler and the callbacks are moved to the main thread, so
        // every post into the StateLiveData fields below is made from the main thread.
        PubInterfaceServiceImpl.loginAction(loginRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean data) {
                        // The base subscriber's onNext runs before the result is published, so its
                        // handling always comes first.
                        super.onNext(data);
                        loginStateData.postSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request reaches observers as an error state on the same field
                        // that carries successes, so the view needs one observer per request.
                        loginStateData.postError(e);
                    }
                });
    }

    //登入获取验证码
    public void getVerifyImage(String cookie) {
        // Takes the cookie as given; the returned VerifyImageBean is published to
        // regImageStateData, the same field name RegisterPresenter uses for its image result.
        PubInterfaceServiceImpl.getVerifyImage(cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<VerifyImageBean>() {
                    @Override
                    public void onNext(VerifyImageBean data) {
                        super.onNext(data);
                        regImageStateData.postSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        regImageStateData.postError(e);
                    }
                });
    }


    /**
     * Takes no arguments, so whatever identifies the player is left to
     * SelectServiceImpl.playerInfoItem; the result goes to playInfoStateDate.
     */
    public void getPlayerInfo() {
        SelectServiceImpl.playerInfoItem()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<PlayerInfoBean>() {
                    @Override
                    public void onNext(PlayerInfoBean data) {
                        super.onNext(data);
                        playInfoStateDate.postSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        playInfoStateDate.postError(e);
                    }
                });
    }


    public void onlineCustomSupportLink() {
        PubInterfaceServiceImpl
                .onlineCustomSupportLink()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean data) {
                        super.onNext(data);
                        // The message is stored before postSuccess is called, so an observer
                        // reacting to the success can already read it back from MMKV under this
                        // key.
                        MMKVUtil.getInstance().saveString(Constants.CUSTOM_SERVICE, data.getResultMessage());
                        customSupportLinkStateData.postSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure nothing is written, so any message cached by an earlier
                        // successful call remains in MMKV.
                        customSupportLinkStateData.postError(e);
                    }
                });
    }
}
