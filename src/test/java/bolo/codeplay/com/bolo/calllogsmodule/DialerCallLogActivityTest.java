/*
 * Tests DialerCallLogActivity from two entry points: the shortcut with id shortcut3 that opening
 * the dashboard's Calls tab registers, and a tel: VIEW intent. Tests type through press, read the
 * number box, and wait for SearchContactsFrag suggestions to load before laying out their list.
 * Started intents are read back from the activity or application shadow. Voice dial is driven by
 * long-pressing the call button to show a FabBottomSheet, then feeding results to the latest
 * shadow speech recognizer. setUp grants RECORD_AUDIO, clears dialer_shortcut and registers a
 * recognition service, so each test starts with a recognizer on the device.
 */
package bolo.codeplay.com.bolo.calllogsmodule;

import static bolo.codeplay.com.bolo.calllogsmodule.PhoneProviders.addCall;
import static bolo.codeplay.com.bolo.calllogsmodule.PhoneProviders.addContact;
import static bolo.codeplay.com.bolo.calllogsmodule.PhoneProviders.await;
import static bolo.codeplay.com.bolo.calllogsmodule.PhoneProviders.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.CallLog;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.telecom.TelecomManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.util.concurrent.Uninterruptibles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.calllogsmodule.contact_component.models.ContactModel;
import bolo.codeplay.com.bolo.calllogsmodule.dialer_component.SearchContactsFrag;
import bolo.codeplay.com.bolo.calllogsmodule.fragments.ParentFragment;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;
import bolo.codeplay.com.bolo.home.Revamped.FabBottomSheet;
import bolo.codeplay.com.bolo.home.Revamped.Fragments.MultipleContactsFragment;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;

/**
 * The dialer: started from the shortcut the Calls tab pins, or by a tel: link; its keypad, T9
 * suggestions, calls, and voice dial on a long press of the call button.
 */
@RunWith(RobolectricTestRunner.class)
public class DialerCallLogActivityTest {

    private Application app;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        PhoneProviders.install();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Cleared before each test so that anything an earlier test stored under this key cannot
        // change how the Calls tab handles the shortcut.
        PreferenceUtils.getInstance().removePreference("dialer_shortcut");
        // a speech recognizer on the device
        ComponentName recognizer = new ComponentName("com.example.asr", "com.example.asr.Service");
        // The service is added and then given a filter for RecognitionService.SERVICE_INTERFACE. A
        // query by that action finds it only once both steps are done.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(app.getPackageManager()).addIntentFilterForService(recognizer,
                new IntentFilter(RecognitionService.SERVICE_INTERFACE));
    }

    /** The dialer as the home screen starts it: the shortcut the Calls tab made. */
    private DialerCallLogActivity openFromShortcut() {
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        PhoneProviders.openCallsTab(home);
        Intent shortcut = null;
        // pinned to the home screen (and kept as a dynamic shortcut where pinning is refused)
        ShortcutManager shortcuts = home.getSystemService(ShortcutManager.class);
        // Pinned and dynamic shortcuts are searched together, and the last one with id shortcut3
        // wins. If neither list has it, the assertNotNull below fails.
        ArrayList<ShortcutInfo> all = new ArrayList<>(shortcuts.getPinnedShortcuts());
        all.addAll(shortcuts.getDynamicShortcuts());
        for (ShortcutInfo info : all) {
            if (info.getId().equals("shortcut3")) {
                shortcut = info.getIntent();
            }
        }
        assertNotNull(shortcut);
        DialerCallLogActivity dialer = Robolectric.buildActivity(DialerCallLogActivity.class, shortcut)
                .setup().visible().get();
        // Lets the dialer's startup work finish before any key is pressed.
        PhoneProviders.settle();
        return dialer;
    }

    /**
     * Clicks each key in order, then settles once, so the work started by the final text has run
     * before the caller reads anything.
     */
    private static void press(DialerCallLogActivity dialer, int... keys) {
        for (int key : keys) {
            dialer.findViewById(key).performClick();
        }
        PhoneProviders.settle();
    }

    private static String typed(DialerCallLogActivity dialer) {
        return ((TextView) dialer.findViewById(R.id.number_box)).getText().toString();
    }

    /**
     * Returns the first SearchContactsFrag among the activity's fragments. It throws an
     * AssertionError, failing the test, when typing has not added one.
     */
    private static SearchContactsFrag suggestions(DialerCallLogActivity dialer) {
        for (Fragment f : dialer.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchContactsFrag) {
                return (SearchContactsFrag) f;
            }
        }
        throw new AssertionError("no suggestions");
    }

    private static String suggestionName(RecyclerView rcv, int position) {
        return ((TextView) rcv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name))
                .getText().toString();
    }

    @Test
    public void keypadSuggestsContactsByLettersAndCallsTheTypedNumber() {
        addContact(resolver, "Brian", "555 0001");
        addContact(resolver, "Apple Store", "555 0002");
        addContact(resolver, "Alice", "555 0003");
        addContact(resolver, "Carl", "552 7000");
        DialerCallLogActivity dialer = openFromShortcut();
        // it wakes the display but is not shown over a secure lock screen
        assertTrue(shadowOf(dialer).getTurnScreenOn());
        assertFalse(shadowOf(dialer).getShowWhenLocked());
        assertEquals(0, dialer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // This first click comes before any digit is typed; the second click, after typing, places
        // the call.
        DialerCallLogActivity.getFab(dialer).performClick();
        press(dialer, R.id.two, R.id.seven);
        assertEquals("27", typed(dialer));
        RecyclerView rcv = suggestions(dialer).getView().findViewById(R.id.rcv);
        // Waits for exactly three suggestions. On 2 then 7, Apple Store (A, p) and Brian (B, r)
        // match by letters, and Carl's 552 7000 holds the digits 27. Alice's second letter l is on
        // key 5, so she is left out.
        await(() -> rcv.getAdapter() != null && rcv.getAdapter().getItemCount() == 3);
        layout(rcv);
        // names whose letters follow the keys (a/b/c then p/q/r/s) first, then numbers holding the digits
        assertEquals("Apple Store", suggestionName(rcv, 0));
        assertEquals("Brian", suggestionName(rcv, 1));
        assertEquals("Carl", suggestionName(rcv, 2));

        // the call button calls the typed number
        DialerCallLogActivity.getFab(dialer).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        // ACTION_CALL places the call directly, and the number box is cleared once the call is
        // started.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:27", call.getDataString());
        assertEquals("", typed(dialer));
    }

    @Test
    public void tappingASuggestionCallsItAndItsPictureOpensItsDetails() {
        addContact(resolver, "Brian", "555 0001");
        DialerCallLogActivity dialer = openFromShortcut();
        press(dialer, R.id.two, R.id.seven);
        RecyclerView rcv = suggestions(dialer).getView().findViewById(R.id.rcv);
        await(() -> rcv.getAdapter() != null && rcv.getAdapter().getItemCount() == 1);
        layout(rcv);

        // Tapping the row calls the contact's stored number, which is written with a space that
        // the tel: URI encodes as %20.
        rcv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("tel:555%200001", shadowOf(app).getNextStartedActivity().getDataString());

        // The picture is a separate click target inside the row. It opens details with fromContact
        // set and the ContactModel under "model", and starts no call.
        rcv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_img).performClick();
        Intent details = shadowOf(dialer).getNextStartedActivity();
        assertEquals(CallLogDetailActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getBooleanExtra("fromContact", false));
        assertEquals("Brian", ((ContactModel) details.getSerializableExtra("model")).getName());
    }

    @Test
    public void aScanThatANewerOneReplacedAddsNothingToTheSuggestions() {
        addContact(resolver, "Brian", "555 0001");
        DialerCallLogActivity dialer = openFromShortcut();
        press(dialer, R.id.two, R.id.seven);
        SearchContactsFrag suggestions = suggestions(dialer);
        RecyclerView rcv = suggestions.getView().findViewById(R.id.rcv);
        await(() -> rcv.getAdapter() != null && rcv.getAdapter().getItemCount() == 1);

        // the older scan is held in its loop until the newer one has started, which then waits
        // for the older one to end
        CountDownLatch newerStarted = new CountDownLatch(1);
        AtomicReference<Thread> older = new AtomicReference<>();
        // Its getName records the scanning thread on the first call, then blocks until the newer
        // scan counts the latch down. This keeps the older scan stuck in the middle of its loop.
        ContactModel held = new ContactModel() {
            @Override
            public String getName() {
                older.compareAndSet(null, Thread.currentThread());
                Uninterruptibles.awaitUninterruptibly(newerStarted);
                return "Bree";
            }
        };
        suggestions.onContactLoaded(Arrays.asList(held));
        // Ensures the older scan is parked inside getName before the newer list is handed over;
        // otherwise the two scans might not overlap.
        await(() -> older.get() != null);
        // Its getName first releases the older scan, then waits for that thread to end, so the
        // older scan finishes while the newer one is still running.
        ContactModel waiting = new ContactModel() {
            @Override
            public String getName() {
                newerStarted.countDown();
                Uninterruptibles.joinUninterruptibly(older.get());
                return "Bruno";
            }
        };
        ContactModel brian = new ContactModel();
        brian.setName("Brian");
        suggestions.onContactLoaded(Arrays.asList(waiting, brian));
        // Waits for any change from the single row, then requires exactly two rows, Bruno and
        // Brian. A third row would mean the replaced scan still added Bree.
        await(() -> rcv.getAdapter().getItemCount() != 1);
        assertEquals(2, rcv.getAdapter().getItemCount());
    }

    @Test
    public void backClearsTheSearchOfTheListShownAfterTheSuggestionsClose() {
        DialerCallLogActivity dialer = openFromShortcut();
        Fragment first = dialer.getSupportFragmentManager().findFragmentByTag("screen");
        DialerCallLogActivity.getFab(dialer).performClick();
        press(dialer, R.id.two);
        // The long press on backspace empties the typed 2 before the first back.
        dialer.findViewById(R.id.backspace).performLongClick();
        PhoneProviders.settle();
        // the first back collapses the keypad
        dialer.onBackPressed();
        PhoneProviders.settle();

        ParentFragment list = (ParentFragment) dialer.getSupportFragmentManager().findFragmentByTag("screen");
        // After the keypad closes, a different fragment holds the screen tag. Back then empties
        // that list's search query and does not finish the activity.
        assertNotSame(first, list);
        list.searchView.setQuery("ann", false);
        dialer.onBackPressed();
        assertEquals("", list.searchView.getQuery().toString());
        assertFalse(dialer.isFinishing());
    }

    @Test
    public void keyRulesPlusVoicemailBackspaceAndATelLink() {
        DialerCallLogActivity dialer = Robolectric.buildActivity(DialerCallLogActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("tel:12345"))).setup().visible().get();
        // A tel: VIEW intent fills the number box with the link's number. Backspace then removes
        // one digit, and a long press clears them all.
        assertEquals("12345", typed(dialer));

        dialer.findViewById(R.id.backspace).performClick();
        assertEquals("1234", typed(dialer));
        dialer.findViewById(R.id.backspace).performLongClick();
        assertEquals("", typed(dialer));

        // A long press on zero puts the + that the two fours follow, giving +44.
        dialer.findViewById(R.id.zero).performLongClick();
        press(dialer, R.id.four, R.id.four);
        assertEquals("+44", typed(dialer));

        // A long press on one places a call through TelecomManager whose address uses the
        // voicemail scheme, read back from the shadow's last outgoing call.
        dialer.findViewById(R.id.one).performLongClick();
        TelecomManager telecom = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        assertEquals("voicemail", shadowOf(telecom).getLastOutgoingCall().address.getScheme());
    }

    /**
     * Feeds a single recognition result to the latest speech recognizer, then drains the looper.
     * This way the sheet's handling, and any call it starts, runs before the assertions.
     */
    private static void hear(String words) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The sheet is added by a fragment transaction, so it is looked up by its BottomSheet tag only
     * after the looper is drained.
     */
    private static FabBottomSheet voiceDial(DialerCallLogActivity dialer) {
        DialerCallLogActivity.getFab(dialer).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        FabBottomSheet sheet = (FabBottomSheet) dialer.getSupportFragmentManager().findFragmentByTag("BottomSheet");
        assertNotNull(sheet);
        return sheet;
    }

    @Test
    public void voiceDialCallsTheNamedContact() {
        addContact(resolver, "Alice Smith", "555 0100");
        addContact(resolver, "Bob", "555 0200");
        DialerCallLogActivity dialer = openFromShortcut();
        FabBottomSheet sheet = voiceDial(dialer);
        // Signalling ready for speech makes the sheet show the listening prompt.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnReadyForSpeech(new Bundle());
        assertEquals(app.getString(R.string.listening),
                ((TextView) sheet.view.findViewById(R.id.newWord)).getText().toString());

        hear("call alice smith");
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555%200100", call.getDataString());
        // After a single match the sheet is removed, so its tag no longer finds a fragment.
        assertNull(dialer.getSupportFragmentManager().findFragmentByTag("BottomSheet"));
    }

    @Test
    public void voiceDialOfAContactWithSeveralNumbersCallsTheRecentOneOrLetsThePersonPick() {
        long now = System.currentTimeMillis();
        addContact(resolver, "Alice Smith", "555 0100", "555 0101");
        addContact(resolver, "Carl", "555 0300", "555 0301");
        // Two days before now, 2 * 24 * 3600_000L = 172,800,000 ms, which falls inside the week
        // the check below relies on.
        addCall(resolver, "5550301", "Carl", CallLog.Calls.OUTGOING_TYPE, now - 2 * 24 * 3600_000L, 20);
        DialerCallLogActivity dialer = openFromShortcut();

        // the number called this week is called again, as the call log has it
        voiceDial(dialer);
        hear("carl");
        // The call uses 5550301 as the call log stored it, without the space the contact's 555
        // 0301 has.
        assertEquals("tel:5550301", shadowOf(app).getNextStartedActivity().getDataString());

        // otherwise every number is offered
        voiceDial(dialer);
        hear("alice");
        // No call starts when the named contact has several numbers and none was called recently.
        // A MultipleContactsFragment under the tag contact lists them instead.
        assertNull(shadowOf(app).getNextStartedActivity());
        MultipleContactsFragment pick = (MultipleContactsFragment) dialer.getSupportFragmentManager()
                .findFragmentByTag("contact");
        assertNotNull(pick);
        RecyclerView list = pick.getView().findViewById(R.id.contact_list);
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the second number, 555 0101, and clicking it calls that number.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("tel:555%200101", shadowOf(app).getNextStartedActivity().getDataString());

        // a name nobody has: try again
        FabBottomSheet sheet = voiceDial(dialer);
        hear("zorro");
        TextView prompt = sheet.view.findViewById(R.id.newWord);
        assertEquals(app.getString(R.string.try_again_pop_up), prompt.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        // After an unmatched name the view voicevanigifIV turns INVISIBLE and the retry prompt
        // shows, while nothing is started.
        assertEquals(View.INVISIBLE, sheet.view.findViewById(R.id.voicevanigifIV).getVisibility());
    }
}
