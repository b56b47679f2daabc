/*
 * Drives the card-service screens with Robolectric: card progress, temporary loss and its
 * cancellation, the insured-type query with the web page bridge, image preview and proof of
 * insurance. Each test picks an account index with Backend.login and signs in. Some then change
 * the server's CardRoutes applications or CardServiceRoutes lost set so the case under test
 * exists. The loss forms run through submit, which returns the intent for the result screen, and
 * that screen is built from it to check its texts. Results are read with text for a single view or
 * texts for a whole window.
 */
package com.pritator.mobileintegration.activity.service;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.pritator.mobileintegration.Backend;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.activity.query.ImagePreviewActivity;
import com.pritator.mobileintegration.activity.query.InsuredWebViewActivity;
import com.pritator.mobileintegration.activity.query.PersonInsuranceActivity;
import com.pritator.mobileintegration.activity.query.SocialSecurityQueryActivity;
import com.pritator.mobileintegration.widget.dialog.SingleButtonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.CardRoutes;
import backend.CardServiceRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Card services (J17-J21) against the backend stand-in: card progress, loss report, cancelling it,
 * the insured-info query with its web page bridge, and the proof of insurance.
 */
@RunWith(RobolectricTestRunner.class)
public class CardServicesJobTest {

    /**
     * The card the loss-cancel test expects for account index 0.
     */
    private static final String ZHANG_CARD = "A33010600154";
    /**
     * The card the loss-report test expects for account index 1.
     */
    private static final String LI_CARD = "A33010200278";

    @Test
    public void progressShowsTheStagesReached() {
        Backend.login(0);
        Backend.signIn();
        Activity a = Robolectric.buildActivity(CardProgressActivity.class).setup().get();
        // The progress block becomes visible only once the reply has filled it.
        Backend.waitFor(() -> a.findViewById(R.id.ll_progress).getVisibility() == View.VISIBLE);
        assertEquals("2024-03-01 10:20", text(a, R.id.tv_commit));
        assertEquals("2024-03-05 15:00", text(a, R.id.tv_check_succeed));
        // A stage not yet reached is left with empty text.
        assertEquals("", text(a, R.id.tv_make_card_compelete));
    }

    @Test
    public void noProgressShowsEmptyViewWhoseNumberDialsUntilAnApplication() {
        Backend.login(1);
        List<Map<String, Object>> applications = Backend.signIn().part(CardRoutes.class).applications;
        Activity a = Robolectric.buildActivity(CardProgressActivity.class).setup().get();
        // Account 1 has no application, so the empty view with its service number is shown.
        // Tapping the number starts a dial intent for 12333.
        Backend.waitFor(() -> a.findViewById(R.id.tv_sb_num).isShown());
        a.findViewById(R.id.tv_sb_num).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12333", dial.getDataString());

        // Adds an application for the account so a new progress screen shows it. The finally block
        // takes it out again so the shared list is as it was for other tests.
        Map<String, Object> application = new HashMap<>();
        application.put("sfzh", "330102199203087894");
        application.put("applytime", "2026-12-01 09:00:00");
        applications.add(application);
        try {
            Activity b = Robolectric.buildActivity(CardProgressActivity.class).setup().get();
            Backend.waitFor(() -> b.findViewById(R.id.ll_progress).getVisibility() == View.VISIBLE);
            assertEquals("2026-12-01 09:00:00", text(b, R.id.tv_commit));
        } finally {
            applications.remove(application);
        }
    }

    @Test
    public void lossIsReportedThenRefusedASecondTime() {
        Backend.login(1);
        CardServiceRoutes routes = Backend.signIn().part(CardServiceRoutes.class);
        // Clears the card first, so the first report succeeds whatever state earlier tests left.
        routes.lost.remove(LI_CARD);
        Intent result = submit(TemporaryLossActivity.class, R.id.btn_temporary_confirm);
        assertEquals("临时挂失", result.getStringExtra("loss_succeed"));
        assertTrue(routes.lost.contains(LI_CARD));
        assertTrue(texts(Robolectric.buildActivity(TemporaryLossResultActivity.class, result).setup().get())
                .contains("挂失成功"));

        // A second report of a card already lost is refused, and the reason travels in
        // "loss_fail_reason".
        result = submit(TemporaryLossActivity.class, R.id.btn_temporary_confirm);
        assertEquals("该社保卡已挂失，不能重复挂失", result.getStringExtra("loss_fail_reason"));
        assertTrue(texts(Robolectric.buildActivity(TemporaryLossResultActivity.class, result).setup().get())
                .contains("挂失失败"));
    }

    @Test
    public void lossIsCancelledOnlyWhileTheCardIsLost() {
        Backend.login(0);
        CardServiceRoutes routes = Backend.signIn().part(CardServiceRoutes.class);
        // Marks the card lost, so the first cancel succeeds and sets the status back.
        routes.lost.add(ZHANG_CARD);
        Intent result = submit(CancelLossActivity.class, R.id.btn_loss_confirm);
        assertEquals("正常", result.getStringExtra("cancel_loss_succeed"));
        assertFalse(routes.lost.contains(ZHANG_CARD));
        assertTrue(texts(Robolectric.buildActivity(CancelLossResultActivity.class, result).setup().get())
                .contains("解挂成功"));

        // Cancelling again once the card is no longer lost is refused, with the reason in
        // "cancel_loss_fail".
        result = submit(CancelLossActivity.class, R.id.btn_loss_confirm);
        assertEquals("该社保卡未挂失，无需解挂", result.getStringExtra("cancel_loss_fail"));
    }

    @Test
    public void anUninsuredAccountIsToldSoInADialog() {
        Backend.login(2);
        Backend.signIn();
        Activity a = Robolectric.buildActivity(CancelLossActivity.class).setup().get();
        a.findViewById(R.id.btn_loss_confirm).performClick();
        // Account index 2 has no insurance record, so confirming shows a SingleButtonDialog with
        // that message instead of starting a result screen.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SingleButtonDialog);
        assertEquals("未查询到参保信息",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_s_dialog_content)).getText().toString());
    }

    @Test
    public void insuranceTypesPageAndARowOpensItsPage() {
        Backend.login(0);
        Backend.signIn();
        Activity a = Robolectric.buildActivity(SocialSecurityQueryActivity.class).setup().get();
        ListView list = a.findViewById(R.id.lv);
        // The first page shows 5 types, including the card number, and loading more adds one to
        // give 6.
        Backend.waitFor(() -> list.getCount() == 5);
        assertTrue(texts(a).contains("A33010600154"));
        ((XRefreshView) a.findViewById(R.id.xrv_refresh)).startLoadMore();
        Backend.waitFor(() -> list.getCount() == 6);

        // The read button in row 0 starts the web page screen with the type's title and a URL
        // carrying its id.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_read).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(InsuredWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("养老保险", page.getStringExtra("insure_title"));
        assertTrue(page.getStringExtra("insure_url").contains("page/insured?id=1"));
    }

    @Test
    public void insurancePageBridgeIsAnsweredByTheServer() {
        Backend.login(0);
        Backend.signIn();
        Intent intent = new Intent().putExtra("insure_url", "about:blank").putExtra("insure_title", "养老保险")
                .putExtra("insure_param", "{\"name\":\"张三\",\"idCardNo\":\"330106198506154565\"}");
        InsuredWebViewActivity a = Robolectric.buildActivity(InsuredWebViewActivity.class, intent).setup().get();
        // The bridge object the page would call is made directly on the activity so its methods
        // can be called from the test.
        InsuredWebViewActivity.JsInterface bridge = a.new JsInterface();
        // Adds an id by replacing the closing brace of the card-info JSON, for example {"a":"b"}
        // becomes {"a":"b","id":"1"}. This works only while the JSON has a single "}".
        String param = bridge.getCardInfoMation().replace("}", ",\"id\":\"1\"}");
        bridge.getInfor(param, "sisp/iface/rest/getInsuredDetail", "POST");
        WebView web = a.findViewById(R.id.wb_insured);
        // The server reply reaches the page as a javascript:getListInfo(...) load, which carries
        // the insurance detail.
        Backend.waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:getListInfo("));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("企业职工基本养老保险"));
        // A link to another site is not opened in this page, where the bridge hands out the insured data.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/"));
    }

    /** The preview screen shows its image view instead of handing the loader none. */
    @Test
    public void imagePreviewOpensWithItsImageView() {
        // The preview takes its image address and scale type from the "URL_TAG" and
        // "SCALETYPE_TAG" extras.
        Intent intent = new Intent().putExtra("URL_TAG", "file:///none.png").putExtra("SCALETYPE_TAG", "FIT_XY");
        Activity a = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        assertTrue(a.findViewById(R.id.iv_preview).isShown());
    }

    @Test
    public void proofOfInsuranceShowsPersonAndTypes() {
        Backend.login(0);
        Backend.signIn();
        Activity a = Robolectric.buildActivity(PersonInsuranceActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rcv_list);
        // Both the list adapter and the content text come from the reply, so the test waits for
        // both before asserting.
        Backend.waitFor(() -> list.getAdapter() != null && text(a, R.id.tv_content).length() > 0);
        assertTrue(text(a, R.id.tv_content).contains("张三（身份证号码：330106198506154565）在杭州市某科技有限公司"));
        assertEquals(6, list.getAdapter().getItemCount());
    }

    /** Starts the form, confirms it and returns the result page the reply opens. */
    private static Intent submit(Class<? extends Activity> form, int button) {
        Activity a = Robolectric.buildActivity(form).setup().get();
        a.findViewById(button).performClick();
        // The form finishes only once its reply arrives and the result screen has been started, so
        // the next started intent is that result page.
        Backend.waitFor(a::isFinishing);
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String texts(Activity a) {
        StringBuilder out = new StringBuilder();
        collect(a.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) {
            // Every TextView adds its text and a newline, and the walk goes into children of any
            // ViewGroup, so text across the whole window is gathered in tree order.
            out.append(((TextView) v).getText()).append('\n');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
