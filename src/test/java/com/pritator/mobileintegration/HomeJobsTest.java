package com.pritator.mobileintegration;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pritator.base.util.CryptoStore;
import com.pritator.mobileintegration.activity.query.NewsActivity;
import com.pritator.mobileintegration.activity.query.NewsDetailActivity;
import com.pritator.mobileintegration.activity.user.LoginActivity;
import com.pritator.mobileintegration.activity.user.UserLoginActivity;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.param.BaseParam;
import com.pritator.mobileintegration.task.LoopTask;
import com.pritator.mobileintegration.task.TaskHandler;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/** The Home tab's notices and tiles, the sign-in loop's task rule and the token check. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void overlayAllowed() {
        // Otherwise MainActivity first opens the overlay permission settings.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void noticeOpensItsPage() throws Exception {
        // Signs in first, because calls without a token are refused, as callWithoutTokenIsRefused
        // checks.
        Backend.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView notices = main.findViewById(R.id.lv_info);
        Backend.waitFor(() -> notices.getCount() == 3);

        // A notice without a page address: NewsDetailActivity loads it by its id.
        click(notices, 0);
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The detail page is built from the intent NewsActivity started, not from one written in
        // this test.
        Intent detail = shadowOf(news).getNextStartedActivity();
        NewsDetailActivity page = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        TextView content = page.findViewById(R.id.tv_content);
        Backend.waitFor(() -> content.length() > 0);
        assertTrue(content.getText().toString().startsWith("即日起，市民可通过本应用在线申领社会保障卡"));
        assertEquals("2026-12-01 来源：市人力社保局", ((TextView) page.findViewById(R.id.tv_author)).getText().toString());

        // A notice with its address: the web view opens the page the stand-in serves.
        click(notices, 2);
        news = Robolectric.buildActivity(NewsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        String url = shadowOf((WebView) news.findViewById(R.id.wbv)).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:8001/page/notice?id=3", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("冬季专场招聘会通知"));
        }
    }

    @Test
    public void tileNeedingLoginOpensLoginScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        AdapterView<?> tiles = home.getView().findViewById(R.id.gv_home_ss_card);
        click(tiles, 3); // 制卡进度查询
        assertEquals(UserLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Someone has logged in on this phone before: the face login.
        CryptoStore.saveName(RuntimeEnvironment.getApplication(), "张三");
        click(tiles, 3);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loopTaskRunsAtOnceThenEveryInterval() {
        final int[] runs = {0, 0};
        // With -1000 the task runs at the first idle and then after each further 1000ms, as the
        // assertions below check.
        LoopTask loop = new LoopTask(-1000) {
            @Override
            public void run() {
                runs[0]++;
            }
        };
        TaskHandler.getInstance().schedule(7, loop);
        shadowMainLooper().idle();
        assertEquals(1, runs[0]);
        shadowMainLooper().idleFor(Duration.ofMillis(1000));
        assertEquals(2, runs[0]);
        // Scheduling again restarts the task instead of adding a second round.
        TaskHandler.getInstance().schedule(7, loop);
        shadowMainLooper().idleFor(Duration.ofMillis(1000));
        // 4, not 3: rescheduling runs the task at once (3) and again after 1000ms (4), and the
        // earlier round does not also fire.
        assertEquals(4, runs[0]);
        // Stops task 7 so that it does not keep running during the 5000ms wait below.
        TaskHandler.getInstance().removeMessages(7);
        TaskHandler.getInstance().schedule(8, new LoopTask() {
            @Override
            public void run() {
                runs[1]++;
            }
        });
        shadowMainLooper().idleFor(Duration.ofMillis(5000));
        // A LoopTask built with the no-argument constructor runs exactly once within 5000ms, and
        // any further run would fail this check.
        assertEquals(1, runs[1]);
    }

    @Test
    public void callWithoutTokenIsRefused() {
        Backend.server();
        // Clears both tokens so that the request goes out without one.
        BaseApplication.requestTokenId = BaseApplication.tokenId = null;
        final ReplyBaseResultBean[] reply = {null};
        ApiManager.getInstance().queryNoticeList(new BaseParam(), new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The refusal must arrive as a normal reply through onNext, and any error fails
                // the test.
                throw new AssertionError(e);
            }

            @Override
            public void onNext(Object o) {
                reply[0] = (ReplyBaseResultBean) o;
            }
        });
        Backend.waitFor(() -> reply[0] != null);
        assertFalse(reply[0].isSuccess());
        assertEquals("未签到或令牌无效", reply[0].message);
    }

    private static void click(AdapterView<?> list, int position) {
        // Builds the item view from the adapter instead of looking up a laid-out child, and passes
        // the position as the id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
