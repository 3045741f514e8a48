/*
 * Stand-in for the Audience Network (Facebook) ads SDK, which is not rebuilt here: no ad ever
 * fills, and every load reports an error on the main thread.
 */
package com.facebook.ads;

public interface Ad {
}
