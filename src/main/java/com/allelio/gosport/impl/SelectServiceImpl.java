/*
 * Static wrappers over the Retrofit SelectService cover queries for player info and VIP level,
 * bank cards, fund and transfer history, promotion records, the supported bank list, a single
 * bank's detail and the player balance. Each method gets a proxy from RetrofitServiceManager and
 * returns the call's Flowable unsubscribed, passing its arguments through in order.
 */
package com.allelio.gosport.impl;

import com.allelio.gosport.bean.BankItemBean;
import com.allelio.gosport.bean.BankItemListBean;
import com.allelio.gosport.bean.BankListBean;
import com.allelio.gosport.bean.FundingListBean;
import com.allelio.gosport.bean.PlayBalanceBean;
import com.allelio.gosport.bean.PlayerInfoBean;
import com.allelio.gosport.bean.PlayerVipInfoBean;
import com.allelio.gosport.bean.PointTransferListBean;
import com.allelio.gosport.bean.PromotionListBean;
import com.allelio.gosport.net.RetrofitServiceManager;
import com.allelio.gosport.net.service.SelectService;

import io.reactivex.rxjava3.core.Flowable;

/**
 * 查询接口回调
 */
public class SelectServiceImpl {

    /**
     * No proxy is stored, so each query asks RetrofitServiceManager again.
     */
    private static SelectService getSelectService(){
        return RetrofitServiceManager.getInstance().create(SelectService.class);
    }

    /**
     * 查询个人信息
     *
     * @return
     */
    public static Flowable<PlayerInfoBean> playerInfoItem() {
        return getSelectService().playerInfoItem();
    }

    /**
     * 个人积分等级
     *
     * @return
     */
    public static Flowable<PlayerVipInfoBean> playerVipNameItem() {
        return getSelectService().playerVipNameItem();
    }

    /**
     * 查询银行
     *
     * @return
     */
    public static Flowable<BankListBean> playerBankItems() {
        return getSelectService().playerBankItems();
    }

    /**
     * 查询收支列表
     *
     * @return
     */
    public static Flowable<FundingListBean> fundingItems(String startDate, int page, String endDate, String cmd) {
        // The order is startDate, page, endDate, cmd, with page between the two dates, matching
        // the service method.
        return getSelectService().fundingItems(startDate, page, endDate, cmd);
    }

    /**
     * 查询额度转移列表
     *
     * @param pageSize
     * @return
     */
    public static Flowable<PointTransferListBean> pointTransferItems(int pageSize, String startDate, String endDate) {
        // pageSize comes first, ahead of the date range.
        return getSelectService().pointTransferItems(pageSize, startDate, endDate);
    }

    /**
     * 查询优惠纪录
     *
     * @return
     */
    public static Flowable<PromotionListBean> promotionItems() {
        // Always requests with the fixed argument 1, so callers cannot choose another value.
        return getSelectService().promotionItems(1);
    }


    /**
     * 查询支援银行餐单
     *
     * @return
     */
    public static Flowable<BankItemListBean> bankItems() {
        return getSelectService().bankItems();
    }

    /**
     * 查询银行细节
     *
     * @return
     */
    public static Flowable<BankItemBean> bankItem(int bankId) {
        // bankId is an int, unlike the String id that PubInterfaceServiceImpl.setBankDefault
        // takes.
        return getSelectService().bankItem(bankId);
    }

    /**
     * 查询余额
     *
     * @return
     */
    public static Flowable<PlayBalanceBean> playerBalance() {
        return getSelectService().playerBalance();
    }
}
