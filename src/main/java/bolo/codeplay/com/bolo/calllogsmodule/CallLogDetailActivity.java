/*
 * Screen for one number. onCreate reads the intent extra through readModel and closes the screen
 * when there is no usable number; otherwise it wires the call, message, chat, add-contact and
 * block buttons, all of which read the number field when they are tapped. loadDetails then runs a
 * worker thread that looks up the contact and collects the calls of every number. It merges and
 * de-duplicates them, sorts them newest first and posts the result to the main thread, which
 * updates the name, photo and history list. The block label is read again from BlockHelper on
 * create, after each block tap and whenever the window gets focus back.
 */
package bolo.codeplay.com.bolo.calllogsmodule;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.CallLogs.utils.TimeCalculationUtils;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.block.BlockHelper;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.CallLogComponent;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.adapters.CallLogActionBuilder;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.models.CallLogModel;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.utils.CallLogUtils;
import bolo.codeplay.com.bolo.calllogsmodule.contact_component.models.ContactModel;
import bolo.codeplay.com.bolo.utils.Helper;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Details of one number: who it is, the calls with it (newest first) and the actions call,
 * message, WhatsApp, add to contacts and block / unblock.
 * Extras: "model", a CallLogModel or a ContactModel, and "fromContact" (true for a ContactModel).
 */
public class CallLogDetailActivity extends BaseActivity {

    private String name;
    private String number;
    /**
     * Every number of the entry. readModel puts the main number first, and loadDetails queries the
     * call log for each one.
     */
    private List<String> numbers = new ArrayList<>();
    /**
     * -1 means the model carried no colour; onCreate then picks a random avatar colour.
     */
    private int colorCode = -1;
    private String imgUri;

    private CircleImageView userImg;
    private TextView letter, nameTxt, numberTxt, emptyTxt, blockTxt;
    private View addContactBtn;
    /**
     * Backing list of HistoryAdapter; it is only replaced on the main thread in loadDetails.
     */
    private final List<CallLogModel> history = new ArrayList<>();
    private HistoryAdapter adapter;
    private CallLogActionBuilder actionBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_log_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(R.string.details);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        // Has to run before any view setup, because the listeners and loadDetails all use number.
        if (!readModel(getIntent())) {
            finish();
            return;
        }
        actionBuilder = new CallLogActionBuilder(this);

        userImg = findViewById(R.id.user_img);
        letter = findViewById(R.id.letter);
        nameTxt = findViewById(R.id.name);
        numberTxt = findViewById(R.id.number);
        emptyTxt = findViewById(R.id.textView);
        blockTxt = findViewById(R.id.block_btn);
        addContactBtn = findViewById(R.id.addcontact_btn);

        // Picks a random palette entry: with 11 colours, nextInt(11) gives an index from 0 to 10.
        if (colorCode == -1) {
            colorCode = CallLogUtils.colors[new Random().nextInt(CallLogUtils.colors.length)];
        }
        // The colour resource set as the image forms the plain circle behind the letter; showPhoto
        // may replace it later.
        userImg.setImageResource(colorCode);
        showIdentity();

        findViewById(R.id.call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionBuilder.onCall(number);
            }
        });
        findViewById(R.id.message_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionBuilder.onMessage(number);
            }
        });
        findViewById(R.id.whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionBuilder.sendWhatsAppMsg(null, number);
            }
        });
        addContactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.addToContact(CallLogDetailActivity.this, number, null);
            }
        });
        blockTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether to block or unblock follows the stored list at tap time, not the label
                // text.
                if (BlockHelper.isPhoneNumberInBlockedList(number, CallLogDetailActivity.this)) {
                    BlockHelper.deleteFromBlockedList(number, CallLogDetailActivity.this);
                    refreshBlockState();
                } else {
                    // Blocks now or after the confirm dialog; the label follows on focus return.
                    actionBuilder.onBlock(number);
                    refreshBlockState();
                }
            }
        });

        RecyclerView recyclerView = findViewById(R.id.rcv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new HistoryAdapter();
        recyclerView.setAdapter(adapter);

        // Sets the label before the first focus change arrives.
        refreshBlockState();
        loadDetails();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The block confirm dialog takes the focus; its outcome shows once it is gone.
        if (hasFocus && blockTxt != null) {
            // The blockTxt check skips this when onCreate closed the screen before it found its
            // views.
            refreshBlockState();
        }
    }

    /** Fills the fields from the "model" extra; false when there is no usable number. */
    private boolean readModel(Intent intent) {
        // Any other extra type, or no extra at all, leaves number null, and readModel then returns
        // false.
        Serializable model = intent.getSerializableExtra("model");
        if (model instanceof ContactModel) {
            ContactModel contact = (ContactModel) model;
            name = contact.getName();
            if (contact.getNumbers() != null) {
                numbers.addAll(contact.getNumbers());
            }
            // getDisplayNumber is expected to be non-null here. An empty display number falls back
            // to the first stored number, or to null when there is none.
            number = !contact.getDisplayNumber().isEmpty() ? contact.getDisplayNumber()
                    : (numbers.isEmpty() ? null : numbers.get(0));
            colorCode = contact.getColorCode();
        } else if (model instanceof CallLogModel) {
            CallLogModel log = (CallLogModel) model;
            name = log.getName();
            number = log.getNumber();
            colorCode = log.getColorCode();
            // Only a call-log model brings a photo uri; for contacts the photo comes later from
            // lookupContact.
            imgUri = log.getImgUri();
        }
        if (number == null || number.trim().isEmpty()) {
            return false;
        }
        // Puts the main number first without duplicating it: numbers [A, B] with display number B
        // stay [A, B], while display number C gives [C, A, B].
        if (!numbers.contains(number)) {
            numbers.add(0, number);
        }
        return true;
    }

    private void showIdentity() {
        // A name equal to the number counts as unknown, so the number is shown once, as the title,
        // and the add-contact button appears.
        boolean known = name != null && !name.isEmpty() && !name.equals(number);
        nameTxt.setText(known ? name : number);
        numberTxt.setText(number);
        numberTxt.setVisibility(known ? View.VISIBLE : View.GONE);
        addContactBtn.setVisibility(known ? View.GONE : View.VISIBLE);
        String first = known ? name : number;
        // The text is never empty: a known name is non-empty, and the number passed readModel's
        // blank check.
        letter.setText(first.substring(0, 1).toUpperCase());
        userImg.setContentDescription(getString(R.string.a11y_contact_details_for, nameTxt.getText()));
        if (imgUri != null) {
            showPhoto(Uri.parse(imgUri));
        }
    }

    private void showPhoto(Uri uri) {
        try {
            userImg.setImageURI(uri);
            // setImageURI can leave no drawable when the uri can't be read; the colour circle is
            // then restored and the letter stays visible.
            if (userImg.getDrawable() != null) {
                letter.setVisibility(View.GONE);
            } else {
                userImg.setImageResource(colorCode);
            }
        } catch (Exception e) {
            userImg.setImageResource(colorCode);
        }
    }

    private void refreshBlockState() {
        // Read from storage on every call rather than cached, so the label follows changes made
        // outside this screen too.
        boolean blocked = BlockHelper.isPhoneNumberInBlockedList(number, this);
        blockTxt.setText(blocked ? R.string.unblock : R.string.block);
    }

    /**
     * Looks up the contact (name and photo) and the calls of every number of this entry on a
     * worker thread, then shows them.
     */
    private void loadDetails() {
        // A copy is taken on the main thread so the worker never iterates the field's list.
        final List<String> lookup = new ArrayList<>(numbers);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The contact is looked up only by the main number, not by the others.
                String[] contact = lookupContact(number);
                final List<CallLogModel> calls = new ArrayList<>();
                long now = System.currentTimeMillis();
                for (String n : lookup) {
                    // Takes each number's calls from time 0 to now; a call found under two numbers
                    // is kept only once.
                    List<CallLogModel> found = new CallLogComponent(getApplicationContext(), null)
                            .queryForCallLogs(n, 0, now, false);
                    for (CallLogModel m : found) {
                        if (!containsCall(calls, m)) {
                            calls.add(m);
                        }
                    }
                }
                // Sorts newest first by the date text parsed as milliseconds. Unparsable dates
                // count as 0 and sink to the end. Long.compare avoids the overflow that a
                // subtraction could hit.
                Collections.sort(calls, new Comparator<CallLogModel>() {
                    @Override
                    public int compare(CallLogModel a, CallLogModel b) {
                        return Long.compare(toLong(b.getDate()), toLong(a.getDate()));
                    }
                });
                final String contactName = contact == null ? null : contact[0];
                final String photo = contact == null ? null : contact[1];
                // Fields and views the UI reads are only changed on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The thread may finish after the screen has closed; in that case nothing
                        // is shown.
                        if (isFinishing()) {
                            return;
                        }
                        // A contact name replaces only a missing name or one equal to the number,
                        // so a real name passed in with the model wins.
                        if (contactName != null && (name == null || name.isEmpty() || name.equals(number))) {
                            name = contactName;
                        }
                        if (photo != null) {
                            // A contact photo replaces any photo uri that came with the model.
                            imgUri = photo;
                        }
                        showIdentity();
                        history.clear();
                        history.addAll(calls);
                        adapter.notifyDataSetChanged();
                        // The empty text shows only when no number had any calls.
                        emptyTxt.setVisibility(history.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }).start();
    }

    /**
     * Two calls count as the same when their date text and number are equal and both are set on
     * the stored call. The check is a linear scan, so merging n calls takes up to n² comparisons.
     */
    private static boolean containsCall(List<CallLogModel> calls, CallLogModel call) {
        for (CallLogModel m : calls) {
            if (m.getDate() != null && m.getDate().equals(call.getDate())
                    && m.getNumber() != null && m.getNumber().equals(call.getNumber())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null or non-numeric text gives 0, since Long.parseLong throws NumberFormatException for
     * both.
     */
    private static long toLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /** {display name, photo uri} of the contact owning the number, or null. */
    private String[] lookupContact(String phone) {
        Cursor cursor = null;
        try {
            // PhoneLookup takes the number as a path segment, so it is encoded first; the first
            // matching contact is used.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
            cursor = getContentResolver().query(uri, new String[]{
                    ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.PHOTO_URI}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // The photo entry is null when the contact has no photo.
                return new String[]{cursor.getString(0), cursor.getString(1)};
            }
        } catch (Exception e) {
            // Any failure, a missing contacts permission included, is treated as no contact.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** One call of the history: type icon and name, when, how long and on which SIM. */
    private class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(CallLogDetailActivity.this)
                    .inflate(R.layout.call_log_details_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            CallLogModel call = history.get(position);
            // type stays 0 when the type text is not a number, and getCallTypeName maps 0 to its
            // unknown label.
            int type = 0;
            try {
                type = Integer.parseInt(call.getCallType());
            } catch (Exception ignored) {
            }
            // The icon and description take the type as text through the component's CallLogUtils;
            // the visible name below uses the other CallLogUtils, which takes the parsed int.
            holder.type.setImageResource(CallLogUtils.getCallTypeIcon(call.getCallType()));
            holder.type.setContentDescription(CallLogUtils.getCallTypeDescription(call.getCallType()));
            holder.typeName.setText(bolo.codeplay.com.bolo.CallLogs.utils.CallLogUtils.getCallTypeName(type));
            Date date = new Date(toLong(call.getDate()));
            // The time of day in the device's short format is appended after a comma.
            holder.time.setText(CallLogUtils.calculateTiming(date) + ", "
                    + DateFormat.getTimeInstance(DateFormat.SHORT).format(date));
            // Seconds text becomes minutes and seconds, so "125" shows as 2:05.
            holder.duration.setText(TimeCalculationUtils.formatDuration(call.getDuration()));
            holder.simName.setText(call.getSimName() == null ? "" : call.getSimName());
            // Rows are recycled, so visibility is set both ways on every bind.
            holder.simName.setVisibility(call.getSimName() == null ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return history.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView type;
            final TextView typeName, time, duration, simName;

            Holder(@NonNull View itemView) {
                super(itemView);
                type = itemView.findViewById(R.id.call_type);
                typeName = itemView.findViewById(R.id.type_name);
                time = itemView.findViewById(R.id.time);
                duration = itemView.findViewById(R.id.duration);
                simName = itemView.findViewById(R.id.sim_name);
            }
        }
    }
}
