package com.pritator.mobileintegration;

import android.content.Context;

import com.google.gson.Gson;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.PrefsUtils;
import com.pritator.mobileintegration.bean.UserInfoBean;
import com.pritator.mobileintegration.refresh.ObjectFileStore;
import com.pritator.mobileintegration.service.SignInService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.OkHttpClient;

import backend.BackendServer;

import static org.junit.Assert.fail;

/**
 * Test support: the backend stand-in on this machine, the app's own sign-in, and waiting for
 * replies that the app delivers on the main looper.
 */
public final class Backend {

    private Backend() {
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    public static BackendServer server() {
        return BackendServer.start();
    }

    /** Signs the app in the way SignInService does, so that later calls carry the token. */
    public static BackendServer signIn() {
        BackendServer server = server();
        BaseApplication.tokenId = null;
        Robolectric.buildService(SignInService.class).create().get().checkLogin();
        waitFor(() -> BaseApplication.tokenId != null);
        return server;
    }

    /**
     * Leaves the app logged in as a seed account of the stand-in (index into
     * stubs/backend/data/accounts.json), storing what the login screen stores.
     */
    public static UserInfoBean login(int account) {
        UserInfoBean user = new Gson().fromJson(new Gson().toJson(
                BackendServer.seedList("accounts.json").get(account)), UserInfoBean.class);
        Context context = RuntimeEnvironment.getApplication();
        ObjectFileStore.writeObject(context, user, "user_info");
        PrefsUtils.putBoolean(context, "login", true);
        PrefsUtils.putBoolean(context, "iswork_login", !"person".equals(user.roleCode));
        CryptoStore.savePhone(context, user.phone);
        CryptoStore.saveIdCard(context, user.accountId);
        CryptoStore.saveName(context, user.accountName);
        return user;
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds, then until the
     * app's calls still on their way have delivered their replies.
     */
    public static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.holds() || running() > 0) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not reached in time");
                }
                ShadowLooper.shadowMainLooper().idle();
                Thread.sleep(20);
            }
            Thread.sleep(20);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ShadowLooper.shadowMainLooper().idle();
    }

    private static int running() {
        return BaseApplication.getRetrofit() == null ? 0
                : ((OkHttpClient) BaseApplication.getRetrofit().callFactory()).dispatcher().runningCallsCount();
    }
}
