/*
 * Stand-in for the photo-to-sketch library, which the registry here doesn't serve: turns a photo
 * into a pencil sketch, dark lines on white, from its pixels on the CPU.
 */
package outline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

public class Outliner {
    private final Bitmap source;

    private Outliner(Bitmap source) {
        this.source = source;
    }

    public static class Builder {
        private final Bitmap source;

        public Builder(Context context, Bitmap source) {
            this.source = source;
        }

        public Outliner build() {
            return new Outliner(source);
        }
    }

    /**
     * The sketch: the photo in grey, colour-dodged with its inverse blurred over a square of side
     * 2 * radius + 1, so flat areas turn pure white and edges dark. strength (0 to 100) scales how
     * dark the lines are.
     */
    public Bitmap process(int radius, int strength) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] grey = new int[pixels.length];
        int[] inverse = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            grey[i] = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
            inverse[i] = 255 - grey[i];
        }
        int[] blurred = blur(blur(inverse, width, height, radius, 1, width), height, width, radius, width, 1);
        for (int i = 0; i < pixels.length; i++) {
            int dodge = blurred[i] >= 255 ? 255 : Math.min(255, grey[i] * 255 / (255 - blurred[i]));
            int value = 255 - (255 - dodge) * strength / 100;
            pixels[i] = Color.rgb(value, value, value);
        }
        Bitmap sketch = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        sketch.setPixels(pixels, 0, width, 0, 0, width, height);
        return sketch;
    }

    /** Averages along lines of length count (step apart), lines being lineStep apart. */
    private static int[] blur(int[] values, int lines, int count, int radius, int lineStep, int step) {
        int[] out = new int[values.length];
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < count; i++) {
                int sum = 0;
                int n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(count - 1, i + radius); k++) {
                    sum += values[base + k * step];
                    n++;
                }
                out[base + i * step] = sum / n;
            }
        }
        return out;
    }
}
