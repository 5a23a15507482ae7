/*
 * Declares Retrofit POST endpoints that read player records: bank items, funding and
 * point-transfer history, promotions, balance, profile, bank cards and VIP name. Each returns a
 * Flowable that fires its request on subscription.
 */
package com.allelio.gosport.net.service;

import com.allelio.gosport.bean.BankItemBean;
import com.allelio.gosport.bean.BankItemListBean;
import com.allelio.gosport.bean.BankListBean;
import com.allelio.gosport.bean.FundingListBean;
import com.allelio.gosport.bean.PlayBalanceBean;
import com.allelio.gosport.bean.PlayerInfoBean;
import com.allelio.gosport.bean.PlayerVipInfoBean;
import com.allelio.gosport.bean.PointTransferListBean;
import com.allelio.gosport.bean.PromotionListBean;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SelectService {

    @FormUrlEncoded
    @POST("v1/Select/BankItem")
    Flowable<BankItemBean> bankItem(@Field("") int type);

    @POST("v1/Select/BankItems")
    Flowable<BankItemListBean> bankItems();

    /**
     * PageIndex is an int, while the type and both times are Strings sent unchanged.
     */
    @FormUrlEncoded
    @POST("v1/Select/FundingItems")
    Flowable<FundingListBean> fundingItems(@Field("FinanceType") String FinanceType, @Field("PageIndex") int PageIndex, @Field("StartTime") String StartTime, @Field("EndTime") String EndTime);

    /**
     * The parameter named EndTime is sent as endDate, beside startDate.
     */
    @FormUrlEncoded
    @POST("v1/Select/PointTransferItems")
    Flowable<PointTransferListBean> pointTransferItems(@Field("PageIndex") int PageIndex, @Field("startDate") String startDate, @Field("endDate") String EndTime);

    @FormUrlEncoded
    @POST("v1/Select/PromotionItems")
    Flowable<PromotionListBean> promotionItems(@Field("") int pageIndex);


    /**
     * Same path and bean as DoService.getTransferGameBalance.
     */
    @POST("v1/Select/PlayerBalance")
    Flowable<PlayBalanceBean> playerBalance();

    @POST("v1/Select/PlayerInfoItem")
    Flowable<PlayerInfoBean> playerInfoItem();

    /**
     * No fields, parsed into BankListBean.
     */
    @POST("v1/Select/PlayerBankItems")
    Flowable<BankListBean> playerBankItems();

    @POST("v1/Select/PlayerVipNameItem")
    Flowable<PlayerVipInfoBean> playerVipNameItem();

}
