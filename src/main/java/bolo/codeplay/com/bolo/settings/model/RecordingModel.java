/*
 * Holds one recording's name, date and duration as display strings, plus a selection flag. The
 * name is the audio file's name, and getAudioPath resolves it under a fixed folder on external
 * storage.
 */
package bolo.codeplay.com.bolo.settings.model;

import android.os.Environment;

/**
 * This Model class is used to iterate the data
 * in the {@link bolo.codeplay.com.bolo.settings.adapter.RecordingAdapter}
 * class.
 */
public class RecordingModel {

    private String recording_date;
    private String recording_name;
    private String recording_duration;
    /**
     * RecordingAdapter tracks selection in its own SparseBooleanArray and does not read this flag.
     */
    private boolean isSelected;

    /**
     * Arguments come in name, date, duration order, which differs from the field order.
     */
    public RecordingModel(String input_name, String input_date, String input_duration)
    {
        this.recording_name = input_name;
        this.recording_date = input_date;
        this.recording_duration = input_duration;
    }

    /**
     * Built from the current name on each call, so "a.mp3" gives the external storage root
     * followed by "/.bolo/BoloVoiceRecorder/Audios/a.mp3", and setRecording_name changes the
     * result.
     */
    public String getAudioPath() {
        String ss = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/.bolo/BoloVoiceRecorder/Audios/" + getRecording_name();

        return ss;
    }

    /**
     * GETTERS
     */
    public String getRecording_date() {
        return recording_date;
    }

    public String getRecording_duration() {
        return recording_duration;
    }

    public String getRecording_name() {
        return recording_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * SETTERS
     */
    public void setRecording_date(String recording_date)
    {
        this.recording_date = recording_date;
    }

    public void setRecording_duration(String recording_duration)
    {
        this.recording_duration = recording_duration;
    }

    public void setRecording_name(String recording_name)
    {
        this.recording_name = recording_name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
