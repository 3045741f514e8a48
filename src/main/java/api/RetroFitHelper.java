/*
 * Builds a fresh Retrofit instance on each call from the given context's resources. ApiService
 * asks for categories with app_id, page and version queries, and Gson maps the answer into
 * CategoryResponse.
 */
package api;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.bit.aidrawsketch.aidrawing.R;

import model.CategoryResponse;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The category server's client. Its address is the string resource category_base_url; answers
 * come back on the main thread.
 */
public class RetroFitHelper {

    public interface ApiService {
        /**
         * Retrofit leaves out any of these query parameters passed as null.
         */
        @GET("categories")
        Call<CategoryResponse> getCategories(@Query("app_id") String appId, @Query("page") String page, @Query("version") String version);
    }

    public static Retrofit getClient(Context context) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.category_base_url))
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
