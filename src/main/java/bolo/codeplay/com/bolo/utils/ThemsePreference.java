/*
 * Reads the device contacts through the ContentResolver and builds one ContactsModel per phone
 * number row. Each model carries the contact's name, its normalized numbers and the first
 * organization, email, postal address and website found for that contact. loadContacts walks the
 * contacts table and opens a phone cursor for each contact that reports numbers. For each row it
 * calls the four private lookup helpers. The helpers share one pattern: query by contact id, read
 * the DATA column of the first row, close the cursor, and return null when nothing matches or
 * anything throws.
 */
package bolo.codeplay.com.bolo.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import bolo.codeplay.com.bolo.contactSync.ContactsModel;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;

public class ThemsePreference {

    /**
     * A null cursor throws at moveToNext, and that exception, like any other, yields null.
     */
    private String getAddress(ContentResolver cr, String id){
        try {
            Cursor cursor = cr.query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,null,ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?",new String[]{id},null);
            if(cursor.moveToNext()) {
                String address = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA));
                cursor.close();
                return address;
            }
            cursor.close();
            return  null;
        }catch (Exception e){
            return  null;
        }

    }

    private String getEmail(ContentResolver cr ,String id){
        try {
            // Phone.CONTACT_ID and the email rows' contact id are the same contact_id column, so
            // this query filters email rows by contact.
            Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,null,ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",new String[] {id},null);
            if(cursor.moveToNext()){
                String email = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                cursor.close();
                return  email;
            }
            cursor.close();
            return  null;
        }catch (Exception e){
            return  null;
        }
    }

    private String getOrganization(ContentResolver cr ,String id){
        try {
            // Filtering the generic Data table by contact id and mimetype together keeps only
            // organization rows; DATA then reads their first data column, which holds the company.
            String[] organizationWhereParams = new String[]{id,
                    ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE};

            Cursor cursor = cr.query(ContactsContract.Data.CONTENT_URI,null,ContactsContract.Data.CONTACT_ID + " = ? AND " +ContactsContract.Data.MIMETYPE +" = ?" ,organizationWhereParams,null);

            if(cursor.moveToNext()){
                String organization = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DATA));
                cursor.close();
                return  organization;
            }
            cursor.close();
            return  null;
        }catch (Exception e){
            return  null;
        }
    }

    private String getWebsite(ContentResolver cr, String id){
        try {
            String[] websiteWhereParams = new String[]{id,
                    ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE};

            // Uses the same contact-and-mimetype filter as the organization lookup, here matching
            // website rows, whose first data column is the URL.
            Cursor cursor = cr.query(ContactsContract.Data.CONTENT_URI,null,ContactsContract.Data.CONTACT_ID + " = ? AND " +ContactsContract.Data.MIMETYPE +" = ?" ,websiteWhereParams,null);

            if(cursor.moveToNext()){
                String website = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Website.DATA));
                cursor.close();
                return website;
            }
            cursor.close();
            return  null;
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * getColumnIndex returns -1 when a column is absent, which lint flags; a -1 index would throw
     * inside the outer try, and the method would then return null.
     */
    @SuppressLint("Range")
    public List<ContactsModel> loadContacts(Context context) {
        // The method returns null, not an empty list, when the resolver or the contacts cursor is
        // null or an exception escapes. An empty list means the query ran but no phone row
        // survived.
        List<ContactsModel> contactHashMap = new ArrayList<>();
        try{
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            String regionCode = context.getResources().getConfiguration().locale.getCountry();

            ContentResolver cr = context.getContentResolver();
            if(cr == null){
                return null;
            }

            Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null,null);
            if(cur == null){
                return null;
            }
            try {
                while (cur.moveToNext()) {
                    String id = cur.getString(
                            cur.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cur.getString(cur.getColumnIndex(
                            ContactsContract.Contacts.DISPLAY_NAME));

                    // Contacts without numbers are skipped before any phone query runs for them.
                    if (cur.getInt(cur.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER)) > 0) {

                        Cursor pCur = cr.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{id}, null);

                        // One model is added per phone row, so a contact with three numbers yields
                        // three entries that share the same name and details.
                        while (pCur.moveToNext()) {
                            ContactsModel contactsModel = new ContactsModel();

                            String phoneNumber = pCur.getString(pCur.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // Receives the raw number exactly as stored, before any characters are
                            // stripped.
                            contactsModel.setPhoneNumberWithCountry(Utility.updatePhoneNumberWithISDCode(context, phoneNumber));
                            // Only letters are removed here. This version, still holding +, spaces
                            // and punctuation, becomes the original number used for the parse
                            // below.
                            phoneNumber = phoneNumber.replaceAll("[a-zA-Z]","");
                            contactsModel.setOriginalPhoneNumber(phoneNumber);

                            if(phoneNumber.contains("-")){
                                phoneNumber = phoneNumber.replace("-","");
                            }

                            if(phoneNumber.contains(" ")){
                                phoneNumber = phoneNumber.replace(" ","");
                            }
                            if(phoneNumber.contains("/")){
                                phoneNumber = phoneNumber.replace("/","");
                            }
                            // After this step and the dot removal only digits remain; for example,
                            // +1 (555) 010-9999 becomes 15550109999.
                            phoneNumber = phoneNumber.replaceAll("[^\\d.]","");
                            if(phoneNumber.contains(".")){
                                phoneNumber = phoneNumber.replace(".","");
                            }
                            long number;
                            try {
                                // An empty digit string, or one beyond the long range, throws
                                // here, and the row is skipped without being added.
                                number = Long.parseLong(phoneNumber);
                            } catch (NumberFormatException e) {
                                continue;
                            }
                            try {
                                // For example, parsing +1 (555) 010-9999 gives country code 1 and
                                // national number 5550109999, which replaces the digits-only
                                // 15550109999. If the locale has no country, a number without a
                                // leading + fails to parse and keeps the digits-only value with no
                                // country code.
                                Phonenumber.PhoneNumber phoneNumberWithCountryCode = phoneUtil.parse(contactsModel.getOriginalPhoneNumber(), regionCode);
                                if(phoneNumberWithCountryCode.getNationalNumber()>0){
                                    number=phoneNumberWithCountryCode.getNationalNumber();
                                    contactsModel.setCountryCode(Integer.toString(phoneNumberWithCountryCode.getCountryCode()));
                                }
                            } catch (NumberParseException e) {
                                e.printStackTrace();
                            }
                            contactsModel.setParsedPhoneNumber(number);
                            // These four lookups run again for every phone row of the same
                            // contact.
                            contactsModel.setOrganization(getOrganization(cr,id));
                            contactsModel.setEmail(getEmail(cr,id));
                            contactsModel.setAddress(getAddress(cr,id));
                            contactsModel.setWebsite(getWebsite(cr,id));
                            contactsModel.setName(name);
                                contactHashMap.add(contactsModel);

                        }
                        pCur.close();
                    }
                }
            } finally {
                // Closes the contacts cursor even when an exception is heading for the outer
                // catch, such as a null phone cursor failing at moveToNext.
                cur.close();
            }
            return contactHashMap;

        }
        catch (Exception e){
            return null;
        }
    }
}
