/*
 * Holds one menu entry's id, title and drawable resource id, fixed at construction; only the title
 * and the drawable have getters.
 */
package pl.torrotec.videocado.model;

/**
 * One entry of the menu page: a title and the drawable shown beside it.
 */
public class MenuItem {

    private int id;
    private String title;
    private int emoji;

    public MenuItem(int id, String title, int emoji) {
        this.id = id;
        this.title = title;
        this.emoji = emoji;
    }

    public String getTitle() {
        return title;
    }

    public int getEmoji() {
        return emoji;
    }
}
