/*
 * Tests face login, face certification and its records, worker face collection, the demo screens,
 * voice printing and the face library screens. Each test signs in, grants camera, storage and
 * microphone permissions, builds screens with Robolectric and follows the intents they start,
 * checking dialog and toast texts and the records the backend keeps. Face pictures are drawn on a
 * canvas as an oval with eyes and a mouth; a turn or a different feature colour makes the server's
 * comparison treat the picture as another face. Voice input goes through ShadowAudioRecord as
 * synthetic tones while the record button is held. Screen and dialog texts are read by walking the
 * visible view tree.
 */
package com.pritator.mobileintegration.activity.ceritification;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.PrefsUtils;
import com.pritator.mobileintegration.Backend;
import com.pritator.mobileintegration.MainActivity;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.activity.demo.AuthenticationActivity;
import com.pritator.mobileintegration.activity.demo.CeriPhotoConfirActivity;
import com.pritator.mobileintegration.activity.demo.CeritificationFailedActivity;
import com.pritator.mobileintegration.activity.demo.CeritificationSucceedActivity;
import com.pritator.mobileintegration.activity.demo.FaceCeritificationActiviy;
import com.pritator.mobileintegration.activity.demo.VoiceCeritificationActiviy;
import com.pritator.mobileintegration.activity.demo.VoiceCollectActivity;
import com.pritator.mobileintegration.activity.demo.VoiceStartCeritificationActivity;
import com.pritator.mobileintegration.activity.user.LoginActivity;
import com.pritator.mobileintegration.activity.user.UserLoginActivity;
import com.pritator.mobileintegration.activity.worker.CollectedSearchActivity;
import com.solvodor.facedetectlib.XSDetectFaceActivity;
import com.solvodor.facedetectlib.XSPicturecompareActivity;
import com.solvodor.facedetectlib.model.EmptyResponse;
import com.solvodor.facedetectlib.model.SearchResponse;
import com.solvodor.facedetectlib.util.FaceApi;
import com.solvodor.facedetectlib.util.ResultCache;
import com.solvodor.facedetectlib.view.XSPictureActivity;
import com.solvodor.facedetectlib.view.XSUserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.CertRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Face login, face certification and its records, worker face collection, the demo screens, the
 * voice print and the face library screens, against the backend and face server stand-ins. The
 * face SDK stand-in has no licence, so every face job ends at the licence stop.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CertificationJobsTest {

    private static final String ZHANG = "330106198506154565";
    private static final String LI = "330102199203087894";
    /**
     * Dialog text that the face jobs stop at when the face SDK reports its licence problem.
     */
    private static final String LICENCE = "授权文件有问题，请联系发行商";

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        // Runs before every test; permissions are granted after sign-in and before any screen is
        // built.
        Backend.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void faceLoginReachesTheLicenceStop() {
        // The saved name and number must be in place before LoginActivity is built; a later test
        // saves an unknown identity and gets a refusal instead.
        CryptoStore.saveName(app, "张三");
        CryptoStore.saveIdCard(app, ZHANG);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The licence dialog is already up once setup finishes.
        assertTrue(dialogText().contains(LICENCE));
        login.findViewById(R.id.btn_face).performClick();
        Backend.waitFor(() -> dialogText().contains("初始化SDK失败，请联系供应商，错误码为:-1"));
        login.findViewById(R.id.btn_idcard).performClick();
        // The ID card button must start UserLoginActivity, and open asserts the started type.
        open(UserLoginActivity.class, login);
    }

    @Test
    public void certificationFromTheHomeTileReachesTheLicenceStopWithTheRecordStored() throws Exception {
        Backend.login(0);
        // A face is collected first through the worker confirm screen, so the server holds the
        // picture id that the later verification record must reference.
        Map<String, Object> face = collect(new Intent(app, com.pritator.mobileintegration.activity.worker.PhotoConfirActivity.class)
                .putExtra("apw", photo(Color.BLACK, 0)).putExtra("collect_name", "张三").putExtra("collect_sfzh", ZHANG));
        // First tab, social-security grid, item 1 starts certification.
        MainActivity main = clickTile(0, R.id.gv_home_ss_card, 1);
        Backend.waitFor(() -> dialogText().contains("您于2018-09-03 16:45:20已认证通过，请确定是否重新认证"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button leads to the next screen asynchronously, so the test waits until a
        // start is queued.
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity start = open(StartCeritificationActivity.class, main);
        // The start screen fills its info later, so the wait polls until the collected-info line
        // appears.
        Backend.waitFor(() -> texts(start).contains("已采集的信息：人脸、指纹"));
        assertTrue(texts(start).contains("张三") && texts(start).contains("杭州市某科技有限公司"));
        start.findViewById(R.id.btn_start).performClick();
        // The start button opens the camera screen tagged ceritification_photo.
        Intent camera = next(start);
        assertEquals("ceritification_photo", camera.getStringExtra("last_activity_photo"));

        // the face server compares the uploaded photo with the collected face: a turned face is refused
        TakePhotoActivity takePhoto = Robolectric.buildActivity(TakePhotoActivity.class, camera).setup().get();
        // Same feature colour as the collected face but turned 90 degrees: the compare is refused.
        Activity other = Robolectric.buildActivity(PhotoConfirActivity.class, takePhoto.confirmIntent(photo(Color.BLACK, 90))).setup().get();
        other.findViewById(R.id.btn_confirm).performClick();
        Backend.waitFor(() -> dialogText().contains("人脸比对不通过"));
        // A second confirm screen gets an unturned picture with dark grey features; after its
        // click the wait is for the SDK failure instead of a compare refusal.
        Activity confirm = Robolectric.buildActivity(PhotoConfirActivity.class, takePhoto.confirmIntent(photo(Color.DKGRAY, 0))).setup().get();
        assertTrue(dialogText().contains(LICENCE));
        confirm.findViewById(R.id.btn_confirm).performClick();
        Backend.waitFor(() -> dialogText().contains("初始化SDK失败，请联系供应商，错误码为:-1"));
        List<Map<String, Object>> verifies = Backend.server().part(CertRoutes.class).verifies;
        // The newest record is the last element, so records from earlier tests do not matter.
        Map<String, Object> record = verifies.get(verifies.size() - 1);
        assertEquals(ZHANG, record.get("sfzh"));
        assertEquals(face.get("picId"), record.get("facePicId"));
        assertEquals("App", record.get("channel"));
    }

    @Test
    public void recordsAreListedAndLimitedByDate() {
        Backend.login(0);
        CeritificationRecordActivity records = Robolectric.buildActivity(CeritificationRecordActivity.class).setup().get();
        AdapterView<?> list = records.findViewById(R.id.lv);
        // Three records are listed before any date limit.
        Backend.waitFor(() -> list.getAdapter().getCount() == 3);
        assertTrue(texts(records).contains("2018-09-03 16:45:20") && texts(records).contains("人脸认证"));
        // DatePicker.updateDate takes zero-based months, so 8 means September and 5 means June;
        // the range drops one record and leaves two.
        pickDate(records, R.id.tv_end_time, 2018, 8, 30);
        pickDate(records, R.id.tv_start_time, 2018, 5, 1);
        Backend.waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(texts(records).contains("2018-06-20 14:02:45") && texts(records).contains("失败"));
    }

    @Test
    public void workerCollectionIsStoredOnTheServer() throws Exception {
        // Login index 2 gives a first-tab grid whose item 0 opens the worker search.
        Backend.login(2);
        MainActivity main = clickTile(0, R.id.gv_home_ss_card, 0);
        CollectedSearchActivity search = open(CollectedSearchActivity.class, main);
        fill(search, R.id.et_sfzh, ZHANG);
        fill(search, R.id.et_xm, "张三");
        search.findViewById(R.id.tv_search).performClick();
        // A person who already has a model shows the rebuild action.
        Backend.waitFor(() -> texts(search).contains("已建模"));
        assertTrue(texts(search).contains("重新建模"));
        fill(search, R.id.et_sfzh, LI);
        fill(search, R.id.et_xm, "李四");
        search.findViewById(R.id.tv_search).performClick();
        Backend.waitFor(() -> texts(search).contains("未建模") && texts(search).contains("李四"));
        // For a person with no model, the rebuild action starts the camera with the searched name
        // as collect_name.
        search.findViewById(R.id.tv_rebuild).performClick();
        Intent camera = next(search);
        assertEquals("李四", camera.getStringExtra("collect_name"));
        TakePhotoActivity takePhoto = Robolectric.buildActivity(TakePhotoActivity.class, camera).setup().get();
        // The confirm intent gets the camera intent's extras, so the searched name and number
        // reach the worker confirm screen.
        Map<String, Object> stored = collect(takePhoto.confirmIntent(photo(Color.GRAY, 0)).putExtras(camera));
        Backend.waitFor(() -> dialogText().contains("成功"));
        assertEquals(LI, stored.get("sfzh"));
        assertEquals("01", stored.get("type"));
    }

    @Test
    public void demoScreensOpenTheirPathsAndCheckIdentities() throws Exception {
        Backend.login(0);
        // Each of the demo screen's two tiles starts its own path: one carries the logged-in name,
        // the other opens the demo camera.
        FaceCeritificationActiviy demo = Robolectric.buildActivity(FaceCeritificationActiviy.class).setup().get();
        demo.findViewById(R.id.rl_nearby_work).performClick();
        assertEquals("张三", next(demo).getStringExtra("collect_name"));
        demo.findViewById(R.id.rl_hire_worker).performClick();
        Intent camera = next(demo);
        // The demo package's TakePhotoActivity is assigned to the type in this package, so it must
        // extend it; its confirmIntent leads to CeriPhotoConfirActivity instead.
        TakePhotoActivity takePhoto = Robolectric.buildActivity(com.pritator.mobileintegration.activity.demo.TakePhotoActivity.class, camera).setup().get();
        Intent confirm = takePhoto.confirmIntent(photo(Color.LTGRAY, 0));
        assertEquals(CeriPhotoConfirActivity.class.getName(), confirm.getComponent().getClassName());
        // Only setup is needed, because the licence dialog shows at once.
        Robolectric.buildActivity(CeriPhotoConfirActivity.class, confirm).setup();
        assertTrue(dialogText().contains(LICENCE));

        AuthenticationActivity check = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        fill(check, R.id.et_name, "张三");
        fill(check, R.id.et_idno, ZHANG);
        // withText needs an exact match, so a longer label that only contains the word is not
        // clicked.
        withText(check, "校验").performClick();
        // The latest toast text may be null, so String.valueOf turns it into a string before
        // equals.
        Backend.waitFor(() -> "校验通过".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The result area shows after a match and is hidden again after a mismatch.
        assertEquals(View.VISIBLE, check.findViewById(R.id.rl).getVisibility());
        fill(check, R.id.et_name, "李四");
        withText(check, "校验").performClick();
        Backend.waitFor(() -> "姓名与身份证号不符".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, check.findViewById(R.id.rl).getVisibility());
    }

    @Test
    public void voicePrintEnrolsThenVerifiesTheSameVoiceOnly() {
        Backend.login(0);
        // Second tab, grid item 4 opens the voice screen.
        MainActivity main = clickTile(1, R.id.gv_funtion_yun, 4);
        VoiceCeritificationActiviy voice = open(VoiceCeritificationActiviy.class, main);
        // Waits for the static flag that marks the voice engine as loaded.
        Backend.waitFor(() -> com.pritator.mobileintegration.BaseApplication.voiceEngineReady);
        voice.findViewById(R.id.rl_hire_worker).performClick();
        // Verifying before enrolling is refused with a toast, with no wait needed.
        assertEquals("请先采集声纹", String.valueOf(ShadowToast.getTextOfLatestToast()));

        voice.findViewById(R.id.rl_nearby_work).performClick();
        VoiceCollectActivity collect = open(VoiceCollectActivity.class, voice);
        // Five takes of the same three tones enrol the voice print.
        for (int i = 1; i <= 5; i++) {
            speak(collect, tones(300, 600, 900));
        }
        Backend.waitFor(() -> shadowOf(collect).peekNextStartedActivity() != null);
        assertNotNull(PrefsUtils.getString(app, "voice_collect_id"));
        Activity collected = open(CeritificationSucceedActivity.class, collect);
        withText(collected, "马上认证").performClick();
        // The start made by the succeed screen's button is read through the voice screen, because
        // Robolectric keeps activity starts in one shared queue.
        VoiceStartCeritificationActivity verify = open(VoiceStartCeritificationActivity.class, voice);
        speak(verify, tones(300, 600, 900));
        Backend.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        assertTrue(texts(open(CeritificationSucceedActivity.class, verify)).contains("恭喜您，认证成功！"));
        // Much higher tones differ from the enrolled voice, so the same verify screen moves to the
        // failed screen.
        speak(verify, tones(2500, 3500, 4500));
        Backend.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        assertTrue(texts(open(CeritificationFailedActivity.class, verify)).contains("重新录音"));
    }

    @Test
    public void faceLibraryScreensStopAtTheSdkAndListWhatTheFaceServerFinds() {
        // A blank frame of 640x480 at 1.5 bytes per pixel, the YUV 4:2:0 size, is fed to the
        // camera view, which gives the hint to place the head.
        XSDetectFaceActivity detect = Robolectric.buildActivity(XSDetectFaceActivity.class).setup().get();
        ((com.solvodor.facedetectlib.camera.CameraSurfaceView) detect.findViewById(R.id.xsfacecamera_view))
                .onPreviewFrame(new byte[640 * 480 * 3 / 2], null);
        Backend.waitFor(() -> texts(detect).contains("请把头像置于提示位置"));

        EmptyResponse[] reply = new EmptyResponse[1];
        // Two faces are registered, the second turned 90 degrees, and each reply must carry code
        // 0.
        FaceApi.registerFace(face(Color.BLACK, 0), "zhangsan", r -> reply[0] = r);
        Backend.waitFor(() -> reply[0] != null && reply[0].code == 0);
        // Clearing the slot makes the next wait see only the new reply.
        reply[0] = null;
        FaceApi.registerFace(face(Color.BLACK, 90), "lisi", r -> reply[0] = r);
        Backend.waitFor(() -> reply[0] != null && reply[0].code == 0);
        reply[0] = null;
        // The cast below needs searchFace to deliver a SearchResponse.
        FaceApi.searchFace(face(Color.DKGRAY, 0), r -> reply[0] = r);
        Backend.waitFor(() -> reply[0] != null);
        // The matches go into the shared ResultCache that XSUserInfoActivity lists; only the
        // unturned face should appear.
        ResultCache.getInstance().setPictureResults(((SearchResponse) reply[0]).matches);
        Activity users = Robolectric.buildActivity(XSUserInfoActivity.class).setup().get();
        assertTrue(texts(users).contains("zhangsan") && !texts(users).contains("lisi"));
    }

    @Test
    public void faceCompareFromTheDemoGridTellsTheSameFaceFromAnother() throws Exception {
        Backend.login(0);
        // Second tab, grid item 5 opens the compare screen.
        XSPicturecompareActivity compare = open(XSPicturecompareActivity.class, clickTile(1, R.id.gv_funtion_yun, 5));
        compare.findViewById(R.id.compareButton).performClick();
        // Without a picture, the compare is refused with a dialog.
        assertTrue(dialogText().contains("请先选择一张包含人脸的照片"));
        // the faces that the device's FaceDetector crops from the two pictures; Robolectric's finds none
        set(compare, XSPictureActivity.class, "faceBitmap", face(Color.BLACK, 0));
        set(compare, XSPicturecompareActivity.class, "rightBitmap", face(Color.BLACK, 0));
        set(compare, XSPictureActivity.class, "pictureReady", true);
        // The same face on both sides gives yes; turning the right one gives no.
        compare.findViewById(R.id.compareButton).performClick();
        Backend.waitFor(() -> dialogText().contains("比较结果:yes"));
        set(compare, XSPicturecompareActivity.class, "rightBitmap", face(Color.BLACK, 90));
        compare.findViewById(R.id.compareButton).performClick();
        Backend.waitFor(() -> dialogText().contains("比较结果:no"));
    }

    @Test
    public void refusalsShowOnTheScreens() {
        CryptoStore.saveName(app, "王五");
        CryptoStore.saveIdCard(app, "330101199001011234");
        // An identity the server has no photo for is refused at face login.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_face).performClick();
        Backend.waitFor(() -> dialogText().contains("系统未检测到该身份相片请到窗口办理或核实！"));

        // Login index 1 has no records, so the toast shows and the list is hidden.
        Backend.login(1);
        CeritificationRecordActivity records = Robolectric.buildActivity(CeritificationRecordActivity.class).setup().get();
        Backend.waitFor(() -> "暂无认证记录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, records.findViewById(R.id.lv).getVisibility());
    }

    // ---- helpers ----

    private static void set(Object screen, Class<?> type, String field, Object value) throws Exception {
        // getDeclaredField finds only fields declared on that exact class, so the caller names
        // XSPictureActivity or its subclass for each field.
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(screen, value);
    }

    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Sets up the screen the activity started, which has to be of the given type. */
    private static <T extends Activity> T open(Class<T> type, Activity from) {
        // Pops the next started intent and asserts its target class before building the screen.
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails the test with a clear message instead of a later NullPointerException.
        assertNotNull("no activity started", intent);
        return intent;
    }

    /**
     * Texts of the most recently created dialog, or an empty string if none was created.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * Appends every visible TextView's text, empty ones included, each followed by a newline; a
     * non-visible view and all its children are skipped.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        // The loop condition tests the type before casting, so a leaf view ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // Every match is cast to TextView, so no other kind of view on the screen may match
            // the text.
            if (text.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    private static void pickDate(Activity activity, int viewId, int year, int month, int day) {
        // Clicking the field opens a dialog that holds the date picker and its confirm button.
        activity.findViewById(viewId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.dp_date_picker)).updateDate(year, month, day);
        dialog.findViewById(R.id.tv_date_picker_confirm).performClick();
    }

    /** A photo the camera hands over: a file the confirm screens read. */
    private String photo(int colour, float angle) throws Exception {
        // Every call writes the same cache file, so a newer photo overwrites the older one; the
        // confirm screens read it by path.
        File file = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            face(colour, angle).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** Confirms a photo on the worker's collection screen; returns the collection the server then holds. */
    private static Map<String, Object> collect(Intent confirm) {
        // The server's collections are counted first, so the wait sees exactly one new entry,
        // which is returned.
        Activity screen = Robolectric.buildActivity(com.pritator.mobileintegration.activity.worker.PhotoConfirActivity.class, confirm).setup().get();
        List<Map<String, Object>> collections = Backend.server().part(CertRoutes.class).collections;
        int before = collections.size();
        screen.findViewById(R.id.btn_confirm).performClick();
        Backend.waitFor(() -> collections.size() == before + 1);
        return collections.get(before);
    }

    /** The app's main screen after a click on a tile of one of its tabs. */
    private static MainActivity clickTile(int tab, int grid, int position) {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities(); // its request for the location permission
        // Indexes into the fragment manager's list of added fragments.
        AdapterView<?> tiles = main.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(grid);
        // performItemClick with no view; the position also serves as the item id.
        tiles.performItemClick(null, position, position);
        return main;
    }

    /** A drawn head: a light oval with eyes and mouth in the given colour, turned by the given angle. */
    private static Bitmap face(int colour, float angle) {
        // A 120x160 canvas turned about its centre (60, 80) before drawing, so the angle turns the
        // whole head.
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.rotate(angle, 60, 80);
        Paint paint = new Paint();
        // Skin tone for the oval; only the eyes and mouth take the given colour.
        paint.setColor(Color.rgb(230, 190, 160));
        canvas.drawOval(20, 20, 100, 140, paint);
        paint.setColor(colour);
        canvas.drawCircle(45, 65, 8, paint);
        canvas.drawCircle(75, 65, 8, paint);
        canvas.drawRect(40, 105, 80, 112, paint);
        return bitmap;
    }

    /** 1.2 s of the given tones at 16 kHz, 16 bit, then silence. */
    private static byte[] tones(int... hz) {
        // 16000 samples per second times 2 bytes times 6/5 gives 38400 bytes of 16-bit mono audio.
        byte[] pcm = new byte[16000 * 2 * 6 / 5];
        for (int n = 0; n < pcm.length / 2; n++) {
            double v = 0;
            for (int f : hz) {
                // Each tone adds amplitude 3000, so three tones stay within ±9000, well inside the
                // 16-bit range.
                v += 3000 * Math.sin(2 * Math.PI * f * n / 16000.0);
            }
            // Little-endian order: the low byte comes first, then the high byte from an arithmetic
            // shift that keeps the sign.
            pcm[2 * n] = (byte) ((int) v & 0xff);
            pcm[2 * n + 1] = (byte) ((int) v >> 8);
        }
        return pcm;
    }

    /** Holds the record button while the microphone hears the voice, until the recording ends. */
    private static void speak(Activity screen, byte[] voice) {
        // The read position is shared across reads; once the voice runs out the source returns
        // zeros.
        int[] at = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    data[offset + i] = at[0] < voice.length ? voice[at[0]++] : 0;
                }
                // Always reports size bytes read, so the recorder never sees the stream end.
                return size;
            }
        });
        // The texts before the press let the wait notice the screen changing.
        String before = texts(screen);
        View press = withText(screen, "按住说话");
        // Both events use zero times and coordinates; only the action differs between press and
        // release.
        press.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The hold lasts until the screen text changes or a screen start is queued.
        Backend.waitFor(() -> !texts(screen).equals(before) || shadowOf(screen).peekNextStartedActivity() != null);
        press.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        long released = System.currentTimeMillis();
        // Returns only after at least 300 ms of wall-clock time have passed since the release.
        Backend.waitFor(() -> System.currentTimeMillis() > released + 300);
    }
}
