/*
 * Plain data holder whose package-private fields are filled directly; only name has a setter.
 * isPremium decides whether the category stays locked until premium is purchased.
 */
package pl.torrotec.videocado.model;

/**
 * A video category. Stored by WatchCategory_Table, keyed by name; Gson fills the other fields.
 */
public class WatchCategory {

    String name;

    int id;

    String title;

    String icon;

    int order;

    boolean premium;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPremium() {
        return premium;
    }
}
