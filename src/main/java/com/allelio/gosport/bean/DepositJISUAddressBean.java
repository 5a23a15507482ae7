/*
 * Holds a response carrying a single address record: the outer object carries status, error and
 * time values, and Data holds an id, a chain value, two address strings, a player name and an
 * AddressQr string. All fields are plain stored values behind getters and setters, and both
 * classes are Serializable.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

public class DepositJISUAddressBean implements Serializable {

    private int HttpCode;
    /**
     * ErrorMessage, StartTime and EndTime are typed Object and accept any value, so callers must
     * check the type before casting. Java serialization throws NotSerializableException if one of
     * them holds a non-serializable object.
     */
    private Object ErrorMessage;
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

    public Object getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(Object ErrorMessage) {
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

    public static class DataBean implements Serializable {
        /**
         * An unset Id reads as 0, which is indistinguishable from an id that was set to 0.
         */
        private int Id;
        private String CurrencyChain;
        /**
         * Address and AddressLower are independent fields: nothing derives one from the other, so
         * setting Address leaves AddressLower unchanged and the two can disagree.
         */
        private String Address;
        private String PlayerName;
        /**
         * AddressQr is stored exactly as given; it is not decoded or checked here.
         */
        private String AddressQr;
        private String AddressLower;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getCurrencyChain() {
            return CurrencyChain;
        }

        public void setCurrencyChain(String CurrencyChain) {
            this.CurrencyChain = CurrencyChain;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getPlayerName() {
            return PlayerName;
        }

        public void setPlayerName(String PlayerName) {
            this.PlayerName = PlayerName;
        }

        public String getAddressQr() {
            return AddressQr;
        }

        public void setAddressQr(String AddressQr) {
            this.AddressQr = AddressQr;
        }

        public String getAddressLower() {
            return AddressLower;
        }

        public void setAddressLower(String AddressLower) {
            this.AddressLower = AddressLower;
        }
    }
}
