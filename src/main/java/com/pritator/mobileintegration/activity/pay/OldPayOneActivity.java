/*
 * Shows the payment rows passed in from the search screen and lets the user pick a grade for each
 * year and tick which years to pay. It keeps a running count and total, then submits the ticked
 * rows to get a flow number before opening PayWayActivity. initView reads the title and the
 * serialized reply from the intent, and fillPayItems copies the rows into gradesList with each
 * row's first grade as its default. The row listeners update the shared fields selectedCount,
 * totalAmount and allSelected, plus each bean's mIsSelected, mCurPayment, mCurPosition and
 * mCurGrades. On confirm, submitPay fills payParam from the ticked beans and, on a successful
 * reply that carries data, passes on the flow number and the shown total.
 */
package com.pritator.mobileintegration.activity.pay;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetToPayListBean;
import com.pritator.mobileintegration.bean.GradesBean;
import com.pritator.mobileintegration.databinding.ActivityOldPayOneBinding;
import com.pritator.mobileintegration.param.CreateFlowNumParam;
import com.pritator.mobileintegration.param.RecordsBean;
import com.pritator.mobileintegration.widget.CustomPopupWindow;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class OldPayOneActivity extends BaseActivity {

    private ActivityOldPayOneBinding binding;

    private boolean allSelected;//判断是否全部选中
    private int selectedCount;//选中的个数
    private double totalAmount;//缴费的金额
    /**
     * Read from the "insure_pay_title" extra. It becomes the title bar text, picks the insure code
     * in submitPay and, minus its last two characters, becomes the pay type sent on.
     */
    private String payTitle;

    /**
     * Whole query reply passed under "oldpay_id". Its data.data supplies the rows and its
     * data.payNum goes into the create request.
     */
    private ReplyBaseResultBean<ReplyListResultBean<List<GetToPayListBean<List<GradesBean>>>>> payListResult;
    private GenericAdapter<GetToPayListBean<List<GradesBean>>> gradesAdapter;
    /**
     * The bean objects themselves hold each row's tick state and chosen grade, so what the
     * listeners change is what buildRecords later reads back.
     */
    private List<GetToPayListBean<List<GradesBean>>> gradesList = new ArrayList<>();
    /**
     * Filled on every submit; its records list is cleared and rebuilt each time.
     */
    private CreateFlowNumParam<RecordsBean> payParam;

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(payTitle);
    }

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        payTitle = intent.getStringExtra("insure_pay_title");
        // The cast relies on the sender storing this reply type under "oldpay_id" inside the
        // "bundle" extra, as PaySearchActivity does.
        payListResult = (ReplyBaseResultBean<ReplyListResultBean<List<GetToPayListBean<List<GradesBean>>>>>)
                bundle.getSerializable("oldpay_id");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_old_pay_one);
        BaseApplication.addActivity(this);
        payParam = new CreateFlowNumParam<>();
        // Runs before the adapter is built, so every row already has a default grade and payment
        // when it is first bound.
        fillPayItems();

        // Each bound row gets its own listeners, which capture that row's bean, grade text and
        // check box.
        gradesAdapter = new GenericAdapter<GetToPayListBean<List<GradesBean>>>(this, gradesList,
                R.layout.item_old_pay_list, 3) {
            @Override
            protected void onItemBound(View convertView, int position) {
                final TextView gradesText = (TextView) convertView.findViewById(R.id.tv_pay_grades);
                TextView title = (TextView) convertView.findViewById(R.id.tv_company_name);
                title.setText(gradesList.get(position).year + "年");
                final GetToPayListBean payBean = gradesList.get(position);
                // The row text is the grade name followed by the amount in orange. For example,
                // grade "A" at 300 shows as "A ( 300.0元 )" because mCurPayment is a double.
                gradesText.setText(Html.fromHtml(payBean.mCurGrades +
                        "<font color='#ff8a00'> ( " + payBean.mCurPayment + "元 )</font>"));
                final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.rb_one);

                gradesText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A raw cast is needed because payBean is declared with the raw
                        // GetToPayListBean type.
                        final List grades = (List) payBean.grades;

                        showGradesPopup(grades, new CustomPopupWindow.OnItemSelectListener() {

                            @Override
                            public void onItemSelected(int position) {
                                // gradeAmount is held as a decimal string and parsed here to
                                // compare it with, and store it as, the row's payment.
                                double price = Double.parseDouble(((GradesBean) grades.get(position)).gradeAmount);
                                String result = ((GradesBean) grades.get(position)).gradeName +
                                        "<font color='#ff8a00'> ( " + ((GradesBean) grades.get(position)).gradeAmount + "元 )</font>";
                                gradesText.setText(Html.fromHtml(result));

                                // The total changes only if the row is ticked. With a total of 500
                                // and this row ticked at 300, picking a 200 grade gives 500 - 300
                                // + 200 = 400. An unticked row just stores the new price, which is
                                // added when it is ticked later.
                                if (payBean.mCurPayment != price) {
                                    if (payBean.mIsSelected) {
                                        totalAmount = FreeInsurePayActivity.addAmount(
                                                FreeInsurePayActivity.addAmount(totalAmount, -payBean.mCurPayment), price);
                                        binding.tvConfirm.setText(totalAmount + "元");
                                    }
                                    payBean.mCurPayment = price;
                                }
                                // The index and name are kept so buildRecords can look up the
                                // chosen GradesBean again at submit time.
                                payBean.mCurPosition = position;
                                payBean.mCurGrades = ((GradesBean) grades.get(position)).gradeName;
                            }
                        });
                    }
                });

                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row with empty grade text cannot be ticked, so the box is unchecked
                        // again.
                        if (gradesText.getText().toString().isEmpty()) {
                            ToastUtils.show(context, "请选择缴费档次");
                            checkBox.setChecked(false);
                        } else {
                            // The toggle follows the bean's mIsSelected flag rather than the check
                            // box state, so count and total move by exactly one row per click.
                            if (!payBean.mIsSelected) {
                                selectedCount++;
                                payBean.mIsSelected = true;
                                totalAmount = FreeInsurePayActivity.addAmount(totalAmount, payBean.mCurPayment);
                            } else {
                                selectedCount--;
                                payBean.mIsSelected = false;
                                totalAmount = FreeInsurePayActivity.addAmount(totalAmount, -payBean.mCurPayment);
                            }
                            // Select-all tracks whether every row is ticked. For example, with 3
                            // rows it is checked only when selectedCount is 3.
                            if (selectedCount == gradesList.size()) {
                                binding.cbAll.setChecked(true);
                                allSelected = true;
                            } else {
                                binding.cbAll.setChecked(false);
                                allSelected = false;
                            }
                            refreshTotal();
                        }

                    }
                });

                // Select-all either clears every row and zeroes the count and total, or ticks only
                // the rows not yet ticked and adds their payments. Rows that were already ticked
                // are therefore not counted twice.
                binding.cbAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (allSelected) {
                            allSelected = false;
                            selectedCount = 0;
                            totalAmount = 0;
                            for (GetToPayListBean payBean : gradesList) {
                                payBean.mIsSelected = false;
                            }
                        } else {
                            allSelected = true;
                            for (GetToPayListBean payBean : gradesList) {
                                if (!payBean.mIsSelected) {
                                    payBean.mIsSelected = true;
                                    selectedCount++;
                                    totalAmount = FreeInsurePayActivity.addAmount(totalAmount, payBean.mCurPayment);
                                }
                            }
                        }
                        refreshTotal();
                        // Rebinds the rows after their bean flags change so the list redraws from
                        // the new state.
                        gradesAdapter.notifyDataSetChanged();
                    }
                });

            }
        };

        binding.lvPay.setAdapter(gradesAdapter);

    }

    private void fillPayItems() {
        // payListResult.data.data holds the rows. Each row's grades list must have at least one
        // entry, since index 0 is read as the default.
        ReplyListResultBean<List<GetToPayListBean<List<GradesBean>>>> data = payListResult.data;
        gradesList.addAll(data.data);

        for (GetToPayListBean<List<GradesBean>> payBean : gradesList) {
            payBean.mCurPosition = 0;
            GradesBean gradesBean = payBean.grades.get(payBean.mCurPosition);
            payBean.mCurPayment = Double.parseDouble(gradesBean.gradeAmount);
            payBean.mCurGrades = gradesBean.gradeName;
        }
    }

    /**
     * Shows the total with "元" and the ticked row count with "人". This is called after every
     * change to those two fields.
     */
    private void refreshTotal() {
        binding.tvConfirm.setText(totalAmount + "元");
        binding.tvMoneyValue.setText(selectedCount + "人");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero total blocks the submit and shows a toast instead.
                if (totalAmount != 0)
                    submitPay();
                else
                    ToastUtils.show(context, "缴费金额不能为零");
            }
        });
    }

    private void showGradesPopup(List<GradesBean> gradesList, CustomPopupWindow.OnItemSelectListener listener) {
        CustomPopupWindow<GradesBean> popupWindow = new CustomPopupWindow<>(this, gradesList, listener);
        // The grade list opens anchored at the bottom centre of the ll_pay_one view.
        popupWindow.showAtLocation((View) findView(R.id.ll_pay_one), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void submitPay() {
        //保险业务类型 EI:城乡居民养老保险；MI:城乡居民医疗保险；FE:灵活就业人员
        if (payTitle.equals("城乡居民养老保险缴费"))
            payParam.insureCode = "EI";
        else
            payParam.insureCode = "MI";

        // Records are rebuilt just before the request so they match the current ticks and grades.
        buildRecords();

        // The amount is the double's string form, e.g. "400.0".
        payParam.allAmount = String.valueOf(totalAmount);
        payParam.payNum = payListResult.data.payNum;
        payParam.sfzh = CryptoStore.getIdCard(context);
        payParam.xm = CryptoStore.getName(context);
        payParam.channelcode = "App";
        // deviceid and tokenid take the ID card number and the token, the same as in the
        // query request in PaySearchActivity.
        payParam.deviceid = CryptoStore.getIdCard(context);
        payParam.tokenid = BaseApplication.tokenId;

        ApiManager.getInstance().createFlowNumber(payParam, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                ReplyBaseResultBean<String> result = (ReplyBaseResultBean<String>) data;
                // Goes on only when the reply reports success and carries data; otherwise the
                // server message is shown.
                if (result.isSuccess() && result.data != null) {
                    // Drops the last two characters of the title, e.g. "城乡居民养老保险缴费" becomes
                    // "城乡居民养老保险".
                    String payType = payTitle.substring(0, payTitle.length() - 2);
                    Intent intent = new Intent(OldPayOneActivity.this, PayWayActivity.class);
                    intent.putExtra("pay_type", payType);
                    // This is the displayed text, unit included, e.g. "400.0元".
                    intent.putExtra("pay_amount", binding.tvConfirm.getText().toString());
                    intent.putExtra("flowNum", result.data.toString());
                    startActivity(intent);
                } else {
                    ToastUtils.show(context, result.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));

    }

    private void buildRecords() {
        // Cleared first so repeated submissions do not pile up duplicate records.
        payParam.records.clear();
        for (GetToPayListBean<List<GradesBean>> payBean : gradesList) {
            if (payBean.mIsSelected) {
                // The grade saved at mCurPosition gives the code, name and amount sent for each
                // ticked row, together with the row's payId.
                GradesBean gradesBean = payBean.grades.get(payBean.mCurPosition);
                RecordsBean recordsBean = new RecordsBean(payBean.payId,
                        gradesBean.gradeCode, gradesBean.gradeName, gradesBean.gradeAmount);
                payParam.records.add(recordsBean);
            }
        }
    }
}
