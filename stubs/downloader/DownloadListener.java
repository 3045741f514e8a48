/*
 * Stand-in for the file downloader library, which the registry here doesn't serve: an HTTP GET
 * into a folder, with start, progress, completion and errors reported on the main thread.
 */
package downloader;

public interface DownloadListener {
    void onDownloadComplete();

    void onError(DownloadError error);
}
