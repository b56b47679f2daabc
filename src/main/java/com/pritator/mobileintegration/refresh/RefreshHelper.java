/*
 * Applies one shared configuration to an XRefreshView: pull-to-refresh as requested, header not
 * moved when refresh is disabled, no automatic refresh, a NoMoreDataFooterView footer, and the
 * caller's listener.
 */
package com.pritator.mobileintegration.refresh;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.view.NoMoreDataFooterView;

public class RefreshHelper {

    public static void setupRefresh(XRefreshView mRefreshView, boolean enableRef, XRefreshView.XRefreshViewListener listener) {
        mRefreshView.setPullRefreshEnable(enableRef);
        mRefreshView.setPullLoadEnable(true); //默认true
        mRefreshView.setMoveHeadWhenDisablePullRefresh(false);
        mRefreshView.setAutoRefresh(false);
        mRefreshView.setCustomFooterView(new NoMoreDataFooterView(mRefreshView.getContext()));
        mRefreshView.setXRefreshViewListener(listener);
    }

    /**
     * Identical to setupRefresh except that pull-load follows enableLoad instead of always being
     * enabled.
     */
    public static void setupRefreshWithLoad(XRefreshView mRefreshView, boolean enableRef, boolean enableLoad, XRefreshView.XRefreshViewListener listener) {
        mRefreshView.setPullRefreshEnable(enableRef);
        mRefreshView.setPullLoadEnable(enableLoad);
        mRefreshView.setMoveHeadWhenDisablePullRefresh(false);
        mRefreshView.setAutoRefresh(false);
        mRefreshView.setCustomFooterView(new NoMoreDataFooterView(mRefreshView.getContext()));
        mRefreshView.setXRefreshViewListener(listener);
    }
}
