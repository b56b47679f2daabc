// Replacement of XRefreshView's footer callback (library not served here): the states
// XRefreshView tells a custom footer about. Written from our callers and the library's public API.
package com.andview.refreshview.callback;

public interface IFooterCallBack {

    /** A load-more has started. */
    void onStateRefreshing();

    /** The load-more has ended; the footer hides when hideFooter is true. */
    void onStateFinish(boolean hideFooter);

    /** Every page is loaded: no more load-more. */
    void onStateComplete();

    /** Shows or hides the footer. */
    void show(boolean show);
}
