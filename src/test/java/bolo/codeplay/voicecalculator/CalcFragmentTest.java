/*
 * Robolectric tests of the calculator: the keypad builds an expression in number_box, "=" solves
 * it and shows the question in que, and the result is spoken through TextToSpeech when
 * CalculatorSettings has speaking on. Recognized speech is turned into an expression by
 * GoogleMic.validateVoiceQuestion before it is solved. The same CalcFragment is also checked as a
 * dashboard tab and as the Home tab's tool. Each test gets a freshly reset store and a new
 * CalculatorActivity, and press() clicks keys by id and returns what the display then holds.
 */
package bolo.codeplay.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.home.FreshStores;
import bolo.codeplay.voicecalculator.Settings.CalculatorSettings;
import bolo.codeplay.voicecalculator.Utils.GoogleMic;

@RunWith(RobolectricTestRunner.class)
public class CalcFragmentTest {

    private Application app;
    private CalculatorActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FreshStores.reset(app);
        activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        // Runs work that the activity's start-up posted to the main looper, so the keypad is ready
        // before the first press.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String press(int... keys) {
        for (int key : keys) {
            activity.findViewById(key).performClick();
        }
        return display();
    }

    private String display() {
        return ((TextView) activity.findViewById(R.id.number_box)).getText().toString();
    }

    /** The last TextToSpeech made, once its engine reports ready, with what it has said. */
    private String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        ShadowTextToSpeech shadow = shadowOf(tts);
        if (shadow.getLastSpokenText() == null) {
            shadow.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadow.getLastSpokenText();
    }

    @Test
    public void keypadSumIsSolvedAndSpokenWhenSpeakingIsOn() {
        CalculatorSettings.enableSpeak(true);
        press(R.id.one, R.id.two, R.id.plus, R.id.three);
        assertEquals("12+3", display());
        press(R.id.equal);
        assertEquals("15", display());
        TextView question = activity.findViewById(R.id.que);
        assertEquals(View.VISIBLE, question.getVisibility());
        assertEquals("12+3", question.getText().toString());
        // 12+3 gives 15, which is both shown and spoken.
        assertEquals("15", spoken());

        // the speaker button turns speaking off: the next result is shown but not spoken
        activity.findViewById(R.id.speak).performClick();
        assertFalse(CalculatorSettings.isSpeakEnabled());
        TextToSpeech before = ShadowTextToSpeech.getLastTextToSpeechInstance();
        press(R.id.multiply, R.id.two, R.id.equal);
        assertEquals("30", display());
        // The second result, 15*2 = 30, creates no new TextToSpeech instance, which is how the
        // test sees that nothing was spoken.
        assertTrue(before == ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void keypadRules() {
        // the first digit replaces the "0" placeholder; no operator on an empty display
        ((TextView) activity.findViewById(R.id.number_box)).setText("0");
        // The "0" placeholder counts as an empty display, so an operator pressed on it is dropped
        // and the display becomes empty.
        assertEquals("", press(R.id.plus));
        assertEquals("7", press(R.id.seven));
        // no two operators in a row: the second is ignored, whichever it is
        assertEquals("7+", press(R.id.plus, R.id.multiply, R.id.divide, R.id.minus, R.id.percent));
        // one "." per operand: the second operand may take its own
        assertEquals("7+1.5", press(R.id.one, R.id.dot, R.id.five, R.id.dot));
        assertEquals("7+1.5*2.", press(R.id.multiply, R.id.two, R.id.dot, R.id.dot));
        // AC removes one character, a long press clears everything
        assertEquals("7+1.5*2", press(R.id.ac));
        assertEquals("10", press(R.id.equal));
        // AC on the result "10" leaves "1".
        assertEquals("1", press(R.id.ac));
        activity.findViewById(R.id.ac).performLongClick();
        assertEquals("", display());
        // A long press on AC clears the display and also hides the question.
        assertEquals(View.GONE, activity.findViewById(R.id.que).getVisibility());

        // ± negates a single number and leaves an expression alone
        assertEquals("1.23456", press(R.id.one, R.id.dot, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six));
        assertEquals("-1.23456", press(R.id.plusminus));
        // Two more presses of ± leave "-1.23456" unchanged.
        assertEquals("-1.23456", press(R.id.plusminus, R.id.plusminus));
        // With "+4" in the display, ± changes nothing.
        assertEquals("-1.23456+4", press(R.id.plus, R.id.four, R.id.plusminus));

        // "%" is exp4j's remainder; division keeps three decimals; a failed sum shows "0"
        activity.findViewById(R.id.ac).performLongClick();
        // 10 % 3 is the remainder, 1.
        assertEquals("1", press(R.id.one, R.id.zero, R.id.percent, R.id.three, R.id.equal));
        activity.findViewById(R.id.ac).performLongClick();
        // 10/3 is shown cut to three decimals as 3.333.
        assertEquals("3.333", press(R.id.one, R.id.zero, R.id.divide, R.id.three, R.id.equal));
        activity.findViewById(R.id.ac).performLongClick();
        press(R.id.one, R.id.divide, R.id.zero, R.id.equal);
        assertEquals("0", display());
        // 1/0 cannot be solved: the display shows "0", and no question is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.que).getVisibility());
    }

    @Test
    public void spokenSumIsNormalisedAndSolved() {
        // a recognition service is installed on this phone
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.example.speech";
        info.serviceInfo.name = "com.example.speech.Recognizer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), info);
        CalculatorSettings.enableSpeak(true);

        activity.findViewById(R.id.mic).performClick();
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // A partial result is only heard along the way. The final result below is what gets
        // solved.
        recognizer.triggerOnPartialResults(results("twelve plus"));
        shadowOf(Looper.getMainLooper()).idle();
        recognizer.triggerOnResults(results("12 multiplied by 3 plus 2 million"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12*3+2000000", ((TextView) activity.findViewById(R.id.que)).getText().toString());
        // "12 multiplied by 3 plus 2 million" becomes 12*3+2000000, and 36 + 2000000 = 2000036.
        assertEquals("2000036", display());
        assertEquals("2000036", spoken());

        // "how to use" opens the help screen
        activity.findViewById(R.id.mic).performClick();
        // Each mic click creates a new recognizer, so the latest one has to be fetched again.
        recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnResults(results("how to use"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void spokenWordsBecomeAnExpression() {
        // validateVoiceQuestion is static but takes a GoogleMic instance.
        GoogleMic mic = new GoogleMic();
        assertEquals("2+3", GoogleMic.validateVoiceQuestion(mic, "2 add 3"));
        // A number word glued to an operator word, as in "oneplus", is still split into 1 and +.
        assertEquals("1+5", GoogleMic.validateVoiceQuestion(mic, "oneplus 5"));
        assertEquals("6*7", GoogleMic.validateVoiceQuestion(mic, "6 x 7"));
        assertEquals("8*9", GoogleMic.validateVoiceQuestion(mic, "8 into 9"));
        assertEquals("8/2", GoogleMic.validateVoiceQuestion(mic, "8 divided by 2"));
        // 3 billion is above the int range, yet the expression keeps all ten digits.
        assertEquals("3000000000+1", GoogleMic.validateVoiceQuestion(mic, "3 billion plus 1"));
        // leading and trailing operators go, a run of operators keeps the last
        assertEquals("4*5", GoogleMic.validateVoiceQuestion(mic, "plus 4 plus into 5 plus"));
    }

    @Test
    public void infoOpensHelp() {
        activity.findViewById(R.id.info).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), help.getComponent().getClassName());
        // Building the help screen from the started intent shows that it opens and stays open.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, help).setup().get();
        assertFalse(about.isFinishing());
    }

    @Test
    public void worksAsTheMainScreensTabAndAsTheHomeTabsTool() {
        bolo.codeplay.com.bolo.voiceanswer.SetupTasks.setFirstRunDone(app);
        bolo.codeplay.com.bolo.home.Revamped.DashboardActivity main = Robolectric
                .buildActivity(bolo.codeplay.com.bolo.home.Revamped.DashboardActivity.class).setup().visible().get();
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.viewPager);
        // The calculator tab sits at pager index 4. Passing false switches pages without a smooth
        // scroll.
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        CalcFragment tab = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CalcFragment) tab = (CalcFragment) f;
        }
        View keys = tab.getView();
        keys.findViewById(R.id.six).performClick();
        keys.findViewById(R.id.multiply).performClick();
        keys.findViewById(R.id.seven).performClick();
        keys.findViewById(R.id.equal).performClick();
        assertEquals("42", ((TextView) keys.findViewById(R.id.number_box)).getText().toString());

        // the Home tab's calculator tool covers the tabs with its own keypad
        CalcFragment tool = new CalcFragment();
        main.openTool(tool, R.string.calculator);
        shadowOf(Looper.getMainLooper()).idle();
        keys = tool.getView();
        keys.findViewById(R.id.two).performClick();
        keys.findViewById(R.id.plus).performClick();
        keys.findViewById(R.id.two).performClick();
        keys.findViewById(R.id.equal).performClick();
        assertEquals("4", ((TextView) keys.findViewById(R.id.number_box)).getText().toString());
    }

    private static Bundle results(String... heard) {
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(heard)));
        return b;
    }
}
