/*
 * Holds a response listing deposit amounts: the outer object carries status fields and Data, whose
 * deposit list holds one Amount string per entry. Only the nested DataBean and DepositBean
 * implement Serializable; the outer class does not. As a result, Java serialization works on a
 * DataBean but throws NotSerializableException for a DepositAccountBean.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;
import java.util.List;

public class DepositAccountBean {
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

    /**
     * Returns Object for a String field, as getStartTime and getEndTime also do, so callers must
     * cast before using the value as text.
     */
    public Object getErrorMessage() {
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
        private List<DepositBean> deposit;

        public List<DepositBean> getDeposit() {
            return deposit;
        }

        public void setDeposit(List<DepositBean> deposit) {
            this.deposit = deposit;
        }

        public static class DepositBean  implements Serializable {
            /**
             * Amount is text, so arithmetic or comparison needs parsing first: "100" must be
             * converted to a number, and non-numeric text makes the parse throw.
             */
            private String Amount;

            public String getAmount() {
                return Amount;
            }

            public void setAmount(String Amount) {
                this.Amount = Amount;
            }
        }
    }
}
