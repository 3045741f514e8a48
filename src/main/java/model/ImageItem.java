/*
 * Has getters only: Gson fills the fields from the server's JSON, as CategoryLevelActivity does
 * for a whole list.
 */
package model;

/**
 * One template picture of a category, as the category server sends it: the file name of the full
 * picture (under the image base URL) and of its thumbnail (under the thumbnail base URL).
 */
public class ImageItem {
    private String name;
    private String thumbnail;

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
