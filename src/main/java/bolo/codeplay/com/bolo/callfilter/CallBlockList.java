/*
 * Lists blocked numbers in a RecyclerView and lets the user remove one after a confirmation
 * dialog. The list comes from BlockHelper when the screen is created. A confirmed unblock updates
 * the adapter's list and the empty-state text first, then deletes the number from the database. It
 * also exposes the call-blocker preference flag, which reads as enabled when never set.
 */
package bolo.codeplay.com.bolo.callfilter;

import androidx.appcompat.app.AlertDialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.block.BlockHelper;
import bolo.codeplay.com.bolo.callfilter.adapter.CallBlockListAdapter;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;

public class CallBlockList extends BaseActivity {

    public static String IS_ENABLE_BLOCKER = "_call_blocker";

    /**
     * Reads the preference under IS_ENABLE_BLOCKER, defaulting to true, so blocking is on until
     * something stores false.
     */
    public static boolean isCallBlockEnabled() {
        return PreferenceUtils.getInstance().getBoolean(IS_ENABLE_BLOCKER, true);
    }

    RecyclerView recyclerView;
    private CallBlockListAdapter adapter;
    private TextView textView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_block_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.call_block_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        textView = findViewById(R.id.unblock_text);
        // The empty-state text is only made visible here, never hidden, so its visibility in the
        // layout covers the non-empty case.
        if (BlockHelper.listOfAllBlockedList(this).size() == 0) {
            textView.setVisibility(View.VISIBLE);
        }
        recyclerView = (RecyclerView) findViewById(R.id.rcv);
        // Orientation 1 is RecyclerView.VERTICAL.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        recyclerView.setHasFixedSize(true);
        adapter = new CallBlockListAdapter(this, BlockHelper.listOfAllBlockedList(this));
        recyclerView.setAdapter(adapter);

    }

    /**
     * Called with the row's adapter position; the number is removed only after the user confirms.
     */
    public void unblockNumber(final String number, final int position) {
        showUnblockConfirmation(number, position);
    }

    private void showUnblockConfirmation(final String number, final int position) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(R.string.this_number_will_be_removed);
        alertDialogBuilder.setPositiveButton(R.string.unblock, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The position was captured when the dialog was built, so it must still index the
                // same item when Unblock is tapped.
                adapter.numberList.remove(position);
                adapter.notifyItemRemoved(position);
                adapter.notifyDataSetChanged();
                if (adapter.numberList.size() == 0) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
                // Deletion matches the stored number exactly, so the string passed in must be the
                // value saved in the table.
                BlockHelper.deleteFromBlockedList(number, CallBlockList.this);
            }
        });
        // A null listener means Cancel only dismisses the dialog.
        alertDialogBuilder.setNegativeButton(R.string.cancel, null);
        alertDialogBuilder.show();
    }


}
