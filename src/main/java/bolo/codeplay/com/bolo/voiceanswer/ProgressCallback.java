/*
 * Binds two captured objects to five callback interfaces, and each callback casts first and second
 * to the types it needs. Which callbacks may safely be invoked therefore depends on what was
 * passed to the constructor. heard reads only second; every other callback reads both.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Adapter that binds two captured objects to several single-method callback
 * interfaces.
 */
public final class ProgressCallback
        implements

        SettingsTabFragment.OnToggle,
        VoskModels.Progress,
        GoogleTap.Text,

        OnPaidEventListener,

        OfflineSpeechModel.PrepareListener {

    public final Object first;

    public final Object second;

    public ProgressCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void set(boolean v) {
        ((SettingsTabFragment) first).onAppCallsChanged((Activity) second, v);
    }

    @Override
    public final void onProgress(int phasePercent, boolean done, boolean ok) {
        // Forwards download progress with the preferences held in first and a context held in
        // second.
        SetupTasks.recordAutoDownloadOutcome((SharedPreferences) first, (Context) second, phasePercent, done, ok);
    }

    @Override
    public final void heard(String text) {
        ((VoskEngine.Listener) second).onPartial(text);
    }

    /**
     * first carries a string and second the rewarded ad whose paid event is reported together with
     * its AdValue.
     */
    @Override
    public final void onPaidEvent(AdValue r) {
        RewardedDay.reportRevenue((String) first, (RewardedAd) second, r);
    }

    @Override
    public final void onStep(OfflineSpeechModel.Step state, int modelId, String message) {
        ((VoiceAnswerSetupActivity) first).onVoiceStepChanged((VoiceEngines.Mode) second, state, modelId, message);
    }
}
