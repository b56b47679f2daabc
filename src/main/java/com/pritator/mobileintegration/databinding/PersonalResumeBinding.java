/*
 * Binds a layout whose content area embeds two included layouts, each with its own binding object,
 * and forwards this binding's variables into them. Each setter stores a value, raises a bit (0x4
 * for exceptJob, 0x8 for the listener, 0x10 for basicMsg), notifies observers and requests a
 * rebind. invalidateAll() sets the full-rebind bit 0x20 and also invalidates both included
 * bindings. executeBindings() takes the flags and pushes the listener to the first included
 * binding and to eight text views, basicMsg to the first included binding and exceptJob to the
 * second, then runs both included bindings' own passes. For this reason, hasPendingBindings() asks
 * the included bindings as well as its own flags.
 */
package com.pritator.mobileintegration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.BasicMsgBean;
import com.pritator.mobileintegration.bean.ExceptJobBean;

public class PersonalResumeBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot count of 32 matches the array that mapBindings() builds. The included layouts
        // hang under slot 1 (the content layout) and take slots 10 and 11, which the constructor
        // casts to the two included binding types.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(1,
                new String[]{"layout_resume_basicinfo", "layout_resume_exp"},
                new int[]{10, 11},
                new int[]{R.layout.layout_resume_basicinfo, R.layout.layout_resume_exp});
        // Slots 12 to 31 are found by id. Slots 0 to 9 are the root, the content layout and eight
        // text views that carry bindings, so those views get setTag(null) below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sl, 12);
        sViewsWithIds.put(R.id.basic_tip1, 13);
        sViewsWithIds.put(R.id.basic_tip2, 14);
        sViewsWithIds.put(R.id.lv_edu, 15);
        sViewsWithIds.put(R.id.tv_edu_tip1, 16);
        sViewsWithIds.put(R.id.tv_edu_tip2, 17);
        sViewsWithIds.put(R.id.exp_tip1, 18);
        sViewsWithIds.put(R.id.exp_tip2, 19);
        sViewsWithIds.put(R.id.lv_work, 20);
        sViewsWithIds.put(R.id.tv_education_tip1, 21);
        sViewsWithIds.put(R.id.tv_education_tip2, 22);
        sViewsWithIds.put(R.id.lv_pro, 23);
        sViewsWithIds.put(R.id.tv_pro_tip1, 24);
        sViewsWithIds.put(R.id.tv_pro_tip2, 25);
        sViewsWithIds.put(R.id.self_tip, 26);
        sViewsWithIds.put(R.id.summary, 27);
        sViewsWithIds.put(R.id.skill, 28);
        sViewsWithIds.put(R.id.tv_skill, 29);
        sViewsWithIds.put(R.id.price, 30);
        sViewsWithIds.put(R.id.tv_price, 31);
    }

    // views
    public final TextView basicTip1;
    public final TextView basicTip2;
    public final TextView expTip1;
    public final TextView expTip2;
    public final ResumeBasicInfoBinding basicInfo;
    public final ResumeExpBinding expInfo;
    public final RecyclerView eduList;
    public final RecyclerView proList;
    public final RecyclerView workList;
    public final TextView price;
    public final TextView selfTip;
    public final TextView skill;
    public final ScrollView scrollView;
    public final TextView summary;
    public final TextView tvSectionTitle;
    public final TextView tvSectionTitleTwo;
    public final TextView tvEduTip1;
    public final TextView tvEduTip2;
    public final TextView tvSectionNote;
    public final TextView tvEducationTip1;
    public final TextView tvEducationTip2;
    public final TextView tvSectionNoteTwo;
    public final TextView tvPrice;
    public final TextView tvProTip1;
    public final TextView tvProTip2;
    public final TextView tvSelfHeader;
    public final TextView tvSummaryHeader;
    public final TextView tvSkill;
    public final TextView tvPriceLabel;
    public final TextView tvSkillLabel;
    private final LinearLayout rootLayout;
    private final LinearLayout contentLayout;
    // variables
    private View.OnClickListener clickListener;
    private BasicMsgBean basicMsg;
    private ExceptJobBean exceptJob;

    public PersonalResumeBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument is the count of local observable fields that the base class tracks
        // for this binding.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.basicTip1 = (TextView) bindings[13];
        this.basicTip2 = (TextView) bindings[14];
        this.expTip1 = (TextView) bindings[18];
        this.expTip2 = (TextView) bindings[19];
        this.basicInfo = (ResumeBasicInfoBinding) bindings[10];
        // Registering the included binding routes its rebind requests to this binding. Both
        // included fields must be set before invalidateAll() at the end of the constructor,
        // because that call invokes invalidateAll() on each of them.
        setContainedBinding(this.basicInfo);
        this.expInfo = (ResumeExpBinding) bindings[11];
        setContainedBinding(this.expInfo);
        this.eduList = (RecyclerView) bindings[15];
        this.proList = (RecyclerView) bindings[23];
        this.workList = (RecyclerView) bindings[20];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.price = (TextView) bindings[30];
        this.selfTip = (TextView) bindings[26];
        this.skill = (TextView) bindings[28];
        this.scrollView = (ScrollView) bindings[12];
        this.summary = (TextView) bindings[27];
        this.tvSectionTitle = (TextView) bindings[9];
        this.tvSectionTitle.setTag(null);
        this.tvSectionTitleTwo = (TextView) bindings[2];
        this.tvSectionTitleTwo.setTag(null);
        this.tvEduTip1 = (TextView) bindings[16];
        this.tvEduTip2 = (TextView) bindings[17];
        this.tvSectionNote = (TextView) bindings[3];
        this.tvSectionNote.setTag(null);
        this.tvEducationTip1 = (TextView) bindings[21];
        this.tvEducationTip2 = (TextView) bindings[22];
        this.tvSectionNoteTwo = (TextView) bindings[4];
        this.tvSectionNoteTwo.setTag(null);
        this.tvPrice = (TextView) bindings[31];
        this.tvProTip1 = (TextView) bindings[24];
        this.tvProTip2 = (TextView) bindings[25];
        this.tvSelfHeader = (TextView) bindings[6];
        this.tvSelfHeader.setTag(null);
        this.tvSummaryHeader = (TextView) bindings[7];
        this.tvSummaryHeader.setTag(null);
        this.tvSkill = (TextView) bindings[29];
        this.tvPriceLabel = (TextView) bindings[8];
        this.tvPriceLabel.setTag(null);
        this.tvSkillLabel = (TextView) bindings[5];
        this.tvSkillLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static PersonalResumeBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // A null tag or a mismatched tag throws the RuntimeException before any cast is attempted.
        if (!"layout/activity_personal_resume_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new PersonalResumeBinding(bindingComponent, view);
    }
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // The property ids here are 6, 1 and 3 for the listener, basicMsg and exceptJob, the same
        // ids that setVariable() routes to each setter.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setBasicMsg(BasicMsgBean basicMsg) {
        this.basicMsg = basicMsg;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setExceptJob(ExceptJobBean exceptJob) {
        this.exceptJob = exceptJob;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 6, 1 and 3 reach the three setters. Any other id returns false, and a value of the
        // wrong type throws ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case 6:
                setClickListener((View.OnClickListener) variable);
                break;
            case 1:
                setBasicMsg((BasicMsgBean) variable);
                break;
            case 3:
                setExceptJob((ExceptJobBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * All bits start set, so hasPendingBindings() is true before the first pass.
     */
    private long mDirtyFlags = -1L;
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
        // All three variables are read once, after the flags have been taken. A setter that runs
        // during the pass leaves a new bit for the next pass.
        ExceptJobBean exceptJob = this.exceptJob;
        android.view.View.OnClickListener clickListener = this.clickListener;
        BasicMsgBean basicMsg = this.basicMsg;
        // 0x28 is the listener bit 0x8 or the full-rebind bit 0x20. For example, after
        // setClickListener() alone, 0x8 & 0x28 = 0x8, while 0x8 & 0x30 and 0x8 & 0x24 are both 0,
        // so only the listener is pushed.
        if ((dirtyFlags & 0x28L) != 0) {
            this.basicInfo.setClickListener(clickListener);
            this.tvSectionTitle.setOnClickListener(clickListener);
            this.tvSectionNote.setOnClickListener(clickListener);
            this.tvSectionTitleTwo.setOnClickListener(clickListener);
            this.tvSectionNoteTwo.setOnClickListener(clickListener);
            this.tvSelfHeader.setOnClickListener(clickListener);
            this.tvSummaryHeader.setOnClickListener(clickListener);
            this.tvPriceLabel.setOnClickListener(clickListener);
            this.tvSkillLabel.setOnClickListener(clickListener);
        }
        // 0x30 is the basicMsg bit 0x10 or the full-rebind bit. The bean goes to the included
        // binding, which writes its own views in its own pass.
        if ((dirtyFlags & 0x30L) != 0) {
            this.basicInfo.setBasicMsg(basicMsg);
        }
        // 0x24 is the exceptJob bit 0x4 or the full-rebind bit 0x20.
        if ((dirtyFlags & 0x24L) != 0) {
            this.expInfo.setExceptJob(exceptJob);
        }
        // run the bindings of the included layouts
        executeBindingsOn(basicInfo);
        // Both included passes run even when none of this binding's bits were set, so each
        // included binding applies whatever it has pending, including the values just handed to it
        // above.
        executeBindingsOn(expInfo);
    }
      @Override
      public boolean hasPendingBindings() {
          synchronized (this) {
              if (mDirtyFlags != 0) {
                  return true;
              }
          }
          // Values passed to the included bindings are pending there, not here, so an empty local
          // flag set is not enough to answer false.
          if (basicInfo.hasPendingBindings()) {
              return true;
          }
          if (expInfo.hasPendingBindings()) {
              return true;
          }
          return false;
      }

      public void invalidateAll() {
          synchronized (this) {
              // 0x20 is the full-rebind bit and passes all three masks in executeBindings().
              mDirtyFlags = 0x20L;
          }
          // The included bindings are invalidated as well, so the first pass refreshes their views
          // in addition to the values passed to them.
          basicInfo.invalidateAll();
          expInfo.invalidateAll();
          requestRebind();
      }
}
