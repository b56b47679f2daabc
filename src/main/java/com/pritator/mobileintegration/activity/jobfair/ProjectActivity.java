/*
 * Shows a list of project-experience entries passed in as the "proBean" extra and hands add and
 * edit to ProjectAddActivity. Tapping add sends the parent "id"; tapping a row sends that entry
 * and its index. onActivityResult reads the result code for request 1 as add (2), replace (3) or
 * delete (1), changes projectList in place and notifies the adapter. It then reports result 6 to
 * its own caller.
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
import com.pritator.mobileintegration.bean.ProExpBean;
import com.pritator.mobileintegration.databinding.ProjectBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目经验
 */
public class ProjectActivity extends BaseActivity {

    private ProjectBinding binding;
    private List<ProExpBean> projectList;
    private GenericAdapter adapter;
    private String parentId;

    @Override
    public void handleEvent(EventMessage message) {

    }

    @Override
    public void initTitleBar(TitleBar bar) {
        bar.setTitle("项目经验");
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_project);
        // The cast is unchecked. The value is null when the extra is absent, which the next check
        // turns into an empty list.
        projectList = (List<ProExpBean>) getIntent().getSerializableExtra("proBean");

        if (projectList == null) {
            projectList = new ArrayList<>();
        }

        parentId = getIntent().getStringExtra("id");
        // The adapter holds this same list object, so the in-place edits in onActivityResult show
        // up after notifyDataSetChanged.
        adapter = new GenericAdapter<ProExpBean>(context, projectList, R.layout.item_project_layout, 1) {
            @Override
            protected void onItemBound(View convertView, int position) {
                TextView tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                tvTime.setText(projectList.get(position).beginTime + "-" + projectList.get(position).endTime);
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
                Intent intent = new Intent(ProjectActivity.this, ProjectAddActivity.class);
                // The add path sends only the parent id and no position, because a new entry has
                // no index yet.
                intent.putExtra("id", parentId);
                startActivityForResult(intent, 1);
            }
        });

        binding.lvEducation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(ProjectActivity.this, ProjectAddActivity.class);
                intent.putExtra("proBean", projectList.get(position));
                // The index travels to the edit screen and comes back in "position", where the
                // replace and delete branches use it.
                intent.putExtra("position", position);

                startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        if (1 == requestCode) {
            if (2 == resultCode) {
                ProExpBean workExpBean = (ProExpBean) data.getSerializableExtra("workbean");
                // New entries go to the top of the list.
                projectList.add(0, workExpBean);
                adapter.notifyDataSetChanged();
            }
            if (3 == resultCode) {
                ProExpBean workExpBean = (ProExpBean) data.getSerializableExtra("workbean");
                int position = data.getIntExtra("position", -1);

                // The replace keeps the order: [A, B, C] with position 1 becomes [A, C], then [A,
                // B', C].
                projectList.remove(position);
                projectList.add(position, workExpBean);
                adapter.notifyDataSetChanged();
            }
            if (1 == resultCode) {
                int position = data.getIntExtra("position", -1);
                // Delete uses the same returned index, e.g. position 0 on [A, B] leaves [B].
                projectList.remove(position);
                adapter.notifyDataSetChanged();
            }
            // Result 6 is set for every return from request 1, whatever its result code, so the
            // caller hears 6 whenever the add or edit screen closes.
            setResult(6);

        }
    }
}
