package app.gallery;

import downloader.DownloadCallback;

/**
 * Cancel listener of the template downloads: a cancelled download needs nothing undone, since the
 * progress dialog closes with the download's end.
 */
class DownloadCancelListener implements DownloadCallback {
}
