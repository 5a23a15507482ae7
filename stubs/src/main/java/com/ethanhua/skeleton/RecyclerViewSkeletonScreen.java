/*
 * With no load() call the rows here are blank Views, while the library falls back to its own
 * default skeleton item layout.
 */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the Skeleton library: show() puts `count` rows inflated from the `load` layout on the RecyclerView, hide() restores the real adapter (no shimmer animation here). */
public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<?> actualAdapter;
    private final PlaceholderAdapter skeletonAdapter;

    private RecyclerViewSkeletonScreen(Builder builder) {
        recyclerView = builder.recyclerView;
        actualAdapter = builder.adapter;
        skeletonAdapter = new PlaceholderAdapter(builder.layoutRes, builder.count);
    }

    @Override
    public void show() {
        if (recyclerView.getAdapter() != skeletonAdapter) {
            recyclerView.setAdapter(skeletonAdapter);
        }
    }

    @Override
    public void hide() {
        // Unlike the library, whose hide() always puts the actual adapter back, this stub changes
        // nothing once some other adapter has replaced the placeholder.
        if (recyclerView.getAdapter() == skeletonAdapter) {
            recyclerView.setAdapter(actualAdapter);
        }
    }

    /** Collects the placeholder settings; show() builds the screen and shows it at once. */
    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter<?> adapter;
        /** Kept for the call chain; the stand-in draws no shimmer. */
        private boolean shimmer = true;
        private int layoutRes;
        private int count = 10;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public SkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    private static class PlaceholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layoutRes;
        private final int count;

        PlaceholderAdapter(int layoutRes, int count) {
            this.layoutRes = layoutRes;
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = layoutRes != 0
                    ? LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false)
                    : new View(parent.getContext());
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
