/*
 * Lets one captured object serve as a contact opener, a speaker-result callback or a rewarded-ad
 * listener. Each callback casts target to the type it needs, so target must be an
 * AfterCallActivity for open and a boolean array for onUserEarnedReward.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Adapter that binds a captured object to several single-method callback interfaces.
 */
public final class CallbackAdapter
        implements ContactActions.Opener, SpeakerHelper.Result,

        OnUserEarnedRewardListener {

    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void open(String label, Intent intent) {
        VaEvents.event(label);
        ((AfterCallActivity) target).open(intent);
    }

    @Override
    public final void onDone(boolean spoke) {
        // Ignores target entirely and only logs which outcome occurred.
        VaEvents.event(spoke ? "Va_speaker_on" : "Va_speaker_failed");
    }

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        RewardedDay.markEarned((boolean[]) target, reward);
    }
}
