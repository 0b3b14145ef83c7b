/*
 * A thin static wrapper over android.util.Log for error, debug and warning messages. Each Class
 * overload forwards to its String overload with the class's simple name as the tag, so RestClient
 * logs under "RestClient".
 */
package allavel.photo.frame.pro.util;

import android.util.Log;

/**
 * Writes to android.util.Log. A Class tag is logged under its simple name.
 */
public class Logger {

    public static void e(Class<?> tag, String message) {
        e(tag.getSimpleName(), message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void d(Class<?> tag, String message) {
        d(tag.getSimpleName(), message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(Class<?> tag, String message) {
        w(tag.getSimpleName(), message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
