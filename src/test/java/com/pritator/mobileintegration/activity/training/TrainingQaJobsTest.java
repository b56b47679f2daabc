package com.pritator.mobileintegration.activity.training;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pritator.base.event.EventMessage;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.Backend;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.activity.intelligence.IntelligenceActivity;
import com.pritator.mobileintegration.bean.SelectMessageListBean;
import com.pritator.mobileintegration.database.model.ServiceQuestionModel;
import com.pritator.mobileintegration.refresh.PermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import backend.TrainingRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Training courses (J36) and the intelligent Q&A (J37) against the backend stand-in: signing up
 * from the list and from a course's page, the records, the filters; typed questions, the nearest
 * questions picked by number, a recorded question, and the history kept in LitePal.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingQaJobsTest {

    @Test
    public void signUpFromTheListShowsInTheRecordsAndASecondIsRefused() {
        // The list must hold ten courses before any row is read; the first row still offers
        // sign-up.
        TrainingRoutes routes = signedIn();
        Activity a = Robolectric.buildActivity(TrainInformationActivity.class).setup().get();
        ListView list = a.findViewById(R.id.lv_train);
        Backend.waitFor(() -> list.getCount() == 10);
        assertEquals("报名", text(row(list, 0), R.id.tv_registration));

        confirmSignUp(row(list, 0).findViewById(R.id.tv_registration), "13800000001");
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Map<String, Object> apply = routes.applies.get(0);
        assertEquals(1L, apply.get("trainId"));
        assertEquals("13800000001", apply.get("phone"));
        assertEquals("已报名", text(row(list, 0), R.id.tv_registration));

        // The dialog's left button leads to the records screen, which is then started from the
        // captured intent so it reads the same server state.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_left).performClick();
        Intent records = shadowOf(a).getNextStartedActivity();
        assertEquals(TrainRecordActivity.class.getName(), records.getComponent().getClassName());
        Activity r = Robolectric.buildActivity(TrainRecordActivity.class, records).setup().get();
        ListView recordList = r.findViewById(R.id.lv_train);
        Backend.waitFor(() -> recordList.getCount() == 1);
        assertEquals("杭州市职业技能培训中心", ((SelectMessageListBean) recordList.getItemAtPosition(0)).organName);

        confirmSignUp(row(list, 0).findViewById(R.id.tv_registration), "13900000000");
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("您已报名该培训，请勿重复报名", text(ShadowToast.getLatestToast().getView(), R.id.tv_text));
        assertEquals(1, routes.applies.size());
    }

    @Test
    public void signUpOnACoursePageMarksTheListRowAndAStringEventIsIgnored() {
        TrainingRoutes routes = signedIn();
        TrainInformationActivity a = Robolectric.buildActivity(TrainInformationActivity.class).setup().get();
        ListView list = a.findViewById(R.id.lv_train);
        Backend.waitFor(() -> list.getCount() == 10);
        // Message 1 as the odd-jobs screens post it, with a string: the list takes no notice.
        a.onEventMainThread(new EventMessage(1, "a string from another screen"));
        // Clicking position 2 must start the detail screen for course 3, as the extra checked
        // below shows.
        list.performItemClick(null, 2, 2);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(3L, detail.getLongExtra("trainId", 0));

        Activity d = Robolectric.buildActivity(TrainDetailActivity.class, detail).setup().get();
        // The detail button reads sign-up only after the course details have loaded, so waiting
        // for it also makes the phone field safe to read.
        Backend.waitFor(() -> "报名".equals(text(d, R.id.btn_temporary_confirm)));
        assertEquals("0571-85000002", text(d, R.id.tv_phone));
        confirmSignUp(d.findViewById(R.id.btn_temporary_confirm), "13800000001");
        Backend.waitFor(() -> "已报名".equals(text(d, R.id.btn_temporary_confirm)));
        assertEquals(3L, routes.applies.get(0).get("trainId"));
        // The list row at position 2 is rebuilt after the sign-up on the detail page, and it now
        // shows as signed up without a reload of the list.
        assertEquals("已报名", text(row(list, 2), R.id.tv_registration));
    }

    @Test
    public void filtersKeepTheChosenProfession() {
        signedIn();
        Activity a = Robolectric.buildActivity(TrainInformationActivity.class).setup().get();
        ListView list = a.findViewById(R.id.lv_train);
        Backend.waitFor(() -> list.getCount() == 10);
        View filter = action(a.findViewById(R.id.title_bar));
        GridView professions = a.findViewById(R.id.gv_1);
        // The boxes are built from the conditions received so far when the panel opens.
        Backend.waitFor(() -> {
            // waitFor calls this lambda again and again. Each attempt opens the panel. If the
            // boxes are not built yet, the attempt closes the panel again, so the next attempt
            // reopens it and builds the boxes from whatever conditions have arrived since.
            filter.performClick();
            if (professions.getAdapter() != null && professions.getAdapter().getCount() > 0) {
                return true;
            }
            filter.performClick();
            return false;
        });
        // Box 1 is the second profession, which must be the welder. Checking it and confirming
        // narrows the list to the two matching courses and hides the panel.
        CheckBox welder = (CheckBox) professions.getAdapter().getView(1, null, professions);
        assertEquals("焊工", welder.getText().toString());
        welder.setChecked(true);
        a.findViewById(R.id.btn_comfir).performClick();
        Backend.waitFor(() -> list.getCount() == 2);
        assertEquals(View.GONE, a.findViewById(R.id.ll).getVisibility());
        for (int i = 0; i < 2; i++) {
            assertEquals("焊工", ((SelectMessageListBean) list.getItemAtPosition(i)).profession);
        }
    }

    @Test
    public void typedQuestionIsAnsweredAndTheHistoryComesBack() {
        Backend.signIn();
        ActivityController<IntelligenceActivity> first = Robolectric.buildActivity(IntelligenceActivity.class).setup();
        RecyclerView chat = first.get().findViewById(R.id.rv_content);
        // The greeting is the only row before any question is asked.
        Backend.waitFor(() -> chat.getAdapter().getItemCount() == 1);
        assertTrue(text(row(chat, 0), R.id.title_answer).startsWith("您好，我是智能客服"));

        ask(first.get(), "社保卡丢了怎么挂失");
        // The question and its answer add two rows, giving three.
        Backend.waitFor(() -> chat.getAdapter().getItemCount() == 3);
        assertEquals("社保卡丢了怎么挂失", text(row(chat, 1), R.id.tv_content));
        assertTrue(text(row(chat, 2), R.id.title_answer).startsWith("社会保障卡遗失后"));
        // Destroying the first screen means the second one can only get the exchange from stored
        // history.
        first.pause().stop().destroy();

        RecyclerView again = Robolectric.buildActivity(IntelligenceActivity.class).setup().get().findViewById(R.id.rv_content);
        // At least three rows are present straight after setup, before any wait, so the history is
        // loaded synchronously. Row 0's question box has five entries. The count later settles at
        // four.
        assertTrue(again.getAdapter().getItemCount() >= 3);
        assertEquals(5, ((ViewGroup) row(again, 0).findViewById(R.id.ll_question)).getChildCount());
        assertEquals("社保卡丢了怎么挂失", text(row(again, 1), R.id.tv_content));
        assertTrue(text(row(again, 2), R.id.title_answer).startsWith("社会保障卡遗失后"));
        Backend.waitFor(() -> again.getAdapter().getItemCount() == 4);
    }

    @Test
    public void aVagueQuestionOffersTheNearestOnesToPickByNumber() {
        Backend.signIn();
        IntelligenceActivity a = Robolectric.buildActivity(IntelligenceActivity.class).setup().get();
        RecyclerView chat = a.findViewById(R.id.rv_content);
        Backend.waitFor(() -> chat.getAdapter().getItemCount() == 1);
        ask(a, "社保卡");
        // A vague question gets an answer that restates it, gives the phone 12333 and offers two
        // near questions.
        Backend.waitFor(() -> chat.getAdapter().getItemCount() == 3);
        View answer = row(chat, 2);
        assertEquals("您的问题是：社保卡", text(answer, R.id.title_answer));
        assertEquals("12333", text(answer, R.id.tv_phone));
        ViewGroup offered = answer.findViewById(R.id.ll_question);
        assertEquals(2, offered.getChildCount());

        // Clicking offered entry 1 asks that question, so rows 3 and 4 hold the full question text
        // and its answer.
        offered.getChildAt(1).performClick();
        Backend.waitFor(() -> chat.getAdapter().getItemCount() == 5);
        assertEquals("社会保障卡丢了怎么挂失？", text(row(chat, 3), R.id.tv_content));
        assertTrue(text(row(chat, 4), R.id.title_answer).startsWith("社会保障卡遗失后"));
    }

    @Test
    @Config(shadows = Microphone.class)
    public void aRecordedQuestionShowsAsAVoiceRowAndTheStandInCannotHearIt() throws Exception {
        Backend.signIn();
        // The audio permissions must be granted before setup, or the recording path cannot start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.audioPermissions);
        IntelligenceActivity a = Robolectric.buildActivity(IntelligenceActivity.class).setup().get();
        RecyclerView chat = a.findViewById(R.id.rv_content);
        Backend.waitFor(() -> chat.getAdapter().getItemCount() == 1);
        // tv_type switches the input to voice; the record button is the third child of rl_send and
        // must then be visible.
        a.findViewById(R.id.tv_type).performClick();
        View record = ((ViewGroup) a.findViewById(R.id.rl_send)).getChildAt(2);
        assertEquals(View.VISIBLE, record.getVisibility());

        long t = SystemClock.uptimeMillis();
        // A press, then a long click, starts the recording with its dialog. The real one-second
        // sleep gives the take a length before the release ends it.
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        record.performLongClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Thread.sleep(1000);
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂不能识别语音，请输入文字提问", ShadowToast.getTextOfLatestToast());
        assertEquals(2, chat.getAdapter().getItemCount());
        View voice = row(chat, 1);
        // Entry 1 of the stored questions holds the path of the take. Registering that path with
        // ShadowMediaPlayer at 1000 ms lets the voice row's click play it and start its animation.
        String take = DataSupport.findAll(ServiceQuestionModel.class).get(1).questionMsg;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take), new ShadowMediaPlayer.MediaInfo(1000, 0));
        assertTrue(text(voice, R.id.recorder_time).endsWith("\""));
        voice.findViewById(R.id.ll_content).performClick();
        assertTrue(((AnimationDrawable) voice.findViewById(R.id.id_recorder_anim).getBackground()).isRunning());
    }

    /** The device's microphone: recording writes the AMR header to the output file. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Writes six header bytes after the shadowed start, so the take exists with content at its
         * output path. An IOException becomes an IllegalStateException, which fails the test.
         */
        @Implementation
        protected void start() {
            super.start();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write("#!AMR\n".getBytes());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Clearing applies makes applies.get(0) and size() in the tests count only the sign-ups made
     * after this call.
     */
    private static TrainingRoutes signedIn() {
        Backend.login(0);
        TrainingRoutes routes = Backend.signIn().part(TrainingRoutes.class);
        routes.applies.clear();
        return routes;
    }

    /** Opens the sign-up popup from the given view, enters the phone and confirms. */
    private static void confirmSignUp(View opener, String phone) {
        opener.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_phone)).setText(phone);
        popup.getContentView().findViewById(R.id.btn_confirm).performClick();
    }

    /**
     * Fills the question field and sends it. Callers then wait for the two new chat rows.
     */
    private static void ask(Activity a, String question) {
        ((EditText) a.findViewById(R.id.et_content)).setText(question);
        a.findViewById(R.id.tv_send).performClick();
    }

    /** The title bar's action button. */
    private static View action(View v) {
        // Depth-first search for the view tagged as a title bar action. It returns null if no view
        // in the tree carries that tag.
        if (v.getTag() instanceof TitleBar.TitleBarAction) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = action(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A row of the list as it shows after its bindings ran (on the next frame). */
    private static View row(ListView list, int position) {
        // Passing null as the recycled view builds a new row. executePendingBindings applies the
        // row's data binding now, so its texts can be read straight away.
        View row = list.getAdapter().getView(position, null, list);
        DataBindingUtil.getBinding(row).executePendingBindings();
        return row;
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates a holder of the position's view type and binds it. This gives a row for any
        // position, whether or not the RecyclerView has laid it out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(Activity a, int id) {
        // Searches the whole window, so views from any part of the screen can be read by id.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
