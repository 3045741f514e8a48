/*
 * Holds the category server's answer as parsed; the file names inside ImageItem and CategoryModel
 * only become addresses when joined to the matching base URL here.
 */
package model;

import java.util.ArrayList;

/**
 * The category server's answer: the categories and the three base URLs the app puts in front of
 * file names (full pictures, thumbnails, category covers).
 */
public class CategoryResponse {
    private String imageBaseUrl;
    private String thumbBaseUrl;
    private String categoryBaseUrl;
    /**
     * categories has no default, so it is null when the answer carries none.
     */
    private ArrayList<CategoryModel> categories;

    /** Base URL of the full pictures. */
    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    /** Base URL of the thumbnails. */
    public String getThumbBaseUrl() {
        return thumbBaseUrl;
    }

    /** Base URL of the category covers. */
    public String getCategoryBaseUrl() {
        return categoryBaseUrl;
    }

    public ArrayList<CategoryModel> getCategories() {
        return categories;
    }
}
