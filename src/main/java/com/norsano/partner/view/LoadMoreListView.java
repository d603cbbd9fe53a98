package com.norsano.partner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * ListView that asks for the next page when the user scrolls to its last row.
 * <p>
 * onLoadMore is called once per arrival at the bottom; the next call waits for
 * {@link #onLoadMoreComplete()}. The loading footer shows only when {@link #showFooterLoading()}
 * asks for it and hides again on onLoadMoreComplete. The footer is not selectable, so row
 * positions in item clicks still index the adapter's data. A scroll listener set with
 * setOnScrollListener is kept alongside the list's own and receives every event.
 */
public class LoadMoreListView extends ListView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;
    private OnScrollListener externalScrollListener;
    private boolean isLoadingMore = false;
    private int currentScrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private ProgressBar footerProgress;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The footer frame stays in the list; only the spinner inside it is shown or hidden, and
        // an empty frame takes no height.
        FrameLayout footer = new FrameLayout(context);
        footer.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footerProgress = new ProgressBar(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        footerProgress.setPadding(padding, padding, padding, padding);
        footerProgress.setVisibility(View.GONE);
        footer.addView(footerProgress, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addFooterView(footer, null, false);

        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                currentScrollState = scrollState;
                if (externalScrollListener != null) {
                    externalScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (externalScrollListener != null) {
                    externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                checkLoadMore(firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    /**
     * Asks for more only while the user is scrolling (not on layout passes) and the footer row,
     * the last row, has come into view.
     */
    private void checkLoadMore(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onLoadMoreListener == null || isLoadingMore) {
            return;
        }
        if (currentScrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            return;
        }
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            isLoadingMore = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        externalScrollListener = listener;
    }

    /**
     * Shows the spinner below the last row.
     */
    public void showFooterLoading() {
        footerProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the spinner and lets the next arrival at the bottom call onLoadMore. Safe to call at
     * any time.
     */
    public void onLoadMoreComplete() {
        isLoadingMore = false;
        footerProgress.setVisibility(View.GONE);
    }
}
