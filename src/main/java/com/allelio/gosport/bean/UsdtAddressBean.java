/*
 * Mirrors a response listing a player's USDT addresses, with the envelope fields and the Data list
 * matching the capitalized sample keys by name. Each DataBean entry also implements the adapter
 * library's MultiItemEntity, so a multi-type list adapter can ask it for a view type through
 * getItemType. That item type is not part of the sample JSON and stays 0 until setItemType is
 * called, so code that needs distinct types must set them after deserialization and before
 * display.
 */
package com.allelio.gosport.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class UsdtAddressBean implements Serializable {

    /**
     * HttpCode : 200
     * ErrorMessage : null
     * Data : [{"Id":1,"UsdtType":"TRC20","UsdtAddress":"...","IsDefault":false}]
     * IsSuc : true
     * StartTime : null
     * EndTime : null
     */

    private int HttpCode;
    private Object ErrorMessage;
    private boolean IsSuc;
    private Object StartTime;
    private Object EndTime;
    private List<DataBean> Data;

    public int getHttpCode() {
        return HttpCode;
    }

    public void setHttpCode(int HttpCode) {
        this.HttpCode = HttpCode;
    }

    public Object getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(Object ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public boolean isIsSuc() {
        return IsSuc;
    }

    public void setIsSuc(boolean IsSuc) {
        this.IsSuc = IsSuc;
    }

    public Object getStartTime() {
        return StartTime;
    }

    public void setStartTime(Object StartTime) {
        this.StartTime = StartTime;
    }

    public Object getEndTime() {
        return EndTime;
    }

    public void setEndTime(Object EndTime) {
        this.EndTime = EndTime;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * setDefault and setIsDefault both write the same IsDefault field, so either one changes what
     * isIsDefault returns.
     */
    public static class DataBean implements MultiItemEntity, Serializable {
        /**
         * Id : 1
         * UsdtType : TRC20
         * UsdtAddress :
         * IsDefault : false
         */

        private int Id;
        private String UsdtType;
        private String UsdtAddress;
        private boolean IsDefault;
        /**
         * Stored per entry, not derived from UsdtType: an entry of type TRC20 still reports 0
         * unless setItemType has assigned another value.
         */
        private int itemType;

        public void setDefault(boolean aDefault) {
            IsDefault = aDefault;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getUsdtType() {
            return UsdtType;
        }

        public void setUsdtType(String UsdtType) {
            this.UsdtType = UsdtType;
        }

        public String getUsdtAddress() {
            return UsdtAddress;
        }

        public void setUsdtAddress(String UsdtAddress) {
            this.UsdtAddress = UsdtAddress;
        }

        public boolean isIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(boolean IsDefault) {
            this.IsDefault = IsDefault;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

    }
}
