/*
 * Lets the user pick one of six languages from a RecyclerView list, applies the pick to the app's
 * Resources configuration and to LocaleHelper, stores it through PrefsHelper and opens the next
 * screen. onCreate inflates the binding, then init() places a native ad, applies the stored
 * locale, builds the list and marks the stored language. The adapter's click handlers update
 * selectedPosition, which the done button then reads. Ad views come from fields on MyApplication;
 * when none is ready, the container is handed to MyApplication to be filled later. The first pick
 * made while no stored language matched the list swaps in a second native ad slot.
 */
package com.bit.aidrawsketch.aidrawing.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemLanguageBinding;
import app.databinding.LanguageBinding;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.bit.aidrawsketch.aidrawing.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.dorletia.AdConfig;

import java.util.ArrayList;
import java.util.Locale;

import locale.LocaleHelper;
import model.LanguageItem;
import utils.PrefsHelper;

/**
 * Screen for picking the app language. The chosen code is saved under "select_language" and then
 * the screen moves on to MainAct or OnBordingActivity.
 */
public class LanguageActivity extends AppCompatActivity {

    LanguageBinding binding;
    ArrayList<LanguageItem> languages = new ArrayList<>();
    PrefsHelper prefs;
    /**
     * Index into languages of the chosen row, or -1 when nothing is chosen, which the done button
     * rejects with a toast. It is set by init() from the stored code and by each row or checkbox
     * click.
     */
    private int selectedPosition = -1;
    String languageCode;
    /**
     * Becomes true when the stored code matches a list entry or on the first click, and is never
     * reset, so the adapter calls loadSecondNativeAd at most once per activity instance.
     */
    boolean languageSelected = false;
    LanguageItem tempLanguage;
    /**
     * The ad-placement methods declare their own local adView for the ad content, which shadows
     * this field inside those blocks.
     */
    RelativeLayout adContainer, adView;
    ShimmerFrameLayout shimmerContainer;

    /**
     * Needs binding already inflated and set as content view, because setupAdViews looks views up
     * by id and the list setup uses binding.languageRecycler.
     */
    private void init() {
        setupAdViews();
        tempLanguage = new LanguageItem();
        prefs = PrefsHelper.getInstance(this);
        languageCode = prefs.getString("select_language", "en");
        Resources res = getResources();

        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // A stored "PT" is lowercased to "pt" before building the Locale, and with nothing stored
        // "en" is used.
        conf.locale = new Locale(languageCode.toLowerCase(Locale.getDefault()));
        res.updateConfiguration(conf, dm);

        // The labels are read after the configuration update, so they appear in the stored
        // language. The order of these six entries fixes each language's index, which is what
        // selectedPosition refers to.
        languages.add(new LanguageItem(getString(R.string.english), "en", 1, R.drawable.ic_english));
        languages.add(new LanguageItem(getString(R.string.hindi), "hi", 2, R.drawable.ic_hindi));
        languages.add(new LanguageItem(getString(R.string.Portuguese), "pt", 3, R.drawable.ic_portuguese));
        languages.add(new LanguageItem(getString(R.string.Spanish), "es", 4, R.drawable.ic_spanish));
        languages.add(new LanguageItem(getString(R.string.Indonesian), "in", 5, R.drawable.ic_indonesia));
        languages.add(new LanguageItem(getString(R.string.Korean), "ko", 6, R.drawable.ic_korean));

        // A stored "HI" matches index 1 case-insensitively. The fallback here is " ", which
        // matches no code, so a missing preference leaves selectedPosition at -1 and
        // languageSelected false, unlike the "en" fallback used for the locale above.
        for (int i = 0; i < languages.size(); i++) {
            if (prefs.getString("select_language", " ").equalsIgnoreCase(languages.get(i).getCode())) {
                languageSelected = true;
                selectedPosition = i;
            }
        }
        // The adapter reads languages and selectedPosition directly from the activity, so both
        // must be filled before it is attached.
        binding.languageRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.languageRecycler.setAdapter(new LanguageAdapter());
    }

    private void setClickListeners() {
        binding.doneButton.setOnClickListener(this::onContinueClicked);
    }

    /**
     * The interstitial counter is bumped before the -1 check, so rejected presses count too. Any
     * exception inside is caught and ignored, which leaves the user on this screen.
     */
    private void onContinueClicked(View view) {
        try {
            MyApplication.getInstance().interstitialCount++;
            if (selectedPosition == -1) {
                Toast.makeText(this, "Please Select Language", Toast.LENGTH_SHORT).show();
                return;
            }
            // The code is saved before the locale is applied, so the next init() restores this
            // choice.
            prefs.putString("select_language", languages.get(selectedPosition).getCode());
            Resources res = getResources();

            // Change locale settings in the app.
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = new Locale(languages.get(selectedPosition).getCode().toLowerCase(Locale.getDefault()));
            res.updateConfiguration(conf, dm);

            // LocaleHelper also gets the code, in addition to the direct Resources update above.
            LocaleHelper.getInstance().setLocale(this, languages.get(selectedPosition).getCode());
            // A stored true sends the user to MainAct. A false or missing value sends them to
            // OnBordingActivity. Both paths finish this screen so Back does not return here.
            boolean isLoadFirstTime = PrefsHelper.getInstance(this).getBoolean("pref_key_first_load", false);
            if (isLoadFirstTime) {
                Log.d("TAG", "addListner: " + isLoadFirstTime);
                startActivity(new Intent(this, MainAct.class));
                finish();
            } else {
                Log.d("TAG", "addListner: " + isLoadFirstTime);
                startActivity(new Intent(LanguageActivity.this, OnBordingActivity.class));
                finish();
            }
        } catch (Exception e) {}
    }

    /**
     * Only the exact config value "off" hides the shimmer and the container; the default "0" keeps
     * ads on. Otherwise the container and shimmer are registered in MyApplication. The high-floor
     * ad is shown when its result is "1". The normal ad is used when the high-floor result is "0"
     * and langResult is "1". If neither holds, the shimmer stays and the container waits in
     * MyApplication.
     */
    private void setupAdViews() {
        adView = this.findViewById(R.id.rltAdView);

        adContainer = this.findViewById(R.id.rlNativeAdsContainerForCardTheme);
        shimmerContainer = this.findViewById(R.id.shimmerContainerBanner);
        if (AdConfig.getInstance(this).getString("tag_native_ad_for_languge_screen", "0").equals("off")) {
            shimmerContainer.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
        } else {
            MyApplication.getInstance().langLayout = adContainer;
            MyApplication.getInstance().langShimmer = shimmerContainer;
            Log.d("LangNativeAd", "=====Native Ads For Lang=====");
            if (MyApplication.getInstance().highFloorLangSelectAd != null && MyApplication.getInstance().highFloorLangSelectResult.equalsIgnoreCase("1")) {
                Log.d("LangNativeAd", "=====High Floor Native Ads For Lang Display=====");
                View adView = MyApplication.getInstance().highFloorLangSelectAd.getAdView();
                if (adContainer != null && adView != null) {
                    adContainer.setVisibility(View.VISIBLE);
                    shimmerContainer.setVisibility(View.GONE);
                    // A view can have only one parent, and addView throws IllegalStateException
                    // for a view that already has one. The ad view is therefore detached from its
                    // current parent first.
                    if (adView.getParent() != null) {
                        Log.d("LangNativeAd", "ad View Set");
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    Log.d("LangNativeAd", "ad View Set one");
                    // Clearing first keeps exactly one ad view in the container.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                } else {
                    Log.d("LangNativeAd", "ad View Not Set");
                }
            } else if (MyApplication.getInstance().langNativeAd != null && MyApplication.getInstance().highFloorLangSelectResult.equalsIgnoreCase("0") && MyApplication.getInstance().langResult.equalsIgnoreCase("1")) {
                Log.d("LangNativeAd", "=====Normal Native Ads For Lang Display=====");
                View adView = MyApplication.getInstance().langNativeAd.getAdView();
                if (adContainer != null && adView != null) {
                    adContainer.setVisibility(View.VISIBLE);
                    shimmerContainer.setVisibility(View.GONE);
                    if (adView.getParent() != null) {
                        Log.d("LangNativeAd", "ad View Set");
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    Log.d("LangNativeAd", "ad View Set one");
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                } else {
                    Log.d("LangNativeAd", "ad View Not Set");
                }
            } else {
                Log.d("LangNativeAd", "===== Native Ads Not Loaded, wait for display =====");
                MyApplication.getInstance().langLayout = adContainer;
            }
        }
    }

    /**
     * Runs the same steps as setupAdViews against the second set of fields. It prefers
     * highFloorLangAd when highFloorLangTwoResult is "1". It then uses langTwoNativeAd when
     * highFloorLangTwoResult is "0" and highFloorLangResult is "1". Only the shimmer is registered
     * up front. The adapter calls this after showing the shimmer and emptying the container, so
     * the shimmer stays visible until an ad view is attached.
     */
    private void loadSecondNativeAd() {
        Log.d("NativeAdLang", "loadNativeAdTwo Call");
        adView = this.findViewById(R.id.rltAdView);

        adContainer = this.findViewById(R.id.rlNativeAdsContainerForCardTheme);
        shimmerContainer = this.findViewById(R.id.shimmerContainerBanner);
        if (AdConfig.getInstance(this).getString("tag_native_ad_for_languge_screen", "0").equals("off")) {
            shimmerContainer.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
        } else {
            MyApplication.getInstance().langTwoShimmer = shimmerContainer;
            Log.d("LangNativeAd", "=====Native Ads For Lang Two=====");
            if (MyApplication.getInstance().highFloorLangAd != null && MyApplication.getInstance().highFloorLangTwoResult.equalsIgnoreCase("1")) {
                Log.d("LangNativeAd", "=====High Floor Native Ads For Lang Two Display=====");
                View adView = MyApplication.getInstance().highFloorLangAd.getAdView();
                if (adContainer != null && adView != null) {
                    adContainer.setVisibility(View.VISIBLE);
                    shimmerContainer.setVisibility(View.GONE);
                    if (adView.getParent() != null) {
                        Log.d("LangNativeAd", "ad View Set");
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    Log.d("LangNativeAd", "ad View Set one");
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                } else {
                    Log.d("LangNativeAd", "ad View Not Set");
                }
            } else if (MyApplication.getInstance().langTwoNativeAd != null && MyApplication.getInstance().highFloorLangTwoResult.equalsIgnoreCase("0") && MyApplication.getInstance().highFloorLangResult.equalsIgnoreCase("1")) {
                Log.d("LangNativeAd", "=====Normal Native Ads For Lang Two Display=====");
                View adView = MyApplication.getInstance().langTwoNativeAd.getAdView();
                if (adContainer != null && adView != null) {
                    adContainer.setVisibility(View.VISIBLE);
                    shimmerContainer.setVisibility(View.GONE);
                    if (adView.getParent() != null) {
                        Log.d("LangNativeAd", "ad View Set");
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    Log.d("LangNativeAd", "ad View Set one");
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                } else {
                    Log.d("LangNativeAd", "ad View Not Set");
                }
            } else {
                Log.d("LangNativeAd", "=====Lang Two Native Ads Not Loaded, wait for display=====");
                // Nothing is ready, so the container stays empty and the shimmer stays visible.
                // The container goes into langTwoLayout for MyApplication to fill.
                MyApplication.getInstance().langTwoLayout = adContainer;
            }
        }
    }

    /**
     * The binding must be inflated and set as content before init(), since setupAdViews uses
     * findViewById and init() uses binding. An exception from init() or the listener setup is only
     * logged, leaving the screen without its list or done handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LanguageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.getInstance().setTransparentStatusBar(this);
        MyApplication.getInstance().logEvent("First_Time_Lang_Load", new Bundle());
        try {
            MyApplication.setLightStatusBar(this);
            if (MyApplication.getInstance().splashAppOpen != null) {
                MyApplication.getInstance().splashAppOpen.callback = null;
            }
            MyApplication.getInstance().fullScreenAdState = "1";
            Log.e("INIT", "init()");
            init();
            setClickListeners();
        } catch (Exception e) {
            Log.e("INIT", e.getMessage());
        }
    }

    /**
     * Rows mirror the activity's languages list, and the shared state lives in the activity's
     * selectedPosition. Every click calls notifyDataSetChanged, so all rows rebind from that
     * index.
     */
    public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull LanguageViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.binding.flagImage.setImageResource(languages.get(position).getIcon());
            holder.binding.languageName.setText(languages.get(position).getName());
            prefs.getString("select_language", "en");
            // The checked state comes from selectedPosition, not from the item's own selected
            // flag. After a rebind, exactly one row is checked, or none when the index is -1.
            if (selectedPosition == position) {
                holder.binding.checkBox.setChecked(true);
                holder.binding.itemLayout.setSelected(true);
            } else {
                holder.binding.checkBox.setChecked(false);
                holder.binding.itemLayout.setSelected(false);
            }
            // A row click and a checkbox click (set below) run the same steps; onItemSelected
            // holds the checkbox copy.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // preloadAds runs on every click for as long as the "slideshow_pref" file has
                    // no "pref_key_first_load" entry.
                    if (!getSharedPreferences("slideshow_pref", MODE_PRIVATE).contains("pref_key_first_load")) {
                        MyApplication.getInstance().preloadAds();
                    }
                    // The views set in either branch are overwritten by the rebind that follows,
                    // because selectedPosition becomes this position either way. Clicking the row
                    // that is already chosen therefore keeps it checked.
                    if (languages.get(position).isSelected()) {
                        holder.binding.checkBox.setChecked(false);
                        languages.get(position).setSelected(false);
                        holder.binding.itemLayout.setSelected(false);
                    } else {
                        languages.get(position).setSelected(false);
                        holder.binding.checkBox.setChecked(true);
                        holder.binding.itemLayout.setSelected(true);
                        // Only the first pick gets here while languageSelected is still false. It
                        // shows the shimmer, empties the container and requests the second ad
                        // slot.
                        if (!languageSelected) {
                            shimmerContainer.setVisibility(View.VISIBLE);
                            adContainer.removeAllViews();
                            languageSelected = true;
                            loadSecondNativeAd();
                        }
                    }
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
            // position is captured at bind time. The list never changes after init(), so the index
            // stays valid for this holder's clicks.
            holder.binding.checkBox.setOnClickListener(v -> onItemSelected(position, holder, v));
        }

        /**
         * Checkbox counterpart of the row click handler, with the same preload, ad-slot and
         * selection effects.
         */
        private void onItemSelected(int position, LanguageViewHolder holder, View v) {
            if (!getSharedPreferences("slideshow_pref", MODE_PRIVATE).contains("pref_key_first_load")) {
                MyApplication.getInstance().preloadAds();
            }
            if (languages.get(position).isSelected()) {
                holder.binding.checkBox.setChecked(false);
                languages.get(position).setSelected(false);
                holder.binding.itemLayout.setSelected(false);
            } else {
                languages.get(position).setSelected(false);
                holder.binding.checkBox.setChecked(true);
                holder.binding.itemLayout.setSelected(true);
                if (!languageSelected) {
                    shimmerContainer.setVisibility(View.VISIBLE);
                    adContainer.removeAllViews();
                    languageSelected = true;
                    loadSecondNativeAd();
                }
            }
            selectedPosition = position;
            notifyDataSetChanged();

        }

        @NonNull
        @Override
        public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToParent is false because RecyclerView adds the row view to the parent itself.
            ItemLanguageBinding itemBinding = ItemLanguageBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            return new LanguageViewHolder(itemBinding);
        }

        @Override
        public int getItemCount() {
            return languages.size();
        }

        /**
         * Keeps the row binding so onBindViewHolder can reach flagImage, languageName, checkBox
         * and itemLayout without a findViewById lookup.
         */
        public class LanguageViewHolder extends RecyclerView.ViewHolder {
            ItemLanguageBinding binding;

            public LanguageViewHolder(ItemLanguageBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
