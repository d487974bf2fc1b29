/*
 * Builds a rating dialog's layout in code rather than from XML, all inside the constructor. The
 * root is a vertical layout with a 300-pixel-tall image strip on top and a padded inner vertical
 * layout below it. The inner layout stacks the title, message, rating bar and a "Submit" button in
 * that order. The getters hand out these same widget instances, so callers can fill in text,
 * attach listeners or read the rating, and can add the root view to a dialog.
 */
package bolo.codeplay.com.bolo.rating.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import bolo.codeplay.com.bolo.rating.RatingDialog;

public class DialoView {

    Context context;
    private LinearLayout parentLayout;
    private ImageView imageView;
    private TextView title;
    private TextView message;
    private RatingBar ratingBar;
    private Button button;

    /**
     * Both colour strings are parsed with Color.parseColor when the layout is built, so they must
     * be valid "#RRGGBB" or "#AARRGGBB" values or the constructor throws IllegalArgumentException.
     */
    String BUTTON_COLOR = "#d91c5b";
    String TEXT_COLOR = "#1d1d1d";

    public DialoView(Context context) {
        this.context = context;
        // The context is stored before create() runs because every widget constructor in create()
        // uses it.
        create();
    }

    private void create() {

        parentLayout = new LinearLayout(context);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        setSize(parentLayout, new LinearLayout.LayoutParams(RatingDialog.MATCH_PARENT, RatingDialog.MATCH_PARENT));

        imageView = new ImageView(context);
        setSize(imageView, new LinearLayout.LayoutParams(RatingDialog.MATCH_PARENT, 300));
        imageView.setBackgroundColor(Color.parseColor("#ffff00"));
        imageView.setPadding(20, 20, 20, 20);
        parentLayout.addView(imageView);

        // The padding lives on this inner layout, so the image strip above it still reaches both
        // edges of the root.
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setPadding(30, 30, 30, 30);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        setSize(mainLayout, new LinearLayout.LayoutParams(RatingDialog.MATCH_PARENT, RatingDialog.WRAP_CONTENT));
        parentLayout.addView(mainLayout);

        title = new TextView(context);
        setSize(title, new LinearLayout.LayoutParams(RatingDialog.WRAP_CONTENT, RatingDialog.WRAP_CONTENT));
        title.setPadding(20, 20, 20, 20);
        title.setTextSize(20);
        title.setTextColor(Color.parseColor(TEXT_COLOR));
        mainLayout.addView(title);

        message = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RatingDialog.WRAP_CONTENT, RatingDialog.WRAP_CONTENT);
        setSize(message, params);
        params.setMargins(20, 0, 20, 0);
        message.setTextSize(14);
        message.setTextColor(Color.parseColor(TEXT_COLOR));
        mainLayout.addView(message);

        ratingBar = new RatingBar(context);
        // A step size of 1 snaps the rating to whole numbers, so a touch partway through the third
        // star reads as 3.0 rather than 2.6.
        ratingBar.setMax(5);
        ratingBar.setStepSize(1F);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(RatingDialog.WRAP_CONTENT, RatingDialog.WRAP_CONTENT);
        lp.setMargins(0, 20, 0, 0);
        lp.gravity = Gravity.CENTER;
        setSize(ratingBar, lp);
        mainLayout.addView(ratingBar);

        button = new Button(context);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(RatingDialog.MATCH_PARENT, RatingDialog.WRAP_CONTENT);
        buttonParams.setMargins(20, 20, 20, 20);
        setSize(button, buttonParams);
        button.setBackgroundColor(Color.parseColor(BUTTON_COLOR));
        button.setTextColor(Color.parseColor("#FFFFFF"));
        button.setTextSize(16);
        button.setText("Submit");
        mainLayout.addView(button);
    }

    /**
     * Returns the root built in the constructor; each call returns that same instance.
     */
    public LinearLayout getView() {
        return parentLayout;
    }

    /**
     * Despite its name, this assigns the whole params object, so any margins and gravity already
     * set on it apply too.
     */
    private void setSize(View widget, LinearLayout.LayoutParams params) {
        widget.setLayoutParams(params);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getMessage() {
        return message;
    }

    public RatingBar getRatingBar() {
        return ratingBar;
    }

    public Button getButton() {
        return button;
    }
}
