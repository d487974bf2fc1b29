/*
 * Holds one contact and its phone numbers, with a cached photo and colour. It is plain state with
 * getters and setters and no checks. Both String getters that have defaults turn a null into "",
 * so callers can use the results without a null test. The photo bitmap is transient, so it is
 * dropped when the model is serialised into an Intent.
 */
package bolo.codeplay.com.bolo.calllogsmodule.contact_component.models;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One contact with its phone numbers. Passed to the detail screen in an Intent, so the photo is
 * kept out of the serialised form.
 */
public class ContactModel implements Serializable {

    private String id;
    private String name;
    private String displayNumber = "";
    /**
     * Starts empty, but setNumbers can replace it with null, and getNumbers returns whatever was
     * stored.
     */
    private List<String> numbers = new ArrayList<>();
    private boolean hasNumber;
    private String firstLetter;
    /** Digits of every number of the contact, comma separated, for number search. */
    private String searchAblePhoneNumbers = "";
    /**
     * Starts at -1 and only changes through setColorCode.
     */
    private int colorCode = -1;
    /**
     * Bitmap is not Serializable, so this field is excluded and comes back null in a copy that was
     * read from an Intent.
     */
    private transient Bitmap userImage;
    /**
     * This flag is serialised while the photo is not, so a copy read from an Intent can report the
     * check as done with userImage null.
     */
    private boolean userImagePresentChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayNumber() {
        // setDisplayNumber accepts null, so this maps it back to "".
        return displayNumber == null ? "" : displayNumber;
    }

    public void setDisplayNumber(String displayNumber) {
        this.displayNumber = displayNumber;
    }

    public List<String> getNumbers() {
        return numbers;
    }

    public void setNumbers(List<String> numbers) {
        this.numbers = numbers;
    }

    /**
     * Set independently of the numbers list; nothing in this class keeps the two in step.
     */
    public boolean hasNumber() {
        return hasNumber;
    }

    public void setHasNumber(boolean hasNumber) {
        this.hasNumber = hasNumber;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getSearchAblePhoneNumbers() {
        return searchAblePhoneNumbers == null ? "" : searchAblePhoneNumbers;
    }

    public void setSearchAblePhoneNumbers(String searchAblePhoneNumbers) {
        this.searchAblePhoneNumbers = searchAblePhoneNumbers;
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
}
