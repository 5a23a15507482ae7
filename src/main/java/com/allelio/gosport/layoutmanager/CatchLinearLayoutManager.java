/*
 * Wraps LinearLayoutManager's layout pass in a try/catch. The constructor only forwards the
 * context, orientation and reverse flag.
 */
package com.allelio.gosport.layoutmanager;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager for the nested match lists, whose data can be replaced while a layout pass
 * is running. RecyclerView then throws IndexOutOfBoundsException ("Inconsistency detected"); it
 * is caught here so the list skips that pass and lays out again on the next change instead of
 * crashing the screen.
 */
public class CatchLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "CatchLinearLayoutManager";

    public CatchLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "onLayoutChildren", e);
        }
    }
}
