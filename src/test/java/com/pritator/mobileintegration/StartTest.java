/*
 * Drives the app's start under Robolectric on a fixed 360x640 dp screen. The splash is set up, and
 * the main looper is run forward so that its delayed start fires. The intent it started is then
 * fed into MainActivity. Robolectric only records service starts, so the services the main screen
 * asked for are created by hand, and the test waits until the notice list fills and the server
 * confirms the token. The visible texts of the window and of any showing dialog are printed, and
 * the window is drawn into a PNG. A second test checks that tearing the splash down before its
 * delay ends starts nothing.
 */
package com.pritator.mobileintegration;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pritator.base.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher's splash passes to MainActivity, which signs in, lists the server's
 * notices and stores one location fix. Run alone it is the README's start command: it prints what
 * the main screen shows and saves a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void splashOpensMainScreen() throws Exception {
        // The server handle is taken before any screen is built; its issued check later confirms
        // that the token the app stored was one the server handed out.
        BackendServer server = Backend.server();
        Application app = RuntimeEnvironment.getApplication();
        // The user has allowed location and the floating button.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
        // setup runs create, start, resume and visible, so the splash has scheduled its move
        // before the looper is advanced.
        Activity splash = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        // Advancing the paused main looper by three seconds runs the posted tasks due in that
        // window; the splash's delayed start must fall inside it, or next is null and the
        // assertion below throws.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Clearing the static token first makes the later issued check prove that MainActivity
        // obtained a token during this test.
        BaseApplication.tokenId = null;
        // Building from the splash's intent keeps any extras it set for the main screen.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        runStartedServices(app);
        ListView notices = main.findViewById(R.id.lv_info);
        // Waits until the notice adapter holds exactly three rows.
        Backend.waitFor(() -> notices.getCount() == 3);
        assertTrue(server.issued(BaseApplication.tokenId));
        // The stored city must equal the amap.city system property, or the literal default when
        // that property is unset.
        assertEquals(System.getProperty("amap.city", "杭州市"), PrefsUtils.getString(app, "city"));

        View root = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Main screen shows:" + texts);
        // The latest dialog may already be dismissed, so isShowing is checked before its texts are
        // printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            StringBuilder dialogTexts = new StringBuilder();
            collectTexts(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("Dialog over it:" + dialogTexts);
        }
        assertTrue(texts.toString().contains("社保卡申领服务全面上线"));
        // NATIVE graphics mode makes draw produce real pixels; the bitmap takes the decor view's
        // laid-out size.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, so a target folder must exist there or
        // the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void leavingDuringTheSplashOpensNothing() {
        // The splash goes through its whole lifecycle to destroy before any looper time passes.
        Activity splash = Robolectric.buildActivity(StartPageActivity.class).setup().pause().stop().destroy().get();
        // Four seconds is more than the three that sufficed above, so a delayed start still posted
        // after destroy would show up here.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Android creates and starts the services the screen asked for (each once here). */
    @SuppressWarnings("unchecked")
    static void runStartedServices(Application app) throws Exception {
        // Class names seen so far; a service started more than once is built only for its first
        // intent, and later intents are drained and dropped.
        Set<String> started = new HashSet<>();
        // Pops recorded start requests one by one until none remain.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            String name = i.getComponent().getClassName();
            if (started.add(name)) {
                // Runs create and then onStartCommand with flags 0 and start id 1; the cast is
                // unchecked because the class is loaded by name.
                Robolectric.buildService((Class<Service>) Class.forName(name), i).create().startCommand(0, 1);
            }
        }
        // Runs whatever the services posted to the main thread.
        ShadowLooper.shadowMainLooper().idle();
    }

    /**
     * Depth-first walk that appends each non-empty TextView's text on its own indented line; a
     * hidden view, or one with no part inside the window, is skipped together with all its
     * children.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // EditText is a TextView, so typed input is included as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
