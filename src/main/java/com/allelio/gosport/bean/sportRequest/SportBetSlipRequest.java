package com.allelio.gosport.bean.sportRequest;

/**
 * The fields are private and have no accessors, so the constructor fixes every value.
 */
public class SportBetSlipRequest
{

    /**
     * page : 1
     * size : 20
     * timeType : 3
     * orderStatus : 1
     */
    private int page;//分页页码
    private int size;//每页条数
    private int timeType;//时间:1 今天,2 7天内,3 一月内
    private int orderStatus;//常用注单状态查询条件类型:0未结算（1，2），1已结算（3，5），2无效（4，6，7）或者null所有

    /**
     * page and size pick the slice of results. With the sample values page 1 and size 20, the
     * request covers the first 20 entries.
     */
    public SportBetSlipRequest(int page, int size, int timeType, int orderStatus) {
        this.page = page;
        this.size = size;
        this.timeType = timeType;
        this.orderStatus = orderStatus;
    }
}
