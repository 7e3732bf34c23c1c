// Host patch: Robolectric 4.18.1's WallpaperManager shadow names this class, which SDK 35 lacks;
// this empty class lets the shadow load, so WallpaperManager.getInstance works.
package android.app.wallpaper;

public final class WallpaperDescription
{
}
