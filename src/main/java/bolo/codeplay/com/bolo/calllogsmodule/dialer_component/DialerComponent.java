/*
 * Drives a phone dialpad: setView binds twelve keys, a backspace button, a hide/add-contact button
 * and the number box, and must run before any other instance method. Key presses edit the number
 * at the cursor. The digits go to the NumberDialingListener, and createPattern turns them into a
 * T9 regex that asks the listener to show or hide suggestions. The addContact flag decides whether
 * the hide button hides the dialer or adds the number to contacts; entering digits turns it on,
 * and clear() or backspace on an empty box turns it off. Contact lookups go through a
 * ContactPresenter created lazily in searchContact, with results arriving in onContactLoaded.
 */
package bolo.codeplay.com.bolo.calllogsmodule.dialer_component;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolo.codeplay.com.bolo.CallLogs.utils.CallLogUtils;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.calllogsmodule.contact_component.ContactLoaderBuilder;
import bolo.codeplay.com.bolo.calllogsmodule.contact_component.ContactPresenter;
import bolo.codeplay.com.bolo.calllogsmodule.contact_component.ContactsView;
import bolo.codeplay.com.bolo.calllogsmodule.contact_component.models.ContactModel;
import bolo.codeplay.com.bolo.utils.A11yActions;
import bolo.codeplay.com.bolo.utils.A11yDialpad;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.NumberActions;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for all twelve digit keys and as the ContactsView that receives
 * contact results.
 */
public class DialerComponent implements View.OnClickListener , ContactsView {

    private LinearLayout one, two, three, four, five, six, seven, eight , nine, zero, star, hash;
    /**
     * Declared as a TextView, but insertPlus, backspace, onClick and showDialer cast it to
     * EditText, so the number_box view must be an EditText.
     */
    private TextView editText;
    private ImageView backspace, hideBtn;
    private Context context;

    /**
     * Every call in this class passes true for state only when the reported number is empty, and
     * always passes null for nums.
     */
    public interface NumberDialingListener{
        /**
         * Function is used to notify the number for which call is dialing
         * @param number number for which call have to make.
         */
        void onNumberDialing(String number, boolean state, List<String> nums);

        /**
         * Function is used to notify the dialog to show the suggetion page
         * @param number typed number
         * @param stringRegex t9 string
         * @param state on/off
         */
        void showSuggetionPage(String number, String stringRegex, boolean state);

        /**
         * Function is used to notify the hide of dialer
         */
        void onDialerHide();
    }
    private NumberDialingListener numberDialingListener;
    private ContactPresenter contactPresenter;
    /**
     * Replaced wholesale by each onContactLoaded callback.
     */
    private List<ContactModel> contactList = new ArrayList<>();
    private View dialpadView;
    /**
     * When true, the hide button shows an add-contact icon and tapping it adds the current number
     * to contacts instead of hiding the dialer.
     */
    private boolean addContact = false;

    /**
     * Leaves every view field null; setView fills them, so key and text methods fail if called
     * before it.
     */
    public DialerComponent() {
    }

    /**
     * Set view of dialer component to the given view
     * @param view root view with all view ids
     * @param context context of app
     */
    public void setView(View view, Context context){
        this.context = context;
        // Extra padding view
        view.findViewById(R.id.bottomPaddingView).setVisibility(View.GONE);
        dialpadView = view;
        // Add click listeners of all buttons
        hideBtn = dialpadView.findViewById(R.id.hide_keypad);
        // The same button serves two roles, chosen at tap time from addContact, so its icon (set
        // by showAddToContact) must stay in step with the flag.
        hideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAddContact(DialerComponent.this)){
                    Helper.addToContactIfExist(context, getDialNumber());
                }else if(getNumberDialingListenerOf(DialerComponent.this) != null){
                    getNumberDialingListenerOf(DialerComponent.this).onDialerHide();
                }
            }
        });
        one = dialpadView.findViewById(R.id.one);
        one.setOnClickListener(DialerComponent.this);
        two = dialpadView.findViewById(R.id.two);
        two.setOnClickListener(DialerComponent.this);
        three = dialpadView.findViewById(R.id.three);
        three.setOnClickListener(DialerComponent.this);
        four = dialpadView.findViewById(R.id.four);
        four.setOnClickListener(DialerComponent.this);
        five = dialpadView.findViewById(R.id.five);
        five.setOnClickListener(DialerComponent.this);
        six = dialpadView.findViewById(R.id.six);
        six.setOnClickListener(DialerComponent.this);
        seven = dialpadView.findViewById(R.id.seven);
        seven.setOnClickListener(DialerComponent.this);
        eight = dialpadView.findViewById(R.id.eight);
        eight.setOnClickListener(DialerComponent.this);
        nine = dialpadView.findViewById(R.id.nine);
        nine.setOnClickListener(DialerComponent.this);
        zero = dialpadView.findViewById(R.id.zero);
        zero.setOnClickListener(DialerComponent.this);
        star = dialpadView.findViewById(R.id.star);
        star.setOnClickListener(DialerComponent.this);
        hash = dialpadView.findViewById(R.id.hash);
        hash.setOnClickListener(DialerComponent.this);
        editText = dialpadView.findViewById(R.id.number_box);
        editText.setVisibility(View.VISIBLE);

        backspace = dialpadView.findViewById(R.id.backspace);
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backspace(DialerComponent.this);
            }
        });
        backspace.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long-press clears the whole number: it reports an empty number, empties the box,
                // then turns suggestions off with an empty pattern.
                getNumberDialingListenerOf(DialerComponent.this).onNumberDialing("", true, null);
                getEditTextOf(DialerComponent.this).setText("");
                getNumberDialingListenerOf(DialerComponent.this).showSuggetionPage("", "", false);
                return true;
            }
        });

        // Long-pressing 0 inserts "+" and long-pressing 1 calls voicemail; the accessibility block
        // below offers the same two actions.
        zero.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                insertPlus(DialerComponent.this);
                return true;
            }
        });
        one.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                NumberActions.callVoicemail(context);
                return true;
            }
        });

        {
            // Each key is passed to A11yDialpad.liftToType with a long-press description, which is
            // set only for 0 and 1 and is null for the other ten keys.
            View[] allKeys = {one, two, three, four, five, six, seven, eight, nine, zero, star, hash};
            for (View key : allKeys) {
                String longDesc = null;
                if (key == zero) {
                    longDesc = context.getString(R.string.a11y_key_long_plus);
                } else if (key == one) {
                    longDesc = context.getString(R.string.a11y_key_long_voicemail);
                }
                A11yDialpad.liftToType(key, longDesc);
            }
            A11yActions.on(zero)
                    .add(R.string.a11y_action_add_plus, () -> insertPlus(DialerComponent.this))
                    .apply();
            A11yActions.on(one)
                    .add(R.string.a11y_action_call_voicemail, () -> NumberActions.callVoicemail(context))
                    .apply();
        }

        // Keeps the system keyboard hidden when the box takes focus, so input comes only from the
        // dialpad keys.
        editText.setShowSoftInputOnFocus(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Turns on add-contact mode once the text holds at least one digit, for example
                // "*5" but not "*#". It never turns the mode off; only backspace on an empty box
                // and clear() do that.
                if(!getEditTextOf(DialerComponent.this).getText().toString().trim().replaceAll("[^0-9]", "").isEmpty()){
                    enableAddToContact(DialerComponent.this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Enable the arrow to add a contact
     * @param dialerComponent instance of dialer componentn
     */
    public static void enableAddToContact(DialerComponent dialerComponent){
        dialerComponent.showAddToContact(true);
    }

    /**
     * Enable/disable the addcontact button of dialer
     * @param state true to enable
     */
    private void showAddToContact(boolean state){
        // Padding is 8dp around the add-contact icon and 12dp around the down-arrow icon.
        addContact = state;
        if(addContact){
            hideBtn.setImageResource(R.drawable.ic_add_contacts);
            hideBtn.setPadding(Helper.getDP(context,8), Helper.getDP(context,8),Helper.getDP(context,8),Helper.getDP(context,8));
        }else{
            hideBtn.setImageResource(R.drawable.ic_down_button);
            hideBtn.setPadding(Helper.getDP(context,12), Helper.getDP(context,12),Helper.getDP(context,12),Helper.getDP(context,12));
        }
    }

    /**
     * Add + to the current edit text of dialer view
     * @param dialerComponent instance of dialer component
     */
    public static void insertPlus(DialerComponent dialerComponent){
        TextView mEditor = getEditTextOf(dialerComponent);
        Editable editable = ((EditText) mEditor).getText();
        // getSelectionStart returns -1 when there is no selection, so max(...,0) inserts at the
        // front in that case and at the cursor otherwise.
        editable.insert(Math.max(Selection.getSelectionStart(editable), 0), "+");
        if(getNumberDialingListenerOf(dialerComponent) != null){
            String v = getEditTextOf(dialerComponent).getText().toString().trim();
            // Reports the full trimmed text, including "+", "*" and "#", and, unlike onClick, does
            // not rebuild the T9 pattern.
            getNumberDialingListenerOf(dialerComponent).onNumberDialing(v,v.isEmpty(),null);
        }
    }

    /**
     * remove one character from edit box
     */
    private void backspace(){
        // On an empty box, backspace only re-reports the empty number and switches the hide button
        // back from add-contact mode.
        if(editText.getText().toString().length() == 0){
            numberDialingListener.onNumberDialing("", true, null);
            showAddToContact(false);
        }else{
            TextView mEditor = getEditTextOf(DialerComponent.this);
            Editable editable = ((EditText) mEditor).getText();
            int currentIndex = Math.max(Selection.getSelectionStart(editable), 0);
            // Deletes the character before the cursor: for "123" with the cursor at 3 the range
            // 2..3 is removed, leaving "12". With the cursor at 0 the range is 0..0 and nothing
            // changes.
            editable.replace(Math.max(currentIndex - 1, 0), currentIndex, "");
            if(numberDialingListener != null){
                String s = getEditText().getText().toString().trim();
                numberDialingListener.onNumberDialing(s,s.isEmpty(),null);
                // Passes the raw text, so a remaining "*" or "#" makes createPattern turn
                // suggestions off, whereas onClick passes digits only.
                createPattern(s);
            }
        }
    }

    /**
     * Backspace the edit text
     * @param dialerComponent dialer component instance
     */
    public static void backspace(DialerComponent dialerComponent){
        dialerComponent.backspace();
    }

    /**
     * function to show dialer
     */
    public void showDialer(BottomSheetBehavior mBottomSheetBehavior, String num){
        // Does nothing at all when the bottom sheet behaviour is null, not even setting the
        // number.
        if(mBottomSheetBehavior != null){
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            if(num != null) {
                // Show dialer with given number
                editText.setText(num);
                // Keys type and backspace deletes at the cursor, which belongs after the number.
                ((EditText) editText).setSelection(num.length());
                // setText above has already fired the TextWatcher, so a number containing a digit
                // has switched the hide button to add-contact mode.
                numberDialingListener.onNumberDialing(num,num.isEmpty(),null);
            }
        }
    }

    /**
     * function to hide dialer
     */
    public void hideDialer(BottomSheetBehavior mBottomSheetBehavior){
        // Collapses the sheet but leaves the typed number and the add-contact state untouched.
        if(mBottomSheetBehavior == null){
            return;
        }
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Function is used to clear the pattern in dialer
     */
    public void clear(){
        if(editText != null){
            editText.setText("");
        }
        // Runs even when editText is null, but it still uses hideBtn and context, which only
        // setView assigns.
        showAddToContact(false);
    }

    /**
     * Set listener instance for dialer
     * @param listener instance of listener
     */
    public void setNumberDialingListener(NumberDialingListener listener){
        this.numberDialingListener = listener;
    }

    /**
     * Function is used to get the current phone number in edit text of dialpad
     * @return number
     */
    public String getDialNumber(){
        return editText.getText().toString().trim();
    }

    /**
     * Search contacts matching the given text through the contact presenter
     */
    public void searchContact(String number){
        // The presenter is built only once READ_CONTACTS is granted; without it the search is
        // silently skipped and creation is retried on the next call.
        if(contactPresenter == null){
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED){
                // User didn't allow the permission for contacts
                return;
            }
            // Get instance of contact presenter
            contactPresenter = ContactLoaderBuilder.getInstance(context,this);
        }

        contactPresenter.searchContacts(number);
    }

    /**
     * Function calls on click of keys
     * @param view view clicked
     */
    @Override
    public void onClick(View view) {
        // '1' is the fallback when the id matches no key, so an unexpected view types "1".
        char digit = '1';
        switch (view.getId()) {
            case R.id.one: digit = '1'; break;
            case R.id.two: digit = '2'; break;
            case R.id.three: digit = '3'; break;
            case R.id.four: digit = '4'; break;
            case R.id.five: digit = '5'; break;
            case R.id.six: digit = '6'; break;
            case R.id.seven: digit = '7'; break;
            case R.id.eight: digit = '8'; break;
            case R.id.nine: digit = '9'; break;
            case R.id.zero: digit = '0'; break;
            case R.id.star: digit = '*'; break;
            case R.id.hash: digit = '#'; break;
        }

        TextView mEditor = getEditTextOf(DialerComponent.this);
        Editable editable = ((EditText) mEditor).getText();
        int start = Math.max(Selection.getSelectionStart(editable), 0);
        // Inserts at the cursor, or at the front when there is no selection.
        editable.insert(start, Character.toString(digit));

        if(getNumberDialingListenerOf(this) != null){
            // Strips everything but digits, so "*12#" is reported as "12". If only "*", "#" or "+"
            // remain, nothing is reported and no pattern is built.
            String v = getEditTextOf(this).getText().toString().trim().replaceAll("[^0-9]","");// Remove the extra characters
            if(!v.isEmpty()){
                // Send the number
                getNumberDialingListenerOf(this).onNumberDialing(v,v.isEmpty(),null);
                showAddToContact(true);
                createPattern(v);
                return;
            }
        }

    }

    /**
     * Function is used to set the T9 pattern for searching numbers
     * @param number entered string
     * @return regex pattern
     */
    public String createPattern(String number){
        // T9 pattern
        if(!number.isEmpty() && !number.contains("#") && !number.contains("*")){
            // Builds one character class per digit. For "203" that gives "[abc2][0][def3]" and the
            // pattern ".*^[abc2][0][def3].*". Without the MULTILINE flag, ^ matches only at the
            // start of the input, so the pattern matches text that begins with the key sequence.
            StringBuilder t9Builder = new StringBuilder();
            for(int i =0;i<number.length();i++){
                Character charAt = number.charAt(i);
                if (charAt.toString().contains("+") || charAt.equals(" ") || charAt.equals("")) {
                    continue;
                }
                try {// Converat character to number
                    // A character that is not a digit throws NumberFormatException and is skipped.
                    // Digit 1 maps to null and adds nothing.
                    int value = Integer.parseInt(String.valueOf(charAt));
                    String replacer = getT9Word(value);
                    if(replacer != null){
                        t9Builder.append(replacer);
                    }
                } catch (Exception ex) {
                }
            }
            String pattern = ".*^"+t9Builder.toString()+".*";
            if(numberDialingListener != null){
                numberDialingListener.showSuggetionPage(number,pattern,true);
            }
            return pattern;
        }else{
            // Empty input or input containing "#" or "*" turns suggestions off and returns an
            // empty pattern.
            if(numberDialingListener != null){
                numberDialingListener.showSuggetionPage(number,"",false);
            }
            return "";
        }
    }

    /**
     * @return instance of edit text
     */
    public TextView getEditText(){
        return editText;
    }

    /**
     * Get the string that can be mapped with digit
     * @param i key number
     * @return t9 mapped key value
     */
    public String getT9Word(int i) {
        // Each class holds the letters printed on the key plus the digit itself; 1 and any other
        // value return null.
        switch (i) {
            case 2:
                return "[abc2]";
            case 3:
                return "[def3]";
            case 4:
                return "[ghi4]";
            case 5:
                return "[jkl5]";
            case 6:
                return "[mno6]";
            case 7:
                return "[pqrs7]";
            case 8:
                return "[tuv8]";
            case 9:
                return "[wxyz9]";
            case 0:
                return "[0]";
            default:
                return null;
        }
    }

    /**
     * Callback from contact presenter contains contact list
     * @param contactModelList list of contacts
     */
    @Override
    public void onContactLoaded(List<ContactModel> contactModelList) {
        // Clears first so the list holds only the latest results, not an accumulation of earlier
        // searches.
        contactList.clear();
        contactList.addAll(contactModelList);
    }

    /**
     * function to make call on dialing number
     * @param context context of app
     */
    public void makeCall(Context context){
        // Dials the trimmed box text as shown, including any "+", "*" or "#".
        CallLogUtils.makeCall(context, getDialNumber());
    }


    // getters

    public static boolean isAddContact(DialerComponent dialerComponent){
        // Static accessors let the anonymous listeners and static helpers read instance state
        // through an explicit component argument.
        return dialerComponent.addContact;
    }

    public static TextView getEditTextOf(DialerComponent dialerComponent){
        return dialerComponent.editText;
    }

    public static NumberDialingListener getNumberDialingListenerOf(DialerComponent dialerComponent){
        return dialerComponent.numberDialingListener;
    }

    /**
     * Non-instantiable holder for a text-fitting helper.
     */
    public static class ViewUtil {

        private ViewUtil(){

        }

        public static void resizeText(TextView tv, int maxSize, int minSize) {
            float fontSize = maxSize;
            Paint textPaint = tv.getPaint();
            int targetWidth = tv.getWidth();
            // A view that has not been laid out yet has width 0; in that case the text size is
            // left unchanged.
            if (targetWidth == 0) {
                return;
            }
            // Sets the maximum size first because getPaint returns the view's own paint, so the
            // measurement below reflects the text at maxSize.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            float widthSpOfText = textPaint.measureText(tv.getText().toString());
            // Width and text size scale roughly in proportion. For example, 600px available and
            // 800px measured gives scale 0.75, so 40sp becomes 30sp. Empty text measures 0, which
            // makes scale infinite and keeps maxSize.
            float scale = targetWidth/widthSpOfText;
            // Text that already fits keeps maxSize; otherwise the size shrinks proportionally but
            // never below minSize.
            if(scale <= 1){
                fontSize = Math.max(minSize,fontSize*scale);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            }
        }
    }
}
