/*
 * Describes one selectable venue entry with a name, a code, a category, a mode, two int icon
 * values (itemIcon and itemUnSelectIcon), a location type, a selection flag and a search name.
 * Only the six constructor arguments are set at creation. Until their setters run,
 * gameLocationType is 0, isSelect is false and searchName is null. There is no no-argument
 * constructor.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

public class GameListVenue implements Serializable {

    private String venueName;
    private String venueCode;
    private String category;
    private String mode;
    private int itemIcon;
    private int itemUnSelectIcon;
    private int gameLocationType;
    /**
     * Selection is mutable state on the object itself, so every holder of this same instance sees
     * the flag that setSelect last wrote.
     */
    private boolean isSelect;
    private String searchName;

    public int getItemUnSelectIcon() {
        return itemUnSelectIcon;
    }

    public void setItemUnSelectIcon(int itemUnSelectIcon) {
        this.itemUnSelectIcon = itemUnSelectIcon;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    /**
     * Stores each argument as given, with no null or range checks.
     */
    public GameListVenue(String venueName, String venueCode, String category, String mode, int itemIcon,int itemUnSelectIcon) {
        this.venueName = venueName;
        this.venueCode = venueCode;
        this.category = category;
        this.mode = mode;
        this.itemIcon = itemIcon;
        this.itemUnSelectIcon = itemUnSelectIcon;
    }

    public int getGameLocationType() {
        return gameLocationType;
    }

    public void setGameLocationType(int gameLocationType) {
        this.gameLocationType = gameLocationType;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(int itemIcon) {
        this.itemIcon = itemIcon;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getVenueCode() {
        return venueCode;
    }

    public void setVenueCode(String venueCode) {
        this.venueCode = venueCode;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
