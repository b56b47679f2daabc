/*
 * Runs the odd-job screens under Robolectric against the OddJobRoutes part of a freshly signed-in
 * BackendServer; tests read its posts and records lists to see what the screens sent. A test fills
 * a publish form through the position, pay-way and area pickers, opens the confirmation screen the
 * form starts, and submits. It then switches accounts with Backend.login to list, sign up for or
 * delete the notice. Pickers and confirmations are separate activities built from the intent their
 * caller started, and giveBack delivers a picker's result to its caller. Asynchronous answers are
 * awaited with Backend.waitFor, and list rows come from row with their data bindings executed.
 */
package com.pritator.mobileintegration.activity.individuallabor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pritator.base.util.PrefsUtils;
import com.pritator.mobileintegration.Backend;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.refresh.PermissionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.OddJobRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Odd jobs (J32-J35) against the backend stand-in: publish, find, sign up, records.
 */
@RunWith(RobolectricTestRunner.class)
public class OddJobsTest {

    /**
     * Replaced before every test by setUp with the part of a new signIn, so tests never share it.
     */
    private OddJobRoutes ine;

    @Before
    public void setUp() {
        ine = Backend.signIn().part(OddJobRoutes.class);
        // What MainActivity stores from the location fix.
        PrefsUtils.putString(RuntimeEnvironment.getApplication(), "areaCode", "330106");
        // Both values are stored before any form is built. The area code posted in the hiring test
        // is expected to begin with the 330106 stored here.
        PrefsUtils.putString(RuntimeEnvironment.getApplication(), "distric", "西湖区");
    }

    /**
     * Account 0 publishes a hiring notice. Account 1 finds it first in the recruitment list and
     * signs up with an edited phone. Account 0 then sees the notice among its records.
     */
    @Test
    public void hiringNoticeIsFoundAndSignedUpByAnotherAccount() {
        Backend.login(0);
        // Granted before the form is built, so the form holds the permissions from creation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.locationPermissions);
        Activity form = Robolectric.buildActivity(HireReleaseInformationActivity.class).setup().get();
        pickPosition(form, 3, 2);
        form.findViewById(R.id.tv_pay_way).performClick();
        // The pay way is chosen from a popup list rather than an activity, so the choice goes
        // through pick.
        pick(0);
        ((EditText) form.findViewById(R.id.et_salary)).setText("180");
        ((EditText) form.findViewById(R.id.tv_person)).setText("3");
        ((EditText) form.findViewById(R.id.et_tel)).setText("13800000001");
        form.findViewById(R.id.tv_time_start).performClick();
        // The start-time dialog is accepted with its initial value by clicking its confirm text.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        pickArea(form, 0);

        Activity confirm = clickOpen(form, R.id.btn_temporary_confirm);
        // Counted right before submitting, so the new post is the one at index before.
        int before = ine.posts.size();
        confirm.findViewById(R.id.btn_confirm).performClick();
        Backend.waitFor(() -> ine.posts.size() == before + 1);
        Map<String, Object> post = ine.posts.get(before);
        assertEquals("0402", post.get("positionCode"));
        assertEquals("330106001001", post.get("areaCode"));
        assertEquals("北山街道宝石社区", post.get("area"));
        // An untouched remark is sent as an empty string rather than left out.
        assertEquals("", post.get("remark"));

        Backend.login(1);
        Activity list = Robolectric.buildActivity(RecruitmentListActivity.class,
                new Intent().putExtra("queryType", "1")).setup().get();
        ListView jobs = list.findViewById(R.id.lv_recruitment_list);
        Backend.waitFor(() -> jobs.getCount() > 0);
        View first = row(jobs, 0);
        assertEquals("快递分拣", ((TextView) first.findViewById(R.id.tv_position_name)).getText().toString());
        first.findViewById(R.id.tv_apply).performClick();
        View dialog = popup();
        EditText phone = dialog.findViewById(R.id.et_phone);
        // The sign-up popup is pre-filled with account 1's phone. The test replaces it to check
        // that the edited number is the one the server records.
        assertEquals("13800000002", phone.getText().toString());
        phone.setText("13900000003");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Ties the sign-up to the notice: the newest record's infoId must equal the ineCode stored
        // on the post.
        Backend.waitFor(() -> ine.records.size() > 0 && post.get("ineCode").equals(last(ine).get("infoId")));
        assertEquals("13900000003", last(ine).get("tel"));
        // A new row is inflated after the sign-up, so the label shows the adapter's updated data
        // rather than a stale view.
        assertEquals("已报名", ((TextView) row(jobs, 0).findViewById(R.id.tv_apply)).getText().toString());

        Backend.login(0);
        Activity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        Backend.waitFor(() -> texts(records.getWindow().getDecorView()).contains("快递分拣"));
    }

    /**
     * Account 0 publishes a job-seeking notice through the other form, checks the fields the
     * server received, and deletes the notice from its records pager.
     */
    @Test
    public void jobSeekingNoticeIsPublishedAndDeletedFromMyRecords() {
        Backend.login(0);
        Activity form = Robolectric.buildActivity(ReleaseInformationActivity.class).setup().get();
        pickPosition(form, 2, 1);
        form.findViewById(R.id.tv_pay_way).performClick();
        pick(1);
        ((EditText) form.findViewById(R.id.et_salary)).setText("4000");
        ((EditText) form.findViewById(R.id.tv_tel)).setText("13800000001");
        pickArea(form, 1);

        Activity confirm = clickOpen(form, R.id.btn_temporary_confirm);
        int before = ine.posts.size();
        confirm.findViewById(R.id.btn_comfir).performClick();
        Backend.waitFor(() -> ine.posts.size() == before + 1);
        Map<String, Object> post = ine.posts.get(before);
        assertEquals("0", post.get("queryType"));
        assertEquals("0201", post.get("positionCode"));
        assertEquals("1", post.get("accountMethod"));
        assertEquals("", post.get("remark"));

        // The records pager is opened with queryType 1, and the test looks for the published
        // notice in its pages.
        Activity records = Robolectric.buildActivity(RecordActivity.class, new Intent().putExtra("queryType", "1")).setup().get();
        ViewGroup pages = records.findViewById(R.id.vPager);
        Backend.waitFor(() -> texts(pages).contains("保洁"));
        // Several pager pages may hold a lv_job_release list; the last one with rows wins. If none
        // has rows, mine stays null and row fails.
        ListView mine = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            ListView list = pages.getChildAt(i).findViewById(R.id.lv_job_release);
            mine = list != null && list.getCount() > 0 ? list : mine;
        }
        row(mine, 0).findViewById(R.id.btnDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Success needs the server's list to no longer hold the same map and the page to show its
        // empty-state text.
        Backend.waitFor(() -> !ine.posts.contains(post) && texts(pages).contains("暂无记录"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With account 1, submitting an empty form only shows a toast and starts no screen. Then two
     * sign-ups for the same notice from two detail screens store only one record.
     */
    @Test
    public void requiredFieldsAndASecondSignUpAreRefused() {
        Backend.login(1);
        Activity form = Robolectric.buildActivity(ReleaseInformationActivity.class).setup().get();
        form.findViewById(R.id.btn_temporary_confirm).performClick();
        assertEquals("请先选择期望岗位", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        // Two detail screens opened before either signs up: the second sign-up is refused.
        Intent detail = new Intent().putExtra("id", "INE001").putExtra("isApply", "isApply").putExtra("phone", "13800000002");
        Activity one = Robolectric.buildActivity(InvitationRecordActivity.class, detail).setup().get();
        // Both screens finish loading before either signs up, so both show the sign-up label and
        // only the server can refuse the second.
        Activity two = Robolectric.buildActivity(InvitationRecordActivity.class, detail).setup().get();
        Backend.waitFor(() -> "报名".equals(text(one, R.id.tv_delete)) && "报名".equals(text(two, R.id.tv_delete)));
        int before = ine.records.size();
        signUp(one);
        Backend.waitFor(() -> "已报名".equals(text(one, R.id.tv_delete)));
        signUp(two);
        Backend.waitFor(() -> "您已报名过，请勿重复报名".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, ine.records.size());
        // The refused screen keeps its sign-up label.
        assertEquals("报名", text(two, R.id.tv_delete));
    }

    /**
     * Opens the sign-up popup from a detail screen and confirms it with the pre-filled phone.
     */
    private static void signUp(Activity detail) {
        detail.findViewById(R.id.btn_comfir).performClick();
        popup().findViewById(R.id.btn_confirm).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The newest sign-up record; an empty list throws IndexOutOfBoundsException.
     */
    private static Map<String, Object> last(OddJobRoutes ine) {
        return ine.records.get(ine.records.size() - 1);
    }

    /** Takes a child of a parent position in the picker the form opens (single or multiple choice). */
    private static void pickPosition(Activity form, int parent, int child) {
        Activity positions = clickOpen(form, R.id.tv_position);
        ListView parents = positions.findViewById(R.id.lv_section_parant);
        Backend.waitFor(() -> parents.getCount() > parent);
        // No row view is passed; the row index is used as both position and id.
        parents.performItemClick(null, parent, parent);
        ListView children = positions.findViewById(R.id.lv_section_child);
        Backend.waitFor(() -> children.getAdapter() != null);
        row(children, child).findViewById(R.id.tv_select_content).performClick();
        // A single-choice picker finishes on the child click. A multiple-choice picker stays open
        // until its confirm button is clicked, so that button is clicked only when the picker is
        // still open.
        if (!positions.isFinishing()) {
            positions.findViewById(R.id.btn_comfir).performClick();
        }
        giveBack(form, positions);
    }

    /** Takes a district of the first city in the area picker the form opens. */
    private static void pickArea(Activity form, int district) {
        Activity areas = clickOpen(form, R.id.tv_area);
        ListView districts = areas.findViewById(R.id.lv_section_child);
        Backend.waitFor(() -> districts.getAdapter() != null && districts.getCount() > district);
        districts.performItemClick(null, district, district);
        giveBack(form, areas);
    }

    /** Clicks the view and opens the activity it started. */
    private static Activity clickOpen(Activity from, int id) {
        from.findViewById(id).performClick();
        // The intent is removed from the shadow's queue. assertNotNull gives a clear failure when
        // the click started nothing, for example when the form refused to submit.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the picker's result back to the screen that started it. */
    private static void giveBack(Activity caller, Activity picker) {
        assertTrue(picker.isFinishing());
        // receiveResult matches the picker's starting intent against the caller's
        // startActivityForResult call to recover the request code. It then passes the picker's
        // result code and data to the caller, as Android does when the picker finishes.
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static View popup() {
        // Returns the latest popup window anywhere in the application, so callers must read it
        // right after the click that opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Picks a row of the open list popup. */
    private static void pick(int index) {
        ListView options = popup().findViewById(R.id.lv_pop_window);
        options.performItemClick(null, index, index);
    }

    private static View row(ListView list, int index) {
        // Inflates a new row for the index instead of reading a laid-out child, then runs pending
        // bindings so bound texts are set at once. A row without a binding makes getBinding return
        // null, and this line throws.
        View row = list.getAdapter().getView(index, null, list);
        DataBindingUtil.getBinding(row).executePendingBindings();
        return row;
    }

    private static void click(View root, String text) {
        View found = find(root, text);
        assertNotNull(text, found);
        found.performClick();
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text equals
     * the string, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Joins the text of every TextView in depth-first order, one per line, so contains checks can
     * match a single label within a whole page.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
