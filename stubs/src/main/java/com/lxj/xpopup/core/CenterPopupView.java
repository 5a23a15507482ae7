/** Stand-in for XPopup's CenterPopupView: a popup whose content (getImplLayoutId) sits centred over the shadow. */
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
