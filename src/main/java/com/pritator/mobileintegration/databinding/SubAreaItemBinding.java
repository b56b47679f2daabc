package com.pritator.mobileintegration.databinding;

import android.databinding.a.c_2;
import android.databinding.d_2;
import android.databinding.l;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.pritator.mobileintegration.bean.GetPositionListBean;

/**
 * Shows a GetPositionListBean's area name in a single TextView, which is also the root view in
 * slot 0.
 */
public class SubAreaItemBinding extends l {
    private static final b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView areaNameView;
    private GetPositionListBean position;
    /**
     * -1 keeps every bit set until the first b(). Bit 1 follows setPosition and bit 2 follows
     * invalidateDirty.
     */
    private long dirtyFlags = -1;

    public SubAreaItemBinding(d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = a(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.areaNameView = (TextView) bindings[0];
        this.areaNameView.setTag(null);
        a(root);
        invalidateDirty();
    }

    public void setPosition(GetPositionListBean position) {
        this.position = position;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        a(3);
        super.e();
    }

    @Override
    public boolean a(int variableId, Object variable) {
        switch (variableId) {
            case 3:
                setPosition((GetPositionListBean) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void b() {
        long dirtyFlags2 = 0;
        // The flags are copied and cleared under the lock. A setter that runs after this sets bit
        // 1 again instead of being lost.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GetPositionListBean position2 = this.position;
        String positionAreaName = null;
        if (!((dirtyFlags2 & 3) == 0 || position2 == null)) {
            positionAreaName = position2.areaName;
        }
        if ((dirtyFlags2 & 3) != 0) {
            c_2.a(this.areaNameView, positionAreaName);
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateDirty() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        e();
    }

    public static SubAreaItemBinding bind(View view, d_2 bindingComponent) {
        // Views with a null or different tag are rejected with the tag in the message.
        if ("layout/layout_sub_area_item_0".equals(view.getTag())) {
            return new SubAreaItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
