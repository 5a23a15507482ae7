/*
 * Holds a paged game listing in three levels. The envelope carries the HTTP code, success flag,
 * error and time values; its Data carries one page of paging counters and an Items list; each item
 * describes one game with names, a code, an image, flags and counters. Paging values are stored
 * exactly as received and are never checked against each other or against the size of Items. Every
 * level implements Serializable, so Java serialization of the envelope reaches each item and each
 * value held in an Object-typed field.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;
import java.util.List;

public class GameListBean implements Serializable {

    private int HttpCode;
    /**
     * ErrorMessage is Object here, so it takes any value type, and a non-serializable value stored
     * in it makes serializing the whole envelope fail.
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

    public static class DataBean  implements Serializable{

        /**
         * PageIndex, PageSize, PageCount and RowCount are plain ints set from outside. Nothing
         * derives PageCount from RowCount and PageSize: with RowCount 45 and PageSize 20 a caller
         * would expect 3 pages, but this bean keeps any PageCount it is given.
         */
        private int PageIndex;
        private int PageSize;
        private int PageCount;
        private int RowCount;
        /**
         * May be null, and its size is not tied to PageSize, so loops should check for null and
         * use the list's own size.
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

        public List<ItemsBean> getItems() {
            return Items;
        }

        public void setItems(List<ItemsBean> Items) {
            this.Items = Items;
        }

        public static class ItemsBean implements Serializable{

            /**
             * The accessors isFavorites and setFavorites drop the Is prefix that the other flags
             * keep, so bean-property tools see this one as favorites while the field stays
             * IsFavorites.
             */
            private boolean IsFavorites;
            private String GameCnName;
            private String GameEnName;
            private String GameCode;
            private int ClassId;
            private int OrderId;
            private String ImgUrl;
            /**
             * Platform is an int code kept as received, with no range check.
             */
            private int Platform;
            private boolean IsEnable;
            private boolean HasDemo;
            private boolean IsSupportHtml5;
            /**
             * Html5Code and CreateTimeString are typed Object, so they accept any value, and
             * callers must check the runtime type before use.
             */
            private Object Html5Code;
            private int Id;
            /**
             * CreateTime and UpdateTime are raw strings, so comparing or sorting by them needs
             * parsing in the sender's format.
             */
            private String CreateTime;
            private Object CreateTimeString;
            private String UpdateTime;
            /**
             * Each item carries its own IsSuc flag, separate from the envelope's IsSuc.
             */
            private boolean IsSuc;
            /**
             * TotalCount and DepositCount are per-item ints stored as received, with no bounds
             * check.
             */
            private int TotalCount;
            private int DepositCount;

            public boolean isFavorites() {
                return IsFavorites;
            }

            public void setFavorites(boolean favorites) {
                IsFavorites = favorites;
            }

            public String getGameCnName() {
                return GameCnName;
            }

            public void setGameCnName(String GameCnName) {
                this.GameCnName = GameCnName;
            }

            public String getGameEnName() {
                return GameEnName;
            }

            public void setGameEnName(String GameEnName) {
                this.GameEnName = GameEnName;
            }

            public String getGameCode() {
                return GameCode;
            }

            public void setGameCode(String GameCode) {
                this.GameCode = GameCode;
            }

            public int getClassId() {
                return ClassId;
            }

            public void setClassId(int ClassId) {
                this.ClassId = ClassId;
            }

            public int getOrderId() {
                return OrderId;
            }

            public void setOrderId(int OrderId) {
                this.OrderId = OrderId;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }

            public int getPlatform() {
                return Platform;
            }

            public void setPlatform(int Platform) {
                this.Platform = Platform;
            }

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

            public Object getHtml5Code() {
                return Html5Code;
            }

            public void setHtml5Code(Object Html5Code) {
                this.Html5Code = Html5Code;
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
