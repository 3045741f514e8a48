/*
 * Static helpers that turn an asset path, a file path or a Uri into a picture or a file path. Each
 * gives null instead of throwing when the source is missing or unreadable.
 */
package utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    /**
     * Decodes a picture of the app's assets; null when it is missing or not a picture.
     */
    public static Bitmap loadAssetImage(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            // decodeStream returns null when the bytes are not a picture; an asset that does not
            // exist makes open throw IOException instead.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Decodes a picture file at the largest power-of-two reduction that still keeps it at least
     * reqWidth by reqHeight; null when the file is missing or not a picture.
     */
    public static Bitmap decodeScaledImage(String path, int reqWidth, int reqHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: a 4000 by 3000 picture asked for at 1000 by 750 doubles to 2 (2000 by 1500) and
        // then to 4 (1000 by 750). 8 would give 500 by 375, too small, so 4 is used.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The file path behind a file: or content: Uri; null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // try-with-resources accepts a null cursor, and the provider errors the query can raise
        // are caught; both cases end in null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
