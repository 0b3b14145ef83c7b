package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 type, which the SDK 35 runtime
 * lacks; without it WallpaperManager cannot load in tests. Only the name is needed.
 */
public final class WallpaperDescription {
}
