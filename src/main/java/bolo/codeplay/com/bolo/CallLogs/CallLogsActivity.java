/*
 * Lists the device call log in a vertical RecyclerView. setLogs posts a task to a Handler created
 * on the calling (UI) thread. The task refills the shared logDetails list from CallLogHelper, then
 * either creates a CallLogsAdapter over that list or tells the existing adapter to redraw. The
 * task runs after onCreate and after every onResume, so the log is read again each time the screen
 * returns. The window is asked to wake and stay on, onResume requests CALL_PHONE, and two
 * View-taking methods open DialerHelper or the contacts.
 */
package bolo.codeplay.com.bolo.CallLogs;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.CallLogs.adapters.CallLogsAdapter;
import bolo.codeplay.com.bolo.CallLogs.adapters.DialerHelper;
import bolo.codeplay.com.bolo.CallLogs.models.CallLogDetails;
import bolo.codeplay.com.bolo.CallLogs.utils.CallLogHelper;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.utils.Utility;

import com.flipboard.bottomsheet.BottomSheetLayout;

import java.util.ArrayList;
import java.util.List;

public class CallLogsActivity extends AppCompatActivity {
   private RecyclerView recyclerView;
   private SearchView searchView;
   private RecyclerView.LayoutManager layoutManager;
   private CallLogsAdapter adapter;
   private FrameLayout searchFrame;
   /**
    * The adapter is built over this same list object, so setLogs clears and refills it in place.
    */
   private List<CallLogDetails> logDetails = new ArrayList<>();
   private BottomSheetLayout bottomSheetLayout;
   private boolean callPermissionRequested = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_logs);
        try {
            // On API 27 and above, the activity asks to turn the screen on without showing over
            // the lock screen. The window flags below are added on every version, and any
            // exception from either step is ignored.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(false);
                setTurnScreenOn(true);
            }
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            );
        } catch (Exception ignored) {
        }
         searchView = findViewById(R.id.searchView);
         // The query field is given input type TYPE_NULL. Taps on the surrounding frame go to the
         // listener below, which only shows a short toast.
         searchView.setInputType(InputType.TYPE_NULL);
        searchFrame = findViewById(R.id.searchFrame);
        searchFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(CallLogsActivity.this, "haja", Toast.LENGTH_SHORT).show();
            }
        });
        recyclerView = findViewById(R.id.rcv);
       layoutManager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
       recyclerView.setLayoutManager(layoutManager);
        setLogs();
       bottomSheetLayout = findViewById(R.id.bottomsheet);

    }
    private void setLogs(){
       // Posting defers the query until after onCreate or onResume has returned. On a first launch
       // both post a task: the first creates and attaches the adapter, and the second finds it set
       // and only calls notifyDataSetChanged.
       new Handler().post(new Runnable() {
           @Override
           public void run() {
               if (logDetails == null) return;
               logDetails.clear();
               logDetails.addAll(CallLogHelper.getCallLogs(CallLogsActivity.this));
               if (adapter == null) {
                   adapter = new CallLogsAdapter(CallLogsActivity.this,logDetails);
                   recyclerView.setAdapter(adapter);
               }
               else {
                   adapter.notifyDataSetChanged();
               }
           }
       });

   }
    /**
     * Takes a View so it can serve as a click handler. It starts the DialerHelper activity.
     */
    public void dialpad(View view) {
        Intent intent = new Intent(this, DialerHelper.class);
        startActivity(intent);
    }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
       super.onRequestPermissionsResult(requestCode, permissions, grantResults);
       // Only request code 209 is acted on here, by assigning a new query result to logDetails.
       // The CALL_PHONE request in onResume uses code 102.
       if (requestCode == 209){
            logDetails = CallLogHelper.getCallLogs(this);
       }
   }

   @Override
   public void onResume() {
       super.onResume();
       // Checked on every resume, but while CALL_PHONE is not granted the request with code 102
       // is made only once for this activity instance.
       if (!callPermissionRequested && ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)  != PackageManager.PERMISSION_GRANTED){
           callPermissionRequested = true;
           ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 102);
       }
       // Runs whether or not the permission request was made, so every return to the screen reads
       // the call log again.
       setLogs();

   }

    /**
     * Same View-taking signature as dialpad, and hands off to Utility.openContacts.
     */
    public void test(View view) {
        Utility.openContacts(this);
    }
}
