package bolo.codeplay.com.bolo.game;

import bolo.codeplay.com.bolo.utils.Constants;

/**
 * A request to play a game, stored in the realtime database under the pair's node and sent to the
 * peer as JSON. Needs the no-arg constructor for both.
 */
public class GameRequestModel {
    private String game;
    private String requestBy;
    private String requestStatus = Constants.gameRequestStatusPending;
    /** Seconds since the epoch at which the request was made; identifies the request. */
    private long timeStamp = 0;

    public GameRequestModel() {
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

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
}
