/*
 * Shows a due reminder, looked up by the "alarm_id" extra, with the contact's name or number, its
 * note, a swinging icon and buttons to block, message on WhatsApp, send an SMS or add a contact.
 * Each button, the close button and a tap on the background end the screen through finish, which
 * stops the alarm tone and deletes the reminder. If no reminder matches the id, the screen
 * finishes at once and deletes nothing.
 */
package bolo.codeplay.com.bolo.reminder;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.block.BlockHelper;
import bolo.codeplay.com.bolo.database.ReminderTable;
import bolo.codeplay.com.bolo.reminder.service.AlarmToneHelper;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShowReminderActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout blockBtn, whatsappBtn, smsBtn, addContactBtn;
    private TextView number_tv, note;
    private LinearLayout adView;
    private CircleImageView user_img;
    private String number;
    private ImageView closeBtn;
    /**
     * Stays null when the lookup fails, which is why finish checks it before deleting.
     */
    ReminderTable reminderTable;

    /**
     * The button is hidden only when neither the "com.whatsapp" package nor the "com.whatsapp.w4b"
     * package is installed.
     */
    private void hideWhatsappIconIfNotFound() {
        if (!Utility.checkAppIsInstalledOrNot(this, "com.whatsapp") &&
                !Utility.checkAppIsInstalledOrNot(this, "com.whatsapp.w4b")) {
            whatsappBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // Every exit path goes through finish, so the alarm tone is always stopped here. The shown
        // reminder is deleted here too, not on create, as AlarmService reads it for the
        // notification of the same alarm.
        AlarmToneHelper.with(this).stopAndClean();
        if (reminderTable != null)
            ReminderSetupDialog.Prefrence.deleteReminderByID(BoloApplication.getApplication(), reminderTable.getAlarmId());
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // Each action uses the reminder's number and then finishes, so taking any action also
        // removes the reminder and silences the tone.
        switch (v.getId()) {
            case R.id.blockBtn:
                BlockHelper.addToBlockList(number, this);
                // The toast uses the application context, so it does not depend on this activity,
                // which finishes on the next line.
                Toast.makeText(BoloApplication.getApplication(), number + " " + getString(R.string.added_to_block_list), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case R.id.whatsappBtn:
                // Only WhatsApp gets the number with an ISD code added; SMS and add-contact take
                // the number as stored.
                Helper.sendWhatsAppMsg(BoloApplication.getApplication(), Utility.updatePhoneNumberWithISDCode(this, number), null);
                finish();
                break;
            case R.id.smsBtn:
                Helper.sendSms(BoloApplication.getApplication(), number);
                finish();
                break;
            case R.id.addcontact_btn:
                Helper.addToContact(BoloApplication.getApplication(), number, null);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_show);
        // A missing extra gives id 0, which is then looked up like any other id.
        int alarmId = getIntent().getIntExtra("alarm_id", 0);
        // The reminder stays stored until the screen finishes.
        reminderTable = ReminderSetupDialog.Prefrence.getReminderById(this, alarmId);
        if (reminderTable == null) {
            finish();
            return;
        }
        number = reminderTable.getNumber();
        number_tv = findViewById(R.id.number_tv);
        // A reminder with no stored name shows its number instead.
        if (reminderTable.getName()==null){
            number_tv.setText(reminderTable.getNumber());
        }
        else {
            number_tv.setText(reminderTable.getName());
        }




        closeBtn = findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        note = findViewById(R.id.note);
        // The literal "empty" marks a reminder without a note, and the note view is then hidden.
        // getNote() is dereferenced, so a null note throws here.
        if (!reminderTable.getNote().equals("empty")){
            note.setText(reminderTable.getNote());
        }
        else{
            note.setVisibility(View.GONE);
        }
        ImageView image = findViewById(R.id.icn);
        Animation a = AnimationUtils.loadAnimation(this, R.anim.pendulam);
        image.startAnimation(a);

        blockBtn = findViewById(R.id.blockBtn);
        blockBtn.setOnClickListener(this);
        whatsappBtn = findViewById(R.id.whatsappBtn);
        whatsappBtn.setOnClickListener(this);
        smsBtn = findViewById(R.id.smsBtn);
        smsBtn.setOnClickListener(this);
        addContactBtn = findViewById(R.id.addcontact_btn);
        addContactBtn.setOnClickListener(this);
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        // Tapping the background outside the buttons dismisses the reminder like the close button.
        LinearLayout parent = findViewById(R.id.parent);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This must run after whatsappBtn is found, or it would act on a null field.
        hideWhatsappIconIfNotFound();
    }
}
