/*
 * Holds one phone number of a contact in three forms: as stored, with the country's ISD code, and
 * as a parsed national number. It also carries the contact's name, organisation, email, address
 * and website. It has plain getters and setters with no checks. Each String field stays null, and
 * parsedPhoneNumber stays 0, until it is set.
 */
package bolo.codeplay.com.bolo.contactSync;

/**
 * One phone number of a contact with the contact's details, as built by
 * ThemsePreference.loadContacts.
 */
public class ContactsModel {
    private String name;
    /** The number as stored, with separators. */
    private String originalPhoneNumber;
    /** The number with the SIM country's ISD code. */
    private String phoneNumberWithCountry;
    /** National number, digits only. */
    private long parsedPhoneNumber;
    /**
     * Stored independently of phoneNumberWithCountry; the setters do not check that the two agree.
     */
    private String countryCode;
    /**
     * This and the three fields below are optional details; each stays null when the contact has
     * none.
     */
    private String organization;
    private String email;
    private String address;
    private String website;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalPhoneNumber() {
        return originalPhoneNumber;
    }

    public void setOriginalPhoneNumber(String originalPhoneNumber) {
        this.originalPhoneNumber = originalPhoneNumber;
    }

    public String getPhoneNumberWithCountry() {
        return phoneNumberWithCountry;
    }

    public void setPhoneNumberWithCountry(String phoneNumberWithCountry) {
        this.phoneNumberWithCountry = phoneNumberWithCountry;
    }

    public long getParsedPhoneNumber() {
        return parsedPhoneNumber;
    }

    public void setParsedPhoneNumber(long parsedPhoneNumber) {
        this.parsedPhoneNumber = parsedPhoneNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
