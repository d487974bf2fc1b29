/*
 * Stores blocked phone numbers in an ORMLite table through DatabaseHelper and answers add, delete,
 * lookup and list queries as static calls. Each call builds its own DatabaseHelper and DAO. SQL
 * failures are printed and turned into a quiet result: no toast, false, or an empty list. Lookup
 * matches on a number's last eight characters, while deletion needs the exact stored string.
 */
package bolo.codeplay.com.bolo.block;

import android.content.Context;
import android.widget.Toast;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.database.BlockListTable;
import bolo.codeplay.com.bolo.database.helper.DatabaseHelper;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BlockHelper {

    // To prevent the deletion of two or more numbers simultaneously.
    static boolean isDeleteInProcess = false;

    /**
     * Performs the same insert as addToBlockList but without a toast, always through the
     * application's database helper.
     */
    public static void addQuietly(String number, Context context) {
        try {
            Dao<BlockListTable, Integer> blockListTableDao = new DatabaseHelper(BoloApplication.getApplication()).getBlockListDao();

            BlockListTable table = new BlockListTable();
            table.setCreatedOn(new Date());
            table.setPhnNumber(number);
            blockListTableDao.createOrUpdate(table);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void addToBlockList(String number, Context context) {
        Context application = BoloApplication.getApplication();
        try {
            Dao<BlockListTable, Integer> blockListTableDao = new DatabaseHelper(application).getBlockListDao();

            BlockListTable table = new BlockListTable();
            table.setCreatedOn(new Date());
            table.setPhnNumber(number);
            blockListTableDao.createOrUpdate(table);
        } catch (SQLException e) {
            e.printStackTrace();
            // Returning here means a failed insert shows no confirmation toast.
            return;
        }
        // Exceptions from the toast, such as calling it from a thread without a Looper, are
        // ignored after the row is already stored.
        try {
            Toast.makeText(application, number + " " + application.getResources().getString(R.string.added_to_block_list), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    public static void deleteFromBlockedList(String number, Context context) {
        // A call made while another delete is running returns at once and deletes nothing.
        if (isDeleteInProcess) {
            return;
        }

        isDeleteInProcess = true;
        try {
            Dao<BlockListTable, Integer> blockListTableDao = new DatabaseHelper(context).getBlockListDao();
            // Matches phnNumber exactly and removes only the first matching row per call.
            BlockListTable blockListTable = blockListTableDao.queryForFirst(blockListTableDao.queryBuilder().where().eq("phnNumber", number).prepare());
            if (blockListTable != null) {
                blockListTableDao.delete(blockListTable);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        isDeleteInProcess = false;
    }

    public static boolean isPhoneNumberInBlockedList(String number, Context mContext) {
        BlockListTable blockListTable;
        try {
            // Example: "+919876543210" (13 chars) becomes substring(5) = "76543210", so numbers
            // stored with or without a country code still match.
            if (number.length() > 8) {
                number = number.substring(number.length() - 8);
            }
            Dao<BlockListTable, Integer> blockListTableDao = new DatabaseHelper(mContext).getBlockListDao();
            // LIKE with wildcards on both sides matches the suffix anywhere in the stored number.
            blockListTable = blockListTableDao.queryForFirst(blockListTableDao.queryBuilder().where().like("phnNumber", "%" + number + "%").prepare());
            if (blockListTable != null) {
                return true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static List<BlockListTable> listOfAllBlockedList(Context context) {
        try {
            Dao<BlockListTable, Integer> blockListTableDao = new DatabaseHelper(context).getBlockListDao();
            List<BlockListTable> blockListTable = blockListTableDao.queryForAll();
            // Callers never get null: an empty list covers both no rows and SQL failure.
            if (blockListTable == null) blockListTable = new ArrayList<>();
            return blockListTable;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

}
