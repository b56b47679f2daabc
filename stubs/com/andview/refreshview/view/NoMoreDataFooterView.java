// Replacement of XRefreshView's NoMoreDataFooterView (library not served here): a footer that
// says it is loading during a load-more and that there is no more data once loading is complete.
// Written from our callers and the library's public API.
package com.andview.refreshview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IFooterCallBack;

public class NoMoreDataFooterView extends LinearLayout implements IFooterCallBack {

    private TextView textView;

    public NoMoreDataFooterView(Context context) {
        this(context, null);
    }

    public NoMoreDataFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        textView = new TextView(context);
        textView.setTextColor(0xff999999);
        addView(textView);
        setVisibility(GONE);
    }

    @Override
    public void onStateRefreshing() {
        textView.setText("正在加载...");
        show(true);
    }

    @Override
    public void onStateFinish(boolean hideFooter) {
        show(!hideFooter);
    }

    @Override
    public void onStateComplete() {
        textView.setText("没有更多数据了");
        show(true);
    }

    @Override
    public void show(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }
}
