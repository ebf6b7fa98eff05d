package handlers;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

/** The gallery grid's cells: every image takes one of the row's columns. */
public final class GridSpanListener extends GridLayoutManager.SpanSizeLookup {
    public GridSpanListener(Fragment fragment, GridLayoutManager layoutManager) {
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
