/*
 * Stand-in for the image filter library's options, which the registry here doesn't serve: a grey
 * filter with a contrast factor.
 */
package filter;

public class ConvertOptions {
    public float contrast = 1.2f;
}
