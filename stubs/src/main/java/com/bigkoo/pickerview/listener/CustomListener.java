/** Stand-in for Android-PickerView's CustomListener: handed the inflated custom picker layout so the app can wire its buttons. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
