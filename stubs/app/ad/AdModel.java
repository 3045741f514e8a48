/*
 * Stand-in for the reward-video ad SDK, which is not rebuilt here: the plain state the reward
 * controllers read and set.
 */
package app.ad;

public class AdModel {
    public static final int VIDEO = 1;
    public static final int PLAYABLE = 2;
    public static final int LANDING_PAGE = 3;
    public int adType;
    public boolean fullWidget;
    public boolean fullScreenPlayable;
    public boolean showControlBar;
    public boolean interactive;
    public boolean autoClose;
    public boolean countdown;
    public int templateType;
    public int interactionType;
    public String downloadUrl;

    public boolean isFullScreenPlayable() {
        return fullScreenPlayable;
    }

    public boolean getShowControlBar() {
        return showControlBar;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public int getTemplateType() {
        return templateType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getInteractionType() {
        return interactionType;
    }
}
