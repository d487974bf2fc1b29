/*
 * Carries out call-log row actions against the Context given at construction. Blocking confirms
 * through a dialog whose display count is kept in preferences. Calls and SMS use the application
 * context, while the detail screen and the text-sending helper use the stored one.
 */
package bolo.codeplay.com.bolo.calllogsmodule.calllog_component.adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.core.view.ViewCompat;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.application.BoloApplication;
import bolo.codeplay.com.bolo.block.BlockHelper;
import bolo.codeplay.com.bolo.calllogsmodule.CallLogDetailActivity;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.models.CallLogModel;
import bolo.codeplay.com.bolo.calllogsmodule.calllog_component.utils.CallLogUtils;
import bolo.codeplay.com.bolo.utils.Helper;
import bolo.codeplay.com.bolo.utils.PreferenceUtils;

public class CallLogActionBuilder implements CallLogAction {
    /**
     * Must be an Activity when onDetail runs, since it is cast there for the transition options.
     */
    private Context context;

    public CallLogActionBuilder(Context context) {
        this.context = context;
    }


    @Override
    public void onBlock(final String phnNumber) {

        // after the dialog was shown a few times, block without asking
        if (PreferenceUtils.getInstance().getInt("blocked_asked_in_detail") > 2) {
            BlockHelper.addToBlockList(phnNumber, context);
            return;
        }


        //open dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogTheme2);

        builder.setTitle(context.getString(R.string.block_this_caller));
        builder.setMessage(context.getString(R.string.block_info));
        // Back press and outside taps do not dismiss the dialog; the user must choose a button.
        builder.setCancelable(false);

        builder.setPositiveButton(context.getString(R.string.block), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                BlockHelper.addToBlockList(phnNumber, context);
            }
        });

        // A null listener still dismisses the dialog, leaving the number unblocked.
        builder.setNegativeButton(context.getString(R.string.cancel), null);


        builder.show();

        // Counted when shown, whether or not the user blocks: starting from 0 the dialog appears
        // at counts 0, 1 and 2, reaching 3, after which every call blocks directly.
        PreferenceUtils.getInstance().putPreference("blocked_asked_in_detail", PreferenceUtils.getInstance().getInt("blocked_asked_in_detail") + 1);

    }

    @Override
    public void onCall(String phn) {
        CallLogUtils.makeCall(BoloApplication.getApplication(), phn);
    }

    @Override
    public void onDetail(CallLogModel logModel, View view) {
        Intent intent = new Intent(context, CallLogDetailActivity.class);
        // This changes the caller's model, so the row's own instance also loses its image and is
        // marked unchecked before being put in the extras.
        logModel.setUserImage(null);
        logModel.setUserImagePresentChecked(false);
        intent.putExtra("model", logModel);
        ActivityOptions options = ActivityOptions
                .makeSceneTransitionAnimation((Activity) context, view, ViewCompat.getTransitionName(view));
        context.startActivity(intent, options.toBundle());
    }

    /**
     * Does nothing, so row taps have no effect through this implementation.
     */
    @Override
    public void onItemClick() {
    }

    @Override
    public void onMessage(String phn) {
        Helper.sendSms(BoloApplication.getApplication(), phn);
    }

    @Override
    public void sendWhatsAppMsg(String msg, String phn) {
        Helper.sendWhatsAppMsg(context, phn, msg);
    }
}
