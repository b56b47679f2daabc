/*
 * Shows the work-experience entries passed in under "workExB" and keeps that list in step with
 * what WorkAddActivity reports back. The add button opens WorkAddActivity with the resume id, and
 * tapping a row opens it with that entry and its index. onActivityResult then inserts, removes or
 * replaces the row according to the result code and refreshes the adapter.
 */
package com.pritator.mobileintegration.activity.jobfair;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.bean.WorkExpBean;
import com.pritator.mobileintegration.databinding.WorkExperienceBinding;

import java.util.ArrayList;
import java.util.List;

public class WorkExperienceActivity extends BaseActivity {

    private WorkExperienceBinding binding;
    private GenericAdapter adapter;
    private List<WorkExpBean> workExps;
    private String resumeId;

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("工作经历");
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_work_experience);
        workExps = (List<WorkExpBean>) getIntent().getSerializableExtra("workExB");
        // A missing extra gives an empty list, so added entries can still be inserted.
        if (workExps == null) {
            workExps = new ArrayList<>();
        }
        resumeId = getIntent().getStringExtra("id");
        adapter = new GenericAdapter<WorkExpBean>(context, workExps, R.layout.item_work_experiencelayout, 1) {
            @Override
            protected void onItemBound(View view, int position) {

                TextView textView = (TextView) view.findViewById(R.id.tv_time);
                // A row's time text is the begin and end values joined by a hyphen, e.g.
                // "2018-05-2020-07".
                textView.setText(workExps.get(position).beginTime + "-" + workExps.get(position).endTime);
            }
        };
        binding.lvEducation.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        binding.llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WorkExperienceActivity.this, WorkAddActivity.class);
                intent.putExtra("id", resumeId);
                // Only the resume id is sent, so WorkAddActivity opens in add mode.
                startActivityForResult(intent, 1);
            }
        });

        binding.lvEducation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(WorkExperienceActivity.this, WorkAddActivity.class);
                intent.putExtra("workBean", workExps.get(position));
                intent.putExtra("position", position);
                // No resume id is sent here; the edit screen takes it from the entry itself.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (1 == requestCode) {
            // Code 2: the new entry from the "workbean" extra goes to the front of the list.
            if (2 == resultCode) {
                WorkExpBean workExpBean = (WorkExpBean) data.getSerializableExtra("workbean");
                workExps.add(0, workExpBean);
                adapter.notifyDataSetChanged();
            }
            // Code 1: the entry at the returned index is removed.
            if (1 == resultCode) {
                int position = data.getIntExtra("position", -1);
                workExps.remove(position);
                adapter.notifyDataSetChanged();
            }
            // Code 3: removing first and then inserting at the same index puts the edited entry
            // where the old one was, keeping the order.
            if (3 == resultCode) {
                WorkExpBean workExpBean = (WorkExpBean) data.getSerializableExtra("workbean");
                int position = data.getIntExtra("position", -1);
                workExps.remove(position);
                workExps.add(position, workExpBean);
                adapter.notifyDataSetChanged();
            }
            // Any return from request 1 sets this screen's own result to 2, whichever code came
            // back.
            setResult(2);
        }
    }
}
