/*
 * Builds a fresh Retrofit instance on each getClient call from the application singleton's
 * resources, so MyApplication must already exist. ApiService returns the raw JSON object for the
 * caller to parse.
 */
package api;

import androidx.core.content.ContextCompat;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.bit.aidrawsketch.aidrawing.R;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The house-ad server's client. Its address is the string resource ads_base_url; answers come
 * back on the main thread.
 */
public class ApiClient {

    public interface ApiService {
        /**
         * Sends GET ads?version=..., resolved against the base address.
         */
        @GET("ads")
        Call<JsonObject> getAllAds(@Query("version") String version);
    }

    public static Retrofit getClient() {
        MyApplication app = MyApplication.getInstance();
        // Retrofit rejects a base URL without a trailing slash, so the resource must end in one.
        return new Retrofit.Builder()
                .baseUrl(app.getString(R.string.ads_base_url))
                .callbackExecutor(ContextCompat.getMainExecutor(app))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
