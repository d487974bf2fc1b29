/*
 * Shows one call-log entry in detail. The JSON in the "details" intent extra is parsed into a
 * CallLogDetails. Its call log fills the header views: name or number, SIM name and colour, and an
 * avatar. Its call histories feed a vertical list through CallHistoryAdapter, and the call button
 * dials the entry's number through CallLogUtils.
 */
package bolo.codeplay.com.bolo.CallLogs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.CallLogs.adapters.CallHistoryAdapter;
import bolo.codeplay.com.bolo.CallLogs.models.CallLogDetails;
import bolo.codeplay.com.bolo.CallLogs.utils.CallLogUtils;
import bolo.codeplay.com.bolo.R;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Random;

import com.google.gson.reflect.TypeToken;

public class CallLogHistoryActivity extends AppCompatActivity {
    private CallLogDetails details;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_log_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Call Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            GsonBuilder options = new GsonBuilder();
            Type type = new TypeToken<CallLogDetails>() {
            }.getType();
            details = (CallLogDetails) options.create()
                    .fromJson(getIntent().getStringExtra("details"), type);
        }catch (Exception ex){
            // A parse failure is reported in a short toast that contains the exception text.
            Toast.makeText(this, "Ex"+ex, Toast.LENGTH_SHORT).show();
        }
        TextView name = findViewById(R.id.name);
        TextView tim = findViewById(R.id.time);
        TextView simname = findViewById(R.id.sim_name),
                text = findViewById(R.id.textView);
       ImageView callbtn = findViewById(R.id.callbtn), imageView = findViewById(R.id.call_type),user_img=findViewById(R.id.user_img);
       callbtn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               CallLogUtils.makeCall(CallLogHistoryActivity.this,details.getCallLogs().getNumber());
           }
       });
       imageView.setVisibility(View.GONE);
        // A named entry shows its name, its number on the second line and a letter avatar. An
        // entry without a name shows only its number, with the second line and the letter hidden.
        if(details.getCallLogs().getName()!=null){
            name.setText(details.getCallLogs().getName());
            tim.setText(details.getCallLogs().getNumber());
            text.setVisibility(View.VISIBLE);
            // nextInt(4) yields 0 to 3, so only the first four entries of CallLogUtils.colors are
            // ever picked. Here the entry is used as an image resource.
            user_img.setImageResource(CallLogUtils.colors[new Random().nextInt(4)]);
            // Takes the first character of the name, so "Alice" gives "A". The name must be
            // non-empty.
            text.setText(details.getCallLogs().getName().substring(0,1));
        }
        else {
            name.setText(details.getCallLogs().getNumber());
            tim.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
            // Here the same kind of array entry is resolved with getColor and applied as a colour
            // filter instead.
            user_img.setColorFilter(getColor(CallLogUtils.colors[new Random().nextInt(4)]));
        }
        if(details.getCallLogs().getSimInfo()!=null)
        simname.setTextColor(details.getCallLogs().getSimInfo().getIconTintColor());
        simname.setText(details.getCallLogs().getSimName());
        RecyclerView rcv = findViewById(R.id.rcv);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        rcv.setLayoutManager(new LinearLayoutManager(this, 1, false));
        rcv.setAdapter(new CallHistoryAdapter(this,details.getCallHistories()));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act like the back button. Returning true marks the
        // navigation as handled.
        super.onBackPressed();
        return true;
    }
}
