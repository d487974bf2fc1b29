/*
 * Packs the arguments of several two-argument callbacks into one class and picks the behavior from
 * the kind field in invoke. Most kinds pass the stored arguments, plus the Composer received as
 * the first argument, to a composable function. Kind 1 instead reacts to a fetch error: it either
 * retries through the first fallback remote-config URL or logs the error. Each typed constructor
 * fixes its kind and decides which generic slot holds which argument, and invoke must read the
 * slots back the same way.
 */
package contextmenu;

import fields.FieldState;

import endpoints.Endpoint;
import endpoints.Endpoints;

import offerings.FetchListener;
import offerings.OfferingsManager;

import java.net.URL;

import app.richtext.RichTextKt;

import app.model.LogLevel2;
import app.model.PurchasesError;
import app.model.PurchasesErrorCode;

import textmodel.AnnotatedText;
import textmodel.TextStyle;

import app.compose.image.DescriptionInputState;
import app.compose.image.EmailInputState;
import app.compose.image.PaywallUtils2;

import core.Pair;
import core.Unit;

import runtime.Composer;
import runtime.ComposerKt;

import configfetch.ConfigFetcher;
import configfetch.ErrorLogger;
import configfetch.FetchCall;
import configfetch.FetchPolicy;
import configfetch.FetchPolicyCompanion;
import configfetch.FetchRequest;
import configfetch.LogConfig;
import configfetch.RetryBehavior;

import lang.Intrinsics;
import lang.Lambda;

import functions.ActionCallback;
import functions.BinaryLambda;

import analytics.AnalyticsTracker;

import layout.Modifier;

import focus.FocusModifier;

import offer.screen.FlagHolder;

import forms.FormViews;

import util.Logger2;

import handlers.ErrorLambda;

import callbacks.ResultLambda;

import listext.Lists;

/**
 * All fields are final and set once in a constructor, so every invocation of one instance works on
 * the same captured values.
 */
public final class ConfigFetchLambda extends Lambda implements BinaryLambda {
    public final int kind;
    public final Object key;
    public final Object source;
    public final boolean enabled;
    public final int requestCode;
    public final Object listener;

    /**
     * General constructor where the caller chooses kind, so the slot contents must match what
     * invoke casts them to for that kind. Among the shown constructors, kinds 2 and 4 can only be
     * built here.
     */
    public ConfigFetchLambda(Object key, Object source, boolean enabled, Object listener, int requestCode, int kind) {
        super(2);
        this.kind = kind;
        this.key = key;
        this.source = source;
        this.enabled = enabled;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    public ConfigFetchLambda(String str, boolean z, ContextMenuColors contextMenuColors, ActionCallback callback, int i) {
        super(2);
        this.kind = 0;
        this.key = str;
        this.enabled = z;
        this.source = contextMenuColors;
        this.listener = (Lambda) callback;
        this.requestCode = i;
    }

    public ConfigFetchLambda(OfferingsManager offeringsManager, int i, boolean z, String str, FetchListener fetchListener) {
        super(2);
        this.kind = 1;
        this.source = offeringsManager;
        this.requestCode = i;
        this.enabled = z;
        this.key = str;
        this.listener = fetchListener;
    }

    /**
     * The trailing i2 is not stored. requestCode takes i, which case 3 passes to focusField as an
     * ordinary argument rather than as flags.
     */
    public ConfigFetchLambda(FieldState fieldState, FocusModifier focusModifier, boolean isFocused, int i, FlagHolder flagHolder, int i2) {
        super(2);
        this.kind = 3;
        this.key = fieldState;
        this.source = focusModifier;
        this.enabled = isFocused;
        this.requestCode = i;
        this.listener = flagHolder;
    }

    public ConfigFetchLambda(boolean z, ActionCallback callback, AnalyticsTracker analyticsTracker, Modifier modifier, int i) {
        super(2);
        this.kind = 5;
        this.enabled = z;
        this.key = callback;
        this.source = analyticsTracker;
        this.listener = modifier;
        this.requestCode = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 5 lands in default, as does any value outside 0 to 4.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The second argument is only cast to Number and dropped, so a non-Number throws.
                // The lowest bit is set before updateChangedFlags. The skip test in
                // ContextMenuContent.renderItems shows that a set lowest bit keeps a composable
                // body from being skipped.
                ContextMenuUi.contextMenuItem((String) this.key, this.enabled, (ContextMenuColors) this.source, (ActionCallback) this.listener, composer, ComposerKt.updateChangedFlags(this.requestCode | 1));
                return Unit.INSTANCE;
            case 1:
                final PurchasesError error = (PurchasesError) obj;
                final RetryBehavior behavior = (RetryBehavior) obj2;
                // Both arguments must be non-null, and these checks throw before any manager state
                // is read.
                Intrinsics.checkNotNullParameter(error, "error");
                Intrinsics.checkNotNullParameter(behavior, "behavior");
                OfferingsManager manager = (OfferingsManager) this.source;
                int requestId = this.requestCode;
                boolean isEnabled = this.enabled;
                String cacheKey = (String) this.key;
                // Only whether a listener exists matters here. A present listener always sends the
                // error to the logging branch, even when retrying is allowed.
                boolean hasListener = (FetchListener) this.listener != null;
                // There are three outcomes. Retryable with no listener and still the current
                // request starts a fallback fetch. Retryable with no listener but a stale request
                // does nothing. Any other case logs the error if the request is still the latest.
                if (behavior == RetryBehavior.SHOULD_RETRY && !hasListener) {
                    // only the latest request falls back to the remote config
                    if (manager.requestCounter.get() == requestId) {
                        LogLevel2 level = LogLevel2.VERBOSE;
                        // Logs only when the configured level does not come after VERBOSE in the
                        // enum order, since compareTo must be at most zero.
                        if (LogConfig.level.compareTo(level) <= 0) {
                            Logger2.logWithTag(level, new StringBuilder("[Purchases] - "), "tag");
                        }
                        ConfigFetcher fetcher = manager.configFetcher;
                        // Both callbacks are built with the manager and this requestId before the
                        // URL is checked, because onError is also needed when no fallback URL
                        // exists.
                        ResultLambda onSuccess = new ResultLambda(manager, requestId, 1);
                        ErrorLambda onError = new ErrorLambda(manager, requestId, 2);
                        // Only the first fallback URL is tried. An empty list gives null and leads
                        // to the error branch.
                        URL url = (URL) Lists.firstOrNull(fetcher.settings.fallbackUrls);
                        if (url == null) {
                            PurchasesError fallbackError = new PurchasesError("No fallback base URL configured for remote config.",
                                    PurchasesErrorCode.UnknownError);
                            ErrorLogger.log(fallbackError);
                            // The missing URL reaches the caller through onError instead of an
                            // exception, after it has been logged.
                            onError.invoke(fallbackError);
                        } else {
                            Endpoint endpoint = new Endpoint(cacheKey);
                            // The request carries the enabled flag and a normalized path built
                            // from an endpoint keyed by the cache key string.
                            FetchRequest request = new FetchRequest(isEnabled, PaywallUtils2.normalize(Endpoints.path(endpoint, 3)));
                            FetchCall call = new FetchCall(fetcher, url, endpoint, request, 0);
                            // Policy selection and enqueue run while holding the fetcher's
                            // monitor, so they happen as one step relative to other code that
                            // synchronizes on the same fetcher.
                            synchronized (fetcher) {
                                FetchPolicy policy = FetchPolicyCompanion.of(isEnabled);
                                fetcher.enqueue(fetcher.queue, call, fetcher.client, request, new Pair(onSuccess, onError), policy);
                            }
                        }
                    }
                } else if (manager.isLatestRequest(requestId)) {
                    ErrorLogger.log(error);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                RichTextKt.richText((AnnotatedText) this.key, (TextStyle) this.source, this.enabled, (Modifier) this.listener, composer2, ComposerKt.updateChangedFlags(this.requestCode | 1));
                return Unit.INSTANCE;
            case 3:
                FieldState fieldState = (FieldState) this.key;
                final FocusModifier focusModifier = (FocusModifier) this.source;
                final boolean isFocused = this.enabled;
                final int i = this.requestCode;
                FlagHolder flagHolder = (FlagHolder) this.listener;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                // Unlike the other branches, the flags here come from 1 alone, and requestCode
                // travels separately as the fourth argument to focusField.
                int updateChangedFlags = ComposerKt.updateChangedFlags(1);
                FormViews.focusField(fieldState, focusModifier, isFocused, i, flagHolder, composer3, updateChangedFlags);
                return Unit.INSTANCE;
            case 4:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                FormViews.descriptionForm((EmailInputState) this.key, (DescriptionInputState) this.source, this.enabled, (AnalyticsTracker) this.listener, composer4, ComposerKt.updateChangedFlags(this.requestCode | 1));
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                FormViews.submitButton(this.enabled, (ActionCallback) this.key, (AnalyticsTracker) this.source, (Modifier) this.listener, composer5, ComposerKt.updateChangedFlags(this.requestCode | 1));
                return Unit.INSTANCE;
        }
    }
}
