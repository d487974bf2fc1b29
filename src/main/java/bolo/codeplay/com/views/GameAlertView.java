/*
 * Builds a game-style alert dialog from the custom_game_dialog layout. The constructor inflates
 * the layout and hides the title, the gradient message, both buttons and their spacers; each
 * fluent setter then reveals and fills one of them. create must run before a button is tapped or
 * dismiss is called, because both use the dialog that create stores. A tap calls the optional
 * OnButtonTapEvent listener and then dismisses the dialog.
 */
package bolo.codeplay.com.views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.utils.Utility;

public class GameAlertView extends AlertDialog.Builder {
    private final View view;
    private AlertDialog dialog;
    private ImageView headerImage;
    private TextView gradientTxtMsg;
    private Button noButton;
    private Space noButtonSpace;
    private Button yesButton;
    private Space yesButtonSpace;
    private OnButtonTapEvent onButtonTapEvent;
    private TextView titleTxt;

    /**
     * Static accessors the anonymous click listeners use to read the private fields of the
     * enclosing instance.
     */
    public static AlertDialog getDialog(GameAlertView gameAlertView) {
        return gameAlertView.dialog;
    }

    public static Button getNoButton(GameAlertView gameAlertView) {
        return gameAlertView.noButton;
    }

    public static OnButtonTapEvent getOnButtonTapEvent(GameAlertView gameAlertView) {
        return gameAlertView.onButtonTapEvent;
    }

    public static Button getYesButton(GameAlertView gameAlertView) {
        return gameAlertView.yesButton;
    }

    /**
     * Called with the tapped button before the dialog is dismissed.
     */
    public interface OnButtonTapEvent {
        void onCancelButtonTapped(Button button);

        void onPositiveButtonTapped(Button button);
    }

    public GameAlertView(Context context) {
        super(context);
        this.view = LayoutInflater.from(context).inflate(R.layout.custom_game_dialog, null, false);
        setView(this.view);
        findViews();
    }

    private void findViews() {
        this.gradientTxtMsg = (TextView) this.view.findViewById(R.id.gradientTxtMsg);
        // 8 is View.GONE, so hidden parts take no space until a setter shows them; the header
        // image is left visible.
        this.gradientTxtMsg.setVisibility(8);
        this.titleTxt = (TextView) this.view.findViewById(R.id.titleTxt);
        this.titleTxt.setVisibility(8);
        this.headerImage = (ImageView) this.view.findViewById(R.id.headerImage);
        this.noButton = (Button) this.view.findViewById(R.id.noBtn);
        this.noButton.setVisibility(8);
        this.noButtonSpace = (Space) this.view.findViewById(R.id.noBtnSpacing);
        this.noButtonSpace.setVisibility(8);
        this.yesButton = (Button) this.view.findViewById(R.id.yesButton);
        this.yesButton.setVisibility(8);
        this.yesButtonSpace = (Space) this.view.findViewById(R.id.yesButtonSpace);
        this.yesButtonSpace.setVisibility(8);
    }

    @Override
    public AlertDialog create() {
        // The dialog is stored so that dismiss and the button listeners can reach it;
        // AlertDialog.Builder.show() also passes through this override.
        this.dialog = super.create();
        // A transparent background inset by 60 pixels on every side replaces the default window
        // frame, leaving only the inflated layout visible with a margin around it.
        ColorDrawable d = new ColorDrawable(0);
        getDialog(this).getWindow().setBackgroundDrawable(new InsetDrawable(d, 60));
        return this.dialog;
    }

    /**
     * dialog is null until create has run, so calling this earlier throws a NullPointerException.
     */
    public void dismiss() {
        getDialog(this).dismiss();
    }

    public GameAlertView setCancelButtonText(String Txt) {
        // 0 is View.VISIBLE; the spacer is shown together with the button so the layout keeps its
        // gap.
        this.noButtonSpace.setVisibility(0);
        this.noButton.setVisibility(0);
        this.noButton.setText(Txt);
        this.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so setOnButtonTapEvent may be called before or
                // after this setter.
                if (getOnButtonTapEvent(GameAlertView.this) != null) {
                    getOnButtonTapEvent(GameAlertView.this).onCancelButtonTapped(getNoButton(GameAlertView.this));
                }
                getDialog(GameAlertView.this).dismiss();
            }
        });
        return this;
    }

    public GameAlertView setGradientText(String Txt) {
        this.gradientTxtMsg.setText(Txt);
        this.gradientTxtMsg.setVisibility(0);
        Utility.makeTextGradient(this.gradientTxtMsg);
        return this;
    }

    public GameAlertView setHeaderImage(int id) {
        this.headerImage.setImageResource(id);
        return this;
    }

    public GameAlertView setOnButtonTapEvent(OnButtonTapEvent tapEvent) {
        this.onButtonTapEvent = tapEvent;
        return this;
    }

    public GameAlertView setPostiveButtonText(String SETXT) {
        this.yesButtonSpace.setVisibility(0);
        this.yesButton.setVisibility(0);
        this.yesButton.setText(SETXT);
        this.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOnButtonTapEvent(GameAlertView.this) != null) {
                    getOnButtonTapEvent(GameAlertView.this).onPositiveButtonTapped(getYesButton(GameAlertView.this));
                }
                getDialog(GameAlertView.this).dismiss();
            }
        });
        return this;
    }

    /**
     * Only the title's gravity changes; the gradient message is not affected.
     */
    public GameAlertView setTxtAlgin(int gravity) {
        this.titleTxt.setGravity(gravity);
        return this;
    }

    public GameAlertView setTitleText(String Txt) {
        this.titleTxt.setText(Txt);
        this.titleTxt.setVisibility(0);
        return this;
    }
}
