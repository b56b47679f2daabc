/*
 * Builds an insurance certificate screen for the stored user, whose name and ID number are read
 * from CryptoStore. initData fires two independent requests. The basic-info reply fills a
 * formatted text line with today's date and decides whether the main scroll view or the empty
 * layout is shown. The list reply fills a RecyclerView with insurance rows only when its count is
 * positive. initView also colours the first detected link in a tip string.
 */
package com.pritator.mobileintegration.activity.query;

import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.DateUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.binding.BindingAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.BasicInsuredInfoBean;
import com.pritator.mobileintegration.bean.IncureTypeListBean;
import com.pritator.mobileintegration.databinding.ItemPersonInsuranceBinding;
import com.pritator.mobileintegration.databinding.PersonInsuranceBinding;
import com.pritator.mobileintegration.param.IncureTypeListParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.bean.param.IdNameParam;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.List;

/**
 * 参保证明
 */
public class PersonInsuranceActivity extends BaseActivity {


    /**
     * The binding stays null until initView, and every show method dereferences it.
     */
    private PersonInsuranceBinding binding = null;
    /**
     * Nothing here changes pageNo, so only page 1 is ever requested.
     */
    private int pageNo = 1;
    private BindingAdapter<IncureTypeListBean, ItemPersonInsuranceBinding> adapter;

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        if (titleBar != null)
            titleBar.setTitle("\u53c2\u4fdd\u8bc1\u660e");


    }

    /**
     * @param name    姓名
     * @param id      身份Id
     * @param phone   未使用
     * @param job     工作单位
     */
    private void showInsuredInfo(String name, String id, String phone, String job) {
        String s = getString(R.string.label_person_insurance_info);
        s = String.format(s, name, id, job);

        binding.tvContent.setText(s);
        String time = DateUtils.formatNow(DateUtils.datePattern);
        binding.tvTime.setText(time);

    }

    private void showInsuranceList(List<IncureTypeListBean> list) {
        // A new adapter replaces the previous one on each call.
        adapter = new BindingAdapter<IncureTypeListBean, ItemPersonInsuranceBinding>(list, R.layout.item_person_insurance, 1) {
            @Override
            public void bindItem(ItemPersonInsuranceBinding holder, IncureTypeListBean item, int position) {
                holder.cbxzView.setText(item.cbxz);
                holder.cbsjView.setText(item.cbsj);

            }
        };
        // A fresh vertical layout manager is attached with each adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerList.setLayoutManager(linearLayoutManager);
        binding.recyclerList.setAdapter(adapter);
    }

    private void showEmptyState(boolean isShow) {
        if (isShow) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.mainScroll.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.mainScroll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(PersonInsuranceActivity.this, R.layout.activity_person_insurance);

        String strText = getString(R.string.tip_person_insurance_authorization_1);
        SpannableString spannableString = new SpannableString(strText);
        // Linkify.ALL marks web addresses, emails and phone numbers as URLSpans. The tip text must
        // contain at least one of them, or spans[0] below is out of bounds.
        Linkify.addLinks(spannableString, Linkify.ALL);
        URLSpan[] spans = spannableString.getSpans(0, strText.length(), URLSpan.class);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(PersonInsuranceActivity.this, R.color.c_blue_01));
        // Only the first link gets the blue colour. EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge of the link uncoloured.
        spannableString.setSpan(colorSpan, spannableString.getSpanStart(spans[0]), spannableString.getSpanEnd(spans[0]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvTip3.setText(spannableString);
    }

    @Override
    public void initData() {
        // Both requests run independently with no ordering between their replies, and only the
        // basic-info reply toggles the empty state.
        loadBasicInfo();
        loadInsuranceList();
    }

    private void loadBasicInfo() {
        IdNameParam paramBean = new IdNameParam();
        paramBean.xm = CryptoStore.getName(context);
        paramBean.sfzh = CryptoStore.getIdCard(context);
        ApiManager.getInstance().queryBasicInsuredInfo(paramBean, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                Log.d("devuser", "onNext: " + obj.toString());
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) obj;
                // Concatenation turns a null data field into the string "null", so a success reply
                // without data still counts as empty.
                if (replyBaseResultBean.isSuccess() && !"null".equals("" + replyBaseResultBean.data)) {
                    String name = ((BasicInsuredInfoBean) replyBaseResultBean.data).xm;
                    String idCard = ((BasicInsuredInfoBean) replyBaseResultBean.data).sfzh;
                    String job = ((BasicInsuredInfoBean) replyBaseResultBean.data).cbdw;
                    // cbsj is passed in the phone position, which showInsuredInfo does not
                    // display.
                    String phone = ((BasicInsuredInfoBean) replyBaseResultBean.data).cbsj;
                    showInsuredInfo(name, idCard, phone, job);
                    showEmptyState(false);
                } else {
                    showEmptyState(true);
                    ToastUtils.show(context, replyBaseResultBean.message);

                }

            }

            @Override
            public void onFailure(Throwable t) {
                Log.d("devuser", "onErr: " + t.getMessage());
                Log.d("devuser", "\u663e\u793aemptyView");
                // A failed basic-info request hides the whole scroll view, including any list
                // already shown.
                showEmptyState(true);
            }
        }));
    }

    private void loadInsuranceList() {
        IncureTypeListParam paramBean = new IncureTypeListParam();
        paramBean.xm = CryptoStore.getName(context);
        paramBean.sfzh = CryptoStore.getIdCard(context);
        paramBean.pageno = pageNo;
        ApiManager.getInstance().queryIncureTypeListAlt(paramBean, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) obj;
                // A failed reply or a zero count leaves the list untouched and shows no empty
                // state.
                if (replyBaseResultBean.isSuccess() && ((ReplyListResultBean) replyBaseResultBean.data).count > 0) {
                    // The raw List cast is unchecked, so the server's items must be
                    // IncureTypeListBean or binding fails later.
                    showInsuranceList((List) ((ReplyListResultBean) replyBaseResultBean.data).data);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        }, false));
    }

    @Override
    public void initListener() {

    }
}
