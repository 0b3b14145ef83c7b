package allavel.photo.frame.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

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
import java.nio.file.Files;
import java.util.concurrent.Callable;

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
    public void stopApi() {
        server.stop(0);
        ImageLoader.getInstance().destroy();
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
