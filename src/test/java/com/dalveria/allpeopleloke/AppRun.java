package com.dalveria.allpeopleloke;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xj.downloadlibs.DownloadService;
import com.xj.musicplaylibs.MusicPlayService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import stubserver.StubServer;

// Plays Android's part for the app's tests and its start: the stub server on loopback, the proxy setting that
// brings every host name the app names to it, and the main looper turned until the app has done its work.
public final class AppRun {

    private static StubServer server;
    private static Application servicesOf;

    private AppRun() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(Integer.getInteger("stub.port", 0));
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
        return server;
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        server();
        bindServices();
        // frames come one at a time as the clock moves, so that an endless loading spin does not hold the looper
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller.get();
    }

    /** Android binds a service by its name: hand the app its own music and download services when it asks. */
    private static void bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        if (app == servicesOf) {
            return;
        }
        servicesOf = app;
        for (Class<? extends Service> type : Arrays.asList(MusicPlayService.class, DownloadService.class)) {
            ComponentName name = new ComponentName(app.getPackageName(), type.getName());
            Intent intent = new Intent().setComponent(name);
            Service service = Robolectric.buildService(type, intent).create().get();
            Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent));
        }
    }

    /** Turns the main looper until the condition holds (the app's requests run on real threads). */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for the app");
                }
                idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        idle();
    }

    /** Lets the requests now under way finish and their answers reach the screen. */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Prints what a person sees on the screen. */
    public static void show(String screen, Activity activity) {
        System.out.println("== " + screen + ": " + texts(activity));
    }

    /** The texts a person sees on the screen, in order. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append(" | ");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
