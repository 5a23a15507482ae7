/*
 * Fetches three independent pieces of the discount screen from PubInterfaceServiceImpl: a common
 * URL, the discount list and a promotion link. Each request subscribes on the IO scheduler, is
 * delivered on the main thread through a NetSubscriber whose super method runs first, and posts
 * its body or Throwable to its own StateLiveData; none of the methods depends on another, so they
 * can be called in any order.
 */
package com.allelio.gosport.presenter;

import com.allelio.gosport.bean.CommonUrlBean;
import com.allelio.gosport.bean.DiscountParentBean;
import com.allelio.gosport.bean.DiscountResultBean;
import com.allelio.gosport.impl.PubInterfaceServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MainDiscountPresenter extends BasePresenter {

    /**
     * Written only by getPromotionLink.
     */
    public StateLiveData<DiscountResultBean> promotionLinkStateData = new StateLiveData<>();

    /**
     * urlStateDate is written by getCommonUrl and disCountStateDate by getDiscountList.
     */
    public StateLiveData<CommonUrlBean> urlStateDate = new StateLiveData<>();
    public StateLiveData<DiscountParentBean> disCountStateDate=new StateLiveData<>();

    public void getCommonUrl() {
        // Takes no input; the CommonUrlBean response goes to urlStateDate, and a failure posts the
        // error to the same field instead.
        PubInterfaceServiceImpl.getCommonUrl().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<CommonUrlBean>() {
                    @Override
                    public void onNext(@NonNull CommonUrlBean commonUrlBean) {
                        super.onNext(commonUrlBean);
                        urlStateDate.postSuccess(commonUrlBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        urlStateDate.postError(throwable);
                    }
                });
    }

    public void getDiscountList(){
        // The discount list comes back as one DiscountParentBean and is posted as is to
        // disCountStateDate.
        PubInterfaceServiceImpl.getDiscountList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<DiscountParentBean>() {
                    @Override
                    public void onNext(@NonNull DiscountParentBean commonUrlBean) {
                        super.onNext(commonUrlBean);
                        disCountStateDate.postSuccess(commonUrlBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        disCountStateDate.postError(throwable);
                    }
                });
    }

    public void getPromotionLink(){
        // No arguments are sent; the link comes back inside a DiscountResultBean posted to
        // promotionLinkStateData.
        PubInterfaceServiceImpl.getPromotionLink().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<DiscountResultBean>() {
                    @Override
                    public void onNext(@NonNull DiscountResultBean resultBean) {
                        super.onNext(resultBean);
                        promotionLinkStateData.postSuccess(resultBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        promotionLinkStateData.postError(throwable);
                    }
                });
    }
}
