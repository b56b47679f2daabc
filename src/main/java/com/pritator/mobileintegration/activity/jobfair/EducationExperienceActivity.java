/*
 * Lists a résumé's education entries and opens EduAddActivity to add, edit or delete one. The list
 * arrives in the "education" extra and is the same list object the adapter shows. Because of that,
 * onActivityResult edits the list in place and then calls notifyDataSetChanged. Adds and edits
 * both use request code 1, and the result code from EduAddActivity decides the change: 2 for an
 * add, 1 for a delete, 3 for an update.
 */
package com.pritator.mobileintegration.activity.jobfair;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.bean.EduExpBean;
import com.pritator.mobileintegration.databinding.EducationExperienceBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 教育经历
 */
public class EducationExperienceActivity extends BaseActivity {


    private EducationExperienceBinding binding;

    private List<EduExpBean> educationList;
    private GenericAdapter educationAdapter;

    private String resumeId;

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("教育经历");
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_education_experience);

        // A missing extra gives an empty list, so the adapter and later add results still work.
        educationList = (List<EduExpBean>) getIntent().getSerializableExtra("education");
        if (educationList == null) {
            educationList = new ArrayList<>();
        }
        resumeId = getIntent().getStringExtra("id");

        educationAdapter = new GenericAdapter<EduExpBean>(context, educationList
                , R.layout.item_education_experience_layout, 1) {
            // Shows the school name followed by a coloured level label for codes 1 to 6. For any
            // other code this method sets no text on tv_name.
            @Override
            protected void onItemBound(View view, int position) {
                TextView textView = (TextView) view.findViewById(R.id.tv_name);
                String  edu = educationList.get(position).education;
                String name = educationList.get(position).name;
                if ("1".equals(edu)) {
                    textView.setText(Html.fromHtml(name+"<font color='#23ade5'> ( 初中及以下 ) </font>"));
                }else if ("2".equals(edu)){
                    textView.setText(Html.fromHtml(name+"<font color='#23ade5'> ( 高中/中专 ) </font>"));
                }else if ("3".equals(edu)){
                    textView.setText(Html.fromHtml(name+"<font color='#23ade5'> ( 大专 ) </font>"));
                }else if ("4".equals(edu)){
                    textView.setText(Html.fromHtml(name+"<font color='#23ade5'> ( 本科 ) </font>"));
                }else if ("5".equals(edu)){
                    textView.setText(Html.fromHtml(name+"<font color='#23ade5'> ( 硕士 ) </font>"));
                }else if ("6".equals(edu)){
                    textView.setText(Html.fromHtml(name+"<font color='#23ade5'> ( 博士 ) </font>"));
                }
            }
        };
        binding.lvEducation.setAdapter(educationAdapter);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        binding.llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding passes the résumé id, which EduAddActivity needs to create the entry.
                Intent intent = new Intent(EducationExperienceActivity.this, EduAddActivity.class);
                intent.putExtra("id", resumeId);
                startActivityForResult(intent, 1);
            }
        });

        binding.lvEducation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Editing passes the entry and its index but no résumé id. EduAddActivity echoes
                // the index back to identify the row.
                Intent intent = new Intent(EducationExperienceActivity.this, EduAddActivity.class);
                intent.putExtra("education", educationList.get(position));
                intent.putExtra("position", position);
                startActivityForResult(intent, 1);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled return carries a result code that matches none of the branches, so data is
        // not read.
        if (1 == requestCode) {
            if (2 == resultCode) {
                EduExpBean expBean = (EduExpBean) data.getSerializableExtra("education");
                // New entries go to the top of the list.
                educationList.add(0, expBean);
                educationAdapter.notifyDataSetChanged();
            }

            if (1 == resultCode) {
                int pos = data.getIntExtra("position", -1);
                educationList.remove(pos);
                educationAdapter.notifyDataSetChanged();
            }

            if (3 == resultCode) {
                EduExpBean expBean = (EduExpBean) data.getSerializableExtra("education");
                int pos = data.getIntExtra("position", -1);
                // Removing and then adding at the same index replaces the edited entry in place.
                educationList.remove(pos);
                educationList.add(pos, expBean);
                educationAdapter.notifyDataSetChanged();
            }
        }
        // Runs on every return from EduAddActivity, including cancels, and sets this screen's own
        // result to code 3.
        setResult(3);
    }
}
