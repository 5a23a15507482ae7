/*
 * Loads account history for the funding details screen: paged funding records, paged
 * point-transfer records, and one record's amount detail. Each method runs its request on RxJava's
 * IO scheduler and posts the reply or error on the main thread into its own StateLiveData field.
 * The two list queries come from SelectServiceImpl and the detail query from DoServiceImpl. None
 * of the methods reads another's field, so they may run in any order or at the same time.
 */
package com.allelio.gosport.presenter.mine;

import com.allelio.gosport.bean.FundAmountResponse;
import com.allelio.gosport.bean.FundingListBean;
import com.allelio.gosport.bean.PointTransferListBean;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.impl.SelectServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FundingDetailsPresenter extends BasePresenter {

    public StateLiveData<FundingListBean> fundingStateData = new StateLiveData<>();
    public StateLiveData<PointTransferListBean> pointTransferStateData = new StateLiveData<>();
    public StateLiveData<FundAmountResponse> fundAmountStateData = new StateLiveData<>();

    /***
     * 查询资金记录
     */
    public void fundingItems(String selectTypeID, int pageIndex, String beginDate, String endDate) {
        // selectTypeID, pageIndex and the date strings are passed as given. Each reply is posted
        // as a new FundingListBean, and the presenter keeps no earlier page, so joining pages is
        // up to the observer.
        SelectServiceImpl.fundingItems(selectTypeID, pageIndex, beginDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<FundingListBean>() {
                    @Override
                    public void onNext(FundingListBean fundingListBean) {
                        super.onNext(fundingListBean);
                        fundingStateData.postSuccess(fundingListBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        fundingStateData.postError(t);
                    }
                });
    }

    /***
     * 查询金额记录 pointTransfer
     */
    public void pointTransferItems(int pageIndex, String beginDate, String endDate) {
        // Takes the same paging and date arguments as fundingItems but no type filter. Each page
        // is posted as a new PointTransferListBean into pointTransferStateData.
        SelectServiceImpl.pointTransferItems(pageIndex, beginDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<PointTransferListBean>() {
                    @Override
                    public void onNext(PointTransferListBean pointTransferListBean) {
                        super.onNext(pointTransferListBean);
                        pointTransferStateData.postSuccess(pointTransferListBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        pointTransferStateData.postError(t);
                    }
                });
    }

    /***
     * 查询新资金记录详情
     */
    public void getFundAmountDetail(String startTime, String endTime, String accountType, String recordId) {
        // Uses DoServiceImpl.GetFundAmountDetail rather than a SelectServiceImpl query. All four
        // strings are passed unchanged, and the detail goes to fundAmountStateData.
        DoServiceImpl.GetFundAmountDetail(startTime, endTime, accountType, recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<FundAmountResponse>() {
                    @Override
                    public void onNext(FundAmountResponse fundAmountResponse) {
                        super.onNext(fundAmountResponse);
                        fundAmountStateData.postSuccess(fundAmountResponse);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        fundAmountStateData.postError(t);
                    }
                });
    }
}
