/*
 * Registered under MediaStore.AUTHORITY by install(), so the app's content resolver calls reach an
 * in-memory SQLite table of images. add() and insert() write a row and return EXTERNAL_CONTENT_URI
 * with the new row id appended. query() and delete() read a numeric last segment as that id, and
 * otherwise pass the caller's selection through unchanged.
 */
package com.bit.aidrawsketch.aidrawing;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * The device's media store, which Robolectric lacks: the pictures a test puts in it, queried
 * with the selection, order and projection the app asks for.
 */
public class MediaStoreStandIn extends ContentProvider {
    private SQLiteDatabase db;

    public static MediaStoreStandIn install() {
        return Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // create(null) opens an in-memory database, so the rows last only as long as this provider
        // instance.
        db = SQLiteDatabase.create(null);
        // Holds only the id, bucket id, bucket name and file path, so a projection that names any
        // other column makes the query fail.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, bucket_id TEXT, bucket_display_name TEXT, _data TEXT)");
        return true;
    }

    /** Adds a picture file to a folder (bucket) and gives its Uri. */
    public Uri add(String bucketId, String bucketName, String path) {
        ContentValues values = new ContentValues();
        values.put("bucket_id", bucketId);
        values.put("bucket_display_name", bucketName);
        values.put("_data", path);
        return insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String last = uri.getLastPathSegment();
        // A Uri ending in digits, such as one ending in 5, addresses one row, so the caller's
        // selection and sort order are ignored.
        if (last != null && last.matches("\\d+")) {
            return db.query("images", projection, "_id = ?", new String[]{last}, null, null, null);
        }
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The row id from db.insert is appended, so id 1 gives a Uri ending in 1; query() and
        // delete() later read that last segment back.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String last = uri.getLastPathSegment();
        // Uses the same id rule as query(). A numeric last segment deletes only that row;
        // otherwise the selection decides, and a null selection clears the whole table.
        return last != null && last.matches("\\d+") ? db.delete("images", "_id = ?", new String[]{last}) : db.delete("images", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Nothing is changed, and the call reports zero rows updated.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every Uri is reported as a PNG image, whatever it addresses.
        return "image/png";
    }
}
