/*
 * Implements the paywall asset warmer, which clears the storage of a dedicated WebView profile,
 * starts a one-time background WebView warmup, queues image prefetches through a shared image
 * loader, and queues validated https page URLs on a shared page prewarmer. Each method uses the
 * Application only as a source of context. Warmup and page prewarming keep their state in static
 * singletons (DelayedAction.started and WebViewPrewarmer.instance), so repeated calls share that
 * state. Failures while clearing storage or submitting the warmup are caught and turned into a
 * message string instead of escaping to the caller.
 */
package com.revenuecat.purchases.ui.revenuecatui.paywalls;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import app.geometry.util.Wrapper;

import warming.PaywallAssetWarmer;

import bolo.codeplay.com.bolo.ConsentCompletion;
import bolo.codeplay.com.bolo.home.Revamped.DashboardWorkRunnable;

import queues.UrlQueue;

import he.ProfileHolder;

import in.AppHelpers;

import imaging.ImageLoader;
import imaging.PrefetchImageAction;

import java.lang.reflect.InvocationHandler;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import checks.NullChecks;

import webdata.ClearDataCallback;

import webfeatures.FeatureFlag;
import webfeatures.WebViewFeatures;
import webfeatures.WebkitProvider;

import prewarm.CookieRemovalCallback;
import prewarm.DelayedAction;
import prewarm.WarmupExecutor;
import prewarm.WebViewPrewarmer;

import me.FeatureToggles;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.WebStorageBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import text.TextCompare;
import text.TextUtils;

import imagerequests.ImageRequest;
import imagerequests.ImageRequestBuilder;

import images.ImageLoaderFactory;

import async.CoroutineLauncher;

public final class PaywallAssetWarmerImpl implements PaywallAssetWarmer {
    @Override
    public final void clearWebViewStorage(Application context) {
        NullChecks.checkNotNull(context, "context");
        // Nothing is cleared unless the MULTI_PROFILE toggle is on, and the WebView profile API
        // must then be supported before the paywall profile can be looked up.
        if (!FeatureToggles.isEnabled("MULTI_PROFILE")) {
            return;
        }
        try {
            Wrapper wrapper = Wrapper.getInstance();
            if (!WebViewFeatures.profileSupport.isSupported()) {
                // Unsupported features throw from WebViewFeatures.unsupported(), but the catch at
                // the bottom absorbs these exceptions, so the method still returns normally.
                throw WebViewFeatures.unsupported();
            }
            ProfileHolder profile = null;
            // Looks up the profile named com.revenuecat.paywall; a null handler leaves profile
            // null, so nothing is cleared.
            InvocationHandler invocationHandler =
                    ((ProfileStoreBoundaryInterface) wrapper.delegate).getProfile("com.revenuecat.paywall");
            if (invocationHandler != null) {
                profile = new ProfileHolder(11,
                        (ProfileBoundaryInterface) AppHelpers.createProxy(ProfileBoundaryInterface.class, invocationHandler));
            }
            if (profile != null) {
                ProfileBoundaryInterface profileBoundary = (ProfileBoundaryInterface) profile.boundary;
                // Without the DELETE_BROWSING_DATA toggle, the code removes all cookies and then
                // deletes all web storage of the profile; with the toggle on, a single
                // deleteBrowsingData call on the profile's storage is used instead.
                if (!FeatureToggles.isEnabled("DELETE_BROWSING_DATA")) {
                    FeatureFlag featureFlag = WebViewFeatures.profileSupport;
                    if (featureFlag.isSupported()) {
                        CookieManager cookieManager = profileBoundary.getCookieManager();
                        // Cookie removal reports completion through the callback, which is given
                        // the same cookie manager, while storage deletion starts right after
                        // without waiting for it.
                        cookieManager.removeAllCookies(new CookieRemovalCallback(cookieManager));
                        if (featureFlag.isSupported()) {
                            profileBoundary.getWebStorage().deleteAllData();
                            return;
                        }
                        throw WebViewFeatures.unsupported();
                    }
                    throw WebViewFeatures.unsupported();
                }
                FeatureFlag featureFlag2 = WebViewFeatures.profileSupport;
                if (!featureFlag2.isSupported()) {
                    throw WebViewFeatures.unsupported();
                }
                // The profile's WebStorage is converted through the WebKit compat converter and
                // proxied as WebStorageBoundaryInterface so that deleteBrowsingData can be called,
                // which also needs deleteBrowsingDataSupport.
                WebStorage webStorage = profileBoundary.getWebStorage();
                DashboardWorkRunnable runnable = new DashboardWorkRunnable(2);
                ClearDataCallback callback = new ClearDataCallback(0);
                FeatureFlag featureFlag3 = WebViewFeatures.deleteBrowsingDataSupport;
                if (!featureFlag3.isSupported()) {
                    throw WebViewFeatures.unsupported();
                }
                ((WebStorageBoundaryInterface) AppHelpers.createProxy(
                        WebStorageBoundaryInterface.class,
                        ((WebkitToCompatConverterBoundaryInterface) WebkitProvider.factory.converter)
                                .convertWebStorage(webStorage))).deleteBrowsingData(callback, runnable);
            }
        } catch (RuntimeException e) {
            // Any RuntimeException ends here, including the unsupported-feature ones thrown above,
            // and the message embeds the exception's string form.
            NullChecks.checkNotNull("Paywalls V2 web_view storage could not be cleared. " + e, "message");
        }
    }

    @Override
    public final void startWebViewWarmup(Application context) {
        NullChecks.checkNotNull(context, "context");
        WarmupExecutor executor = DelayedAction.executor;
        NullChecks.checkNotNull(executor, "executor");
        AtomicBoolean started = DelayedAction.started;
        // compareAndSet lets only the first caller go on, and any concurrent or later call returns
        // at once while the flag stays set.
        if (!started.compareAndSet(false, true)) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        try {
            executor.execute(new ConsentCompletion(applicationContext, 19, executor));
        } catch (RejectedExecutionException e) {
            // Resetting the flag after a rejected submit lets a later call try the warmup again;
            // without the reset, warmup would stay blocked for the life of the process.
            started.set(false);
            NullChecks.checkNotNull("Paywalls V2 WebView startup could not be triggered: " + e, "message");
        }
    }

    @Override
    public final void prefetchImageAssets(Application context, List imageUrls) {
        NullChecks.checkNotNull(context, "context");
        // One loader serves the whole batch, and each URL then gets its own request and its own
        // launched prefetch, so an empty list launches nothing.
        ImageLoader loader = ImageLoaderFactory.instance.get(context);
        for (Uri imageUrl : (List<Uri>) imageUrls) {
            ImageRequestBuilder requestBuilder = new ImageRequestBuilder(context);
            requestBuilder.uri = imageUrl;
            ImageRequest request = requestBuilder.build();
            // The prefetch is launched in the loader's scope, so this method can return before any
            // image has loaded.
            CoroutineLauncher.launch(loader.scope,
                    null,
                    new PrefetchImageAction(loader, request, null, 0),
                    3);
        }
    }

    @Override
    public final void prewarmWebViewUrls(Application context, List uriStrings) {
        NullChecks.checkNotNull(context, "context");
        // Each entry is checked on its own, so an invalid one only builds a message and the loop
        // moves on to the next.
        for (String uriString : (List<String>) uriStrings) {
            WebViewPrewarmer pageWarmer = WebViewPrewarmer.instance;
            UrlQueue pages = pageWarmer.queue;
            NullChecks.checkNotNull(uriString, "url");
            String str = null;
            if (!TextUtils.containsText(uriString, "{{")) {
                Uri uri = Uri.parse(uriString);
                if (TextCompare.sameText(uri.getScheme(), "https")) {
                    String host = uri.getHost();
                    if (host != null && !TextUtils.isBlankText(host)) {
                        str = uriString;
                    }
                }
            }
            if (str == null) {
                NullChecks.checkNotNull("Paywalls V2 web_view not prewarmed: URL must be https with no '{{' markers: '" + uriString + "'", "message");
            } else {
                Context applicationContext = context.getApplicationContext();
                // Component callbacks are registered only when no app context has been stored yet,
                // so later calls don't register them again.
                if (pageWarmer.appContext == null) {
                    applicationContext.registerComponentCallbacks(pageWarmer.callbacks);
                }
                pageWarmer.appContext = applicationContext;
                // A URL that is already loaded, pending, or queued is not added again, so a
                // duplicate in the list is queued only once.
                if (!pageWarmer.loadedUrls.contains(str)
                        && !pageWarmer.pendingRequests.containsKey(str)
                        && !pages.contains(str)) {
                    pages.addLast(str);
                }
                // drain runs after every valid URL, including one that was not newly queued.
                pageWarmer.drain();
            }
        }
    }
}
