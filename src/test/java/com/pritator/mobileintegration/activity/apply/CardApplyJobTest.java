/*
 * Walks a card application through each of its screens by building every activity from the intent
 * its predecessor started, because Robolectric records started activities instead of launching
 * them. Camera and gallery results are handed back with receiveResult, using generated JPEGs. The
 * ID card pictures take their colour from the first entry of the server's ID card seed list. The
 * finished application is read back from the server's card routes and checked field by field, then
 * removed and submitted again from the delivery-mode screen. Two further tests cover the refusal
 * of a duplicate application and the first form's checks on address and ID data.
 */
package com.pritator.mobileintegration.activity.apply;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.pritator.mobileintegration.Backend;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.activity.ceritification.TakePhotoActivity;
import com.pritator.mobileintegration.bean.param.ApplyCardParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import backend.BackendServer;
import backend.CardRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J16: applying for a social-security card, from the notice to the stored application. The
 * camera hands back no picture under Robolectric, so the run supplies the ID card pictures (in the
 * colour of the seed card the OCR stand-in knows) and picks the portrait from the gallery.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardApplyJobTest {

    /**
     * Identity number that the whole flow uses; the server's card routes find the stored
     * application by it.
     */
    private static final String ZHANG = "330106198506154565";
    /**
     * Fetched per test instance, and JUnit creates a new instance for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() {
        // Each test signs in afresh and keeps the returned server handle for checking stored
        // applications.
        server = Backend.signIn();
        // Granted before any screen is built, so checks the screens make during setup already see
        // both permissions.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void applyFromNoticeToSuccess() throws Exception {
        // Runs the whole flow once and keeps the delivery-mode screen for the second submit below.
        Activity mode = applyForZhang();
        // Fields are read under the server's own keys; each expected value follows a choice made
        // in applyForZhang, such as the typed mobile number and the first bank in the list.
        Map<String, Object> stored = server.part(CardRoutes.class).application(ZHANG);
        assertEquals("张三", stored.get("xm"));
        assertEquals("330104001", stored.get("addrOrgCode"));
        assertEquals("13800000001", stored.get("mobile"));
        assertEquals("10", stored.get("accountProties"));
        assertEquals("102331000011", stored.get("bankCode"));
        // Removing the record lets the second submit be seen as a new entry; otherwise the wait
        // below would pass on the old one at once.
        server.part(CardRoutes.class).applications.remove(stored);
        click(mode, "提交申请");
        Backend.waitFor(() -> server.part(CardRoutes.class).application(ZHANG) != null);
        // Reads the record that the wait found, not the removed one.
        assertEquals("02", server.part(CardRoutes.class).application(ZHANG).get("sex"));
        // The success screen is built from the intent that the submission started.
        Activity success = Robolectric.buildActivity(ApplySuccessActivity.class, started(ApplySuccessActivity.class)).setup().get();
        // After success, the application object's shared ApplyCardParam no longer holds an
        // identity number.
        assertNull(((BaseApplication) app).getApplyCardParam().sfzh);
        success.findViewById(R.id.btn_back).performClick();
        // Back on the success screen also finishes the delivery-mode screen; Robolectric does not
        // destroy it, so isFinishing is the check.
        assertTrue(mode.isFinishing());
    }

    @Test
    public void secondApplicationIsRefused() throws Exception {
        // The full flow runs only if the server holds no application for this number yet, so the
        // test works whether or not one was stored earlier.
        if (server.part(CardRoutes.class).application(ZHANG) == null) {
            applyForZhang();
        }
        ApplyCardParam again = new ApplyCardParam();
        again.xm = "张三";
        again.sfzh = ZHANG;
        // The chained assignment fills every remaining ID field, address included, with a
        // placeholder, so the form's own missing-data checks pass and the request reaches the
        // server.
        again.sex = again.nation = again.birthday = again.certIssuingOrg = again.certValidity = again.address = "-";
        ((BaseApplication) app).setApplyCardParam(again);
        Activity one = Robolectric.buildActivity(ApplyOneActivity.class).setup().get();
        click(one, "下一步");
        // The refusal arrives as an alert dialog after the server replies, so the test waits for
        // one.
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您已有在办的社保卡申领业务，不能重复申请", shadowOf(dialog).getMessage().toString());
        // Confirming the refusal must close the form.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(one::isFinishing);
    }

    @Test
    public void applyOneChecksIdDataAndAddress() {
        ApplyCardParam param = new ApplyCardParam();
        param.xm = "李四";
        param.sfzh = "330102199203087894";
        // Address stays unset here, so the first click stops at the address check while every ID
        // field is filled.
        param.sex = param.nation = param.birthday = param.certIssuingOrg = param.certValidity = "-";
        ((BaseApplication) app).setApplyCardParam(param);
        Activity one = Robolectric.buildActivity(ApplyOneActivity.class).setup().get();
        click(one, "下一步");
        assertEquals("请填写您的地址信息", ShadowToast.getTextOfLatestToast());
        // Now the address is given but one ID field is cleared, so the second click reaches the ID
        // completeness check; together the two cases show that the address is checked first.
        param.certValidity = null;
        param.address = "杭州市西湖区";
        // A fresh screen is built from the same param object, which has now changed.
        one = Robolectric.buildActivity(ApplyOneActivity.class).setup().get();
        click(one, "下一步");
        assertEquals("身份证信息缺失，请重新拍照识别", ShadowToast.getTextOfLatestToast());
    }

    /** Runs J16 for 张三 up to the submitted application; returns the delivery-mode screen. */
    private Activity applyForZhang() throws Exception {
        Activity notice = Robolectric.buildActivity(SbGuidelinesActivity.class).setup().get();
        // The notice page URL comes from the WebView, and opening the matching asset proves that
        // the page is bundled, since open throws if it is missing.
        String page = shadowOf((WebView) notice.findViewById(R.id.wb_notice)).getLastLoadedUrl();
        app.getAssets().open(page.substring("file:///android_asset/".length())).close();
        click(notice, "我已阅读，开始申领");
        // started waits for the app to start the picture screen and returns that intent for the
        // build.
        Activity pic = Robolectric.buildActivity(TakeIdCardPicActivity.class, started(TakeIdCardPicActivity.class)).setup().get();
        // Front and back are taken in turn; each side's request must carry source 1 or 2
        // respectively.
        takeIdCard(pic, R.id.iv_id_positive_pic, 1);
        takeIdCard(pic, R.id.iv_id_negative_pic, 2);
        click(pic, "下一步");

        Activity one = Robolectric.buildActivity(ApplyOneActivity.class, started(ApplyOneActivity.class)).setup().get();
        // The form must show data read from the two card pictures.
        assertNotNull(text(one, "张三"));
        assertNotNull(text(one, "杭州市公安局西湖分局"));
        click(one, "下一步");

        Activity standard = Robolectric.buildActivity(PhotoStandardActivity.class, started(PhotoStandardActivity.class)).setup().get();
        // Taking a photo only records a camera start tagged apply_photo; no picture comes back, so
        // the gallery path supplies the portrait.
        click(standard, "拍照");
        Intent camera = started(TakePhotoActivity.class);
        assertEquals("apply_photo", camera.getStringExtra("last_activity_photo"));
        click(standard, "从相册选择");
        // A light 300x400 JPEG written to the cache directory is the chosen portrait.
        File photo = new File(app.getCacheDir(), "portrait.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(picture("#F0F0F0", 300, 400));
        }
        shadowOf(standard).receiveResult(shadowOf(standard).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Receiving the gallery result makes the screen start the confirm step.
        Activity confirm = Robolectric.buildActivity(PhotoConfirmActivity.class, started(PhotoConfirmActivity.class)).setup().get();
        click(confirm, "确认使用");

        Activity two = Robolectric.buildActivity(ApplyTwoActivity.class, started(ApplyTwoActivity.class)).setup().get();
        ((TextView) two.findViewById(R.id.et_apply_mobile)).setText("13800000001");
        // Opens a popup list; clicking its first row picks the account type that the first test
        // later checks on the server.
        two.findViewById(R.id.tv_nature_account).performClick();
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_pop_window))
                .performItemClick(null, 0, 0);
        two.findViewById(R.id.tv_service_bank).performClick();
        // The bank screen is started for a result, so its intent is taken from the form's result
        // queue and its answer is handed back by hand.
        Intent bankRequest = shadowOf(two).getNextStartedActivityForResult().intent;
        ServiceBankActivity bank = Robolectric.buildActivity(ServiceBankActivity.class, bankRequest).setup().get();
        ExpandableListView banks = bank.findViewById(R.id.elv_service_bank);
        // The adapter is set only after the bank list arrives, so the child click waits for it.
        Backend.waitFor(() -> banks.getExpandableListAdapter() != null);
        // Group 0, child 0: the first bank.
        bank.onChildClick(banks, null, 0, 0, 0);
        // The bank screen's result code and intent are relayed to the form as the framework would
        // deliver them.
        shadowOf(two).receiveResult(bankRequest, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        assertNotNull(text(two, "中国工商银行杭州西湖支行"));
        click(two, "下一步");

        Activity mode = Robolectric.buildActivity(SelectModeActivity.class, started(SelectModeActivity.class)).setup().get();
        // Self pickup is chosen before the search button opens the branch picker.
        mode.findViewById(R.id.rb_mode_get_self).performClick();
        mode.findViewById(R.id.tv_search).performClick();
        // The controller is kept so that newIntent can later feed the search result to this same
        // screen.
        ActivityController<SelectBranchActivity> branch = Robolectric.buildActivity(SelectBranchActivity.class,
                started(SelectBranchActivity.class)).setup();
        ListView list = branch.get().findViewById(R.id.lv_location);
        // branchName gives null while the list is empty, so this waits for the first branch fetch.
        Backend.waitFor(() -> branchName(list) != null);
        assertEquals("拱墅区社保服务中心", branchName(list));
        branch.get().findViewById(R.id.et_hospital).performClick();
        Activity search = Robolectric.buildActivity(SearchLocationActivity.class, started(SearchLocationActivity.class)).setup().get();
        ((TextView) search.findViewById(R.id.et_hospital)).setText("钱江新城");
        click(search, "搜索");
        // The search screen returns by starting the branch picker again; handing that intent to
        // newIntent makes the existing picker reload its list.
        branch.newIntent(started(SelectBranchActivity.class));
        // Waits until the first row changes to the branch found near the searched place.
        Backend.waitFor(() -> "江干区社保服务中心".equals(branchName(list)));
        list.performItemClick(null, 0, 0);
        // The chosen branch name must appear on the delivery-mode screen before submitting.
        Backend.waitFor(() -> text(mode, "江干区社保服务中心") != null);
        click(mode, "提交申请");
        Backend.waitFor(() -> server.part(CardRoutes.class).application(ZHANG) != null);
        return mode;
    }

    /** The camera of TakeIdCardActivity takes 张三's card (the seed card's colour) for one side. */
    private void takeIdCard(Activity pic, int side, int source) throws Exception {
        // Clicking the side's image starts the camera screen for a result.
        pic.findViewById(side).performClick();
        Intent request = shadowOf(pic).getNextStartedActivityForResult().intent;
        assertEquals(source, request.getIntExtra("take_id_source", 0));
        TakeIdCardActivity camera = Robolectric.buildActivity(TakeIdCardActivity.class, request).setup().get();
        // The colour comes from the first seed ID card, so the recognised card is that seed's.
        String colour = (String) BackendServer.seedList("apply-idcards.json").get(0).get("colour");
        // The picture goes straight into the camera callback at 856x540, with a null camera.
        camera.onPictureTaken(picture(colour, 856, 540), null);
        // The camera screen's result is returned to the picture screen as onActivityResult would
        // deliver it.
        shadowOf(pic).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /**
     * Solid-colour JPEG at quality 90; parseColor throws on a malformed colour string.
     */
    private static byte[] picture(String colour, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor(colour));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Name of the first row's branch, or null while the adapter is empty; the item must be a
     * GetBranchBean or the cast throws.
     */
    private static String branchName(ListView list) {
        return list.getAdapter().getCount() == 0 ? null
                : ((com.pritator.mobileintegration.bean.GetBranchBean) list.getAdapter().getItem(0)).name;
    }

    /** The shown view with this text, or null. */
    private static View text(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches by case-insensitive substring, so the first shown match wins,
        // even if its text is longer.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown()) {
                return v;
            }
        }
        return null;
    }

    private static void click(Activity screen, String text) {
        View view = text(screen, text);
        // On failure, the message is the text that was not found.
        assertNotNull(text, view);
        view.performClick();
        Backend.waitFor(() -> true);
    }

    /** Waits for the app to start the given screen and returns its intent. */
    private Intent started(Class<?> screen) {
        // One-slot array, because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        Backend.waitFor(() -> {
            // Each check pops one started intent and drops those for other screens, so a screen
            // started before the awaited one can no longer be fetched afterwards.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
