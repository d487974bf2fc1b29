package bolo.codeplay.com.bolo.voiceanswer;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import bolo.codeplay.com.bolo.block.BlockHelper;
import bolo.codeplay.com.bolo.database.BlockListTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Blocked numbers and the call screening role.
 *
 * The numbers are kept in the block list the whole app already uses, so adding or removing one here
 * changes that list.
 *
 * The role is only checked here and its request intent built; the request itself is never fired from
 * this class.
 */
public final class CallBlocker {

    /**
     * Holds static methods only and is never instantiated.
     */
    private CallBlocker() {
    }

    /**
     * Is the screening role available on this device at all.
     */
    public static boolean canUseRole(Context context) {
        // RoleManager exists from Q on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        try {
            RoleManager roles = context.getSystemService(RoleManager.class);
            return roles != null && roles.isRoleAvailable(RoleManager.ROLE_CALL_SCREENING);
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Add `number` to the app's block list.
     */
    public static void block(Context context, String number) {
        // This writes to the app-wide block list that other screens also read.
        BlockHelper.addQuietly(number, context);
        VaEvents.event("Block_added");
    }

    /**
     * Has this app been given the screening role.
     */
    public static boolean hasRole(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        try {
            RoleManager roles = context.getSystemService(RoleManager.class);
            return roles != null && roles.isRoleHeld(RoleManager.ROLE_CALL_SCREENING);
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Every blocked number, each once.
     */
    public static List<String> numbers(Context context) {
        List<String> out = new ArrayList<>();
        try {
            for (BlockListTable row : BlockHelper.listOfAllBlockedList(context)) {
                // Null numbers are skipped. Duplicates keep their first position, and contains
                // makes this quadratic in the list size.
                if (row.getPhnNumber() != null && !out.contains(row.getPhnNumber())) {
                    out.add(row.getPhnNumber());
                }
            }
        } catch (Throwable ignored) {
        }
        // If reading fails, the numbers gathered so far are returned, possibly none.
        return out;
    }

    /**
     * The intent that asks the OS to hand the screening role to this app, or null when there is no
     * role manager.
     */
    public static Intent roleRequest(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        try {
            RoleManager roles = context.getSystemService(RoleManager.class);
            if (roles == null) {
                return null;
            }
            // The caller has to launch this intent. Nothing happens until it does.
            return roles.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Remove `number` from the app's block list.
     */
    public static void unblock(Context context, String number) {
        BlockHelper.deleteFromBlockedList(number, context);
        VaEvents.event("Block_removed");
    }
}
