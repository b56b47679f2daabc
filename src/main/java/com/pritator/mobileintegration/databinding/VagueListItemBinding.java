/*
 * Binds a ServiceProblemModel to a single TextView, showing the model's content field as the row
 * text. setModel stores the model, sets dirty bit 0x1 and requests a rebind, and invalidateAll
 * sets bit 0x2. executeBindings() copies and clears the flags under the lock and then writes the
 * text if either bit was set.
 */
package com.pritator.mobileintegration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.pritator.mobileintegration.database.model.ServiceProblemModel;

public class VagueListItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView tvName;
    private long mDirtyFlags = -1;
    private ServiceProblemModel mModel;

    public VagueListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A single slot holds the root TextView, found by its binding tag because no views are
        // mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tvName = (TextView) bindings[0];
        this.tvName.setTag(null);
        setRootTag(root);
        // Schedules a first full pass so the text is written, as null, even before a model
        // arrives.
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
            // Only this id is accepted. Other ids return false, and a value that is not a
            // ServiceProblemModel throws ClassCastException.
            case 1 :
                setModel((ServiceProblemModel) variable);
                break;
            default :
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setModel(ServiceProblemModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // OR-ing preserves a pending invalidateAll bit.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under one lock lets a concurrent setModel raise new bits and its own
        // rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String modelContent = null;
        ServiceProblemModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, content stays null and the row shows no text.
                if (model != null) {
                    // read model.content
                    modelContent = model.content;
                }
        }

        // Because content is read only here, changing it on the same model object needs another
        // setModel or invalidateAll before it appears.
        if ((dirtyFlags & 0x3L) != 0) {
            // read model.content
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelContent);
        }
    }

    public static VagueListItemBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        // The root view must carry this exact layout tag, or a RuntimeException reports the tag
        // found.
        if (!"layout/item_vaguelist_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VagueListItemBinding(component, view);
    }

}
