/*
 * Loads the service banks from CardService as soon as the screen starts and shows them in an
 * expandable list, where each group holds its childBanks. Tapping a child returns that
 * ServiceBankBean to the caller under select_service_bank with result code 2 and closes the
 * screen. A failed or null load shows a network error dialog whose button closes the screen.
 */
package com.pritator.mobileintegration.activity.apply;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.pritator.base.BaseActivity;
import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.event.EventMessage;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.ServiceBankAdapter;
import com.pritator.mobileintegration.api2.CardService;
import com.pritator.mobileintegration.bean.ServiceBankBean;
import com.pritator.mobileintegration.bean.param.BaseParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.List;

/**
 * 选择服务银行
 */
public class ServiceBankActivity extends BaseActivity implements ExpandableListView
        .OnChildClickListener {
    private ExpandableListView bankList;
    /**
     * Null until a load succeeds, so child clicks before the data arrives are ignored. It is
     * emptied and dropped in onDestroy.
     */
    private List<ServiceBankBean> banks;

    /**
     * Attached to the error dialogs so that pressing their button leaves a screen whose bank list
     * could not load.
     */
    DialogInterface.OnClickListener finishListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            ServiceBankActivity.this.finish();
        }
    };

    @Override
    public void handleEvent(EventMessage message) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.apply_select_bank);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_service_bank);
        bankList = (ExpandableListView) findView(R.id.elv_service_bank);
        bankList.setOnChildClickListener(this);
    }

    @Override
    public void initData() {
        loadBanks();
    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
        boolean result = false;
        if (banks != null) {
            // The group position picks the parent bank and the child position picks its entry in
            // childBanks. That bean is what goes back to the caller.
            ServiceBankBean bankBean = banks.get(groupPosition).childBanks.get(childPosition);
            Intent intent = new Intent();
            intent.putExtra("select_service_bank", bankBean);
            setResult(2, intent);
            finish();
        }
        return result;
    }

    /**
     * 获得所有服务银行
     */
    private void loadBanks() {
        CardService.getInstance().getServiceBanks(new BaseParam(),
                new ProgressSubscriber(this, new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onBanksLoaded(o);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        DialogUtils.showMessageDialog(ServiceBankActivity.this,
                                R.string.tip_network_error, finishListener);
                    }
                }));
    }

    /**
     * 服务银行加载完成
     */
    private void onBanksLoaded(Object o) {
        if (o == null) {
            DialogUtils.showMessageDialog(this, R.string.tip_network_error,
                    finishListener);
        } else {
            ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) o;
            // A reply that is not successful leaves banks null and the list without an adapter,
            // and shows no dialog.
            if (replyBaseResultBean.isSuccess()) {
                banks = (List<ServiceBankBean>) replyBaseResultBean.data;
                ServiceBankAdapter adapter = new ServiceBankAdapter(this, banks);
                bankList.setAdapter(adapter);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Empties and drops the loaded list before the base class teardown runs.
        if (banks != null) {
            banks.clear();
        }
        banks = null;
        super.onDestroy();
    }
}
