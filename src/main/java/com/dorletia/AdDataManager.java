/*
 * Keeps a file cache of ad data downloaded from a server and turns it into AdCategory lists and
 * AdData lists. The constructor can start loadAdsIfNeeded, which uses the cached index file and a
 * stored load time to choose between reading the cache and fetching again. With no cache, it
 * fetches only when a network is connected. A successful response is split by saveServerResponse
 * into one index file of categories plus one JSON file per category, and the index is then parsed
 * into categories. Later, getAdsForCategory reads the matching category file, and parseAdsJson
 * appends its entries to the shared adDataList. The fetch is asynchronous, so categories can still
 * be null when getAdsForCategory runs, and in that case it parses the index itself.
 */
package com.dorletia;

import android.content.Context;

import api.ApiClient;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import model.AdCategory;
import model.AdParticle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdDataManager {
    
    /**
     * The single list that every getAdsForCategory call clears, fills and returns, so a caller
     * holding an earlier result sees it emptied and refilled by the next call.
     */
    ArrayList<AdData> adDataList;
    /**
     * Null until the index is parsed; parseCategories returns an empty list rather than null, so
     * after parsing this is non-null even for a bad index.
     */
    private ArrayList<AdCategory> categories;
    private Context context;
    /**
     * Holds the last load time and the three URL prefixes taken from the server response.
     */
    private AdConfig prefs;
    private String requestedCategory;
    /**
     * With loadNow false nothing is read here, and getAdsForCategory parses the index on first
     * use.
     */
    public AdDataManager(Context context, boolean loadNow) {
        this.context = context;
        this.prefs =  AdConfig.getInstance(context);
        this.adDataList = new ArrayList<>();
        if (loadNow) {
            loadAdsIfNeeded();
        }
    }
    private void loadAdsIfNeeded() {
        // Reading the whole index file is the test for whether a cache exists; a missing or
        // unreadable file counts as no cache.
        if (readAllAdsJson(this.context) != null) {
            // The time is stored as a string of epoch milliseconds, with a fixed default used when
            // it was never saved.
            String lastLoadTime = this.prefs.getString("pref_last_load_time_banner_ads", "1570007491990");
            // Example: a time saved 3,000,000 ms ago gives 50 minutes, which is below the limit,
            // so the cache is used.
            long time = System.currentTimeMillis() - Long.parseLong(lastLoadTime);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(time);
            AdLog.logError("GetAdsData", "Difference=>" + minutes);
            // 2800 minutes is about 46.7 hours; at or past that age the server is asked again,
            // even when the cache is readable.
            if (minutes >= 2800) {
                fetchAdsFromServer();
                return;
            } else {
                loadAdsFromCache();
                return;
            }
        }
        // With no cache and no network, categories stays null until a later call reads a cache
        // written elsewhere.
        if (AdHelper.isNetworkConnected(this.context)) {
            fetchAdsFromServer();
        } else {
            AdLog.logError("GetAdsData", "Internet Not Available");
        }
    }
    public static String getAdDetailsDir(Context context) {
        // The app's own data folder. mkdir creates only the last level, and a failure is ignored,
        // so later reads and writes fail into their catch blocks.
        String path = context.getApplicationInfo().dataDir + "/AdDetails";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath();
    }
    /**
     * If the index is missing, categories keeps whatever value it had before.
     */
    private void loadAdsFromCache() {
        String allAdsJson = readAllAdsJson(this.context);
        if (allAdsJson != null) {
            this.categories = parseCategories(this.context, allAdsJson);
        }
    }
    private void fetchAdsFromServer() {
        // enqueue returns at once, so when this method returns, nothing has been saved or parsed
        // yet.
        ApiClient.getClient().create(ApiClient.ApiService.class).getAllAds(MyApplication.defaultVersion).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                AdLog.logError("GetAdsData", "onResponse : " + response.toString());
                if (response.isSuccessful()) {
                    AdLog.logError("GetAdsData", "onResponse Successful");
                    try {
                        // Gson serializes the body back to text so that org.json can walk it. A
                        // JSONException here skips storing the time, so the next load tries the
                        // server again.
                        JSONObject responseJson = new JSONObject(new Gson().toJson(response.body()));
                        String now = String.valueOf(System.currentTimeMillis());
                        AdDataManager.this.prefs.putString("pref_last_load_time_banner_ads", now);
                        AdDataManager.this.saveServerResponse(responseJson);
                        // Reloads from the files just written, so categories always comes from the
                        // saved index rather than from the response object.
                        AdDataManager.this.loadAdsFromCache();
                    } catch (JSONException e) {
                        AdLog.logError("GetAdsData", "" + e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    // A non-success status saves nothing and, unlike onFailure, does not fall back
                    // to the cache.
                    AdLog.logError("GetAdsData", "onResponse Fali");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                AdLog.logError("GetAdsData", "onFailure");
                AdLog.logError("GetAdsData", "Error :  " + throwable.getMessage());
                // On a network error the old cache, if any, is used.
                AdDataManager.this.loadAdsFromCache();
            }
        });
    }
    /**
     * Overwrites <categoryName>.json in the cache folder. A name that resolves outside the folder
     * makes categoryFile throw, and the error is only printed, so no file is written.
     */
    public static void saveCategoryJson(Context context, String json, String categoryName) {
        try {
            String adDetailsDir = getAdDetailsDir(context);
            FileWriter fileWriter = new FileWriter(categoryFile(adDetailsDir, categoryName));
            fileWriter.write(json);
            fileWriter.flush();
            fileWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Replaces the whole index file; its presence is what later loads treat as a cache.
     */
    public static void saveAllAdsJson(Context context, String json) {
        try {
            String adDetailsDir = getAdDetailsDir(context);
            FileWriter fileWriter = new FileWriter(adDetailsDir + "/all_our_ads_data.json");
            fileWriter.write(json);
            fileWriter.flush();
            fileWriter.close();
            AdLog.logDebug("GetAdsData", "mCreateAndSaveTabJsonFile() called Save Done");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the file text, or null when the file is absent or reading throws.
     */
    public static String readAllAdsJson(Context context) {
        try {
            String adDetailsDir = getAdDetailsDir(context);
            File file = new File(adDetailsDir + "/all_our_ads_data.json");
            if (file.exists()) {
                FileInputStream fileInputStream = new FileInputStream(file);
                byte[] bytes = new byte[fileInputStream.available()];
                fileInputStream.read(bytes);
                fileInputStream.close();
                // Decoded with the platform default charset.
                return new String(bytes);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * A null json, as when the category file is missing, adds nothing.
     */
    private void parseAdsJson(String json) {
        if (json != null) {
            try {
                JSONArray adsArray = new JSONArray(json);
                for (int i = 0; i < adsArray.length(); i++) {
                    AdParticle particle = new AdParticle();
                    AdData adData = new AdData();
                    JSONObject adJson = adsArray.getJSONObject(i);
                    // pcat_id is read as a string and parsed; a non-numeric value throws
                    // NumberFormatException, which is not caught here and ends up in
                    // getAdsForCategory's catch, returning null.
                    particle.setCategoryId(Integer.parseInt(adJson.getString("pcat_id")));
                    particle.setPartJson(adJson.getString("part_json"));
                    // Nullable fields are copied only when present, so absent ones keep the AdData
                    // defaults.
                    if (!adJson.isNull("part_filepath")) {
                        particle.setFilePath(adJson.getString("part_filepath"));
                        adData.setFilePath(adJson.getString("part_filepath"));
                    }
                    particle.setPartName(adJson.getString("part_name"));
                    if (!adJson.isNull("part_image")) {
                        particle.setImage(adJson.getString("part_image"));
                        adData.setImage(adJson.getString("part_image"));
                    }
                    // part_json is a string that holds nested JSON and is parsed a second time. If
                    // it is invalid, the outer catch ends the loop and keeps the entries already
                    // added.
                    JSONObject partJson = new JSONObject(particle.getPartJson());
                    // Each field has its own try, so one missing key leaves only that field unset
                    // and the rest still fill.
                    try {
                        adData.setType(partJson.getString("type"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        adData.setIsOnlyImg(partJson.getString("is_only_img"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        adData.setName(partJson.getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        adData.setActionBtnText(partJson.getString("action_btn_text"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        adData.setCloseBtnText(partJson.getString("close_btn_text"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        adData.setActionBtnLink(partJson.getString("action_btn_link"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        adData.setDescTextOne(partJson.getString("desc_text_one"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        adData.setDescTextTwo(partJson.getString("desc_text_two"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        adData.setPkgName(partJson.getString("pkg_name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        adData.setRating(partJson.getString("rating"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        adData.setDownloads(partJson.getString("downloads"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AdLog.logDebug("GetAdsData", "Name Of App : " + adData.getName());
                    // Appends without checking for duplicates; the list was cleared only at the
                    // start of getAdsForCategory.
                    this.adDataList.add(adData);
                }
                AdLog.logDebug("GetAdsData", "alAdData size : " + this.adDataList.size());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Returns null when the file does not exist (FileInputStream throws), when the name is
     * rejected, or when reading fails.
     */
    public static String readCategoryJson(Context context, String categoryName) {
        try {
            String adDetailsDir = getAdDetailsDir(context);
            AdLog.logDebug("GetAdsData", "onRead : " + adDetailsDir + "/" + categoryName + ".json");
            File file = categoryFile(adDetailsDir, categoryName);
            FileInputStream fileInputStream = new FileInputStream(file);
            byte[] bytes = new byte[fileInputStream.available()];
            fileInputStream.read(bytes);
            fileInputStream.close();
            return new String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the check. Example: "../x" becomes
     * the folder's parent plus "/x.json", which lacks the base prefix and is rejected. Appending
     * the separator stops a sibling folder such as "AdDetails2" from matching by prefix.
     */
    private static File categoryFile(String dir, String categoryName) throws IOException {
        File base = new File(dir).getCanonicalFile();
        File file = new File(base, categoryName + ".json").getCanonicalFile();
        if (!file.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid category name: " + categoryName);
        }
        return file;
    }

    /**
     * Each entry needs all four keys. The first bad entry stops the loop and returns the
     * categories parsed so far, and a null or unparsable json gives an empty list.
     */
    public static ArrayList<AdCategory> parseCategories(Context context, String json) {
        ArrayList<AdCategory> categoryList = new ArrayList<>();
        if (json != null) {
            try {
                JSONArray categoryArray = new JSONArray(json);
                for (int i = 0; i < categoryArray.length(); i++) {
                    AdCategory category = new AdCategory();
                    JSONObject categoryJson = categoryArray.getJSONObject(i);
                    category.setId(Integer.parseInt(categoryJson.getString("pcat_id")));
                    category.setName(categoryJson.getString("pcat_name"));
                    category.setCategoryImagePath(categoryJson.getString("category_image_path"));
                    category.setParticlePath(categoryJson.getString("particle_path"));
                    categoryList.add(category);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return categoryList;
    }
    /**
     * Returns null when there is no cache, no categories, or an exception. Otherwise it returns
     * this category's ads, which may be empty if no name matches. Names are matched ignoring
     * case, and the file is opened with the stored name.
     */
    public ArrayList<AdData> getAdsForCategory(String category) {
        try {
            this.requestedCategory = category;
            // Cleared first, so even the null returns below leave the list empty.
            this.adDataList.clear();
            if (this.categories == null) {
                String allAdsJson = readAllAdsJson(this.context);
                if (allAdsJson == null) {
                    return null;
                }
                this.categories = parseCategories(this.context, allAdsJson);
            }
            if (this.categories.size() > 0) {
                // Every category is checked, so two names that differ only in case both append
                // their ads to the same list.
                for (int i = 0; i < this.categories.size(); i++) {
                    if (this.categories.get(i).getName().equalsIgnoreCase(this.requestedCategory)) {
                        parseAdsJson(readCategoryJson(this.context, this.categories.get(i).getName()));
                    }
                }
                return this.adDataList;
            }
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    /**
     * Expects three top-level URL prefixes and a data array whose entries each have pcat_name,
     * pcat_id and a particle array. Any missing key throws, and the exception is only printed.
     */
    public void saveServerResponse(JSONObject response) {
        try {
            AdLog.logError("GetAdsData", response.toString());
            String categoryImagePath = response.getString("category_image_path");
            String particlePath = response.getString("particle_path");
            String particleImagePath = response.getString("particle_image_path");
            this.prefs.putString("category_image_path", categoryImagePath);
            this.prefs.putString("particle_path", particlePath);
            this.prefs.putString("particle_image_path", particleImagePath);
            JSONArray dataArray = response.getJSONArray("data");
            JSONArray categoryArray = new JSONArray();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject categoryJson = dataArray.getJSONObject(i);
                String categoryName = categoryJson.getString("pcat_name");
                String categoryId = categoryJson.getString("pcat_id");
                // Each index entry repeats the shared prefixes next to its id and name.
                JSONObject categoryEntry = new JSONObject();
                categoryEntry.put("pcat_id", categoryId);
                categoryEntry.put("pcat_name", categoryName);
                categoryEntry.put("category_image_path", categoryImagePath);
                categoryEntry.put("particle_path", particlePath);
                categoryEntry.put("particle_image_path", particleImagePath);
                categoryArray.put(categoryEntry);
                JSONArray particleArray = categoryJson.getJSONArray("particle");
                for (int j = 0; j < particleArray.length(); j++) {
                    JSONObject particleJson = particleArray.getJSONObject(j);
                    if (!particleJson.isNull("part_filepath")) {
                        // Relative paths become full ones by prefixing. Example: prefix "P/" with
                        // "a.png" gives "P/a.png". The objects are changed in place, so the array
                        // saved below carries the full paths.
                        particleJson.put("part_filepath", particlePath + particleJson.getString("part_filepath"));
                    }
                    if (!particleJson.isNull("part_image")) {
                        particleJson.put("part_image", particleImagePath + particleJson.getString("part_image"));
                    }
                }
                // Each category file is written as soon as it is built. Because the index is
                // written last, a JSONException in a later category leaves earlier category files
                // written but the index not updated.
                saveCategoryJson(this.context, particleArray.toString(), categoryName);
            }
            saveAllAdsJson(this.context, categoryArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
