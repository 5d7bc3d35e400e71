package com.dalveria.allpeopleloke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalveria.allpeopleloke.activity.AllLokeBookActivity;
import com.dalveria.allpeopleloke.activity.LogingActivity;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.fragment.AllPeopleLokeList;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.utils.ModelUtils;
import com.xj.downloadlibs.DownloadModel;
import com.xj.downloadlibs.DownloadService;
import com.xj.frame.widget.ViewpagerPage;
import com.xj.musicplaylibs.MusicPlayManager;
import com.xj.musicplaylibs.MusicPlayService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import stubserver.StubServer;

// Plays Android's part for the app's tests and its start: the stub server on loopback, the proxy setting that
// brings every host name the app names to it, and the main looper turned until the app has done its work.
public final class AppRun {

    /**
     * The password for every user registered here; login types it into the login screen.
     */
    private static final String PASS = "secret1";

    private static StubServer server;
    private static Application servicesOf;

    private AppRun() {
    }

    /**
     * The first call starts the server and sets JVM-wide proxy and trust settings. Later calls
     * return the same server.
     */
    public static synchronized StubServer server() {
        if (server == null) {
            // The port comes from the stub.port property and defaults to 0.
            server = StubServer.start(Integer.getInteger("stub.port", 0));
            // These are system properties, so every HttpURLConnection in this JVM, the app's
            // included, goes to the stub server.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            // HTTPS goes through the server's separate tunnel port. TLS trusts the PKCS12 key
            // store the server provides.
            System.setProperty("https.proxyPort", String.valueOf(server.getTunnelPort()));
            System.setProperty("javax.net.ssl.trustStore", server.keyStore());
            System.setProperty("javax.net.ssl.trustStorePassword", "stubserver");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        return server;
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The server and the services must be in place before setup runs the activity's lifecycle,
        // which may start requests and bind services.
        server();
        bindServices();
        // frames come one at a time as the clock moves, so that an endless loading spin does not hold the looper
        ShadowChoreographer.setPaused(true);
        // 16 ms per frame gives about 60 frames a second of looper time.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        // Only one idle has run, so requests started by the screen may still be under way.
        return controller.get();
    }

    /** Android binds a service by its name: hand the app its own music and download services when it asks. */
    private static void bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        // Services are built once per application instance. A new test's application gets its own.
        if (app == servicesOf) {
            return;
        }
        servicesOf = app;
        for (Class<? extends Service> type : Arrays.asList(MusicPlayService.class, DownloadService.class)) {
            ComponentName name = new ComponentName(app.getPackageName(), type.getName());
            Intent intent = new Intent().setComponent(name);
            Service service = Robolectric.buildService(type, intent).create().get();
            // Any bindService with this intent receives the binder from the service's onBind.
            Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent));
        }
    }

    /** Turns the main looper until the condition holds (the app's requests run on real threads). */
    public static void waitUntil(Callable<Boolean> condition) {
        // Deadline of 15 s. Each round advances the looper by 20 ms and sleeps 20 ms of real time
        // so the app's background threads can progress.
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
        // One last idle runs whatever was posted as the condition came true.
        idle();
    }

    /** Lets the requests now under way finish and their answers reach the screen. */
    public static void settle() {
        // 25 rounds of a 20 ms idle and a 20 ms sleep give 500 ms of looper time and at least 500
        // ms of real time. An interrupt ends the wait early.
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
        // Moves the main looper's clock forward 20 ms and runs everything that falls due.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Prints what a person sees on the screen. */
    public static void show(String screen, Activity activity) {
        System.out.println("== " + screen + ": " + texts(activity));
    }

    /** The texts a person sees on the screen, in order. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a person sees in the view, in order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        // Views that are INVISIBLE or GONE, and everything inside them, are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                // Texts are joined with " | ". For example, "A" and " B " give "A | B |", since
                // trim removes only the final space.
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

    /** The music service as a screen binds it, once it is bound. */
    public static MusicPlayManager musicManager(Activity screen) {
        final MusicPlayManager[] out = new MusicPlayManager[1];
        // Constructing the manager starts the bind. The call returns only once the service is
        // connected.
        out[0] = new MusicPlayManager(screen, screen.getPackageName(), null, null);
        waitUntil(() -> !out[0].ismusicAidlNull());
        return out[0];
    }

    /** A client in a process that has died: each call to it fails. */
    public static <T> T deadClient(Class<T> type) {
        final Binder gone = new Binder();
        // asBinder returns a fresh Binder so callers get a binder to look at. Every other method
        // throws DeadObjectException.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if ("asBinder".equals(method.getName())) return gone;
            throw new DeadObjectException();
        }));
    }

    /** Plays the device's network going off or coming back. */
    public static void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both states keep TYPE_WIFI; only the connection state changes.
        Shadows.shadowOf(manager).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED)
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
    }

    // ------------------------------------------------------------------ the server, as another device calls it

    /** A form POST to the app's host (an address or a path under api/), which the proxy setting brings to the stub server. */
    public static JSONObject post(String path, String... keyValues) {
        server();
        try {
            StringBuilder form = new StringBuilder();
            // keyValues alternate key and value, so an odd count throws. Values are URL-encoded as
            // UTF-8 and keys are not: "phone", "1 2" gives phone=1+2.
            for (int i = 0; i < keyValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            // A path that does not start with http goes under the app's api/ base address.
            URL url = new URL(path.startsWith("http") ? path : "https://www.bookapp.example/api/" + path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // A status of 400 or above makes getInputStream throw, which fails the call as a
            // RuntimeException.
            return JSON.parseObject(read(conn.getInputStream()));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** post, failing the test on the server's refusal. */
    public static JSONObject api(String path, String... keyValues) {
        JSONObject answer = post(path, keyValues);
        // Status 1 means the server accepted the request. Otherwise the server's message labels
        // the failure.
        assertEquals(path + ": " + answer.getString("message"), 1, answer.getIntValue("status"));
        return answer;
    }

    /** The body of a GET of the address. */
    public static String get(String url) {
        server();
        try {
            return read(new URL(url).openStream());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream stream = in) {
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ users

    /** A phone number no user has yet. */
    public static String newPhone() {
        // "1" plus the last 10 digits of nanoTime, zero-padded to 11 digits. For example,
        // 123456789012345 gives 16789012345.
        return String.format("1%010d", System.nanoTime() % 10000000000L);
    }

    /** A new user registered with the SMS code the server sent (password "secret1"); answers the server's user data. */
    public static JSONObject newUser() {
        String phone = newPhone();
        api("Public/sendSms", "phone", phone);
        // The code is read from the server's record of the last SMS sent to that phone, so sendSms
        // must come first.
        return api("Public/userRegister", "phone", phone, "pass", PASS, "code", server().lastSmsCode(phone)).getJSONObject("data");
    }

    /** A new user who has set this nickname. */
    public static JSONObject newUser(String nickname) {
        // Answers the data object of the edit reply.
        return api("user/edit_user", "user_id", id(newUser()), "user_nickname", nickname).getJSONObject("data");
    }

    /** The user's id in the server's user data. */
    public static String id(JSONObject user) {
        return user.getString("user_id");
    }

    /** Logs the user in through the login screen; answers that screen once it has closed on the login. */
    public static LogingActivity login(JSONObject user) {
        LogingActivity login = open(LogingActivity.class, null);
        ((EditText) login.findViewById(R.id.account)).setText(user.getString("user_phone"));
        ((EditText) login.findViewById(R.id.password)).setText(PASS);
        // The login button must be enabled once both fields are filled.
        assertTrue(login.findViewById(R.id.loging).isEnabled());
        login.findViewById(R.id.loging).performClick();
        // Also checks that the stored user is this one, so an earlier login cannot satisfy the
        // wait.
        waitUntil(() -> login.isFinishing() && UserInfomation.getInstance().isLoging()
                && id(user).equals(UserInfomation.getInstance().getInformation().userId));
        return login;
    }

    /** A new user, logged in through the login screen; answers the user id. */
    public static String loginNewUser() {
        JSONObject user = newUser();
        login(user);
        return id(user);
    }

    // ------------------------------------------------------------------ screens

    /** MainActivity, opened with the permissions it asks for granted. */
    public static MainActivity openMain(Intent intent) {
        grantMainPermissions();
        return open(MainActivity.class, intent);
    }

    /** The person allows what MainActivity asks for. */
    public static void grantMainPermissions() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Starts the screen that the activity started, as Android does with its intent. */
    public static Activity startNext(Activity activity) throws ClassNotFoundException {
        Intent intent = next(activity);
        // The started intent must name its component class explicitly.
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The free book's page with its chapters loaded; the device's player knows the chapters' audio (20 s each). */
    public static AllLokeBookActivity openBook(String bookId) {
        Intent intent = new Intent();
        intent.putExtra("bookId", bookId);
        AllLokeBookActivity book = open(AllLokeBookActivity.class, intent);
        // Waits until a chapter list fragment has loaded its chapters.
        waitUntil(() -> chapters(book).size() > 0);
        for (DownloadModel chapter : chapters(book)) {
            // MediaInfo(20000, 0): 20 s duration, with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chapter.downloadPath), new ShadowMediaPlayer.MediaInfo(20000, 0));
        }
        return book;
    }

    /** The book's chapters as the app hands them to the player and the downloads. */
    public static List<DownloadModel> chapters(FragmentActivity book) {
        List<Fragment> fragments = book.getSupportFragmentManager().getFragments();
        // A null fragment list is treated as no fragments.
        for (Fragment f : fragments == null ? new ArrayList<Fragment>() : fragments) {
            // Takes the first list fragment with a loaded list, and returns an empty list when
            // there is none yet.
            if (f instanceof AllPeopleLokeList && ((AllPeopleLokeList) f).getAllList() != null) {
                BookItemMode model = (BookItemMode) f.getArguments().getSerializable("model");
                return ModelUtils.getDownloadModels(model, ((AllPeopleLokeList) f).getAllList());
            }
        }
        return new ArrayList<>();
    }

    /** The screen the activity started; fails if none. */
    public static Intent next(Activity activity) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    /** Taps a tab of a ViewpagerPage. */
    public static void tab(ViewpagerPage pages, int index) {
        RadioGroup group = (RadioGroup) pages.findViewById(com.xj.frame.R.id.add_click_button);
        // index counts the RadioGroup's children in layout order.
        group.getChildAt(index).performClick();
        settle();
    }

    /** The pages lose their views and get new ones while they stay, as a pager does with the pages out of its reach. */
    public static void remakeViews(List<Fragment> pages) {
        for (Fragment page : pages) {
            FragmentManager manager = page.getFragmentManager();
            // commitNow applies each step at once, so the old views are gone before attach builds
            // new ones.
            manager.beginTransaction().detach(page).commitNow();
            manager.beginTransaction().attach(page).commitNow();
        }
    }

    /** Taps the view that shows the text (or the nearest clickable view holding it). */
    public static void tap(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, view);
        // Climbs to the nearest clickable ancestor. If there is none, the topmost view reached is
        // clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The visible TextView whose text is the text, or null (the view need not be on a screen yet). */
    public static View findText(View view, String text) {
        // Checks only getVisibility, unlike find, so it works before the views are attached to a
        // window.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Needs an exact match after trimming. Returns the first match in depth-first order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A person's finger dragging the seek bar to a fraction of its width. */
    public static void drag(SeekBar bar, float fraction) {
        long t = SystemClock.uptimeMillis();
        // x lies within the padded track: width 200, padding 10 and 10, fraction 0.5 gives 10 +
        // 180 × 0.5 = 100.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * fraction;
        float y = bar.getHeight() / 2f;
        // Down, move and up at one point, 10 ms apart, as one tap-drag gesture.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The text of the TextView with the id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until a shown list row holds the text, and returns the row. */
    public static View waitForRow(Activity activity, String text) {
        final View[] row = new View[1];
        // The assignment inside the condition keeps the row found on the round that succeeded.
        waitUntil(() -> (row[0] = row(activity, text)) != null);
        return row[0];
    }

    /** The shown list row that holds the text, or null. */
    public static View row(Activity activity, String text) {
        // A row is a direct child of a ListView whose texts contain the text as a substring.
        return find(activity.getWindow().getDecorView(), v -> v.getParent() instanceof ListView && texts(v).contains(text));
    }

    /** The first shown view (the view itself or one inside it) that passes the test, or null. */
    private static View find(View view, Predicate<View> test) {
        // isShown needs the view and all its ancestors visible and attached to a window.
        if (!view.isShown()) {
            return null;
        }
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
