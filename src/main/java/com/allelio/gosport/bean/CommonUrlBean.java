/*
 * Holds a response that supplies a set of link strings and a list of line entries. The outer level
 * carries a status code, a success flag, an error message and two time strings; Data carries named
 * URL strings plus the APILine list; each APILineBean holds a type code, a value, a status flag, a
 * sort number and creation and update fields. Every class only stores values through getters and
 * setters. Nothing here validates a URL, orders the list or filters on Status.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;
import java.util.List;

public class CommonUrlBean implements Serializable {

    /**
     * Unset primitives read as 0 and false, so a bean that was never filled looks the same as a
     * response with code 0 and no success.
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
     * Declared to return Object although the field is a String, so callers must cast to String.
     * getEndTime, by contrast, returns String directly.
     */
    public Object getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public static class DataBean implements Serializable {
        private String SportDetailsUrl;
        private String CardDetailsUrl;
        private String LiveDetailsUrl;
        private String SportsIntroductionURL;
        private String PromotionLink;
        private String RedEnvelopeRuleURL;
        /**
         * The list reference is returned and stored without copying. It is null until set, so
         * callers must null-check it before iterating.
         */
        private List<APILineBean> APILine;

        public List<APILineBean> getAPILine() {
            return APILine;
        }

        public void setAPILine(List<APILineBean> APILine) {
            this.APILine = APILine;
        }

        public String getSportDetailsUrl() {
            return SportDetailsUrl;
        }

        public void setSportDetailsUrl(String SportDetailsUrl) {
            this.SportDetailsUrl = SportDetailsUrl;
        }

        public String getCardDetailsUrl() {
            return CardDetailsUrl;
        }

        public void setCardDetailsUrl(String CardDetailsUrl) {
            this.CardDetailsUrl = CardDetailsUrl;
        }

        public String getLiveDetailsUrl() {
            return LiveDetailsUrl;
        }

        public void setLiveDetailsUrl(String LiveDetailsUrl) {
            this.LiveDetailsUrl = LiveDetailsUrl;
        }

        public String getSportsIntroductionURL() {
            return SportsIntroductionURL;
        }

        public void setSportsIntroductionURL(String SportsIntroductionURL) {
            this.SportsIntroductionURL = SportsIntroductionURL;
        }

        public String getPromotionLink() {
            return PromotionLink;
        }

        /**
         * The lowercase parameter lets the unqualified assignment reach the field;
         * setRedEnvelopeRuleURL relies on the same pattern.
         */
        public void setPromotionLink(String promotionLink) {
            PromotionLink = promotionLink;
        }

        public String getRedEnvelopeRuleURL() {
            return RedEnvelopeRuleURL;
        }

        public void setRedEnvelopeRuleURL(String redEnvelopeRuleURL) {
            RedEnvelopeRuleURL = redEnvelopeRuleURL;
        }

        /**
         * One configured API line entry. Like its enclosing classes it implements Serializable,
         * so a DataBean that holds a non-empty APILine list can be Java-serialized.
         */
        public static class APILineBean implements Serializable {
            private String TypeCode;
            /**
             * Status is kept as a plain flag. No code in these classes skips entries where it is
             * false, so callers that want only enabled entries must check it themselves.
             */
            private boolean Status;
            private String Value;
            private String Remarks;
            /**
             * Sort is only stored. APILine keeps whatever order the list had when it was set, so a
             * caller that needs entries ordered by Sort must sort them itself.
             */
            private int Sort;
            private int Id;
            private String CreateTime;
            /**
             * CreateTimeString, CreateOperator and UpdateOperator are typed Object and accept any
             * value, while CreateTime and UpdateTime are Strings. Java serialization of an entry
             * throws NotSerializableException if an Object field holds a non-serializable value.
             */
            private Object CreateTimeString;
            private Object CreateOperator;
            private String UpdateTime;
            private Object UpdateOperator;
            /**
             * This entry-level IsSuc is separate from the outer CommonUrlBean IsSuc; setting one
             * never changes the other.
             */
            private boolean IsSuc;
            private int TotalCount;
            private int DepositCount;

            public String getTypeCode() {
                return TypeCode;
            }

            public void setTypeCode(String TypeCode) {
                this.TypeCode = TypeCode;
            }

            public boolean isStatus() {
                return Status;
            }

            public void setStatus(boolean Status) {
                this.Status = Status;
            }

            public String getValue() {
                return Value;
            }

            public void setValue(String Value) {
                this.Value = Value;
            }

            public String getRemarks() {
                return Remarks;
            }

            public void setRemarks(String Remarks) {
                this.Remarks = Remarks;
            }

            public int getSort() {
                return Sort;
            }

            public void setSort(int Sort) {
                this.Sort = Sort;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public Object getCreateTimeString() {
                return CreateTimeString;
            }

            public void setCreateTimeString(Object CreateTimeString) {
                this.CreateTimeString = CreateTimeString;
            }

            public Object getCreateOperator() {
                return CreateOperator;
            }

            public void setCreateOperator(Object CreateOperator) {
                this.CreateOperator = CreateOperator;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setUpdateTime(String UpdateTime) {
                this.UpdateTime = UpdateTime;
            }

            public Object getUpdateOperator() {
                return UpdateOperator;
            }

            public void setUpdateOperator(Object UpdateOperator) {
                this.UpdateOperator = UpdateOperator;
            }

            public boolean isIsSuc() {
                return IsSuc;
            }

            public void setIsSuc(boolean IsSuc) {
                this.IsSuc = IsSuc;
            }

            public int getTotalCount() {
                return TotalCount;
            }

            public void setTotalCount(int TotalCount) {
                this.TotalCount = TotalCount;
            }

            public int getDepositCount() {
                return DepositCount;
            }

            public void setDepositCount(int DepositCount) {
                this.DepositCount = DepositCount;
            }
        }
    }
}
