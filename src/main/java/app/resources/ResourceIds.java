/*
 * Holds two int constants, where NEXT_RESOURCE_ID is exactly one more than RESOURCE_ID.
 */
package app.resources;

public final class ResourceIds {
    public static final int RESOURCE_ID = 2131166069;
    public static final int NEXT_RESOURCE_ID = 2131166070;
}
