/*
 * Shows an icon and label for the map app named by the "title" extra. Pressing the download button
 * opens the device's app market on that app's details page, and the cancel button closes the
 * screen. initView reads mapName and inflates the binding, and initListener attaches its click
 * handler to that binding, so initView has to run first.
 */
package com.pritator.mobileintegration.activity.location;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.databinding.ActivityDownLoadBinding;

/**
 * 下载地图导航app界面
 */
public class DownLoadActivity extends BaseActivity {

    private ActivityDownLoadBinding binding;

    private String mapName;

    @Override
    public void handleEvent(EventMessage msg) {

    }

    @Override
    public void initTitleBar(TitleBar tb) {
        tb.setTitle(mapName);
    }

    @Override
    public void initView() {
        // The title is the lookup key for both the icon here and the market link in initListener.
        // A title matching none of the three known names keeps the layout's default icon and text.
        mapName = getIntent().getStringExtra("title");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_down_load);
        if ("腾讯地图".equals(mapName)) {
            binding.ivMap.setImageResource(R.drawable.ic_tencen);
            binding.tvMap.setText(mapName);
        } else if ("百度地图".equals(mapName)) {
            binding.ivMap.setImageResource(R.drawable.ic_baidu);
            binding.tvMap.setText(mapName);
        } else if ("高德地图".equals(mapName)) {
            binding.ivMap.setImageResource(R.drawable.ic_gaode);
            binding.tvMap.setText(mapName);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // One handler serves both buttons through the binding, and the clicked view's id picks the
        // action.
        binding.setClickHandler(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_down:
                        // The try block keeps the screen open instead of crashing when no
                        // installed app can resolve a market: link.
                        try {
                        if ("腾讯地图".equals(mapName)){
                            Uri uri = Uri.parse("market://details?id=com.tencent.map");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }else if ("百度地图".equals(mapName)){
                            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }else {
                            // Any title other than the first two lands here, including a null or
                            // unknown title, so this third package id is the fallback.
                            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                        } catch (ActivityNotFoundException e) {
                            // No app on this device handles market: links.
                        }
                        break;
                    case R.id.btn_cancel:
                        finish();
                        break;
                }
            }
        });
    }
}
