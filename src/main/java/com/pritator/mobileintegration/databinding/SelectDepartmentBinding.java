/*
 * Binds the department selection layout, which nests the hospital info layout as its own binding
 * in slot 1 beside two list views. Setting the hospital bean marks bit 2 and schedules a rebind.
 * executeBindings then hands the bean to the nested binding when bit 2 or bit 8 is set, and runs
 * that binding's pending work in the same pass. Pending state spans both bindings:
 * hasPendingBindings asks both, and invalidateAll invalidates both.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.GetHospitalDetailBean;

public class SelectDepartmentBinding extends ViewDataBinding {

    /**
     * Sized to the four binding slots; the static block registers the included layout at slot 1.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    // views
    public final HospitalInfoBinding layoutHospitalInfo;
    public final ListView lvSectionChild;
    public final ListView lvSectionParent;
    private final LinearLayout rootLayout;
    // variables
    private GetHospitalDetailBean hospital;
    // runtime
    private long mDirtyFlags = -1L;
    private OnClickListener clickHandler;

    static {
        // Under root slot 0, the include named layout_hospital_info fills binding slot 1 and is
        // inflated from R.layout.layout_hospital_info, so mapBindings returns a
        // HospitalInfoBinding there rather than a plain view.
        sIncludes.setIncludes(0, new String[]{"layout_hospital_info"}, new int[]{1}, new int[]{R.layout.layout_hospital_info});
        sViewsWithIds = new SparseIntArray();
        // The list views use slots 2 and 3, after the include in slot 1; the id lv_section_parant
        // fills slot 2, exposed as lvSectionParent.
        sViewsWithIds.put(R.id.lv_section_parant, 2);
        sViewsWithIds.put(R.id.lv_section_child, 3);
    }

    public SelectDepartmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutHospitalInfo = (HospitalInfoBinding) bindings[1];
        // Registers the nested binding as contained in this one, so the library treats it as part
        // of this layout's binding hierarchy.
        setContainedBinding(this.layoutHospitalInfo);
        this.lvSectionChild = (ListView) bindings[3];
        this.lvSectionParent = (ListView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static SelectDepartmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_select_department_0".equals(view.getTag()))
            return new SelectDepartmentBinding(bindingComponent, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setClickHandler(OnClickListener clickHandler) {
        // Stores the listener without touching mDirtyFlags or requesting a rebind.
        this.clickHandler = clickHandler;
    }

    public void setHospital(GetHospitalDetailBean hospital) {
        this.hospital = hospital;
        synchronized (this) {
            // Bit 2 marks the hospital as changed; notifyPropertyChanged uses id 3, the same id
            // setVariable routes to this setter.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 6 goes to the click handler and id 3 to the hospital bean; any other id returns
        // false.
        switch (variableId) {
            case 6:
                setClickHandler((OnClickListener) variable);
                break;
            case 3:
                setHospital((GetHospitalDetailBean) variable);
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        GetHospitalDetailBean hospital = this.hospital;

        // 0xa covers bit 2 (setHospital) and bit 8 (invalidateAll), so the first pass after
        // construction, when flags equal 8, forwards the current bean, even a null one, to the
        // nested binding.
        if ((dirtyFlags & 0xaL) != 0) {
            this.layoutHospitalInfo.setHospital(hospital);
        }
        // Runs the nested binding's own pass now, so its views reflect the bean just handed over
        // in this same pass.
        executeBindingsOn(this.layoutHospitalInfo);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as well, so the result is true when either
        // binding is dirty.
        if (layoutHospitalInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is this binding's full-refresh flag; the nested binding is invalidated too so
            // that neither shows stale values after the next pass.
            mDirtyFlags = 8;
        }
        layoutHospitalInfo.invalidateAll();
        requestRebind();
    }
}
