/*
 * Sends a password change request through DoServiceImpl. The request runs on RxJava's IO
 * scheduler, and the reply or error is posted on the Android main thread into changePwdStateData,
 * the only state this presenter keeps.
 */
package com.allelio.gosport.presenter.mine;

import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ChangePwdPresenter extends BasePresenter {

    public StateLiveData<SimpleResultBean> changePwdStateData = new StateLiveData<>();

    /**
     * The three values go to the service in the order received, without being changed here. Each
     * call posts its own outcome into changePwdStateData.
     */
    public void updatePasswordAction(String originalPassword, String confirmPassword,
                                     String newPassword) {
        DoServiceImpl.updatePassward(originalPassword, confirmPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean simpleResultBean) {
                        super.onNext(simpleResultBean);
                        changePwdStateData.postSuccess(simpleResultBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        changePwdStateData.postError(t);
                    }
                });
    }
}
