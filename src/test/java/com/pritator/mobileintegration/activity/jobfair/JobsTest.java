/*
 * Drives the job-fair, job-search, resume and city-selection screens with Robolectric against an
 * in-process server, whose JobRoutes part holds the resumes, applications and collections the
 * screens read and write. setUp signs in, logs in with account index 0, takes the JobRoutes part
 * and empties those three stores, so no test can see a resume, application or collection saved by
 * another. Each test builds an activity and clicks its views. The intent it starts, taken from
 * getNextStartedActivity, builds the next screen, and results go back to the caller through
 * receiveResult. Backend.waitFor polls until a server reply has reached the views. The private
 * helpers find popups through the last window added, search view trees for a text and wait for
 * list rows.
 */
package com.pritator.mobileintegration.activity.jobfair;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pritator.base.util.PrefsUtils;
import com.pritator.mobileintegration.Backend;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.cityselect.CityItem;
import com.pritator.mobileintegration.cityselect.CityListAdapter;
import com.pritator.mobileintegration.cityselect.CitySelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.JobRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of the job-fair area against the backend stand-in: a fair browsed down to a position,
 * the job search with a filter and an application, applied and collected positions, the resume's
 * education entries and the city selection.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Key the tests use to read jobs.resumes, where the resume the screens saved is kept, with its
     * sections "basicMsgVo", "exceptJobVo" and "eduExpBeanList".
     */
    private static final String SFZH = "330106198506154565";
    private JobRoutes jobs;

    @Before
    public void setUp() {
        // The JobRoutes part is taken from this server instance, so the stores cleared below are
        // the ones its routes answer from.
        BackendServer server = Backend.signIn();
        Backend.login(0);
        jobs = server.part(JobRoutes.class);
        // Without these clears, a resume left by another test would let the apply test through
        // without the refusal dialog, and stale rows would shift the collection lists.
        jobs.resumes.clear();
        jobs.applications.clear();
        jobs.collections.clear();
    }

    @Test
    public void browsesAFairDownToAPosition() {
        Activity fairs = Robolectric.buildActivity(JobFairActivity.class).setup().get();
        // Row 0 of the fair list must start the company list for fair "F1". Its intent is both
        // checked and then used to build that screen.
        Intent companies = tapRow(fairs, 0);
        assertEquals("F1", companies.getStringExtra("id"));
        Activity companyList = start(JobFairCompnyListActivity.class, companies);
        Activity positions = start(PositionListActivity.class, tapRow(companyList, 0));
        // The name view inside row 0 has its own click, which opens the company detail rather than
        // the position list opened by the row itself. Its row view comes from rowView because the
        // click listener is set by the adapter's getView.
        rowView((ListView) companyList.findViewById(R.id.lv), 0).findViewById(R.id.tv_name).performClick();
        Activity company = start(CompanyDetailActivity.class, shadowOf(companyList).getNextStartedActivity());
        // The company name may appear anywhere in the detail layout, so the whole decor view is
        // searched until the reply fills it.
        Backend.waitFor(() -> withText(company.getWindow().getDecorView(), "杭州某科技有限公司") != null);
        Activity position = start(JobFairDetailTwoActivity.class, tapRow(positions, 0));
        // The salary is filled from a reply, so the test waits for any text before comparing the
        // exact range.
        Backend.waitFor(() -> text(position, R.id.tv_salary).length() > 0);
        assertEquals("8000 - 12000元/月", text(position, R.id.tv_salary));
    }

    @Test
    public void searchesWithASalaryFilterAndAppliesOnceTheResumeHasItsBasicInfo() {
        Activity search = Robolectric.buildActivity(JobInforActivity.class).setup().get();
        ListView list = (ListView) search.findViewById(R.id.lv);
        // The unfiltered search shows a first page of 10 rows.
        Backend.waitFor(() -> list.getAdapter().getCount() == 10);
        search.findViewById(R.id.tv_salary).performClick();
        // The salary filter opens as a separate window outside the activity's view tree, so it is
        // reached through lastWindow.
        View filter = lastWindow();
        ((ViewGroup) filter.findViewById(R.id.lv_salary)).getChildAt(5).performClick();
        filter.findViewById(R.id.btn_comfir).performClick();
        Backend.waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("7000-9000元", text(search, R.id.tv_salary));

        // Refused without a resume: the dialog leads to the resume, whose basic info is filled in.
        rowView(list, 0).findViewById(R.id.tv_apply).performClick();
        // With no resume stored, applying is refused through an alert dialog, and its positive
        // button starts the resume screen.
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity resume = openResume(shadowOf(search).getNextStartedActivity());
        resume.findViewById(R.id.tv_basic_info).performClick();
        Activity basic = start(BasicInfoActivity.class, shadowOf(resume).getNextStartedActivity());
        // Education is set to option row 3 and work years to row 2. The server then stores "本科" as
        // the education name for row 3.
        choose(basic, R.id.tv_education, 3);
        choose(basic, R.id.tv_year, 2);
        ((TextView) basic.findViewById(R.id.et_phone)).setText("13800000001");
        ((TextView) basic.findViewById(R.id.et_email)).setText("zhangsan@example.com");
        basic.findViewById(R.id.tv_city).performClick();
        // The city picker is not run. Its answer is given directly with result code 3 and a "city"
        // extra, which is the code and extra CitySelectActivity sets in the last test.
        shadowOf(basic).receiveResult(shadowOf(basic).getNextStartedActivity(), 3, new Intent().putExtra("city", "杭州市"));
        basic.findViewById(R.id.btn_temporary_confirm).performClick();
        // The basic-info screen finishes only once its save reply arrives, so its finishing is
        // what shows the resume has basic info.
        Backend.waitFor(basic::isFinishing);
        assertEquals("本科", basicMsg().get("educationName"));

        // A fresh row view is built and kept, because the test then waits on this same view's text
        // turning to the applied label.
        TextView apply = (TextView) rowView(list, 0).findViewById(R.id.tv_apply);
        apply.performClick();
        Backend.waitFor(() -> "已申请".equals(apply.getText().toString()));
        // The second application is accepted and is the only one stored, since setUp emptied the
        // list.
        assertEquals(1, jobs.applications.size());
    }

    @Test
    public void narrowsTheSearchToTheReturnedCityAndKeyword() {
        // A stored "city" preference is what the search screen puts in its title bar, where the
        // test finds that label by its text.
        PrefsUtils.putString(RuntimeEnvironment.getApplication(), "city", "杭州市");
        Activity search = Robolectric.buildActivity(JobInforActivity.class).setup().get();
        ListView list = (ListView) search.findViewById(R.id.lv);
        Backend.waitFor(() -> list.getAdapter().getCount() == 10);
        TextView city = (TextView) withText(search.findViewById(R.id.title_bar), "杭州市");
        city.performClick();
        // The city answer carries both the name and "cityCode". The list narrows from 10 to 2
        // rows, and the title label takes the new name.
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivity(), 3,
                new Intent().putExtra("city", "宁波市").putExtra("cityCode", "330200"));
        Backend.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("宁波市", city.getText().toString());
        search.findViewById(R.id.et_hospital).performClick();
        // The keyword comes back with result code 2 and a "position" extra, and applies on top of
        // the city: 2 rows become 1.
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivity(), 2, new Intent().putExtra("position", "快递"));
        Backend.waitFor(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void savesTheExpectedJobWithTheCodesOfThePickedOptions() {
        // An empty intent opens the resume. openResume waits for the reply, which also makes the
        // server create the resume.
        Activity resume = openResume(new Intent());
        resume.findViewById(R.id.tv_hold_job).performClick();
        Activity expect = start(ExpectJobActivity.class, shadowOf(resume).getNextStartedActivity());
        expect.findViewById(R.id.tv_position).performClick();
        Intent positions = shadowOf(expect).getNextStartedActivity();
        // The position picker is built from the intent the expected-job screen started. Its own
        // result is then handed back with that same intent as the request.
        Activity select = start(SelectPositionActivity.class, positions);
        ListView children = (ListView) select.findViewById(R.id.lv_section_child);
        // The child list of the picker fills from a reply, so rows are clicked only once they
        // exist.
        Backend.waitFor(() -> children.getChildCount() > 0);
        children.getChildAt(0).findViewById(R.id.tv_select_content).performClick();
        shadowOf(expect).receiveResult(positions, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        choose(expect, R.id.tv_type, 0);
        expect.findViewById(R.id.tv_city).performClick();
        shadowOf(expect).receiveResult(shadowOf(expect).getNextStartedActivity(), 3, new Intent().putExtra("city", "宁波市"));
        // Salary row 5 is saved as code "6" with its name, so the stored code is the row index
        // plus one here.
        choose(expect, R.id.tv_salary, 5);
        choose(expect, R.id.tv_status, 1);
        expect.findViewById(R.id.btn_save).performClick();
        Backend.waitFor(expect::isFinishing);
        // The saved expectation is read from the server's copy of the resume, not from the screen.
        Map<?, ?> saved = (Map<?, ?>) jobs.resumes.get(SFZH).get("exceptJobVo");
        assertEquals("软件开发", saved.get("jobName"));
        assertEquals("6", saved.get("salary"));
        assertEquals("9000元/月以上", saved.get("salaryName"));
    }

    @Test
    public void listsAppliedPositionsWithoutTheApplyBar() {
        // The application is placed in the server store directly, under the same key the resumes
        // use, so the record list has one row for P4.
        Map<String, Object> application = new HashMap<>();
        application.put("sfzh", SFZH);
        application.put("jobId", "P4");
        application.put("applyTime", "2026-01-05 10:00");
        jobs.applications.add(application);
        Activity applied = Robolectric.buildActivity(PositionApplyRecordActivity.class).setup().get();
        Intent opened = tapRow(applied, 0);
        assertEquals("P4", opened.getStringExtra("id"));
        Activity detail = start(JobFairDetailActivity.class, opened);
        // A detail opened from the applied list hides its bottom bar, which holds the apply and
        // collect actions.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void collectsAPositionThenUncollectsItFromTheList() {
        Activity detail = start(JobFairDetailActivity.class, new Intent().putExtra("id", "P1"));
        // The collect label starts as not collected only after the detail reply, so the click
        // waits for it.
        Backend.waitFor(() -> "收藏".equals(text(detail, R.id.tv_collect)));
        detail.findViewById(R.id.tv_collect).performClick();
        Backend.waitFor(() -> "已收藏".equals(text(detail, R.id.tv_collect)));

        Activity collected = Robolectric.buildActivity(PositionCollectRecordActivity.class).setup().get();
        // The collected list must open position P1 from its first row.
        assertEquals("P1", tapRow(collected, 0).getStringExtra("id"));
        ListView list = (ListView) collected.findViewById(R.id.lv);
        // In a collected-list row, tv_apply removes the collection. The list empties and the
        // server store is emptied with it.
        rowView(list, 0).findViewById(R.id.tv_apply).performClick();
        Backend.waitFor(() -> list.getAdapter().getCount() == 0);
        assertTrue(jobs.collections.isEmpty());
    }

    @Test
    public void uncollectsBothCollectedPositionsFromTheList() {
        // Collects P1 and then P2 through their detail screens, waiting each time for the label to
        // show collected.
        for (String id : new String[]{"P1", "P2"}) {
            Activity detail = start(JobFairDetailActivity.class, new Intent().putExtra("id", id));
            Backend.waitFor(() -> "收藏".equals(text(detail, R.id.tv_collect)));
            detail.findViewById(R.id.tv_collect).performClick();
            Backend.waitFor(() -> "已收藏".equals(text(detail, R.id.tv_collect)));
        }
        Activity collected = Robolectric.buildActivity(PositionCollectRecordActivity.class).setup().get();
        // The later collection, P2, comes first in the list.
        assertEquals("P2", tapRow(collected, 0).getStringExtra("id"));
        ListView list = (ListView) collected.findViewById(R.id.lv);
        // Both row views are built right after each other, before any reply can empty the adapter,
        // so row 1 still exists when it is built.
        rowView(list, 0).findViewById(R.id.tv_apply).performClick();
        rowView(list, 1).findViewById(R.id.tv_apply).performClick();
        // Waits on the server store rather than the adapter, so both removals must have reached
        // the server before the list is checked.
        Backend.waitFor(() -> jobs.collections.isEmpty());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void addsEditsAndDeletesAnEducationEntry() {
        Activity resume = openResume(new Intent());
        resume.findViewById(R.id.tv_education_experience).performClick();
        // Each editor is built from the intent its caller started, and finishInto later returns
        // its result to the same entries screen.
        Activity entries = start(EducationExperienceActivity.class, shadowOf(resume).getNextStartedActivity());
        entries.findViewById(R.id.ll_add).performClick();
        Activity add = start(EduAddActivity.class, shadowOf(entries).getNextStartedActivity());
        ((TextView) add.findViewById(R.id.et_name)).setText("浙江大学");
        ((TextView) add.findViewById(R.id.et_major)).setText("计算机科学与技术");
        add.findViewById(R.id.tv_graduate_time).performClick();
        // Graduation time is picked in a dialog and accepted with its confirm button, found by
        // text in the dialog window.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Education row 3 is stored as code "4", the row index plus one, as with the expected-job
        // salary.
        choose(add, R.id.tv_education, 3);
        add.findViewById(R.id.btn_save).performClick();
        finishInto(add, entries);
        assertEquals("浙江大学", education().get("name"));
        assertEquals("4", education().get("education"));

        ListView list = (ListView) entries.findViewById(R.id.lv_education);
        // Tapping row 0 opens the same editor for that entry. There the title bar's save text
        // stores changes, and the major is replaced.
        shadowOf(list).performItemClick(0);
        Activity edit = start(EduAddActivity.class, shadowOf(entries).getNextStartedActivity());
        ((TextView) edit.findViewById(R.id.et_major)).setText("软件工程");
        withText(edit.findViewById(R.id.title_bar), "保存").performClick();
        finishInto(edit, entries);
        assertEquals("软件工程", education().get("major"));

        shadowOf(list).performItemClick(0);
        Activity delete = start(EduAddActivity.class, shadowOf(entries).getNextStartedActivity());
        // In an editor opened on an existing entry, btn_save asks for confirmation through an
        // alert dialog, and accepting it deletes the entry.
        delete.findViewById(R.id.btn_save).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        finishInto(delete, entries);
        assertEquals(0, list.getAdapter().getCount());
        // The entry is gone from both the on-screen list and the server resume's education list.
        assertTrue(((List<?>) jobs.resumes.get(SFZH).get("eduExpBeanList")).isEmpty());
    }

    @Test
    public void picksACityWithNoStoredOneAndReturnsIt() {
        Activity cities = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        ListView list = (ListView) cities.findViewById(R.id.lv_country);
        // The country list is wrapped in a HeaderViewListAdapter, so the test waits for more than
        // one item before using it.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // The hot-city grid shows six cities.
        assertEquals(6, ((GridView) cities.findViewById(R.id.gv_hot_city)).getAdapter().getCount());
        CityListAdapter adapter = (CityListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> letters = new ArrayList<>();
        // Collects the distinct letters in adapter order, which is the order the side bar draws
        // them in.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (!letters.contains(((CityItem) adapter.getItem(i)).getLetter())) {
                letters.add(((CityItem) adapter.getItem(i)).getLetter());
            }
        }
        // The side bar shows the letters that have cities; touching one brings its first city up.
        View sideBar = cities.findViewById(R.id.sidebar);
        // Aims at the middle of the H slot. For example, with H at index 3 of 10 letters and a
        // 500-pixel bar, y = 3.5 × 500 / 10 = 175.
        float y = (letters.indexOf("H") + 0.5f) * sideBar.getHeight() / letters.size();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        // The header occupies position 0 of the wrapped list, so the first visible position is the
        // section's adapter position plus one.
        Backend.waitFor(() -> list.getFirstVisiblePosition() == adapter.getPositionForSection('H') + 1);
        int position = 0;
        while (!"宁波市".equals(((CityItem) adapter.getItem(position)).getName())) {
            position++;
        }
        // A row view built by the adapter carries the click that returns the city. The screen then
        // finishes with result code 3 and the city's "cityCode".
        withText(adapter.getView(position, null, list), "宁波市").performClick();
        assertEquals(3, shadowOf(cities).getResultCode());
        assertEquals("330200", shadowOf(cities).getResultIntent().getStringExtra("cityCode"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> basicMsg() {
        return (Map<String, Object>) jobs.resumes.get(SFZH).get("basicMsgVo");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> education() {
        // Returns the first entry of the stored resume's "eduExpBeanList". It can only be called
        // while at least one entry exists.
        return ((List<Map<String, Object>>) jobs.resumes.get(SFZH).get("eduExpBeanList")).get(0);
    }

    /** The resume screen once its reply has filled it (the server makes the resume on the first look). */
    private static Activity openResume(Intent intent) {
        // The education RecyclerView gets its adapter only after the resume reply, which is why
        // its adapter marks the screen as ready.
        Activity resume = start(PersonalResumeActivity.class, intent);
        Backend.waitFor(() -> ((RecyclerView) resume.findViewById(R.id.lv_edu)).getAdapter() != null);
        return resume;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume, so the screen has already sent its first request
        // when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the screen's list to fill, taps a row and returns the screen it opens. */
    private static Intent tapRow(Activity activity, int row) {
        ListView list = (ListView) activity.findViewById(R.id.lv);
        // Waits until the list has a row at the given index, not just any rows.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        shadowOf(list).performItemClick(row);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the editor's reply to close it, then hands its result to the screen that opened it. */
    private static void finishInto(Activity editor, Activity caller) {
        Backend.waitFor(editor::isFinishing);
        shadowOf(caller).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    private static View rowView(ListView list, int row) {
        // Builds a fresh row view with no view to reuse, outside the list's own children, so it
        // exists even when the list has not laid out. Clicks on it reach the listeners the adapter
        // attaches.
        return list.getAdapter().getView(row, null, list);
    }

    /** Taps an option field and picks a row of the option popup it opens. */
    private static void choose(Activity activity, int field, int row) {
        activity.findViewById(field).performClick();
        // The option popup is the newest window, so its list is found there and the chosen row
        // clicked by position.
        shadowOf((ListView) lastWindow().findViewById(R.id.lv_pop_window)).performItemClick(row);
    }

    /** The window added last (a popup shown by the screen). */
    @SuppressWarnings("unchecked")
    private static View lastWindow() {
        try {
            // The hidden WindowManagerGlobal keeps every root view in its mViews list, and popups
            // appear there as separate roots. The list is read by reflection.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
            Backend.waitFor(() -> true);
            return roots.get(roots.size() - 1);
        } catch (ReflectiveOperationException e) {
            // Turns any reflection failure into a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    private static View withText(View view, String text) {
        // Depth-first search that returns the first TextView whose whole text matches, or null
        // when none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        // Reads a TextView's current text. The id must name a TextView, or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
