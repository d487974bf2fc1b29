package bolo.codeplay.com.bolo.callfilter;

import a8.r0_2;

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

    /**
     * Preference key for the call blocker. It counts as enabled until it is set to false.
     */
    public static String IS_ENABLE_BLOCKER = "_call_blocker";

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
        getSupportActionBar().r(R.string.call_block_list);
        getSupportActionBar().m(true);
        textView = findViewById(R.id.unblock_text);
        // The table is read twice, once for the empty message and once for the adapter. The
        // message is hidden again only after an unblock.
        if (BlockHelper.listOfAllBlockedList(this).size() == 0) {
            textView.setVisibility(View.VISIBLE);
        }
        recyclerView = (RecyclerView) findViewById(R.id.rcv);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.setHasFixedSize(true);
        adapter = new CallBlockListAdapter(this, BlockHelper.listOfAllBlockedList(this));
        recyclerView.setAdapter(adapter);

    }

    /**
     * position is the adapter index of the row that was tapped.
     */
    public void unblockNumber(final String number, final int position) {
        showUnblockConfirmation(number, position);
    }

    private void showUnblockConfirmation(final String number, final int position) {
        r0_2 alertDialogBuilder = new r0_2(this);
        alertDialogBuilder.p(R.string.this_number_will_be_removed);
        alertDialogBuilder.t(R.string.unblock, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The row leaves the screen before the stored entry is deleted.
                // deleteFromBlockedList drops the call if another delete is still running.
                adapter.numberList.remove(position);
                adapter.notifyItemRemoved(position);
                adapter.notifyDataSetChanged();
                // The empty-list message follows the in-memory list, not the table.
                if (adapter.numberList.size() == 0) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
                BlockHelper.deleteFromBlockedList(number, CallBlockList.this);
            }
        });
        alertDialogBuilder.q(R.string.cancel, null);
        alertDialogBuilder.w();
    }


}
