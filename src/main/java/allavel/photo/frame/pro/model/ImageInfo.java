package allavel.photo.frame.pro.model;

import java.io.File;

/**
 * A saved collage. filePath is "file://" plus the absolute path, the form ImageLoader and URL read.
 */
public class ImageInfo {

    public String filePath;

    public ImageInfo(File file) {
        this.filePath = "file://" + file.getAbsolutePath();
    }
}
