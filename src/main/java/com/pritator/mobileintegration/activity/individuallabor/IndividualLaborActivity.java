/*
 * Entry screen titled "个人用工" that routes three rows to other screens. Two rows open
 * RecruitmentListActivity and differ only in the queryType extra, "1" or "0"; the third opens
 * RecordActivity. The binding created in initView is used by initListener, so initView must run
 * first.
 */
package com.pritator.mobileintegration.activity.individuallabor;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.databinding.ActivityIndividualLaborBinding;

public class IndividualLaborActivity extends BaseActivity {
    private ActivityIndividualLaborBinding binding;

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("个人用工");
    }

    @Override
    public void initView() {
        BaseApplication.addActivity(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_individual_labor);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // A single listener bound through data binding serves all rows and dispatches on the
        // clicked view's id.
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The nearby-work row asks the list screen for queryType "1".
                    case R.id.rl_nearby_work:
                        Intent intent1 = new Intent(IndividualLaborActivity.this, RecruitmentListActivity.class);
                        intent1.putExtra("queryType", "1");
                        startActivity(intent1);
                        break;
                    // The hire-worker row opens the same list screen with queryType "0".
                    case R.id.rl_hire_worker:
                        Intent intent = new Intent(IndividualLaborActivity.this, RecruitmentListActivity.class);
                        intent.putExtra("queryType", "0");
                        startActivity(intent);
                        break;
                    case R.id.rl_hire_worker_record:
                        startNewActivity(RecordActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
