package com.pritator.mobileintegration.databinding;

import android.databinding.d_2;
import android.databinding.l;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pritator.mobileintegration.R;

/**
 * Binds one click listener to the two buttons of the salary popup. The salary list and bottom
 * layout are exposed for callers.
 */
public class PopSelectSalaryBinding extends l {
    private static final b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button firstButton;
    public final LinearLayout bottomLayout;
    private final RelativeLayout rootLayout;
    public final Button secondButton;
    public final ListView salaryListView;
    private View.OnClickListener clickListener;
    /**
     * -1 keeps c() true until the first b() runs. Setting the listener adds bit 1.
     */
    private long dirtyFlags = -1;

    static {
        // Slots 3 and 4 come from this map. Slot 0 is the root and slots 1 and 2 are the buttons,
        // five slots in all.
        sViewsWithIds.put(R.id.ll_bottom, 3);
        sViewsWithIds.put(R.id.lv_salary, 4);
    }

    public PopSelectSalaryBinding(d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = a(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.firstButton = (Button) bindings[2];
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[1];
        this.secondButton.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[3];
        this.salaryListView = (ListView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root);
        invalidateDirty();
    }

    public void setClickListener(View.OnClickListener clickListener2) {
        this.clickListener = clickListener2;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        a(6);
        super.e();
    }

    @Override
    public boolean a(int variableId, Object variable) {
        switch (variableId) {
            case 6:
                setClickListener((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void b() {
        long dirtyFlags2 = 0;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener2 = this.clickListener;
        // Both buttons share the same listener, so the handler has to tell them apart by view. A
        // null value clears both.
        if ((dirtyFlags2 & 3) != 0) {
            this.firstButton.setOnClickListener(clickListener2);
            this.secondButton.setOnClickListener(clickListener2);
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

    public static PopSelectSalaryBinding bind(View view, d_2 bindingComponent) {
        // The root tag must be exactly pop_select_salary's. Any other value, including null,
        // throws.
        if ("layout/pop_select_salary_0".equals(view.getTag())) {
            return new PopSelectSalaryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
