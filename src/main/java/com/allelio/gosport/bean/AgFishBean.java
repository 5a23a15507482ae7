/*
 * Holds a paged response as plain data: status fields on the outer object, a DataBean page with
 * paging counts, and an Items list of ItemsBean entries. The classes only store and return values,
 * with no validation, so unset fields keep Java defaults (0, false, null). Every class in the tree
 * implements Serializable, so a whole response can be written with Java serialization as long as
 * the Object-typed fields and the list hold serializable values.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;
import java.util.List;

public class AgFishBean implements Serializable {

    /**
     * Stays 0 until set, and nothing here checks it against IsSuc.
     */
    private int HttpCode;
    /**
     * Typed Object, so any value can be stored; callers must check its runtime type before
     * casting.
     */
    private Object ErrorMessage;
    /**
     * Null until set; getData returns it with no null guard.
     */
    private DataBean Data;
    private boolean IsSuc;
    /**
     * StartTime and EndTime are also Object, unlike the String times on ItemsBean.
     */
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

    /**
     * The getter is named isIsSuc because the boolean bean convention prefixes "is" to the field
     * name IsSuc.
     */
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

    /**
     * Static nested, so a DataBean holds no reference to an outer AgFishBean and can be built or
     * serialized on its own.
     */
    public static class DataBean implements Serializable {

        private int PageIndex;
        private int PageSize;
        private int PageCount;
        private int RowCount;
        /**
         * The runtime list must itself be serializable, such as an ArrayList, or serializing the
         * page fails.
         */
        private List<ItemsBean> Items;

        public int getPageIndex() {
            return PageIndex;
        }

        public void setPageIndex(int PageIndex) {
            this.PageIndex = PageIndex;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public int getRowCount() {
            return RowCount;
        }

        public void setRowCount(int RowCount) {
            this.RowCount = RowCount;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it are seen by this bean;
         * it is null when never set.
         */
        public List<ItemsBean> getItems() {
            return Items;
        }

        public void setItems(List<ItemsBean> Items) {
            this.Items = Items;
        }

        /**
         * Static nested for the same reason as DataBean; each entry carries names, codes, flags,
         * ids and counters.
         */
        public static class ItemsBean implements Serializable {

            /**
             * Boolean flags default to false when never set, so an absent value reads the same as
             * false.
             */
            private boolean IsEnable;
            private boolean HasDemo;
            private boolean IsSupportHtml5;
            private String Html5Code;
            private boolean IsHot;
            private boolean IsRecommend;
            private String GameCnName;
            private String GameEnName;
            private String GameCode;
            private int ClassId;
            private int OrderId;
            private String ImgUrl;
            private int Id;
            private int Platform;
            private String CreateTime;
            /**
             * CreateTimeString is Object, while CreateTime and UpdateTime are String.
             */
            private Object CreateTimeString;
            private String UpdateTime;
            private boolean IsSuc;
            private int TotalCount;
            private int DepositCount;

            public String getGameCnName() {
                return GameCnName;
            }

            /**
             * The parameter is lower-camel, so the bare name on the left is the field; renaming
             * the parameter to GameCnName would turn this into a self-assignment that leaves the
             * field unchanged.
             */
            public void setGameCnName(String gameCnName) {
                GameCnName = gameCnName;
            }

            public String getGameEnName() {
                return GameEnName;
            }

            public void setGameEnName(String gameEnName) {
                GameEnName = gameEnName;
            }

            public String getGameCode() {
                return GameCode;
            }

            public void setGameCode(String gameCode) {
                GameCode = gameCode;
            }

            public int getClassId() {
                return ClassId;
            }

            public void setClassId(int classId) {
                ClassId = classId;
            }

            public int getOrderId() {
                return OrderId;
            }

            public void setOrderId(int orderId) {
                OrderId = orderId;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String imgUrl) {
                ImgUrl = imgUrl;
            }

            public int getPlatform() {
                return Platform;
            }

            public void setPlatform(int platform) {
                Platform = platform;
            }

            /**
             * Boolean getters from here on use isIs and isHas names built from the capitalised
             * field names.
             */
            public boolean isIsEnable() {
                return IsEnable;
            }

            public void setIsEnable(boolean IsEnable) {
                this.IsEnable = IsEnable;
            }

            public boolean isHasDemo() {
                return HasDemo;
            }

            public void setHasDemo(boolean HasDemo) {
                this.HasDemo = HasDemo;
            }

            public boolean isIsSupportHtml5() {
                return IsSupportHtml5;
            }

            public void setIsSupportHtml5(boolean IsSupportHtml5) {
                this.IsSupportHtml5 = IsSupportHtml5;
            }

            public String getHtml5Code() {
                return Html5Code;
            }

            public void setHtml5Code(String Html5Code) {
                this.Html5Code = Html5Code;
            }

            public boolean isIsHot() {
                return IsHot;
            }

            public void setIsHot(boolean IsHot) {
                this.IsHot = IsHot;
            }

            public boolean isIsRecommend() {
                return IsRecommend;
            }

            public void setIsRecommend(boolean IsRecommend) {
                this.IsRecommend = IsRecommend;
            }

            public int getId() {
                return Id;
            }

            /**
             * Stores any int; no uniqueness or range is enforced on Id.
             */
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

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setUpdateTime(String UpdateTime) {
                this.UpdateTime = UpdateTime;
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
