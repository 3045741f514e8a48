/*
 * Holds one category as the server's JSON maps onto it.
 */
package model;

import java.util.ArrayList;

/**
 * One category of the catalogue: its name, its cover picture and its template pictures.
 */
public class CategoryModel {
    private String name;
    private String image;
    /**
     * items starts as an empty list, so a model whose items were never filled returns an empty
     * list rather than null.
     */
    private ArrayList<ImageItem> items = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<ImageItem> getItems() {
        return items;
    }
}
