/*
 * Subclasses supply onAdClosed; unless it is overridden, onAdDismissed forwards to it, so every
 * end of an ad reaches one handler.
 */
package ads.mediation;

/**
 * Told when an interstitial is over: closed, failed to show, or never available. The mediator
 * reports onAdDismissed, which goes on to the screen's onAdClosed.
 */
public abstract class InterstitialCallback {
    public abstract void onAdClosed();

    public void onAdDismissed() {
        onAdClosed();
    }
}
