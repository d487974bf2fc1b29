/*
 * Robolectric tests drive the dashboard's Calls tab to its contacts page, seed contacts through
 * the ContentResolver with PhoneProviders.addContact, and read back the RecyclerView rows.
 * openContacts builds the dashboard, switches the tab to the contacts page, waits for the adapter
 * and lays the list out so view holders exist. names and row read bound views by adapter position,
 * and type feeds the search view one prefix at a time, settling after each. The tests cover letter
 * grouping and duplicate numbers, opening and adding a contact, ranked and highlighted search, a
 * contact added while the list is shown, a page rebuilt after its views were destroyed, and a
 * search cleared while it is still running.
 */
package bolo.codeplay.com.bolo.calllogsmodule.fragments;

import static bolo.codeplay.com.bolo.calllogsmodule.PhoneProviders.addContact;
import static bolo.codeplay.com.bolo.calllogsmodule.PhoneProviders.await;
import static bolo.codeplay.com.bolo.calllogsmodule.PhoneProviders.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.common.util.concurrent.Uninterruptibles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.calllogsmodule.PhoneProviders;
import bolo.codeplay.com.bolo.calllogsmodule.contact_component.ContactLoaderBuilder;
import bolo.codeplay.com.bolo.calllogsmodule.contact_component.models.ContactModel;
import bolo.codeplay.com.bolo.home.Revamped.DashboardActivity;

/** The Calls tab's contacts page: the grouped list, its search, opening and adding a contact. */
@RunWith(RobolectricTestRunner.class)
public class ContactFragmentTest {

    private Application app;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        // Runs before each test body, so it comes before every addContact call and before the
        // dashboard is built.
        PhoneProviders.install();
    }

    /**
     * Handles a test needs afterwards: the parent fragment for the search view and tab icons, the
     * contacts fragment for its fab and search method, and its list.
     */
    private static final class Tab {
        ParentFragment parent;
        RecyclerView rcv;
        ContactFragment contacts;
    }

    private Tab openContacts() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().visible().get();
        Tab tab = new Tab();
        tab.parent = PhoneProviders.openCallsTab(activity);
        tab.parent.getView().findViewById(R.id.contactImg).performClick();
        // Idling the main looper lets the page switch and its fragment work finish before page()
        // looks the contacts fragment up.
        shadowOf(Looper.getMainLooper()).idle();
        tab.contacts = PhoneProviders.page(tab.parent, ContactFragment.class);
        tab.rcv = tab.contacts.getView().findViewById(R.id.rcv);
        // The adapter is attached only after the contacts load, so the test polls for it rather
        // than reading the list at once.
        await(() -> tab.rcv.getAdapter() != null);
        // Without a layout pass findViewHolderForAdapterPosition returns null for every position.
        layout(tab.rcv);
        return tab;
    }

    /**
     * Lays the list out again first so rows reflect the latest adapter change; it expects a bound
     * holder for every position, and an unbound one throws NullPointerException on itemView.
     */
    private static List<String> names(RecyclerView rcv) {
        layout(rcv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rcv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) rcv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name))
                    .getText().toString());
        }
        return names;
    }

    private static View row(RecyclerView rcv, int position, int id) {
        return rcv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Sets each prefix in turn without submitting, so "re" sends "r" then "re" and "0777" sends
     * four queries, each settled before the next.
     */
    private static void type(Tab tab, String text) {
        for (int i = 1; i <= text.length(); i++) {
            tab.parent.searchView.setQuery(text.substring(0, i), false);
            PhoneProviders.settle();
        }
    }

    @Test
    public void contactsAreListedByNameOnceEachUnderLetterHeadersAndOpenOrAdd() {
        addContact(resolver, "Bob Brown", "555-0101");
        // "+15550100200" and "+1 (555) 0100200" share the same digits while "555-0100-201"
        // differs; Zed's "15550100200" has those digits without the plus sign.
        long alice = addContact(resolver, "Alice Smith", "+15550100200", "555-0100-201", "+1 (555) 0100200");
        addContact(resolver, "Anna Lee", "5550300");
        addContact(resolver, "Zed Copy", "15550100200");
        addContact(resolver, null, "5550999");
        Tab tab = openContacts();

        // Zed's only number is Alice's, a contact without a name has no row
        assertEquals(List.of("Alice Smith", "Anna Lee", "Bob Brown"), names(tab.rcv));
        // Alice and Bob each open a letter group and show a header; Anna shares Alice's "A" so her
        // divider is hidden.
        assertEquals(View.VISIBLE, row(tab.rcv, 0, R.id.divider).getVisibility());
        assertEquals("A", ((TextView) row(tab.rcv, 0, R.id.divider)).getText().toString());
        assertEquals(View.GONE, row(tab.rcv, 1, R.id.divider).getVisibility());
        assertEquals(View.VISIBLE, row(tab.rcv, 2, R.id.divider).getVisibility());
        assertEquals("B", ((TextView) row(tab.rcv, 2, R.id.divider)).getText().toString());
        // Alice's numbers, one of them written twice
        assertEquals(2, ContactLoaderBuilder.getInstance(app, null).getPreloadedContacts().get(0).getNumbers().size());

        tab.rcv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The opened URI is built from the id addContact returned for Alice, which ties the row to
        // that exact contact.
        assertEquals(ContactsContract.Contacts.CONTENT_URI + "/" + alice, open.getDataString());

        tab.contacts.getView().findViewById(R.id.fab).performClick();
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        // The fab asks for an insert typed as a raw contact rather than opening an existing one.
        assertEquals(ContactsContract.RawContacts.CONTENT_TYPE, add.getType());
    }

    @Test
    public void searchPutsFirstWordMatchesFirstAndHighlightsTheMatch() {
        addContact(resolver, "Big Red", "5550001");
        addContact(resolver, "Fredrick", "5550002");
        addContact(resolver, "Red Fox", "5550003");
        addContact(resolver, "Anna", "5550004");
        addContact(resolver, "Zoe", "5550777");
        Tab tab = openContacts();

        // typing on the Recent page switches to the contacts and searches from the first letter
        tab.parent.getView().findViewById(R.id.recentImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(tab, "r");
        // "r" matches Big Red, Fredrick and Red Fox; Anna and Zoe contain no "r", so three of five
        // remain.
        await(() -> tab.rcv.getAdapter().getItemCount() == 3);
        type(tab, "re");
        await(() -> tab.rcv.getAdapter().getItemCount() == 3);
        // a first word starting with the query, then a later word, then the name without spaces
        assertEquals(List.of("Red Fox", "Big Red", "Fredrick"), names(tab.rcv));
        CharSequence shown = ((TextView) row(tab.rcv, 0, R.id.name)).getText();
        ForegroundColorSpan[] spans = ((Spanned) shown).getSpans(0, shown.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, ((Spanned) shown).getSpanStart(spans[0]));
        // One span from 0 to 2 covers "Re" in "Red Fox", the query's length at the position where
        // it matched.
        assertEquals(2, ((Spanned) shown).getSpanEnd(spans[0]));

        // digits find the contact by number
        tab.parent.searchView.setQuery("", false);
        type(tab, "0777");
        // Only Zoe's "5550777" contains "0777"; the other numbers end in 0001 to 0004.
        await(() -> tab.rcv.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Zoe"), names(tab.rcv));

        // clearing the search shows everyone again
        tab.parent.searchView.setQuery("", false);
        // Emptying the query restores all five contacts.
        await(() -> tab.rcv.getAdapter().getItemCount() == 5);
    }

    @Test
    public void aContactSavedWhileTheListIsShownAppearsInIt() {
        addContact(resolver, "Anna", "5550004");
        Tab tab = openContacts();
        assertEquals(List.of("Anna"), names(tab.rcv));
        addContact(resolver, "Bea", "5550005");
        // The second contact is written after the list is shown, so the count reaching two shows
        // the list follows provider changes without being reopened.
        await(() -> tab.rcv.getAdapter().getItemCount() == 2);
        assertTrue(names(tab.rcv).contains("Bea"));
    }

    @Test
    public void aPageReopenedAfterItsViewWasDestroyedListsTheContacts() {
        addContact(resolver, "Anna Lee", "5550300");
        DashboardActivity activity = (DashboardActivity) openContacts().parent.requireActivity();
        // two tabs away the Calls tab's views are destroyed
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        ParentFragment parent = PhoneProviders.openCallsTab(activity);
        parent.getView().findViewById(R.id.contactImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rcv = PhoneProviders.page(parent, ContactFragment.class).getView().findViewById(R.id.rcv);
        // The rebuilt page gets a new adapter after loading again, so the test waits for it before
        // reading rows.
        await(() -> rcv.getAdapter() != null);
        assertTrue(names(rcv).contains("Anna Lee"));
    }

    @Test
    public void clearingTheSearchWhileItRunsKeepsTheFullList() {
        addContact(resolver, "Anna", "5550004");
        Tab tab = openContacts();
        // the search is held in its loop until the search has been cleared
        CountDownLatch cleared = new CountDownLatch(1);
        // The name lookup blocks only off the main thread, so the background "re" search stalls on
        // Rex while binding his row on the main thread does not.
        ContactModel rex = new ContactModel() {
            @Override
            public String getName() {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    Uninterruptibles.awaitUninterruptibly(cleared);
                }
                return "Rex";
            }
        };
        ContactModel bea = new ContactModel();
        bea.setName("Bea");
        List<ContactModel> everyone = Arrays.asList(rex, bea);
        tab.contacts.searchContactsForQuery("re", everyone);
        // The clear arrives while the "re" search is still stuck on Rex.
        tab.contacts.searchContactsForQuery("", everyone);
        cleared.countDown();
        // Releasing the latch lets the stale search finish; it would match only Rex, so a count of
        // 2 shows its one-row result did not replace the full list.
        PhoneProviders.settle();
        assertEquals(2, tab.rcv.getAdapter().getItemCount());
    }
}
