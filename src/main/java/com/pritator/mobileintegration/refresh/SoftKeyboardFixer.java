/*
 * Resizes the activity's content view when the soft keyboard opens or closes. assist attaches a
 * global layout listener to the first child of android.R.id.content. The first layout records that
 * child's full height, and each later layout compares the root height with the visible window
 * frame. A gap larger than a quarter of the root height counts as an open keyboard, and the
 * content height is set to the visible height.
 */
package com.pritator.mobileintegration.refresh;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardFixer {

    private View contentView;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentLayoutParams;
    private int fullHeight;
    private int statusBarHeight;

    private boolean firstLayout = true;

    private SoftKeyboardFixer(Activity activity) {
        statusBarHeight = getStatusBarHeight(activity);

        // The content FrameLayout must already hold the inflated layout, so call assist after
        // setContentView. An empty container leaves contentView null.
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    fullHeight = contentView.getHeight();
                    firstLayout = false;
                }
                adjustContentHeight();
            }
        });

        // The listener only fires on later layout passes, so this field is set before
        // adjustContentHeight first reads it.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustContentHeight() {

        int visibleHeight = computeVisibleHeight();

        // lastVisibleHeight starts at 0, so the first layout always gets past this check.
        if (visibleHeight == lastVisibleHeight) {
            return;
        }

        int screenHeight = contentView.getRootView().getHeight();
        int difference = screenHeight - visibleHeight;
        // Example: with a root of 1920 and a visible height of 1000, the difference 920 exceeds
        // 480. On KitKat and later the height then becomes 1000 plus the status bar height.
        if (difference > screenHeight / 4) {    // 说明键盘是弹出状态

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                contentLayoutParams.height = screenHeight - difference + statusBarHeight;
            } else {
                contentLayoutParams.height = screenHeight - difference;
            }
        } else { // 键盘隐藏
            contentLayoutParams.height = fullHeight;
        }

        contentView.requestLayout();
        lastVisibleHeight = visibleHeight;
    }

    public static void assist(Activity activity) {
        new SoftKeyboardFixer(activity);
    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Activity context) {
        int result = 0;
        // getIdentifier returns 0 if the dimension is absent, and getDimensionPixelSize then
        // throws.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }
}
