package common;

/**
 * One station of the favourites lists: its name, its stream URL and whether it is starred.
 */
public final class FavoriteItem {
    public final String name;
    public final String url;
    /**
     * Not final: the star toggles this flag in place, while name and url never change.
     */
    public boolean favorite;

    public FavoriteItem(String name, String url, boolean favorite) {
        this.name = name;
        this.url = url;
        this.favorite = favorite;
    }
}
