/*
 * Holds the paging fields shared by transaction list replies (page index, size, page count and row
 * count) together with the IsSuc/StartTime/EndTime envelope. The fields are protected so
 * subclasses can add their own item list next to them.
 */
package com.allelio.gosport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// 交易记录基础分页内容
public class BaseTransactionListBean implements Serializable {

    /**
     * All paging values are primitive ints, so a missing key reads as 0. A caller that loops while
     * pageIndex < pageCount therefore does no paging when the counts are absent.
     */
    @SerializedName("PageIndex")
    protected int pageIndex;
    @SerializedName("PageSize")
    protected int pageSize;
    @SerializedName("PageCount")
    protected int pageCount;
    @SerializedName("RowCount")
    protected int rowCount;
    @SerializedName("IsSuc")
    protected boolean isSuc;
    @SerializedName("StartTime")
    protected String startTime;
    @SerializedName("EndTime")
    protected String endTime;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    public boolean isSuc() {
        return isSuc;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
