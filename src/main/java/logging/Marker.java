package logging;

/**
 * Tags a log line with a name that filters can match.
 */
public interface Marker {
}
