package bolo.codeplay.com.bolo.voiceanswer;

/**
 * Runnable passing {@code activity} and {@code action} to the {@link RewardedDay} handler
 * chosen by {@code selector}.
 */
public final class RewardedDayRunnable implements Runnable {
    public final int selector;
    public final android.app.Activity activity;
    public final Runnable action;
    public RewardedDayRunnable(int selector, android.app.Activity activity, Runnable action) { this.selector = selector; this.activity = activity; this.action = action; }
    @Override public void run() {
        // Only 0 calls watchDay; any other selector calls rewardForWord, and both receive the same
        // activity and action.
        switch (selector) {
            case 0: RewardedDay.watchDay(activity, action); break;
            default: RewardedDay.rewardForWord(activity, action); break;
        }
    }
}
