/*
 * Runs after the focus listener's five-second delay and hides the address-history panel; a null
 * fragment view makes it do nothing.
 */
package com.allelio.gosport.ui.mine

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.allelio.gosport.R

internal class ClearAddressHistoryRunnable(private val outer: UsdtFocusChangeListener) : Runnable {
    override fun run() {
        outer.outer.mView?.findViewById<ConstraintLayout>(R.id.clAddressHistory)?.visibility = View.GONE
    }
}
