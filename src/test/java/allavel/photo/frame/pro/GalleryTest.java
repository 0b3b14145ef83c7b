/*
 * Drives the gallery through the real screens: home screen to GalleryActivity, the grid of saved
 * collages, and FullScreenViewActivity for sharing, setting the wallpaper and deleting. It also
 * covers the storage permission dialogs and the column count chosen in settings. Collages are
 * written as tiny JPEGs into SaveImageTask's save folder before the gallery opens, and drainTasks
 * lets the gallery's listing reach the grid. Native graphics mode makes Bitmap encoding and
 * decoding produce real image data. Each follow call checks that the previous click started the
 * expected activity, then launches it from that intent.
 */
package allavel.photo.frame.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.dialog.YesNoDialog;
import allavel.photo.frame.pro.tasks.SaveImageTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest extends TestSupport {

    /**
     * The permission the gallery asks for, and that openGallery grants up front.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private static File[] saveCollages(String... names) throws Exception {
        // The files go into the folder the app saves to, so the gallery lists them as its own
        // collages. mkdirs creates the folder when a fresh test has none.
        File folder = SaveImageTask.getSaveFolder();
        folder.mkdirs();
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = new File(folder, names[i]);
            try (OutputStream out = new FileOutputStream(files[i])) {
                // An 8x8 bitmap compressed as JPEG at quality 90 gives a small file that still
                // decodes as an image.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // The array keeps the order of the names passed in, so tests can refer to each file by
        // index.
        return files;
    }

    /** Opens the gallery from the home screen with the storage permission held, its images listed. */
    private GalleryActivity openGallery() throws Exception {
        // Granting before launch means the gallery finds the permission held and lists images
        // without asking.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        IntroductionActivity home = launch();
        home.findViewById(R.id.iv_gallery).performClick();
        GalleryActivity gallery = follow(home, GalleryActivity.class);
        // Lets the gallery's listing finish and deliver its result, so the grid is filled before
        // it is returned.
        drainTasks();
        return gallery;
    }

    private static GridView grid(Activity gallery) {
        return (GridView) gallery.findViewById(R.id.grid_view);
    }

    @Test
    public void permissionIsAskedWithRationaleAndSettingsDialogs() throws Exception {
        IntroductionActivity home = launch();
        home.findViewById(R.id.iv_gallery).performClick();
        GalleryActivity gallery = follow(home, GalleryActivity.class);
        // Nothing is granted here, so opening the gallery must first request the storage
        // permission.
        ShadowActivity.PermissionsRequest first = shadowOf(gallery).getLastRequestedPermission();
        assertEquals(STORAGE, first.requestedPermissions[0]);

        // With the rationale flag on, a denial is expected to show the ACCEPT dialog. Accepting
        // asks again, so the last request is no longer the first one.
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        gallery.onRequestPermissionsResult(first.requestCode, first.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        YesNoDialog rationale = (YesNoDialog) latestDialog();
        assertEquals("ACCEPT", rationale.btYes.getText().toString());
        rationale.btYes.performClick();
        assertNotSame(first, shadowOf(gallery).getLastRequestedPermission());

        // With the rationale flag off, the same denial is expected to show the GO SETTINGS dialog
        // instead, and its No button finishes the gallery.
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, false);
        gallery.onRequestPermissionsResult(first.requestCode, first.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        YesNoDialog settings = (YesNoDialog) latestDialog();
        assertEquals("GO SETTINGS", settings.btYes.getText().toString());
        settings.btNo.performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void grantedGalleryShowsSavedCollagesAndOpensOneFullScreen() throws Exception {
        File[] files = saveCollages("collage_1.jpg", "collage_2.jpg", "collage_3.jpg");
        GalleryActivity gallery = openGallery();
        // Three saved files give three cells, and with no column setting stored the grid uses 3
        // columns.
        assertEquals(3, grid(gallery).getAdapter().getCount());
        assertEquals(3, grid(gallery).getNumColumns());
        // The first cell is expected to be files[2] (collage_3.jpg), so the grid lists in reverse
        // of the order the names were given.
        grid(gallery).performItemClick(null, 0, 0);
        FullScreenViewActivity full = follow(gallery, FullScreenViewActivity.class);
        assertEquals("file://" + files[2].getAbsolutePath(), full.getIntent().getStringExtra("data"));
    }

    /** Touches the middle of the view on the screen and lets the click land. */
    private static void tap(Activity activity, View view) {
        // Idling first lets pending layout finish, so the view's location and size are real when
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's centre in window coordinates: a view at (100, 200) sized 40x20 is tapped at
        // (120, 210).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View decor = activity.getWindow().getDecorView();
        // Dispatching to the decor view routes the touch through normal hit testing, so it reaches
        // whatever view handles that point, as a user's finger would.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // A View posts its click after ACTION_UP, so a second idle runs that click and any dialog
        // it opens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fullScreenSharesSetsWallpaperAndDeletesAfterConfirm() throws Exception {
        File[] files = saveCollages("collage_1.jpg", "collage_2.jpg");
        GalleryActivity gallery = openGallery();
        // With two files listed in reverse order, position 1 is files[0] (collage_1.jpg), which is
        // the file expected to be deleted later.
        grid(gallery).performItemClick(null, 1, 1);
        // The started-for-result record is used instead of follow, because its intent is needed
        // later for receiveResult.
        Intent open = shadowOf(gallery).getNextStartedActivityForResult().intent;
        FullScreenViewActivity full = org.robolectric.Robolectric.buildActivity(FullScreenViewActivity.class, open).setup().get();

        full.findViewById(R.id.llShareImage).performClick();
        Intent chooser = shadowOf(full).getNextStartedActivity();
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent's EXTRA_STREAM must
        // be a URI from the app's FileProvider authority.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("allavel.photo.frame.pro.provider", shared.getAuthority());

        full.findViewById(R.id.llSetWallpaper).performClick();
        // Robolectric's WallpaperManager shadow keeps the bitmap set for FLAG_SYSTEM, so a
        // non-null value shows the wallpaper was set.
        assertNotNull(shadowOf(WallpaperManager.getInstance(full)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // Delete is tapped where its word shows, as a user does.
        View delete = (View) full.findViewById(R.id.iv_delete_image).getParent();
        tap(full, delete);
        // Answering No keeps the screen open, and the second tap with Yes finishes it.
        latestDialog().findViewById(R.id.bt_no).performClick();
        assertFalse(full.isFinishing());
        tap(full, delete);
        latestDialog().findViewById(R.id.bt_yes).performClick();
        assertTrue(full.isFinishing());

        // Hands the full-screen result back to the gallery as the system would. The gallery then
        // drops the deleted file, leaving one cell and files[1] on disk.
        shadowOf(gallery).receiveResult(open, shadowOf(full).getResultCode(), shadowOf(full).getResultIntent());
        assertFalse(files[0].exists());
        assertTrue(files[1].exists());
        assertEquals(1, grid(gallery).getAdapter().getCount());
    }

    @Test
    public void settingsColumnCountIsUsedByTheGallery() throws Exception {
        saveCollages("collage_1.jpg");
        IntroductionActivity home = launch();
        home.findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = follow(home, SettingActivity.class);
        ((RadioButton) settings.findViewById(4)).performClick();
        // openGallery launches a fresh home screen, so the 4 columns show that the radio choice
        // made in settings was stored, not just held by that screen.
        assertEquals(4, grid(openGallery()).getNumColumns());
    }
}
