/*
 * Title bar built in code rather than from layout XML. init adds three children to the
 * RelativeLayout: a back text on the left, a centered vertical title and subtitle column, and a
 * row of icon buttons on the right. Each child is 48dp high and pinned to the bottom. Because of
 * this, the top padding that setImmersive adds for the status bar pushes the content down without
 * shrinking it. The setters only change these children. addAction appends icons left to right in
 * the right-hand row.
 */
package com.solvodor.facedetectlib.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvodor.facedetectlib.R;

/**
 * 标题栏：左侧返回按钮，居中的标题和副标题，右侧图标按钮
 */
public class XSTitleBar extends RelativeLayout {

    /**
     * 右侧图标按钮，点击时调用onClick
     */
    public static abstract class TitleIconClickListener implements View.OnClickListener {
        /**
         * Drawable resource id that addAction shows for this button.
         */
        private final int drawable;

        public TitleIconClickListener(int drawable) {
            this.drawable = drawable;
        }

        public int getDrawable() {
            return drawable;
        }
    }

    private TextView leftText;
    private TextView titleText;
    private TextView subTitleText;
    private LinearLayout rightLayout;
    /**
     * 48dp converted to pixels once in init. It is the height of every child and of each action
     * icon.
     */
    private int barHeight;

    public XSTitleBar(Context context) {
        super(context);
        init(context);
    }

    public XSTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        barHeight = dp(48);

        leftText = new TextView(context);
        leftText.setGravity(Gravity.CENTER_VERTICAL);
        leftText.setPadding(dp(12), 0, dp(12), 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(leftText, lp);

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        center.addView(titleText);
        subTitleText = new TextView(context);
        subTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The subtitle is hidden from the start. No method of this class shows it or sets its
        // text; only its color can be set.
        subTitleText.setVisibility(GONE);
        center.addView(subTitleText);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(center, lp);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(rightLayout, lp);
    }

    private int dp(int value) {
        // Density conversion truncated to int. Example: 12dp at density 2.625 is 31.5, which
        // becomes 31.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 沉浸状态栏时标题栏向下留出状态栏的高度
     */
    public void setImmersive(boolean immersive) {
        int statusBarHeight = 0;
        if (immersive) {
            Resources res = getResources();
            // Looks up the system's status bar height by resource name. If the resource is absent,
            // the padding stays 0.
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                statusBarHeight = res.getDimensionPixelSize(id);
            }
        }
        // Always resets the top padding, so calling with false undoes an earlier true.
        setPadding(0, statusBarHeight, 0, 0);
    }

    public void setLeftImageResource(int resId) {
        // Setting the icon also puts the back label text beside it.
        leftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        leftText.setText(R.string.title_back);
    }

    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftText.setOnClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    public void setSubTitleColor(int color) {
        subTitleText.setTextColor(color);
    }

    /**
     * 在右侧加一个图标按钮
     *
     * @return 按钮的ImageView
     */
    public View addAction(TitleIconClickListener action) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(action.getDrawable());
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setOnClickListener(action);
        // Each icon takes the full bar height, so its touch area spans the bar.
        rightLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, barHeight));
        return view;
    }
}
