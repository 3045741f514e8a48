/*
 * Implements Marker and declares no members of its own.
 */
package app.gallery;

import logging.Marker;

public final class NoOpMarker implements Marker {
}
