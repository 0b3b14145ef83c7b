package allavel.photo.frame.pro.model;

/**
 * One promoted app. Lists of them are shuffled and then sorted by rank, so apps of equal rank keep
 * their shuffled order.
 */
public class PomCoongAppModel implements Comparable<PomCoongAppModel> {

    private String comicPackageName;
    private String comicName;
    private String comicUri;
    private int rank;

    public PomCoongAppModel(String comicPackageName, String comicName, String comicUri, int rank) {
        this.comicPackageName = comicPackageName;
        this.comicName = comicName;
        this.comicUri = comicUri;
        this.rank = rank;
    }

    public String getComicPackageName() {
        return comicPackageName;
    }

    public String getComicName() {
        return comicName;
    }

    public String getComicUri() {
        return comicUri;
    }

    @Override
    public int compareTo(PomCoongAppModel other) {
        return Integer.compare(rank, other.rank);
    }
}
