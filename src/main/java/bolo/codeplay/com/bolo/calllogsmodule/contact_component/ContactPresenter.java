package bolo.codeplay.com.bolo.calllogsmodule.contact_component;

/**
 * Loads and searches the phone's contacts for a ContactsView.
 */
public interface ContactPresenter {

    /** Delivers the contacts with a phone number, loading them once and serving the cache after. */
    void loadContacts();

    /** Drops the cached contacts, so the next load reads the provider again. */
    void clearContacts();

    /** Same as loadContacts. */
    void loadContactsWithNumber();

    /** Searches the contacts provider for the query (name or number). */
    void searchContacts(String queryString);
}
