/*
 * Holds only the online-support request. It fetches the link on the io scheduler, stores the
 * returned resultMessage in MMKV under CUSTOM_SERVICE on the main thread, then posts success to
 * customSupportLinkStateData. On failure it posts the error and leaves storage unchanged.
 */
package com.allelio.gosport.presenter;

import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.constant.Constants;
import com.allelio.gosport.impl.PubInterfaceServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.gosport.util.MMKVUtil;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MainServicePresenter extends BasePresenter {


    public StateLiveData<SimpleResultBean> customSupportLinkStateData = new StateLiveData<>();

    /**
     * 在线客服
     */
    public void onlineCustomSupportLink() {
        PubInterfaceServiceImpl.onlineCustomSupportLink()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(SimpleResultBean resultBean) {
                        super.onNext(resultBean);
                        // Written before the post, so a success observer that reads CUSTOM_SERVICE
                        // finds the new link.
                        MMKVUtil.getInstance().saveString(Constants.CUSTOM_SERVICE,resultBean.getResultMessage());
                        customSupportLinkStateData.postSuccess(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        customSupportLinkStateData.postError(e);
                    }
                });
    }

}
