/*
 * Stand-in for the recycler-view library's StaggeredGridLayoutManager: rows in one vertical
 * column (the app only asks for one span).
 */
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    /**
     * The span count is ignored; rows always stack in one column.
     */
    public StaggeredGridLayoutManager(int spanCount) {
    }
}
