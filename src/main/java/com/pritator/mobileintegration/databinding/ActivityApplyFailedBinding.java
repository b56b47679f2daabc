package com.pritator.mobileintegration.databinding;

import android.databinding.d_2;
import android.databinding.l;
import android.databinding.l.b_2;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;

/**
 * Dirty bits: 1 = clickListener, 2 = full rebind set by h(). The binding wires only the retry and
 * cancel buttons.
 */
public class ActivityApplyFailedBinding extends l {
    private static final b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnBack;
    public final Button btnRetry;
    public final Button btnCancel;
    private OnClickListener clickListener;
    private long dirtyFlags;
    public final ImageView imageView;
    public final LinearLayout llBtn;
    private final LinearLayout rootLayout;
    public final TextView tvApplyFailedMsg;

    static {
        // Slots 3 to 6 are only looked up by id. btnBack in slot 6 gets no listener from b().
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.tv_apply_failed_msg, 4);
        sViewsWithIds.put(R.id.ll_btn, 5);
        sViewsWithIds.put(R.id.btn_back, 6);
    }

    public ActivityApplyFailedBinding(d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // 7 is one more than the highest slot read below, which is 6.
        Object[] objs = a(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnBack = (Button) objs[6];
        this.btnRetry = (Button) objs[1];
        this.btnRetry.setTag(null);
        this.btnCancel = (Button) objs[2];
        this.btnCancel.setTag(null);
        this.imageView = (ImageView) objs[3];
        this.llBtn = (LinearLayout) objs[5];
        this.rootLayout = (LinearLayout) objs[0];
        this.rootLayout.setTag(null);
        this.tvApplyFailedMsg = (TextView) objs[4];
        a(root);
        h();
    }

    public static ActivityApplyFailedBinding bind(View view, d_2 bindingComponent) {
        if ("layout/activity_apply_failed_0".equals(view.getTag())) {
            return new ActivityApplyFailedBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 6 is the id that a(int, Object) dispatches to setClickListener.
        a(6);
        super.e();
    }

    @Override
    public boolean a(int variableId, Object variable) {
        boolean z;
        switch (variableId) {
            case 6:
                setClickListener((OnClickListener) variable);
                z = true;
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a listener set during this pass is
        // applied on the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnClickListener clickListener = this.clickListener;
        // Mask 3 covers both a new listener and a full rebind. Both buttons always get the same
        // listener, even when it is null.
        if ((dirtyFlags & 3) != 0) {
            this.btnRetry.setOnClickListener(clickListener);
            this.btnCancel.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean c() {
        boolean z = true;
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                z = false;
            }
        }
        return z;
    }

    public void h() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        e();
    }
}
