/*
 * Shows a bottom-anchored window where the user picks a date and time on scroll wheels or through
 * a quick option, types a note, and saves a reminder. The nested Schedular.DateSetup and
 * Schedular.TimeSetup drive the wheels and send every selection through the static
 * Schedular.listener. The dialog installs that listener in onWindowCreated and clears it in
 * finishWindow, so the listener must exist before the wheels are built. The dialog copies the
 * reported values into its selected* fields. On Set, setReminder turns those fields into a
 * Calendar, takes an id from preferences, schedules an AlarmManager broadcast to AlarmReceiver,
 * and writes a ReminderTable row through ORMLite. Prefrence holds static alarm and database
 * helpers that only need a Context.
 */
package bolo.codeplay.com.bolo.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import bolo.codeplay.WindowViewer;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.database.ReminderTable;
import bolo.codeplay.com.bolo.database.helper.DatabaseHelper;
import bolo.codeplay.com.bolo.reminder.service.AlarmReceiver;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;
import bolo.codeplay.com.views.DateTimeWheel.DateWheel.DateLoopListener;
import bolo.codeplay.com.views.DateTimeWheel.DateWheel.DateLoopView;
import bolo.codeplay.com.views.DateTimeWheel.TimeWheel.TimeLoopListener;
import bolo.codeplay.com.views.DateTimeWheel.TimeWheel.TimeLoopView;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReminderSetupDialog extends WindowViewer {

	private View view;
	/**
	 * Starts at the current year and is replaced by each date-wheel report.
	 */
	private int selectedYear=Calendar.getInstance().get(Calendar.YEAR);
	private int selectedHrs;
	private int selectedMin;
    private int selectedDate;
    /**
     * Meridiem as reported by the time wheel, where 0 is AM and 1 is PM. It stays 0 until the
     * first report.
     */
    int am_pm;
	/**
	 * Kept zero-based because setReminder passes it straight to Calendar.MONTH.
	 */
	private int selectedMonth;
    private int selectedSec;
    private Context context;
    /**
     * When setName or setNumber is not called, these empty strings are what setReminder stores in
     * the row.
     */
    private String name="",number="";
    private View reminderView;
    /**
     * True while the window is shown. setAsWindow uses it to refuse a second show, and
     * finishWindow resets it.
     */
    private boolean reminderVisibility;
     RadioGroup radioGroup;
    private RadioButton radioButton1;
    private RadioButton radioButton2;
    private RadioButton radioButton3;
    private RadioButton radioButton4;

    private View dateLayout;
    private View timeLayout;
    private Button setBtn;
    private EditText noteEd;
    private ImageView closeImg;
    private TextView date_tv;
    private TextView time_tv;
    /**
     * These track whether the date and time wheel panels are open, so that a tap on a label can
     * toggle its panel.
     */
    private boolean isDateVisible=false;
    private boolean isTimeVisible=false;
    public static final String REMINDER_NOTE_KEY="reminder_note";
    /**
     * Saved as the note in place of a blank note text.
     */
    public static final String EMPTY_NOTE="empty";
    /**
     * Both stay null until the runnable posted in onWindowCreated runs, and again after
     * finishWindow. The quick-pick handlers call through them.
     */
    private Schedular.DateSetup dateSetup ;
    private Schedular.TimeSetup timeSetup;


    public ReminderSetupDialog(Context context) {

        super(context);
    }

    @Override
	public void setAsWindow() {
		if(reminderVisibility)
			return;

		super.setAsWindow();
		reminderVisibility=true;
	}

    @Override
    public int animationStyle() {
        return R.style.SlideAnimation;
    }


    @Override
    public View initView(LayoutInflater inflater)
    {
        return inflater.inflate(R.layout.reminder_setup_view, null,false);
    }

    @Override
    public int getWindowGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onWindowCreated() {

        // Every wheel change reaches the dialog through this static listener, which copies the
        // values into the selected* fields and refreshes the labels.
        Schedular.listener=new Schedular.Listener() {
           @Override
           public void onDateChangeListener(int date, int month, int year) {

                StringBuffer sb = new StringBuffer();
                // Builds a day-month-year label. For example, date 5, month 3 and year 2030 give
                // "05-03-2030".
                sb.append(Schedular.DateSetup.format2LenStr(date)).append("-").append(Schedular.DateSetup.format2LenStr(month)).append("-").append(String.valueOf(year));
                date_tv.setText(sb.toString());

               selectedDate=date;
               // the wheel reports a 1-based month, Calendar expects a 0-based one
               selectedMonth=month-1;
               selectedYear=year;

           }


           @Override
           public void onScrolling(){
                clearRadioSelection();

           }


           @Override
           public void onTimeChangeListener(int hour,int min,int sec,int ampm){
               // Any ampm value other than 0 or 1 leaves the suffix empty.
               String timeOfDay=ampm==0?"AM":ampm==1?"PM":"";

            StringBuffer sb = new StringBuffer();
            // The hour is not padded. For example, hour 9, min 5, sec 0 and ampm 1 give "9:05:00
            // PM".
            sb.append(String.valueOf(hour)).append(":").append(Schedular.TimeSetup.format2LenStr(min)).append(":").append(Schedular.TimeSetup.format2LenStr(sec))
                    .append(" ").append(timeOfDay);
               time_tv.setText(sb.toString());


               selectedHrs=hour;
               selectedMin=min;
               selectedSec=sec;
                am_pm=ampm;


           }

       };
        // The wheel setups are built on a later pass of the main looper, not inside this call. The
        // TimeSetup constructor then reports the current time through the listener set above,
        // which fills time_tv and the selected time fields.
        Handler handler= new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {


                dateSetup=new Schedular.DateSetup(getView());

                timeSetup=new Schedular.TimeSetup(getView());
            }
        });

    }

    @Override
    public void finishWindow() {
        reminderVisibility=false;
        // Clearing the static listener lets no later wheel report reach this closed dialog's
        // fields.
        Schedular.listener=null;
        dateSetup=null;
        timeSetup=null;
        super.finishWindow();
    }

    @Override
    public void findViews(View view) {
        reminderView=view.findViewById(R.id.reminderView);

        radioGroup = (RadioGroup) view.findViewById(R.id.radiogrp);
        radioButton1 = (RadioButton) view.findViewById(R.id.opt1);
        radioButton2 = (RadioButton) view.findViewById(R.id.opt2);
        radioButton3 = (RadioButton) view.findViewById(R.id.opt3);
        radioButton4 = (RadioButton) view.findViewById(R.id.opt4);

        // Each quick pick marks its own background when it is checked and restores the plain
        // outline when it is unchecked. It unchecks when the user picks another option or when a
        // wheel scroll calls clearRadioSelection.
        radioButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){

                    radioButton1.setBackgroundResource(R.drawable.white_outline_square_active);
                    Calendar selectedcal = Calendar.getInstance();

                    // This quick pick moves the time wheels to 30 minutes from now, and
                    // initializeMe reports the new time through the listener. The date wheels
                    // follow, in case the time crosses midnight.
                    selectedcal.add(Calendar.MINUTE, 30);
                    timeSetup.initializeMe(selectedcal.getTimeInMillis());
                    dateSetup.setSelectedDate(selectedcal);
                }
                else{
                    radioButton1.setBackgroundResource(R.drawable.white_outline_square);

                }
            }
        });

        radioButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){

                    radioButton2.setBackgroundResource(R.drawable.white_outline_square_active);
                    Calendar selectedcal = Calendar.getInstance();

                    // Calendar.add on HOUR moves the time forward by exactly one hour, and it
                    // crosses noon or midnight like HOUR_OF_DAY would.
                    selectedcal.add(Calendar.HOUR, 1);
                    timeSetup.initializeMe(selectedcal.getTimeInMillis());
                    dateSetup.setSelectedDate(selectedcal);
                }
                else{
                    radioButton2.setBackgroundResource(R.drawable.white_outline_square);

                }
            }
        });

        radioButton3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){

                    radioButton3.setBackgroundResource(R.drawable.white_outline_square_active);
                    Calendar calendar = Calendar.getInstance();
                    // Only the date wheels move to tomorrow. The time wheels keep their current
                    // values.
                    calendar.add(Calendar.DATE,1);

                    dateSetup.setSelectedDate(calendar);
                    // This label replaces the numeric date until the next onDateChangeListener
                    // call overwrites it.
                    date_tv.setText("Tomorow");

                }
                else{
                    radioButton3.setBackgroundResource(R.drawable.white_outline_square);

                }
            }
        });

        radioButton4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){

                    radioButton4.setBackgroundResource(R.drawable.white_outline_square_active);
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE,7);

                    dateSetup.setSelectedDate(calendar);
                    date_tv.setText("Next Week");

                }
                else{
                    radioButton4.setBackgroundResource(R.drawable.white_outline_square);

                }
            }
        });

        dateLayout=view.findViewById(R.id.datelayout);
        timeLayout=view.findViewById(R.id.timelayout);
        time_tv=(TextView)view.findViewById(R.id.time_tv);
        // A tap on the time label toggles its wheel panel. showTimeView also closes the date
        // panel, so at most one panel is open after a tap.
        time_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeView(!isTimeVisible);
            }
        });


         date_tv=(TextView)view.findViewById(R.id.date_tv);
        date_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateView(!isDateVisible);
            }
        });


        // The starting values come from the current time. selectedHrs holds HOUR_OF_DAY (0..23)
        // here, and the TimeSetup report later replaces it with a 1..12 value together with am_pm.
        Calendar c = Calendar.getInstance();

         selectedHrs = c.get(Calendar.HOUR_OF_DAY);
         selectedMin=c.get(Calendar.MINUTE);
selectedDate=c.get(Calendar.DATE);
selectedMonth=c.get(Calendar.MONTH);
        noteEd=(EditText)view.findViewById(R.id.editText);
        noteEd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A press on the note field closes the wheel panels. Returning false leaves the
                // press to the EditText, so it still handles this touch itself.
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    showDateView(false);
                    showDateView(false);
                    return false;
                }

                return false;
            }
        });
        setBtn=(Button)view.findViewById(R.id.button3);
        closeImg=(ImageView)view.findViewById(R.id.close);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWindow();
            }
        });
        setBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The note is read before finishWindow so that the text is taken while the window
                // is still open.
                setReminder(noteEd.getText().toString());
                finishWindow();
            }
        });

    }

    public void setName(String name){
        this.name=name;
    }
    public void setNumber(String number){
        this.number=number;
    }


    /**
     * Builds the alarm time from the selected fields, schedules the alarm, then stores the
     * reminder row.
     */
    private void setReminder(String notes){

        // The calendar starts at the current moment, so any field not set below, such as
        // milliseconds, keeps its current value.
        Calendar selectedcal = Calendar.getInstance();

        // the wheel shows 1..12, Calendar.HOUR expects 0..11
        selectedcal.set(Calendar.HOUR, selectedHrs % 12);
        selectedcal.set(Calendar.MINUTE, selectedMin);
         selectedcal.set(Calendar.SECOND, selectedSec);
         // For example, wheel hour 12 with PM gives HOUR 0 and AM_PM 1, which is 12:xx noon. Wheel
         // hour 12 with AM gives midnight, and 3 with PM gives 15:xx.
         selectedcal.set(Calendar.AM_PM,am_pm);
        selectedcal.set(Calendar.DATE,selectedDate);
       selectedcal.set(Calendar.MONTH,selectedMonth);
       selectedcal.set(Calendar.YEAR,selectedYear);

        // The stored counter is used as this reminder's id, and the next value is saved at once.
        // For example, a stored 4 gives alarm id 4 and leaves 5 in preferences.
        int lastAlarmId = getIdForAlram();
        int newAlarmId = lastAlarmId+1 ;
        updateForNextAlarmId(newAlarmId);
        // The alarm is scheduled before the row is written. If the database write throws, the
        // alarm stays set with no matching row.
        Prefrence.setAlarm(BoloApplication.getApplication(),lastAlarmId,selectedcal.getTimeInMillis());

        String note = notes.isEmpty() ? EMPTY_NOTE : notes;

        // Add Reminder entry to database;
        try {
            DatabaseHelper helper = new DatabaseHelper(BoloApplication.getApplication());
            Dao<ReminderTable, Integer> reminderDao = helper.getmReminderDao();
            ReminderTable reminderTable = new ReminderTable();
            reminderTable.setAlarmId(lastAlarmId);
            reminderTable.setAlarmTime(selectedcal.getTimeInMillis());
            reminderTable.setName(name);
            reminderTable.setNumber(number);
            reminderTable.setNote(note);
            // createOrUpdate inserts the row or updates an existing one, depending on the entity's
            // id. An SQLException is printed and swallowed.
            reminderDao.createOrUpdate(reminderTable);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
    /**
     * The shared preference key "alarm_id" holds the counter that hands out alarm ids.
     */
    private void updateForNextAlarmId(int newAlarmId) {
        PreferenceUtils.getInstance().putPreference("alarm_id", newAlarmId);
    }
    private int getIdForAlram() {
       return PreferenceUtils.getInstance().getInt("alarm_id");

    }
    /**
     * Shows or hides the time panel and closes the date panel if it is open.
     */
    public void showTimeView(boolean b){

        if(dateLayout.getVisibility()==View.VISIBLE){
            dateLayout.setVisibility(View.GONE);
            isDateVisible=!b;
        }
        if(b){

            timeLayout.setVisibility(View.VISIBLE);
        }
        else{
            timeLayout.setVisibility(View.GONE);
        }

        isTimeVisible=b;
    }
    /**
     * Shows or hides the date panel. An open time panel is always closed first, and its flag is
     * reset, so the two panels never show together after this call.
     */
    public void showDateView(boolean b){

        if(timeLayout.getVisibility()==View.VISIBLE){
            timeLayout.setVisibility(View.GONE);
            isTimeVisible=false;
        }
        if(b){

            dateLayout.setVisibility(View.VISIBLE);
        }
        else{
            dateLayout.setVisibility(View.GONE);
        }

        isDateVisible=b;
    }

    /**
     * Called on every wheel scroll, so a manual change drops the quick-pick choice. Unchecking
     * fires that button's checked-change handler, and the four background resets below cover every
     * button either way.
     */
    private void clearRadioSelection() {

        if(radioButton1.isChecked())
        {
            radioButton1.setChecked(false);
        }else if(radioButton2.isChecked())
        {
            radioButton2.setChecked(false);
        }else if(radioButton3.isChecked())
        {
            radioButton3.setChecked(false);
        }else if((radioButton4.isChecked())){
            radioButton4.setChecked(false);
        }
        radioButton1.setBackgroundResource(R.drawable.white_outline_square);
        radioButton2.setBackgroundResource(R.drawable.white_outline_square);
        radioButton3.setBackgroundResource(R.drawable.white_outline_square);
        radioButton4.setBackgroundResource(R.drawable.white_outline_square);
    }



    /**
     * Holds the date and time wheel controllers and the single static listener they report to.
     */
    public static class Schedular {

        /**
         * This is static, so only one dialog receives wheel events at a time. It is null outside a
         * dialog's window lifetime.
         */
        public static Listener listener;
        private Schedular() {
        }

        public interface Listener {

           public    void onScrolling();
            public    void onDateChangeListener(int date,int month,int year);
            public    void onTimeChangeListener(int hour,int min,int sec,int ampm);


        }



        /**
         * Drives the year, month and day wheels and reports each selection as a 1-based day and
         * month plus a four-digit year.
         */
        public static  class DateSetup {

            public DateLoopView yearLoopView;
            public DateLoopView monthLoopView;
            public DateLoopView dayLoopView;


            /**
             * These are zero-based wheel indexes. yearPos is an offset from minYear, and monthPos
             * and dayPos are one less than the month and day.
             */
            private int yearPos = 0;
            private int monthPos = 0;
            private int dayPos = 0;


            ArrayList<String> yearList = new ArrayList<>();

            ArrayList monthList = new ArrayList<>();
            ArrayList dayList = new ArrayList<>();

            private int maxYear;
            private int minYear;
            private View view;
            private int viewTextSize;

            private static final int DEFAULT_MIN_YEAR = 1900;

            public DateSetup(View v) {
                view = v;
                minYear = DEFAULT_MIN_YEAR;
                viewTextSize = 25;

                // maxYear is an exclusive bound. For a current year of 2025 the year list runs
                // 1900..2026, which is 127 entries.
                maxYear = Calendar.getInstance().get(Calendar.YEAR) + 2;


                setSelectedDate(Calendar.getInstance());
            }

            /**
             * Empty in this class. Because it is public and the class is not final, a subclass can
             * override it to receive selectDate's result.
             */
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
            }

            public void selectDate() {
                int year = yearPos;
                int month = monthPos + 1;
                int day = dayPos + 1;
                StringBuffer sb = new StringBuffer();
                sb.append(format2LenStr(day)).append("-").append(format2LenStr(month)).append("-").append(String.valueOf(year));
                onDatePickCompleted(year, month, day, sb.toString());
            }

            /**
             * Rebuilds the day list for the selected month and year and clamps dayPos into it. For
             * example, day 31 (dayPos 30) moved to February of a leap year gives maxDate 29, so
             * dayPos becomes 28 and day 29 is shown.
             */
            public void initDayPickerView() {

                dayList = new ArrayList();
                Calendar calendar = Calendar.getInstance();
                // The day is set to 1 before the year and month, so a current day such as 31
                // cannot roll the calendar into the following month when the month is shorter.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, (minYear + yearPos));
                calendar.set(Calendar.MONTH, monthPos);
                int maxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                for (int i = 0; i < maxDate; ++i) {
                    dayList.add(format2LenStr((i + 1)));
                }
                dayPos = Math.min(dayPos, maxDate - 1);
                dayLoopView.setArrayList(dayList);
                dayLoopView.setInitPosition(dayPos);
            }

            /**
             * Moves all three wheels to the given date. The views and listeners are bound first,
             * because initPickerViews and initDayPickerView write into those views.
             */
            public void setSelectedDate(final java.util.Calendar calendar) {

                // For example, a year of 2030 gives index 130, which is the position of "2030" in
                // yearList.
                yearPos = (calendar.get(Calendar.YEAR) - minYear);
                monthPos = calendar.get(Calendar.MONTH);
                dayPos = (calendar.get(Calendar.DATE) - 1);

                initialiseDateWheel();
                initPickerViews();
                initDayPickerView();

            }

            private void initPickerViews() {
                // Refilled on every setSelectedDate, so the old entries are dropped first.
                yearList.clear();
                monthList.clear();
                // There are maxYear - minYear entries, one per year from minYear up to but not
                // including maxYear.
                int size = maxYear - minYear;
                for (int i = 0; i < size; i++) {
                    yearList.add(yearList.size(), format2LenStr(minYear + i));
                }
                for (int j = 0; j < 12; ++j) {
                    monthList.add(format2LenStr(j + 1));
                }

                yearLoopView.setArrayList(yearList);
                yearLoopView.setInitPosition(yearPos);

                monthLoopView.setArrayList(monthList);
                monthLoopView.setInitPosition(monthPos);

            }

            private void initialiseDateWheel() {
                yearLoopView = (DateLoopView) view.findViewById(R.id.picker_year);
                monthLoopView = (DateLoopView) view.findViewById(R.id.picker_month);
                dayLoopView = (DateLoopView) view.findViewById(R.id.picker_day);
                yearLoopView.setNotLoop();
                monthLoopView.setNotLoop();
                dayLoopView.setNotLoop();

                yearLoopView.setTextSize(viewTextSize);
                monthLoopView.setTextSize(viewTextSize);
                dayLoopView.setTextSize(viewTextSize);

                // A year or month change rebuilds the day list first, so the dayPos that gets
                // reported is already clamped to the new month length.
                yearLoopView.setListener(new DateLoopListener() {
                    @Override
                    public void onItemSelect(int item) {
                        yearPos = item;
                        initDayPickerView();
                        // The year is read back from the list entry, so the listener receives the
                        // real year and not the index.
                        listener.onDateChangeListener(dayPos + 1, monthPos + 1, Integer.parseInt(yearList.get(yearPos)));
                    }

                    @Override
                    public void onScrolling() {
                        listener.onScrolling();
                    }
                });

                monthLoopView.setListener(new DateLoopListener() {
                    @Override
                    public void onItemSelect(int item) {
                        monthPos = item;
                        initDayPickerView();
                        listener.onDateChangeListener(dayPos + 1, monthPos + 1, Integer.parseInt(yearList.get(yearPos)));

                    }

                    @Override
                    public void onScrolling() {
                        listener.onScrolling();
                    }
                });

                dayLoopView.setListener(new DateLoopListener() {
                    @Override
                    public void onItemSelect(int item) {
                        dayPos = item;
                        listener.onDateChangeListener(dayPos + 1, monthPos + 1, Integer.parseInt(yearList.get(yearPos)));
                    }

                    @Override
                    public void onScrolling() {
                        listener.onScrolling();
                    }
                });
            }

            /**
             * Pads single digits with a leading zero. For example, 7 gives "07" and 12 gives "12".
             */
            public static String format2LenStr(int num) {
                return (num < 10) ? "0" + num : String.valueOf(num);
            }
        }



        /**
         * Drives the hour (01..12), minute, second and AM/PM wheels and reports each selection as
         * a 1..12 hour, a minute, a second and a meridiem index.
         */
        public static class TimeSetup {
            private int minHour;
            private int maxHour;
            private int minMin;
            private int maxMin;
            private int minSec;
            private int maxSec;

            /**
             * hourPos holds the 1..12 hour value only inside initializeMe, until the decrement.
             * Everywhere else it is the wheel index, and reports add 1 back.
             */
            private int hourPos = 0;
            private int minPos = 0;
            private int secPos = 0;
            private int timeMeridiemPos = 0;


            ArrayList hourList = new ArrayList();
            ArrayList minList = new ArrayList();
            ArrayList secList = new ArrayList();
            ArrayList merediumList = new ArrayList();

            public TimeLoopView hourLoopView, minLoopView, secLoopView, timeMeridiemView;

            private static final int DEFAULT_MIN_HOUR = 1;
            private static final int DEFAULT_MAX_HOUR = 12;
            private static final int DEFAULT_MIN_MIN = 0;
            private static final int DEFAULT_MAX_MIN = 59;
            private static final int DEFAULT_MIN_SEC = 0;
            private static final int DEFAULT_MAX_SEC = 59;
            private int viewTextSize = 25;
            private View view;

            public TimeSetup(View v) {
                view = v;
                minHour = DEFAULT_MIN_HOUR;
                maxHour = DEFAULT_MAX_HOUR;
                minMin = DEFAULT_MIN_MIN;
                maxMin = DEFAULT_MAX_MIN;
                minSec = DEFAULT_MIN_SEC;
                maxSec = DEFAULT_MAX_SEC;
                // The meridiem list is filled once here and is not cleared by initPickerViews, so
                // it keeps exactly two entries.
                merediumList.add("AM");
                merediumList.add("PM");
                // The current clock time is formatted and parsed back, which gives milliseconds
                // with the same hour, minute and second. initializeMe reads only those fields and
                // the meridiem, so the parsed day does not matter.
                initializeMe(Schedular.TimeSetup.getLongFromyyyyMMdd(Schedular.TimeSetup.getStrTime()));
            }


            /**
             * Converts the wheel indexes back to values, adding 1 to the hour only, and passes
             * them with a readable label to onTimePickCompleted.
             */
            public void selectTime() {
                int hour = hourPos + 1;
                int minute = minPos;
                int sec = secPos;

                String timeOfDay = timeMeridiemPos == 0 ? "AM" : timeMeridiemPos == 1 ? "PM" : "";
                StringBuffer sb = new StringBuffer();
                sb.append(String.valueOf(hour)).append(":").append(format2LenStr(minute)).append(":").append(format2LenStr(sec))
                        .append(" ").append(timeOfDay);
                String timeDesc = sb.toString();
                onTimePickCompleted(hour, minute, sec, timeOfDay, timeDesc);
            }

            public void onTimePickCompleted(int hour, int minute, int sec, String timeOfDay, String timeDesc) {
            }

            /**
             * Formats the current time as a 12-hour string with seconds and a default-locale AM/PM
             * marker.
             */
            public static String getStrTime() {

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm:ss a",
                        Locale.getDefault());
                Date curDate = new Date();
                return simpleDateFormat.format(curDate);
            }

            public void initializeMe(long timeInMillis) {

                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                // A value of -1, returned by getLongFromyyyyMMdd on a parse failure, leaves the
                // time positions as they were.
                if (timeInMillis != -1) {
                    calendar.setTimeInMillis(timeInMillis);

                    // Calendar.HOUR runs 0..11, but the hour wheel lists 01..12, where index =
                    // value - 1. The value is reported to the listener first and lowered to a
                    // wheel index afterwards. For example, 3:15 gives HOUR 3, which is reported as
                    // 3 and shown at index 2 ("03"). HOUR 0 is the 12 o'clock hour and is reported
                    // as 12.
                    hourPos = calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR);
                    minPos = calendar.get(Calendar.MINUTE);
                    secPos = calendar.get(Calendar.SECOND);


                    String currentTime = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault()).format(calendar.getTime());
                    String parts[] = currentTime.split(" ");


                    // Only an exact "AM" or "PM" from the default-locale string of this time moves the
                    // meridiem position. Any other marker leaves it unchanged. Index 0 is AM and
                    // index 1 is PM, matching merediumList.
                    if (parts[1].equals("AM")) {
                        timeMeridiemPos = 0;
                    } else if (parts[1].equals("PM")) {
                        timeMeridiemPos = 1;
                    }

                }
                // This report checks for null because it can run while no dialog listener is
                // installed. The wheel callbacks below call the listener without a check.
                if (Schedular.listener != null)
                    Schedular.listener.onTimeChangeListener(hourPos, minPos, secPos, timeMeridiemPos);
                --hourPos;
                initialiseTimeWheel();

            }

            /**
             * Parses only the hh:mm:ss a format that getStrTime produces. It returns the parsed
             * milliseconds, or -1 when parsing fails.
             */
            public static long getLongFromyyyyMMdd(String dateTimestamp) {


                DateFormat dateFormat;
                Date date = null;
                dateFormat = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault());
                try {
                    date = dateFormat.parse(dateTimestamp);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (date != null) {
                    return date.getTime();
                } else
                    return -1;
            }

            public static String format2LenStr(int num) {
                return (num < 10) ? "0" + num : String.valueOf(num);
            }

            /**
             * Looks up the four wheel views again on every initializeMe call, rebinds their
             * listeners, then refills the lists at the current positions.
             */
            public void initialiseTimeWheel() {


                hourLoopView = (TimeLoopView) view.findViewById(R.id.picker_hour);
                minLoopView = (TimeLoopView) view.findViewById(R.id.picker_min);
                secLoopView = (TimeLoopView) view.findViewById(R.id.picker_sec);
                timeMeridiemView = (TimeLoopView) view.findViewById(R.id.picker_meridiem);
                hourLoopView.setNotLoop();
                minLoopView.setNotLoop();
                secLoopView.setNotLoop();
                timeMeridiemView.setNotLoop();


                hourLoopView.setTextSize(viewTextSize);
                minLoopView.setTextSize(viewTextSize);
                secLoopView.setTextSize(viewTextSize);
                timeMeridiemView.setTextSize(viewTextSize);

                hourLoopView.setListener(new TimeLoopListener() {
                    @Override
                    public void onItemSelect(int item) {
                        hourPos = item;
                        // Adding 1 turns the index back into the 1..12 hour value that the dialog
                        // expects.
                        Schedular.listener.onTimeChangeListener(hourPos + 1, minPos, secPos, timeMeridiemPos);

                    }

                    @Override
                    public void onScrolling() {
                        Schedular.listener.onScrolling();
                    }
                });

                minLoopView.setListener(new TimeLoopListener() {
                    @Override
                    public void onItemSelect(int item) {
                        minPos = item;
                        Schedular.listener.onTimeChangeListener(hourPos + 1, minPos, secPos, timeMeridiemPos);

                    }

                    @Override
                    public void onScrolling() {
                        Schedular.listener.onScrolling();
                    }
                });

                secLoopView.setListener(new TimeLoopListener() {
                    @Override
                    public void onItemSelect(int item) {
                        secPos = item;
                        Schedular.listener.onTimeChangeListener(hourPos + 1, minPos, secPos, timeMeridiemPos);

                    }

                    @Override
                    public void onScrolling() {
                        Schedular.listener.onScrolling();
                    }
                });

                timeMeridiemView.setListener(new TimeLoopListener() {
                    @Override
                    public void onItemSelect(int item) {
                        timeMeridiemPos = item;
                        Schedular.listener.onTimeChangeListener(hourPos + 1, minPos, secPos, timeMeridiemPos);
                    }

                    @Override
                    public void onScrolling() {
                        Schedular.listener.onScrolling();
                    }
                });


                initPickerViews();

            }

            private void initPickerViews() {
                // Refilled on every initializeMe, so the old entries are dropped first.
                hourList.clear();
                minList.clear();
                secList.clear();
                int startHour = minHour;
                int endHour = maxHour;
                // The bounds are inclusive, which gives 12 hour entries and 60 each for minutes
                // and seconds. Each list index equals the value minus its minimum.
                for (int i = startHour; i <= endHour; ++i) {
                    hourList.add(format2LenStr(i));
                }

                int startMinute = minMin;
                int endMinute = maxMin;
                for (int j = startMinute; j <= endMinute; ++j) {
                    minList.add(format2LenStr(j));
                }

                int startSecond = minSec;
                int endSecond = maxSec;

                for (int k = startSecond; k <= endSecond; ++k) {
                    secList.add(format2LenStr(k));
                }
                hourLoopView.setArrayList(hourList);
                hourLoopView.setInitPosition(hourPos);

                minLoopView.setArrayList(minList);
                minLoopView.setInitPosition(minPos);

                secLoopView.setArrayList(secList);
                secLoopView.setInitPosition(secPos);

                timeMeridiemView.setArrayList(merediumList);
                timeMeridiemView.setInitPosition(timeMeridiemPos);
            }
        }
    }

    /**
     * Static helpers for scheduling reminder alarms and reading or deleting reminder rows. Each
     * database helper opens its own DatabaseHelper.
     */
    public static class Prefrence {


        /**
         * The alarm id is both the intent extra and the PendingIntent request code. Distinct ids
         * keep separate alarms, and reusing an id with an equal intent replaces the earlier alarm.
         */
        public static void setAlarm(Context context, int lastAlarmId, long timeInMillis) {
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.putExtra("alarm_id", lastAlarmId);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP takes wall-clock milliseconds and wakes the device when the broadcast
            // fires.
            alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, PendingIntent.getBroadcast(context, lastAlarmId, intent, PendingIntent.FLAG_MUTABLE));
        }


        /**
         * Returns every stored reminder, or null if the query throws.
         */
        public static List<ReminderTable> getAllReminders(Context context) {
            List<ReminderTable> reminders = null;
            try {
                DatabaseHelper helper = new DatabaseHelper(context);
                Dao<ReminderTable, Integer> reminderDao = helper.getmReminderDao();
                reminders = reminderDao.queryForAll();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return reminders;
        }

        /**
         * Matches on the "id" column and returns the first row found, or null when there is no
         * match or the query throws.
         */
        public static ReminderTable getReminderById(Context context, final int id) {
            try {
                DatabaseHelper helper = new DatabaseHelper(context);
                Dao<ReminderTable, Integer> reminderDao = helper.getmReminderDao();
                return reminderDao.queryForFirst(reminderDao.queryBuilder()
                        .where().eq("id", id).prepare());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Deletes by the DAO's id field. An SQLException is printed and otherwise ignored.
         */
        public static void deleteReminderByID(Context context, final int id) {
            try {
                DatabaseHelper helper = new DatabaseHelper(context);
                Dao<ReminderTable, Integer> reminderDao = helper.getmReminderDao();
                reminderDao.deleteById(id);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
