package allavel.photo.frame.pro.model;

/**
 * The own exit ad: whether it is switched on, its cover image and the package it advertises.
 */
public class ExitObject {

    private boolean actived;
    private String adsCoverUrl;
    private String packageName;

    public ExitObject(boolean actived, String adsCoverUrl, String packageName) {
        this.actived = actived;
        this.adsCoverUrl = adsCoverUrl;
        this.packageName = packageName;
    }

    public boolean isActived() {
        return actived;
    }

    public String getAdsCoverUrl() {
        return adsCoverUrl;
    }

    public String getPackageName() {
        return packageName;
    }
}
