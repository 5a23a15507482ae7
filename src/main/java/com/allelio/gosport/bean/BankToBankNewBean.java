/*
 * Models a payment reply that carries a top-level status, message, order number and a nested
 * DataBean of payment details. Its fields have no @SerializedName, so under Gson's default naming
 * each field name, with its exact case, is the JSON key. Renaming any field, "Url" or "payurl" for
 * instance, silently stops it being filled.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

public class BankToBankNewBean implements Serializable {

    private String Url;
    /**
     * A missing "Success" key deserializes as false, the same as an explicit failure.
     */
    private boolean Success;
    private String msg;
    private String OrderNo;
    private DataBean Data;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Payment details nested under "Data"; getData() returns null when that key is absent, so
     * check it before reading any nested value.
     */
    public static class DataBean implements Serializable{

        private String PayAmount;
        private String BankName;
        private String BankAccount;
        private String BankType;
        /**
         * The key is the lower-case "payurl", but the accessors are named getPayUrl/setPayUrl.
         * Gson reads fields, not accessors, so only the field name decides the key.
         */
        private String payurl;
        private String qrcode;

        public String getPayUrl() {
            return payurl;
        }

        public void setPayUrl(String payurl) {
            this.payurl = payurl;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getPayAmount() {
            return PayAmount;
        }

        public void setPayAmount(String PayAmount) {
            this.PayAmount = PayAmount;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        public String getBankAccount() {
            return BankAccount;
        }

        public void setBankAccount(String BankAccount) {
            this.BankAccount = BankAccount;
        }

        public String getBankType() {
            return BankType;
        }

        public void setBankType(String BankType) {
            this.BankType = BankType;
        }
    }
}
