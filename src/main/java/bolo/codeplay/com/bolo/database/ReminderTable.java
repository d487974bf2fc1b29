package bolo.codeplay.com.bolo.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One call-back reminder. The alarm id is the primary key, stored in the "id" column, so a
 * reminder is found and deleted by the id its alarm carries.
 */
@DatabaseTable(tableName = "ReminderTable")
public class ReminderTable {

    @DatabaseField(id = true, columnName = "id")
    private int alarmId;

    /** Wall-clock time of the alarm in milliseconds. */
    @DatabaseField
    private long alarmTime;

    @DatabaseField
    private String name;

    @DatabaseField
    private String number;

    /** The note text, or "empty" when none was written. */
    @DatabaseField
    private String note;

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
