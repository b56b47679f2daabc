/*
 * Builds a single banner page by inflating the view_banner layout and setting the given drawable
 * resource as its background.
 */
package com.pritator.mobileintegration.cycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.pritator.mobileintegration.R;

public class BannerImageFactory {
    /**
     * 构建循环条里面的图片
     */
    public static ImageView createBannerView(Context context, int id){
        // Inflated with no parent, so no layout params come from a container; the cast requires
        // the layout's root to be an ImageView.
        ImageView bannerView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner,null);
        bannerView.setBackgroundResource(id);
        return bannerView;
    }
}
