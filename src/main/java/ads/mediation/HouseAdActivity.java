/*
 * Builds the house ad screen in code from the FallbackInterstitialAd left in its static showing
 * field: the picture takes the spare height, followed by the name, the action button and the close
 * button. Every outcome goes back through that ad's listener. A click is reported before its link
 * opens, and a link that fails closes the screen and reports the error. The close button and
 * system back both finish and report onAdClose.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Shows the house interstitial: its picture, its name, the action button that opens its link and
 * the close button. A link that can't be opened ends the ad, as its close does.
 */
public class HouseAdActivity extends Activity {
    private FallbackInterstitialAd fallbackAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fallbackAd = FallbackInterstitialAd.showing;
        // Started without a pending ad, the screen closes at once rather than read an ad that
        // isn't there.
        if (fallbackAd == null) {
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        Glide.with(this).load(fallbackAd.ad.getImage()).into(image);
        // Height 0 with weight 1 lets the picture fill whatever the text and buttons leave.
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        TextView name = new TextView(this);
        name.setText(fallbackAd.ad.getName());
        layout.addView(name);
        Button action = new Button(this);
        action.setText(fallbackAd.ad.getActionBtnText());
        action.setOnClickListener(v -> {
            fallbackAd.listener.onAdClick();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackAd.ad.getActionBtnLink())));
            } catch (Exception e) {
                finish();
                fallbackAd.listener.onAdClickError(e.getMessage());
            }
        });
        layout.addView(action);
        Button close = new Button(this);
        close.setText(fallbackAd.ad.getCloseBtnText());
        // Routed through onBackPressed so the button and system back share one closing path.
        close.setOnClickListener(v -> onBackPressed());
        layout.addView(close);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        finish();
        fallbackAd.listener.onAdClose();
    }
}
