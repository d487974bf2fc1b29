/*
 * Builds a rating dialog either from the rating_view layout or from a DialoView, and listens to
 * its submit button and rating bar. show() opens an AlertDialog and starts a timer that fills the
 * stars one at a time until the user touches the bar or five stars are reached. Every rating
 * change, the timer's own included, reports to the Rating callback and swaps the image from the
 * images array. setImages must therefore be called before show. Submit passes the last
 * whole-number rating to the callback and closes the dialog.
 */
package bolo.codeplay.com.bolo.rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.rating.interfaces.Rating;
import bolo.codeplay.com.bolo.rating.view.DialoView;

import java.util.Timer;
import java.util.TimerTask;

public class RatingDialog implements RatingBar.OnRatingBarChangeListener,
        View.OnClickListener {
    Context context;
    /**
     * These equal the platform's layout constants for match-parent and wrap-content, for use as
     * sizes in setImageViewSize.
     */
    public static int MATCH_PARENT = -1, WRAP_CONTENT = -2;
    View view;
    private TextView title, msg;
    private RatingBar ratingBar;
    private Button submit;
    private Rating ratingCallback;
    private ImageView imageView;
    private int[] images;
    private AlertDialog alertDialog;
    private DialoView dialoView;
    /**
     * custom picks the view source; isUserAskedToStop turns true on the first rating change made
     * by the user and stops the fill animation.
     */
    private boolean custom, isUserAskedToStop;
    private int count;

    /**
     * Both branches must leave every view field set, since the setters use them without null
     * checks.
     */
    public RatingDialog(Context context,boolean custom) {
        this.context = context;
        this.custom = custom;

        if (custom) {
            view = LayoutInflater.from(context).inflate(R.layout.rating_view, null, false);
            findViews(view);
        } else {
            dialoView = new DialoView(context);
            view = dialoView.getView();
            findViews();
        }

    }

    private void findViews(View v) {
        imageView = v.findViewById(R.id.imageView);
        title = v.findViewById(R.id.title);
        msg = v.findViewById(R.id.message);
        submit = v.findViewById(R.id.submit);
        submit.setOnClickListener(this);
        ratingBar = v.findViewById(R.id.rating);
        ratingBar.setOnRatingBarChangeListener(this);
    }

    // set button background color
    public void setButtonColor(int color) {
        submit.setBackgroundColor(color);
    }

    // set image View size
    public void setImageViewSize(int w, int h) {
        imageView.setLayoutParams(new LinearLayout.LayoutParams(w, h));

    }

    // seting images
    public void setImages(int[] images) {
        this.images = images;

    }

    // message set
    public void setMessage(String s) {
        msg.setText(s);

    }

    // title set
    public void setTitle(String s) {
        title.setText(s);

    }

    // show dialog
    public void show() {
        // If building or showing throws, the error is swallowed, no dialog appears and the
        // animation never starts.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(view);

            alertDialog = builder.create();
            alertDialog.show();
            showAnimation();
        } catch (Exception e) {
        }

    }

    private void findViews() {
        imageView = dialoView.getImageView();
        title = dialoView.getTitle();
        msg = dialoView.getMessage();
        submit = dialoView.getButton();
        submit.setOnClickListener(this);
        ratingBar = dialoView.getRatingBar();
        ratingBar.setOnRatingBarChangeListener(this);
    }

    @Override
    public void onClick(View view) {

        // rate is the last whole rating, or 0 if the bar never changed.
        if (ratingCallback != null)
            ratingCallback.onSumit(rate);
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    /**
     * Show Rating callback
     *
     * @param callback : interface
     */

    public void onRating(Rating callback) {
        ratingCallback = callback;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
                                boolean fromUser) {
        // Programmatic setRating calls arrive with fromUser false, so only a user's touch stops
        // the animation.
        if (fromUser)
            isUserAskedToStop = true;
        if (ratingCallback != null)
            ratingCallback.onRatingChanged(rating);
        // The cast truncates, so 3.5 stars becomes 3.
        int r = (int) rating;
        setImageView(r);
        rate = r;
    }

    private int rate;

    private void setImageView(int r) {

        // Ratings 1 to 5 map to indexes 0 to 4, so the array needs at least five entries; a rating
        // of 0 also shows images[0].
        if (r != 0)
            imageView.setImageResource(images[r - 1]);
        if (r == 0)
            imageView.setImageResource(images[0]);

    }

    private void showAnimation() {
        // The first tick runs 600 ms after show and later ticks every 300 ms, each posting the
        // next star count.
        count = 1;
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // cancel only stops later ticks, so this tick returns without posting an update.
                if (isUserAskedToStop) {
                    timer.cancel();
                    return;
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ratingBar.setRating(count);
                        count++;
                    }
                });
                // Once the posted updates have raised count to 6, the bar is set to five stars and
                // the timer stops.
                if (count >= 6) {
                    ratingBar.setRating(5);
                    timer.cancel();
                }
            }
        }, 600, 300);
    }

}
