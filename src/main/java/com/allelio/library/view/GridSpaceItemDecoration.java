/*
 * Sets grid item offsets so that spacing appears only between items. The column spacing is split
 * so that every column loses the same width, rows after the first get the row spacing on top, and
 * the outer edges get nothing.
 */
package com.allelio.library.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的间距：只在 item 之间留出行间距和列间距（四周不留），每列宽度保持相等
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int rowSpacing;
    private final int columnSpacing;

    /**
     * @param spanCount     列数
     * @param rowSpacing    行间距（px）
     * @param columnSpacing 列间距（px）
     */
    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        // Clamped to at least 1, so position % spanCount never divides by zero.
        this.spanCount = Math.max(1, spanCount);
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position, for example one being removed, gets no offsets at
        // all.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % spanCount;
        // 每个 item 分摊 (spanCount - 1) * columnSpacing / spanCount 的水平留白，保证各列等宽
        outRect.left = column * columnSpacing / spanCount;
        // Example with spanCount 3 and columnSpacing 30: columns 0, 1 and 2 get left/right of
        // 0/20, 10/10 and 20/0. Each item loses 20px, and every pair of neighbours adds up to a
        // 30px gap.
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        // Only the position decides the row, counting one span per item, so positions 0 to
        // spanCount-1 form the first row with no top gap.
        outRect.top = position >= spanCount ? rowSpacing : 0;
        outRect.bottom = 0;
    }
}
