/*
 * Click listener whose three fields hold differently typed objects for each selector; onClick
 * casts them back. The four-argument constructor takes an explicit selector. The two
 * three-argument constructors fix selector 2, which unblocks a number from settings, and selector
 * 4, which opens word customisation from the home fragment.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class FragmentClickListener
        implements View.OnClickListener {

    public final int selector;

    public final Object owner;

    public final Object extra;
    public final Object label;

    public FragmentClickListener(Object label, Context owner, Object extra, int selector) {
        this.selector = selector;
        this.label = label;
        this.owner = owner;
        this.extra = extra;
    }

    public FragmentClickListener(SettingsTabFragment owner, FragmentActivity extra, String label) {
        this.selector = 2;
        this.owner = owner;
        this.extra = extra;
        this.label = label;
    }

    public FragmentClickListener(VaniHomeFragment owner, String label, Activity extra) {
        this.selector = 4;
        this.owner = owner;
        this.label = label;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {

            // Logs label as an event, then starts the intent in extra from the owner context.
            case 0:
                VaEvents.event((String) label);
                ((Context) owner).startActivity((Intent) extra);
                break;

            // Logs label, then requests the single permission named by extra with request code 0.
            case 1:
                VaEvents.event((String) label);
                ((Activity) owner).requestPermissions(new String[]{(String) extra}, 0);
                break;

            // Unblocks the number in label, then rebuilds the settings fragment so its list
            // reflects the change.
            case 2:
                CallBlocker.unblock((FragmentActivity) extra, (String) label);
                ((SettingsTabFragment) owner).build();
                break;

            // In case 3, label holds the SetupFragment refreshed after the task is confirmed, not
            // a string.
            case 3:
                SetupTasks.confirm((Activity) owner, (SetupTasks.Task) extra);
                ((SetupFragment) label).refresh();
                break;

            // Starts CustomizeWordActivity from the activity in extra, passing label as the
            // bolo_log extra.
            default:
                ((Activity) extra).startActivity(new Intent((Activity) extra,
                        bolo.codeplay.com.bolo.settings.CustomizeWordActivity.class).putExtra("bolo_log", (String) label));
                break;

        }

    }

}
