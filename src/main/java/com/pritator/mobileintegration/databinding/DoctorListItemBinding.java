/*
 * Binds one doctor list row: the title and name strings of a doctor bean are copied into two text
 * views, while the round icon is only looked up and not bound. Callers pass the bean through
 * setDoctorBean or setVariable, which set a dirty bit and request a rebind. executeBindings later
 * reads and clears the flags under the object lock and writes both texts only when the bean bit or
 * the full-refresh bit is set.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetDoctorListBean;
import com.pritator.mobileintegration.widget.RoundImageView;

public class DoctorListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a layout resource id to its slot in the bindings array; only the icon (slot 3) is found
     * by id, and the root, name and title are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    public final RoundImageView doctorIcon;
    public final TextView doctorTitleText;
    public final TextView doctorNameText;
    private GetDoctorListBean doctorBean;
    private final RelativeLayout rootLayout;
    /**
     * Bit 1 means a new bean and bit 2 means a full refresh; the starting all-ones value is
     * replaced by 2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public DoctorListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills four slots, 0 root, 1 name, 2 title and 3 icon, and each cast below must match the
        // view type at its slot.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.doctorIcon = (RoundImageView)bindings[3];
        this.doctorTitleText = (TextView)bindings[2];
        // Views located through their binding tag have that tag cleared once they are held in a
        // field.
        this.doctorTitleText.setTag(null);
        this.doctorNameText = (TextView)bindings[1];
        this.doctorNameText.setTag(null);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static DoctorListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag names this layout; any other tag, null included, throws,
        // and the tag is printed in the message.
        if("layout/layout_doctorlist_item_0".equals(view.getTag())) {
            return new DoctorListItemBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
    }

    public void setDoctorBean(GetDoctorListBean doctorBean) {
        this.doctorBean = doctorBean;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        // Property id 3 is the same id that setVariable routes to this setter.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 3:
                this.setDoctorBean((GetDoctorListBean)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and resetting the flags in one locked step means a setter that runs after
            // the snapshot keeps its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        GetDoctorListBean doctorBean = this.doctorBean;
        String doctorTitleTextDoctorBeanDoctorTitle = null;
        String doctorNameTextDoctorBeanDoctorName = null;
        // Example: the constructor leaves flags at 2 and setDoctorBean makes them 2|1 = 3, so 3 &
        // 3 is non-zero and both fields are read; with a null bean both strings stay null and the
        // two texts are emptied.
        if((dirtyFlags & 3L) != 0L && doctorBean != null) {
            doctorTitleTextDoctorBeanDoctorTitle = doctorBean.doctorTitle;
            doctorNameTextDoctorBeanDoctorName = doctorBean.doctorName;
        }

        if((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.doctorTitleText, doctorTitleTextDoctorBeanDoctorTitle);
            TextViewBindingAdapter.setText(this.doctorNameText, doctorNameTextDoctorBeanDoctorName);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR, because bit 2 alone already satisfies the mask 3 used in
            // executeBindings.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.doctor_icon, 3);
    }
}
