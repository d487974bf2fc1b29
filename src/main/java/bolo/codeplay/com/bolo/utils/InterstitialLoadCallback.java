package bolo.codeplay.com.bolo.utils;

import android.os.RemoteException;

import bolo.codeplay.com.bolo.newBilling.AdRevenueReporter;

import ca.l0_2;
import ca.t;
import ca.v2_2;
import ca.x1_2;

import com.google.android.gms.internal.ads.dm_2;

import ga.j_2;

import java.util.concurrent.atomic.AtomicReference;

import v9.h_2;
import v9.m_2;
import v9.r_2;

/**
 * Load callback for the AdMob interstitial: stores the ad and attaches its paid-event and content
 * callbacks.
 */
class InterstitialLoadCallback extends ha.b_2 {
    final AdMob adMob;

    public InterstitialLoadCallback(AdMob adMob) {
        this.adMob = adMob;
    }

    // Reports the paid event of a loaded interstitial; the ad unit id is cached on the ad after the first lookup.
    static void reportPaidEvent(ha.a_2 interstitialAd, h_2 adValue) {
        dm_2 loadedAd = (dm_2) interstitialAd;
        AtomicReference adUnitIdRef = loadedAd.d;
        x1_2 responseInfo = null;
        String adUnitId;
        if (adUnitIdRef.get() != null) {
            adUnitId = (String) adUnitIdRef.get();
        } else {
            synchronized (loadedAd) {
                String remoteAdUnitId;
                try {
                    remoteAdUnitId = loadedAd.c.y();
                } catch (RemoteException e) {
                    j_2.h("#007 Could not call remote method.", e);
                    remoteAdUnitId = null;
                }
                if (remoteAdUnitId == null) {
                    loadedAd.d.set("");
                } else {
                    loadedAd.d.set(remoteAdUnitId);
                }
                adUnitId = (String) loadedAd.d.get();
            }
        }
        // responseInfo stays null if there is no remote ad or the call fails. The revenue report
        // is still sent.
        try {
            l0_2 remoteAd = loadedAd.c;
            if (remoteAd != null) {
                responseInfo = remoteAd.k();
            }
        } catch (RemoteException e) {
            j_2.h("#007 Could not call remote method.", e);
        }
        AdRevenueReporter.report("interstitial", "interstitial", adUnitId, adValue, new r_2(responseInfo));
    }

    @Override
    public void onAdLoaded(Object ad) {
        onAdLoaded((ha.a_2) ad);
    }

    /**
     * The ad is stored before listeners are attached, so the read-back below returns this same ad.
     * Each RemoteException is logged and skipped, leaving the ad stored but without that listener.
     */
    public void onAdLoaded(ha.a_2 interstitialAd) {
        AdMob.setInterstitialAd(this.adMob, interstitialAd);
        dm_2 loadedAd = (dm_2) interstitialAd;
        try {
            l0_2 remoteAd = loadedAd.c;
            if (remoteAd != null) {
                remoteAd.W0(new v2_2(adValue -> reportPaidEvent(interstitialAd, adValue)));
            }
        } catch (RemoteException e) {
            j_2.h("#007 Could not call remote method.", e);
        }
        dm_2 currentAd = (dm_2) AdMob.getInterstitialAd(this.adMob);
        InterstitialContentCallback contentCallback = new InterstitialContentCallback(this);
        try {
            l0_2 remoteCurrentAd = currentAd.c;
            if (remoteCurrentAd != null) {
                // InterstitialContentCallback clears the field on show or show failure and reloads on dismiss.
                remoteCurrentAd.D0(new t(contentCallback));
            }
        } catch (RemoteException e) {
            j_2.h("#007 Could not call remote method.", e);
        }
    }

    @Override
    public void onAdFailedToLoad(m_2 loadAdError) {
        // A null field lets showInterstitialAd retry the load on its next call.
        AdMob.setInterstitialAd(this.adMob, null);
    }
}
