/*
 * Plain data holder for one video and its per-user flags. Favourite and watched have setters and
 * are what gets stored when the user stars an item or votes it down, while title and author are
 * read-only here. Tests look up the stored row by the id.
 */
package pl.torrotec.videocado.model;

/**
 * A video. Stored by WatchItem_Table, keyed by id (the YouTube video id).
 */
public class WatchItem {

    String id;

    String author;

    String category;

    String title;

    boolean dislike;

    boolean favourite;

    boolean watched;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuthor() {
        return author;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public boolean isWatched() {
        return watched;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }
}
