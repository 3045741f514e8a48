/*
 * Drives the home activity under Robolectric and checks what each entry opens. setUp builds a
 * fresh MainAct for every test. Each test clicks views on it and reads the result from three
 * places: the shadow's queue of started intents, the dialogs held by ShadowDialog and the last
 * toast from ShadowToast. started() removes one intent per call, so each click is checked straight
 * after it, in the order the clicks happen.
 */
package com.bit.aidrawsketch.aidrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.bit.aidrawsketch.aidrawing.activity.APICategoryAct;
import com.bit.aidrawsketch.aidrawing.activity.LanguageActivity;
import com.bit.aidrawsketch.aidrawing.activity.MainAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen's entries, the rating dialog and the exit sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Created, started and resumed by setup(), and rebuilt before every test, so the queue of
     * started intents begins empty in each test.
     */
    private MainAct home;

    @Before
    public void setUp() {
        // Runs before the activity is built, so whatever it prepares is already in place when
        // MainAct's onCreate runs.
        AppHost.prepare();
        home = Robolectric.buildActivity(MainAct.class).setup().get();
    }

    private Intent started() {
        // getNextStartedActivity removes the intent it returns and gives null when nothing is
        // queued, so two calls in a row see two different starts.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void entriesOpenTheirScreensAndLinks() {
        home.findViewById(R.id.btnStart).performClick();
        assertEquals(APICategoryAct.class.getName(), started().getComponent().getClassName());

        home.findViewById(R.id.llShare).performClick();
        // The share goes out wrapped in a chooser, so the real send intent is read from the
        // chooser's EXTRA_INTENT extra.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.bit.aidrawsketch.aidrawing"));

        home.findViewById(R.id.llPrivacy).performClick();
        assertEquals("https://privacy.example/policy", started().getDataString());

        home.findViewById(R.id.llLanguage).performClick();
        assertEquals(LanguageActivity.class.getName(), started().getComponent().getClassName());
        // Opening the language screen also finishes the home screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void ratingPicksStarsAndSendsFeedbackOrAsksForAStar() {
        home.findViewById(R.id.llRateUs).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnSubmit).performClick();
        // With no star picked, submit only shows the toast, and the dialog still closes.
        assertEquals("Please Select Rating", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        home.findViewById(R.id.llRateUs).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ivThreeStar).performClick();
        // Tapping the third star fills the stars up to it and leaves the fourth blank, so the
        // rating is the tapped star's position, here 3.
        assertEquals(R.drawable.rating_star_fill, starOf(dialog, R.id.ivThreeStar));
        assertEquals(R.drawable.rating_star_blank, starOf(dialog, R.id.ivFourStar));
        ((EditText) dialog.findViewById(R.id.ed_feedback)).setText("More animals");
        dialog.findViewById(R.id.btnSubmit).performClick();
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail intent uses a mailto: selector, and its text puts the star count and the
        // feedback on separate lines.
        assertEquals("mailto:", mail.getSelector().getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Rate Star : 3\nFeedback : More animals"));

        home.findViewById(R.id.llRateUs).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ivFiveStar).performClick();
        dialog.findViewById(R.id.btnSubmit).performClick();
        // A five-star submit is given time to finish what it posts before RATE_SUCCESS is read,
        // and the flag must still read false, the default passed here.
        AppHost.idle(5);
        assertFalse(home.getSharedPreferences("slideshow_pref", Context.MODE_PRIVATE).getBoolean("RATE_SUCCESS", false));
    }

    private static int starOf(Dialog dialog, int id) {
        // Reads which drawable resource the star's ImageView was last set from, so filled and
        // blank stars are told apart without comparing bitmaps.
        return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Back does not leave at once: it raises an exit sheet where No only closes the sheet and
        // Yes finishes the activity.
        home.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btnNo).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(home.isFinishing());
    }
}
