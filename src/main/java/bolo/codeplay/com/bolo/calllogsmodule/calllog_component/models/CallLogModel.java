package bolo.codeplay.com.bolo.calllogsmodule.calllog_component.models;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;

import bolo.codeplay.com.bolo.application.BoloApplication;

import java.io.Serializable;

/**
 * One row of the recent-calls list: a call (or a run of merged calls of one number) or, when
 * isAd() is true, the slot of an ad. Passed to the detail screen in an Intent, so the photo is
 * kept out of the serialised form.
 */
public class CallLogModel implements Serializable {

    private String name;
    private String number;
    private String displayName;
    /** CallLog.Calls.TYPE as text. */
    private String callType;
    /** CallLog.Calls.DATE as epoch milliseconds text. */
    private String date;
    private int isRead;
    /** Duration in seconds, as text. */
    private String duration;
    private String simName;
    private String imgUri;
    private int sameNumberCount = 1;
    private int colorCode = -1;
    private transient Bitmap userImage;
    private boolean userImagePresentChecked;
    private boolean drawOpen;
    private boolean ad;

    /**
     * Resolves the contact name of this row's number through the contacts provider. The name is
     * set to the contact's display name, or to null when the number is not a saved contact (or
     * contacts cannot be read). Runs a provider query, so call it off the main thread.
     */
    public void searchForNameForNumber() {
        String found = null;
        if (number != null && !number.trim().isEmpty()) {
            Cursor cursor = null;
            try {
                Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
                cursor = BoloApplication.getApplication().getContentResolver()
                        .query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    found = cursor.getString(0);
                }
            } catch (Exception e) {
                found = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        name = (found == null || found.isEmpty()) ? null : found;
    }

    /** Upper-cased first character of the name, or of the number when there is no name. */
    public String getFirstLetter() {
        String source = (name != null && !name.isEmpty()) ? name : number;
        if (source == null || source.isEmpty()) {
            return "";
        }
        return source.substring(0, 1).toUpperCase();
    }

    /** The number as shown to the user: the name's number or, for unknown callers, the number. */
    public String getDisplayNumber() {
        return number == null ? "" : number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSimName() {
        return simName;
    }

    public void setSimName(String simName) {
        this.simName = simName;
    }

    public String getImgUri() {
        return imgUri;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    public int getSameNumberCount() {
        return sameNumberCount;
    }

    public void setSameNumberCount(int sameNumberCount) {
        this.sameNumberCount = sameNumberCount;
    }

    public int getColorCode() {
        return colorCode;
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
    }

    public Bitmap getUserImage() {
        return userImage;
    }

    public void setUserImage(Bitmap userImage) {
        this.userImage = userImage;
    }

    public boolean isUserImagePresentChecked() {
        return userImagePresentChecked;
    }

    public void setUserImagePresentChecked(boolean userImagePresentChecked) {
        this.userImagePresentChecked = userImagePresentChecked;
    }

    public boolean isDrawOpen() {
        return drawOpen;
    }

    public void setDrawOpen(boolean drawOpen) {
        this.drawOpen = drawOpen;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }
}
