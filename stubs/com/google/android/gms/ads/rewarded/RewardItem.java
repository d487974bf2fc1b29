// Plain stand-in for com.google.android.gms.ads.rewarded.RewardItem (Google Mobile Ads SDK, not
// served here). The app only notes that a reward was earned.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
