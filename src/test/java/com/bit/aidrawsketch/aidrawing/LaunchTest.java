/*
 * Follows the app from SplashScreenAct through the first-run screens. Each next screen is built
 * from the intent the previous one started, using AppHost.next. launch() builds a splash, lets its
 * delayed work run and returns the screen it opened, so calling it a second time in one test also
 * checks the later launch. The first run writes select_language and pref_key_first_load into
 * slideshow_pref, and the second launch then has to land on MainAct.
 */
package com.bit.aidrawsketch.aidrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bit.aidrawsketch.aidrawing.activity.InfoAct;
import com.bit.aidrawsketch.aidrawing.activity.LanguageActivity;
import com.bit.aidrawsketch.aidrawing.activity.MainAct;
import com.bit.aidrawsketch.aidrawing.activity.OnBordingActivity;
import com.bit.aidrawsketch.aidrawing.activity.SplashScreenAct;
import com.dorletia.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/**
 * Launch, language choice and the first-run chain up to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        AppHost.prepare();
    }

    private static Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashScreenAct.class).setup().get();
        // The splash opens its next screen only after its pending timed work has run, so that work
        // is run before the next screen is read.
        AppHost.idle(20);
        return AppHost.next(splash);
    }

    @Test
    public void firstRunChoosesLanguageThenOnboardingInfoAndHome_nextLaunchGoesHome() {
        Activity language = launch();
        assertTrue(language instanceof LanguageActivity);
        language.findViewById(R.id.btnDone).performClick();
        // Done with no language picked only shows the toast and keeps the screen open.
        assertEquals("Please Select Language", ShadowToast.getTextOfLatestToast());

        RecyclerView list = language.findViewById(R.id.rvLanguage);
        // Six languages are listed, and the one at position 1 is the one stored as hi.
        assertEquals(6, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        language.findViewById(R.id.btnDone).performClick();
        SharedPreferences prefs = language.getSharedPreferences("slideshow_pref", Context.MODE_PRIVATE);
        assertEquals("hi", prefs.getString("select_language", null));
        // Choosing a language also changes the JVM's default locale, not only the stored
        // preference.
        assertEquals("hi", Locale.getDefault().getLanguage());
        assertTrue(language.isFinishing());

        Activity onboarding = AppHost.next(language);
        assertTrue(onboarding instanceof OnBordingActivity);
        // Onboarding needs one more pass of the loop before its Next button leads on.
        AppHost.idle(1);
        onboarding.findViewById(R.id.btnNext).performClick();
        Activity info = AppHost.next(onboarding);
        assertTrue(info instanceof InfoAct);
        info.findViewById(R.id.btnGetstart).performClick();
        // The info screen's Get Started button sets this flag, and the second launch below depends
        // on it.
        assertTrue(prefs.getBoolean("pref_key_first_load", false));
        assertTrue(AppHost.next(info) instanceof MainAct);

        assertTrue(launch() instanceof MainAct);
    }

    @Test
    public void offlineLaunchShowsNoInternetDialogAndOkGoesOn() {
        // Offline, the splash shows an alert instead of moving on by itself, and OK on that alert
        // carries the chain on.
        AppHost.network(false);
        ActivityController<SplashScreenAct> controller = Robolectric.buildActivity(SplashScreenAct.class).setup();
        Activity splash = controller.get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(1);
        assertTrue(AppHost.next(splash) instanceof LanguageActivity);

        // The network comes back after the splash has gone: it opens no second screen.
        controller.pause().stop().destroy();
        // Awaiting a start that must never come lets the test fail if a late network callback on
        // the destroyed splash still opens a screen.
        AppHost.network(true);
        assertFalse(AppHost.await(() -> shadowOf(splash).peekNextStartedActivity() != null));
    }

    @Test
    public void remoteConfigWithoutASplashTimeKeepsTheStoredOne() {
        AdConfig config = AdConfig.getInstance(RuntimeEnvironment.getApplication());
        // 4000 is stored first so the test can tell that applying the config left it alone; 10000
        // is only the default for the read.
        config.putInt("tag_spash_time", 4000);
        // Applying a config that has no splash time must not overwrite the stored value.
        MyApplication.getInstance().applyRemoteConfig();
        assertEquals(4000, config.getInt("tag_spash_time", 10000));
    }
}
