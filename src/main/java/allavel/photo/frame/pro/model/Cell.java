package allavel.photo.frame.pro.model;

import android.graphics.Rect;

import java.io.Serializable;

/**
 * One photo cell of a layout. x, y, width and height are fractions of a square whose side is the
 * screen width.
 */
public class Cell implements Serializable {
    private static final long serialVersionUID = 1L;

    private int widthScreen;
    private float x;
    private float y;
    private float width;
    private float height;

    public Cell(int widthScreen, float x, float y, float width, float height) {
        this.widthScreen = widthScreen;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * The cell in pixels on a square the width of the screen, as the editor shows it.
     */
    public Rect getRect() {
        return getRect(widthScreen);
    }

    /**
     * The cell scaled to a square of the given side, as the thumbnails show it.
     */
    public Rect getRect(int side) {
        int left = Math.round(x * side);
        int top = Math.round(y * side);
        return new Rect(left, top, left + Math.round(width * side), top + Math.round(height * side));
    }
}
