/*
 * Shows the success screen at the end of a card application. It registers with BaseApplication,
 * clears the shared ApplyCardParam, releases the cached photo bitmap when destroyed, and hands the
 * back-home action to finishActivities.
 */
package com.pritator.mobileintegration.activity.apply;

import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;

public class ApplySuccessActivity extends BaseActivity {
    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.apply_success);

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_apply_success);

    }

    @Override
    public void initData() {
        BaseApplication.addActivity(this);
        BaseApplication app = (BaseApplication) getApplication();
        // Clearing the parameter stops a later application from reusing this applicant's data.
        app.setApplyCardParam(null);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        BaseApplication app = (BaseApplication) getApplication();
        // Releases the scaled photo that ApplyPhotoActivity put on the application after capture.
        app.recycleCachedBitmap();
        super.onDestroy();
    }

    /**
     * Takes a View so it can serve as a click handler; it calls the same finishActivities used by
     * the failure screen.
     */
    public void successBackHome(View view) {
        BaseApplication.finishActivities();
    }
}
