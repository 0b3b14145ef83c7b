/*
 * Stores how many columns the gallery grid uses, in its own preferences file, separate from
 * MConfig's.
 */
package allavel.photo.frame.pro.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The gallery's settings, kept in SharedPreferences.
 */
public class PrefManager {

    private static final String PREF_NAME = "gallery_settings";
    private static final String KEY_NO_OF_COLUMNS = "no_of_columns";
    private static final int DEFAULT_NO_OF_COLUMNS = 3;

    private SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Falls back to 3 until setNoOfGridColumns stores a value. apply writes to disk
     * asynchronously, but later reads in the same process already see the new value.
     */
    public int getNoOfGridColumns() {
        return pref.getInt(KEY_NO_OF_COLUMNS, DEFAULT_NO_OF_COLUMNS);
    }

    public void setNoOfGridColumns(int columns) {
        pref.edit().putInt(KEY_NO_OF_COLUMNS, columns).apply();
    }
}
