/*
 * Starts seldom-reached activities under Robolectric and checks that each inflates a known view.
 * It then drives a few of their actions: the tutorial's button, the welcome text's links, the tel:
 * relay, the overlay popup's SMS button and each button of the unknown-caller popup. Every
 * activity goes through start, so its queued main-thread work has run before any assertion.
 * Started intents are read back from the shadow of whichever context started them, the activity or
 * the application.
 */
package bolo.codeplay.com.bolo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bolo.codeplay.com.bolo.about.AboutActivity;
import bolo.codeplay.com.bolo.block.BlockHelper;
import bolo.codeplay.com.bolo.callfilter.AskPopup;
import bolo.codeplay.com.bolo.dialer.DialerActivity;
import bolo.codeplay.com.bolo.newTheme.AskPopup.AskPopupActivity;
import bolo.codeplay.com.bolo.privacy.PrivacyAcceptPage;
import bolo.codeplay.com.bolo.utils.FacebookNativeAdFullScreen;
import bolo.codeplay.com.bolo.voiceanswer.SetupWizardActivity;
import bolo.codeplay.com.bolo.walkThrough.walkThroughActivity;
import bolo.codeplay.com.bolo.welocme.AddWords;
import bolo.codeplay.com.bolo.welocme.WelcomeScreen;
import bolo.codeplay.speechnote.SpeechNoteActivity;

/** The older screens nothing routes to still start and show; the tel: relay and the unknown-caller popup work. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    /**
     * Builds the activity with the given intent, runs it through setup and drains the main looper.
     * Work a screen posts or a finish it calls from a handler only shows after that drain.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void olderScreensStartAndShow() {
        // screens and shown are parallel arrays: shown[i] is a view id that must exist in the
        // layout of screens[i], so a screen added here needs its id at the same index.
        Class<?>[] screens = {walkThroughActivity.class, WelcomeScreen.class, AddWords.class,
                PrivacyAcceptPage.class, AboutActivity.class, SpeechNoteActivity.class,
                AskPopupActivity.class};
        int[] shown = {R.id.walkThroughViewPager, R.id.privacy, R.id.chat_with_us, R.id.agreeButton,
                R.id.privacy, R.id.btn, R.id.number_tv};
        for (int i = 0; i < screens.length; i++) {
            // The cast is unchecked because the array holds Class<?> while start needs a Class of
            // an Activity subtype.
            @SuppressWarnings("unchecked")
            Activity a = start((Class<Activity>) screens[i], null);
            // The simple name is the failure message, so a failing assertion names the screen.
            assertNotNull(screens[i].getSimpleName(), a.findViewById(shown[i]));
            // AddWords in this development build (BuildConfig.DevelopmentMode) heads home at once
            assertEquals(screens[i].getSimpleName(), screens[i] == AddWords.class, a.isFinishing());
        }
        // the tutorial's button walks its three pages, then opens the setup wizard
        walkThroughActivity tutorial = start(walkThroughActivity.class, null);
        // Three clicks for three pages: the third leaves the last page and starts the wizard. With
        // fewer clicks, getNextStartedActivity returns null and the getComponent call throws.
        for (int i = 0; i < 3; i++) {
            tutorial.findViewById(R.id.btStart).performClick();
        }
        assertEquals(SetupWizardActivity.class.getName(),
                shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        // the welcome text carries the privacy and terms links its makeLinks looks for
        TextView privacy = start(WelcomeScreen.class, null).findViewById(R.id.privacy);
        // The span lookup runs from 0 to the text's length, so it covers the whole text, and
        // exactly two ClickableSpans are expected, one per link.
        assertEquals(2, ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class).length);
        // the full-screen ad stand-in closes at once
        assertTrue(start(FacebookNativeAdFullScreen.class, null).isFinishing());

        // the tel: relay passes the number on to a DIAL intent and closes
        DialerActivity relay = start(DialerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("tel:5551234")));
        // The relay starts the DIAL intent from itself, so the intent is read from the activity's
        // shadow and not the application's.
        Intent dial = shadowOf(relay).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5551234", dial.getDataString());
        assertTrue(relay.isFinishing());

        // the overlay popup inflates its window with the number
        AskPopup overlay = new AskPopup(RuntimeEnvironment.getApplication(), "5551234");
        // setAsWindow builds the overlay's view; every getView lookup below depends on it having
        // run first.
        overlay.setAsWindow();
        assertEquals("5551234", ((TextView) overlay.getView().findViewById(R.id.number_tv)).getText().toString());
        overlay.getView().findViewById(R.id.smsBtn).performClick();
        // The popup was built on the application context, so its SMS intent lands in the
        // application's queue.
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("smsto:5551234", sms.getDataString());
        // A null parent after the click shows that handling the button also removed the view from
        // its window.
        assertNull(overlay.getView().getParent());
    }

    @Test
    public void unknownCallerPopupActions() {
        Application app = RuntimeEnvironment.getApplication();
        Intent tel = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:5551234"));
        int[] buttons = {R.id.callBtn, R.id.smsBtn, R.id.addcontact_btn, R.id.blockBtn};
        String[] actions = {null, Intent.ACTION_SENDTO, null, null};
        for (int i = 0; i < buttons.length; i++) {
            AskPopupActivity popup = start(AskPopupActivity.class, tel);
            assertEquals("5551234", ((TextView) popup.findViewById(R.id.number_tv)).getText().toString());
            popup.findViewById(buttons[i]).performClick();
            assertTrue(popup.isFinishing());
            // Taking the next started activity each round also removes it from the queue, so an
            // intent from one button is never counted for the next.
            Intent next = shadowOf(app).getNextStartedActivity();
            // The block button's result is checked in the stored block list rather than in a
            // started intent.
            if (buttons[i] == R.id.blockBtn) {
                assertTrue(BlockHelper.isPhoneNumberInBlockedList("5551234", app));
            } else {
                assertNotNull("button " + i, next);
                if (actions[i] != null) {
                    assertEquals(actions[i], next.getAction());
                }
                // contains rather than equals lets each button put the number in its data in its
                // own form, such as behind a tel: or smsto: scheme.
                assertTrue(next.getDataString(), next.getDataString().contains("5551234"));
            }
        }
    }
}
