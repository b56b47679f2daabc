/*
 * Binds a project-entry form to a ProExpBean and one click listener. setProject raises bit 2,
 * setClickListener raises bit 1, and invalidateAll resets the flags to bit 4; each setter then
 * asks for a pass. executeBindings copies the bean's five string fields into the text views when
 * bit 2 or 4 is set. When bit 1 or 4 is set, it puts the listener on btnSubmit and both time
 * views. Data flows only from the bean into the views: nothing here writes edited text back into
 * mProject.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.ProExpBean;
import com.pritator.mobileintegration.widget.ClearEditText;

public class ProjectAddBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnSubmit;
    public final ClearEditText ceName;
    public final ClearEditText cePosition;
    public final EditText etSummary;
    private View.OnClickListener mClickListener;
    private long mDirtyFlags = -1;
    private ProExpBean mProject;
    private final LinearLayout mRootView;
    public final TextView tvBeginTime;
    public final TextView tvEndTime;
    public final TextView tvLabel;
    public final TextView tvWords;

    static {
        // tvLabel (slot 7) and tvWords (slot 8) are found by id. Slots 1 to 6 come from binding
        // tags.
        sViewsWithIds.put(R.id.textView6, 7);
        sViewsWithIds.put(R.id.tv_words, 8);
    }

    public ProjectAddBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0, the six tag-found views at 1 to 6, and the two id-found views
        // at 7 and 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[6];
        this.btnSubmit.setTag(null);
        this.ceName = (ClearEditText) bindings[1];
        this.ceName.setTag(null);
        this.cePosition = (ClearEditText) bindings[2];
        this.cePosition.setTag(null);
        this.etSummary = (EditText) bindings[5];
        // Only the tag-found views have their tag cleared. tvLabel and tvWords keep theirs.
        this.etSummary.setTag(null);
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        this.tvLabel = (TextView) bindings[7];
        this.tvBeginTime = (TextView) bindings[3];
        this.tvBeginTime.setTag(null);
        this.tvEndTime = (TextView) bindings[4];
        this.tvEndTime.setTag(null);
        this.tvWords = (TextView) bindings[8];
        setRootTag(root);
        // Sets the flags to 4, which matches both masks in executeBindings, so the first pass
        // applies text and listeners together.
        invalidateAll();
    }

    public static ProjectAddBinding bind(View view, DataBindingComponent bindingComponent) {
        // An untagged view or one from a different layout reaches the exception.
        if ("layout/activity_project_add_0".equals(view.getTag())) {
            return new ProjectAddBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setProject(ProExpBean Project) {
        this.mProject = Project;
        synchronized (this) {
            // Bit 2 matches only mask 6, not mask 5. Example: a new project after the first pass
            // leaves the flags at 2, so 2 & 5 = 0 keeps the listeners and 2 & 6 = 2 rewrites the
            // five texts.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 1 carries the ProExpBean and id 6 the listener. A value of the wrong type fails
            // the cast before anything is stored.
            case 1:
                setProject((ProExpBean) variable);
                break;
            case 6:
                setClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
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
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        String stringProjectPosition = null;
        String stringProjectEndTime = null;
        String stringProjectName = null;
        String stringProjectBeginTime = null;
        String stringProjectProSummary = null;
        ProExpBean project = this.mProject;
        // The strings are read only when the texts will be rewritten. If project is null, they
        // stay null, and null is what the five views receive below.
        if ((dirtyFlags & 6) != 0 && project != null) {
            stringProjectPosition = project.position;
            stringProjectEndTime = project.endTime;
            stringProjectName = project.name;
            stringProjectBeginTime = project.beginTime;
            stringProjectProSummary = project.proSummary;
        }
        // Mask 5 is bit 1 (new listener) plus bit 4 (full rebind).
        if ((dirtyFlags & 5) != 0) {
            this.btnSubmit.setOnClickListener(clickListener);
            // The two time views get the same listener as the submit button, so one handler
            // receives all three clicks.
            this.tvBeginTime.setOnClickListener(clickListener);
            this.tvEndTime.setOnClickListener(clickListener);
        }
        // Mask 6 is bit 2 (new project) plus bit 4 (full rebind).
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.ceName, stringProjectName);
            TextViewBindingAdapter.setText(this.cePosition, stringProjectPosition);
            TextViewBindingAdapter.setText(this.etSummary, stringProjectProSummary);
            // The begin and end times are placed as plain strings, with no formatting applied
            // here.
            TextViewBindingAdapter.setText(this.tvBeginTime, stringProjectBeginTime);
            TextViewBindingAdapter.setText(this.tvEndTime, stringProjectEndTime);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean hasPending = this.mDirtyFlags != 0;
            return hasPending;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing into them, so any pending bits 1 and 2 are
            // dropped. Bit 4 covers both masks anyway.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }
}
