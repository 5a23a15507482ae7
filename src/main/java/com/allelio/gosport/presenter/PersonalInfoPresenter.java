/*
 * Sends a birthday update: updateBirthday calls DoServiceImpl.updatePlayerInfoAction on the io
 * scheduler and posts the result or error to birthdayStateData on the main thread.
 */
package com.allelio.gosport.presenter;

import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PersonalInfoPresenter extends BasePresenter {

    public StateLiveData<SimpleResultBean> birthdayStateData = new StateLiveData<>();

    public void updateBirthday(String birthday) {
        // The fixed first argument 10 is passed together with the birthday string. The string is
        // sent unchanged, with no format or null check here.
        DoServiceImpl.updatePlayerInfoAction(10, birthday)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean resultBean) {
                        super.onNext(resultBean);
                        birthdayStateData.postSuccess(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        birthdayStateData.postError(e);
                    }
                });
    }

}
