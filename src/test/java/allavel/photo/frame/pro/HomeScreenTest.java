/*
 * Checks the home screen, IntroductionActivity: its startup state, ad slots, the splash timer, the
 * back-press exit flows, the like button, the shop list and the corner app icon. App lists either
 * come from the local server through serve, or are written straight into MConfig's offline store
 * with storeOffline. disconnect or server.stop then decides which source the screen can reach.
 * After a back press the tests idle the main looper for 600 ms before reading latestDialog. Store
 * links are checked through the data string of the next started intent.
 */
package allavel.photo.frame.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.application.MApplication;
import allavel.photo.frame.pro.dialog.ExitDialogGridView;
import allavel.photo.frame.pro.dialog.VoteAppDialog;
import allavel.photo.frame.pro.model.PomCoongAppModel;
import allavel.photo.frame.pro.util.MConfig;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends TestSupport {

    /**
     * Seeds the offline copy of the app list directly, so a test gets stored apps without a fetch.
     */
    private void storeOffline(String json) throws Exception {
        MConfig.setAdsRespondeOffline(context(), new JSONObject(json));
    }

    private static String storePage(IntroductionActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void startShowsHomeScreen() throws Exception {
        final IntroductionActivity activity = launch();
        assertTrue(activity.getApplication() instanceof MApplication);
        // TestSupport destroys the ImageLoader after every test, so this passing shows that
        // startup initialises it again.
        assertTrue(ImageLoader.getInstance().isInited());
        // The background image arrives asynchronously, so the looper is polled until a drawable is
        // set, up to 10 s.
        idleUntil(() -> ((ImageView) activity.findViewById(R.id.iv_background)).getDrawable() != null);
        assertNotNull(activity.findViewById(R.id.iv_circle).getAnimation());
        for (int id : new int[]{R.id.iv_edit_image, R.id.iv_gallery, R.id.iv_like, R.id.iv_setting, R.id.iv_shop}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void nativeSlotFallsThroughToStartAppAndSplashAlternates() throws Exception {
        IntroductionActivity activity = launch();
        // Each native ad load reports its error through a Runnable posted to the main looper, so
        // idling delivers those failures before the containers are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // AdMob and StartApp load only when the network before them fails, so each hidden
        // container shows that its network was tried and failed.
        for (int id : new int[]{R.id.fb_native_ad_container, R.id.admob_native_ad_container, R.id.startapp_native_ad_container}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        // Ticks every 7 s slide the splash image out and in again.
        View splash = activity.findViewById(R.id.iv_1);
        int changes = 0;
        // Each step advances the clock 1 s and counts a change when visibility differs from the
        // previous second. Over 30 s, 7 s ticks fall at 7, 14, 21 and 28, which leaves room for
        // the required 3 changes.
        for (int second = 0, last = splash.getVisibility(); second < 30; second++, last = splash.getVisibility()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            changes += splash.getVisibility() != last ? 1 : 0;
        }
        assertTrue(changes >= 3);
    }

    @Test
    public void backShowsOwnExitAdThenVoteDialogWhoseExitCloses() throws Exception {
        // actived is 0, yet the test still expects back to show this exit ad with its cover.
        serve(MConfig.urlAdsExit, "{\"success\":1,\"data\":{\"actived\":0,\"cover\":\"file:///cover.png\",\"package\":\"com.exit\"}}");
        IntroductionActivity activity = launch();
        drainTasks();
        activity.onBackPressed();
        latestDialog().findViewById(R.id.iv_cover).performClick();
        // The store link is built from the served package "com.exit".
        assertEquals("market://details?id=com.exit", storePage(activity));
        // After the cover click, 600 ms pass before the vote dialog is read, and its No button
        // finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        VoteAppDialog vote = (VoteAppDialog) latestDialog();
        vote.btNo.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterVotingShowsFetchedAppsAndExitCloses() throws Exception {
        serve(com.bramerel.frame.lib.NativeConfig.urlAds, apps(app("a.one", "One", 1), app("a.two", "Two", 2)));
        IntroductionActivity activity = launch();
        drainTasks();
        // Tapping like first turns off vote mode (see likeOpensThisAppsStorePageOnce), so back is
        // expected to show the app grid and not the vote dialog.
        activity.findViewById(R.id.iv_like).performClick();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Drains again after the delay, so any task queued during it delivers its result before
        // the dialog is read.
        drainTasks();
        ExitDialogGridView exit = (ExitDialogGridView) latestDialog();
        GridView grid = (GridView) exit.findViewById(R.id.gv_apps);
        assertEquals(2, grid.getAdapter().getCount());
        // Each app's name shows on one line inside its cell, beside the icon.
        assertEquals(2, grid.getChildCount());
        for (int i = 0; i < 2; i++) {
            View cell = grid.getChildAt(i);
            TextView name = (TextView) cell.findViewById(R.id.tv_comic_name);
            // The name must fit on one line and end inside its cell.
            assertTrue(name.getLineCount() == 1 && name.getRight() <= cell.getWidth());
        }
        // Clears the store intent opened by like, so storePage reads the one started by the grid
        // click.
        shadowOf(activity).clearNextStartedActivities();
        grid.performItemClick(null, 1, 1);
        assertTrue(storePage(activity).endsWith("id=" + ((PomCoongAppModel) grid.getAdapter().getItem(1)).getComicPackageName()));
        exit.findViewById(R.id.bt_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithoutConnectionShowsStoredApps() throws Exception {
        // With no connection, the three stored apps are the only source, and the grid must show
        // all three.
        storeOffline(apps(app("a.one", "One", 1), app("a.two", "Two", 2), app("a.three", "Three", 3)));
        disconnect();
        IntroductionActivity activity = launch();
        drainTasks();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        GridView grid = (GridView) latestDialog().findViewById(R.id.gv_apps);
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void backWithServerDownFallsBackToStoredApps() throws Exception {
        storeOffline(apps(app("a.one", "One", 1)));
        // The network still reports as connected, but requests now fail, so the grid is expected
        // to fall back to the one stored app.
        server.stop(0);
        IntroductionActivity activity = launch();
        drainTasks();
        // Records a vote in place of tapping like, so back is expected to lead to the grid and not
        // the vote dialog.
        MConfig.voteApp(activity, activity.getPackageName());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        drainTasks();
        assertEquals(1, ((GridView) latestDialog().findViewById(R.id.gv_apps)).getAdapter().getCount());
    }

    @Test
    public void likeOpensThisAppsStorePageOnce() throws Exception {
        IntroductionActivity activity = launch();
        assertTrue(MConfig.checkDisplayVoteAppMode(activity));
        activity.findViewById(R.id.iv_like).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=allavel.photo.frame.pro", store.getDataString());
        // Vote mode is on before the click and off after it, so the like button leads to the store
        // only once.
        assertTrue(!MConfig.checkDisplayVoteAppMode(activity));
    }

    @Test
    public void shopListsStoredAppsByRankAndOpensTheirStorePage() throws Exception {
        // Stored in rank order 3, 1, 2. The first row is expected to be "One", so the shop sorts
        // by rank ascending.
        storeOffline(apps(app("a.three", "Three", 3), app("a.one", "One", 1), app("a.two", "Two", 2)));
        IntroductionActivity home = launch();
        home.findViewById(R.id.iv_shop).performClick();
        PomCoongListAdsActivity shop = follow(home, PomCoongListAdsActivity.class);
        ListView list = (ListView) shop.findViewById(R.id.lv_list_apps);
        assertEquals(3, list.getAdapter().getCount());
        // A null convertView makes the adapter build a new row, whose click is then tested.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("One", ((TextView) row.findViewById(R.id.tv_comic_name)).getText().toString());
        row.performClick();
        assertEquals("market://details?id=a.one", shadowOf(shop).getNextStartedActivity().getDataString());
    }

    @Test
    public void cornerIconShowsAStoredAppOrHides() throws Exception {
        IntroductionActivity empty = launch();
        // With nothing stored, both the icon and its label are hidden.
        assertEquals(View.GONE, empty.findViewById(R.id.iv_ads).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.tv_ads).getVisibility());

        storeOffline(apps(app("a.one", "One", 1)));
        IntroductionActivity activity = launch();
        // With one stored app, its name shows as the label and the icon opens its store page.
        assertEquals("One", ((TextView) activity.findViewById(R.id.tv_ads)).getText().toString());
        activity.findViewById(R.id.iv_ads).performClick();
        assertEquals("market://details?id=a.one", storePage(activity));
    }
}
