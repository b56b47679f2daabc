package com.pritator.mobileintegration.activity.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.PrefsUtils;
import com.pritator.mobileintegration.Backend;
import com.pritator.mobileintegration.MainActivity;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.activity.demo.ActionSettingActivity;
import com.pritator.mobileintegration.bean.UserInfoBean;
import com.pritator.mobileintegration.refresh.ImagePicker;
import com.pritator.mobileintegration.refresh.Md5Utils;
import com.pritator.mobileintegration.refresh.ObjectFileStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.AccountRoutes;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs J8-J14 from their screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private AccountRoutes accounts;

    @Before
    public void signIn() {
        BackendServer server = Backend.signIn();
        accounts = server.part(AccountRoutes.class);
    }

    /** J8: the account login stores the user and the login state. */
    @Test
    public void loginStoresTheUser() {
        // The main screen is built before the login, so its me tab can later show the name of the
        // user who just logged in.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity login = logIn("330102199203087894", "abc123");
        // The login flag is the sign that the reply was handled. After it is set, the user object
        // and the encrypted name are both in place.
        Backend.waitFor(() -> PrefsUtils.getBoolean(login, "login"));
        UserInfoBean user = (UserInfoBean) ObjectFileStore.readObject(login, "user_info");
        assertEquals("李四", user.accountName);
        assertEquals("李四", CryptoStore.getName(login));
        // The key stays out of shared storage, and the same name saved again is stored differently.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "yhcm/a.a").exists());
        String stored = PrefsUtils.getString(login, "Name");
        CryptoStore.saveName(login, "李四");
        // Saving the same name again changes the stored string, yet both forms decode to the same
        // name.
        assertNotEquals(stored, PrefsUtils.getString(login, "Name"));
        assertEquals("李四", CryptoStore.getName(login));
        assertFalse(PrefsUtils.getBoolean(login, "iswork_login"));
        // A successful login closes the login screen.
        assertTrue(login.isFinishing());
        main.findViewById(R.id.tab_main_me).performClick();
        Backend.waitFor(() -> main.findViewById(R.id.tv_me_name_login) != null
                && "李四".contentEquals(((TextView) main.findViewById(R.id.tv_me_name_login)).getText()));
    }

    /** J9: register with the SMS code, choose login in the result dialog, log in with the new account. */
    @Test
    public void registerThenLogIn() {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_register_account, "110101199003070011");
        type(register, R.id.et_register_name, "王五");
        type(register, R.id.et_register_pwd, "wang123");
        type(register, R.id.et_register_confirm_pwd, "wang123");
        type(register, R.id.et_register_mobile, "13900000005");
        click(register, R.id.tv_register_get_code);
        // The second argument to code is fixed per screen: "1" on register, "2" on forget-password
        // and "3" on change-phone.
        Backend.waitFor(() -> accounts.code("13900000005", "1") != null);
        type(register, R.id.et_register_code, accounts.code("13900000005", "1"));
        click(register, R.id.btn_submit_register);
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(accounts.account("110101199003070011"));
        // The right button of the result dialog asks to log in, and it starts the login screen
        // with the update_account extra.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right).performClick();
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("update_account", next.getStringExtra("update_account"));

        Activity login = logIn("110101199003070011", "wang123");
        Backend.waitFor(() -> PrefsUtils.getBoolean(login, "login"));
        assertEquals("王五", ((UserInfoBean) ObjectFileStore.readObject(login, "user_info")).accountName);
    }

    /** J10: forgot password by SMS code, reset, then log in with the new password. */
    @Test
    public void resetPasswordThenLogIn() {
        Activity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.et_forget_mobile_num, "13800000001");
        click(forget, R.id.tv_forget_get_code);
        Backend.waitFor(() -> accounts.code("13800000001", "2") != null);
        type(forget, R.id.et_forget_code, accounts.code("13800000001", "2"));
        click(forget, R.id.btn_forget_next);
        // The forget screen finishes once the code is accepted, and it passes the phone on to the
        // reset screen.
        Backend.waitFor(forget::isFinishing);
        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals("13800000001", next.getStringExtra("accountPhone"));

        Activity reset = Robolectric.buildActivity(ResetPwdActivity.class, next).setup().get();
        // The trailing space here must not end up in the password, because the later login uses
        // "zhang456" without it.
        type(reset, R.id.et_reset_new_pwd, "zhang456 ");
        type(reset, R.id.et_reset_confirm_pwd, "zhang456 ");
        click(reset, R.id.btn_reset_save);
        Backend.waitFor(reset::isFinishing);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());

        Activity login = logIn("330106198506154565", "zhang456");
        Backend.waitFor(() -> PrefsUtils.getBoolean(login, "login"));
    }

    /** J11: change the password after the old one is checked. */
    @Test
    public void changePassword() {
        Backend.login(2);
        Activity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        // The wrong old password is refused with the server's message before the correct one is
        // typed. Only the correct one leads to the MD5 of the new password being stored for this
        // account.
        type(change, R.id.et_change_old_pwd, "abc124");
        type(change, R.id.et_change_new_pwd, "work789");
        type(change, R.id.et_change_confirm_pwd, "work789");
        click(change, R.id.btn_change_pwd_confirm);
        Backend.waitFor(() -> "原密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        type(change, R.id.et_change_old_pwd, "abc123");
        click(change, R.id.btn_change_pwd_confirm);
        Backend.waitFor(() -> Md5Utils.md5("work789").equals(accounts.account("91747749GA4DSOPG18").get("password")));
    }

    /** J12: change the bound phone with an SMS code; the server and the stored user hold it. */
    @Test
    public void changePhone() {
        Backend.login(1);
        Activity change = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        type(change, R.id.et_change_phone_num, "13900000012");
        click(change, R.id.tv_change_phone_get_code);
        Backend.waitFor(() -> accounts.code("13900000012", "3") != null);
        type(change, R.id.et_change_phone_code, accounts.code("13900000012", "3"));
        click(change, R.id.btn_change_phone_determine);
        Backend.waitFor(change::isFinishing);
        assertEquals("13900000012", accounts.account("330102199203087894").get("phone"));
        // The new phone must reach both the server record and the locally stored user object.
        assertEquals("13900000012", ((UserInfoBean) ObjectFileStore.readObject(change, "user_info")).phone);
    }

    /** J13: personal info shown from the server; company edited (blank refused); avatar from the camera, cropped, saved. */
    @Test
    public void personalInfo() throws Exception {
        Backend.login(0);
        Activity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // The identity number shows up only after the server's reply, so the wait also covers the
        // name shown with it.
        Backend.waitFor(() -> texts(info).contains("330106198506154565"));
        assertTrue(texts(info).contains("张三"));

        click(info, R.id.rl_user_info_company);
        Intent edit = shadowOf(info).getNextStartedActivity();
        assertEquals("杭州市某科技有限公司", edit.getStringExtra("company"));
        Activity company = Robolectric.buildActivity(ChangeCompanyActivity.class, edit).setup().get();
        // A blank company is refused at once with a toast and no server call, which is why the
        // assert has no wait.
        type(company, R.id.et_change_company, " ");
        click(company, R.id.btn_change_company_confirm);
        assertEquals("请输入单位名称", ShadowToast.getTextOfLatestToast());
        type(company, R.id.et_change_company, "杭州新单位");
        click(company, R.id.btn_change_company_confirm);
        Backend.waitFor(company::isFinishing);
        assertEquals("杭州新单位", accounts.account("330106198506154565").get("company"));
        assertTrue(texts(info).contains("杭州新单位"));

        click(info, R.id.iv_user_info_photo);
        shadowOf(info.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_camera).performClick();
        Intent camera = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        // The camera result carries no data; the screen must go on to a crop of the content URI it
        // passed as EXTRA_OUTPUT.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals("content", crop.getData().getScheme());
        // The picker's image file is filled with an 800 by 800 PNG before the crop result arrives,
        // so the upload that follows has an image to send.
        try (FileOutputStream out = new FileOutputStream(ImagePicker.getInstance().imageFile)) {
            Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        Backend.waitFor(() -> accounts.account("330106198506154565").get("pic") != null);
    }

    /** J14: settings show version and phone; action settings write their prefs; switch account and sign out clear the login. */
    @Test
    public void settings() {
        Backend.login(0);
        Activity system = Robolectric.buildActivity(ActivitySystemHelp.class).setup().get();
        assertTrue(texts(system).contains("13800000001"));
        assertTrue(texts(system).contains("V1.0"));

        click(system, R.id.rl_action_setting);
        Intent next = shadowOf(system).getNextStartedActivity();
        Activity action = Robolectric.buildActivity(ActionSettingActivity.class, next).setup().get();
        // Checking these three boxes and confirming must write the four action prefs asserted
        // below.
        for (int id : new int[]{R.id.cb_taitou, R.id.cb_eye, R.id.cb_suiji}) {
            ((CheckBox) action.findViewById(id)).setChecked(true);
        }
        click(action, R.id.btn_confirm);
        assertEquals("2", PrefsUtils.getString(action, "head_up_down"));
        assertEquals("-1", PrefsUtils.getString(action, "head_right_left"));
        assertEquals("0", PrefsUtils.getString(action, "eye"));
        assertEquals(2, PrefsUtils.getInt(action, "action_way"));

        click(system, R.id.rl_update_account);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the dialog click posted, so the login flag and the stored user are
        // cleared before they are read.
        ShadowLooper.idleMainLooper();
        assertEquals("update_account", shadowOf(system).getNextStartedActivity().getStringExtra("update_account"));
        assertFalse(PrefsUtils.getBoolean(system, "login"));
        assertNull(ObjectFileStore.readObject(system, "user_info"));

        // Logs in again because switching account cleared the login; sign out must then clear it
        // again and close the screen.
        Backend.login(0);
        Activity again = Robolectric.buildActivity(ActivitySystemHelp.class).setup().get();
        click(again, R.id.rl_out);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(PrefsUtils.getBoolean(again, "login"));
        assertTrue(again.isFinishing());
    }

    /** Rules the jobs rest on: a wrong password or SMS code is refused with the server's word; the register form's checks. */
    @Test
    public void refusalsAndFieldChecks() {
        Activity login = logIn("330102199203087894", "wrong1");
        Backend.waitFor(() -> "账号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A refused login also clears the password field.
        assertEquals("", ((TextView) login.findViewById(R.id.et_login_pwd)).getText().toString());
        assertFalse(PrefsUtils.getBoolean(login, "login"));

        Activity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.et_forget_mobile_num, "13800000009");
        click(forget, R.id.tv_forget_get_code);
        Backend.waitFor(() -> accounts.code("13800000009", "2") != null);
        // Types a code that is sure to differ from the one issued: 111111 if the issued code is
        // 000000, otherwise 000000.
        type(forget, R.id.et_forget_code, "000000".equals(accounts.code("13800000009", "2")) ? "111111" : "000000");
        click(forget, R.id.btn_forget_next);
        Backend.waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(forget.isFinishing());

        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_register_mobile, "13900000006");
        type(register, R.id.et_register_account, "110101199003070013");
        // Getting a code checks the account number first, so this number is refused before any SMS
        // is sent.
        click(register, R.id.tv_register_get_code);
        assertEquals(register.getString(R.string.please_correct_id_num), ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_register_account, "110101199003070011");
        type(register, R.id.et_register_name, "赵六");
        type(register, R.id.et_register_pwd, "123456");
        type(register, R.id.et_register_confirm_pwd, "123456");
        type(register, R.id.et_register_code, "123456");
        click(register, R.id.btn_submit_register);
        // The password 123456 is refused, while abc123 passes. The ten-digit mobile that follows
        // is refused.
        assertEquals(register.getString(R.string.pwd_not_conform_specification), ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_register_pwd, "abc123");
        type(register, R.id.et_register_confirm_pwd, "abc123");
        type(register, R.id.et_register_mobile, "1390000000");
        click(register, R.id.btn_submit_register);
        assertEquals(register.getString(R.string.please_correct_mobile), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Only submits the form; callers wait for the login flag or a toast themselves.
     */
    private static Activity logIn(String account, String password) {
        Activity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        type(login, R.id.et_login_account, account);
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.btn_login_sign_in);
        return login;
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // performClick returns true only when a click listener ran, so an id that has no handler
        // fails the test here.
        assertTrue(activity.findViewById(id).performClick());
    }

    /**
     * Joins the text of every TextView on the screen, one per line, including typed input, so
     * tests can check for a value without knowing which view shows it.
     */
    private static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * Depth-first: a view's own text comes before the text of its children.
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
