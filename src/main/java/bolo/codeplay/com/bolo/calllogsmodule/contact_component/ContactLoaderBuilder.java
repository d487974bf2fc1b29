/*
 * Loads the device's phone contacts into ContactModel objects, caches them on a shared instance,
 * and uses that cache to turn free-text name queries into a call. loadContacts queries the
 * contacts provider on a worker thread, merges rows by contact id, and posts the finished list to
 * the main thread, where it is stored in dataList and handed to the ContactsView; the in-process
 * flag stops a second query while one runs. makeACallTo reads the cached list through getInstance,
 * ranks name matches, and either places a call through CallLogUtils, preferring numbers seen in
 * the last seven days of CallLogComponent's log, or returns candidate contacts. searchContacts
 * runs a separate, synchronous filter query.
 */
package bolo.codeplay.com.bolo.calllogsmodule.contact_component;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import bolo.codeplay.com.bolo.CallLogs.utils.CallLogUtils;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.CallLogComponent;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.models.CallLogModel;
import bolo.codeplay.com.bolo.calllogsmodule.contact_component.models.ContactModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Presenter whose state (cache, busy flag, view) lives on the instance returned by getInstance, so
 * every caller sees the same cache.
 */
public class ContactLoaderBuilder implements ContactPresenter {

    /**
     * Replaced by getInstance whenever a non-null view is passed; used for all content-resolver
     * queries.
     */
    private Context context;
    /**
     * Receives every result through onContactLoaded, from the main thread in loadContacts and from
     * the calling thread in searchContacts.
     */
    private ContactsView contactsView;
    // Shared instance handed out by getInstance
    private static ContactLoaderBuilder instance;
    /**
     * Cache of the last completed full load; null means "not loaded", which makes loadContacts
     * query again.
     */
    private List<ContactModel> dataList;
    /**
     * Set before the worker thread starts and cleared on every path where the worker reaches its
     * end, including the permission failure and the empty cursor.
     */
    private boolean isContactLoadInProcess = false;

    public ContactLoaderBuilder(Context context, ContactsView contactsView) {
        this.context = context;
        this.contactsView = contactsView;
    }

    /**
     * These static helpers take the builder explicitly so the anonymous Runnables in loadContacts
     * can reach private state through ContactLoaderBuilder.this.
     */
    public static Context getContext(ContactLoaderBuilder builder) {
        return builder.context;
    }

    public static void setDataList(ContactLoaderBuilder builder, List<ContactModel> contactModelList) {
        builder.dataList = contactModelList;
    }

    public static ContactsView getContactsView(ContactLoaderBuilder builder) {
        return builder.contactsView;
    }

    public static void endContactLoad(ContactLoaderBuilder builder) {
        builder.isContactLoadInProcess = false;
    }

    public static boolean checkAndSetSearchableContact(ContactLoaderBuilder builder, ContactModel contactModel, String number) {
        return builder.isContactExistAnsSetSearchableContact(contactModel, number);
    }

    /**
     * Creates the instance on the first call only; later calls rebind context and view only when
     * contactsView is non-null, so makeACallTo passes null to read the cache without replacing the
     * current view.
     */
    public static ContactLoaderBuilder getInstance(Context context, ContactsView contactsView) {
        if (ContactLoaderBuilder.instance == null) {
            ContactLoaderBuilder.instance = new ContactLoaderBuilder(context, contactsView);
        }
        if (contactsView != null) {
            ContactLoaderBuilder.instance.context = context;
            ContactLoaderBuilder.instance.contactsView = contactsView;
        }
        return ContactLoaderBuilder.instance;
    }

    /**
     * Returns true when the number's digits already appear in the contact's comma-joined
     * searchable string; otherwise appends them and returns false, so callers use false as "new
     * number for this contact".
     */
    private boolean isContactExistAnsSetSearchableContact(ContactModel contactModel, String phoneNumber) {
        // Formatting is dropped before comparing, e.g. "+1 (555) 123-4567" becomes "15551234567".
        String phoneNumberOnlyDigits = phoneNumber.replaceAll("[^0-9]", "");
        // String.contains on the joined string, so a digit run that occurs inside any stored entry
        // also counts as present.
        if (contactModel.getSearchAblePhoneNumbers().contains(phoneNumberOnlyDigits)) {
            return true;
        }
        String searchablePhoneNumber = contactModel.getSearchAblePhoneNumbers() + "," + phoneNumberOnlyDigits;
        contactModel.setSearchAblePhoneNumbers(searchablePhoneNumber);
        return false;
    }

    /**
     * Returns true after dialing the first call-log number, from the last seven days, whose final
     * seven digits equal those of a given number; numbers are tried in list order.
     */
    private boolean parseAndPerformCallForMakeACall(List<String> phoneNumberList) {

        List<CallLogModel> recentCallList = CallLogComponent.getInstance().callLogs;

        // Cutoff is now minus seven calendar days; log entries dated before it end the inner scan.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DATE, -7);
        Date weekBefore = c.getTime();
        for (String phoneNumber : phoneNumberList) {
            if (phoneNumber != null && phoneNumber.isEmpty() == false) {
                String phoneNumberOnlyDigits = phoneNumber.replaceAll("[^0-9]", "");
                // Only the last seven digits are compared, so "15551234567" and "5551234567" both
                // reduce to "1234567"; numbers of seven digits or fewer are compared whole.
                if (phoneNumberOnlyDigits.length() > 7) {
                    phoneNumberOnlyDigits = phoneNumber.replaceAll("[^0-9]", "").substring(phoneNumberOnlyDigits.length() - 7);
                }
                // The break at the cutoff stops the scan of the log for this phone number at the
                // first entry older than a week, and the next phone number starts again from the
                // top of the log.
                next:
                for (CallLogModel callLogModel : recentCallList) {
                    // getDate is parsed as epoch milliseconds via Long.valueOf.
                    Date date = new Date(Long.valueOf(callLogModel.getDate()));
                    if (weekBefore.getTime() > date.getTime()) {
                        break next;
                    }
                    if (callLogModel.getNumber() != null) {
                        String privateNumberOnlyDigits = callLogModel.getNumber().replaceAll("[^0-9]", "");
                        if (privateNumberOnlyDigits.length() > 7) {
                            privateNumberOnlyDigits = privateNumberOnlyDigits.replaceAll("[^0-9]", "").substring(privateNumberOnlyDigits.length() - 7);
                        }
                        // The call is placed with the log's own number string, not the contact's.
                        if (privateNumberOnlyDigits.equals(phoneNumberOnlyDigits)) {
                            CallLogUtils.makeCall(BoloApplication.getApplication(), callLogModel.getNumber());
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Dropping the cache makes the next loadContacts or loadContactsWithNumber run a fresh
     * provider query.
     */
    @Override
    public void clearContacts() {
        dataList = null;
    }

    /**
     * Returns the cached list itself, or a new empty list before the first load finishes.
     */
    public List<ContactModel> getPreloadedContacts() {
        if (dataList == null) {
            return new ArrayList<ContactModel>();
        }
        return dataList;
    }

    /**
     * A cached list is delivered synchronously on the caller's thread; otherwise results arrive
     * later on the main thread.
     */
    @Override
    public void loadContacts() {
        if (dataList != null) {
            contactsView.onContactLoaded(dataList);
            return;
        }
        // A call made while a load is running returns without a callback; the running load reports
        // to whatever view is bound when it finishes.
        if (isContactLoadInProcess) {
            return;
        }
        isContactLoadInProcess = true;
        // Digit-only numbers already owned by an accepted contact; a new contact whose first
        // number is already here is skipped.
        final Set<String> phoneSet = new HashSet<>();
        // Maps CONTACT_ID to its accepted model, so later rows of the same contact add numbers
        // instead of creating a duplicate.
        final HashMap<String, ContactModel> contactHasMap = new HashMap<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ContactModel> contactModelList = new ArrayList<>();
                String[] projection = new String[]{
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER,
                        ContactsContract.CommonDataKinds.Phone._ID,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,

                };
                // Each provider row is one phone number, so a contact with three numbers arrives
                // as three rows sharing a CONTACT_ID.
                ContentResolver contentResolver = getContext(ContactLoaderBuilder.this).getContentResolver();
                Cursor cur;
                try {
                    cur = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, "upper(" + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + ")");
                } catch (SecurityException e) {
                    endContactLoad(ContactLoaderBuilder.this);
                    return;
                }
                // A null or empty cursor clears the flag in the else branch and never calls
                // onContactLoaded.
                if (null != cur && cur.getCount() != 0) {
                    if (cur.getCount() > 0) {
                        while (cur.moveToNext()) {
                            String contactId = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                            String contactName = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            String phoneNo = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                            // Rows without a number are ignored entirely.
                            if (phoneNo == null) {
                                continue;
                            }
                            if (contactHasMap.containsKey(contactId)) {
                                ContactModel contactModel = contactHasMap.get(contactId);
                                // Only a number whose digits are new for this contact is added to
                                // its list and to phoneSet.
                                if (!checkAndSetSearchableContact(ContactLoaderBuilder.this, contactModel, phoneNo)) {
                                    contactModel.getNumbers().add(phoneNo);
                                    phoneSet.add(phoneNo.replaceAll("[^0-9]", ""));
                                }
                            } else {
                                // Example: if contact A was created from "555-1234" and a
                                // different contact's first row is "5551234", that second contact
                                // is skipped.
                                if (null != phoneSet && phoneSet.contains(phoneNo.replaceAll("[^0-9]", ""))) {
                                    continue;
                                }
                                ContactModel contact = new ContactModel();
                                contact.setId(contactId);
                                contact.setName(contactName);
                                contact.setDisplayNumber(phoneNo);
                                if (cur.getInt(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER)) > 0) {
                                    contact.setHasNumber(true);
                                } else {
                                    contact.setHasNumber(false);
                                }
                                List<String> phoneList = new ArrayList<>();
                                phoneList.add(phoneNo);
                                // Seeds the searchable string with the first number's digits so
                                // later rows of this contact can be checked against it.
                                checkAndSetSearchableContact(ContactLoaderBuilder.this, contact, phoneNo);
                                contact.setNumbers(phoneList);
                                // A contact with a null name is never stored in the map, so each
                                // of its later rows builds and discards a new model again.
                                if (contact.getName() != null) {
                                    contact.setFirstLetter(contact.getName().substring(0, 1));
                                    contactModelList.add(contact);
                                    phoneSet.add(phoneNo.replaceAll("[^0-9]", ""));
                                    contactHasMap.put(contactId, contact);
                                }
                            }
                        }
                        cur.close();
                        // The list is built on the worker thread but published on the main looper,
                        // keeping dataList, the view callback and the flag reset on one thread.
                        Handler h = new Handler(Looper.getMainLooper());
                        h.post(new Runnable() {
                            @Override
                            public void run() {
                                // The cache is set before the flag is cleared, so a loadContacts
                                // call after this runnable finds dataList and returns it instead
                                // of starting another query.
                                setDataList(ContactLoaderBuilder.this, contactModelList);
                                getContactsView(ContactLoaderBuilder.this).onContactLoaded(contactModelList);
                                endContactLoad(ContactLoaderBuilder.this);
                            }
                        });
                    }
                } else {
                    // Reached for an empty cursor; a null cursor just clears the flag.
                    if (cur != null) {
                        cur.close();
                    }
                    endContactLoad(ContactLoaderBuilder.this);
                }
            }
        }).start();
    }


    /**
     * Behaves the same as loadContacts, which repeats the dataList check.
     */
    @Override
    public void loadContactsWithNumber() {
        if (dataList != null) {
            contactsView.onContactLoaded(dataList);
            return;
        }
        loadContacts();
    }

    /**
     * Returns null once a call has been placed, an empty list when no matched contact has any
     * number, and otherwise the deduplicated candidates ranked best match, name matches, first
     * word, last word, middle word.
     */
    public List<ContactModel> makeACallTo(String queryString) {
        if (queryString == null || queryString.length() == 0) {
            return new ArrayList<>();
        }
        // Query and names are compared lowercased and split on single spaces, word against whole
        // word.
        String[] queryStringList = queryString.toLowerCase().split(" ");
        String lowerCasedQueryString = queryString.toLowerCase();
        int indexToComparePefectMatch = 0;
        ArrayList<ContactModel> perfectMatchContactList = null;
        List<String> phoneNumberList = null;
        List<String> contactWithNumbersList = new ArrayList<>();

        List<ContactModel> perfectMatchWithContact = new ArrayList<>();
        List<ContactModel> startWithContact = new ArrayList<>();
        List<ContactModel> endWithContact = new ArrayList<>();
        List<ContactModel> inBetweenContactContact = new ArrayList<>();


        List<String> startWithContactList = new ArrayList<>();
        List<String> endWithContactList = new ArrayList<>();
        List<String> inBetweenContactContactList = new ArrayList<>();

        Context context = BoloApplication.getApplication();
        // A null view makes getInstance return the shared cache without rebinding its view.
        ContactLoaderBuilder contactLoaderBuilder = ContactLoaderBuilder.getInstance(context, null);

        List<ContactModel> contactModelList = contactLoaderBuilder.getPreloadedContacts();

        for (ContactModel contactModel : contactModelList) {
            String contactName = contactModel.getName().toLowerCase();
            String[] contactNameParts = contactName.split(" ");
            int wordCount = 0;
            int matchFound = 0;
            // Each name word that equals any query word files the contact once more by that word's
            // position; a one-word name always lands in the start bucket because position 0 is
            // checked first.
            for (String contactNamePart : contactNameParts) {
                partLabel:
                for (String queryStringWord : queryStringList) {
                    if (contactNamePart.equals(queryStringWord)) {
                        if (wordCount == 0) {
                            startWithContactList.addAll(contactModel.getNumbers());
                            startWithContact.add(contactModel);
                        } else if (wordCount == contactNameParts.length - 1) {
                            endWithContactList.addAll(contactModel.getNumbers());
                            endWithContact.add(contactModel);
                        } else {
                            inBetweenContactContactList.addAll(contactModel.getNumbers());
                            inBetweenContactContact.add(contactModel);
                        }
                        matchFound++;
                        break partLabel;
                    }
                }
                // Two ways to count as a full match: the first name word matched and the whole
                // query contains the full name, or at least two name words matched; either ends
                // the scan of this contact's words.
                if (matchFound != 0) {
                    if (wordCount == 0) {
                        if (lowerCasedQueryString.contains(contactName)) {
                            // Keeps only the longest qualifying name as the single best match;
                            // e.g. for "call john smith", "john smith" (10 chars) beats "john"
                            // (4), and equal lengths keep the earlier contact.
                            if (indexToComparePefectMatch < contactName.length()) {
                                phoneNumberList = contactModel.getNumbers();
                                perfectMatchContactList = new ArrayList<>();
                                perfectMatchContactList.add(contactModel);
                                indexToComparePefectMatch = contactName.length();
                            }
                            contactWithNumbersList.addAll(contactModel.getNumbers());
                            perfectMatchWithContact.add(contactModel);
                            break;
                        }
                    }
                    // Example: query "smith john" and contact "John Smith" fail the containment
                    // test, but both words match, so the contact is still a full match.
                    if (matchFound > 1) {
                        contactWithNumbersList.addAll(contactModel.getNumbers());
                        perfectMatchWithContact.add(contactModel);
                        break;
                    }
                }
                wordCount++;
            }
        }

        // Tested on the number lists, so matches whose contacts hold no numbers count as no match.
        if (contactWithNumbersList.isEmpty() && startWithContactList.isEmpty() && endWithContactList.isEmpty() && inBetweenContactContactList.isEmpty()) {
            return new ArrayList<>();
        } else {
            // With a best match, only its own numbers are tried: recent-call match first, then a
            // direct call when it has exactly one number; otherwise the other buckets are skipped
            // and the list is returned.
            if (phoneNumberList != null && phoneNumberList.isEmpty() == false) {
                if (parseAndPerformCallForMakeACall(phoneNumberList)) {
                    return null;
                }
                if (phoneNumberList.size() == 1) {
                    CallLogUtils.makeCall(BoloApplication.getApplication(), phoneNumberList.get(0));
                    return null;
                }
            } else if (contactWithNumbersList.isEmpty() == false && parseAndPerformCallForMakeACall(contactWithNumbersList)) {
                return null;
            } else if (startWithContactList.isEmpty() == false && parseAndPerformCallForMakeACall(startWithContactList)) {
                return null;
            } else if (endWithContactList.isEmpty() == false && parseAndPerformCallForMakeACall(endWithContactList)) {
                return null;
            } else if (inBetweenContactContactList.isEmpty() == false && parseAndPerformCallForMakeACall(inBetweenContactContactList)) {
                return null;
            }

            List<ContactModel> closestMatch = new ArrayList<>();
            if (perfectMatchContactList != null) {
                closestMatch.addAll(perfectMatchContactList);
            }
            closestMatch.addAll(perfectMatchWithContact);
            closestMatch.addAll(startWithContact);
            closestMatch.addAll(endWithContact);
            closestMatch.addAll(inBetweenContactContact);
            // Collapses a contact added to several buckets, or several times, into its first
            // position, comparing by ContactModel equality.
            LinkedHashSet<ContactModel> remove = new LinkedHashSet<>(closestMatch);
            closestMatch = new ArrayList<>(remove);
            return closestMatch;
        }
    }


    /**
     * Runs both provider queries on the calling thread and reports at most 50 rows, each contact
     * name once.
     */
    @Override
    public void searchContacts(String queryString) {
        // Apostrophes and slashes are removed before the text becomes a path segment of the filter
        // URI.
        queryString = queryString.replace("'", "");
        queryString = queryString.replace("/", "");
        final Set<String> phoneSet = new HashSet<>();
        final List<ContactModel> contactModelList = new ArrayList<>();
        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER,
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID};

        Uri uri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI, queryString);
        // The row cap is appended to the sort-order string as " LIMIT 50".
        Cursor cur = context.getContentResolver().query(uri, projection, null, null, ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + " LIMIT " + 50);
        while (cur.moveToNext()) {
            String contactId = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
            String contactName = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            ContactModel contact = new ContactModel();
            contact.setId(contactId);
            contact.setName(contactName);
            if (cur.getInt(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER)) > 0) {
                contact.setHasNumber(true);
            } else {
                contact.setHasNumber(false);
            }
            // When the name does not contain the query text, the contact's numbers are read and
            // the first containing the text, spaces removed, becomes its display number; rows
            // matched by name get no display number.
            if (contact.getName() != null && !contact.getName().toLowerCase().contains(queryString.toLowerCase())) {
                Cursor people = context.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{contact.getId()},
                        null);
                while (people.moveToNext()) {
                    String number = people.getString(people.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (number.contains(queryString)) {
                        contact.setDisplayNumber(number.replace(" ", ""));
                        break;
                    }
                }
                people.close();
            }
            // phoneSet holds names here, so a second contact with the same display name is
            // dropped, as are contacts without a number.
            if (contact.getName() != null && contact.hasNumber() && !phoneSet.contains(contact.getName())) {
                contact.setFirstLetter(contact.getName().substring(0, 1));
                contactModelList.add(contact);
                phoneSet.add(contact.getName());
            }
        }
        cur.close();
        // Delivers the filtered list without updating dataList, so the cached full list is
        // unchanged.
        contactsView.onContactLoaded(contactModelList);
    }
}
