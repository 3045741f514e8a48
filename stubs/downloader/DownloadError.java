/*
 * Stand-in for the file downloader library, which the registry here doesn't serve: an HTTP GET
 * into a folder, with start, progress, completion and errors reported on the main thread.
 */
package downloader;

/** A server's refusal (its response code and body) or a connection failure. */
public class DownloadError {
    private final int responseCode;
    private final String message;
    private final String details;

    DownloadError(int responseCode, String message, String details) {
        this.responseCode = responseCode;
        this.message = message;
        this.details = details;
    }

    public boolean isServerError() {
        return responseCode > 0;
    }

    public boolean isConnectionError() {
        return responseCode <= 0;
    }

    /** 0 for a connection failure. */
    public int getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }
}
