/*
 * Holds the views of a form layout with two ClearEditText inputs, their labels and a next button,
 * and binds exactly one value: the click listener of btnNext. setOnClick stores the listener, sets
 * dirty bit 0x1 and requests a rebind, and executeBindings() then attaches it to the button.
 * Nothing here reads or writes the text of the inputs; they are exposed only as fields.
 */
package com.pritator.mobileintegration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.widget.ClearEditText;

public class ApplyInfoOneBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * These views are located by id rather than by binding tag, and each value is the view's slot
     * in the bindings array: the labels and inputs take slots 2 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.idcard_no, 2);
        sViewsWithIds.put(R.id.et_idno, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.et_name, 5);
    }
    public final Button btnNext;
    public final ClearEditText etIdNo;
    public final ClearEditText etName;
    public final TextView tvIdCardNo;
    public final TextView tvName;
    private long mDirtyFlags = -1;
    private View.OnClickListener mOnClick;
    private final LinearLayout mRoot;

    public ApplyInfoOneBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root LinearLayout, 1 is btnNext, found by its binding tag, and 2 to
        // 5 are found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnNext = (Button) bindings[1];
        // Tags are cleared only on btnNext and the root; the four views found by id keep theirs.
        this.btnNext.setTag(null);
        this.etIdNo = (ClearEditText) bindings[3];
        this.etName = (ClearEditText) bindings[5];
        this.tvIdCardNo = (TextView) bindings[2];
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tvName = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only this id is handled. A non-listener value fails the cast, and any other id
            // returns false.
            case 6 :
                setOnClick((View.OnClickListener) variable);
                break;
            default :
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setOnClick(View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized (this) {
            // OR-ing leaves a pending 0x2 from invalidateAll in place.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        android.view.View.OnClickListener onClick = mOnClick;



        // Either dirty bit resets the listener. A null mOnClick, as on the first pass before
        // setOnClick, clears any listener the button had.
        if ((dirtyFlags & 0x3L) != 0) {

            // read onClick
            btnNext.setOnClickListener(onClick);
        }
    }

    public static ApplyInfoOneBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        // The root tag must match this layout tag exactly, or a RuntimeException reports the tag
        // that was found.
        if (!"layout/activity_apply_info_one_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ApplyInfoOneBinding(component, view);
    }

}
