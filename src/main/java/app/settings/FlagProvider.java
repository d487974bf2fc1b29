/*
 * One class implements several unrelated callback interfaces, and each instance differs only in
 * its immutable configKey. The static instances keyed 11 to 29 each read one measurement
 * configuration flag through readConfigValue, returning a Boolean, String, Integer or Long
 * depending on the key. The remaining methods ignore configKey. They provide a wall clock,
 * trimming of repeated stack frames, a fixed encode priority and scale, a file writer for animated
 * drawables, lifecycle hooks, and parsing of a settings JSON into AppSettings. No mutable state is
 * shared between methods.
 */
package app.settings;

import android.os.Looper;

import androidx.fragment.app.d1_2;
import androidx.fragment.app.l0_2;

import com.google.android.gms.internal.measurement.d4_2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.e4_2;
import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.gms.internal.measurement.g3;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.android.gms.internal.measurement.o3_2;
import com.google.android.gms.internal.measurement.p3_2;
import com.google.android.gms.internal.measurement.q3_2;
import com.google.android.gms.internal.measurement.r3_2;
import com.google.android.gms.internal.measurement.s3_2;
import com.google.android.gms.internal.measurement.t3_2;

import app.encode.AdViewBase;
import app.encode.EncodeOptions;

import app.media.CacheEntry;

import app.animation.AnimatedDrawable;
import app.animation.FrameLoader;

import app.util.ByteBufferUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.tagged.TaggedHolder;

import app.lifecycle.ActivityHook;
import app.lifecycle.LifecycleHook;
import app.lifecycle.LifecycleListener;
import app.lifecycle.ListenerHost;

import app.core.CoreCallback;
import app.core.FlagRegistry;

import app.session.SessionLimits;

import app.layout2.SettingsContext;

public class FlagProvider
        implements SettingsParser, AdViewBase, app.focus.FocusRunnable, app.supply.FocusRunnable,
                   LifecycleHook, ListenerHost, ActivityHook, CoreCallback {

    /**
     * Keys 11, 12 and 13 return Boolean values, each read through its own holder class.
     */
    public static final FlagProvider featureFlagA = new FlagProvider(11);
    public static final FlagProvider featureFlagB = new FlagProvider(12);
    public static final FlagProvider featureFlagC = new FlagProvider(13);

    /**
     * Each static instance's key selects the matching case in readConfigValue. Adding an instance
     * requires adding a case, or the default branch answers for it.
     */
    public static final FlagProvider gbraidCampaignParams = new FlagProvider(14);
    public static final FlagProvider campaignParamsKey = new FlagProvider(15);
    public static final FlagProvider campaignIdKey = new FlagProvider(16);
    /**
     * Keys 17, 18 and 24 are narrowed from Long to Integer, so callers must cast their result to
     * Integer, not Long.
     */
    public static final FlagProvider maxPublicEventsPerDay  = new FlagProvider(17);

    public static final FlagProvider maxRealtimeEventsPerDay  = new FlagProvider(18);
    public static final FlagProvider uploadUrl = new FlagProvider(19);

    public static final FlagProvider sgtmUploadAppsList = new FlagProvider(20);
    public static final FlagProvider uploadRetryInterval  = new FlagProvider(21); // 10 minutes
    public static final FlagProvider uploadRetryMaxWait  = new FlagProvider(22);
    public static final FlagProvider batchRetryMaxWait = new FlagProvider(23);

    public static final FlagProvider maxQueuedBatches   = new FlagProvider(24);
    public static final FlagProvider minDelayAfterStartup = new FlagProvider(25);
    public static final FlagProvider minDelayAfterBackground  = new FlagProvider(26); // 10 min

    public static final FlagProvider configCacheTime = new FlagProvider(27);
    public static final FlagProvider uploadWindowInterval  = new FlagProvider(28); // 60 min

    public static final FlagProvider realtimeUploadInterval = new FlagProvider(29);

    /**
     * configKey selects the branch in readConfigValue and cannot change after construction.
     */
    public final int configKey;

    public FlagProvider(int i) {
        this.configKey = i;
    }

    /**
     * Compares loopers by identity. On a thread that never prepared a Looper, myLooper() is null,
     * so the result is false there.
     */
    public static final boolean isMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        Looper currentLooper = Looper.myLooper();
        return currentLooper == mainLooper;
    }

    @Override
    public Object readConfigValue() {
        // Keys 11 to 28 have explicit cases. The default branch serves 29 and any other key,
        // returning the realtime upload interval flag.
        switch (this.configKey) {
            case 11: {
                l3_2 flag = (l3_2) k3_2.b.a.a;
                boolean booleanValue = (Boolean) n3_2.a.get();
                // new Boolean creates a fresh wrapper on every call, so results must be compared
                // with equals, not ==.
                return new Boolean(booleanValue);
            }
            case 12: {
                p3_2 flag = (p3_2) o3_2.b.a.a;
                boolean booleanValue = (Boolean) q3_2.a.get();
                return new Boolean(booleanValue);
            }
            case 13: {
                e4_2 flag = (e4_2) d4_2.b.a.a;
                boolean booleanValue = (Boolean) f4_2.a.get();
                return new Boolean(booleanValue);
            }
            case 14: {
                // In every case from 14 onward except 15 and 16, FlagRegistry.flags is read and
                // e3_2.b.get() is called before the flag lookup. Cases 15 and 16 instead read
                // through r3_2 and t3_2.
                List flags = FlagRegistry.flags;
                e3_2.b.get();
                // The literal passed with this key lists three comma-separated parameter names;
                // the result is returned as a String without splitting.
                String value = (String) g3.a.h(4, "measurement.gbraid_campaign.campaign_params_triggering_info_update", "gclid,gbraid,gad_campaignid").get();
                return value;
            }
            case 15: {
                List flags = FlagRegistry.flags;
                s3_2 flag = (s3_2) r3_2.b.a.a;
                // Keys 15 and 16 read two different fields, a and c, of the same holder t3_2.
                String value = (String) t3_2.a.get();
                return value;
            }
            case 16: {
                List flags = FlagRegistry.flags;
                s3_2 flag = (s3_2) r3_2.b.a.a;
                String value = (String) t3_2.c.get();
                return value;
            }
            case 17: {
                List flags = FlagRegistry.flags;
                e3_2.b.get();
                // The stored Long is cast to int, so a value above Integer.MAX_VALUE would wrap;
                // with the literal 50000 the result is the Integer 50000.
                return (int) ((Long) g3.a.f(50000L, 72, "measurement.upload.max_public_events_per_day").get()).longValue();
            }
            case 18: {
                List flags = FlagRegistry.flags;
                e3_2.b.get();
                // Same narrowing as key 17, with literal 10 and a different key.
                return (int) ((Long) g3.a.f(10L, 74, "measurement.upload.max_realtime_events_per_day").get()).longValue();
            }
            case 19: {
                List flags = FlagRegistry.flags;
                e3_2.b.get();
                return (String) g3.a.h(78, "measurement.upload.url", "https://app-measurement.com/a").get();
            }
            case 20: {
                List flags = FlagRegistry.flags;
                e3_2.b.get();
                return (String) g3.a.h(44, "measurement.sgtm.service_upload_apps_list", "").get();
            }
            case 21: {
                List flags = FlagRegistry.flags;
                e3_2.b.get();
                // Keys 21, 22, 23, 25, 26, 27, 28 and the default return a boxed Long with no
                // narrowing.
                return (Long) g3.a.f(600000L, 51, "measurement.sgtm.upload.retry_interval").get();
            }
            case 22: {
                List flags = FlagRegistry.flags;
                e3_2.b.get();
                // Keys 22 and 23 pass the same literal 21600000 but name separate keys, so an
                // override of one does not affect the other.
                return (Long) g3.a.f(21600000L, 52, "measurement.sgtm.upload.retry_max_wait").get();
            }
            case 23: {
                List flags = FlagRegistry.flags;
                e3_2.b.get();
                return (Long) g3.a.f(21600000L, 43, "measurement.sgtm.batch.retry_max_wait").get();
            }
            case 24: {
                List flags = FlagRegistry.flags;
                e3_2.b.get();
                // Narrowed to int like keys 17 and 18; the literal 5000 fits, so it returns the
                // Integer 5000.
                return (int) ((Long) g3.a.f(5000L, 47, "measurement.sgtm.upload.max_queued_batches").get()).longValue();
            }
            case 25: {
                List flags = FlagRegistry.flags;
                e3_2.b.get();
                return (Long) g3.a.f(5000L, 50, "measurement.sgtm.upload.min_delay_after_startup").get();
            }
            case 26: {
                List flags = FlagRegistry.flags;
                e3_2.b.get();
                return (Long) g3.a.f(600000L, 48, "measurement.sgtm.upload.min_delay_after_background").get();
            }
            case 27: {
                List flags = FlagRegistry.flags;
                e3_2.b.get();
                return (Long) g3.a.f(86400000L, 5, "measurement.config.cache_time").get();
            }
            case 28: {
                List flags = FlagRegistry.flags;
                e3_2.b.get();
                return (Long) g3.a.f(3600000L, 79, "measurement.upload.window_interval").get();
            }
            default: { // 29
                List flags = FlagRegistry.flags;
                e3_2.b.get();
                // The default also answers any configKey outside 11 to 28.
                return (Long) g3.a.f(10000L, 33, "measurement.upload.realtime_upload_interval").get();
            }
        }
    }

    /**
     * Both init and attach hooks do nothing for this class; releaseResource is the lifecycle
     * method here that has an effect.
     */
    @Override
    public void onInit(LifecycleListener listener) {
    }

    @Override
    public void onAttach(l0_2 resumeBlocker) {
    }

    @Override
    public long currentTimeMillis() {
        // Wall-clock time, which can jump when the device clock is changed, so differences between
        // calls are not reliable intervals.
        return System.currentTimeMillis();
    }

    // Collapses repeated runs of frames, copying a repeated run only while it has been seen fewer than ten times in a row.
    @Override
    public StackTraceElement[] collapseRepeatedFrames(StackTraceElement[] stackTraceElements) {
        // Maps a frame to the index where it last started a run. A hit marks a candidate repeat
        // whose period is the distance between the two positions.
        HashMap<StackTraceElement, Integer> lastIndexByFrame = new HashMap<>();
        // Sized to the input, because trimming never makes the output longer.
        StackTraceElement[] trimmed
                = new StackTraceElement[stackTraceElements.length];
        int count = 0;
        // repeatCount counts consecutive copied repeats of the current run and resets to 1
        // whenever a frame is copied on its own.
        int repeatCount = 1;
        int lastHandled;
        // index jumps to one past lastHandled, so a whole matched run is consumed in one step.
        for (int index = 0; index < stackTraceElements.length; index = lastHandled + 1) {
            StackTraceElement stackTraceElement = stackTraceElements[index];
            Integer previousIndex = lastIndexByFrame.get(stackTraceElement);
            repeated:
            {
                if (previousIndex != null) {
                    int previous = previousIndex;
                    int distance = index - previous;
                    // A repeat needs a full period of frames left in the array; otherwise this
                    // frame is copied on its own.
                    if (index + distance <= stackTraceElements.length) {
                        int offset = 0;
                        // Compares the run starting at the earlier position with the run starting
                        // here, frame by frame, for distance frames.
                        while (true) {
                            if (offset >= distance) {
                                int runLength = index - previousIndex;
                                // Example: for A,B,A,B,A,B, at index 2 A was last seen at 0, so
                                // distance is 2 and A,B matches; the run is copied and repeatCount
                                // becomes 2. At index 4 it becomes 3. Once repeatCount reaches 10,
                                // further matching runs are consumed but not copied. The result
                                // keeps at most ten consecutive copies of a run: the first, copied
                                // frame by frame, plus nine repeats.
                                if (repeatCount < 10) {
                                    System.arraycopy(stackTraceElements, index, trimmed, count, runLength);
                                    count += runLength;
                                    repeatCount++;
                                }
                                // lastHandled moves past the whole run even when it was not
                                // copied, which is how excess repeats are dropped.
                                lastHandled = index + runLength - 1;
                                break repeated;
                            }
                            if (!stackTraceElements[previous + offset]
                                    .equals(stackTraceElements[index + offset])) {
                                // A mismatch leaves only the while loop; control falls through to
                                // copy this frame on its own and reset repeatCount.
                                break;
                            }
                            offset++;
                        }
                    }
                }
                trimmed[count] = stackTraceElements[index];
                count++;
                repeatCount = 1;
                lastHandled = index;
            }
            // Only the frame at the start of each step is recorded, so frames inside a consumed
            // run keep their older index.
            lastIndexByFrame.put(stackTraceElement, index);
        }
        // An empty input yields a zero-length result; because it is not shorter than the input,
        // the input array is returned.
        StackTraceElement[] result = new StackTraceElement[count];
        System.arraycopy(trimmed, 0, result, 0, count);
        // When nothing was dropped the caller gets back the same array instance it passed in, not
        // a copy.
        if (result.length < stackTraceElements.length) {
            return result;
        }
        return stackTraceElements;
    }

    @Override
    public int getPriority(EncodeOptions options) {
        // Returns 1 whatever options are passed.
        return 1;
    }

    @Override
    public void releaseResource(LifecycleListener listener) {
        // Calls the listener's onStart and nothing else.
        listener.onStart();
    }

    public float computeScale(float f, float f2) {
        // Ignores both inputs and returns 1.0 in every case.
        return 1.0f;
    }

    @Override
    public boolean writeToFile(Object data, File file, EncodeOptions options) {
        // data must be a CacheEntry whose get() yields an AnimatedDrawable; any other type throws
        // ClassCastException instead of returning false.
        AnimatedDrawable drawable = (AnimatedDrawable) ((CacheEntry) data).get();
        boolean success;
        try {
            // A read-only view has its own position, so writing it out does not move the position
            // of the decoder's shared buffer.
            ByteBufferUtils.toFile(((FrameLoader) drawable.state.frameLoader).decoder.data.asReadOnlyBuffer(), file);
            success = true;
        } catch (IOException unused) {
            success = false;
        }
        return success;
    }

    @Override
    public AppSettings parseSettings(SettingsContext context, JSONObject data) throws JSONException {
        data.optInt("settings_version", 0);
        // cache_duration is in seconds, default 3600, and is used only when expires_at is absent.
        final int cacheDuration = data.optInt("cache_duration", 3600);
        // Absent numeric fields take the literals shown: rate 10, backoff base 1.2 and a 60-second
        // step.
        final double onDemandUploadRate = data.optDouble("on_demand_upload_rate_per_minute", 10);
        final double onDemandBackoffBase = data.optDouble("on_demand_backoff_base", 1.2);
        final int onDemandBackoffStepSeconds =
                data.optInt("on_demand_backoff_step_duration_seconds", 60);

        SessionLimits sessionLimits;
        // Both branches read max_custom_exception_events with fallback 8; without a session object
        // an empty one is used, so the limit is 8. The second SessionLimits argument is 11 in both
        // branches.
        if (data.has("session")) {
            JSONObject session = data.getJSONObject("session");
            sessionLimits = new SessionLimits(
                    session.optInt("max_custom_exception_events", 8), 11);
        } else {
            JSONObject session = new JSONObject();
            sessionLimits = new SessionLimits(
                    session.optInt("max_custom_exception_events", 8), 11);
        }

        // features is required: getJSONObject throws JSONException when it is missing or not an
        // object, and the whole parse fails.
        final JSONObject features = data.getJSONObject("features");
        // If absent, collect_reports defaults to true, and collect_anrs and collect_build_ids
        // default to false.
        final boolean collectReports = features.optBoolean("collect_reports", true);
        final boolean collectAnrs = features.optBoolean("collect_anrs", false);
        final boolean collectBuildIds = features.optBoolean("collect_build_ids", false);
        final com.google.android.gms.internal.ads.e4_2 of =
                new com.google.android.gms.internal.ads.e4_2(collectReports, collectAnrs, collectBuildIds);

        final long expiresAt;
        if (data.has("expires_at")) {
            // optLong returns 0 when expires_at is present but not numeric.
            expiresAt = data.optLong("expires_at");
        } else {
            // Without an explicit expiry, the settings expire after the cache duration
            expiresAt = cacheDuration * 1000L + System.currentTimeMillis();
        }
        return new AppSettings(
                expiresAt,
                sessionLimits,
                of,
                onDemandUploadRate,
                onDemandBackoffBase,
                onDemandBackoffStepSeconds
        );
    }

    /**
     * Both arguments are ignored; this constructor only sets the key to 9.
     */
    public FlagProvider(TaggedHolder appCompatDialog, d1_2 fragmentActivity) {
        this.configKey = 9;
    }
}
