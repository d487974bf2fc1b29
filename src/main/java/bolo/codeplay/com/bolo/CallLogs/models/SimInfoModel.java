/*
 * Holds descriptive values for one SIM as a plain mutable bean; each field is read and written
 * only through its own getter and setter, with no checks.
 */
package bolo.codeplay.com.bolo.CallLogs.models;

public class SimInfoModel {
    /**
     * These String fields stay null until set, and their setters also accept null.
     */
    private String countryIso;
    private String displayName;
    private String courierName;
    /**
     * The int fields default to 0, so an unset slot index reads the same as slot 0.
     */
    private int simSlotIndex;
    private int dataRoaming;
    private int iconTintColor;

    public String getCountryIso() {
        return countryIso;
    }

    public void setCountryIso(String countryIso) {
        this.countryIso = countryIso;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getCourierName() {
        return courierName;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public int getSimSlotIndex() {
        return simSlotIndex;
    }

    public void setSimSlotIndex(int simSlotIndex) {
        this.simSlotIndex = simSlotIndex;
    }

    public int getDataRoaming() {
        return dataRoaming;
    }

    public void setDataRoaming(int dataRoaming) {
        this.dataRoaming = dataRoaming;
    }

    public int getIconTintColor() {
        return iconTintColor;
    }

    /**
     * Stores the value exactly as given.
     */
    public void setIconTintColor(int iconTintColor) {
        this.iconTintColor = iconTintColor;
    }
}
