/*
 * Holds typed references to the seven controls of an action-setting screen, six check boxes and
 * one confirm button, located once when the binding is built. The constructor lets the data
 * binding base class walk the inflated view tree, then casts each slot of the returned array to
 * its view type. No variables are bound, so the dirty-flag cycle only records and clears a pending
 * rebind and never writes to a view.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.pritator.mobileintegration.R;

public class ActivityActionSettingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array, so every control here is found
     * by id; slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button btnConfirm;
    public final CheckBox cbEye;
    public final CheckBox cbMouth;
    public final CheckBox cbShunxu;
    public final CheckBox cbSuiji;
    public final CheckBox cbTaitou;
    public final CheckBox cbYaotou;
    private final LinearLayout rootLayout;

    public ActivityActionSettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1l;
        // The count of 8 must cover every slot read below: 0 for the root plus 1 to 7 from the id
        // table.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        btnConfirm = (Button) bindings[7];
        cbEye = (CheckBox) bindings[4];
        cbMouth = (CheckBox) bindings[3];
        cbShunxu = (CheckBox) bindings[6];
        cbSuiji = (CheckBox) bindings[5];
        cbTaitou = (CheckBox) bindings[1];
        cbYaotou = (CheckBox) bindings[2];
        rootLayout = (LinearLayout) bindings[0];
        // Only the root's binding tag is cleared; the id-located check boxes and button are left
        // as they are.
        rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first binding pass; invalidateAll replaces the -1 set above with 1.
        invalidateAll();
    }

    private long mDirtyFlags;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are declared, so every id falls through and the caller gets false.
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and zeroed under the lock, so a rebind requested meanwhile stays
        // pending for the next pass; with nothing bound, no view is touched afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_taitou, 1);
        sViewsWithIds.put(R.id.cb_yaotou, 2);
        sViewsWithIds.put(R.id.cb_mouth, 3);
        sViewsWithIds.put(R.id.cb_eye, 4);
        sViewsWithIds.put(R.id.cb_suiji, 5);
        sViewsWithIds.put(R.id.cb_shunxu, 6);
        sViewsWithIds.put(R.id.btn_confirm, 7);
    }
    public static ActivityActionSettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker string is accepted; any other tag,
        // including null, raises a RuntimeException that names it.
        if (!"layout/activity_action_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityActionSettingBinding(bindingComponent, view);
    }

}
