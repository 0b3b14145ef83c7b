package allavel.photo.frame.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import apistandin.ApiStandIn;
import allavel.photo.frame.pro.util.MConfig;

/**
 * Shared by the tests: the API stand-in on a free port of this machine, serving what a test writes,
 * and helpers to follow the app from screen to screen.
 */
public abstract class TestSupport {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    protected HttpServer server;
    protected File apiFolder;

    @Before
    public void startApi() throws Exception {
        apiFolder = temp.newFolder("api");
        server = ApiStandIn.start(apiFolder, 0);
        MConfig.apiHost = "http://localhost:" + server.getAddress().getPort() + "/";
        MConfig.appMode = MConfig.AppMode.PLAYSTORE;
    }

    @After
    public void stopApi() throws Exception {
        server.stop(0);
        ImageLoader.getInstance().destroy();
        // FileProvider keeps its roots across tests, and each test has its own storage folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The endpoint answers this body; the file is named from the endpoint's char array. */
    protected void serve(char[] endpoint, String body) throws Exception {
        Files.write(new File(apiFolder, new String(endpoint) + ".json").toPath(), body.getBytes("UTF-8"));
    }

    protected static String apps(String... entries) {
        return "{\"success\":1,\"data\":[" + String.join(",", entries) + "]}";
    }

    protected static String app(String pkg, String name, int rank) {
        return "{\"package\":\"" + pkg + "\",\"name\":\"" + name + "\",\"icon\":\"file:///none.png\",\"rank\":" + rank + "}";
    }

    protected void disconnect() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Runs the main looper, letting background work land, until the condition holds (10 s at most). */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.call()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** Waits for the app's queued tasks (they run one after another), then delivers their results. */
    protected static void drainTasks() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static IntroductionActivity launch() {
        return Robolectric.buildActivity(IntroductionActivity.class).setup().get();
    }

    /** Opens the screen that the activity has just started, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
