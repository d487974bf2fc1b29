package bolo.codeplay.com.bolo.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import bolo.codeplay.com.bolo.database.BlockListTable;
import bolo.codeplay.com.bolo.database.ReminderTable;

/**
 * The app's SQLite database: the blocked numbers and the call-back reminders. Tables are read from
 * the entity annotations (no config file) and created when the database is first opened.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "bolo.db";
    private static final int DATABASE_VERSION = 1;

    private Dao<BlockListTable, Integer> blockListDao;
    private Dao<ReminderTable, Integer> mReminderDao;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, BlockListTable.class);
            TableUtils.createTableIfNotExists(connectionSource, ReminderTable.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * There is only one version so far; an upgrade just makes sure both tables exist and keeps
     * the rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        onCreate(database, connectionSource);
    }

    public Dao<BlockListTable, Integer> getBlockListDao() throws SQLException {
        if (blockListDao == null) {
            blockListDao = getDao(BlockListTable.class);
        }
        return blockListDao;
    }

    public Dao<ReminderTable, Integer> getmReminderDao() throws SQLException {
        if (mReminderDao == null) {
            mReminderDao = getDao(ReminderTable.class);
        }
        return mReminderDao;
    }
}
