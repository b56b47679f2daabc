/*
 * Shows a full-screen popup of four check-box grids, keeps the chosen entries as lists of code
 * strings, and hands them to a listener on confirm. Each grid gets an anonymous PositionAdapter
 * that takes its label from one string array and, when a box changes, adds or removes the entry at
 * the same index of a parallel code array. The constructor inflates the binding before the window,
 * the adapters and the click handler are set up, because all three read it. Reset empties the
 * lists and rebuilds the adapters. Confirm passes the lists to the listener and dismisses.
 */
package com.pritator.mobileintegration.widget;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.pritator.base.util.Logger;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.PositionAdapter;
import com.pritator.mobileintegration.databinding.PopSelectMoreBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JobFilterPopup extends PopupWindow {

    private PopSelectMoreBinding binding;
    private PositionAdapter professionAdapter;
    private PositionAdapter educationAdapter;
    private PositionAdapter experienceAdapter;
    private PositionAdapter natureAdapter;

    private Context context;

    /**
     * These lists hold the code strings of checked items in the order they were checked, one list
     * per grid. They are the only filter state and are kept when the adapters are rebuilt.
     */
    private List<String> selectedProfessions = new ArrayList<>();
    private List<String> selectedExperiences = new ArrayList<>();
    private List<String> selectedEducations = new ArrayList<>();
    private List<String> selectedNatures = new ArrayList<>();
    private OnFilterConfirmListener listener;

    /**
     * Called only from the confirm button, and only when a listener was given.
     */
    public interface OnFilterConfirmListener {
        void onConfirm(List<String> professions, List<String> experiences, List<String> educations, List<String> nature);
    }

    /**
     * layoutId must inflate to a PopSelectMoreBinding that has gridView1 to gridView4 and the
     * click variable, because the inflated binding is stored as that type.
     */
    public JobFilterPopup(Activity context, int layoutId, OnFilterConfirmListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated with no parent and not attached; setupPopupWindow later makes its
        // root the popup's content.
        binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
        setupPopupWindow();
        setupAdapters();
        setupClickListeners();
    }


    private void setupClickListeners() {
        // 初始化按钮点击事件
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the reset and confirm ids are handled; any other view that uses this
                // listener does nothing.
                switch (view.getId()) {
                    case R.id.btn_reset:
                        // 重置所有选中状态
                        selectedProfessions.clear();
                        selectedEducations.clear();
                        selectedExperiences.clear();
                        selectedNatures.clear();
                        // The lists are emptied first, then new adapters are set on all four grids
                        // so every item is bound again from the arrays.
                        setupAdapters();
                        break;
                    case R.id.btn_comfir:
                        // 确认筛选
                        if (listener != null) {
                            // Copies are passed, so a later reset or change does not alter what
                            // the listener holds.
                            listener.onConfirm(new ArrayList<>(selectedProfessions), new ArrayList<>(selectedExperiences),
                                    new ArrayList<>(selectedEducations), new ArrayList<>(selectedNatures));
                        }
                        // Runs whether or not a listener exists, so confirm always closes the
                        // popup.
                        dismiss();
                        break;
                }
            }
        });
    }

    /**
     *  处理互斥逻辑
     */
    private void uncheckOthers(MyGridView gridView, List<String> items, int position) {
        // 首项变更时，排他其他
        if (position == 0) {
            for (int i = 1; i < items.size(); i++) {
                CheckBox cb = (CheckBox) gridView.getChildAt(i).findViewById(R.id.cb_train);
                if (cb.isChecked()) {
                    cb.setChecked(false);
                }
            }
        }
        // 其他项变更时，取消首项选择
        else {
            CheckBox cb0 = (CheckBox) gridView.getChildAt(0).findViewById(R.id.cb_train);
            if (cb0.isChecked()) {
                cb0.setChecked(false);
            }
        }
    }

    private void setupAdapters() {

        // Each label array pairs by index with its _code array, so the two must be the same
        // length; the label at position i selects the code at i.
        List<String> releaseTimes = Arrays.asList(context.getResources().getStringArray(R.array.job_release_time));
        List<String> releaseTimesCode = Arrays.asList(context.getResources().getStringArray(R.array.job_release_time_code));
        List<String> experiences = Arrays.asList(context.getResources().getStringArray(R.array.job_experience));
        List<String> experiencesCode = Arrays.asList(context.getResources().getStringArray(R.array.job_experience_code));
        List<String> educations = Arrays.asList(context.getResources().getStringArray(R.array.job_education));
        List<String> educationsCode = Arrays.asList(context.getResources().getStringArray(R.array.job_education_code));
        List<String> natures = Arrays.asList(context.getResources().getStringArray(R.array.job_nature));
        List<String> naturesCode = Arrays.asList(context.getResources().getStringArray(R.array.job_nature_code));

        // gridView1 allows one choice: checking any item unchecks every other item, so
        // selectedProfessions holds at most one code.
        professionAdapter = new PositionAdapter(context, releaseTimes) {
            @Override
            protected void bindView(View itemView, PositionHolder holder, final int position) {
                CheckBox checkBox = holder.checkBox;
                checkBox.setText(releaseTimes.get(position));
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                        if (b) {
                            if (position == 0) {
                            }
                            // The code is added before the loop; the loop's unchecks then fire the
                            // other boxes' listeners, which remove their codes.
                            selectedProfessions.add(releaseTimesCode.get(position));
                            /*** 互斥逻辑 */
                            for (int i = 0; i < releaseTimes.size(); i++) {
                                CheckBox cb = (CheckBox) binding.gridView1.getChildAt(i).findViewById(R.id.cb_train);
                                if (i != position && cb.isChecked()) {
                                    cb.setChecked(false);
                                }
                            }
                            Logger.debug("profession为：" + selectedProfessions.toString());
                        } else {
                            // remove by value drops the first equal code. This branch also runs
                            // when another item's check clears this box.
                            selectedProfessions.remove(releaseTimesCode.get(position));
                            Logger.debug("profession1为：" + selectedProfessions.toString());
                        }
                    }
                });
            }
        };

        // In gridView2, item 0 excludes all the others, while the remaining items may be combined
        // freely.
        educationAdapter = new PositionAdapter(context, educations) {
            @Override
            protected void bindView(View itemView, PositionHolder holder, final int position) {
                holder.checkBox.setText(educations.get(position));
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            selectedEducations.add(educationsCode.get(position));
                            uncheckOthers(binding.gridView2,educations,position);
                        } else {
                            selectedEducations.remove(educationsCode.get(position));
                        }
                    }
                });
            }
        };

        experienceAdapter = new PositionAdapter(context, experiences) {
            @Override
            protected void bindView(View itemView, PositionHolder holder, final int position) {
                holder.checkBox.setText(experiences.get(position));
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            selectedExperiences.add(experiencesCode.get(position));
                            // 首项与其它项互斥
                            uncheckOthers(binding.gridView3,experiences,position);
                        } else {
                            selectedExperiences.remove(experiencesCode.get(position));
                        }
                    }
                });
            }
        };

        // gridView4 has no exclusion, so any mix of natures may be checked.
        natureAdapter = new PositionAdapter(context, natures) {
            @Override
            protected void bindView(View itemView, PositionHolder holder, final int position) {
                holder.checkBox.setText(natures.get(position));
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            selectedNatures.add(naturesCode.get(position));
                        }else {
                            selectedNatures.remove(naturesCode.get(position));
                        }
                    }
                });
            }
        };
        
        // Each adapter refers to its own grid by name (gridView2 for educations, gridView3 for
        // experiences), so this pairing must match the grids used inside the adapters.
        binding.gridView1.setAdapter(professionAdapter);
        binding.gridView2.setAdapter(educationAdapter);
        binding.gridView3.setAdapter(experienceAdapter);
        binding.gridView4.setAdapter(natureAdapter);
    }

    /**
     * Width and height both fill the parent; on newer platforms showAsDropDown replaces the
     * height.
     */
    private void setupPopupWindow() {
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(33000000));
    }

    @Override
    public void showAsDropDown(View anchor) {
        // 高度设为锚点下方的剩余屏幕高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleRect = new Rect();
            anchor.getGlobalVisibleRect(visibleRect);
            // Example: with a display 1920 pixels high and the anchor's visible bottom at 400, the
            // height is 1520, so the popup fills the screen below the anchor. Below API 24 the
            // MATCH_PARENT height from setupPopupWindow is kept.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleRect.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    // 带偏移量的显示方法
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleRect = new Rect();
            anchor.getGlobalVisibleRect(visibleRect);
            // Uses the same height rule as the one-argument version; xoff and yoff are passed only
            // to the superclass call.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleRect.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
