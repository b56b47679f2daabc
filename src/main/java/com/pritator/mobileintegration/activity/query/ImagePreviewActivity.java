/*
 * Shows one image in a zoomable view, loading it from the address passed in the launching intent.
 * On Lollipop and later the window uses the same inflated transition for enter, exit and reenter.
 */
package com.pritator.mobileintegration.activity.query;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.Window;

import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.refresh.ImageLoader;
import com.pritator.mobileintegration.widget.ZoomImageView;

public class ImagePreviewActivity extends Activity {
    private ZoomImageView imageView;
    private String url;
    private String scaleType = "FIT_XY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content transitions must be requested before the content view is set, so this call has
        // to stay ahead of super.onCreate and setContentView, or the window throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        imageView = (ZoomImageView) findViewById(R.id.iv_preview);
        // The transition APIs exist only from API 21, so older devices skip the animation but
        // still load the image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition explode = TransitionInflater.from(this).inflateTransition(R.transition.fade);
            getWindow().setExitTransition(explode);
            getWindow().setEnterTransition(explode);
            getWindow().setReenterTransition(explode);
        }

        final Intent intent = getIntent();
        url = intent.getStringExtra("URL_TAG");
        // This replaces the "FIT_XY" default with the extra as given, so a missing extra leaves
        // scaleType null.
        scaleType = intent.getStringExtra("SCALETYPE_TAG");
        if ("FIT_XY".equals(scaleType)) {

        } else if ("CENTER_CROP".equals(scaleType)) {
        }
        // The view must already be bound, so this runs after findViewById.
        ImageLoader.loadImage(url, imageView);

    }
}
