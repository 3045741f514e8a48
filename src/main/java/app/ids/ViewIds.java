/*
 * Holds a single fixed view id as a compile-time int constant.
 */
package app.ids;

public final class ViewIds {
    public static final int viewId = 2131363235;
}
