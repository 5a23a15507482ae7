/*
 * Runs the three activity-page requests from DoServiceImpl: each method subscribes on the IO
 * scheduler, delivers on the main thread through a NetSubscriber, and posts the body or the error
 * to its own StateLiveData, which the view observes. The super calls run first, so NetSubscriber's
 * shared handling happens before the LiveData changes. Each call starts a new subscription, and
 * overlapping calls on one field leave whichever response arrives last.
 */
package com.allelio.gosport.presenter;

import com.allelio.gosport.bean.ActivePageBean;
import com.allelio.gosport.bean.BonusAcionBean;
import com.allelio.gosport.bean.BonusEndBean;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ActivePagePresenter extends BasePresenter {

    public StateLiveData<ActivePageBean> activeStateData = new StateLiveData<>();
    public StateLiveData<BonusAcionBean> bonusStateData = new StateLiveData<>();
    /**
     * Each field is written by exactly one method: activeStateData by getActive, bonusStateData by
     * openBonus, bonusEndStateData by getBonusEndTime.
     */
    public StateLiveData<BonusEndBean> bonusEndStateData = new StateLiveData<>();

    public void getActive() {
        DoServiceImpl.getActivePageInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<ActivePageBean>() {
                    @Override
                    public void onNext(@NonNull ActivePageBean activePageBean) {
                        super.onNext(activePageBean);
                        activeStateData.postSuccess(activePageBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        activeStateData.postError(e);
                    }
                });
    }

    public void openBonus() {
        // Same flow as getActive, but the response is a BonusAcionBean and goes to bonusStateData,
        // so a view must observe that field to see the result.
        DoServiceImpl.openBonus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BonusAcionBean>() {
                    @Override
                    public void onNext(@NonNull BonusAcionBean activePageBean) {
                        super.onNext(activePageBean);
                        bonusStateData.postSuccess(activePageBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        bonusStateData.postError(e);
                    }
                });
    }

    public void getBonusEndTime(){
        // Sends no parameters; the end time comes back as a BonusEndBean on bonusEndStateData.
        DoServiceImpl.getBonusEndTime().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BonusEndBean>() {
                    @Override
                    public void onNext(@NonNull BonusEndBean activePageBean) {
                        super.onNext(activePageBean);
                        bonusEndStateData.postSuccess(activePageBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        bonusEndStateData.postError(e);
                    }
                });
    }

}
