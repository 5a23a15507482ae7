/*
 * Loads announcements from PubInterfaceServiceImpl on the IO scheduler and hands them to the view
 * on the main thread: the list goes to annoucementListStateData and the home-page announcements to
 * annouceStateDate. Each failure posts its Throwable to the same field the success would use,
 * after NetSubscriber's own handling.
 */
package com.allelio.gosport.presenter;

import com.allelio.gosport.bean.AnnoucementListBean;
import com.allelio.gosport.bean.NewAnnounceHomeBean;
import com.allelio.gosport.impl.PubInterfaceServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AnnouncementPresenter extends BasePresenter {
    /**
     * Both fields are public so the view can observe them; each is written only by its matching
     * method below.
     */
    public StateLiveData<AnnoucementListBean> annoucementListStateData = new StateLiveData<>();
    public StateLiveData<NewAnnounceHomeBean> annouceStateDate = new StateLiveData<>();

    public void avaiabledAnnoucement() {
        // Takes no filter; which announcements count as available is decided by the service call.
        PubInterfaceServiceImpl.avaiabledAnnoucement().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<AnnoucementListBean>() {
                    @Override
                    public void onNext(@NonNull AnnoucementListBean annoucementListBean) {
                        super.onNext(annoucementListBean);
                        annoucementListStateData.postSuccess(annoucementListBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        annoucementListStateData.postError(throwable);
                    }
                });
    }

    /**
     * The service call is getHomeAnnounce and the result is a single NewAnnounceHomeBean posted to
     * annouceStateDate.
     */
    public void getHomeAnnounceList() {
        PubInterfaceServiceImpl.getHomeAnnounce().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<NewAnnounceHomeBean>() {
                    @Override
                    public void onNext(@NonNull NewAnnounceHomeBean annoucementListBean) {
                        super.onNext(annoucementListBean);
                        annouceStateDate.postSuccess(annoucementListBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        annouceStateDate.postError(throwable);
                    }
                });
    }
}
