/*
 * A mutable record for one media-store picture. Its fields are public, so callers read and write
 * them directly; the three setters cover only the Uri fields.
 */
package model;

import android.net.Uri;

/**
 * One picture of the device's media store, with the name of the folder (bucket) it is in.
 * selectionCount counts how often it is among the chosen pictures.
 */
public class ImageFolder {
    public Uri uri;
    public Uri thumbnailUri;
    public Uri imagePath;
    public String bucketName;
    /**
     * Starts at 0, meaning the picture is not chosen.
     */
    public int selectionCount;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setThumbnailUri(Uri thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    public void setImagePath(Uri imagePath) {
        this.imagePath = imagePath;
    }
}
