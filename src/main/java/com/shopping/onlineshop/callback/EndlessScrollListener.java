/*
 * Asks a subclass for the next page when a RecyclerView scrolls to its end. Each onScrolled call
 * reads the item counts, and once the last visible row reaches the last item it calls onLoadMore.
 * The loading flag is cleared only when the item count grows, so each page is requested once.
 */
package com.shopping.onlineshop.callback;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager = null;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    private int previousTotal = 0;
    /**
     * Starts true, so no page is requested until the adapter first holds items.
     */
    private volatile boolean loading = true;

    /**
     * Starts at 1, so the first onLoadMore call receives page 2.
     */
    private int currentPage = 1;

    private int totalLimit;

    public EndlessScrollListener(LinearLayoutManager layoutManager, int totalCount) {
        this.layoutManager = layoutManager;
        this.totalLimit = totalCount;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        // Example: with 20 items, the first visible at 15 and 5 visible, 20 <= 15 + 5, so the end
        // is reached.
        if (!loading && (totalItemCount <= (firstVisibleItem + visibleItemCount))) {
            // A limit of 0 turns paging off; otherwise paging stops once the count reaches the
            // limit.
            if ((getTotalLimit() != 0) && (totalItemCount < getTotalLimit())) {
                currentPage++;
                onLoadMore(currentPage);
                loading = true;
            }
        }
    }

    /**
     * The item count at which paging stops; the count given at construction.
     */
    protected int getTotalLimit() {
        return totalLimit;
    }

    public abstract void onLoadMore(int page);
}
