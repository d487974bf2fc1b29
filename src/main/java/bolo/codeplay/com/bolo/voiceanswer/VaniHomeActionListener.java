/*
 * Click listener for home screen actions on the captured activity. It can open the paywall with
 * the free_week_ended or home_free_week tag, the fake call setup screen, a rewarded ad that
 * rebuilds the home fragment, or the permission fix intent.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.view.View;

public final class VaniHomeActionListener
        implements View.OnClickListener {

    public final int selector;

    public final VaniHomeFragment f;

    public final Activity a;

    public VaniHomeActionListener(VaniHomeFragment f, Activity a, int selector) {
        this.selector = selector;
        this.f = f;
        this.a = a;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {

            case 0:
                a.startActivity(bolo.codeplay.com.bolo.newBilling.PaywallTrigger.intent(a, "free_week_ended"));
                break;

            case 1:
                a.startActivity(new android.content.Intent(a, FakeCallSetupActivity.class));
                break;

            case 2:
                // Hands the fragment's build method to RewardedDay.watch as its callback; this is
                // the only case that reads f.
                RewardedDay.watch(a, f::build);
                break;

            case 3:
                a.startActivity(PermissionAlerts.fixIntent(a));
                break;

            case 4:
                a.startActivity(bolo.codeplay.com.bolo.newBilling.PaywallTrigger.intent(a, "home_free_week"));
                break;

            // Selector 5 and any unlisted value behave exactly like case 4.
            default:
                a.startActivity(bolo.codeplay.com.bolo.newBilling.PaywallTrigger.intent(a, "home_free_week"));
                break;

        }

    }

}
