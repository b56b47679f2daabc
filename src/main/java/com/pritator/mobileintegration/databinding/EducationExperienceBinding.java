/*
 * Maps the root, an add-row layout and a list view of the education screen into fields; its rebind
 * pass binds no data and only clears the refresh bit that invalidateAll sets.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pritator.mobileintegration.R;

/**
 * Binding for the education list screen. It declares no variables, so the only dirty bit comes
 * from invalidateAll.
 */
public class EducationExperienceBinding extends ViewDataBinding {

    private static final IncludedLayouts INCLUDES = null;

    /**
     * R.id.ll_add and R.id.lv_education are found by id at slots 1 and 2; slot 0 is the tagged
     * root.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public final LinearLayout llAdd;

    public final ListView lvEducation;

    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;

    static {
        VIEW_IDS.put(R.id.ll_add, 1);
        VIEW_IDS.put(R.id.lv_education, 2);
    }

    public EducationExperienceBinding(DataBindingComponent bindingComponent,
                                      View root) {
        super(bindingComponent, root, 0);
        // Three slots. Only the root carries a binding tag, so it is the only view whose tag is
        // cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 3,
                INCLUDES, VIEW_IDS);
        this.llAdd = (LinearLayout) bindings[1];
        this.lvEducation = (ListView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the bit at once, so hasPendingBindings stays true until the first pass runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static EducationExperienceBinding bind(View view,
                                                  DataBindingComponent bindingComponent) {
        // A view whose tag is not "layout/activity_education_experience_0", a null tag included,
        // makes this throw RuntimeException.
        if (!"layout/activity_education_experience_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EducationExperienceBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment; with a single bit in use, this equals an OR.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot is not used. Resetting the field to 0 is what makes hasPendingBindings() report nothing
        // pending.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected with false and the value is ignored.
        return false;
    }
}
