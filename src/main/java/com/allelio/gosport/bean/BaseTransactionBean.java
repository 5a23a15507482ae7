/*
 * Serves as the shared base for transaction history rows, holding the order, player, amount, time
 * and remark fields that Gson fills through @SerializedName keys. dataType is set by code after
 * parsing to mark the row as funding detail or points detail. The class implements MultiItemEntity
 * so its rows can go into a multi-type list adapter.
 */
package com.allelio.gosport.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// 交易记录基础内容
public class BaseTransactionBean implements MultiItemEntity, Serializable {
    /**
     * These values of dataType mark funding detail (1) or points detail (2); the default of 0
     * matches neither until setDataType is called.
     */
    public static final int TYPE_FUNDING = 1;// 资金明细
    public static final int TYPE_POINT = 2;// 积分明细
    @SerializedName("OrderId")
    protected String orderId;
    @SerializedName("PlayerName")
    protected String playerName;
    /**
     * Amount stays as text, so any arithmetic needs a parse that can fail on null or non-numeric
     * input.
     */
    @SerializedName("Amount")
    protected String amount;
    @SerializedName("CreateTime")
    protected String createTime;
    @SerializedName("Remark")
    protected String remark;

    @SerializedName("IsSuc")
    protected boolean isSuc;
    @SerializedName("StartTime")
    protected String startTime;
    @SerializedName("EndTime")
    protected String endTime;

    /**
     * 数据类型，{@link BaseTransactionBean#TYPE_FUNDING} {@link BaseTransactionBean#TYPE_POINT}
     */
    protected int dataType = 0;

    public String getOrderId() {
        return orderId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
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

    public int getDataType() {
        return dataType;
    }

    /**
     * The only way to mark the row's kind. Callers that branch on TYPE_FUNDING or TYPE_POINT must
     * call it after deserialization.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
