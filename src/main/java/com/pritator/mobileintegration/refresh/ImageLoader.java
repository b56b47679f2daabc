/*
 * Loads a URL into an ImageView with Picasso, using the application context and decoding as
 * RGB_565, which stores two bytes per pixel and has no alpha channel.
 */
package com.pritator.mobileintegration.refresh;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pritator.mobileintegration.BaseApplication;

public class ImageLoader {


    /**
     * 加载网络图片, 显示在指定的ImageView之上
     *
     * @param imageUrlString
     * @param imageView
     */
    public static void loadImage(String imageUrlString, ImageView imageView) {
        com.squareup.picasso.Picasso.with(BaseApplication.getContext())
                .load(imageUrlString)
                .config(Bitmap.Config.RGB_565)
                .into(imageView);
    }
}
