// Replacement of XRefreshView (library not served here): a vertical layout that holds one list
// (or other scrolling view) and a footer, with pull-down refresh, pull-up load-more and a
// load-more when a list is scrolled to its end. Written from our callers and the library's
// public API: only the members the app calls.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IFooterCallBack;

public class XRefreshView extends LinearLayout {

    /** Receives the refresh and load-more requests. */
    public interface XRefreshViewListener {
        /** A refresh started; isPullDown is true when the user pulled it. */
        void onRefresh(boolean isPullDown);

        /** A load-more started; isSilence is true when it started without a pull. */
        void onLoadMore(boolean isSilence);
    }

    /** A listener that does nothing until a method is overridden. */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private XRefreshViewListener listener;
    private AbsListView.OnScrollListener absListViewScrollListener;
    private View content;
    private View footer;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean moveHeadWhenDisablePullRefresh = true;
    private boolean autoRefresh;
    private boolean refreshing;
    private boolean loading;
    private boolean loadComplete;
    private int lastFirstVisibleItem;
    private final int touchSlop;
    /** The pull distance (px) that starts a refresh or a load-more on release. */
    private final int pullDistance;
    private float downY;
    /** 1 while the user pulls down, -1 while pulling up, 0 otherwise. */
    private int pullDirection;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (content == null && child != footer) {
            setContent(child);
        }
    }

    /** The first child is the content: it takes the room the footer leaves, and a list reports its scrolling here. */
    private void setContent(View view) {
        content = view;
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.height = 0;
        params.weight = 1;
        view.setLayoutParams(params);
        if (view instanceof AbsListView) {
            ((AbsListView) view).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView list, int scrollState) {
                    if (absListViewScrollListener != null) {
                        absListViewScrollListener.onScrollStateChanged(list, scrollState);
                    }
                }

                @Override
                public void onScroll(AbsListView list, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (absListViewScrollListener != null) {
                        absListViewScrollListener.onScroll(list, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                    // Only a scroll down that brings the last row into view loads more, not every layout pass.
                    boolean scrolledDown = firstVisibleItem > lastFirstVisibleItem;
                    lastFirstVisibleItem = firstVisibleItem;
                    if (scrolledDown && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                        loadMore(true);
                    }
                }
            });
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /** Whether the content follows a pull down while pull refresh is off. */
    public void setMoveHeadWhenDisablePullRefresh(boolean moveHead) {
        moveHeadWhenDisablePullRefresh = moveHead;
    }

    /** When true, a refresh starts as soon as the view is attached to a window. */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setCustomFooterView(View footerView) {
        if (footer != null) {
            removeView(footer);
        }
        footer = footerView;
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (loadComplete && footer instanceof IFooterCallBack) {
            ((IFooterCallBack) footer).onStateComplete();
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /** Receives the scroll events of the list this view holds. */
    public void setOnAbsListViewScrollListener(AbsListView.OnScrollListener listener) {
        absListViewScrollListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoRefresh) {
            startRefresh();
        }
    }

    /** Starts a refresh as if the user had pulled down. */
    public void startRefresh() {
        refresh(false);
    }

    /** Starts a load-more as if the user had pulled up at the end of the list. */
    public void startLoadMore() {
        loadMore(false);
    }

    private void refresh(boolean isPullDown) {
        if (!pullRefreshEnable || refreshing) {
            return;
        }
        refreshing = true;
        if (listener != null) {
            listener.onRefresh(isPullDown);
        }
    }

    private void loadMore(boolean isSilence) {
        if (!pullLoadEnable || loading || loadComplete || refreshing) {
            return;
        }
        loading = true;
        if (footer instanceof IFooterCallBack) {
            ((IFooterCallBack) footer).onStateRefreshing();
        }
        if (listener != null) {
            listener.onLoadMore(isSilence);
        }
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loading = false;
        if (!loadComplete && footer instanceof IFooterCallBack) {
            ((IFooterCallBack) footer).onStateFinish(true);
        }
    }

    /** true: every page is loaded, the footer says so and no further load-more starts; false: load-more is open again. */
    public void setLoadComplete(boolean hasComplete) {
        loadComplete = hasComplete;
        if (hasComplete) {
            loading = false;
        }
        if (footer instanceof IFooterCallBack) {
            if (hasComplete) {
                ((IFooterCallBack) footer).onStateComplete();
            } else if (!loading) {
                ((IFooterCallBack) footer).show(false);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (content == null || Math.abs(dy) < touchSlop || refreshing || loading) {
                    break;
                }
                if (dy > 0 && !content.canScrollVertically(-1) && (pullRefreshEnable || moveHeadWhenDisablePullRefresh)) {
                    pullDirection = 1;
                } else if (dy < 0 && !content.canScrollVertically(1) && pullLoadEnable && !loadComplete) {
                    pullDirection = -1;
                }
                break;
        }
        return pullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pullDirection == 0) {
            return super.onTouchEvent(event);
        }
        // The content follows the finger at half its speed.
        float pulled = (event.getY() - downY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(pullDirection > 0 ? Math.max(pulled, 0) : Math.min(pulled, 0));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (pullDirection > 0 && pulled >= pullDistance) {
                        refresh(true);
                    } else if (pullDirection < 0 && -pulled >= pullDistance / 2) {
                        loadMore(false);
                    }
                }
                pullDirection = 0;
                break;
        }
        return true;
    }
}
