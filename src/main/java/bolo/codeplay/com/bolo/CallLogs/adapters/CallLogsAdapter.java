/*
 * Shows call log entries as expandable rows, each with a call button and a detail pane of actions:
 * SMS, a history screen, a WhatsApp message, WhatsApp voice and video calls, and adding an unknown
 * number to contacts. onBindViewHolder fills a recycled CallLogVh from the CallLogDetails at its
 * position and attaches fresh click listeners that capture that entry, so each handler acts on the
 * row's current data. Pane actions go through togglePannel, which flips the pane and the card
 * elevation together. The more action also checks later on the UI thread whether the named contact
 * has WhatsApp, then reveals a WhatsApp sub-pane and stores the contact id on the entry.
 */
package bolo.codeplay.com.bolo.CallLogs.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.CallLogs.CallLogHistoryActivity;
import bolo.codeplay.com.bolo.CallLogs.models.CallLogDetails;
import bolo.codeplay.com.bolo.CallLogs.utils.CallLogUtils;
import bolo.codeplay.com.bolo.CallLogs.utils.MessengerAppUtils;
import bolo.codeplay.com.bolo.CallLogs.utils.TimeCalculationUtils;
import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.Utility;

import com.google.gson.Gson;

import java.util.List;
import java.util.Random;

public class CallLogsAdapter extends RecyclerView.Adapter<CallLogsAdapter.CallLogVh> {
    protected List<CallLogDetails> logDetails;
    protected Context context;
    /**
     * This is one flag for the whole adapter. togglePannel records in it the state of the last
     * pane it toggled.
     */
    private boolean isDetailPaneOpen;
    /**
     * Four colour resources for the avatar. onBindViewHolder picks one at random on every bind, so
     * a row's colour can change each time it is rebound.
     */
    private int colors[] = {R.color.green, R.color.pink, R.color.orange, R.color.sky};

    public CallLogsAdapter(Context context, List<CallLogDetails> logDetails) {
        this.context = context;
        this.logDetails = logDetails;
        isDetailPaneOpen = false;
    }

    /**
     * True when either of the two WhatsApp package names is installed. It is checked only inside
     * the more action's posted task, so the answer reflects tap time rather than bind time.
     */
    private boolean hasWhatsappInstalled()
    {

        return (Utility.checkAppIsInstalledOrNot(context, "com.whatsapp")||Utility.checkAppIsInstalledOrNot(context, "com.whatsapp.w4b"));
    }
    /**
     * Flips the pane based on its current visibility. VISIBLE becomes GONE with card elevation 0,
     * and any other state becomes VISIBLE with elevation 8, so only an open row's card is lifted.
     */
    private void togglePannel(CallLogVh hold)
    {
        if(hold.detailpane.getVisibility()==View.VISIBLE)
        {
            hold.detailpane.setVisibility(View.GONE);
            isDetailPaneOpen=false;
            hold.cardView.setCardElevation(0f);

        }
        else
        {
            hold.detailpane.setVisibility(View.VISIBLE);
            hold.cardView.setCardElevation(8f);
            isDetailPaneOpen=true;

        }
    }

    @Override
    public int getItemCount() {
        return logDetails.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CallLogVh holder, int position) {
        final CallLogDetails logs = logDetails.get(position);
        // Holders are recycled, so the pane and elevation are reset first. Without this, a row
        // scrolled into view could show the pane left open by another entry.
        holder.detailpane.setVisibility(View.GONE);
        holder.cardView.setCardElevation(0f);
        // A saved name gets a random solid-colour avatar with the name's first character over it.
        // A bare number is shown instead of a name, the existing avatar image is tinted, and the
        // add-contact button appears.
        if(logs.getCallLogs().getName()!=null) {
            holder.contactName.setText(logs.getCallLogs().getName());
            holder.order.setVisibility(View.VISIBLE);
            holder.userImg.clearColorFilter();
            holder.userImg.setImageResource(colors[new Random().nextInt(colors.length)]);
            holder.order.setText(logs.getCallLogs().getName().substring(0,1));
            holder.newContact.setVisibility(View.GONE);
        }
        else
        {
            holder.contactName.setText(logs.getCallLogs().getNumber());
            holder.order.setVisibility(View.GONE);
            holder.userImg.setColorFilter(context.getColor(colors[new Random().nextInt(colors.length)]));
            holder.newContact.setVisibility(View.VISIBLE);
        }
        holder.time.setText(TimeCalculationUtils.calculateTiming(logs.getCallLogs().getDayTime()));

        // If resolving the tint throws, the image and description calls are skipped as well and
        // the exception is dropped, leaving the icon from an earlier bind.
        try {
            holder.callType.setColorFilter(context
                    .getColor(CallLogUtils.getCallTintColor(logs.getCallLogs().getType())));
            holder.callType.setImageResource(CallLogUtils.getCallTypeImage(logs.getCallLogs().getType()));
            holder.callType.setContentDescription(CallLogUtils.getCallTypeDescription(logs.getCallLogs().getType()));
        } catch (Exception e){}
        // Without SIM info the label keeps the text colour its recycled view had, while the SIM
        // name is still written.
        if(logs.getCallLogs().getSimInfo()!=null)
            holder.simName.setTextColor(logs.getCallLogs().getSimInfo().getIconTintColor());
        holder.simName.setText(logs.getCallLogs().getSimName());
        // Tapping the row itself and tapping callBtn both place a call to the entry's number.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallLogUtils.makeCall(context, logs.getCallLogs().getNumber());
            }
        });

        holder.callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallLogUtils.makeCall(context, logs.getCallLogs().getNumber());
            }
        });

        // Each pane action calls togglePannel, which closes this row's pane when it is open.
        holder.sendSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.sendSms(context, logs.getCallLogs().getNumber());
                togglePannel(holder);
            }
        });


        holder.details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePannel(holder);

                // The whole CallLogDetails is serialized with Gson under the details extra.
                // CallLogHistoryActivity therefore gets a snapshot of the entry, including any
                // contact id stored earlier by the more action.
                Intent intent=new Intent(context,CallLogHistoryActivity.class);
                intent.putExtra("details",new Gson().toJson(logs));
                context.startActivity(intent);
            }
        });
        holder.whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePannel(holder);
                Helper.sendWhatsAppMsg(context, logs.getCallLogs().getNumber(), null);
            }
        });

        holder.waAcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePannel(holder);
                // The two WhatsApp call buttons differ only in the MIME type passed with the
                // contact name: voice here, video below.
                CallLogUtils.cehckContactHasWhatsapp(context, logs.getCallLogs().getName(),
                        "vnd.android.cursor.item/vnd.com.whatsapp.voip.call", true);
            }
        });

        holder.waVcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePannel(holder);
                CallLogUtils.cehckContactHasWhatsapp(context, logs.getCallLogs().getName(),
                        "vnd.android.cursor.item/vnd.com.whatsapp.video.call", true);
            }
        });



        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePannel(holder);
                // A Handler made without a looper binds to the calling thread, here the UI thread.
                // The lookup therefore runs on a later turn of that thread's message loop rather
                // than inside the click, and can still touch the row's views directly.
                Handler handler=new Handler();
                Runnable runnable=new Runnable() {
                    @Override
                    public void run() {
                        String n = logs.getCallLogs().getName();
                        // The sub-pane changes only when the entry has a name and WhatsApp is
                        // installed. A found id shows it and is saved through setContactID, and no
                        // id hides it. In every other case it keeps its current visibility.
                        if (n != null) {
                            if (hasWhatsappInstalled()) {
                                Long id = new MessengerAppUtils().cehckContactHasWhatsapp(context, n);
                                if (id != null) {

                                    holder.wapane.setVisibility(View.VISIBLE);
                                    logs.setContactID(id);
                                } else
                                    holder.wapane.setVisibility(View.GONE);
                            }
                        }
                    }
                };
                handler.post(runnable);
            }
        });

        // This button is visible only for entries without a name, so it adds the bare number as a
        // new contact.
        holder.newContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.addToContact(context, logs.getCallLogs().getNumber(), null);
            }
        });




    }

    @NonNull
    @Override
    public CallLogVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_calllogs_list, parent, false);

        return new CallLogVh(view);
    }

    public class CallLogVh extends RecyclerView.ViewHolder {
        protected TextView contactName, time;
        private TextView simName;
        private ImageView userImg;
        private TextView order;
        private ImageView callBtn, more;
        protected ImageView callType;
        private LinearLayout block, sendSms, details, newContact;
        private CardView cardView;
        private LinearLayout whatsapp, wapane;
        private LinearLayout waAcall, waVcall;
        private LinearLayout detailpane;
        public CallLogVh(@NonNull View itemView) {
            super(itemView);
            contactName = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            simName = itemView.findViewById(R.id.sim_name);
            callBtn = itemView.findViewById(R.id.callbtn);
            callType = itemView.findViewById(R.id.call_type);
            userImg = itemView.findViewById(R.id.user_img);
            order = itemView.findViewById(R.id.textView);
            detailpane = itemView.findViewById(R.id.detailpane);
            cardView = itemView.findViewById(R.id.card);
            sendSms = itemView.findViewById(R.id.sendsms);
            block = itemView.findViewById(R.id.blockBtn);
            details = itemView.findViewById(R.id.details);
            whatsapp = itemView.findViewById(R.id.whatsappBtn);
            wapane = itemView.findViewById(R.id.waPane);
            waAcall = itemView.findViewById(R.id.whatsappCall);
            waVcall = itemView.findViewById(R.id.whatsappCallVideo);
            // The WhatsApp sub-pane starts hidden at creation, and only the more action's lookup
            // changes it afterwards.
            wapane.setVisibility(View.GONE);
            more = itemView.findViewById(R.id.option);
            newContact = itemView.findViewById(R.id.newContact);

        }
    }

}
