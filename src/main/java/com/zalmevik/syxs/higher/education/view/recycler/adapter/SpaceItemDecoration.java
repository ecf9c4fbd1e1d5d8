package com.zalmevik.syxs.higher.education.view.recycler.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps for a grid of span columns: space px between columns and rows and at the outer edges.
 * With a GridLayoutManager whose items take several spans (12 spans, 4 per item for 3 columns),
 * the column comes from the item's span index; otherwise from its position.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int span;

    public SpaceItemDecoration(int space, int span) {
        this.space = space;
        this.span = span <= 0 ? 1 : span;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % span;
        boolean firstRow = position < span;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager
                && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spansPerColumn = Math.max(1, grid.getSpanCount() / span);
            int spanIndex = lp.getSpanIndex();
            if (spanIndex >= 0) {
                column = Math.min(span - 1, spanIndex / spansPerColumn);
            }
            firstRow = grid.getSpanSizeLookup().getSpanGroupIndex(position, grid.getSpanCount()) == 0;
        }
        // Each column gives up the same total width, so all items stay equally wide.
        outRect.left = space - column * space / span;
        outRect.right = (column + 1) * space / span;
        outRect.top = firstRow ? space : 0;
        outRect.bottom = space;
    }
}
