/*
 * Defers one of three static calls until run: the constructor stores four untyped values and a
 * selector, and run casts them to the chosen handler's parameter types. Values that don't match
 * the selector make run throw ClassCastException.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import android.app.Activity;

/**
 * Runnable holding four captured values; {@code selector} picks the handler they are passed to.
 */
public final class DispatchRunnable2 implements Runnable {
    public final Object first, second, third, fourth;
    public final int selector;
    public DispatchRunnable2(Object first, Object second, Object third, Object fourth, int selector) { this.selector = selector; this.first = first; this.second = second; this.third = third; this.fourth = fourth; }
    @Override public void run() {
        switch (selector) {
            case 0: VoskModels.runDownload((android.content.Context) first, (VoskModels.Info) second, (android.os.Handler) third, (VoskModels.Progress) fourth); break;
            // This case reads only second and third.
            case 1: CallBlocker.block((android.app.Activity) second, (String) third); break;
            // Every selector other than 0 and 1, negatives included, lands here.
            default: RewardedDay.rewardOnTimeout((boolean[]) first, (Activity) second, (String) third, (Runnable) fourth); break;
        }
    }
}
