/*
 * Requests the update model data on each getUpdateModel call and exposes the outcome through
 * updateModelStateDate. It subscribes on the io scheduler and observes on the Android main thread.
 */
package com.allelio.gosport.presenter.mine;

import com.allelio.gosport.bean.UpdateModelBean;
import com.allelio.gosport.impl.PubInterfaceServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class UpgradeModelPresenter extends BasePresenter {

    /**
     * Receives a success state with the UpdateModelBean or an error state with the throwable, from
     * each getUpdateModel call.
     */
    public StateLiveData<UpdateModelBean> updateModelStateDate = new StateLiveData<>();

    /**
     * Repeated calls start separate requests that all post to the same field, so whichever reply
     * arrives later is posted later.
     */
    public void getUpdateModel() {
        PubInterfaceServiceImpl.getUpdateModel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<UpdateModelBean>() {
                    @Override
                    public void onNext(UpdateModelBean modelBean) {
                        super.onNext(modelBean);
                        updateModelStateDate.postSuccess(modelBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        updateModelStateDate.postError(e);
                    }
                });

    }

}
