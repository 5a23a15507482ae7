/*
 * Holds a response envelope whose Data is a list of currency entries, and each entry carries its
 * own list of protocol entries and its own list of activity entries, giving a three-level tree.
 * Every class in the tree implements Serializable, so the whole response can be Java-serialized
 * only while every object it reaches is serializable, including the values stored in the
 * Object-typed fields. Nothing here parses, checks or computes. Each accessor returns or replaces
 * the stored reference as is, and a field that is never set keeps the Java default of 0, false or
 * null.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class shape,
 * and adding or removing a field makes earlier serialized copies unreadable.
 */
public class DepositJisuUSDTBean implements Serializable {

    private int HttpCode;
    /**
     * ErrorMessage, StartTime and EndTime are typed Object, so they hold whatever value is put in,
     * and callers must check the runtime type before casting.
     */
    private Object ErrorMessage;
    private boolean IsSuc;
    private Object StartTime;
    private Object EndTime;
    /**
     * Stays null until set, so callers iterating it must check for null first.
     */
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

    public static class DataBean implements Serializable{

        private int Id;
        private String CurrencyName;
        private String CurrencyAlias;
        private String CurrencyImage;
        /**
         * Kept as a String exactly as received, so any arithmetic needs an explicit parse, and
         * that parse fails for text that is not a number.
         */
        private String ExchangeRate;
        /**
         * Both lists are stored by reference, so a caller that later modifies the list it passed
         * in also changes what this entry returns.
         */
        private List<CurrencyProtocolListBean> CurrencyProtocolList;
        private List<CurrencyProtocolActivityListBean> CurrencyProtocolActivityList;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getCurrencyName() {
            return CurrencyName;
        }

        public void setCurrencyName(String CurrencyName) {
            this.CurrencyName = CurrencyName;
        }

        public String getCurrencyAlias() {
            return CurrencyAlias;
        }

        public void setCurrencyAlias(String CurrencyAlias) {
            this.CurrencyAlias = CurrencyAlias;
        }

        public String getCurrencyImage() {
            return CurrencyImage;
        }

        public void setCurrencyImage(String CurrencyImage) {
            this.CurrencyImage = CurrencyImage;
        }

        public String getExchangeRate() {
            return ExchangeRate;
        }

        public void setExchangeRate(String ExchangeRate) {
            this.ExchangeRate = ExchangeRate;
        }

        public List<CurrencyProtocolListBean> getCurrencyProtocolList() {
            return CurrencyProtocolList;
        }

        public void setCurrencyProtocolList(List<CurrencyProtocolListBean> CurrencyProtocolList) {
            this.CurrencyProtocolList = CurrencyProtocolList;
        }

        public List<CurrencyProtocolActivityListBean> getCurrencyProtocolActivityList() {
            return CurrencyProtocolActivityList;
        }

        public void setCurrencyProtocolActivityList(List<CurrencyProtocolActivityListBean> CurrencyProtocolActivityList) {
            this.CurrencyProtocolActivityList = CurrencyProtocolActivityList;
        }

        public static class CurrencyProtocolListBean implements Serializable {

            private String CurrencyProtocolName;
            private String CurrencyChain;

            public String getCurrencyProtocolName() {
                return CurrencyProtocolName;
            }

            public void setCurrencyProtocolName(String CurrencyProtocolName) {
                this.CurrencyProtocolName = CurrencyProtocolName;
            }

            public String getCurrencyChain() {
                return CurrencyChain;
            }

            public void setCurrencyChain(String CurrencyChain) {
                this.CurrencyChain = CurrencyChain;
            }
        }

        public static class CurrencyProtocolActivityListBean implements Serializable{

            private String ActivityDescribe;
            /**
             * The ratio is also a String, so comparing or summing ratios needs parsing first.
             */
            private String ActivityRatio;

            public String getActivityDescribe() {
                return ActivityDescribe;
            }

            public void setActivityDescribe(String ActivityDescribe) {
                this.ActivityDescribe = ActivityDescribe;
            }

            public String getActivityRatio() {
                return ActivityRatio;
            }

            public void setActivityRatio(String ActivityRatio) {
                this.ActivityRatio = ActivityRatio;
            }
        }
    }
}
