/*
 * Holds one house ad's fields as plain strings. They are filled one setter at a time and read back
 * through the getters the ad display needs: image, name, the action and close button texts and the
 * action link.
 */
package com.dorletia;

/**
 * One house ad, read from a category's stored JSON by AdDataManager.
 */
public class AdData {
    /**
     * Every field starts null and stays null until its setter runs, so a getter whose value was
     * never set returns null.
     */
    private String filePath;
    private String image;
    private String type;
    /**
     * isOnlyImg is a string, not a boolean; whatever text the setter gets is kept as it is.
     */
    private String isOnlyImg;
    private String name;
    private String actionBtnText;
    private String closeBtnText;
    private String actionBtnLink;
    private String descTextOne;
    private String descTextTwo;
    private String pkgName;
    /**
     * rating and downloads are kept as text, so no number parsing or formatting happens here.
     */
    private String rating;
    private String downloads;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIsOnlyImg(String isOnlyImg) {
        this.isOnlyImg = isOnlyImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActionBtnText() {
        return actionBtnText;
    }

    public void setActionBtnText(String actionBtnText) {
        this.actionBtnText = actionBtnText;
    }

    public String getCloseBtnText() {
        return closeBtnText;
    }

    public void setCloseBtnText(String closeBtnText) {
        this.closeBtnText = closeBtnText;
    }

    public String getActionBtnLink() {
        return actionBtnLink;
    }

    public void setActionBtnLink(String actionBtnLink) {
        this.actionBtnLink = actionBtnLink;
    }

    public void setDescTextOne(String descTextOne) {
        this.descTextOne = descTextOne;
    }

    public void setDescTextTwo(String descTextTwo) {
        this.descTextTwo = descTextTwo;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }
}
