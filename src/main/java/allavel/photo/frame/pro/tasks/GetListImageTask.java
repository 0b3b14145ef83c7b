/*
 * Reads the folder SaveImageTask writes to and wraps each .jpg file in an ImageInfo for the
 * gallery.
 */
package allavel.photo.frame.pro.tasks;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import allavel.photo.frame.pro.model.ImageInfo;

/**
 * Lists the saved collages, newest name first. An absent folder gives an empty list.
 */
public class GetListImageTask extends MAsyncTask {

  @Override
  protected Object getResult() {
    List<ImageInfo> images = new ArrayList<ImageInfo>();
    File[] files = SaveImageTask.getSaveFolder().listFiles();
    if (files == null) {
      return images;
    }
    // Files sort by path in reverse. Names are collage_ plus the save time in milliseconds, so the
    // latest save comes first.
    Arrays.sort(files, Collections.reverseOrder());
    for (File file : files) {
      if (file.isFile() && file.getName().toLowerCase().endsWith(".jpg")) {
        images.add(new ImageInfo(file));
      }
    }
    return images;
  }
}
