/*
 * Robolectric tests that drive the collage flow from end to end: choosing a layout and a frame,
 * filling cells from the gallery and the camera, saving, sharing and quitting. Helpers build the
 * editor from an Intent that carries positionCell and positionFrames. filledEditor gives the tests
 * that need photos a two-cell editor holding a red image and a blue one. Native graphics mode lets
 * the saved JPEG be decoded and its pixels read back.
 */
package allavel.photo.frame.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.bramerel.frame.lib.FrameHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.dialog.NoInternetConnectionDialog;
import allavel.photo.frame.pro.dialog.SaveImageSuccessfullyDialog;
import allavel.photo.frame.pro.dialog.SavePhotoBeforQuitDialog;
import allavel.photo.frame.pro.tasks.SaveImageTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest extends TestSupport {

    /**
     * A 64-by-64 bitmap of one solid colour, so any pixel checked later can be compared against
     * that colour.
     */
    private static Bitmap photo(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static FrameEditerActivity editor(int positionCell, int positionFrames) {
        Intent intent = new Intent().putExtra("positionCell", positionCell).putExtra("positionFrames", positionFrames);
        return Robolectric.buildActivity(FrameEditerActivity.class, intent).setup().get();
    }

    private static FrameLayout collage(Activity editor) {
        return (FrameLayout) editor.findViewById(R.id.fl_collage);
    }

    /** Fills cell 0 with a red photo from the gallery and cell 1 with a blue one from the camera. */
    private FrameEditerActivity filledEditor() throws Exception {
        // Layout 3 with frame 0 gives a collage of two cells.
        FrameEditerActivity editor = editor(3, 0);
        File red = temp.newFile();
        try (OutputStream out = new FileOutputStream(red)) {
            photo(Color.RED).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Tapping a cell opens the picker dialog. The intent the editor starts is then answered
        // with the red file's Uri, as if the gallery had returned it.
        collage(editor).getChildAt(0).performClick();
        latestDialog().findViewById(R.id.ll_pick_image_from_gallery).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(red)));

        collage(editor).getChildAt(1).performClick();
        latestDialog().findViewById(R.id.ll_pick_image_from_camera).performClick();
        Intent capture = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The editor chooses where the camera should write. Writing the blue JPEG there before
        // answering RESULT_OK with no data mimics a camera app.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = editor.getContentResolver().openOutputStream(output)) {
            photo(Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
        return editor;
    }

    /**
     * Each channel may differ by less than 40, because JPEG compression shifts colours slightly.
     * The failure message shows the actual colour in hex.
     */
    private static void assertColor(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    @Test
    public void editButtonShowsAllLayoutsAndOpensFramesOfTheTappedOne() throws Exception {
        IntroductionActivity home = launch();
        home.findViewById(R.id.iv_edit_image).performClick();
        ChooseCellActivity cells = follow(home, ChooseCellActivity.class);
        GridView grid = (GridView) cells.findViewById(R.id.grid_view);
        // There are 29 layouts, and the last one, at index 28, draws 9 cells.
        assertEquals(29, grid.getAdapter().getCount());
        assertEquals(9, ((ViewGroup) grid.getAdapter().getView(28, null, grid)).getChildCount());
        // Tapping layout 3 must pass that index on as the frame screen's position extra.
        grid.performItemClick(null, 3, 3);
        ChooseFrameActivity frames = follow(cells, ChooseFrameActivity.class);
        assertEquals(3, frames.getIntent().getIntExtra("position", -1));
    }

    @Test
    public void framesRunBackwardsAndOpenTheEditorOnlyWhenConnected() throws Exception {
        ChooseFrameActivity frames = Robolectric.buildActivity(ChooseFrameActivity.class,
                new Intent().putExtra("position", 18)).setup().get();
        GridView grid = (GridView) frames.findViewById(R.id.grid_view);
        assertEquals(10, grid.getAdapter().getCount());
        // Frames are shown last first: grid item 0 is frame_10. Tapping it sends positionFrames 9,
        // that frame's index in FrameHolder.ListFrame.
        assertEquals(R.drawable.frame_10, grid.getAdapter().getItem(0));
        // Layout 18 has four cells, so each frame preview holds four child views.
        assertEquals(4, ((ViewGroup) grid.getAdapter().getView(0, null, grid)).getChildCount());
        grid.performItemClick(null, 0, 0);
        FrameEditerActivity editor = follow(frames, FrameEditerActivity.class);
        assertEquals(9, editor.getIntent().getIntExtra("positionFrames", -1));
        assertEquals(18, editor.getIntent().getIntExtra("positionCell", -1));

        // Once offline, a tap shows NoInternetConnectionDialog and starts no activity.
        disconnect();
        grid.performItemClick(null, 1, 1);
        assertTrue(latestDialog() instanceof NoInternetConnectionDialog);
        assertNull(shadowOf(frames).getNextStartedActivity());
    }

    @Test
    public void galleryPickAndCameraCaptureFillTheTappedCells() throws Exception {
        // Checks that the number of cell views follows positionCell: layout 18 yields four of
        // them.
        FrameEditerActivity other = editor(18, 9);
        assertEquals(4, collage(other).getChildCount());
        FrameEditerActivity editor = filledEditor();
        assertEquals(2, collage(editor).getChildCount());
        // The collage background must come from the same drawable resource as ListFrame[0], the
        // frame chosen by positionFrames 0.
        assertEquals(shadowOf(editor.getResources().getDrawable(FrameHolder.ListFrame[0])).getCreatedFromResId(),
                shadowOf(collage(editor).getBackground()).getCreatedFromResId());
        for (int cell = 0; cell < 2; cell++) {
            assertNotNull(((ImageView) collage(editor).getChildAt(cell)).getDrawable());
        }
    }

    @Test
    public void saveWritesTheCollageAndOffersToShareIt() throws Exception {
        FrameEditerActivity editor = filledEditor();
        editor.findViewById(R.id.bt_save).performClick();
        // Save writes its file through a background task. The checks below expect the file and the
        // media-scan call to exist once drainTasks returns.
        drainTasks();
        File[] saved = SaveImageTask.getSaveFolder().listFiles();
        assertEquals(1, saved.length);
        // The saved file must also have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getAbsolutePath());
        int[] colors = {Color.RED, Color.BLUE};
        for (int cell = 0; cell < 2; cell++) {
            View view = collage(editor).getChildAt(cell);
            // Sampling the centre of each cell view in the JPEG checks that cell 0 was saved red
            // and cell 1 blue. This works only because the saved bitmap keeps the on-screen
            // geometry.
            assertColor(colors[cell], jpeg.getPixel(view.getLeft() + view.getWidth() / 2, view.getTop() + view.getHeight() / 2));
        }

        final SaveImageSuccessfullyDialog done = (SaveImageSuccessfullyDialog) latestDialog();
        // The preview image is set after the dialog opens, so the test waits for it before tapping
        // share.
        idleUntil(() -> ((ImageView) done.findViewById(R.id.iv_saved)).getDrawable() != null);
        done.findViewById(R.id.bt_share).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        // Share starts a chooser. The wrapped intent's EXTRA_STREAM must be a content Uri from the
        // app's provider whose path ends in the saved file's name.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals("allavel.photo.frame.pro.provider", shared.getAuthority());
        assertTrue(shared.getPath().endsWith(saved[0].getName()));
    }

    @Test
    public void backWithUnsavedPhotosAsksToSave() throws Exception {
        FrameEditerActivity editor = filledEditor();
        editor.onBackPressed();
        // Answering yes on the quit prompt saves, so exactly one file appears in the save folder.
        latestDialog().findViewById(R.id.bt_yes).performClick();
        drainTasks();
        assertEquals(1, SaveImageTask.getSaveFolder().listFiles().length);

        FrameEditerActivity second = filledEditor();
        second.onBackPressed();
        assertTrue(latestDialog() instanceof SavePhotoBeforQuitDialog);
        // Answering no on SavePhotoBeforQuitDialog quits without saving and leaves the editor
        // finishing.
        latestDialog().findViewById(R.id.bt_no).performClick();
        assertTrue(second.isFinishing());
    }
}
