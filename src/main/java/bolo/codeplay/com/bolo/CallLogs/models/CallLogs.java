/*
 * Plain holder of one call-log row. Each field is set and read through its own getter and setter
 * with no checks or conversion, so every value, null included, comes back exactly as it was set.
 */
package bolo.codeplay.com.bolo.CallLogs.models;

import java.util.Date;

/**
 * One row of the system call log as read by CallLogHelper. Plain fields so Gson can carry it
 * between screens.
 */
public class CallLogs {
    private String name;
    private String number;
    /** CallLog.Calls.DATE as epoch milliseconds text. */
    private String date;
    /**
     * Held apart from the date text, and nothing here keeps the two in step, so a caller that sets
     * one must set the other itself.
     */
    private Date dayTime;
    /** Duration in seconds, as text. */
    private String duration;
    /**
     * Stored as whatever int the caller gives; no range is enforced here.
     */
    private int read;
    /** One of the CallLog.Calls.*_TYPE constants. */
    private int type;
    private String imgUri;
    private String simName;
    /**
     * Kept next to simName; neither field is derived from the other in this class.
     */
    private SimInfoModel simInfo;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Date getDayTime() {
        return dayTime;
    }

    public void setDayTime(Date dayTime) {
        this.dayTime = dayTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgUri() {
        return imgUri;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    public String getSimName() {
        return simName;
    }

    public void setSimName(String simName) {
        this.simName = simName;
    }

    public SimInfoModel getSimInfo() {
        return simInfo;
    }

    public void setSimInfo(SimInfoModel simInfo) {
        this.simInfo = simInfo;
    }

    @Override
    public String toString() {
        // Only name, number, the date text and type go into the text, and a null field prints as
        // "null" through string concatenation.
        return "CallLogs{" + name + ", " + number + ", " + date + ", type=" + type + "}";
    }
}
