/*
 * A row model for the language list. Name, locale code, id and icon are fixed by the four-argument
 * constructor. selected is the one value that changes; it starts false, and the list marks a row
 * by setting it.
 */
package model;

/**
 * A row of the language list: its shown name, its locale code and its flag.
 */
public class LanguageItem {
    private String name;
    private String code;
    private int id;
    private int icon;
    private boolean selected;

    /**
     * Leaves every field at its default: null strings, zero numbers and not selected.
     */
    public LanguageItem() {
    }

    public LanguageItem(String name, String code, int id, int icon) {
        this.name = name;
        this.code = code;
        this.id = id;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
