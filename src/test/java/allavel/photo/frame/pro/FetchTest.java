/*
 * Exercises the app's fetch tasks and response parser against the local HTTP server that
 * TestSupport starts, which answers each endpoint with the body a test last wrote through serve.
 * Tasks are either run directly through run, which blocks until the result is ready, or started by
 * a launched screen and finished with drainTasks so their results reach the main thread. Checks
 * cover both a task's return value and what MConfig keeps in the "mconfig" shared preferences.
 * appMode is reset to PLAYSTORE before every test, so a test that switches it affects only itself.
 */
package allavel.photo.frame.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Vector;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.model.PomCoongAppModel;
import allavel.photo.frame.pro.tasks.GetAdmobIDAdsTask;
import allavel.photo.frame.pro.tasks.GetAdsExitTask;
import allavel.photo.frame.pro.tasks.GetAdsOrderTask;
import allavel.photo.frame.pro.tasks.GetAppForAdsTask;
import allavel.photo.frame.pro.tasks.MAsyncTask;
import allavel.photo.frame.pro.util.MConfig;
import allavel.photo.frame.pro.util.MParser;

@RunWith(RobolectricTestRunner.class)
public class FetchTest extends TestSupport {

    /**
     * Two entries, and only the second matches this app's package, so a lookup that stopped at the
     * first entry would yield "x" instead of "gp-unit" or "os-unit".
     */
    private static final String ADMOB_IDS = "{\"success\":1,\"data\":["
            + "{\"package\":\"com.other\",\"admob_id_googleplay\":\"x\",\"admob_id_otherstore\":\"x\"},"
            + "{\"package\":\"allavel.photo.frame.pro\",\"admob_id_googleplay\":\"gp-unit\",\"admob_id_otherstore\":\"os-unit\"}]}";

    /**
     * Executes the task with the application context and blocks on get, so the test can assert on
     * the returned value right away.
     */
    private Object run(MAsyncTask task) throws Exception {
        return task.execute(new Context[]{context()}).get();
    }

    @Test
    public void homeScreenStoresFetchedAppsAndOrder() throws Exception {
        // Two apps are served, so the offline copy stored after the fetch must hold a data array
        // of length 2.
        serve(com.bramerel.frame.lib.NativeConfig.urlAds, apps(app("a.one", "One", 1), app("a.two", "Two", 2)));
        serve(MConfig.urlAdsOrder, "{\"success\":1,\"data\":3}");
        // Written with commit, which writes synchronously, so the flag is already stored when the
        // activity starts and reads the same "mconfig" file.
        context().getSharedPreferences("mconfig", Context.MODE_PRIVATE).edit().putBoolean("first_time", false).commit();
        IntroductionActivity activity = launch();
        // Without draining, the fetches the home screen queued may still be running when the
        // asserts read the stored copy and the order.
        drainTasks();
        assertEquals(2, MConfig.getAdsRespondeOffline(activity).getJSONArray("data").length());
        // The default 0 differs from the served 3, so a missing write fails here instead of
        // passing by chance.
        assertEquals(3, activity.getSharedPreferences("mconfig", Context.MODE_PRIVATE).getInt("ads_order", 0));
    }

    @Test
    public void bannerGetsTheAdmobIdOfThisPackage() throws Exception {
        serve(MConfig.urlAdsAdmobID, ADMOB_IDS);
        // setup takes the screen through create, start and resume directly, without navigating
        // from the home screen.
        ChooseCellActivity screen = org.robolectric.Robolectric.buildActivity(ChooseCellActivity.class).setup().get();
        drainTasks();
        FrameLayout banner = (FrameLayout) screen.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The stand-in network never fills the banner, so its container is hidden.
        assertEquals(View.GONE, banner.getVisibility());

        // In SAMSUNGSTORE mode the task is expected to pick admob_id_otherstore, so the result is
        // "os-unit" and not "gp-unit".
        MConfig.appMode = MConfig.AppMode.SAMSUNGSTORE;
        assertEquals("os-unit", run(new GetAdmobIDAdsTask(context())));
        // No entry matches this package any more, so the lookup is expected to find nothing and
        // return null.
        serve(MConfig.urlAdsAdmobID, "{\"success\":1,\"data\":[{\"package\":\"com.other\"}]}");
        assertNull(run(new GetAdmobIDAdsTask(context())));
    }

    @Test
    public void orderFallsBackToOneAndFailsOnBadBody() throws Exception {
        // With success 0, the served 5 is ignored and the task is expected to yield 1.
        serve(MConfig.urlAdsOrder, "{\"success\":0,\"data\":5}");
        assertEquals(1, run(new GetAdsOrderTask(context())));
        // A body that is not JSON gives null, unlike the success 0 case, which gives 1.
        serve(MConfig.urlAdsOrder, "not json");
        assertNull(run(new GetAdsOrderTask(context())));
        // With the server stopped the request fails to connect, and the result is null as for a
        // bad body.
        server.stop(0);
        assertNull(run(new GetAdsOrderTask(context())));
    }

    @Test
    public void exitAdIsReadOnlyOnSuccess() throws Exception {
        // A full data object with actived 1 and success 1 is the only case here that yields an
        // ExitObject.
        serve(MConfig.urlAdsExit, "{\"success\":1,\"data\":{\"actived\":1,\"cover\":\"c.png\",\"package\":\"p.q\"}}");
        assertTrue(((allavel.photo.frame.pro.model.ExitObject) run(new GetAdsExitTask(context()))).isActived());
        serve(MConfig.urlAdsExit, "{\"success\":0,\"data\":{\"actived\":1,\"cover\":\"c.png\",\"package\":\"p.q\"}}");
        assertNull(run(new GetAdsExitTask(context())));
        // success is 1, but data lacks actived and package, so the read is expected to fail and
        // return null.
        serve(MConfig.urlAdsExit, "{\"success\":1,\"data\":{\"cover\":\"c.png\"}}");
        assertNull(run(new GetAdsExitTask(context())));
    }

    @Test
    public void appListIsNotStoredWhenMalformedAndNotFetchedWithoutConnection() throws Exception {
        Vector<PomCoongAppModel> apps = new Vector<PomCoongAppModel>();
        // Truncated JSON: the task returns null and nothing is written to the offline store.
        serve(com.bramerel.frame.lib.NativeConfig.urlAds, "{\"success\":1,");
        assertNull(run(new GetAppForAdsTask(context(), apps)));
        assertNull(MConfig.getAdsRespondeOffline(context()));

        serve(com.bramerel.frame.lib.NativeConfig.urlAds, apps(app("a.one", "One", 1)));
        // disconnect clears the active network, so the task returns null and leaves the vector
        // empty even though a valid list is being served.
        disconnect();
        assertNull(run(new GetAppForAdsTask(context(), apps)));
        assertEquals(0, apps.size());
    }

    @Test
    public void parserAddsNothingUnlessEveryEntryReads() throws Exception {
        Vector<PomCoongAppModel> apps = new Vector<PomCoongAppModel>();
        // Three inputs are tried: null, success 2 with an empty list, and a list whose second
        // entry has only a package. All three leave the vector empty, and the third shows that
        // even the valid first entry is not kept.
        MParser.parseListAdsModel(context(), null, apps);
        MParser.parseListAdsModel(context(), new JSONObject("{\"success\":2,\"data\":[]}"), apps);
        MParser.parseListAdsModel(context(), new JSONObject(apps(app("a.one", "One", 1), "{\"package\":\"a.two\"}")), apps);
        assertEquals(0, apps.size());
    }

    @Test
    public void firstLaunchFetchesTheListOnce() throws Exception {
        serve(com.bramerel.frame.lib.NativeConfig.urlAds, apps(app("a.one", "One", 1)));
        MConfig.getOlalaPackageFirstTime(context());
        serve(com.bramerel.frame.lib.NativeConfig.urlAds, apps(app("a.one", "One", 1), app("a.two", "Two", 2)));
        // The second call sees a two-app list, yet the stored copy still has the single app from
        // the first call, so only the first call fetches.
        MConfig.getOlalaPackageFirstTime(context());
        assertEquals(1, MConfig.getAdsRespondeOffline(context()).getJSONArray("data").length());
    }
}
