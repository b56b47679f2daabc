/*
 * Binds a single click listener to the two buttons of a company-change form; the input value is
 * read directly from etCompany. setClickListener() keeps the listener, marks bit 1 and requests a
 * rebind, and executeBindings() later sets it on btnLeft and btnRight. No text is bound, so
 * rebinding never alters what the user typed.
 */
package com.pritator.mobileintegration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.widget.ClearEditText;

public class ChangeCompanyBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnLeft;
    public final Button btnRight;
    public final ClearEditText etCompany;
    private View.OnClickListener clickListener;
    // Bit 1: clickListener, bit 2: rebind everything
    private long dirtyFlags = -1;
    private final LinearLayout llRoot;

    static {
        // The input sits at slot 3 as an id-only view. executeBindings() never writes it, so its text has to be
        // read directly from etCompany.
        sViewsWithIds.put(R.id.et_change_company, 3);
    }

    public ChangeCompanyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns four slots: 0 is the root, 1 and 2 are the buttons, and 3 is the input mapped by
        // id.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds);
        this.btnLeft = (Button) bindings[1];
        this.btnLeft.setTag(null);
        this.btnRight = (Button) bindings[2];
        this.btnRight.setTag(null);
        this.etCompany = (ClearEditText) bindings[3];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        setRootTag(root);
        // Bit 2 forces the first pass to attach the listener even if setClickListener() is never
        // called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 6 is the only variable; a wrong type throws ClassCastException at the cast.
            case 6:
                setClickListener((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // Stored before the flag is set, so the pass triggered by the flag sees the new listener.
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so the return is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Mask 3 matches bit 1 (new listener) or bit 2 (full rebind); both buttons share the
        // listener, which has to tell them apart by the view it receives.
        if ((dirtyFlags & 3) != 0) {
            this.btnLeft.setOnClickListener(clickListener);
            this.btnRight.setOnClickListener(clickListener);
        }
    }

    public static ChangeCompanyBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root with any other tag, or none, throws instead of being bound.
        if ("layout/activity_change_company_0".equals(view.getTag())) {
            return new ChangeCompanyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
