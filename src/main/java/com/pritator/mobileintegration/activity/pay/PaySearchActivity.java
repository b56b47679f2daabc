/*
 * Social insurance payment search screen with two ViewPager pages. One page queries by the stored
 * identity for one of three insurance types; the other queries by an entered payment number and an
 * insurance type picked from a popup. Both paths end in requestPayList, which builds a
 * GetToPayListParam from CryptoStore and the token. On a successful, non-empty reply it passes the
 * whole reply in a bundle to OldPayOneActivity for EI or MI, or to FreeInsurePayActivity for FE.
 * initView inflates the pages and computes the cursor geometry, and the tab click and page change
 * listeners keep the cursor and tab colours in step. The picked code is held in the insureCode
 * field between selectCountry and the confirm button.
 */
package com.pritator.mobileintegration.activity.pay;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetToPayListBean;
import com.pritator.mobileintegration.bean.GradesBean;
import com.pritator.mobileintegration.databinding.IdcardPayBinding;
import com.pritator.mobileintegration.databinding.LayoutPaynumPayBinding;
import com.pritator.mobileintegration.databinding.PaySearchBinding;
import com.pritator.mobileintegration.param.GetToPayListParam;
import com.pritator.mobileintegration.widget.CustomPopupWindow;
import com.pritator.mobileintegration.widget.dialog.SingleButtonDialog;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class PaySearchActivity extends BaseActivity {

    private PaySearchBinding binding;
    private IdcardPayBinding idCardBinding;
    private LayoutPaynumPayBinding payNumBinding;

    private List<View> pageViews;
    /**
     * Pixel width of the ic_blue_line bitmap, used with tabOffset to place and move the cursor.
     */
    private int lineWidth;
    /**
     * Left margin that centres the cursor under a tab; set in initView.
     */
    private int tabOffset = 0;
    /**
     * Page the cursor sits under, used as the start of the next cursor animation.
     */
    private int currentTab = 0;
    /**
     * Code picked in the popup for the number search, taken from the same index in
     * select_insure_pay_num as the shown label.
     */
    private String insureCode;

    /**
     * EI:城乡居民养老保险；MI:城乡居民医疗保险；FE:灵活就业人员
     */
    private void requestPayList(String paynum, final String insureCode) {
        // paynum is null for the identity searches and the trimmed entered number for the number
        // search. The insureCode parameter shadows the field, so each caller's code is the one
        // sent.
        GetToPayListParam param = new GetToPayListParam();
        param.xm = CryptoStore.getName(context);
        param.sfzh = CryptoStore.getIdCard(context);
        param.deviceid = CryptoStore.getIdCard(context);
        param.payNum = paynum;
        param.insureCode = insureCode;
        param.channelcode = "App";
        param.tokenid = BaseApplication.tokenId;


        ApiManager.getInstance().queryToPayList(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                ReplyBaseResultBean<ReplyListResultBean<List<GetToPayListBean<List<GradesBean>>>>> result =
                        (ReplyBaseResultBean<ReplyListResultBean<List<GetToPayListBean<List<GradesBean>>>>>) data;

                // A successful reply with a count of zero also falls through to the error dialog,
                // which shows the server message.
                if (result.isSuccess() && result.data.count != 0) {
                    Intent intent = null;
                    // The code picks both the target screen and its title. EI and MI share
                    // OldPayOneActivity, which tells them apart by that title.
                    if ("EI".equals(insureCode)) {
                        intent = new Intent(PaySearchActivity.this, OldPayOneActivity.class);
                        intent.putExtra("insure_pay_title", "城乡居民养老保险缴费");
                    } else if ("MI".equals(insureCode)) {
                        intent = new Intent(PaySearchActivity.this, OldPayOneActivity.class);
                        intent.putExtra("insure_pay_title", "城乡居民医疗保险缴费");
                    } else if ("FE".equals(insureCode)) {
                        intent = new Intent(PaySearchActivity.this, FreeInsurePayActivity.class);
                        intent.putExtra("insure_pay_title", "灵活就业人员缴费");
                    }

                    // The whole reply is serialized under "oldpay_id" inside a bundle sent as the
                    // "bundle" extra, and the target screen reads it back from there.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("oldpay_id", result);//社保缴费查询

                    intent.putExtra("bundle", bundle);
                    startActivity(intent);

                } else {
                    showError(result.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("社保缴费");
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_search);
        BaseApplication.addActivity(this);

        // Pages are inflated without a parent because the pager adapter adds them to its container
        // itself.
        final LayoutInflater from = getLayoutInflater();
        idCardBinding = DataBindingUtil.inflate(from, R.layout.layout_idcard_pay, null, false);

        payNumBinding = DataBindingUtil.inflate(from, R.layout.layout_paynum_pay, null, false);

        pageViews = new ArrayList<>();
        pageViews.add(idCardBinding.getRoot());
        pageViews.add(payNumBinding.getRoot());

        // The bitmap is decoded only to read its width.
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.ic_blue_line);
        lineWidth = image.getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;

        // Centres the cursor in the first half of the screen. For example, a 1080 px screen and a
        // 100 px line give (540 - 100) / 2 = 220.
        tabOffset = (screenW / 2 - lineWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(tabOffset, 0);//将水平位移量设置为tabOffset,使指示条一开始位于第一个标签下方
        binding.cursor.setImageMatrix(matrix);//设置动画初始位置
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Tab indexes match the order of pageViews: 0 is the identity page, 1 the number page.
        binding.tvBaseInfo.setOnClickListener(new TabClickListener(0));
        binding.tvCbInfo.setOnClickListener(new TabClickListener(1));

        //加载ViewPager页面数据
        binding.viewPager.setAdapter(new TabPagerAdapter(pageViews));

        // The listener reads tabOffset and lineWidth when it is created, so it depends on initView
        // having set them first.
        binding.viewPager.setOnPageChangeListener(new TabPageChangeListener());
        binding.viewPager.setCurrentItem(0);//默认选中第一个
        // Highlights the first tab to match the first page.
        binding.tvBaseInfo.setTextColor(getResources().getColor(R.color.bg_titlbar));

        idCardBinding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each identity row queries with no payment number and its own fixed code.
                switch (v.getId()) {
                    case R.id.rl_contry_old_pay:
                        requestPayList(null, "EI");
                        break;
                    case R.id.rl_contry_medical_pay:
                        requestPayList(null, "MI");
                        break;
                    case R.id.rl_work_pay:
                        requestPayList(null, "FE");
                        break;
                }
            }
        });

        payNumBinding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_temporary_confirm:
                        // The number search needs both a non-blank number and a picked type before
                        // it queries with the insureCode field.
                        if (payNumBinding.nameInput.getText().toString().trim().isEmpty()) {
                            ToastUtils.show(context, "请先输入缴费单号");
                        } else if (payNumBinding.confirmText.getText().toString().trim().isEmpty()) {
                            ToastUtils.show(context, "请选择缴费险种");
                        } else
                            requestPayList(payNumBinding.nameInput.getText().toString().trim(), insureCode);
                        break;
                    case R.id.tv_xz:
                        selectCountry();
                        break;
                }
            }
        });
    }

    private void showCountryPopup(String[] datas, CustomPopupWindow.OnItemSelectListener listener) {
        CustomPopupWindow<String> popupWindow = new CustomPopupWindow<>(this, datas, listener);
        popupWindow.showAtLocation((View) findView(R.id.ll_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showError(Object message) {
        if (message == null) {
            // A null message is replaced by a string resource id; setContent takes an Object, so
            // either kind is passed on.
            message = R.string.tip_pic_upload_failed;
        }
        new SingleButtonDialog.Builder(this).setContent(message).setButtonText("确定").create().show();
    }

    public void selectCountry() {
        // The two arrays are parallel: the label at index i pairs with the code at index i, so
        // both must keep the same order and length.
        final String[] countries = getResources().getStringArray(R.array.select_insure_pay);
        final String[] insureNums = getResources().getStringArray(R.array.select_insure_pay_num);

        showCountryPopup(countries, new CustomPopupWindow.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                payNumBinding.confirmText.setText(countries[position]);
                PaySearchActivity.this.insureCode = insureNums[position];
            }
        });
    }

    private class TabClickListener implements View.OnClickListener {
        /**
         * Index of the page this tab opens.
         */
        private int tabIndex = 0;

        public TabClickListener(int index) {
            this.tabIndex = index;
        }

        @Override
        public void onClick(View v) {
            // The tab colours set here are the same ones onPageSelected applies for this index.
            binding.viewPager.setCurrentItem(tabIndex);
            switch (tabIndex) {
                case 0:
                    binding.tvBaseInfo.setTextColor(getResources().getColor(R.color.bg_titlbar));
                    binding.tvCbInfo.setTextColor(getResources().getColor(R.color.c_gray_02));
                    break;
                case 1:
                    binding.tvBaseInfo.setTextColor(getResources().getColor(R.color.c_gray_02));
                    binding.tvCbInfo.setTextColor(getResources().getColor(R.color.bg_titlbar));
                    break;
            }
        }

    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * One tab's width of cursor travel. With the numbers above, 220 * 2 + 100 = 540, which is
         * half the screen.
         */
        int pageOffset = tabOffset * 2 + lineWidth;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Moves the cursor from the old tab to the new one, relative to the starting matrix
            // offset. For example, going from 0 to 1 with pageOffset 540 moves it from 0 to 540.
            Animation animation = new TranslateAnimation(pageOffset * currentTab,
                    pageOffset * position, 0, 0);
            // currentTab is updated only after the animation is built, because its old value is
            // the animation's start point.
            currentTab = position;
            animation.setFillAfter(true);//True:图片停在动画结束位置
            // The cursor slide takes 400 ms.
            animation.setDuration(400);
            binding.cursor.startAnimation(animation);

            switch (currentTab) {
                case 0:
                    binding.tvBaseInfo.setTextColor(getResources().getColor(R.color.bg_titlbar));
                    binding.tvCbInfo.setTextColor(getResources().getColor(R.color.c_gray_02));
                    break;
                case 1:
                    binding.tvBaseInfo.setTextColor(getResources().getColor(R.color.c_gray_02));
                    binding.tvCbInfo.setTextColor(getResources().getColor(R.color.bg_titlbar));
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Serves the fixed list of pre-inflated page views. instantiateItem returns the view itself,
     * so isViewFromObject can compare by identity.
     */
    private class TabPagerAdapter extends PagerAdapter {
        private List<View> pageViews;

        public TabPagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view from the container so it can be added again when the page is
            // re-created.
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}
