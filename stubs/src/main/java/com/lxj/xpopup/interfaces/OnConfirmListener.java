/** Stand-in for XPopup's OnConfirmListener: called when the confirm button of an asConfirm popup is tapped. */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
