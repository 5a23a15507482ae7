/*
 * Runs the server calls for the screen that leads to login and registration: app version, common
 * URL, upload of an HTTP error record, and the customer support link. Each method starts its
 * request on the io scheduler and observes it on the main thread. It then posts the result or the
 * error into one StateLiveData field that the view observes. Two methods also touch MMKV storage.
 * onlineCustomSupportLink saves the returned message before posting. upActions overwrites the
 * "net_error" entry, but only after a successful upload.
 */
package com.allelio.gosport.presenter.login_register;

import com.allelio.gosport.bean.AppVersionBean;
import com.allelio.gosport.bean.CommonUrlBean;
import com.allelio.gosport.bean.HttpErrorBean;
import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.constant.Constants;
import com.allelio.gosport.impl.PubInterfaceServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.gosport.util.MMKVUtil;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LoginRegisterPresenter extends BasePresenter {

    /**
     * Each field is written only by the method of the matching name below: updateStateDate by
     * getAppVersion, urlStateDate by getCommonUrl, upStateData by upActions,
     * customSupportLinkStateData by onlineCustomSupportLink.
     */
    public StateLiveData<AppVersionBean> updateStateDate = new StateLiveData<>();
    public StateLiveData<CommonUrlBean> urlStateDate = new StateLiveData<>();
    public StateLiveData<SimpleResultBean> upStateData = new StateLiveData<>();
    public StateLiveData<SimpleResultBean> customSupportLinkStateData = new StateLiveData<>();

    public void getAppVersion() {
        // No arguments; repeated calls each start a fresh request, and both responses post to
        // updateStateDate in arrival order.
        PubInterfaceServiceImpl.getAppVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<AppVersionBean>() {
                    @Override
                    public void onNext(AppVersionBean data) {
                        super.onNext(data);
                        updateStateDate.postSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        updateStateDate.postError(e);
                    }
                });
    }


    public void getCommonUrl() {
        // No arguments; the CommonUrlBean from the server goes to urlStateDate unchanged.
        PubInterfaceServiceImpl.getCommonUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<CommonUrlBean>() {
                    @Override
                    public void onNext(CommonUrlBean data) {
                        super.onNext(data);
                        urlStateDate.postSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors are only posted; unlike upActions, nothing in MMKV is touched on
                        // either path.
                        urlStateDate.postError(e);
                    }
                });
    }


    public void upActions(HttpErrorBean httpErrorBean) {
        // The caller's HttpErrorBean is handed to the service as is; this method builds no request
        // of its own.
        PubInterfaceServiceImpl.upActions(httpErrorBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean data) {
                        super.onNext(data);
                        upStateData.postSuccess(data);
                        // Runs after postSuccess and only on success: the stored "net_error" entry
                        // is overwritten with an empty string, while a failed upload leaves the
                        // stored entry as it was.
                        MMKVUtil.getInstance().saveString("net_error", "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        upStateData.postError(e);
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
                        // Same caching as in LoginPresenter: the message is saved under
                        // Constants.CUSTOM_SERVICE before success is posted.
                        MMKVUtil.getInstance().saveString(Constants.CUSTOM_SERVICE, data.getResultMessage());
                        customSupportLinkStateData.postSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the previously cached message in MMKV is kept.
                        customSupportLinkStateData.postError(e);
                    }
                });
    }


}
