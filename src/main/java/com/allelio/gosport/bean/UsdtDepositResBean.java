/*
 * Mirrors the response to a USDT deposit request, with field names matching the capitalized sample
 * keys: the usual envelope plus a DataBean describing the created order. The order carries its
 * serial string, an integer order amount, the address to transfer to, a decimal pay amount, a
 * base64 image string and an integer status. Only DataBean implements Serializable, so it can be
 * serialized on its own, apart from the response.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

public class UsdtDepositResBean {

    /**
     * HttpCode : 200
     * ErrorMessage :
     * Data : {"OrderSn":"...","OrderAmount":120,"TransferInAddress":"...","PayAmount":123.12,"ImageBase":"..."}
     * IsSuc : true
     * StartTime : null
     * EndTime : null
     */

    private int HttpCode;
    private String ErrorMessage;
    private DataBean Data;
    private boolean IsSuc;
    private Object StartTime;
    private Object EndTime;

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

    public static class DataBean implements Serializable{
        /**
         * OrderSn :
         * OrderAmount : 120
         * TransferInAddress :
         * PayAmount : 123.12
         * ImageBase : base64 image data
         * Status : int
         */

        private String OrderSn;
        /**
         * OrderAmount is an int while PayAmount is a double, so the sample's 120 and 123.12 keep
         * their forms; a fractional order amount such as 120.5 cannot be held by this int field.
         */
        private int OrderAmount;
        private String TransferInAddress;
        private double PayAmount;
        /**
         * Holds the image as base64 text, as the sample note says. Decoding it into an image is
         * left to the caller.
         */
        private String ImageBase;
        /**
         * Status defaults to 0 when the key is missing, so a 0 alone does not show that the key
         * was sent.
         */
        private int Status;

        public String getOrderSn() {
            return OrderSn;
        }

        public void setOrderSn(String OrderSn) {
            this.OrderSn = OrderSn;
        }

        public int getOrderAmount() {
            return OrderAmount;
        }

        public void setOrderAmount(int OrderAmount) {
            this.OrderAmount = OrderAmount;
        }

        public String getTransferInAddress() {
            return TransferInAddress;
        }

        public void setTransferInAddress(String TransferInAddress) {
            this.TransferInAddress = TransferInAddress;
        }

        public double getPayAmount() {
            return PayAmount;
        }

        public void setPayAmount(double PayAmount) {
            this.PayAmount = PayAmount;
        }

        public String getImageBase() {
            return ImageBase;
        }

        public void setImageBase(String ImageBase) {
            this.ImageBase = ImageBase;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }
    }
}
