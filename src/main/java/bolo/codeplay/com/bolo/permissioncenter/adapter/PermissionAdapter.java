/*
 * Binds PermissionModel rows for the permission screen, styling each row by the tag it was built
 * with and by the model's id, and routing taps to the matching action. onBindViewHolder first sets
 * the label and color from the tag. It then changes the label to Check for three ids and sets the
 * color for two of them from flags PermissionCenter reports. A tap runs itemClick for the row's
 * id, which may open a settings screen or a dialog and may store a preference, then rebinds every
 * row. The list belongs to the caller and is read live on each bind and count.
 */
package bolo.codeplay.com.bolo.permissioncenter.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.permissioncenter.helper.PermissionCenter;
import bolo.codeplay.com.bolo.permissioncenter.model.PermissionModel;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;

import java.util.List;

public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.MyViewHolder> {

    Context context;
    List<PermissionModel> list;
    /**
     * Only "required" is tested; any other value, "enabled" included, gets the green italic style.
     */
    String tag;

    public PermissionAdapter(Context context, List<PermissionModel> list, String tag){
        this.context = context;
        // Kept by reference, so in-place changes made by the owner show up after a notify call.
        this.list = list;
        this.tag = tag;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.row_permission_view, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PermissionModel model = list.get(position);
        if(tag.equals("required")){
            holder.enableBtn.setText(R.string.enable);
            holder.enableBtn.setTextColor(Color.RED);
            holder.name.setTypeface(null, Typeface.NORMAL);
        }else{
            holder.enableBtn.setText(R.string.enabled);
            holder.enableBtn.setTextColor(Color.parseColor("#0a910a"));
            holder.name.setTypeface(null, Typeface.ITALIC);
        }


        // in case of permission that cant be enabled but need to check if user has done it or not
        if(model.getId().equals("auto_start") ||
                model.getId().equals("prevent_task_kill")||
                model.getId().equals("show_lock")){
            // These ids read Check whatever the tag; show_lock keeps the tag's color, while the
            // two ids below have their color set again.
            holder.enableBtn.setText(R.string.check);
        }


        // Color follows PermissionCenter.isAutoStartClicked, overriding the tag's color in both
        // lists.
        if(model.getId().equals("auto_start")){
            if(PermissionCenter.isAutoStartClicked()) holder.enableBtn.setTextColor(Color.parseColor("#0a910a"));
            else holder.enableBtn.setTextColor(Color.RED);
        }


        // Same rule as auto_start, using PermissionCenter.isPreventClicked.
        if(model.getId().equals("prevent_task_kill")){
            if(PermissionCenter.isPreventClicked()) holder.enableBtn.setTextColor(Color.parseColor("#0a910a"));
            else holder.enableBtn.setTextColor(Color.RED);
        }

        holder.name.setText(model.getName());
        holder.desc.setText(model.getDescription());
        holder.icon.setImageResource(model.getIcon());

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClick(model.getId());
                // Rebinds all rows so the flag-based colors are evaluated again after the click's
                // action.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() { return list.size(); }

    /**
     * Ids not listed fall through with no action, and "incomig" is matched exactly as spelled.
     * pop_up and show_lock open overlay settings only while drawing over other apps is still
     * denied, while the accessibility settings open on every tap.
     */
    private void itemClick(String id){
       switch (id){
           case "auto_start":
               PermissionCenter.clickHandler(context);
               // Stored after handing off to PermissionCenter, whether or not the user changes
               // anything there.
               PreferenceUtils.getInstance().putPreference("auto_start", true);
               break;

           case "prevent_task_kill":
               openTuttorialDialog();
               // Stored under "prevent_kill", which is a different key from the row id
               // "prevent_task_kill".
               PreferenceUtils.getInstance().putPreference("prevent_kill", true);
               break;

           case "pop_up":
               if(!Settings.canDrawOverlays(context))
                   Helper.openOverlaySetting(context);
               break;

           case "show_lock":
               if(!Settings.canDrawOverlays(context))
                   Helper.openOverlaySetting(context);
               break;

           case "incomig":
               Helper.openAccessibilitySetting(context);
               break;
       }
    }


    /**
     * Shows the tutorial layout in a dialog; the null listener on Got it means the button only
     * dismisses the dialog.
     */
    private void openTuttorialDialog() {
        // Inflated without a parent, so layout params on the tutorial layout's root are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.tutorial_prevent_kill, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setPositiveButton(R.string.got_it, null);
        builder.show();
    }

    /**
     * Looks up a row's child views once per inflated row, so binding reuses them without repeating
     * findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView name, desc, enableBtn;
        ImageView icon;
        View view;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The whole row is kept as the tap target set in onBindViewHolder.
            view = itemView;
            name = itemView.findViewById(R.id.name);
            desc = itemView.findViewById(R.id.desc);
            icon = itemView.findViewById(R.id.icon);
            enableBtn = itemView.findViewById(R.id.enableBtn);
        }
    }
}
