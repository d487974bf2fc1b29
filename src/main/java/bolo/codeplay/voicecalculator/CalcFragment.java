/*
 * Calculator screen: a keypad builds an expression string in the main display, and the equals key
 * or a voice result hands it to CalculationUtils for evaluation. onCreateView inflates rootView,
 * and onActivityCreated must run after it because every view lookup and listener goes through
 * rootView. Key presses funnel into onClick, which appends digits, guards operators with
 * validateOperator and refits the text size; backspace and a long press on AC edit the same text.
 * GoogleMic supplies voice input, returned through question, and speaks results from solveEquation
 * when the speaker setting is on.
 */
package bolo.codeplay.voicecalculator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.utils.AdMob;
import bolo.codeplay.com.bolo.utils.Constants;
import bolo.codeplay.com.bolo.utils.Utility;
import bolo.codeplay.voicecalculator.Settings.CalculatorSettings;
import bolo.codeplay.voicecalculator.Utils.CalculationUtils;
import bolo.codeplay.voicecalculator.Utils.GoogleMic;
import bolo.codeplay.voicecalculator.Utils.Utils;

import java.util.Locale;

import androidx.appcompat.app.ActionBarDrawerToggle;



public class CalcFragment extends Fragment implements View.OnClickListener, GoogleMic.MicListener{

    private Button one;
    private Button two;
    private Button three;
    private Button four;
    private Button five;
    private Button six;
    private Button seven;
    private Button eight;
    private Button nine;
    private Button zero;
    private Button ac;
    private Button dot;
    private Button percentage;
    private Button plus;
    private Button minus;
    private Button multiply;
    private Button divide;
    private Button equalto;
    private Button plus_minus;
    Button mic;
    private TextView editText;
    private ImageView micIcon;
    private TextView eqTv;
    private ImageView speakBtn;
    private ImageView info;
    /**
     * Set only when solveEquation speaks a result; onBackPressed uses it to stop that speech.
     */
    private GoogleMic googleMic;
    BaseActivity baseActivity;
    private LinearLayout adContainer;
    Activity dialpadView;
    /**
     * Mirror of the display text; each handler re-reads editText before changing it, so the
     * display, not this field, is the source of truth.
     */
    String currentInput = "0";
    /**
     * Display text size in pixels, captured once in onActivityCreated; resizing works between this
     * and MINIMUM_TEXT_SIZE.
     */
    public int ORIGINAL_TEXT_SIZE;
    public int MINIMUM_TEXT_SIZE = 20;
    private ImageView giftBox;
    private View rootView;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private boolean rating = false;

    @SuppressLint("UseRequireInsteadOfGet")
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be a BaseActivity; a null activity skips only the screen
        // tracking call.
        baseActivity = ((BaseActivity) getActivity());
        if (baseActivity != null){
            BoloApplication.getApplication().setTrackerScreenName("Calculator Screen",baseActivity);
        }
        new GoogleMic().speakResult(getContext(), "", "");

        giftBox = rootView.findViewById(R.id.giftbox);
        // showGiftBoxIcon only hides the icon, here and in onResume, so the click listener below
        // runs only if the icon is shown elsewhere.
        showGiftBoxIcon();
        giftBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdMob.get().showInterstitialAd(null, getActivity(), false, true, false);
            }
        });
        info = rootView.findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AboutActivity.class));
                Utility.logEventNew(Constants.CalculatorCategory, "Calc_info_tapped");
            }
        });

        // The dialpad views are looked up in this fragment's own view: as a tab and as the Home
        // tool two keypads are in the activity at once.
        dialpadView = getActivity();
        one = rootView.findViewById(R.id.one);
        one.setOnClickListener(this);

        two = rootView.findViewById(R.id.two);
        two.setOnClickListener(this);

        three = rootView.findViewById(R.id.three);
        three.setOnClickListener(this);

        four = rootView.findViewById(R.id.four);
        four.setOnClickListener(this);

        five = rootView.findViewById(R.id.five);
        five.setOnClickListener(this);

        six = rootView.findViewById(R.id.six);
        six.setOnClickListener(this);

        seven = rootView.findViewById(R.id.seven);
        seven.setOnClickListener(this);

        eight = rootView.findViewById(R.id.eight);
        eight.setOnClickListener(this);

        nine = rootView.findViewById(R.id.nine);
        nine.setOnClickListener(this);

        zero = rootView.findViewById(R.id.zero);
        zero.setOnClickListener(this);

        dot = rootView.findViewById(R.id.dot);
        dot.setOnClickListener(this);

        plus = rootView.findViewById(R.id.plus);
        plus.setOnClickListener(this);

        minus = rootView.findViewById(R.id.minus);
        minus.setOnClickListener(this);

        multiply = rootView.findViewById(R.id.multiply);
        multiply.setOnClickListener(this);

        divide = rootView.findViewById(R.id.divide);
        divide.setOnClickListener(this);

        adContainer = rootView.findViewById(R.id.banner_container);

        equalto = rootView.findViewById(R.id.equal);
        // Evaluates exactly what the display shows, not currentInput.
        equalto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String eq = editText.getText().toString();
                solveEquation(eq);
                Utility.logEventNew(Constants.CalculatorCategory, "Calc_equal_tapped");
            }
        });

        plus_minus = rootView.findViewById(R.id.plusminus);
        plus_minus.setOnClickListener(this);

        percentage = rootView.findViewById(R.id.percent);
        percentage.setOnClickListener(this);
        ac = rootView.findViewById(R.id.ac);
        // A tap removes one character, while a long press below empties the display completely
        // rather than resetting it to "0".
        ac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backspace();
            }
        });
        ac.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                currentInput = "";
                editText.setText("");
                eqTv.setVisibility(View.GONE);
                return true;
            }
        });

        mic = rootView.findViewById(R.id.mic);
        mic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GoogleMic().openVoiceAssitant(getContext(), CalcFragment.this);
                Utility.logEventNew(Constants.CalculatorCategory, "Calc_mic_tapped");
            }
        });
        micIcon = rootView.findViewById(R.id.mic_icn);
        Utils.starPulsing(micIcon, 20);

        speakBtn = rootView.findViewById(R.id.speak);
        // Sets the icon from the stored setting before any tap, so the button matches the setting
        // whenever the screen is created.
        invalidateSpeaker();
        speakBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSpeaker();
                Utility.logEventNew(Constants.CalculatorCategory, "Calc_speaker_tapped");
            }
        });

        editText = rootView.findViewById(R.id.number_box);
        editText.setMovementMethod(new ScrollingMovementMethod());
        // Read right after lookup and before any resizing, so it records the size the layout
        // defines.
        ORIGINAL_TEXT_SIZE = (int) editText.getTextSize();

        eqTv = rootView.findViewById(R.id.que);
        eqTv.setMovementMethod(new ScrollingMovementMethod());

        handleBannerAd();

    }

    @SuppressLint("UseRequireInsteadOfGet")
    @SuppressWarnings("ConstantConditions")
    private void handleBannerAd(){
        // Hides the banner container; any exception from the lookup or the cast is swallowed.
        try {
            View adContainer = rootView.findViewById(R.id.banner_container);
            ((LinearLayout)adContainer).setVisibility(View.GONE);
        }catch (Exception e){
        }
    }

    /**
     * Not a framework callback; the host must call it, and it stops only the speech started by the
     * latest solveEquation.
     */
    public void onBackPressed() {
        if (googleMic!= null){
            googleMic.destroySpeak();
        }
    }

    private void handleSpeaker() {
        // The stored setting is flipped first so invalidateSpeaker reads the new value; the same
        // setting decides whether solveEquation speaks.
        CalculatorSettings.enableSpeak(!CalculatorSettings.isSpeakEnabled());
        invalidateSpeaker();
    }

    private void invalidateSpeaker() {
        if(CalculatorSettings.isSpeakEnabled()){
            speakBtn.setImageResource(R.drawable.speaker_ic_new);
            // The content description changes with the icon so accessibility services announce the
            // current speaker state.
            speakBtn.setContentDescription(speakBtn.getContext().getString(R.string.a11y_speaker_on));
        } else {
            speakBtn.setImageResource(R.drawable.speaker_off_new);
            speakBtn.setContentDescription(speakBtn.getContext().getString(R.string.a11y_speaker_off));
        }
    }

    @Override
    public void onClick(View v) {
        // A lone "0" counts as empty, so pressing 5 on "0" shows "5", not "05", and an operator on
        // "0" is rejected because currentInput becomes empty.
        if (editText.getText().toString().equals("0")){
            editText.setText("");
        }
        currentInput = editText.getText().toString();
        switch (v.getId()){
            case R.id.one:
                currentInput = editText.getText() + "1";
                editText.setText(currentInput);
                break;

            case R.id.two:
                currentInput = editText.getText() + "2";
                editText.setText(currentInput);
                break;

            case R.id.three:
                currentInput  = editText.getText() + "3";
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
                String input = editText.getText().toString();
                // Only the number after the last operator decides whether a dot may be added
                String lastNumber = input;
                // Each operator found moves lastNumber to start at that operator, so after the
                // loop it holds the final operand; e.g. "1.5+2" leaves "+2", which has no dot, so
                // the display becomes "1.5+2.".
                for (int i = 0; i < input.length(); i++) {
                    if (CalculationUtils.isOperator(input.charAt(i))) {
                        lastNumber = input.substring(i, input.length());
                    }
                }
                if(!lastNumber.contains(".")) {
                    currentInput = input.concat(".");
                    editText.setText(currentInput);
                }
                break;

            case R.id.plus:
                // The operator is appended only when the text is non-empty and its last character
                // is not one CalculationUtils.isOperator accepts; otherwise the press is ignored.
                if (validateOperator(currentInput)){
                    currentInput = currentInput + "+";
                    editText.setText(currentInput);
                }
                break;

            case R.id.minus:
                if (validateOperator(currentInput)){
                    currentInput = currentInput + "-";
                    editText.setText(currentInput);
                }
                break;

            case R.id.multiply:
                if (validateOperator(currentInput)){
                    currentInput = currentInput + "*";
                    editText.setText(currentInput);
                }
                break;

            case R.id.divide:
                if (validateOperator(currentInput)){
                    // Same text as currentInput here, since both were read from the display at the
                    // start of onClick.
                    currentInput = editText.getText() + "/";
                    editText.setText(currentInput);
                }
                break;

            case R.id.plusminus:
                try{
                    // This works only when the whole display parses as one number. "2.5" becomes
                    // "-2.5", while "3+4" throws and is ignored. The "0" placeholder was already
                    // cleared above, so ± on "0" leaves an empty display. Only the sign of the
                    // shown text changes, so 1.23456 becomes "-1.23456".
                    String text = editText.getText().toString();
                    Double.parseDouble(text);
                    currentInput = text.startsWith("-") ? text.substring(1) : "-" + text;
                    editText.setText(currentInput);
                } catch (Exception ignored) {
                }
                break;

            case R.id.percent:
                if (validateOperator(currentInput)){
                    currentInput = currentInput + "%";
                    editText.setText(currentInput);
                }
                break;

            default:
                break;
        }

        // Runs after every key, ignored presses included, so the font size always fits the current
        // text length.
        validateTextSize1();
    }

    private boolean validateOperator(String input){
        if (input.equals("")){
            return false;
        }
        // Safe only because empty input returned above; a single non-operator character such as
        // "7" yields true.
        char lastChar = input.charAt(input.length()-1);
        if(CalculationUtils.isOperator(lastChar)){
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because onActivityCreated looks up every child view through it.
        rootView = inflater.inflate(R.layout.cal_c, container, false);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void backspace() {
        // Backspace trims what the display shows and hides the previous question line.
        eqTv.setVisibility(View.GONE);
        currentInput = editText.getText().toString();

        // An empty display stays empty; otherwise one trailing character is dropped, e.g. "12+"
        // becomes "12", and the text is refitted.
        if (currentInput.length()==0){
            editText.setText("");
        }
        else {
            currentInput = currentInput.substring(0, currentInput.length() - 1);
            editText.setText(currentInput);
            validateTextSize1();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showGiftBoxIcon();
    }

    private void validateTextSize1() {
        Utils.resizeText(editText, ORIGINAL_TEXT_SIZE, MINIMUM_TEXT_SIZE);
    }

    @Override
    public void question(String s,boolean isSpeakResult) {
        eqTv.setVisibility(View.VISIBLE);
        eqTv.setText(s);
        if(isSpeakResult){
            // The help phrase matches in any letter case. The About screen is opened, and the
            // phrase is still passed to solveEquation.
            if (s.toLowerCase(Locale.ROOT).contains("how to use")){
                startActivity(new Intent(getActivity(), AboutActivity.class));
            }
            solveEquation(s);
        }
    }

    public void showGiftBoxIcon(){
        giftBox.setVisibility(View.GONE);
    }

    public void solveEquation(String s){
        // CalculationUtils signals failure with the exact string "Nan"; that resets the display to
        // "0" and hides the question line.
        String result = CalculationUtils.calculateStringExpression(s);
        if (!result.equals("Nan")) {
            // On success the result replaces the expression, so further key presses append to the
            // result.
            editText.setText(result);
            eqTv.setVisibility(View.VISIBLE);
            eqTv.setText(s);
            if(CalculatorSettings.isSpeakEnabled()) {
                // A new GoogleMic for each spoken result replaces the field, so onBackPressed can
                // stop only the latest one.
                googleMic = new GoogleMic();
                googleMic.speakResult(getContext(), s, result);
            }
        }
        else {
            eqTv.setVisibility(View.GONE);
            editText.setText("0");
        }
    }
}
