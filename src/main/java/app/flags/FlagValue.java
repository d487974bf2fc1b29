/*
 * Serves several unrelated roles behind one class, picked by the integer id each instance holds: a
 * flag lookup that maps ids to measurement configuration reads, an initializer that gathers device
 * attribution parameters and hands them to a callback, a monotonic clock, a stack-trace trimmer,
 * and constant or empty implementations of feature toggling, shutdown and tag resolution. The
 * twenty static instances carry ids 10 through 29. getValue switches on the id each time it is
 * called, so an instance's flag is fixed when it is constructed. Only getValue and initialize read
 * outside state; the remaining methods ignore the instance entirely.
 */
package app.flags;

import android.os.SystemClock;

import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.g3;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.android.gms.internal.measurement.r3_2;
import com.google.android.gms.internal.measurement.s3_2;
import com.google.android.gms.internal.measurement.t3_2;
import com.google.android.gms.internal.measurement.u3_2;
import com.google.android.gms.internal.measurement.v3_2;
import com.google.android.gms.internal.measurement.w3_2;

import app.media.LogFormat;

import app.attribution.AmazonAdIdKey;
import app.attribution.AttributionInitializer;
import app.attribution.DeviceVersionKey;
import app.attribution.IpKey;

import app.richtext.DispatchLambda;

import app.model.LogLevel;

import app.callbacks.SwitchLambda;

import android.support.v4.media.session.a_2;

import java.util.List;

import jl.k_2;

import t7.Clock;

import u8.StackTraceTrimmer;

import app.core.FlagDefaults;
import app.core.Shutdownable;
import app.core.TagProvider;

import vk.KeyValue;

import app.collections.PurchaseUiKt;

import yg.LogConfig;
import yg.LogSource;
import yg.LogSourceOrdinals;

import s9.FlagSource;
import se.FeatureToggle;

public final class FlagValue implements FlagSource, FeatureToggle, AttributionInitializer, Clock, StackTraceTrimmer, Shutdownable, TagProvider {
    /**
     * Ids 10 and 29 both reach the default branch of getValue, so uploadDebugInterval and
     * uploadDebugIntervalAlt return the same debug upload interval setting.
     */
    public static final FlagValue uploadDebugInterval = new FlagValue(10);
    public static final FlagValue measurementBooleanFlag = new FlagValue(11);
    public static final FlagValue measurementToggleFlag = new FlagValue(12);
    public static final FlagValue appUninstalledAdIdCacheTime = new FlagValue(13);
    public static final FlagValue edpbEventsCachedInNoDataMode = new FlagValue(14);
    public static final FlagValue measurementStringFlag = new FlagValue(15);
    public static final FlagValue maxErrorEventsPerDay = new FlagValue(16);
    public static final FlagValue maxConversionsPerDay = new FlagValue(17);
    public static final FlagValue maxStoredEventsPerApp = new FlagValue(18);
    public static final FlagValue sgtmGoogleSignalUrl = new FlagValue(19);
    public static final FlagValue sgtmUploadBackoffHttpCodes = new FlagValue(20);
    public static final FlagValue monitoringSamplePeriodMillis = new FlagValue(21);
    public static final FlagValue sgtmBatchRetryInterval = new FlagValue(22);
    public static final FlagValue sgtmBatchRetryMaxCount = new FlagValue(23);
    public static final FlagValue sgtmBatchesRetrievalLimit = new FlagValue(24);
    public static final FlagValue sgtmMinDelayAfterBroadcast = new FlagValue(25);
    public static final FlagValue sgtmBatchLongQueuingThreshold = new FlagValue(26);
    public static final FlagValue uploadBackoffPeriod = new FlagValue(27);
    public static final FlagValue uploadInterval = new FlagValue(28);
    public static final FlagValue uploadDebugIntervalAlt = new FlagValue(29);
    
    /**
     * Read only by getValue to choose a branch; every other method behaves the same for every
     * instance.
     */
    public final int flagId;

    public FlagValue(int id) {
        this.flagId = id;
    }

    @Override
    public Object getValue() {
        // Each call reads the setting anew, and nothing is cached here. The boxed type depends on
        // the id: Boolean for 11 and 12, String for 14, 15, 19 and 20, Integer for 16, 17, 18, 23
        // and 24, and Long for all others, so callers must cast to match the flag they ask for.
        Object obj;
        switch (flagId) {
            case 11: {
                l3_2 flagSource = (l3_2) k3_2.b.a.a;
                boolean enabled = (Boolean) n3_2.b.get();
                obj = new Boolean(enabled);
                break;
            }
            case 12: {
                v3_2 flagSource = (v3_2) u3_2.b.a.a;
                boolean enabled = (Boolean) w3_2.a.get();
                obj = new Boolean(enabled);
                break;
            }
            case 13: {
                List flags = FlagDefaults.flags;
                e3_2.b.get();
                // The Long read for this key is returned unchanged; the long literal passed
                // alongside the key is the only per-flag numeric input besides the second
                // argument.
                obj = (Long) g3.a.f(3600000L, 1, "measurement.app_uninstalled_additional_ad_id_cache_time").get();
                break;
            }
            case 14: {
                List flags = FlagDefaults.flags;
                e3_2.b.get();
                obj = (String) g3.a.h(14, "measurement.edpb.events_cached_in_no_data_mode", "_f,_v,_cmp").get();
                break;
            }
            case 15: {
                List flags = FlagDefaults.flags;
                s3_2 flagSource = (s3_2) r3_2.b.a.a;
                obj = (String) t3_2.b.get();
                break;
            }
            case 16: {
                List flags = FlagDefaults.flags;
                e3_2.b.get();
                // The Long is narrowed to int through longValue, so a configured value beyond the
                // int range wraps; for example 4294968296 becomes 1000.
                obj = (int) ((Long) g3.a.f(1000L, 69, "measurement.upload.max_error_events_per_day").get()).longValue();
                break;
            }
            case 17: {
                List flags = FlagDefaults.flags;
                e3_2.b.get();
                obj = (int) ((Long) g3.a.f(10000L, 68, "measurement.upload.max_conversions_per_day").get()).longValue();
                break;
            }
            case 18: {
                List flags = FlagDefaults.flags;
                e3_2.b.get();
                obj = (int) ((Long) g3.a.f(100000L, 20, "measurement.store.max_stored_events_per_app").get()).longValue();
                break;
            }
            case 19: {
                List flags = FlagDefaults.flags;
                e3_2.b.get();
                obj = (String) g3.a.h(16, "measurement.sgtm.google_signal.url", "https://app-measurement.com/s/d").get();
                break;
            }
            case 20: {
                List flags = FlagDefaults.flags;
                e3_2.b.get();
                // Returned as one comma-separated String; splitting it into separate codes is left
                // to the caller.
                obj = (String) g3.a.h(45, "measurement.sgtm.upload.backoff_http_codes", "404,429,503,504").get();
                break;
            }
            case 21: {
                List flags = FlagDefaults.flags;
                e3_2.b.get();
                obj = (Long) g3.a.f(86400000L, 29, "measurement.monitoring.sample_period_millis").get();
                break;
            }
            case 22: {
                List flags = FlagDefaults.flags;
                e3_2.b.get();
                obj = (Long) g3.a.f(1800000L, 41, "measurement.sgtm.batch.retry_interval").get();
                break;
            }
            case 23: {
                List flags = FlagDefaults.flags;
                e3_2.b.get();
                obj = (int) ((Long) g3.a.f(10L, 42, "measurement.sgtm.batch.retry_max_count").get()).longValue();
                break;
            }
            case 24: {
                List flags = FlagDefaults.flags;
                e3_2.b.get();
                obj = (int) ((Long) g3.a.f(5L, 46, "measurement.sgtm.upload.batches_retrieval_limit").get()).longValue();
                break;
            }
            case 25: {
                List flags = FlagDefaults.flags;
                e3_2.b.get();
                obj = (Long) g3.a.f(1000L, 49, "measurement.sgtm.upload.min_delay_after_broadcast").get();
                break;
            }
            case 26: {
                List flags = FlagDefaults.flags;
                e3_2.b.get();
                obj = (Long) g3.a.f(240000L, 40, "measurement.sgtm.batch.long_queuing_threshold").get();
                break;
            }
            case 27: {
                List flags = FlagDefaults.flags;
                e3_2.b.get();
                obj = (Long) g3.a.f(43200000L, 63, "measurement.upload.backoff_period").get();
                break;
            }
            case 28: {
                List flags = FlagDefaults.flags;
                e3_2.b.get();
                obj = (Long) g3.a.f(3600000L, 65, "measurement.upload.interval").get();
                break;
            }

            // Because the default covers every unlisted id, an unknown id does not fail; it
            // quietly yields the debug upload interval.
            default: { // 10, 29 and any other id
                List flags = FlagDefaults.flags;
                e3_2.b.get();
                obj = (Long) g3.a.f(1000L, 9, "measurement.upload.debug_upload_interval").get();
                break;
            }
        }
        return obj;
    }

    @Override
    public void initialize(android.app.Application applicationContext, SwitchLambda callback) {
        k_2.g(applicationContext, "applicationContext");
        // Stays null when limit_ad_tracking is nonzero or the setting is missing, and that null is
        // still put into the parameter map below.
        String amazonAdId = null;
        try {
            android.content.ContentResolver contentResolver = applicationContext.getContentResolver();
            // getInt without a default value throws SettingNotFoundException when the setting is
            // absent, which sends control to the catch block before advertising_id is read. The id
            // is read only when the stored value is exactly 0.
            if (android.provider.Settings.Secure.getInt(contentResolver, "limit_ad_tracking") == 0) {
                amazonAdId = android.provider.Settings.Secure.getString(contentResolver, "advertising_id");
            }
        } catch (android.provider.Settings.SettingNotFoundException e) {
            LogSource source = LogSource.AMAZON_ERROR;
            // invoke is called only inside branches that pass their level check, or in the
            // branches that have no check, so a message that is filtered out is never produced.
            DispatchLambda messageLambda = new DispatchLambda(source, 26, e);
            // The source's ordinal is mapped through LogSourceOrdinals.sourceOrdinals to a bucket.
            // Buckets 1, 5, 8 and 9 use DEBUG, buckets 3, 10, 11 and 13 use WARN, and buckets 4
            // and 7 use INFO. Buckets 2, 6, 12 and 14 take the message with no level check. Arrow
            // cases do not fall through, and a bucket that matches no case logs nothing.
            switch (LogSourceOrdinals.sourceOrdinals[source.ordinal()]) {
                case 1, 5, 8, 9 -> {
                    LogLevel level = LogLevel.DEBUG;
                    // Passes only when the configured LogConfig.level compares at or below the
                    // message level.
                    if (LogConfig.level.compareTo(level) <= 0) {
                        String tag = LogFormat.buildTag(level, new StringBuilder("[Purchases] - "));
                        String msg = (String) messageLambda.invoke();
                        k_2.g(tag, "tag");
                        k_2.g(msg, "msg");
                    }
                }
                case 2 -> k_2.g((String) messageLambda.invoke(), "msg");
                case 3, 10, 11, 13 -> {
                    LogLevel level = LogLevel.WARN;
                    if (LogConfig.level.compareTo(level) <= 0) {
                        String tag = LogFormat.buildTag(level, new StringBuilder("[Purchases] - "));
                        String msg = (String) messageLambda.invoke();
                        k_2.g(tag, "tag");
                        k_2.g(msg, "msg");
                    }
                }
                case 4, 7 -> {
                    LogLevel level = LogLevel.INFO;
                    if (LogConfig.level.compareTo(level) <= 0) {
                        String tag = LogFormat.buildTag(level, new StringBuilder("[Purchases] - "));
                        String msg = (String) messageLambda.invoke();
                        k_2.g(tag, "tag");
                        k_2.g(msg, "msg");
                    }
                }
                case 6, 12, 14 -> k_2.g((String) messageLambda.invoke(), "msg");
            }
        }
        // The three entries always appear in this order: the advertising id, which may be null,
        // then the IP and device-version keys, each fixed to "true".
        KeyValue[] deviceParams = new KeyValue[3];
        deviceParams[0] = new KeyValue(AmazonAdIdKey.AMAZON_AD_ID.value, amazonAdId);
        deviceParams[1] = new KeyValue(IpKey.IP.value, "true");
        deviceParams[2] = new KeyValue(DeviceVersionKey.DEVICE_VERSION.value, "true");
        // Runs exactly once per initialize call, including after a caught missing-setting
        // exception, because the catch block does not rethrow.
        callback.deliver(a_2.G(PurchaseUiKt.mapOf(deviceParams)));
    }

    /**
     * Always reports enabled, whatever the instance's id.
     */
    @Override
    public boolean isEnabled() {return true;}

    /**
     * Measured since boot and unaffected by changes to the wall clock, so differences between two
     * readings give elapsed intervals.
     */
    @Override
    public long elapsedRealtimeMillis() {return SystemClock.elapsedRealtime();}

    /**
     * Traces longer than 1024 frames keep only their first and last 512 frames.
     */
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace) {
        // A trace of exactly 1024 frames or fewer is returned as the same array, not a copy. A
        // null array throws NullPointerException when its length is read.
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }

        int headSize = 1024 / 2;
        StackTraceElement[] trimmed = new StackTraceElement[1024];
        System.arraycopy(stackTrace, 0, trimmed, 0, headSize);
        // With 1500 frames, the head copies indices 0 to 511 and the tail starts at 1500 minus
        // 512, which is 988, filling slots 512 to 1023. Frames 512 to 987 are dropped.
        System.arraycopy(stackTrace, stackTrace.length - headSize, trimmed, headSize, headSize);

        return trimmed;
    }

    /**
     * Does nothing, so repeated calls or calls in any order have no effect.
     */
    @Override
    public void shutdown() {}

    /**
     * Returns null for every tag and specification, so callers must handle a null result.
     */
    @Override
    public String resolveValue(String tag, String specification) {return null;}
}
