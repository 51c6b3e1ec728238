package com.cyviren.carspirit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.cyviren.carspirit.common.AuthServer;
import com.cyviren.carspirit.common.CarSpiritApplication;
import com.cyviren.carspirit.common.action.channel.ChannelMainActivity;
import com.cyviren.vdrivo.VDrivoService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app here as a user starts it: the sign-in stand-in on loopback, a user registered and
 * logged in through the app's UserAccount, then the launcher activity of the manifest, the service
 * the system would start and bind, and the home screen.
 */
public final class TestApp {
    public static final String USER = "13800138000";
    public static final String PASSWORD = "secret12";
    private static AuthServer server;
    private static String serverUrl;
    private static ServiceController<VDrivoService> service;

    static {
        // The app's crash handler ends the process after logging; here that would end the whole
        // test run, so its exit is refused and the crashed thread ends instead.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkExit(int status) {
                for (StackTraceElement e : new Throwable().getStackTrace()) {
                    if (e.getClassName().equals("com.cyviren.vdrivo.CrashHandler")) throw new SecurityException("exit " + status);
                }
            }
            @Override public void checkPermission(java.security.Permission p) {}
        });
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Points the auth_server_url setting at the stand-in, started once. */
    public static String authServer() throws Exception {
        if (server == null) {
            server = new AuthServer();
            serverUrl = server.start();
        }
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("auth_server_url", serverUrl).commit();
        return serverUrl;
    }

    /** Registers (once) and logs in through the app's UserAccount, as the login screens do. */
    public static void signIn() throws Exception {
        authServer();
        account(true);
        assertEquals(5000, account(false));
    }

    private static int account(boolean register) throws InterruptedException {
        final int[] result = {-1};
        final CountDownLatch done = new CountDownLatch(1);
        com.cyviren.carspirit.common.user.ResultCallback cb = r -> { result[0] = r; done.countDown(); };
        CarSpiritApplication a = (CarSpiritApplication) app();
        if (register) a.getController().register(USER, PASSWORD, cb);
        else a.getController().login(USER, PASSWORD, cb);
        done.await(20, TimeUnit.SECONDS);
        return result[0];
    }

    /** Signs in, then runs the launcher activity until the home screen is up; returns it. */
    public static ChannelMainActivity start() throws Exception {
        // a service left running by an earlier test class is gone in a new app (its teardown
        // clears the instance first, then may fail on the earlier test's context)
        if (VDrivoService.getInstance() != null) try { VDrivoService.getInstance().onDestroy(); } catch (RuntimeException e) { }
        signIn();
        com.cyviren.stub.server.ChannelServer.start();
        com.cyviren.stub.server.UpdateServer.start();
        com.cyviren.stub.server.ShareLinkServer.start();
        com.cyviren.stub.server.ApkServer.start();
        Application app = app();
        service = Robolectric.buildService(VDrivoService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VDrivoService.class), service.get().onBind(null));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Robolectric.buildActivity(launcher, launch).setup();
        idle(300);
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("the launcher starts the service", started);
        assertEquals(VDrivoService.class.getName(), started.getComponent().getClassName());
        service.create().startCommand(0, 1);
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            idle(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the home screen is started", next);
        assertEquals(ChannelMainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ChannelMainActivity.class, next).setup().get();
    }

    public static VDrivoService service() {
        return service.get();
    }

    /** Runs the main looper for ms of its clock, giving worker threads real time between steps. */
    public static void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
