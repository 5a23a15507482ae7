/*
 * The address click listener posts this runnable, which hides the address-history panel five
 * seconds after showing it; it does nothing if the fragment view is null.
 */
package com.allelio.gosport.ui.mine

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.allelio.gosport.R

internal class HideAddressHistoryRunnable(private val outer: UsdtAddressClickListener) : Runnable {
    override fun run() {
        outer.outer.mView?.findViewById<ConstraintLayout>(R.id.clAddressHistory)?.visibility = View.GONE
    }
}
