/*
 * Builds an insurance payment screen from a reply object passed in the intent bundle. Each payable
 * item is a row with a checkbox, and checking it reveals a grid of grade amounts from which one
 * can be chosen. payAmount is the running total. It changes together with each bean's mIsSelected,
 * mCurPosition and mCurPayment as rows are checked, unchecked or given a new grade. When the start
 * button is pressed with a nonzero total, submitPay copies the selected rows into flowParam and
 * requests a business flow number from the server. On success it opens PayWayActivity with the
 * shortened title, the displayed total and that number.
 */
package com.pritator.mobileintegration.activity.pay;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.adapter.GradesAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetToPayListBean;
import com.pritator.mobileintegration.bean.GradesBean;
import com.pritator.mobileintegration.databinding.ActivityFreeInsurePayBinding;
import com.pritator.mobileintegration.param.CreateFlowNumParam;
import com.pritator.mobileintegration.param.RecordsBean;
import com.pritator.mobileintegration.widget.MyGridView;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 灵活就业缴费界面
 */
public class FreeInsurePayActivity extends BaseActivity {

    ActivityFreeInsurePayBinding binding;

    /**
     * This deserialized reply holds the payable items in data.data and the payNum sent with the
     * flow request. initView needs both the bundle and this entry to be present.
     */
    ReplyBaseResultBean<ReplyListResultBean<List<GetToPayListBean<List<GradesBean>>>>> oldPayResult;

    /**
     * The total is the sum of mCurPayment over all checked rows. Every change goes through
     * addAmount, so decimal amounts add without binary drift.
     */
    double payAmount;

    private String payTitle;

    /**
     * This list backs the row adapter and holds the same bean objects as oldPayResult.data.data.
     * The selection state set on them during binding is what fillRecords reads later.
     */
    List<GetToPayListBean<List<GradesBean>>> payList = new ArrayList<>();

    //业务流水号
    private CreateFlowNumParam<RecordsBean> flowParam;

    @Override
    public void handleEvent(EventMessage msg) {

    }

    @Override
    public void initTitleBar(TitleBar tb) {
        tb.setTitle(payTitle);
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        payTitle = getIntent().getStringExtra("insure_pay_title");
        oldPayResult = (ReplyBaseResultBean<ReplyListResultBean<List<GetToPayListBean<List<GradesBean>>>>>) bundle.getSerializable("oldpay_id");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_free_insure_pay);
        BaseApplication.addActivity(this);
        payList.addAll(oldPayResult.data.data);
        // flowParam is created once and reused for every submit, and fillRecords clears its
        // records each time.
        flowParam=new CreateFlowNumParam<>();
    }

    @Override
    public void initData() {
        GenericAdapter<GetToPayListBean<List<GradesBean>>> adapter =
                new GenericAdapter<GetToPayListBean<List<GradesBean>>>(context, payList, R.layout.item_chose_grade, 3) {

                    // setSelectedStyle marks a grade cell as chosen, and setNormalStyle below
                    // returns a cell to the unchosen look.
                    final void setSelectedStyle(View view) {
                        view.setBackgroundResource(R.drawable.btn_fe_press);
                        ((TextView) view.findViewById(R.id.tv_grades_name)).setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
                        ((TextView) view.findViewById(R.id.tv_grades_amount)).setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
                    }

                    final void setNormalStyle(View view) {
                        view.setBackgroundResource(R.drawable.btn_fe_normal);
                        ((TextView) view.findViewById(R.id.tv_grades_name)).setTextColor(ContextCompat.getColor(view.getContext(), R.color.c_black_03));
                        ((TextView) view.findViewById(R.id.tv_grades_amount)).setTextColor(ContextCompat.getColor(view.getContext(), R.color.c_golden_01));
                    }

                    @Override
                    protected void onItemBound(View view, final int position) {
                        final CheckBox box = view.findViewById(R.id.cb_type);
                        final LinearLayout layout = view.findViewById(R.id.ll_grades);
                        final MyGridView gridView = view.findViewById(R.id.gv_grades);
                        // The listeners below close over this bean, so the row's selection state
                        // survives checkbox toggles and grade taps.
                        final GetToPayListBean<List<GradesBean>> bean = payList.get(position);
                        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    layout.setVisibility(View.VISIBLE);
                                    // Checking adds mCurPayment, which still holds the grade
                                    // chosen before the row was last unchecked. Re-checking a row
                                    // therefore restores its earlier amount.
                                    payAmount = addAmount(payAmount, bean.mCurPayment);
                                    bean.mIsSelected = true;
                                    binding.moneyAmount.setText(payAmount == 0.0D ? "0.0元" : payAmount + "元");
                                    // A new grades adapter and click listener are built on every
                                    // check. bindView applies the chosen style again to the cell
                                    // at mCurPosition.
                                    final List<GradesBean> grades = oldPayResult.data.data.get(position).grades;
                                    GradesAdapter gradesAdapter = new GradesAdapter(context, grades) {
                                        @Override
                                        protected void bindView(View view, GradesHolder holder, int position) {
                                            holder.nameView.setText(grades.get(position).gradeName);
                                            holder.amountView.setText(grades.get(position).gradeAmount + "元  ");
                                            if (bean.mCurPosition == position) {
                                                setSelectedStyle(view);
                                            }
                                        }
                                    };
                                    gridView.setAdapter(gradesAdapter);
                                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            //只能单选
                                            if (bean.mCurPosition != position) {
                                                //选中样式
                                                setSelectedStyle(parent.getChildAt(position));
                                                //恢复样式
                                                if (bean.mCurPosition != -1) {
                                                    setNormalStyle(parent.getChildAt(bean.mCurPosition));
                                                }
                                                // gradeAmount is stored as text and parsed here, so
                                                // a non-numeric value throws NumberFormatException.
                                                double grade = Double.parseDouble(grades.get(position).gradeAmount);
                                                //更新实缴金额,恢复之前的金额,加上选中的金额
                                                payAmount = addAmount(addAmount(payAmount, -bean.mCurPayment), grade);
                                                // Example: with a total of 300.0 and this row's old
                                                // grade at 100.0, choosing a 150.0 grade gives 300.0
                                                // − 100.0 + 150.0 = 350.0, shown as "350.0元".
                                                binding.moneyAmount.setText(payAmount + "元");
                                                //当前位置，当前缴费金额
                                                bean.mCurPosition = position;
                                                bean.mCurPayment = grade;
                                            }
                                        }
                                    });
                                } else {
                                    // Unchecking subtracts the row's amount but keeps mCurPosition
                                    // and mCurPayment, which is why a later check can restore
                                    // them.
                                    layout.setVisibility(View.GONE);
                                    bean.mIsSelected = false;
                                    payAmount = addAmount(payAmount, -bean.mCurPayment);
                                    binding.moneyAmount.setText(payAmount == 0.0D ? "0.0元" : payAmount + "元");
                                }
                            }
                        });
                    }
                };
        binding.freePayList.setAdapter(adapter);
    }


    @Override
    public void initListener() {
        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing exactly with zero works because the total only changes through
                // addAmount. For example, adding 100.0 and then −100.0 gives exactly 0.0.
                if (0.0D != payAmount) {
                    FreeInsurePayActivity.this.submitPay();
                } else {
                    ToastUtils.show(context,"缴费金额不能为零");
                }
            }
        });
    }

    /**
     * Decimal addition of two amounts, also used by OldPayOneActivity
     */
    static double addAmount(double a, double b) {
        // BigDecimal.valueOf goes through the shortest decimal string of each double, so 0.1 + 0.2
        // returns 0.3 rather than 0.30000000000000004.
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * 填充records
     */
    private void fillRecords(){
        // The records are cleared first so a repeated submit does not send entries from an earlier
        // attempt a second time.
        flowParam.records.clear();
        for (GetToPayListBean<List<GradesBean>> bean : payList) {
            // A row produces a record only if it is checked and has a grade chosen. The record
            // takes that grade's code, name and amount from the bean's own grades list.
            if (bean.mIsSelected&&bean.mCurPosition != -1){
                //当前选中的档次
                GradesBean gradesBean = bean.grades.get(bean.mCurPosition);
                RecordsBean recordsBean = new RecordsBean(bean.payId, gradesBean.gradeCode, gradesBean.gradeName, gradesBean.gradeAmount, bean.subInsureCode);
                flowParam.records.add(recordsBean);
            }
        }
    }

    /**
     * 去支付界面
     * 1.获取业务流水号
     */
    private void submitPay(){
        flowParam.insureCode = "FE";
        fillRecords();
        // allAmount is the raw double as text, such as "350.0". PayWayActivity instead receives
        // the displayed string with its unit, such as "350.0元".
        flowParam.allAmount = String.valueOf(payAmount);
        flowParam.payNum = oldPayResult.data.payNum;
        flowParam.sfzh = CryptoStore.getIdCard(context);
        flowParam.xm = CryptoStore.getName(context);
        flowParam.channelcode ="App";
        flowParam.deviceid=CryptoStore.getIdCard(context);
        flowParam.tokenid=BaseApplication.tokenId;
        ApiManager.getInstance().createFlowNumber(flowParam,new ProgressSubscriber(context,new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result arrives untyped and is cast to a reply whose data carries the flow
                // number.
                ReplyBaseResultBean<String> bean = (ReplyBaseResultBean<String>) result;
                if (bean.isSuccess() && bean.data != null) {
                    //去掉标题末尾两个字
                    String subTitle = payTitle.substring(0, payTitle.length()-2);
                    Intent intent = new Intent(FreeInsurePayActivity.this, PayWayActivity.class);
                    intent.putExtra("pay_type", subTitle);
                    intent.putExtra("pay_amount", binding.moneyAmount.getText().toString());
                    intent.putExtra("flowNum", bean.data.toString());
                    startActivity(intent);
                } else {
                    // A reply that failed or has no data shows the server's message, and the
                    // screen stays open.
                    ToastUtils.show(context, bean.message);
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        }));

    }
}
