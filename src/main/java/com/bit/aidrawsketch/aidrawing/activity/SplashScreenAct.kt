/*
 * Runs the splash screen: it applies the saved language, checks connectivity, gathers ad consent,
 * starts the ad SDKs and then moves on to the main or language screen. When online, onCreate calls
 * requestConsent at once. When offline, a dialog shows and a Timer re-runs startNetworkCheck every
 * 2000 ms; that check hops to a worker thread and back to the main thread before
 * onNetworkAvailable retries consent. Once consent allows ads, initializeAds starts the SDKs,
 * shows a splash banner, preloads native ads and chains delayed runnables on handler that end in
 * navigateNext. Flags shared with MyApplication decide whether the timed redirect may fire, and
 * pendingRunnable holds the latest scheduled step so back press can cancel it.
 */
package com.bit.aidrawsketch.aidrawing.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.bit.aidrawsketch.aidrawing.MyApplication
import com.bit.aidrawsketch.aidrawing.R
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.dorletia.AdConfig
import com.dorletia.AdHelper
import com.dorletia.AdLog
import com.dorletia.AdWaitingDialog
import locale.LocaleHelper
import utils.LanguageWrapper
import utils.PrefsHelper
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("DEPRECATION")
class SplashScreenAct : AppCompatActivity() {




    /**
     * Created in onCreate and shut down in onDestroy; startNetworkCheck queues its checks here.
     */
    private lateinit var executor: ExecutorService // worker thread
    /**
     * Guards initializeAds, which can be reached several times: from onCreate, from each
     * successful network check and from the consent form callback.
     */
    private var adsInitialized = false // prevent duplicate init
    private lateinit var consentInformation: ConsentInformation
    @JvmField
    var isReady: Boolean = false

    /**
     * Only created when onCreate finds no network; cancelled by the first successful check in
     * onNetworkAvailable, or in onDestroy.
     */
    private var connectionTimer: Timer? = null
    /**
     * Flipped once by compareAndSet in onConsentError, so that path calls navigateNext at most
     * once.
     */
    private val navigationStarted = AtomicBoolean(false)
    private val splashDelay: Long = 2000


    // Implement adaptive ad
    private var adView: AdView? = null
    /**
     * Holds the adaptive banner; hidden when the banner is switched off, the device is offline or
     * the ad fails to load.
     */
    private var adContainerView: FrameLayout? = null

    private var adContainer: LinearLayout? = null


    /* --------------------------- Network Check Logic --------------------------- */
    private fun startNetworkCheck() {
        // After onDestroy shuts the executor down, execute throws RejectedExecutionException; the
        // catch swallows that and any other queuing failure.
        try {
            executor.execute {
                // The result here is discarded; onNetworkAvailable repeats the check on the main
                // thread before acting.
                isNetworkConnected()
                // Posting to the main looper already runs the callback on the UI thread, so
                // runOnUiThread runs it right away.
                Handler(Looper.getMainLooper()).post { runOnUiThread { onNetworkAvailable() } }
            }
        } catch (e: Exception) {
            // ignore or log as you like
        }
    }

    private fun onNetworkAvailable() {
        // While still offline nothing happens, and the timer's next tick tries again 2000 ms
        // later. When online at start, onCreate's own startNetworkCheck also lands here, so
        // requestConsent runs a second time.
        if (isNetworkConnected()) {
            // The network is back, so the periodic check is no longer needed.
            connectionTimer?.cancel()
            try {
                // Its RuntimeException is swallowed here, so a failed dismiss does not stop the
                // consent request.
                dismissNoInternetDialog() // dialog dismiss (if any)
            } catch (e: Exception) {
            }
            requestConsent()
        }
    }

    private fun dismissNoInternetDialog() {
        try {
            // A null dialog counts as not showing, so the dismiss is skipped, as it is while the
            // activity is finishing.
            if (!isFinishing && noInternetDialog?.isShowing == true) {
                noInternetDialog?.dismiss()
            }
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }


    /* --------------------------- Ad Init Logic --------------------------- */
    private fun initializeAds() {
        // Ensure this runs only once
        if (adsInitialized) return
        // The flag is set before any SDK call, so even a throwing initialize is never retried.
        adsInitialized = true

        // Optional: initialize Audience Network (Facebook) ads
        try {
            // A failure here is only printed; AdMob initialization below still runs.
            AudienceNetworkAds.initialize(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Initialize AdMob
        MobileAds.initialize(this) { initializationStatus ->
            // After AdMob SDK initialized, configure test devices if debugging
            configureTestDevices()

            // Connectivity can drop between consent and SDK start; when offline, no banner or
            // timed step is scheduled.
            if (!MyApplication.hasNetwork(this)) {

                navigateNext() // internet nahi hai → turant navigate
            } else {
                try {
                    // Reset so a banner click from an earlier splash run does not block this run's
                    // timed redirect.
                    MyApplication.getInstance().isSplashBannerClicked = false
                    setupAdaptiveBanner()
                }catch (e:Exception){
                    e.printStackTrace()
                }
                // Decide which native ad to load depending on app config("is_first")
                if (AdConfig.getConfig(this).getString("is_first", "0")
                        .equals("1", true)
                ) {
                    MyApplication.getInstance().loadHomeNativeAd()
                } else {
                    // Any is_first value other than 1 logs the first-time event and preloads the
                    // language screen's ads instead.
                    MyApplication.getInstance().logEvent("First_Time_Splash_Load", Bundle())
                    MyApplication.getInstance().loadLangNativeAd()
                    MyApplication.getInstance().loadLangHighFloorAd()
                }

                // Post delayed task — splash ad logic (3000ms delay)
                val splashAdStep = Runnable {
                        // Runs 3000 ms after SDK init; the mediation tag defaults to off.
                        val mediation =
                            AdConfig.getConfig(this).getString("tag_mediation_of_intersial_ads_for_spalsh_screen", "off")


                        // Both a connection and a mediation value other than off (in any case) are
                        // needed for the app-open path. Otherwise the plain redirect follows 5000
                        // ms later, so navigation comes about 8 s after SDK init (3000 + 5000).
                        if (AdHelper.isWifiOrMobileConnected(this) && !mediation.equals("off",true)) {
                            AdLog.logError("SPASH","==>ifff $mediation")
                            // If mediation enabled — load additional high floor ad and start app open
                            // splash ad
                            MyApplication.getInstance().loadLangTwoHighFloorAd()
                            MyApplication.getInstance().initSplashAppOpenManager(this)

                            // schedule navigation after tag_spash_time
                            val timedRedirect = Runnable {
                                // After a splash banner click the redirect is skipped, and nothing
                                // in this method schedules another one.
                                if (!MyApplication.getInstance().isSplashBannerClicked) {
                                    if (!MyApplication.getInstance().blockSplashRedirect) {
                                        // Marks the shared full-screen ad state as 1 (onCreate set
                                        // it to 0) and clears the app-open ad reference before
                                        // navigating.
                                        MyApplication.getInstance().fullScreenAdState = "1"
                                        MyApplication.getInstance().splashAppOpen.ad =
                                            null // clear reference
                                        navigateNext()
                                    }
                                } else {
                                    Log.d("AppOpenManagerSplash","Banner click So Not Redirect from Static")
                                }
                            }
                            pendingRunnable = timedRedirect
                            // The delay comes from config tag_spash_time, 10000 ms by default, so
                            // with defaults navigation comes about 13 s after SDK init (3000 +
                            // 10000).
                            handler?.postDelayed(timedRedirect, AdConfig.getConfig(this).getInt("tag_spash_time",10000).toLong())
                        } else {
                            val redirect = Runnable {
                                navigateNext()
                            }
                            pendingRunnable = redirect
                            handler?.postDelayed(redirect, 5000)
                        }
                }
                // pendingRunnable is replaced at each step, so it always names the step still
                // waiting on handler.
                pendingRunnable = splashAdStep
                handler?.postDelayed(splashAdStep, 3000)    // initial delay 3 sec
            }
        }
    }

    // check network availability
    private fun isNetworkConnected(): Boolean {
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no network is active; both null and not-connected give
        // false.
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    // load banner and wait for loading ad
    private lateinit var adManager: AdWaitingDialog
    private var isAdReady = false
    private var isSplashFinished = false
    private var handler: Handler? = null
    private var pendingRunnable: Runnable? = null



    /**
     * Wraps the base context in the LocaleHelper language before creation so resources load in
     * that locale; onCreate then applies the preference language to the configuration as well.
     */
    override fun attachBaseContext(newBase: Context) {
        val baseContext = LanguageWrapper.wrap(
            newBase,
            LocaleHelper.getInstance().locale.language
        )
        super.attachBaseContext(baseContext)
    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Cancel the pending splash callback
        pendingRunnable?.let { handler?.removeCallbacks(it, null) }

        super.onBackPressed() // allow normal back press

    }

    override fun onDestroy() {
        // The timer is cancelled first, so ticks stop before the executor stops accepting work.
        connectionTimer?.cancel()
        executor.shutdown()
        super.onDestroy()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // With no looper argument, the Handler binds to the main thread running onCreate; every
        // splash step is posted on it.
        handler = Handler()
        adManager = AdWaitingDialog()
        isAdReady = false
        isSplashFinished = false



        MyApplication.getInstance().setTransparentStatusBar(this) // status bar color set
        // Stores this instance on MyApplication and resets fullScreenAdState to 0 for this run.
        MyApplication.getInstance().splashScreenAct = this
        Log.e("SPASH", "==>onCreate ")
        MyApplication.getInstance().fullScreenAdState = "0"

        executor = Executors.newSingleThreadExecutor() // single worker thread executor
        // set language from preferences
        val res: Resources = resources
        val dm: DisplayMetrics = res.displayMetrics
        val conf: Configuration = res.configuration
        // Uses the stored language code, or en if none is stored; updateConfiguration applies it
        // to this activity's resources.
        conf.locale = Locale(PrefsHelper.getInstance(this).getString("select_language","en"))
        res.updateConfiguration(conf, dm)

        // check network and request consent
        startNetworkCheck()
        if (isNetworkConnected()) {
            Log.e("SPLASHSS", "6")
            requestConsent()
        } else {
            Log.e("SPLASHSS", "7")

            // The dialog's OK button skips consent and ads and navigates at once.
            showNoInternetDialog()

            // Start timer to periodically check connectivity
            connectionTimer = Timer()
            // This runs only when the app starts offline. The first check runs immediately on the
            // timer thread, then every 2000 ms, until the network is back or the screen is
            // destroyed.
            connectionTimer?.scheduleAtFixedRate(object : TimerTask() {
                // Runs on the Timer's own thread; startNetworkCheck moves the work to the executor
                // and then to the main thread.
                override fun run() {
                    AdLog.logDebug("GDPR", "Check Internet Connection Call...")
                    startNetworkCheck()
                }
            }, 0, 2000) // Check every 2 seconds
        }
    }

    /**
     * Used by the banner listener; adView stays null until setupAdaptiveBanner creates it.
     */
    fun getAdContainerView(): FrameLayout? {
        return adContainerView
    }

    fun getAdView(): AdView? {
        return adView
    }

    fun setupAdaptiveBanner() {
        Log.e("AppOpenManagerSplash","loadAdptiveBanner")
        this.adContainer = findViewById(R.id.llAdContainer)
        this.adContainerView = findViewById(R.id.adContainerViewForBanner)


        // If config tag_splash_banner_action is off (in any case) or there is no network, the
        // container is hidden and adView stays null, so loadBannerAd is never reached.
        if (AdConfig.getConfig(this).getString("tag_splash_banner_action", "on").equals("off",true) || !MyApplication.hasNetwork(this)) {
            // Both views must exist in activity_splash or the !! throws; initializeAds catches
            // that around this call.
            adContainerView!!.visibility = View.GONE
            return
        }

        adView = AdView(this).apply {
            adListener = object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    // This flag stops the timed redirect in initializeAds from navigating.
                    MyApplication.getInstance().isSplashBannerClicked = true
                    AdLog.logDebug("AppOpenManagerSplash","Splash banner Click")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    AdLog.logDebug("AppOpenManagerSplash","Splash banner Click onAdFailedToLoad")
                    getAdContainerView()!!.setVisibility(View.GONE)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                  // The config is read again at load time, so a banner switched off after the
                  // request stays hidden.
                  if (AdConfig.getConfig(this@SplashScreenAct).getString("tag_splash_banner_action", "on").equals("off",true)){
                      AdLog.logDebug("AppOpenManagerSplash", "Banner Load But Not display")
                      getAdContainerView()!!.setVisibility(View.GONE)
                  }else{
                      AdLog.logDebug("AppOpenManagerSplash", "Banner Load and display")
                      // Clears the container before adding, so only one banner view is attached.
                      getAdContainerView()!!.removeAllViews()
                      getAdContainerView()!!.addView(getAdView())
                  }


                }
            }
        }

        loadBannerAd()
    }

    private fun computeAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density
        val adWidthPixels = adContainerView!!.width.toFloat()
        // Container width is 0 before layout, so the screen width is used instead; for example,
        // 1080 px at density 2.75 gives 392 dp after truncation.
        val adWidth = adWidthPixels.takeIf { it != 0f } ?: outMetrics.widthPixels.toFloat()

        val adaptiveWidthDp = (adWidth / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            this,
            adaptiveWidthDp
        )

    }

    private fun loadBannerAd() {
        Log.e("AppOpenManagerSplash","loadBanner")
        // Picks one of two ad unit ids by AdLog.debugEnabled.
        val adUnitId = if (AdLog.debugEnabled) {
            "ca-app-pub-3940256099942544/9214589741"
        } else {
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        }

        val adSize = computeAdSize()
        // adView is non-null here because the only caller is setupAdaptiveBanner, after it creates
        // the AdView.
        adView!!.apply {
            this.adUnitId = adUnitId
            this.adSize = adSize
            loadAd(AdRequest.Builder().build())
        }
    }



    private var noInternetDialog: android.app.AlertDialog? = null

    private fun showNoInternetDialog() {
        // A second call while the dialog is showing does nothing, keeping at most one dialog.
        if (noInternetDialog?.isShowing == true) return
        val builder = android.app.AlertDialog.Builder(this)
        builder
            .setTitle("No Internet Connection")
            .setMessage("Please check your internet connection.")
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
                // Leaves without consent or ads; finish in navigateNext then leads to onDestroy,
                // which cancels the connectivity timer.
                navigateNext()

            }
        noInternetDialog = builder.create()
        noInternetDialog?.show()
    }


    fun navigateNext() {
        Log.e("ISFIRST",AdConfig.getConfig(this)
            .getString("is_first", "0"))
        // is_first equal to 1 (in any case) goes straight to MainAct. Any other value, including
        // the default 0, preloads an ad and opens LanguageActivity. Both branches finish this
        // activity, so back does not return here.
        if (AdConfig.getConfig(this).getString("is_first", "0")
                .equals("1", ignoreCase = true)
        ) {
            val intent = Intent(this, MainAct::class.java)
            startActivity(intent)
            finish()
        } else {
            MyApplication.getInstance().loadLangTwoNativeAd()
            val intent = Intent(this, LanguageActivity::class.java)
            startActivity(intent)
            finish()
        }
    }



    fun requestConsent() {
        val androidId: String = Settings.Secure.getString(contentResolver,
            Settings.Secure.ANDROID_ID);
        // To calculate the md5 of ANDROID_ID
        val myAndroidID = md5Hex(androidId).uppercase(Locale.getDefault())


        // Built with no extra options, so no debug geography or test device is set.
        val debugSettings = ConsentDebugSettings.Builder(this)

        Log.e("SPLASHSS", "1")
        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings.build())
            .setTagForUnderAgeOfConsent(false).build()
        Log.e("SPLASHSS", "2")
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // Runs asynchronously: success goes to showConsentForm, failure to onConsentError.
        consentInformation.requestConsentInfoUpdate(
            this, params,
            { showConsentForm() }){
                requestConsentError -> onConsentError(requestConsentError)
        }
        // Checked right away, so consent stored by an earlier launch lets ads start without
        // waiting for the update; the flag in initializeAds stops the later callback from starting
        // them again.
        if (consentInformation.canRequestAds()) {
            initializeAds()
        }
    }

    private fun showConsentForm() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired( this) { loadAndShowError ->
            if (loadAndShowError != null) {
                // Consent gathering failed.
                Log.e("SPLASHSS", "3")
                val msg = String.format("%s: %s", loadAndShowError.errorCode, loadAndShowError.message)
                AdLog.logWarning("GDPR", msg)
            }

            // Ads still start after a form error, as long as stored consent allows it.
            if (consentInformation.canRequestAds()) {
               Log.d("GDPR", ".....Load Admob SDK Call....")
                initializeAds()
                Log.e("SPLASHSS", "4")
            }
        }
    }

    private fun onConsentError(requestConsentError: FormError) {
        Log.e("SPLASHSS", "5")
        val msg = String.format("%s: %s", requestConsentError.errorCode, requestConsentError.message)
        AdLog.logWarning("GDPR", msg)
        // Without stored consent no ads start, so the app goes on without them, once even when
        // both consent requests fail.
        if (!consentInformation.canRequestAds() && navigationStarted.compareAndSet(false, true)) {
            navigateNext()
        }
    }



    /* --------------------------- Debug / Test Device Config --------------------------- */
    fun md5Hex(input: String): String {
        // same as standard md5 hex
        try {
            val md = MessageDigest.getInstance("MD5")
            val bytes = md.digest(input.toByteArray())
            val sb = StringBuffer()
            for (b in bytes) {
                // Each byte is masked to 0..255 and written as two hex digits: byte -1 becomes ff,
                // and byte 10 becomes a, padded to 0a. The 16-byte digest gives 32 characters, or
                // an empty string if MD5 is unavailable.
                var h = Integer.toHexString(0xFF and b.toInt())
                while (h.length < 2) h = "0$h"
                sb.append(h)
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            return ""
        }
    }

    fun configureTestDevices() {
        // When debugEnabled is false, the request configuration is left unchanged.
        if (AdLog.debugEnabled) {
            val androidID =
                Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            // Adds the upper-case MD5 hex of this device's ANDROID_ID next to one fixed id.
            val myAndroidID = md5Hex(androidID).uppercase(Locale.getDefault())
            val testDeviceIds = ArrayList<String>()
            testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB") // test device id
            try {
                testDeviceIds.add(myAndroidID) // optional added deviceId
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val configuration =
                RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
            // Applied inside the MobileAds.initialize callback before setupAdaptiveBanner, so it
            // covers the splash banner request.
            MobileAds.setRequestConfiguration(configuration)
        }
    }


}
