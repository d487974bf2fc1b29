package bolo.codeplay.com.bolo.rating.interfaces;

/**
 * Callbacks of RatingDialog.
 */
public interface Rating {
    /** The stars the user submitted, 1 to 5. */
    void onSumit(int rating);

    /** The star bar moved. */
    void onRatingChanged(float rating);
}
