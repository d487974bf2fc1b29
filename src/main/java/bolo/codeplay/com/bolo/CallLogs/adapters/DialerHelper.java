/*
 * Dial-pad screen that builds a typed number and, as keys are pressed, narrows the loaded call-log
 * entries to those whose caller name contains a letter from a typed key. Each key press appends to
 * dialedNumber and, from the second character on, passes the key to findNum, which updates
 * selectedLetters and rebuilds the shown list through setLogData. Backspace undoes one key, a long
 * press on it clears everything, and the call button dials the number and closes the screen. The
 * log list is loaded by a handler task posted in onCreate, so until that task runs the letters are
 * updated but no list is shown.
 */
package bolo.codeplay.com.bolo.CallLogs.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.CallLogs.models.CallLogDetails;
import bolo.codeplay.com.bolo.CallLogs.utils.CallLogHelper;
import bolo.codeplay.com.bolo.CallLogs.utils.CallLogUtils;
import bolo.codeplay.com.bolo.R;

import com.flipboard.bottomsheet.BottomSheetLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import bolo.codeplay.com.bolo.base.AdViewBase;

public class DialerHelper extends AdViewBase implements View.OnClickListener {
    private LinearLayout one;
    private LinearLayout two;
    private LinearLayout three;
    private LinearLayout four;
    private LinearLayout five;
    private LinearLayout six;
    private LinearLayout seven;
    private LinearLayout eight;
    private LinearLayout nine;
    private LinearLayout hash;
    private LinearLayout zero;
    private LinearLayout star;
    private ImageView backspace;
    /**
     * Grouped call-log entries that findNum scans; null until the task posted in onCreate runs or
     * setLogDetails is called, and findNum lists nothing while it is null.
     */
    private List<CallLogDetails> logDetails;
    private TextView editText;

    /**
     * Mirrors the text in editText; key presses rebuild it from that text and backspace trims its
     * last character.
     */
    String dialedNumber = "";

    private FilterLogsAdapter adapter;
    private BottomSheetLayout bottomSheetLayout;
    private RecyclerView recyclerView;
    /**
     * dialpadView and context are both set to this activity in onCreate, so views are looked up in
     * its own layout.
     */
    private Activity dialpadView;
    private Context context;
    FrameLayout callBtn;

    /**
     * Union of the letters for the keys typed after the first, as single uppercase letters so they
     * compare equal to the output of splitName.
     */
    private Set<String> selectedLetters = new HashSet<>();
    /**
     * A set, so an entry is listed once however many selected letters its name contains.
     */
    private Set<CallLogDetails> filterLogs = new HashSet<>();

    /**
     * The one list instance handed to the adapter; it is cleared and refilled in place so
     * notifyDataSetChanged shows the new rows.
     */
    private List<CallLogDetails> filters = new ArrayList<>();



    /**
     * Undoes the last typed character. For dialedNumber 234, findNum removes G, H and I, re-adds
     * D, E and F for the middle 3, refilters, and the number becomes 23.
     */
    private void backspace(){
        // With nothing typed there is nothing to undo, so only the list is hidden.
        if(dialedNumber.length()==0){
            recyclerView.setVisibility(View.GONE);
            return;
        }
        // Any exception from refiltering is swallowed so the character is still removed from the
        // number.
        try {
            findNum(dialedNumber.substring(dialedNumber.length() - 1), false);
        } catch (Exception ex){}
        dialedNumber = dialedNumber.substring(0, dialedNumber.length() - 1);
        editText.setText(dialedNumber);

    }

    public void setBottomSheetLayout(BottomSheetLayout bottomSheetLayout) {
        this.bottomSheetLayout = bottomSheetLayout;
    }

    /**
     * Adds or removes the letters of one key, then lists every log whose upper-cased name shares at
     * least one character with selectedLetters. "*" and "#" skip the letter update, and 0 and 1
     * map to no letters. The list is refreshed whenever logDetails has loaded.
     */
    private void findNum(String number, boolean add) {
        // Star and hash carry no letters, so they only refilter with the current letter set.
        if(!number.equals("*") && !number.equals("#")){
            int num = Integer.parseInt(number);
            if(add)
                selectedLetters.addAll(getAlphabets(num));
            else {
                selectedLetters.removeAll(getAlphabets(num));
                // Keys still typed keep their letters; the first character was never added and
                // the last one is the key being removed.
                for (int i = 1; i < dialedNumber.length() - 1; i++) {
                    if (Character.isDigit(dialedNumber.charAt(i)))
                        selectedLetters.addAll(getAlphabets(dialedNumber.charAt(i) - '0'));
                }
            }
        }

        if(logDetails == null) return;

        filterLogs.clear();
        for (CallLogDetails log: logDetails) {
            String name = log.getCallLogs().getName();

            if(name != null){
                // Matches on any one selected letter, in any position and order; with D, E and F
                // selected, both Ed and Fay match.
                if(!Collections.disjoint(selectedLetters, splitName(name))){
                    filterLogs.add(log);

                }
            }
        }
        // Called even when nothing matched, so an empty list is still made visible.
        setLogData(filterLogs);
    }

    /**
     * Looks up every key and binds this activity as its click listener, then wires backspace, its
     * long press and the call button; it has to run after setContentView so the IDs resolve.
     */
    private void findViews() {
        recyclerView = dialpadView.findViewById(R.id.rcv);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        one = dialpadView.findViewById(R.id.one);
        one.setOnClickListener(this);
        two = dialpadView.findViewById(R.id.two);
        two.setOnClickListener(this);
        three = dialpadView.findViewById(R.id.three);
        three.setOnClickListener(this);
        four = dialpadView.findViewById(R.id.four);
        four.setOnClickListener(this);
        five = dialpadView.findViewById(R.id.five);
        five.setOnClickListener(this);
        six = dialpadView.findViewById(R.id.six);
        six.setOnClickListener(this);
        seven = dialpadView.findViewById(R.id.seven);
        seven.setOnClickListener(this);
        eight = dialpadView.findViewById(R.id.eight);
        eight.setOnClickListener(this);
        nine = dialpadView.findViewById(R.id.nine);
        nine.setOnClickListener(this);
        zero = dialpadView.findViewById(R.id.zero);
        zero.setOnClickListener(this);
        star = dialpadView.findViewById(R.id.star);
        star.setOnClickListener(this);
        hash = dialpadView.findViewById(R.id.hash);
        hash.setOnClickListener(this);
        editText = dialpadView.findViewById(R.id.number_box);
        // Lets a number longer than the box be scrolled instead of cut off.
        editText.setMovementMethod(new ScrollingMovementMethod());
        backspace = dialpadView.findViewById(R.id.backspace);
        this.backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backspace();
            }
        });
        // Clears the typed number and its filter state. Returning true consumes the long press, so the
        // single-click backspace does not also fire.
        this.backspace.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                dialedNumber = "";
                editText.setText("");
                selectedLetters.clear();
                filterLogs.clear();
                recyclerView.setVisibility(View.GONE);
                return true;
            }
        });

        callBtn = dialpadView.findViewById(R.id.callbtn);
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty number does nothing; otherwise the call is placed and finish closes the
                // dial pad.
                if(!dialedNumber.isEmpty()){
                    CallLogUtils.makeCall(context, dialedNumber);
                    finish();
                }
            }
        });
    }

    /**
     * Maps a key to its letters as on a phone keypad; 0, 1 and any other value give an empty list,
     * so they add and remove nothing.
     */
    private List<String> getAlphabets(int num) {
        List<String> alphabets = new ArrayList<>();
        switch (num){
            case 2:
                alphabets = new ArrayList<>(Arrays.asList("A", "B", "C"));
                break;
            case 3:
                alphabets = new ArrayList<>(Arrays.asList("D", "E", "F"));
                break;
            case 4:
                alphabets = new ArrayList<>(Arrays.asList("G", "H", "I"));
                break;
            case 5:
                alphabets = new ArrayList<>(Arrays.asList("J", "K", "L"));
                break;
            case 6:
                alphabets = new ArrayList<>(Arrays.asList("M", "N", "O"));
                break;
            case 7:
                alphabets = new ArrayList<>(Arrays.asList("P", "Q", "R", "S"));
                break;
            case 8:
                alphabets = new ArrayList<>(Arrays.asList("T", "U", "V"));
                break;
            case 9:
                alphabets = new ArrayList<>(Arrays.asList("W", "X", "Y", "Z"));
                break;
        }
        return alphabets;
    }

    private void logMe(Character charNum) {
        findNum(charNum.toString(), true);
    }

    /**
     * The first call creates the adapter over filters and later calls reuse it. Row order follows
     * HashSet iteration, not the order of the logs.
     */
    private void setLogData(Set<CallLogDetails> filterList){
        recyclerView.setVisibility(View.VISIBLE);
        filters.clear();
        filters.addAll(filterList);
        if(adapter == null) {
            adapter = new FilterLogsAdapter(context, filters);
            recyclerView.setAdapter(adapter);
        }
        else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Breaks the upper-cased name into one-character strings, duplicates kept, so Ann gives A, N,
     * N. Digits and spaces come through too but never match, since selectedLetters holds only
     * letters.
     */
    private List<String> splitName(String name){
        name = name.toUpperCase();
        List<String> splitName = new ArrayList<>();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            splitName.add(Character.valueOf(c).toString());
        }
        return splitName;
    }

    /**
     * Appends the pressed key to the text already shown. Typing 2 then 3 leaves A, B and C out and
     * filters by D, E and F alone.
     */
    @Override
    public void onClick(View view) {
        // '1' has no letters, so it is also the fallback for unknown views
        Character charNum = '1';
        switch (view.getId()){
            case R.id.one:
                dialedNumber = editText.getText() + "1";
                editText.setText(dialedNumber);
                break;
            case R.id.two:
                dialedNumber = editText.getText() + "2";
                editText.setText(dialedNumber);
                charNum = '2';
                break;
            case R.id.three:
                dialedNumber = editText.getText() + "3";
                editText.setText(dialedNumber);
                charNum = '3';
                break;
            case R.id.four:
                dialedNumber = editText.getText() + "4";
                editText.setText(dialedNumber);
                charNum = '4';
                break;
            case R.id.five:
                dialedNumber = editText.getText() + "5";
                editText.setText(dialedNumber);
                charNum = '5';
                break;
            case R.id.six:
                dialedNumber = editText.getText() + "6";
                editText.setText(dialedNumber);
                charNum = '6';
                break;
            case R.id.seven:
                dialedNumber = editText.getText() + "7";
                editText.setText(dialedNumber);
                charNum = '7';
                break;
            case R.id.eight:
                dialedNumber = editText.getText() + "8";
                editText.setText(dialedNumber);
                charNum = '8';
                break;
            case R.id.nine:
                dialedNumber = editText.getText() + "9";
                editText.setText(dialedNumber);
                charNum = '9';
                break;
            case R.id.zero:
                dialedNumber = editText.getText() + "0";
                editText.setText(dialedNumber);
                charNum = '0';
                break;
            case R.id.star:
                dialedNumber = editText.getText() + "*";
                editText.setText(dialedNumber);
                charNum = '*';
                break;
            case R.id.hash:
                dialedNumber = editText.getText() + "#";
                editText.setText(dialedNumber);
                charNum = '#';
                break;
            default:
                break;
        }
        // The first character never filters. An unknown view leaves the number unchanged but still
        // refilters once it is two characters long, with charNum 1 adding no letters.
        if(dialedNumber.length() > 1){
            logMe(charNum);
        }

    }

    /**
     * Inflates the layout, keeps this activity as the context, posts the call-log load, then wires
     * the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keypad_dial2);
        context = this;
        dialpadView = this;
        final Activity thisActivity = this;
        try {
            // The post defers the load until after onCreate returns, so findViews runs first; the
            // toast only reports an exception thrown while posting.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    logDetails = CallLogHelper.getCallLogs(thisActivity);
                }
            });
        } catch (Exception ex){
            Toast.makeText(DialerHelper.this, "Ex" + ex, Toast.LENGTH_SHORT).show();
        }


        findViews();
    }


    /**
     * Replaces the list findNum scans; the task posted in onCreate also assigns this field, so
     * whichever runs last is kept.
     */
    public void setLogDetails(List<CallLogDetails> logDetails) {
        this.logDetails = logDetails;
    }


}
