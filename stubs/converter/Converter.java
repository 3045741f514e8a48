/*
 * Stand-in for the image filter library, which the registry here doesn't serve (and whose GPU
 * path needs OpenGL ES): applies the filter of ConvertOptions on the CPU.
 */
package converter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import filter.ConvertOptions;

public class Converter {
    private Bitmap bitmap;
    private ConvertOptions options = new ConvertOptions();

    public Converter(Context context) {
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setOptions(ConvertOptions options) {
        this.options = options;
    }

    /** The filtered picture, grey with the contrast applied; null while no picture is set. */
    public Bitmap getResult() {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int grey = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
            int value = Math.max(0, Math.min(255, Math.round((grey - 128) * options.contrast + 128)));
            pixels[i] = Color.argb(Color.alpha(p), value, value, value);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
