/*
 * Runs a calculator screen. Keypad taps build an expression string in the editText display, the
 * equals key or recognised speech sends that string to CalculationUtils, and the result replaces
 * the display while eqTv shows the expression above it. editText is the shared state that every
 * handler reads and rewrites; currentInput is only a working copy re-read from it. When speaking
 * is enabled in CalculatorSettings, a GoogleMic reads the result aloud, and that GoogleMic is kept
 * so a back press can stop it. onCreate inflates the layout and hands a CalcFragment to
 * BaseActivity.loadScreens, and the resume, back and destroy callbacks are forwarded to that
 * fragment.
 */
package bolo.codeplay.voicecalculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.utils.AdMob;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.voicecalculator.Settings.CalculatorSettings;
import bolo.codeplay.voicecalculator.Utils.CalculationUtils;
import bolo.codeplay.voicecalculator.Utils.GoogleMic;
import bolo.codeplay.voicecalculator.Utils.Utils;

import java.util.Locale;

import androidx.appcompat.app.ActionBarDrawerToggle;



public class CalculatorActivity extends BaseActivity implements View.OnClickListener, GoogleMic.MicListener {

    /**
     * Assigned in onCreate; onResume, onBackPressed and onDestroy dereference it, so it must be
     * set before any of those run.
     */
    CalcFragment calcFragment;
    Button mic;
    /**
     * Scratch copy of the display text, overwritten from editText at the start of each handler, so
     * editText rather than this field holds the real expression.
     */
    String currentInput = "0";
    /**
     * Only MINIMUM_TEXT_SIZE gets a value here; ORIGINAL_TEXT_SIZE stays 0 until onCreateInit
     * reads the display's pixel size, and both are bounds for Utils.resizeText.
     */
    public int ORIGINAL_TEXT_SIZE, MINIMUM_TEXT_SIZE = 20;

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private boolean rating = false;
    Activity dialpadView;
    private Button one, two, three, four, five, six, seven, eight, nine, zero, dot, ac,
            equalto, minus, plus, plus_minus, percentage, multiply, divide;
    private LinearLayout adContainer;
    private ImageView micIcon, speakBtn;
    private ImageView giftBox, info;
    private TextView editText, eqTv;
    /**
     * Set only in solveEquation when speaking is on, and read by onBackPressed to stop that
     * speech; the mic button and the first call in onCreateInit create their own separate
     * GoogleMic instances.
     */
    private GoogleMic googleMic;


    /**
     * Drops the last character, so "12+3" becomes "12+". An empty display stays empty and skips
     * resizing. eqTv is hidden because the shown result no longer matches the text being edited.
     */
    private void backspace() {
        eqTv.setVisibility(View.GONE);
        currentInput = editText.getText().toString();
        if (currentInput.length() == 0) {
            editText.setText("");
        } else {
            currentInput = currentInput.substring(0, currentInput.length() - 1);
            editText.setText(currentInput);
            validateTextSize1();
        }

    }

    /**
     * Flips the speak flag in CalculatorSettings first, so invalidateSpeaker reads the new value
     * when it picks the icon and accessibility text.
     */
    private void handleSpeaker() {
        CalculatorSettings.enableSpeak(!CalculatorSettings.isSpeakEnabled());
        invalidateSpeaker();
    }

    private void invalidateSpeaker() {
        if (CalculatorSettings.isSpeakEnabled()) {
            speakBtn.setImageResource(R.drawable.speaker_ic_new);
            speakBtn.setContentDescription(speakBtn.getContext().getString(R.string.a11y_speaker_on));
        } else {
            speakBtn.setImageResource(R.drawable.speaker_off_new);
            speakBtn.setContentDescription(speakBtn.getContext().getString(R.string.a11y_speaker_off));
        }
    }

    private void handleBannerAd() {
    }


    public void showGiftBoxIcon() {
    }



    /**
     * Looks up every view and attaches its listener. ORIGINAL_TEXT_SIZE is only valid after the
     * number_box lookup near the end, and invalidateSpeaker needs speakBtn, which is found just
     * before that call.
     */
    private void onCreateInit() {

        BoloApplication.getApplication().setTrackerScreenName("Calculator Screen", this);

        new GoogleMic().speakResult(this,"","");

        giftBox = findViewById(R.id.giftbox);
        showGiftBoxIcon();
        giftBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdMob.get().showInterstitialAd(null, CalculatorActivity.this, false, true, false);
            }
        });

        info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CalculatorActivity.this, AboutActivity.class));
            }
        });

        // Points dialpadView at this activity, so the following findViewById calls search the
        // activity's own layout.
        dialpadView = this;
        one = findViewById(R.id.one);
        one.setOnClickListener(this);
        two = dialpadView.findViewById(R.id.two);
        two.setOnClickListener(this);
        three = dialpadView.findViewById(R.id.three);
        three.setOnClickListener(this);
        four = dialpadView.findViewById(R.id.four);
        four.setOnClickListener(this);
        five = dialpadView.findViewById(R.id.five);
        five.setOnClickListener(this);
        six = dialpadView.findViewById(R.id.six);
        six.setOnClickListener(this);
        seven = dialpadView.findViewById(R.id.seven);
        seven.setOnClickListener(this);
        eight = dialpadView.findViewById(R.id.eight);
        eight.setOnClickListener(this);
        nine = dialpadView.findViewById(R.id.nine);
        nine.setOnClickListener(this);
        zero = dialpadView.findViewById(R.id.zero);
        zero.setOnClickListener(this);
        dot = dialpadView.findViewById(R.id.dot);
        dot.setOnClickListener(this);
        plus = dialpadView.findViewById(R.id.plus);
        plus.setOnClickListener(this);
        minus = dialpadView.findViewById(R.id.minus);
        minus.setOnClickListener(this);
        multiply = dialpadView.findViewById(R.id.multiply);
        multiply.setOnClickListener(this);
        divide = dialpadView.findViewById(R.id.divide);
        divide.setOnClickListener(this);

        adContainer = (LinearLayout) dialpadView.findViewById(R.id.banner_container);
        equalto = dialpadView.findViewById(R.id.equal);

        // Equals evaluates the entire display text, not just the last number typed.
        equalto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = editText.getText().toString();
                solveEquation(string);
            }
        });

        plus_minus = dialpadView.findViewById(R.id.plusminus);
        plus_minus.setOnClickListener(this);
        percentage = dialpadView.findViewById(R.id.percent);
        percentage.setOnClickListener(this);
        ac = dialpadView.findViewById(R.id.ac);

        // A single tap deletes one character and also asks AdMob for an interstitial. The long
        // press below clears everything and returns true to consume the event.
        ac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performBackspace(CalculatorActivity.this);
                AdMob.get().showInterstitialAd(null, CalculatorActivity.this, false, true, false);
            }
        });
        ac.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                editText.setText("");
                eqTv.setVisibility(View.GONE);
                return true;
            }
        });

        mic = findViewById(R.id.mic);
        mic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voice input starts only when Utility reports a connection; otherwise a short
                // toast is shown and nothing else happens.
                if (Utility.isInternetEnabled(CalculatorActivity.this)){

                    GoogleMic googleMic = new GoogleMic();
                    googleMic.openVoiceAssitant(CalculatorActivity.this,CalculatorActivity.this);

                }
                else {
                    Toast.makeText(dialpadView, R.string.make_sure_internet, Toast.LENGTH_SHORT).show();
                }

            }
        });

        micIcon = findViewById(R.id.mic_icn);
        int speed = 20;
        Utils.starPulsing(micIcon, speed);

        speakBtn = findViewById(R.id.speak);
        invalidateSpeaker();
        speakBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSpeaker(CalculatorActivity.this);
            }
        });

        editText = dialpadView.findViewById(R.id.number_box);
        editText.setMovementMethod(new ScrollingMovementMethod());
        // getTextSize returns pixels as a float; the cast truncates, and this value becomes the
        // upper bound for later resizing.
        ORIGINAL_TEXT_SIZE = (int) editText.getTextSize();

        eqTv = dialpadView.findViewById(R.id.que);
        eqTv.setMovementMethod(new ScrollingMovementMethod());
        handleBannerAd();
    }


    @Override
    public void onClick(View v) {

        // Replaces the "0" placeholder so typing 5 gives "5" rather than "05". This also runs for
        // operators: with "0" showing, pressing + clears the display, validateOperator("") returns
        // false, and the display is left empty.
        if (editText.getText().toString().equals("0"))
            editText.setText("");
        currentInput = editText.getText().toString();
        switch (v.getId()) {
            case R.id.one:
                currentInput = editText.getText() + "1";
                editText.setText(currentInput);

                break;

            case R.id.two:
                currentInput = editText.getText() + "2";
                editText.setText(currentInput);
                break;

            case R.id.three:
                currentInput = editText.getText() + "3";
                editText.setText(currentInput);
                break;

            case R.id.four:
                currentInput = editText.getText() + "4";
                editText.setText(currentInput);
                break;

            case R.id.five:
                currentInput = editText.getText() + "5";
                editText.setText(currentInput);
                break;

            case R.id.six:
                currentInput = editText.getText() + "6";
                editText.setText(currentInput);
                break;

            case R.id.seven:
                currentInput = editText.getText() + "7";
                editText.setText(currentInput);
                break;

            case R.id.eight:
                currentInput = editText.getText() + "8";
                editText.setText(currentInput);
                break;

            case R.id.nine:
                currentInput = editText.getText() + "9";
                editText.setText(currentInput);
                break;

            case R.id.zero:
                currentInput = editText.getText() + "0";
                editText.setText(currentInput);
                break;

            case R.id.dot:
                currentInput = editText.getText().toString();
                // The check covers only the number after the last operator, so "1.5+2" accepts a
                // further dot.
                int start = currentInput.length();
                while (start > 0 && !CalculationUtils.isOperator(currentInput.charAt(start - 1))) start--;
                if (!currentInput.substring(start).contains(".")) {
                    currentInput = currentInput.concat(".");
                    editText.setText(currentInput);
                }
                break;

            case R.id.plus:
                if (validateOperator(currentInput)) {
                    currentInput = currentInput + "+";
                    editText.setText(currentInput);
                }
                break;

            case R.id.minus:
                if (validateOperator(currentInput)) {
                    currentInput = currentInput + "-";
                    editText.setText(currentInput);
                }
                break;

            case R.id.multiply:
                if (validateOperator(currentInput)) {
                    currentInput = currentInput + "*";
                    editText.setText(currentInput);
                }
                break;

            case R.id.divide:
                if (validateOperator(currentInput)) {
                    currentInput = editText.getText() + "/";
                    editText.setText(currentInput);
                }
                break;

            case R.id.percent:
                if (validateOperator(currentInput)) {
                    currentInput = currentInput + "%";
                    editText.setText(currentInput);
                }

                break;

            // Works only when the display parses as a plain number. For "5+3" the parse throws,
            // the exception is ignored and the display stays as it was. Only the sign of the shown
            // text changes: 2.5 becomes "-2.5" and 1.23456 becomes "-1.23456".
            case R.id.plusminus:
                try {

                    String text = editText.getText().toString();
                    Double.parseDouble(text);

                    String resultString = text.startsWith("-") ? text.substring(1) : "-" + text;
                    editText.setText(resultString);

                } catch (Exception ignore) {
                }

                break;

            default:
                break;
        }

        // Runs after every key, including ones that changed nothing, so the display size always
        // tracks the current text length.
        validateTextSize1();

    }

    /**
     * Rejects an empty expression and any expression whose last character
     * CalculationUtils.isOperator treats as an operator. For example, "5+" followed by * stays
     * "5+" instead of becoming "5+*".
     */
    private boolean validateOperator(String currentInput) {
        if (currentInput.equals(""))
            return false;
        char lastChar = currentInput.charAt(currentInput.length() - 1);

        return !CalculationUtils.isOperator(lastChar);
    }

    /**
     * Static helpers that take the instance explicitly; the ac and speaker listeners call these
     * rather than the private methods directly.
     */
    public static void performBackspace(CalculatorActivity alc) {
        alc.backspace();
    }

    public static void toggleSpeaker(CalculatorActivity alc) {

        alc.handleSpeaker();
    }


    /**
     * These two accessors expose the display and expression views to code that holds a
     * CalculatorActivity reference.
     */
    public static TextView getEditText(CalculatorActivity alc) {
        return alc.editText;
    }

    public static TextView getEqTv(CalculatorActivity alc) {
        return alc.eqTv;
    }


    private void validateTextSize1() {

        Utils.resizeText(editText, ORIGINAL_TEXT_SIZE, MINIMUM_TEXT_SIZE);
    }

    /**
     * Inflates calc_shortcut and passes a fresh CalcFragment to BaseActivity.loadScreens with
     * false as the second argument.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.calc_shortcut);
        calcFragment = new CalcFragment();

        loadScreens(calcFragment,false);
    }

    /**
     * Lets the fragment handle back first, then stops any result speech that is still playing,
     * then performs the default back action.
     */
    @Override
    public void onBackPressed() {
        calcFragment.onBackPressed();
        if (googleMic != null) {
            googleMic.destroySpeak();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        calcFragment.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        calcFragment.onResume();
    }


    /**
     * CalculationUtils signals failure with the string "Nan". On failure, eqTv is hidden and the
     * display resets to "0". On success, for example an expression "2+3" evaluated to "5", the
     * display shows "5" and eqTv shows "2+3".
     */
    public void solveEquation(String string) {

        String result = CalculationUtils.calculateStringExpression(string);
        if (!result.equals("Nan")) {
            editText.setText(result);
            eqTv.setVisibility(View.VISIBLE);
            eqTv.setText(string);

            if (CalculatorSettings.isSpeakEnabled()) {
                // A new GoogleMic replaces the field on each spoken result, so onBackPressed can
                // stop only the most recent one.
                googleMic = new GoogleMic();
                googleMic.speakResult(this, string, result);
            }

        } else {
            eqTv.setVisibility(View.GONE);
            editText.setText("0");
        }
    }

    /**
     * Callback from GoogleMic.MicListener. The recognised text is always shown in eqTv, but it is
     * evaluated, and checked for the help phrase, only when speakComp is true.
     */
    @Override
    public void question(String s, boolean speakComp) {
        eqTv.setVisibility(View.VISIBLE);
        eqTv.setText(s);

        if (speakComp) {

            // Matches "how to use" in any letter case. After opening
            // AboutActivity, the same text is still passed to solveEquation.
            if (s.toLowerCase(Locale.ROOT).contains("how to use")) {
                startActivity(new Intent(this, AboutActivity.class));
            }

            solveEquation(s);
        }

    }
}
