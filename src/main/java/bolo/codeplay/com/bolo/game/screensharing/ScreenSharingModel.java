/*
 * Mutable record of one screen-sharing request, with who asked, the handler's remote id, a status,
 * a timestamp, the sharing type and whether the local user is to share their own screen. The
 * selection fragment fills a fresh instance with the remote id, own-share set to true and the URL
 * type before it opens the share screen.
 */
package bolo.codeplay.com.bolo.game.screensharing;

import bolo.codeplay.com.bolo.utils.Constants;

/**
 * Class for the Screen Sharing model.
 */
public class ScreenSharingModel {
    private String requestBy;
    private String requestedByRemoteId;

    /**
     * Each new request starts as pending until a caller sets another status.
     */
    private String requestStatus = Constants.gameRequestStatusPending;


    /**
     * Stays 0 until setTimeStamp is called.
     */
    private long timeStamp = 0;
    private boolean isForOwnShareScreen = false;

    public String getScreenSharingType() {
        return screenSharingType;
    }

    public void setScreenSharingType(String screenSharingType) {
        this.screenSharingType = screenSharingType;
    }

    /**
     * Defaults to Constants.ScreensharingTypeVaniToVani and is replaced only through
     * setScreenSharingType.
     */
    private String screenSharingType = Constants.ScreensharingTypeVaniToVani;

    public String getRequestBy() {
        return requestBy;
    }

    public void setRequestBy(String requestBy) {
        this.requestBy = requestBy;
    }


    public String getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isForOwnShareScreen() {
        return isForOwnShareScreen;
    }

    public void setForOwnShareScreen(boolean forOwnShareScreen) {
        isForOwnShareScreen = forOwnShareScreen;
    }

    public String getRequestedByRemoteId() {
        return requestedByRemoteId;
    }

    public void setRequestedByRemoteId(String requestedByRemoteId) {
        this.requestedByRemoteId = requestedByRemoteId;
    }
}
