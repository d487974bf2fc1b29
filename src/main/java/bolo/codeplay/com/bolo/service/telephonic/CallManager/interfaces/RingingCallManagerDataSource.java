package bolo.codeplay.com.bolo.service.telephonic.CallManager.interfaces;

/**
 * What a CallRingingManager asks its owner: the text to speak first, the ringer mode to use in
 * each state, and whether to speak, listen and listen again.
 */
public interface RingingCallManagerDataSource {

    /** The manager's phase; the owner chooses a ringer mode for each. */
    enum CallManagerState {
        SpeakingUp, Listening, Finished
    }

    String speakUpText();

    /** An AudioManager.RINGER_MODE_* value. */
    int ringingModeInState(CallManagerState callManagerState);

    boolean shouldSpeakUpCallerName();

    boolean shouldStartSpeechRecognizer();

    boolean shouldSpeechRecoginzerRestartAfterFinish();
}
