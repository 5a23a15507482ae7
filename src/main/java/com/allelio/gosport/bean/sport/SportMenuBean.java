/*
 * Maps one top menu of the OB menu reply together with its sport sub menus. Because the menu is
 * stored as JSON and read back, the field names also make up the cached format. Renaming a field
 * can leave it empty when an older cache is read. Only the check flag of the sub menus is local
 * state; every other field holds reply data.
 */
package com.allelio.gosport.bean.sport;

import java.io.Serializable;
import java.util.List;

/**
 * One OB top menu of menu/initPB (today, in-play, early, parlay, champion ...) with its sport
 * sub menus. Cached as JSON under Constants.OB_MENU.
 */
public class SportMenuBean implements Serializable {

    private String menuId;
    private String menuName;
    /**
     * Only the listed codes are documented, so code that switches on menuType should keep a
     * default branch for any other value.
     */
    private int menuType;//1滚球 3今日 4早盘 11串关 100冠军
    /**
     * Match count for the whole menu; each SubListBean carries its own count for one sport.
     */
    private int count;//赛事数量
    private String code;
    private String name;
    /**
     * A separate int from menuType; neither is derived from the other here.
     */
    private int type;
    /**
     * Null when the reply has no sub menus, so iterate only after a null check.
     */
    private List<SubListBean> subList;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<SubListBean> getSubList() {
        return subList;
    }

    public void setSubList(List<SubListBean> subList) {
        this.subList = subList;
    }

    /**
     * One sport sub menu (football, basketball ...). check is the local selection flag.
     */
    public static class SubListBean implements Serializable {

        private String menuId;
        private String menuName;
        private int count;//赛事数量
        /**
         * The sport id is carried in this generic field, not in menuId.
         */
        private String field1;//球种id
        /**
         * Starts false in a new object. Setting one entry does nothing to the others, so single
         * selection has to be kept by the caller.
         */
        private boolean check;//是否选中(本地)

        public String getMenuId() {
            return menuId;
        }

        public void setMenuId(String menuId) {
            this.menuId = menuId;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getField1() {
            return field1;
        }

        public void setField1(String field1) {
            this.field1 = field1;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * get-style getter so Kotlin callers can write {@code item.check = true}.
         */
        public boolean getCheck() {
            // Reads the same field as isCheck, so the two always agree; both must change together
            // if the field changes.
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
