/*
 * Exercises the social-insurance payment screens: PaySearchActivity leads to a list screen, and
 * confirming there starts PayWayActivity. The intent PayWayActivity gets carries a "flowNum" used
 * to read the order and its outcomes from the PayRoutes part. PayTask.setPaid chooses whether the
 * Alipay call reports paid, and the @After method sets it back to unpaid after each test. WeChat
 * results are driven by calling onResp directly on the entry activities with built responses.
 * Helpers wait for each started intent, reach popup lists through the latest popup window, and
 * gather all texts of a view tree for assertions.
 */
package com.pritator.mobileintegration.activity.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.pritator.mobileintegration.Backend;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.wxapi.WXEntryActivity;
import com.pritator.mobileintegration.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.PayRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J22 (pay social insurance) and the WeChat result entries of J44, from their screens against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /**
     * Taken before each test. Each test then chooses its account with Backend.login.
     */
    private PayRoutes pay;

    @Before
    public void signIn() {
        pay = Backend.signIn().part(PayRoutes.class);
    }

    @After
    public void unpaid() {
        // Resetting the flag keeps a test that sets paid from making Alipay report paid in the
        // tests after it.
        PayTask.setPaid(false);
    }

    /** J22: by ID card, a grade chosen, the flow made; Alipay answers unpaid, which is reported; the order stays payable. */
    @Test
    public void alipayUnpaidIsReported() {
        Backend.login(0);
        Activity search = Robolectric.buildActivity(PaySearchActivity.class).setup().get();
        click(search, R.id.rl_contry_old_pay);
        // Grade option 1 on the first row brings the total to 300.0, and the pay-way screen names
        // the old-age insurance.
        Activity way = payWay(next(search), 1, "300.0元");
        assertTrue(texts(way).contains("城乡居民养老保险"));
        click(way, R.id.rl_zfb);
        click(way, R.id.btn_pay);
        dialogShows("支付未完成");
        // The order is found by the flow number the list screen handed to PayWayActivity. It stays
        // unpaid, and its latest outcome records the Alipay attempt.
        Map<String, Object> order = pay.order(flow(way));
        assertEquals("unpaid", order.get("status"));
        assertEquals("2", outcome(order).get("status"));
        assertEquals("Alipay", outcome(order).get("payType"));
    }

    /** J22: another grade chosen on a row, then all ticked: the row names that grade and the order carries its code. */
    @Test
    public void chosenGradeIsShownAndSent() {
        Backend.login(0);
        Activity search = Robolectric.buildActivity(PaySearchActivity.class).setup().get();
        click(search, R.id.rl_contry_old_pay);
        Activity one = Robolectric.buildActivity(OldPayOneActivity.class, next(search)).setup().get();
        ListView rows = one.findViewById(R.id.lv_pay);
        rows.getChildAt(0).findViewById(R.id.tv_pay_grades).performClick();
        // Clicks position 1 of the grade popup through the ListView's item click with no view,
        // which reaches the item-click listener directly.
        popupList(one).performItemClick(null, 1, 1);
        click(one, R.id.cb_all);
        // Runs the posted main-thread work so that the rows and the total show the ticked state
        // before they are read.
        ShadowLooper.idleMainLooper();
        assertEquals("二档 ( 300.0元 )", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_pay_grades)).getText().toString());
        // With every row ticked, the total covers all rows, so it is more than the 300.0 of the
        // first row alone.
        assertEquals("400.0元", ((TextView) one.findViewById(R.id.tv_money_amount)).getText().toString());
        click(one, R.id.btn_confirm);
        Activity way = Robolectric.buildActivity(PayWayActivity.class, next(one)).setup().get();
        Map<?, ?> record = (Map<?, ?>) ((List<?>) pay.order(flow(way)).get("records")).get(0);
        // Grade option 1 is sent with code "02", together with the row's payment id.
        assertEquals("EI2025000101", record.get("payId"));
        assertEquals("02", record.get("gradeCode"));
    }

    /** J22 by payment number: with the stand-in set to paid, the order is paid and leaves the list. */
    @Test
    public void alipayPaidLeavesTheList() {
        // Account 1 and a paid Alipay answer. The number searched must have a pending item of the
        // MI type.
        Backend.login(1);
        PayTask.setPaid(true);
        Activity search = Robolectric.buildActivity(PaySearchActivity.class).setup().get();
        searchByNumber(search, "3301202500020002");
        Activity way = payWay(next(search), 1, "1160.0元");
        click(way, R.id.rl_zfb);
        click(way, R.id.btn_pay);
        dialogShows("缴费成功");
        assertEquals("paid", pay.order(flow(way)).get("status"));

        // Once the order is paid, the same number has nothing left to pay, and a dialog reports
        // that.
        searchByNumber(search, "3301202500020002");
        dialogShows("未查询到待缴费信息");
    }

    /** J22 flexible employment and J44: WeChat absent, then its pay results on PayWayActivity; a share result toasts and closes. */
    @Test
    public void wechatResults() {
        Backend.login(0);
        Activity search = Robolectric.buildActivity(PaySearchActivity.class).setup().get();
        click(search, R.id.rl_work_pay);
        Activity free = Robolectric.buildActivity(FreeInsurePayActivity.class, next(search)).setup().get();
        ListView rows = free.findViewById(R.id.lv_free_pay);
        // Ticking a row's type checkbox shows its grade grid, after the posted work is run.
        rows.getChildAt(0).findViewById(R.id.cb_type).performClick();
        ShadowLooper.idleMainLooper();
        GridView grades = rows.getChildAt(0).findViewById(R.id.gv_grades);
        // Grade 1 of the grid brings the total to 1425.0. The order records the row with
        // sub-insurance code "110".
        grades.performItemClick(grades.getChildAt(1), 1, 1);
        assertEquals("1425.0元", ((TextView) free.findViewById(R.id.tv_money_amount)).getText().toString());
        click(free, R.id.btn_start);
        Activity way = Robolectric.buildActivity(PayWayActivity.class, next(free)).setup().get();
        Map<String, Object> order = pay.order(flow(way));
        assertEquals("110", ((Map<?, ?>) ((List<?>) order.get("records")).get(0)).get("subInsureCode"));

        click(way, R.id.rl_wx);
        click(way, R.id.btn_pay);
        // No WeChat client exists in the test environment, so choosing WeChat only shows the
        // download toast.
        assertEquals("请到应用市场下载微信客户端", ShadowToast.getTextOfLatestToast());
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // errCode -2 is a cancel and only toasts. -1 is a failure that shows a dialog and records
        // a WeChat outcome on the order, after which the entry finishes.
        entry.onResp(payResp(-2));
        assertEquals("您已取消微信支付", ShadowToast.getTextOfLatestToast());
        entry.onResp(payResp(-1));
        dialogShows("支付失败");
        assertEquals("WeChat", outcome(order).get("payType"));
        assertTrue(entry.isFinishing());

        WXEntryActivity share = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        // errCode 0 on a share response toasts success and finishes the share entry.
        share.onResp(resp);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    /** Rules: an empty search field or type is refused; a zero total is refused; a bank-card "paid" without a trade number is not confirmed. */
    @Test
    public void refusals() {
        Backend.login(0);
        Activity search = Robolectric.buildActivity(PaySearchActivity.class).setup().get();
        // Searching with an empty number is refused before the insurance type is checked. After a
        // number is entered, the missing type is refused.
        click(search, R.id.btn_temporary_confirm);
        assertEquals("请先输入缴费单号", ShadowToast.getTextOfLatestToast());
        ((TextView) search.findViewById(R.id.tv_num)).setText("3301202500020001");
        click(search, R.id.btn_temporary_confirm);
        assertEquals("请选择缴费险种", ShadowToast.getTextOfLatestToast());

        click(search, R.id.rl_contry_medical_pay);
        Activity list = Robolectric.buildActivity(OldPayOneActivity.class, next(search)).setup().get();
        // Confirming before any row is ticked leaves a total of zero, which is refused.
        click(list, R.id.btn_confirm);
        assertEquals("缴费金额不能为零", ShadowToast.getTextOfLatestToast());
        // Passed the list screen itself rather than an intent. Grade 0 on the first row gives
        // 380.0.
        Activity way = payWay(list, 0, "380.0元");
        // No way is picked, so pay takes the bank-card path, records UnionPay, and asks for a
        // password in a dialog showing the amount.
        click(way, R.id.btn_pay);
        Dialog password = ShadowDialog.getLatestDialog();
        assertEquals("￥380.0", ((TextView) password.findViewById(R.id.tv_amount)).getText().toString());
        ((TextView) password.findViewById(R.id.piv_password)).setText("123456");
        dialogShows("未收到支付机构的交易流水号，缴费未确认");
        Map<String, Object> order = pay.order(flow(way));
        assertEquals("unpaid", order.get("status"));
        assertEquals("UnionPay", outcome(order).get("payType"));
    }

    /** Searches the payment-number tab for a number of the MI type. */
    private static void searchByNumber(Activity search, String number) {
        ((TextView) search.findViewById(R.id.tv_num)).setText(number);
        // tv_xz opens the insurance-type popup, whose option 1 is the type searched.
        click(search, R.id.tv_xz);
        popupList(search).performItemClick(null, 1, 1);
        click(search, R.id.btn_temporary_confirm);
    }

    /** On the list screen (or the intent opening it): the first row's grade chosen and ticked, then the flow made. */
    private static Activity payWay(Object list, int grade, String total) {
        // Accepts either the intent that opens the list screen, which is then built, or an already
        // open list screen.
        Activity one = list instanceof Intent
                ? Robolectric.buildActivity(OldPayOneActivity.class, (Intent) list).setup().get() : (Activity) list;
        View row = ((ListView) one.findViewById(R.id.lv_pay)).getChildAt(0);
        row.findViewById(R.id.tv_pay_grades).performClick();
        popupList(one).performItemClick(null, grade, grade);
        // rb_one ticks only the first row, so the checked total is that row's grade amount.
        row.findViewById(R.id.rb_one).performClick();
        assertEquals(total, ((TextView) one.findViewById(R.id.tv_money_amount)).getText().toString());
        click(one, R.id.btn_confirm);
        return Robolectric.buildActivity(PayWayActivity.class, next(one)).setup().get();
    }

    private static ListView popupList(Activity activity) {
        // The popup is read from the application shadow's latest popup window, not from the
        // activity's view tree.
        return shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_pop_window);
    }

    private static Intent next(Activity activity) {
        // peek waits without consuming. get then removes the intent, so each call returns the next
        // screen once.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String flow(Activity payWay) {
        // The flow number in the PayWayActivity intent keys the order in PayRoutes.
        return payWay.getIntent().getStringExtra("flowNum");
    }

    private static Map<String, Object> outcome(Map<String, Object> order) {
        List<Map<String, Object>> outcomes = (List<Map<String, Object>>) order.get("outcomes");
        // The last outcome is the most recent payment attempt. An empty list makes get(-1) throw
        // IndexOutOfBoundsException.
        return outcomes.get(outcomes.size() - 1);
    }

    /** Waits for a dialog showing these words. */
    private static void dialogShows(String words) {
        // The dialog must be showing and contain the words somewhere in its window, not just have
        // been created.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(words));
    }

    private static PayResp payResp(int code) {
        PayResp resp = new PayResp();
        resp.errCode = code;
        return resp;
    }

    private static void click(Activity activity, int id) {
        // performClick returns true only when a click listener is set, so a view with no handler
        // fails the test here.
        assertTrue(activity.findViewById(id).performClick());
    }

    private static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            // A TextView adds its text and a newline. Containers add their children's texts in
            // order, and any other view adds nothing.
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
