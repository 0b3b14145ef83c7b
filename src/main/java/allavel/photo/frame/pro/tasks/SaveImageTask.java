package allavel.photo.frame.pro.tasks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.bramerel.frame.lib.NativeConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the collage as a JPEG in the folder the gallery lists. The result is the file's absolute
 * path, or null when it could not be written.
 */
public class SaveImageTask extends MAsyncTask {

  public enum SaveMode {
    // The collage at the size it is shown, at full quality.
    ORIGINAL
  }

  private Bitmap bitmap;

  /**
   * Draws the frame and its cells now, on the calling (main) thread; the file is written in the
   * background.
   */
  public SaveImageTask(View collage, SaveMode saveMode) {
    bitmap = Bitmap.createBitmap(collage.getWidth(), collage.getHeight(), Bitmap.Config.ARGB_8888);
    collage.draw(new Canvas(bitmap));
  }

  public static File getSaveFolder() {
    return new File(new File(Environment.getExternalStorageDirectory(), NativeConfig.FOLDER_ROOT),
        NativeConfig.FOLDER_NAME);
  }

  @Override
  protected Object getResult() {
    File folder = getSaveFolder();
    if (!folder.isDirectory() && !folder.mkdirs()) {
      return null;
    }
    File file = new File(folder, "collage_" + System.currentTimeMillis() + ".jpg");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
      return file.getAbsolutePath();
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }
}
