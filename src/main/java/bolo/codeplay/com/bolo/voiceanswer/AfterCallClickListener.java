/*
 * Handles clicks on the after-call screen. Each click reads the number extra from the activity's
 * launch intent, then acts on it according to the selector fixed at construction. It can place a
 * WhatsApp call, send contact-insert, dialer or SMS intents through the activity's open method,
 * start the paywall, play a rewarded ad, request microphone permission, or simply finish.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.view.View;

/** Click listeners dispatching into AfterCallActivity. */
public final class AfterCallClickListener implements View.OnClickListener {

    public final int selector;
    public final AfterCallActivity a;

    public AfterCallClickListener(AfterCallActivity a, int selector) {
        this.selector = selector;
        this.a = a;
    }

    @Override
    public final void onClick(View v) {
        // The number is read on every click rather than stored, so it follows the activity's
        // current intent. It is null when the extra is absent and is passed on unchecked.
        String n = a.getIntent().getStringExtra(AfterCallActivity.EXTRA_NUMBER);
        switch (selector) {
            case 0:
                // Case 0 and the default branch differ only in the boolean given to whatsAppCall
                // (true versus false). CallbackAdapter wraps the activity so any chosen intent
                // goes back through AfterCallActivity.open.
                ContactActions.whatsAppCall(a, n, true, new CallbackAdapter(a));
                break;
            case 1:
                // Builds a contacts insert intent typed for a raw contact, with the number
                // prefilled as the phone field.
                a.open(new android.content.Intent(android.provider.ContactsContract.Intents.Insert.ACTION)
                        .setType(android.provider.ContactsContract.RawContacts.CONTENT_TYPE)
                        .putExtra(android.provider.ContactsContract.Intents.Insert.PHONE, n));
                break;
            case 2:
                a.startActivity(bolo.codeplay.com.bolo.newBilling.PaywallTrigger.intent(a, "free_week_ended"));
                break;
            case 3:
                a.startActivity(bolo.codeplay.com.bolo.newBilling.PaywallTrigger.intent(a, "free_week_ended"));
                break;
            case 4:
                // Cases 4 and 5 both hand the activity's finish method to RewardedDay.watch as its
                // callback.
                RewardedDay.watch(a, a::finish);
                break;
            case 5:
                RewardedDay.watch(a, a::finish);
                break;
            case 6:
                a.finish();
                break;
            case 7:
                // Request code 0 identifies this request in the activity's permission result
                // callback.
                a.requestPermissions(new String[]{android.Manifest.permission.RECORD_AUDIO}, 0);
                break;
            case 8:
                a.finish();
                break;
            case 9:
                a.finish();
                break;
            case 10:
                a.finish();
                break;
            case 11:
                a.open(ContactActions.call(a, n));
                break;
            case 12:
                ContactActions.openWhatsApp(a, n, new CallbackAdapter(a));
                break;
            case 13:
                a.open(ContactActions.sms(n));
                break;
            // Reached for selector 14 and any value not listed above.
            default:
                ContactActions.whatsAppCall(a, n, false, new CallbackAdapter(a));
                break;
        }

    }

}
