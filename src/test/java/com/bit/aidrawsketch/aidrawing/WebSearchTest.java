/*
 * Drives the in-app browser under Robolectric by handing link taps straight to the WebViewClient
 * it installs, then checks which links the app takes over. A tapped image-result link is claimed,
 * its image lands in the app's WebBrowser folder and a tracing screen starts with that file's
 * path; ordinary pages are left to the WebView. Every test gets a fresh server and activity from
 * setUp, and background work is awaited by polling through AppHost.
 */
package com.bit.aidrawsketch.aidrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bit.aidrawsketch.aidrawing.activity.MainCameraAct;
import com.bit.aidrawsketch.aidrawing.activity.WebBrowserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;

/**
 * The web image search: an image link is downloaded and traced, other links load.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSearchTest {
    /**
     * Rebuilt for every test; client is the WebViewClient the activity itself installed, so taps
     * run through the app's own link handling.
     */
    private WebBrowserActivity browser;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
        AppHost.startServer(AppHost.CATALOGUE);
        browser = Robolectric.buildActivity(WebBrowserActivity.class).setup().get();
        webView = browser.findViewById(R.id.webView);
        client = shadowOf(webView).getWebViewClient();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Sends a link as a tapped main-frame GET that is not a redirect and returns the client's
     * verdict: true means the app took the link, false means the WebView loads it.
     */
    private boolean tap(String link) {
        Uri url = Uri.parse(link);
        return client.shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            public Uri getUrl() {
                return url;
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        });
    }

    /**
     * Uri.encode turns the image address's slashes and colon into %2F and %3A, so the whole
     * address is the one imgurl value, ending in images%2Fcircle.png for circle.png.
     */
    private static String imageLink(String name) {
        String image = RuntimeEnvironment.getApplication().getString(R.string.category_base_url) + "images/" + name;
        return "https://search.example/imgres?imgurl=" + Uri.encode(image);
    }

    /**
     * listFiles gives null while the WebBrowser folder does not exist yet, which reads here as no
     * downloads.
     */
    private File[] downloads() {
        File[] files = new File(browser.getFilesDir(), "WebBrowser").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void anImageLinkIsDownloadedAndTraced_thenTheNextOneAfterComingBack() {
        assertTrue(tap(imageLink("circle.png")));
        // While the first image is still being handled, a plain page and even a second image link
        // are left to the WebView.
        assertFalse(tap("https://search.example/page2"));
        assertFalse(tap(imageLink("square.png")));
        Intent tracing = null;
        // Polls up to 100 rounds, each waiting for exactly one saved file and then looking for a
        // started activity; if none ever starts, tracing stays null and the next line fails.
        for (int i = 0; i < 100 && tracing == null; i++) {
            AppHost.await(() -> downloads().length == 1);
            tracing = AppHost.started(browser);
        }
        assertEquals(MainCameraAct.class.getName(), tracing.getComponent().getClassName());
        File image = new File(tracing.getStringExtra("ImagePath"));
        assertTrue(image.getName().matches("WebBrowser_\\d+_image\\.jpg"));
        assertTrue(image.length() > 0);

        MainCameraAct tracingScreen = Robolectric.buildActivity(MainCameraAct.class, tracing).setup().get();
        // Leaving the tracing screen with back lets the browser take image links again, and the
        // second fetch adds a second file.
        tracingScreen.onBackPressed();
        assertTrue(tap(imageLink("square.png")));
        assertTrue(AppHost.await(() -> downloads().length == 2));
    }

    @Test
    public void aLinkWhoseImageCantBeFetchedOpensNothingAndOtherLinksStillLoad() {
        assertTrue(tap(imageLink("missing.png")));
        // A condition that never holds makes this a plain wait, giving the failed fetch time to
        // finish before checking that it started nothing and saved nothing.
        AppHost.await(() -> false);
        assertNull(AppHost.started(browser));
        assertEquals(0, downloads().length);
        assertFalse(tap("https://search.example/page2"));
    }

    @Test
    public void backStepsThroughThePagesThenLeaves() {
        // With history, back steps the WebView back once and keeps the activity open; without
        // history, back finishes the activity.
        shadowOf(webView).setCanGoBack(true);
        browser.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(browser.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }
}
