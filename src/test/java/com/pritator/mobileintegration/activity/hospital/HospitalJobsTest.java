/*
 * Drives the hospital screens under Robolectric against the BackendServer that Backend.signIn
 * returns. Each test picks an account with Backend.login, builds activities, and then checks both
 * the rendered views and the orders list in the server's HospitalRoutes part. Screens are chained
 * by reading the intent one activity started and building its target with start, so the booking
 * flow runs hospital list, departments, doctors, schedule and confirmation in that order. Backend
 * answers arrive asynchronously, so every check that depends on them goes through Backend.waitFor
 * with a condition. The static helpers find a view by its exact text and flatten a view tree into
 * one string for contains checks.
 */
package com.pritator.mobileintegration.activity.hospital;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pritator.base.event.EventMessage;
import com.pritator.mobileintegration.Backend;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.activity.location.BranchActivity;
import com.pritator.mobileintegration.activity.location.DownLoadActivity;
import com.pritator.mobileintegration.bean.GetBranchBean;
import com.pritator.mobileintegration.activity.location.SearchLocationActivity;
import com.pritator.mobileintegration.param.ClinicAppointsParam;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.HospitalRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J23-J26: booking an appointment, the registration records, the medical balance, and the
 * service branches.
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalJobsTest {

    /**
     * Collects the what code of each EventMessage posted on the default EventBus while it is
     * registered. The booking test registers it only around the confirmation, so earlier posts are
     * not recorded.
     */
    public static class Events {
        final List<Integer> seen = new ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            seen.add(message.what);
        }
    }

    /**
     * With account 0, walks the whole path from the hospital list to a booked slot. It then checks
     * the posted event, that the list and confirmation screens finish, and the fields of the order
     * the server stored.
     */
    @Test
    public void bookFromTheHospitalListToTheSuccessEvent() {
        BackendServer server = Backend.signIn();
        Backend.login(0);
        ActivityController<SelectHospitalActivity> hospitals = Robolectric.buildActivity(SelectHospitalActivity.class).setup();
        ListView hospitalList = hospitals.get().findViewById(R.id.lv_hospital);
        // The unfiltered list must hold three hospitals before the search narrows it to one.
        Backend.waitFor(() -> hospitalList.getAdapter().getCount() == 3);

        Activity search = Robolectric.buildActivity(SearchHospitalActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_hospital)).setText("城西");
        click(search, "搜索");
        // The search screen hands its result back by starting the hospital list again. Delivering
        // that intent through newIntent reuses the list already built, so hospitalList is the view
        // that receives the filtered answer.
        hospitals.newIntent(shadowOf(search).getNextStartedActivity());
        Backend.waitFor(() -> hospitalList.getAdapter().getCount() == 1);
        hospitalList.performItemClick(null, 0, 0);

        Activity departments = start(hospitals.get());
        ListView parents = departments.findViewById(R.id.lv_section_parant);
        Backend.waitFor(() -> parents.getAdapter().getCount() == 3);
        assertTrue(texts(departments).contains("杭州市城西人民医院"));
        parents.performItemClick(null, 0, 0);
        ListView children = departments.findViewById(R.id.lv_section_child);
        // The child list gets its adapter only after a parent is clicked, so the null check keeps
        // the wait from throwing before then.
        Backend.waitFor(() -> children.getAdapter() != null && children.getAdapter().getCount() == 2);
        children.performItemClick(null, 0, 0);

        Activity doctors = start(departments);
        ListView doctorList = doctors.findViewById(R.id.lv_doctor);
        Backend.waitFor(() -> doctorList.getAdapter().getCount() == 2 && texts(doctors).contains("心血管内科"));
        doctorList.performItemClick(null, 0, 0);
        // The doctor screen may start the next screen only after a backend reply, so the test
        // waits for a started intent before calling start.
        Backend.waitFor(() -> shadowOf(doctors).peekNextStartedActivity() != null);

        Activity time = start(doctors);
        ListView schedule = time.findViewById(R.id.rv_schedule);
        Backend.waitFor(() -> schedule.getAdapter().getCount() == 2 && texts(time).contains("王建国"));
        // getView with a null convertView inflates a fresh row for position 0. Its fields can then
        // be read and clicked without the ListView being laid out.
        View slot = schedule.getAdapter().getView(0, null, schedule);
        assertEquals("余号:20", ((TextView) slot.findViewById(R.id.tv_apporintAmount)).getText().toString());
        slot.findViewById(R.id.tv_clinicLabel).performClick();

        Activity appointment = start(time);
        assertTrue(texts(appointment).contains("￥25.00"));
        ((CheckBox) appointment.findViewById(R.id.cb)).setChecked(true);
        // Registered just before confirming, so the first code seen comes from this booking.
        Events events = new Events();
        EventBus.getDefault().register(events);
        appointment.findViewById(R.id.btn_temporary_confirm).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> !events.seen.isEmpty());
        EventBus.getDefault().unregister(events);

        // Only the first posted event is checked; any later posts in the window are ignored.
        assertEquals(1005, (int) events.seen.get(0));
        assertTrue(appointment.isFinishing() && hospitals.get().isFinishing());
        Map<String, Object> order = last(server);
        // The five order fields are compared as one slash-joined string, so a single failure
        // message shows them all. The expected clinic date is tomorrow, the day of the first
        // schedule slot picked above.
        assertEquals("330106198506154565/D1001/" + LocalDate.now().plusDays(1) + "/08:00-11:30/1",
                order.get("patientIdcard") + "/" + order.get("doctorNo") + "/" + order.get("clinicDate") + "/"
                        + order.get("timeInterval") + "/" + order.get("orderStatus"));
    }

    /**
     * With account 1, confirming without ticking the agreement only shows a toast and stores no
     * order. The agreement link opens the bundled HTML page. The afternoon session three days
     * ahead then accepts one booking and refuses the next.
     */
    @Test
    public void theAgreementMustBeTickedAndAFullSessionIsRefused() {
        BackendServer server = Backend.signIn();
        Backend.login(1);
        int before = server.part(HospitalRoutes.class).orders.size();
        // The first book call below must succeed and the second must be refused, so this slot must
        // have room for exactly one more order.
        Activity unticked = appointment("13:30-17:00", 3);
        unticked.findViewById(R.id.btn_temporary_confirm).performClick();
        assertEquals("请阅读并确认预约挂号协议", ShadowToast.getTextOfLatestToast());

        unticked.findViewById(R.id.tv_read).performClick();
        WebView agreement = start(unticked).findViewById(R.id.wb_notice);
        assertEquals("file:///android_asset/appointment_agreement.html", shadowOf(agreement).getLastLoadedUrl());
        // Neither the refused confirm nor opening the agreement may add an order.
        assertEquals(before, server.part(HospitalRoutes.class).orders.size());

        book(appointment("13:30-17:00", 3));
        assertEquals(before + 1, server.part(HospitalRoutes.class).orders.size());
        Dialog refused = book(appointment("13:30-17:00", 3));
        // The refusal comes back as a dialog, so its text is read from the dialog's decor view
        // rather than from the activity.
        assertTrue(texts(refused.getWindow().getDecorView()).contains("该时段号源已满"));
        assertEquals(before + 1, server.part(HospitalRoutes.class).orders.size());
    }

    /**
     * Books the morning slot five days ahead, narrows the record list to that one day, and cancels
     * the order. A record list built afresh afterwards must show the order as cancelled, and
     * clicking that label must open no dialog.
     */
    @Test
    public void theOrderIsListedInTheChosenRangeAndCancelled() {
        BackendServer server = Backend.signIn();
        Backend.login(0);
        book(appointment("08:00-11:30", 5));
        // This is the map object held in the server's list. The later orderStatus check therefore
        // relies on the server updating that map in place.
        Map<String, Object> order = last(server);

        Activity records = Robolectric.buildActivity(RegistrationRecordActivity.class).setup().get();
        ListView list = records.findViewById(R.id.lv);
        Backend.waitFor(() -> list.getAdapter().getCount() > 0);
        LocalDate day = LocalDate.now().plusDays(5);
        // The end date is set first, then a start date one day later. Start is then after end, and
        // the screen must refuse this with a toast.
        pickDate(records, R.id.tv_end_time, day);
        pickDate(records, R.id.tv_start_time, day.plusDays(1));
        assertEquals("起始日期不能大于终止日期", ShadowToast.getTextOfLatestToast());
        // Equal start and end dates are accepted and narrow the list to the single booking made
        // five days ahead.
        pickDate(records, R.id.tv_start_time, day);
        Backend.waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(texts(records).contains(day + " 至 " + day));

        // Rows are read from the laid-out children here, not through getView, because the status
        // click must change the view the list shows. The wait also covers the adapter refresh
        // after the date change.
        Backend.waitFor(() -> list.getChildCount() > 0 && texts(list.getChildAt(0)).contains("杭州市城西人民医院 就诊科室： 心血管内科"));
        View row = list.getChildAt(0);
        assertTrue(texts(row).contains("￥25 "));
        TextView status = row.findViewById(R.id.tv_cancle);
        assertEquals("取消预约", status.getText().toString());
        status.performClick();
        // Confirms the cancellation through the right-hand button of the screen's own dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right).performClick();
        Backend.waitFor(() -> "已取消".contentEquals(status.getText()));
        assertEquals("3", order.get("orderStatus"));

        Activity again = Robolectric.buildActivity(RegistrationRecordActivity.class).setup().get();
        Backend.waitFor(() -> find(again.getWindow().getDecorView(), "已取消") != null);
        Dialog asked = ShadowDialog.getLatestDialog();
        find(again.getWindow().getDecorView(), "已取消").performClick();
        // Clicking the cancelled label must not show a new dialog, so the latest dialog must stay
        // the same object.
        assertSame(asked, ShadowDialog.getLatestDialog());
    }

    /**
     * Account 0 has a medical account whose two balances are shown. Account 2 has none and gets
     * only a toast.
     */
    @Test
    public void theBalanceIsShownForAnInsuredPersonOnly() {
        Backend.signIn();
        Backend.login(0);
        Activity balance = Robolectric.buildActivity(BalanceMedicalActivity.class).setup().get();
        Backend.waitFor(() -> texts(balance).contains("12680.50 元"));
        assertTrue(texts(balance).contains("3256.80 元"));

        Backend.login(2);
        // The activity is not kept; only the toast it shows matters.
        Robolectric.buildActivity(BalanceMedicalActivity.class).setup();
        Backend.waitFor(() -> "未查询到医保账户".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** J26 without the branch list (comm/getBranch belongs to the card-apply part). */
    @Test
    public void branchesAreListedNearestFirst() {
        // Signs in without choosing an account, since the branch list is read without a login.
        Backend.signIn();
        Activity branches = Robolectric.buildActivity(BranchActivity.class).setup().get();
        ListView list = branches.findViewById(R.id.lv_location);
        // Footer views count as adapter items. The wait therefore asks for more than one real
        // item, and the loop stops before the footers.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1 + list.getFooterViewsCount());
        double last = -1;
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            String distance = ((GetBranchBean) list.getAdapter().getItem(i)).distance;
            // Distances come as text with a km or m suffix and are converted to metres before
            // comparing. For example, 1.2km becomes 1200 and 850m becomes 850, so 850m must come
            // first.
            double metres = distance.endsWith("km") ? 1000 * Double.parseDouble(distance.replace("km", ""))
                    : Double.parseDouble(distance.replace("m", ""));
            // The order must be non-decreasing, so equal distances pass. The start value of -1
            // lets the first item pass.
            assertTrue(distance, metres >= last);
            last = metres;
        }
    }

    /**
     * The search screen opens with a starting address and coordinates. Searching for a place must
     * start a screen carrying that place's name and latitude. The download screen's button must
     * open the market page for the map app named in its title.
     */
    @Test
    public void aSearchedPlaceGoesBackToTheBranchesAndAMissingMapAppToTheMarket() {
        Backend.signIn();
        Intent from = new Intent().putExtra("address", "浙江省杭州市").putExtra("latitude", 30.27).putExtra("longitude", 120.15);
        Activity search = Robolectric.buildActivity(SearchLocationActivity.class, from).setup().get();
        ((EditText) search.findViewById(R.id.et_hospital)).setText("武林广场");
        click(search, "搜索");
        Backend.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent back = shadowOf(search).getNextStartedActivity();
        assertEquals(30.2722, back.getDoubleExtra("latitude", 0), 1e-6);
        assertEquals("武林广场", back.getStringExtra("search_location"));

        Intent title = new Intent().putExtra("title", "百度地图");
        Activity download = Robolectric.buildActivity(DownLoadActivity.class, title).setup().get();
        assertTrue(texts(download).contains("百度地图"));
        download.findViewById(R.id.btn_down).performClick();
        assertEquals("market://details?id=com.baidu.BaiduMap", shadowOf(download).getNextStartedActivity().getDataString());
    }

    /** The confirmation screen for D1001 of hospital H001, as the time screen opens it. */
    private static Activity appointment(String timeInterval, int daysAhead) {
        // The param goes into a Bundle under doctor_detail, and that Bundle goes into the intent
        // under the same key. This is the nesting the confirmation screen is given by the time
        // screen.
        ClinicAppointsParam param = new ClinicAppointsParam();
        param.hospitalId = "H001";
        param.deptCode = "0101";
        param.doctorNo = "D1001";
        // LocalDate.toString gives the ISO yyyy-MM-dd form, counted in days from today.
        param.clinicDate = LocalDate.now().plusDays(daysAhead).toString();
        param.timeInterval = timeInterval;
        Bundle bundle = new Bundle();
        bundle.putSerializable("doctor_detail", param);
        Intent intent = new Intent().putExtra("doctor_detail", bundle);
        return Robolectric.buildActivity(AppointmentActivity.class, intent).setup().get();
    }

    /** Ticks the agreement, confirms, and returns the dialog with the server's answer. */
    private static Dialog book(Activity appointment) {
        // Remembering the previous dialog makes the wait skip an AlertDialog left from an earlier
        // booking in the same test. The second book call in the agreement test relies on this.
        Dialog before = ShadowDialog.getLatestDialog();
        ((CheckBox) appointment.findViewById(R.id.cb)).setChecked(true);
        appointment.findViewById(R.id.btn_temporary_confirm).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return ShadowDialog.getLatestDialog();
    }

    private static void pickDate(Activity activity, int field, LocalDate date) {
        activity.findViewById(field).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.dp_date_picker)).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.findViewById(R.id.tv_date_picker_confirm).performClick();
        Backend.waitFor(() -> true);
    }

    /** The activity that the given one started, created as Android would. */
    private static Activity start(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call on
        // the same activity gets the next one. If nothing was started it returns null, and the
        // next line fails with a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded fails the test instead of forcing every caller to
            // declare the checked exception.
            throw new AssertionError(e);
        }
    }

    private static Map<String, Object> last(BackendServer server) {
        List<Map<String, Object>> orders = server.part(HospitalRoutes.class).orders;
        // The newest order is the last one; an empty list throws IndexOutOfBoundsException.
        return orders.get(orders.size() - 1);
    }

    private static void click(Activity activity, String text) {
        find(activity.getWindow().getDecorView(), text).performClick();
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text equals
     * the string, or null. Buttons are TextView subclasses, so a button label matches too.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Joins the text of every TextView in the tree in depth-first order, each followed by a space.
     * For example, two TextViews reading A and B give "A B ", so a contains check can span a label
     * and its neighbour.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
