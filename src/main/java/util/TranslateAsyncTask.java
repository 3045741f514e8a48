/*
 * Sends one translation request over HTTP on a background thread. The text and both language codes
 * go in as the query parameters q, sl and tl of the configured URL, and the whole reply body comes
 * back as UTF-8 text, unparsed. An IOException is stored in error during the background step, and
 * onPostExecute reads it to choose between onError and onSuccess. The listener must be set before
 * execute to hear onStart.
 */
package util;

import android.net.Uri;
import android.os.AsyncTask;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.bit.aidrawsketch.aidrawing.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Translates one text through the translation service (string resource translate_url). execute
 * takes the text, the source language and the target language; the listener hears the start and
 * then the translation or the error, on the main thread.
 */
public class TranslateAsyncTask extends AsyncTask<String, Void, String> {
    private TranslateListener listener;
    private Exception error;

    public interface TranslateListener {
        void onSuccess(String translatedText);

        void onStart();

        void onError(Exception exception);
    }

    public void setListener(TranslateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        // params must hold at least three strings; appendQueryParameter escapes each value, so
        // spaces and symbols in the text stay intact in the URL.
        String address = Uri.parse(MyApplication.getInstance().getString(R.string.translate_url)).buildUpon()
                .appendQueryParameter("q", params[0])
                .appendQueryParameter("sl", params[1])
                .appendQueryParameter("tl", params[2])
                .build().toString();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            // HttpURLConnection throws here on an error status, so a failed request reaches
            // onError instead of returning an error page as the translation.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString(StandardCharsets.UTF_8.name());
            } finally {
                // disconnect runs after the stream closes, on success and on failure alike.
                connection.disconnect();
            }
        } catch (IOException e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(String translatedText) {
        // Without a listener the result is dropped.
        if (listener == null) {
            return;
        }
        if (error != null) {
            listener.onError(error);
        } else {
            listener.onSuccess(translatedText);
        }
    }
}
