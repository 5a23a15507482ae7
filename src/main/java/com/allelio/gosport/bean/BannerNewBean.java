/*
 * Models a banner reply: an HTTP code, an error text, the IsSuc/StartTime/EndTime envelope and a
 * Data object holding a list of banner entries. No field has @SerializedName, so the capitalised
 * field names are the JSON keys. The nested BannerBean is a different class from the top-level
 * BannerBean in this package, and code must name it as BannerNewBean.DataBean.BannerBean.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;
import java.util.List;

public class BannerNewBean implements Serializable {

    /**
     * Stored as a primitive, so a missing "HttpCode" reads as 0.
     */
    private int HttpCode;
    private String ErrorMessage;
    private DataBean Data;
    private boolean IsSuc;
    private String StartTime;
    private String EndTime;

    public int getHttpCode() {
        return HttpCode;
    }

    public void setHttpCode(int HttpCode) {
        this.HttpCode = HttpCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public boolean isIsSuc() {
        return IsSuc;
    }

    public void setIsSuc(boolean IsSuc) {
        this.IsSuc = IsSuc;
    }

    /**
     * The field is a String, but this getter is declared to return Object, so callers must cast or
     * call toString. The same holds for getEndTime.
     */
    public Object getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public Object getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public static class DataBean implements Serializable {

        /**
         * Null if "Banner" is missing; getData() itself is null if "Data" is missing. Both must be
         * checked in that order.
         */
        private List<BannerBean> Banner;

        public List<BannerBean> getBanner() {
            return Banner;
        }

        public void setBanner(List<BannerBean> Banner) {
            this.Banner = Banner;
        }

        public static class BannerBean implements Serializable {

            private boolean IsSuc;
            private String Link;
            private String TypeCode;
            private boolean Status;
            private String Value;
            private String Remarks;
            /**
             * Sort and Id are ints, so an absent key reads as 0. Any ordering by Sort has to be
             * done by the caller, because this class does not sort the list.
             */
            private int Sort;
            private int Id;
            private String CreateTime;
            /**
             * Fields typed Object accept any JSON value. Gson then yields a String, Double,
             * Boolean, List, Map or null, so a reader must check the runtime type before casting.
             */
            private Object CreateTimeString;
            private Object CreateOperator;
            private String UpdateTime;
            private Object UpdateOperator;
            private int TotalCount;
            private int DepositCount;

            /**
             * isSuc/setSuc and isIsSuc/setIsSuc read and write the same IsSuc field, so either
             * pair can be used with the same effect.
             */
            public boolean isSuc() {
                return IsSuc;
            }

            public void setSuc(boolean suc) {
                IsSuc = suc;
            }

            public String getLink() {
                return Link;
            }

            public void setLink(String link) {
                Link = link;
            }

            public String getTypeCode() {
                return TypeCode;
            }

            public void setTypeCode(String typeCode) {
                TypeCode = typeCode;
            }

            public boolean isStatus() {
                return Status;
            }

            public void setStatus(boolean status) {
                Status = status;
            }

            public String getValue() {
                return Value;
            }

            public void setValue(String value) {
                Value = value;
            }

            public String getRemarks() {
                return Remarks;
            }

            public void setRemarks(String remarks) {
                Remarks = remarks;
            }

            public int getSort() {
                return Sort;
            }

            public void setSort(int sort) {
                Sort = sort;
            }

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String createTime) {
                CreateTime = createTime;
            }

            public Object getCreateTimeString() {
                return CreateTimeString;
            }

            public void setCreateTimeString(Object createTimeString) {
                CreateTimeString = createTimeString;
            }

            public Object getCreateOperator() {
                return CreateOperator;
            }

            public void setCreateOperator(Object createOperator) {
                CreateOperator = createOperator;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setUpdateTime(String updateTime) {
                UpdateTime = updateTime;
            }

            public Object getUpdateOperator() {
                return UpdateOperator;
            }

            public void setUpdateOperator(Object updateOperator) {
                UpdateOperator = updateOperator;
            }

            public boolean isIsSuc() {
                return IsSuc;
            }

            public void setIsSuc(boolean isSuc) {
                IsSuc = isSuc;
            }

            public int getTotalCount() {
                return TotalCount;
            }

            public void setTotalCount(int totalCount) {
                TotalCount = totalCount;
            }

            public int getDepositCount() {
                return DepositCount;
            }

            public void setDepositCount(int depositCount) {
                DepositCount = depositCount;
            }
        }

    }
}
