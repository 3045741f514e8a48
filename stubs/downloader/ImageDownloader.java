/*
 * Stand-in for the file downloader library, which the registry here doesn't serve: an HTTP GET
 * into a folder, with start, progress, completion and errors reported on the main thread.
 */
package downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One download of url into dirPath/fileName: download(...).build(), the listeners, then start.
 * The file appears under its name only once complete.
 */
public class ImageDownloader {
    private static final AtomicInteger ids = new AtomicInteger();
    private static ExecutorService executor;
    private final String url;
    private final File file;
    private DownloadStartListener startListener;
    private DownloadProgressListener progressListener;

    private ImageDownloader(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
    }

    /** Sets the downloader up; ComponentLoader does this when the app starts. */
    public static synchronized void initialize(Context context) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3);
        }
    }

    public static ImageDownloader download(String url, String dirPath, String fileName) {
        return new ImageDownloader(url, dirPath, fileName);
    }

    public ImageDownloader build() {
        return this;
    }

    public ImageDownloader setOnStartListener(DownloadStartListener listener) {
        this.startListener = listener;
        return this;
    }

    /** Downloads here are not paused. */
    public ImageDownloader setOnPauseListener(DownloadPauseListener listener) {
        return this;
    }

    /** Downloads here are not cancelled. */
    public ImageDownloader setOnCancelListener(DownloadCallback listener) {
        return this;
    }

    public ImageDownloader setOnProgressListener(DownloadProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    /** Starts the download and gives its id; the listener hears how it ends. */
    public int start(DownloadListener listener) {
        if (executor == null) {
            throw new IllegalStateException("ImageDownloader.initialize was not called");
        }
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            if (startListener != null) {
                main.post(startListener::onStart);
            }
            DownloadError error = fetch(main);
            main.post(() -> {
                if (error == null) {
                    listener.onDownloadComplete();
                } else {
                    listener.onError(error);
                }
            });
        });
        return ids.incrementAndGet();
    }

    private DownloadError fetch(Handler main) {
        File part = new File(file.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                int code = connection.getResponseCode();
                if (code >= 400) {
                    return new DownloadError(code, connection.getResponseMessage(), readAll(connection.getErrorStream()));
                }
                long total = connection.getContentLengthLong();
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[16384];
                    long downloaded = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        downloaded += n;
                        if (progressListener != null) {
                            DownloadProgress progress = new DownloadProgress(downloaded, total);
                            main.post(() -> progressListener.onProgress(progress));
                        }
                    }
                }
                if (!part.renameTo(file)) {
                    throw new IOException("Can't write " + file);
                }
                return null;
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            part.delete();
            return new DownloadError(0, String.valueOf(e.getMessage()), e.toString());
        }
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream body = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = body.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
