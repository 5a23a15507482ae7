/*
 * Runs the registration screen's server calls: registration, the image code, the register state,
 * player info, and a login. Each method builds or forwards its request and subscribes it on the io
 * scheduler with callbacks on the main thread. It then posts success or error into its own
 * StateLiveData field. Nothing else is stored, and no method here writes to MMKV. The login and
 * player-info calls repeat those in LoginPresenter. Their results land in this presenter's fields,
 * so observers of one presenter never see the other's responses.
 */
package com.allelio.gosport.presenter.login_register;

import com.allelio.gosport.bean.LoginRequestBean;
import com.allelio.gosport.bean.PlayerInfoBean;
import com.allelio.gosport.bean.RegisterRequestBean;
import com.allelio.gosport.bean.RegisterVerifyCodeBean;
import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.bean.VerifyImageBean;
import com.allelio.gosport.impl.PubInterfaceServiceImpl;
import com.allelio.gosport.impl.SelectServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenter {

    /**
     * Result of regAction only.
     */
    public StateLiveData<SimpleResultBean> regStateData = new StateLiveData<>();
    public StateLiveData<VerifyImageBean> regImageStateData = new StateLiveData<>(); // 验证码返回数据
    public StateLiveData<SimpleResultBean> loginStateData = new StateLiveData<>(); // 登录返回数据
    public StateLiveData<PlayerInfoBean> playInfoStateDate = new StateLiveData<>();//玩家信息
    /**
     * Result of getRegisterState, typed as RegisterVerifyCodeBean.
     */
    public StateLiveData<RegisterVerifyCodeBean> registerCodeStateDate = new StateLiveData<>();


    //注册
    public void regAction(String username, String userpwd, String userName, String logMobile, String verificationCode, String ipName, String sig) {
        // The seven arguments go into the bean in parameter order; username and userName differ
        // only in letter case, so keep them apart at call sites.
        RegisterRequestBean requestBean = new RegisterRequestBean(username, userpwd, userName, logMobile, verificationCode, ipName, sig);
        // Registration goes through PubInterfaceServiceImpl.regAction; the outcome is posted to
        // regStateData, never to loginStateData.
        PubInterfaceServiceImpl.regAction(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean data) {
                        super.onNext(data);
                        regStateData.postSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed registration arrives as an error on regStateData, the same
                        // field that would carry the success.
                        regStateData.postError(e);
                    }
                });
    }

    //注册获取验证码
    public void getVerifyImage(String cookie) {
        // Same service call as LoginPresenter.getVerifyImage with the cookie passed through; the
        // result goes to this presenter's regImageStateData.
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


    public void getPlayerInfo() {
        // No arguments; the player info request is built entirely by
        // SelectServiceImpl.playerInfoItem and its result goes to playInfoStateDate.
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

    public void getRegisterState() {
        // No arguments; the result is published to registerCodeStateDate without any processing
        // here.
        PubInterfaceServiceImpl
                .getRegisterState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<RegisterVerifyCodeBean>() {
                    @Override
                    public void onNext(RegisterVerifyCodeBean data) {
                        super.onNext(data);
                        registerCodeStateDate.postSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The base subscriber's onError runs first, then the error is posted so
                        // observers of registerCodeStateDate see it.
                        registerCodeStateDate.postError(e);
                    }
                });

    }

    public void loginAction(String username, String userpwd, String cookie, String ipName, String verifyCode) {
        // Same request as LoginPresenter.loginAction, with the five Strings in the same order; the
        // result goes to this presenter's loginStateData.
        LoginRequestBean loginRequestBean = new LoginRequestBean(username, userpwd, cookie, ipName, verifyCode);
        PubInterfaceServiceImpl.loginAction(loginRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean data) {
                        super.onNext(data);
                        loginStateData.postSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Login failures are posted here; they do not affect regStateData.
                        loginStateData.postError(e);
                    }
                });
    }

}
