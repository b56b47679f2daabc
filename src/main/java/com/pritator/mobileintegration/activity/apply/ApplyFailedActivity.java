/*
 * Shows the end screen for a failed card application. On start it registers with BaseApplication,
 * clears the shared ApplyCardParam, and shows the text from the intent extra
 * "apply_failed_content" when that extra is present. The back-home handler calls
 * BaseApplication.finishActivities, and destroying the screen releases the bitmap that the photo
 * step cached on the application.
 */
package com.pritator.mobileintegration.activity.apply;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;

public class ApplyFailedActivity extends BaseActivity {
    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.apply_failed);
    }

    /**
     * Takes a View so it can serve as a click handler. It calls the same finishActivities that the
     * other screens in this flow use to leave it.
     */
    public void applyFailedBackHome(View view) {
        BaseApplication.finishActivities();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_apply_failed);
        BaseApplication.addActivity(this);
        BaseApplication app = (BaseApplication) getApplication();
        // Clearing the shared parameter here means the next application does not start with this
        // applicant's data, because ApplyOneActivity reads it from the application in its
        // initView.
        app.setApplyCardParam(null);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            String failedContent = getIntent().getStringExtra("apply_failed_content");
            // When the extra is missing or empty, the text set in the layout stays in place.
            if (!TextUtils.isEmpty(failedContent)) {
                TextView tvFailedContent = (TextView) findView(R.id.tv_apply_failed_msg);
                tvFailedContent.setText(failedContent);
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        BaseApplication app = (BaseApplication) getApplication();
        // ApplyPhotoActivity cached this bitmap after capture, and it is released only when this
        // end screen is destroyed.
        app.recycleCachedBitmap();
        super.onDestroy();
    }
}
