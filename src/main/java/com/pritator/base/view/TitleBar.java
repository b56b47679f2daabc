/*
 * Builds a title bar in code on a RelativeLayout: a back TextView on the left, a LinearLayout of
 * actions on the right, a centered title/subtitle column, and a 1px divider along the bottom.
 * onMeasure fixes the height to the exact height given, or to 48dp, plus statusBarHeight.
 * setImmersive sets that extra height and the same top padding, and onLayout then moves the
 * centered views down by half of it. setCustomTitle replaces the center column with a caller's
 * view stretched between the left and right views. addAction appends icon or text buttons tagged
 * with their TitleBarAction so getViewByAction can find them.
 */
package com.pritator.base.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.base.R;

/**
 * 标题栏：左侧返回（图标和文字），中间标题（标题中"\n"后的部分作为副标题）或自定义标题，
 * 右侧动作按钮，底部分割线。沉浸式时高度加上状态栏高度，内容在状态栏之下
 */
public class TitleBar extends RelativeLayout {

    /**
     * Bar height used when the parent does not give an exact height.
     */
    private static final int BAR_HEIGHT_DP = 48;

    private TextView leftText;
    private LinearLayout centerLayout;
    private TextView titleText;
    private TextView subTitleText;
    private View customTitle;
    private LinearLayout rightLayout;
    private View divider;

    /**
     * Remembered so that actions added later start with the latest color.
     */
    private int actionTextColor = Color.WHITE;
    /**
     * Stays 0 unless setImmersive(true) finds the system dimension; it is added to the measured
     * height and used as top padding.
     */
    private int statusBarHeight;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(12);

        leftText = new TextView(context);
        // Generated ids let setCustomTitle position a view RIGHT_OF and LEFT_OF these two views.
        leftText.setId(View.generateViewId());
        leftText.setGravity(Gravity.CENTER_VERTICAL);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftText.setPadding(padding, 0, padding, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftText, leftParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setId(View.generateViewId());
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, rightParams);

        centerLayout = new LinearLayout(context);
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        centerLayout.setGravity(Gravity.CENTER);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        centerLayout.addView(titleText);
        subTitleText = new TextView(context);
        subTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subTitleText.setSingleLine();
        subTitleText.setVisibility(GONE);
        centerLayout.addView(subTitleText);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerLayout, centerParams);

        divider = new View(context);
        // Height 1 is in raw pixels, not dp; the divider has no color until setDividerColor is
        // called.
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(divider, dividerParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, with wrap_content at density 2 the base is 96px; with a 48px status bar the
        // bar is measured at exactly 144px, and the top padding covers the status bar part.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : dp(BAR_HEIGHT_DP);
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height + statusBarHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super.onLayout places the children again on each pass, so the offsets below never add up
        // across layouts.
        super.onLayout(changed, l, t, r, b);
        // RelativeLayout按整个高度居中，沉浸式时把居中的标题下移到状态栏之下的部分居中
        centerLayout.offsetTopAndBottom(statusBarHeight / 2);
        if (customTitle != null) {
            // The custom title is vertically centered too, so it gets the same half-status-bar
            // shift.
            customTitle.offsetTopAndBottom(statusBarHeight / 2);
        }
    }

    /**
     * 沉浸式状态栏下，标题栏延伸到状态栏后面，内容下移状态栏高度
     */
    public void setImmersive(boolean immersive) {
        // Reset first, so that turning immersive off removes the extra height and top padding.
        statusBarHeight = 0;
        if (immersive) {
            // Looks up the platform's status_bar_height dimension by name; if it is not found,
            // resId is 0 and no height is added.
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        }
        // Only the top padding changes; the left, right and bottom padding are kept.
        setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        // Triggers measuring again so onMeasure uses the new statusBarHeight.
        requestLayout();
    }

    public void setTitle(int resId) {
        setTitle(getContext().getText(resId));
    }

    /**
     * 标题中含"\n"时，其后的部分显示为副标题
     */
    public void setTitle(CharSequence title) {
        // null becomes empty text, and only the first newline splits the title: "A\nB\nC" gives
        // the title "A" and the subtitle "B\nC", shown on a single line.
        String text = title == null ? "" : title.toString();
        int index = text.indexOf('\n');
        if (index >= 0) {
            titleText.setText(text.substring(0, index));
            subTitleText.setText(text.substring(index + 1));
            subTitleText.setVisibility(VISIBLE);
        } else {
            // The original CharSequence is passed so its styling spans are kept when there is no
            // newline.
            titleText.setText(title);
            subTitleText.setVisibility(GONE);
        }
    }

    /**
     * 用自定义的View（如搜索框）代替标题，占满左右按钮之间的位置
     */
    public void setCustomTitle(View view) {
        // Only one custom title is kept; the previous one is removed before the new one is added.
        if (customTitle != null) {
            removeView(customTitle);
        }
        customTitle = view;
        // The title column stays hidden afterwards; a later setTitle updates its text but does not
        // show it again.
        centerLayout.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RIGHT_OF, leftText.getId());
        params.addRule(LEFT_OF, rightLayout.getId());
        params.addRule(CENTER_VERTICAL);
        addView(view, params);
    }

    /**
     * 标题和返回文字的颜色
     */
    public void setTitleColor(int color) {
        titleText.setTextColor(color);
        leftText.setTextColor(color);
    }

    public void setSubTitleColor(int color) {
        subTitleText.setTextColor(color);
    }

    /**
     * 设置文字动作按钮的颜色，已添加的和以后添加的都生效
     */
    public void setActionTextColor(int color) {
        // The color is stored and then applied to existing TextView actions; ImageView actions are
        // unaffected.
        actionTextColor = color;
        for (int i = 0; i < rightLayout.getChildCount(); i++) {
            View child = rightLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }

    public void setDividerColor(int color) {
        divider.setBackgroundColor(color);
    }

    public void setLeftImageResource(int resId) {
        leftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        // Besides the icon, this also sets the back label to R.string.title_back.
        leftText.setText(R.string.title_back);
    }

    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftText.setOnClickListener(listener);
    }

    public void setLeftVisible(boolean visible) {
        leftText.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 在右侧添加一个动作按钮，点击时执行 action.performAction(按钮View)
     */
    public void addAction(final TitleBarAction action) {
        View view;
        // A non-zero drawable selects an ImageView button; TitleBarAction(String) passes 0, so it
        // gets a TextView.
        if (action.drawable != 0) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(action.drawable);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            view = imageView;
        } else {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTextColor(actionTextColor);
            textView.setText(action.text);
            view = textView;
        }
        view.setPadding(dp(12), 0, dp(12), 0);
        // The tag links the view to its action so getViewByAction can find it; findViewWithTag
        // compares tags with equals.
        view.setTag(action);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        rightLayout.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 取得 addAction 添加的动作对应的按钮View，没有时返回null
     */
    public View getViewByAction(TitleBarAction action) {
        return rightLayout.findViewWithTag(action);
    }

    private int dp(int dp) {
        // Uses the same rounding to the nearest pixel as DialogUtils.dp.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 文字动作按钮
     */
    public abstract static class TitleBarAction {
        private final String text;
        private final int drawable;

        public TitleBarAction(String text) {
            this(text, 0);
        }

        /**
         * Package-private, so the public ways to set a drawable are this class's text-only
         * constructor and TitleBarIconAction.
         */
        TitleBarAction(String text, int drawable) {
            this.text = text;
            this.drawable = drawable;
        }

        /**
         * 点击按钮时执行
         *
         * @param view 按钮View（文字动作为TextView，图标动作为ImageView）
         */
        public abstract void performAction(View view);
    }

    /**
     * 图标动作按钮
     */
    public abstract static class TitleBarIconAction extends TitleBarAction {

        public TitleBarIconAction(int drawable) {
            // Null text with a non-zero drawable sends addAction down the ImageView path; a
            // drawable of 0 would give a TextView with no text.
            super(null, drawable);
        }
    }
}
