/** Stand-in for XPopup's OnSelectListener: receives the position and text of the item picked in an asCenterList popup. */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
