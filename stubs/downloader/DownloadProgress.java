/*
 * Stand-in for the file downloader library, which the registry here doesn't serve: an HTTP GET
 * into a folder, with start, progress, completion and errors reported on the main thread.
 */
package downloader;

public class DownloadProgress {
    public final long downloaded;
    /** -1 when the server didn't say. */
    public final long total;

    DownloadProgress(long downloaded, long total) {
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public String toString() {
        return downloaded + "/" + total;
    }
}
