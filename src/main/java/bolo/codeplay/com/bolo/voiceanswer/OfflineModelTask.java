/*
 * Runnable with no captured objects. It calls OfflineSpeechModel.onCheckTimeout for selector 0 and
 * pollDownload for any other value, so one instance always makes the same static call.
 */
package bolo.codeplay.com.bolo.voiceanswer;

public final class OfflineModelTask implements Runnable {

    public final int selector;

    public OfflineModelTask(int selector) {
        this.selector = selector;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                OfflineSpeechModel.onCheckTimeout();
                break;
            default:
                OfflineSpeechModel.pollDownload();
                break;
        }

    }

}
