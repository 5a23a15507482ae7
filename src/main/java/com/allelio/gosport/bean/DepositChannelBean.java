/*
 * Describes the deposit channels in one response, grouped into six lists by payment kind,
 * alongside a success flag and two time values. Only the online-pay and card-pay lists have typed
 * elements. Each such element carries a display name, minimum and maximum amount strings, six
 * enable flags, a numeric id and a list of bank entries. OnlinePayDatasBean and CardPayDatasBean
 * declare the same fields but are distinct classes, while both use CardPayDatasBean.BankListsBeanX
 * for their banks. Every member is a plain getter or setter.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;
import java.util.List;

public class DepositChannelBean implements Serializable {

    /**
     * Unlike the other response beans beside it, this class has no HttpCode, ErrorMessage or Data
     * field; the channel lists sit at the top level.
     */
    private boolean IsSuc;
    /**
     * StartTime and EndTime are typed Object and accept any value, so callers must check the
     * runtime type before casting.
     */
    private Object StartTime;
    private Object EndTime;
    /**
     * The wildcard element type means elements can only be read as Object, and the setter accepts
     * a list of any element type. The same holds for AliPayDatas, QqPayDatas and UnionPayDatas;
     * nothing here checks what their elements are.
     */
    private List<?> WechatDatas;
    /**
     * This list is null until set. The getter hands back the stored reference, so edits made
     * through it change this bean's list.
     */
    private List<OnlinePayDatasBean> OnlinePayDatas;
    private List<?> AliPayDatas;
    private List<?> QqPayDatas;
    private List<CardPayDatasBean> CardPayDatas;
    private List<?> UnionPayDatas;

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

    public List<?> getWechatDatas() {
        return WechatDatas;
    }

    public void setWechatDatas(List<?> WechatDatas) {
        this.WechatDatas = WechatDatas;
    }

    public List<OnlinePayDatasBean> getOnlinePayDatas() {
        return OnlinePayDatas;
    }

    public void setOnlinePayDatas(List<OnlinePayDatasBean> OnlinePayDatas) {
        this.OnlinePayDatas = OnlinePayDatas;
    }

    public List<?> getAliPayDatas() {
        return AliPayDatas;
    }

    public void setAliPayDatas(List<?> AliPayDatas) {
        this.AliPayDatas = AliPayDatas;
    }

    public List<?> getQqPayDatas() {
        return QqPayDatas;
    }

    public void setQqPayDatas(List<?> QqPayDatas) {
        this.QqPayDatas = QqPayDatas;
    }

    public List<CardPayDatasBean> getCardPayDatas() {
        return CardPayDatas;
    }

    public void setCardPayDatas(List<CardPayDatasBean> CardPayDatas) {
        this.CardPayDatas = CardPayDatas;
    }

    public List<?> getUnionPayDatas() {
        return UnionPayDatas;
    }

    public void setUnionPayDatas(List<?> UnionPayDatas) {
        this.UnionPayDatas = UnionPayDatas;
    }

    public static class OnlinePayDatasBean implements Serializable {
        private String DisplayName;
        /**
         * Limits are stored as strings, so checking an amount needs parsing. With "10" and "5000",
         * an entry of 200 passes once both limits are converted, and non-numeric text makes the
         * parse throw.
         */
        private String MinDepositAmount;
        private String MaxDepositAmount;
        /**
         * The six flags default to false when never set. Nothing ties them to the list an entry
         * sits in, so an entry in OnlinePayDatas may have IsEnableOnlinePay false.
         */
        private boolean IsEnableWechat;
        private boolean IsEnableAlipay;
        private boolean IsEnableOnlinePay;
        private boolean IsEnableQqPay;
        private boolean IsEnableCardPay;
        private boolean IsEnableUnionScanPay;
        /**
         * An unset ThirdPayId reads as 0, which a caller cannot tell apart from a real id of 0.
         */
        private int ThirdPayId;
        /**
         * The element type comes from CardPayDatasBean, so bank entries from both channel kinds
         * share one class and can be handled by the same code.
         */
        private List<CardPayDatasBean.BankListsBeanX> BankLists;

        public String getDisplayName() {
            return DisplayName;
        }

        public void setDisplayName(String DisplayName) {
            this.DisplayName = DisplayName;
        }

        public String getMinDepositAmount() {
            return MinDepositAmount;
        }

        public void setMinDepositAmount(String MinDepositAmount) {
            this.MinDepositAmount = MinDepositAmount;
        }

        public String getMaxDepositAmount() {
            return MaxDepositAmount;
        }

        public void setMaxDepositAmount(String MaxDepositAmount) {
            this.MaxDepositAmount = MaxDepositAmount;
        }

        public boolean isIsEnableWechat() {
            return IsEnableWechat;
        }

        public void setIsEnableWechat(boolean IsEnableWechat) {
            this.IsEnableWechat = IsEnableWechat;
        }

        public boolean isIsEnableAlipay() {
            return IsEnableAlipay;
        }

        public void setIsEnableAlipay(boolean IsEnableAlipay) {
            this.IsEnableAlipay = IsEnableAlipay;
        }

        public boolean isIsEnableOnlinePay() {
            return IsEnableOnlinePay;
        }

        public void setIsEnableOnlinePay(boolean IsEnableOnlinePay) {
            this.IsEnableOnlinePay = IsEnableOnlinePay;
        }

        public boolean isIsEnableQqPay() {
            return IsEnableQqPay;
        }

        public void setIsEnableQqPay(boolean IsEnableQqPay) {
            this.IsEnableQqPay = IsEnableQqPay;
        }

        public boolean isIsEnableCardPay() {
            return IsEnableCardPay;
        }

        public void setIsEnableCardPay(boolean IsEnableCardPay) {
            this.IsEnableCardPay = IsEnableCardPay;
        }

        public boolean isIsEnableUnionScanPay() {
            return IsEnableUnionScanPay;
        }

        public void setIsEnableUnionScanPay(boolean IsEnableUnionScanPay) {
            this.IsEnableUnionScanPay = IsEnableUnionScanPay;
        }

        public int getThirdPayId() {
            return ThirdPayId;
        }

        public void setThirdPayId(int ThirdPayId) {
            this.ThirdPayId = ThirdPayId;
        }

        public List<CardPayDatasBean.BankListsBeanX> getBankLists() {
            return BankLists;
        }

        public void setBankLists(List<CardPayDatasBean.BankListsBeanX> BankLists) {
            this.BankLists = BankLists;
        }
    }

    /**
     * The fields match OnlinePayDatasBean one for one, but the two types are unrelated. A
     * CardPayDatasBean cannot be put into the OnlinePayDatas list, and the reverse also fails to
     * compile.
     */
    public static class CardPayDatasBean implements Serializable {
        private String DisplayName;
        private String MinDepositAmount;
        private String MaxDepositAmount;
        private boolean IsEnableWechat;
        private boolean IsEnableAlipay;
        private boolean IsEnableOnlinePay;
        private boolean IsEnableQqPay;
        private boolean IsEnableCardPay;
        private boolean IsEnableUnionScanPay;
        private int ThirdPayId;
        private List<BankListsBeanX> BankLists;

        public String getDisplayName() {
            return DisplayName;
        }

        public void setDisplayName(String DisplayName) {
            this.DisplayName = DisplayName;
        }

        public String getMinDepositAmount() {
            return MinDepositAmount;
        }

        public void setMinDepositAmount(String MinDepositAmount) {
            this.MinDepositAmount = MinDepositAmount;
        }

        public String getMaxDepositAmount() {
            return MaxDepositAmount;
        }

        public void setMaxDepositAmount(String MaxDepositAmount) {
            this.MaxDepositAmount = MaxDepositAmount;
        }

        public boolean isIsEnableWechat() {
            return IsEnableWechat;
        }

        public void setIsEnableWechat(boolean IsEnableWechat) {
            this.IsEnableWechat = IsEnableWechat;
        }

        public boolean isIsEnableAlipay() {
            return IsEnableAlipay;
        }

        public void setIsEnableAlipay(boolean IsEnableAlipay) {
            this.IsEnableAlipay = IsEnableAlipay;
        }

        public boolean isIsEnableOnlinePay() {
            return IsEnableOnlinePay;
        }

        public void setIsEnableOnlinePay(boolean IsEnableOnlinePay) {
            this.IsEnableOnlinePay = IsEnableOnlinePay;
        }

        public boolean isIsEnableQqPay() {
            return IsEnableQqPay;
        }

        public void setIsEnableQqPay(boolean IsEnableQqPay) {
            this.IsEnableQqPay = IsEnableQqPay;
        }

        public boolean isIsEnableCardPay() {
            return IsEnableCardPay;
        }

        public void setIsEnableCardPay(boolean IsEnableCardPay) {
            this.IsEnableCardPay = IsEnableCardPay;
        }

        public boolean isIsEnableUnionScanPay() {
            return IsEnableUnionScanPay;
        }

        public void setIsEnableUnionScanPay(boolean IsEnableUnionScanPay) {
            this.IsEnableUnionScanPay = IsEnableUnionScanPay;
        }

        public int getThirdPayId() {
            return ThirdPayId;
        }

        public void setThirdPayId(int ThirdPayId) {
            this.ThirdPayId = ThirdPayId;
        }

        public List<BankListsBeanX> getBankLists() {
            return BankLists;
        }

        public void setBankLists(List<BankListsBeanX> BankLists) {
            this.BankLists = BankLists;
        }

        /**
         * This class is nested in CardPayDatasBean yet is also used by OnlinePayDatasBean, so
         * moving or renaming it affects both channel classes.
         */
        public static class BankListsBeanX implements Serializable  {
            private int Id;
            private String BankName;
            private String BankCode;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getBankName() {
                return BankName;
            }

            public void setBankName(String BankName) {
                this.BankName = BankName;
            }

            public String getBankCode() {
                return BankCode;
            }

            public void setBankCode(String BankCode) {
                this.BankCode = BankCode;
            }
        }
    }
}
