package com.pritator.mobileintegration.databinding;

import android.databinding.d_2;
import android.databinding.l;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.widget.voice.RecordButton;

/**
 * Binding that wires one click listener to the record button and the two header texts. Dirty bits:
 * 1 = listener, 2 = full refresh.
 */
public class ActivityIntelligenceBinding extends l {

    private static final b_2 includes = null;
    private static final SparseIntArray sViewsWithIds;
    private View.OnClickListener clickListener;
    public final RecordButton recordButton;
    public final EditText contentEdit;
    public final RelativeLayout rootLayout;
    public final RelativeLayout sendLayout;
    public final RecyclerView contentList;
    public final TextView leftText;
    public final TextView rightText;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_send, 4);
        sViewsWithIds.put(R.id.et_content, 5);
        sViewsWithIds.put(R.id.rv_content, 6);
    }

    public ActivityIntelligenceBinding(d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 7 slots: 0 is the root, 1–3 are the views that get the listener (rightText is 1,
        // leftText is 2), and 4–6 are the views in sViewsWithIds.
        Object[] bindings = a(bindingComponent, root, 7, includes, sViewsWithIds);
        this.recordButton = (RecordButton) bindings[3];
        this.recordButton.setTag(null);
        this.contentEdit = (EditText) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendLayout = (RelativeLayout) bindings[4];
        this.contentList = (RecyclerView) bindings[6];
        this.leftText = (TextView) bindings[2];
        this.leftText.setTag(null);
        this.rightText = (TextView) bindings[1];
        this.rightText.setTag(null);
        a(root);
        invalidateAll();
    }

    public static ActivityIntelligenceBinding bind(View view, d_2 bin) {
        if ("layout/activity_intelligence_0".equals(view.getTag())) {
            return new ActivityIntelligenceBinding(bin, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        a(6);
        super.e();
    }

    @Override
    public boolean a(int variableId, Object variable) {
        switch (variableId) {
            // Id 6 is the listener. Other ids return false, so the caller can tell the variable is
            // unknown here.
            case 6:
                setClickListener((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }


    @Override
    protected void b() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Mask 3 means a new listener or invalidateAll reapplies the listener to all three views,
        // including when it is null.
        if ((dirtyFlags & 3L) != 0L) {
            this.recordButton.setOnClickListener(clickListener);
            this.leftText.setOnClickListener(clickListener);
            this.rightText.setOnClickListener(clickListener);
        }
    }


    @Override
    public boolean c() {
        boolean z = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                z = true;
            }
        }
        return z;
    }


    /**
     * Replaces every pending bit with 2, which alone is enough to pass the mask in the binding
     * pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        e();
    }
}
