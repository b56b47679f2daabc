/*
 * Shows a salary filter popup of checkbox rows built from two parallel string arrays, names and
 * codes, matched by position. Row listeners keep selectedCodes and selectedNames in step with the
 * checked rows, and they treat row 0 as exclusive of all the others. The data-bound click listener
 * either clears the lists and rebuilds the adapter, or hands copies of both lists to the
 * OnFilterConfirmListener and closes. The constructor must inflate binding before setupSalaryList,
 * setupContent and setupListeners, since each reads it.
 */
package com.pritator.mobileintegration.widget;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.databinding.PopSelectSalaryBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterPopupWindow extends PopupWindow {

    private Context context;
    /**
     * Codes of checked rows in check order, kept parallel to selectedNames by the paired add and
     * remove calls in the row listener.
     */
    private List<String> selectedCodes = new ArrayList<String>();
    private List<String> selectedNames = new ArrayList<String>();
    /**
     * Row labels; replaced each time setupSalaryList runs.
     */
    private List<String> salaryNames = new ArrayList<>();
    private PopSelectSalaryBinding binding;
    private GenericAdapter salaryAdapter;
    private OnFilterConfirmListener confirmListener;

    public FilterPopupWindow(Activity activity, int resource, OnFilterConfirmListener listener) {
        super(activity);
        context = activity;
        confirmListener = listener;

        // Binding must exist before the setup calls below, all of which read it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), resource, null, false);
        setupSalaryList();
        setupContent();
        setupListeners();
    }

    /**
     * Builds a new salary adapter from resources; reset calls it again to discard the old rows'
     * state. The names and codes arrays must have equal length and aligned order, because position
     * indexes both.
     */
    @SuppressWarnings("unchecked")
    private void setupSalaryList() {
        salaryNames = Arrays.asList(context.getResources().getStringArray(R.array.job_fair_select_salary));
        final List<String> codes = Arrays.asList(context.getResources().getStringArray(R.array.job_fair_select_salary_code));
        salaryAdapter = new GenericAdapter<String>(context, salaryNames, R.layout.layout_salary_item,
                3) {
            // Runs for each bound row and attaches a fresh check listener that captures this row's
            // position.
            @Override
            protected void onItemBound(View convertView, final int position) {
                final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.tv_select_content);

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Row 0 excludes the rest: checking it unchecks every other attached row,
                        // and checking any other row unchecks row 0. Those setChecked(false) calls
                        // fire the other rows' listeners, which remove their entries before this
                        // add runs, so after checking row 0 the lists hold only row 0's code and
                        // name.
                        if (isChecked) {
                            if (position == 0) {
                                // Walks the rows currently attached as children of the list view,
                                // starting from child 1.
                                for (int i = 1; i < binding.salaryListView.getChildCount(); i++) {
                                    View view = binding.salaryListView.getChildAt(i);
                                    CheckBox cbSalaryType = (CheckBox) view.findViewById(R.id.tv_select_content);
                                    if (cbSalaryType.isChecked()) {
                                        cbSalaryType.setChecked(false);
                                    }
                                }
                            } else {
                                View view = binding.salaryListView.getChildAt(0);
                                CheckBox cbNoLimit = (CheckBox) view.findViewById(R.id.tv_select_content);
                                if (cbNoLimit.isChecked()) {
                                    cbNoLimit.setChecked(false);
                                }
                            }
                            // Adds the code by position and the name from the checkbox text, then
                            // shows the tick drawable on the right; setBounds is needed because
                            // setCompoundDrawables uses the drawable's bounds exactly as given.
                            selectedCodes.add(codes.get(position));
                            selectedNames.add(checkBox.getText().toString());
                            Drawable drawable= context.getResources().getDrawable(R.drawable.ic_select_salary);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            checkBox.setCompoundDrawables(null,null,drawable,null);
                        } else {
                            // Removes by value, taking out the first equal entry in each list, and
                            // clears the right-hand drawable.
                            selectedNames.remove(checkBox.getText().toString());
                            selectedCodes.remove(codes.get(position));
                            checkBox.setCompoundDrawables(null,null,null,null);
                        }
                    }
                });
            }
        };
        binding.salaryListView.setAdapter(salaryAdapter);
    }

    private void setupListeners() {
        // One listener routed through the binding serves both buttons, which are told apart by
        // view id.
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_reset:
                        // Both lists are cleared before the adapter is rebuilt, so rows bound
                        // afterwards start from an empty selection.
                        selectedCodes.clear();
                        selectedNames.clear();
                        setupSalaryList();
                        break;
                    case R.id.btn_comfir:
                        if (confirmListener != null){
                            // Copies are passed, so a later reset or change does not alter what
                            // the caller holds.
                            confirmListener.onFilter(new ArrayList<String>(selectedCodes),
                                    new ArrayList<String>(selectedNames));
                        }
                        // Closes after notifying, and closes even when no listener is set.
                        dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Not focusable but outside-touchable with a background drawable, so a touch outside the
     * window dismisses it and the window does not take key focus.
     */
    private void setupContent() {
        setContentView(binding.getRoot());
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(33000000));
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and later the height is set to screen height minus the anchor's visible
        // bottom, for example 1920 − 400 = 1520, so the popup fills the space below the anchor;
        // earlier versions keep the MATCH_PARENT height from setupContent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Same height rule as the one-argument overload; the offsets are passed on unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Called on confirm with the selected codes first and the names second, both in check order
     * and empty when nothing is checked.
     */
    public interface OnFilterConfirmListener {
        void onFilter(List<String> salaryTypes,List<String> salaries);
    }

}
