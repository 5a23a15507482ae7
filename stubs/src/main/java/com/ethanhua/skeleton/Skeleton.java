/*
 * Only bind(RecyclerView) exists in this stub; the library also binds plain Views.
 */
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the Skeleton library: entry point that starts a placeholder builder for a RecyclerView. */
public class Skeleton {

    private Skeleton() {
    }

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }
}
