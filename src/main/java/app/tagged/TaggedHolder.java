/*
 * Packs many unrelated small roles into one holder class: the int tag picks a role, and the two
 * untyped slots, primary and secondary, carry that role's collaborators. Each constructor fills
 * the slots for one role, and each interface or helper method casts them back, so a method works
 * only on an instance built for its role. The roles cover a blocking file lock, a two-layer bitmap
 * memory cache, word-boundary navigation over text, stack-trace trimming, a sequencer that runs
 * chained tasks one after another, response signature verification and hashing, settings fetching,
 * trigger retry backoff, constraint-set XML loading, and some small view and listener adapters.
 * The sequencer is the one role that builds more instances of this class: chainFuture wraps each
 * task in a tag-7 holder whose call method guards a single run.
 */
package app.tagged;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.SparseArray;
import android.util.Xml;
import android.view.View;

import androidx.cardview.widget.CardView;

import appcore.AppHandle;
import binding.Listener;
import binding.ServiceComponent;
import bitmaps.AutoSizeHelper;
import builders.StringBuilders;
import callbacks.CompletionRunnable;
import collections.ArrayUtils;
import collections.CollectionBuilders;
import app.collections.CollectionUtils;
import app.collections.ListUtils;
import app.settings.AppSettings;
import app.settings.FlagProvider;
import app.settings.PurchaseInfo;
import constraints.ConstraintData;
import constraints.ConstraintSetData;
import constraints.CustomAttributes;
import core.KeyValue;
import core.LazyValue;
import core.Unit;
import database.QueryRef;
import database.ReadError;
import database.RemovalTask;
import database.Snapshot;
import database.ValueListener;
import durations.DurationUnit;
import durations.Durations;
import endpoints.AliasEndpoint;
import endpoints.AmazonReceiptEndpoint;
import endpoints.AttributionEndpoint;
import endpoints.CustomerCenterEndpoint;
import endpoints.CustomerInfoEndpoint;
import endpoints.Endpoint;
import endpoints.Endpoints;
import endpoints.OfferingsEndpoint;
import endpoints.ProductIdsEndpoint;
import endpoints.SettingsFile;
import endpoints.SubscriberAttributesEndpoint;
import endpoints.VirtualCurrenciesEndpoint;
import endpoints.WebProductsEndpoint;
import app.layout2.SettingsContext;
import executor.MainThreadExecutor;
import executor.TaskExecutors;
import fetching.SettingsFetcher;
import fileio.FetchCallable;
import fileio.IoUtils;
import app.flags.FlagValue;
import functions.BodyProvider;
import futures.SettableResult;
import helpers.ToggleHolder;
import helpers.WeakCache;
import holders.KeyHolder;
import imaging.BitmapConfigs;
import imaging.HardwareBlocklist;
import imaging.HardwarePolicy;
import imaging.ImageSettings;
import imaging.LimitedHardwarePolicy;
import imaging.RequestChecks;
import inject.Factory;
import insets.InsetsListener;
import insets.WindowInsetsCompat;
import intrinsics.Intrinsics;
import layouts.LayoutCache;
import listening.RegistrationIndex;
import listening.ValueRegistration;
import logging.ImageLogger;
import logs.ClientConfig;
import logs.LogConfig;
import measurement.AppInstance;
import measurement.Config;
import measurement.Logger;
import measurement.RetryTask;
import measurement.TriggerRegistry;
import measurement.TriggerSpec;
import app.media.LogFormat;
import app.media.MediaHelper;
import memory.CacheEntry;
import memory.CacheKey;
import memory.CachedValue;
import memory.MemoryCache;
import memory.StrongCache;
import padding.Padding;
import pipeline.PipelineClock;
import pipeline.PipelineRunner;
import pipeline.PipelineStore;
import processes.ProcessInfo;
import providers.ValueProvider;
import app.model.Delegate;
import app.model.LogLevel2;
import query.QuerySpec;
import registry.EntryRegistry;
import request.CachePolicyMode;
import request.DecodeOptions;
import request.DefinedOptions;
import request.ErrorResult;
import request.LoadRequest;
import request.MissingDataException;
import results.Failure;
import results.Outcome;
import results.Success;
import runnables.PostTask;
import sequencer.CancelledFuture;
import sequencer.DirectExecutor;
import sequencer.FutureWrappers;
import sequencer.ListenerWrapper;
import sequencer.Placeholder;
import sequencer.ReadyFuture;
import sequencer.ResultFuture;
import sequencer.RunState;
import sequencer.Task;
import sequencer.TaskExecutor;
import sessions.SettingsController;
import size.SizeValue;
import size.TargetSize;
import app.geometry.ComposeBase;
import strings.PrefixChecks;
import strings.PrefixRemoval;
import strings.TextCharsets;
import sync.LockGroup;
import taskutil.TaskFactory;
import tasks.CompletionSource;
import tasks.PendingTask;
import tasks.ResultContinuation;
import text.WordBoundaries;
import trace.TrimmingStrategy;
import offer.screen.InsetsApplier;
import app.geometry.util.Util;
import verification.ActiveMode;
import verification.DisabledMode;
import verification.FailedResult;
import verification.PairFormatter;
import verification.SignatureParts;
import verification.SignatureSizeException;
import verification.VerificationFailure;
import verification.VerificationMode;
import verification.VerificationOutcome;
import verification.VerificationResult;
import verification.VerifierKey;
import work.FailureState;
import work.SuccessState;
import work.WorkOperation;

import com.google.android.gms.internal.ads.f4_2;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Because every method casts the slots to its own role's types, calling a method on a holder built
 * for another role fails with ClassCastException or NullPointerException rather than doing
 * anything useful.
 */
public final class TaggedHolder implements DigitClickListener, Factory, InsetsListener, Task, ResultContinuation, MemoryCache, TrimmingStrategy, WordBoundaries, ValueListener, WorkOperation {
    /**
     * Role code fixed at construction. Only toString branches on it here, printing the wrapped
     * task for 7. The other methods rely on the caller matching the constructor to the role
     * instead of checking the tag.
     */
    public final int tag;
    /**
     * First role slot. For example, it holds the file channel for the lock role, the
     * AtomicReference to the tail future for the sequencer, the verification mode for signature
     * checks, and the weak cache for the bitmap cache.
     */
    public Object primary;
    /**
     * Second role slot. For example, it holds the FileLock, the StrongCache, the API key string,
     * or the listener that setListener swaps under primary's monitor. Roles that read only one
     * slot leave the other null.
     */
    public Object secondary;

    /**
     * Sets only the tag and secondary and leaves primary null, so this form suits only roles that
     * never read primary.
     */
    public TaggedHolder(int i, Object obj) {
        this.tag = i;
        this.secondary = obj;
    }

    /**
     * Opens or creates "generatefid.lock" in the app's files directory and blocks until it holds
     * an exclusive lock. It returns a tag-26 holder with the channel in primary and the lock in
     * secondary, which closeLock later releases. Any IOException, Error or
     * OverlappingFileLockException returns null after freeing whatever was already acquired, so
     * callers must treat null as "lock not obtained".
     */
    public static TaggedHolder acquireFidLock(Context context) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            fileChannel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            // FileChannel.lock() waits for other processes to let go of the file. If this JVM
            // already holds an overlapping lock through another channel, it throws
            // OverlappingFileLockException, which the catch below handles.
            fileLock = fileChannel.lock();
            return new TaggedHolder(fileChannel, 26, fileLock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            // The lock is released before its channel is closed. Each failure path still ends in
            // null, even when the close itself fails.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException unused) {
                }
            }
            if (fileChannel == null) {
                return null;
            }
            try {
                fileChannel.close();
                return null;
            } catch (IOException unused2) {
                return null;
            }
        }
    }

    /**
     * Wraps the throwable in an ErrorResult with a null first argument and the original request.
     * Both branches give the same result. Their getClass calls only force a NullPointerException
     * when the request or its defined options are null.
     */
    public static ErrorResult newFailure(LoadRequest request, Throwable th) {
        if (th instanceof MissingDataException) {
            request.getClass();
            DefinedOptions defined = request.defined;
            defined.getClass();
            DefinedOptions emptyOptions = RequestChecks.EMPTY_OPTIONS;
            defined.getClass();
        } else {
            request.defined.getClass();
            DefinedOptions emptyOptions = RequestChecks.EMPTY_OPTIONS;
        }
        return new ErrorResult(null, request, th);
    }

    @Override
    public final Object create() {
        // Builds a new BinderClient on every call. It uses a fresh helper from the provider in
        // primary, the shared main-thread handler (which must be non-null), and the binder config
        // from the ServiceComponent in secondary.
        BinderHelper binderHelper = (BinderHelper) ((BinderHelperProvider) this.primary).create();
        Handler handler = MainThread.HANDLER;
        Checks.checkNotNull(handler);
        return new BinderClient(binderHelper, handler, ((ServiceComponent) this.secondary).binderConfig());
    }

    /**
     * Moves forward from i one BreakIterator boundary at a time, skipping boundaries whose
     * character is whitespace, so it lands on the start of the next non-space run. If boundaries
     * fall at 2 and 4 and the character at 2 is a space, a call with 0 returns 4. It returns -1
     * when the iterator runs out or reaches the end of the text.
     */
    @Override
    public final int nextNonSpace(int i) {
        CharSequence charSequence = (CharSequence) this.primary;
        do {
            f4_2 cursorHelper = (f4_2) this.secondary;
            cursorHelper.a(i);
            i = ((BreakIterator) cursorHelper.e).following(i);
            // Reaching the text length counts as "none found" because charAt(length) in the loop
            // test would throw.
            if (i == -1 || i == charSequence.length()) {
                return -1;
            }
        } while (Character.isWhitespace(charSequence.charAt(i)));
        return i;
    }

    @Override
    public final void trimMemory(int level) {
        if (level >= 40) {
            ((StrongCache) this.secondary).trimToSize(-1);
            return;
        }
        if (10 <= level && level < 20) {
            StrongCache cache = (StrongCache) this.secondary;
            int currentSize = -1;
            synchronized (cache.lock) {
                currentSize = cache.size;
            }
            cache.trimToSize(currentSize / 2);
        }
    }

    @Override
    public final ListenableFuture call() throws ExecutionException {
        // The flags value is read but does not affect the result.
        int flags = TaskExecutor.flags;
        // The compare-and-set from NOT_RUN to STARTED lets the wrapped task run at most once. If
        // the state has already moved on (for example, it was cancelled or started), the caller
        // gets a cancelled future instead of a second run.
        if (!((AtomicReference) this.primary).compareAndSet(RunState.NOT_RUN, RunState.STARTED)) {
            CancelledFuture cancelled = CancelledFuture.INSTANCE;
            return cancelled != null ? cancelled : new CancelledFuture();
        }
        return ((Task) this.secondary).call();
    }

    /**
     * Mirror of nextNonSpace going backward. It skips boundaries that have whitespace just before
     * them, so it lands just after a non-space character, which is the end of the previous word.
     * It returns -1 when the iterator is exhausted or reaches offset 0.
     */
    @Override
    public final int previousNonSpace(int i) {
        do {
            f4_2 cursorHelper = (f4_2) this.secondary;
            cursorHelper.a(i);
            i = ((BreakIterator) cursorHelper.e).preceding(i);
            if (i == -1 || i == 0) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.primary).charAt(i - 1)));
        return i;
    }

    @Override
    public final StackTraceElement[] trimStackTrace(StackTraceElement[] stackTraceElementArr) {
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        TrimmingStrategy[] strategies = (TrimmingStrategy[]) this.primary;
        StackTraceElement[] stackTraceElementArr2 = stackTraceElementArr;
        for (int i = 0; i < 1; i++) {
            TrimmingStrategy strategy = strategies[i];
            if (stackTraceElementArr2.length <= 1024) {
                break;
            }
            stackTraceElementArr2 = strategy.trimStackTrace(stackTraceElementArr);
        }
        return stackTraceElementArr2.length > 1024 ? ((FlagValue) this.secondary).trimStackTrace(stackTraceElementArr2) : stackTraceElementArr2;
    }

    /**
     * Steps backward to a boundary whose own character is not whitespace, which is the start of a
     * word. Unlike previousNonSpace, offset 0 is an acceptable answer, and -1 comes only from an
     * exhausted iterator.
     */
    @Override
    public final int previousBoundary(int i) {
        do {
            f4_2 cursorHelper = (f4_2) this.secondary;
            cursorHelper.a(i);
            i = ((BreakIterator) cursorHelper.e).preceding(i);
            if (i == -1) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.primary).charAt(i)));
        return i;
    }

    @Override
    public final Object get() {
        FlagProvider flagProvider = new FlagProvider(3);
        FlagValue flagValue = new FlagValue(2);
        Object store = ((ValueProvider) this.primary).get();
        return new PipelineRunner(flagProvider, flagValue, PipelineClock.DEFAULT, (PipelineStore) store, (ValueProvider) this.secondary);
    }

    /**
     * Steps forward to a boundary preceded by a non-space character, which is the end of a word. A
     * boundary equal to the text length is allowed because the test reads charAt(i - 1).
     */
    @Override
    public final int nextBoundary(int i) {
        do {
            f4_2 cursorHelper = (f4_2) this.secondary;
            cursorHelper.a(i);
            i = ((BreakIterator) cursorHelper.e).following(i);
            if (i == -1) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.primary).charAt(i - 1)));
        return i;
    }

    @Override
    public final void putBitmap(CacheKey key, Bitmap bitmap, Map map) {
        int size = AutoSizeHelper.allocationByteCount(bitmap);
        StrongCache cache = (StrongCache) this.secondary;
        int maxSize = -1;
        synchronized (cache.lock) {
            maxSize = cache.maxSize;
        }
        // The size check is made outside the lock, so the strong cache's own put must still handle
        // a bitmap that happens to be as large as the whole budget.
        if (size <= maxSize) {
            ((StrongCache) this.secondary).put(key, new CacheEntry(bitmap, map, size));
        } else {
            ((StrongCache) this.secondary).remove(key);
            ((WeakCache) this.primary).put(key, bitmap, map, size);
        }
    }

    @Override
    public final PendingTask applySettings(Object obj) throws InterruptedException, ExecutionException, JSONException {
        Void ignored = (Void) obj;
        SettingsController controller = (SettingsController) this.secondary;
        // get() blocks the calling thread until the fetch finishes. Interruption or a failed fetch
        // comes out as InterruptedException or ExecutionException.
        JSONObject jSONObject = (JSONObject) ((SettingsFetcher) this.primary).workers.executor.submit(new FetchCallable(2, this)).get();
        FileWriter fileWriter = null;
        if (jSONObject != null) {
            Delegate delegate = (Delegate) controller.parser;
            delegate.getClass();
            // A settings_version of exactly 3 selects the FlagProvider(0) parser, and any other
            // version selects MediaHelper(29). A missing settings_version throws JSONException out
            // of this method before anything is written.
            AppSettings settings = (jSONObject.getInt("settings_version") != 3 ? new MediaHelper(29) : new FlagProvider(0)).parseSettings((SettingsContext) delegate.settingsContext, jSONObject);
            SettingsFile settingsFile = (SettingsFile) controller.cacheFile;
            long expiresAt = settings.expiresAt;
            settingsFile.getClass();
            try {
                // expires_at is added to the same JSONObject before it is serialised, so the
                // cached file carries the parsed expiry. Any failure while writing is swallowed,
                // and the in-memory publish below still happens.
                jSONObject.put("expires_at", expiresAt);
                fileWriter = new FileWriter(settingsFile.file);
                fileWriter.write(jSONObject.toString());
                fileWriter.flush();
            } catch (Exception unused) {
            } finally {
                IoUtils.closeQuietly(fileWriter);
            }
            jSONObject.toString();
            String str = ((PurchaseInfo) controller.installInfo).token;
            SharedPreferences.Editor editorEdit = ((Context) controller.context).getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
            editorEdit.putString("existing_instance_identifier", str);
            editorEdit.apply();
            ((AtomicReference) controller.settingsRef).set(settings);
            ((CompletionSource) ((AtomicReference) controller.pendingTask).get()).trySetResult(settings);
        }
        return TaskFactory.forResult(null);
    }

    /**
     * Returns null unless signatures is non-empty and the endpoint counts as signed under an
     * active verification mode. Otherwise it hashes each pair's value with SHA-256 and returns
     * "<pairs joined by commas through PairFormatter>:sha256:<lowercase hex digest>". For values
     * "a" and "b", the digest input is the bytes 61 00 62.
     */
    public final String signatureHash(Endpoint endpoint, List signatures) {
        try {
            Intrinsics.checkNotNullParameter(endpoint, "endpoint");
            if (signatures != null && !signatures.isEmpty() && isSignedEndpoint(endpoint)) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(signatures, 10));
                Iterator it = signatures.iterator();
                int index = 0;
                while (it.hasNext()) {
                    Object next = it.next();
                    int nextIndex = index + 1;
                    // The index can turn negative only through int overflow, so this branch guards
                    // a list with more than Integer.MAX_VALUE elements.
                    if (index < 0) {
                        CollectionBuilders.throwIndexOverflow();
                        throw null;
                    }
                    KeyValue pair = (KeyValue) next;
                    // A single zero byte separates consecutive values, so ["ab","c"] and
                    // ["a","bc"] produce different digests.
                    if (index > 0) {
                        messageDigest.update((byte) 0);
                    }
                    byte[] bytes = ((String) pair.value).getBytes(TextCharsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    messageDigest.update(bytes);
                    arrayList.add(Unit.INSTANCE);
                    index = nextIndex;
                }
                byte[] bArrDigest = messageDigest.digest();
                Intrinsics.checkNotNullExpressionValue(bArrDigest, "sha256Digest.digest()");
                String strO = "";
                for (byte b : bArrDigest) {
                    StringBuilder sbM = StringBuilders.of(strO);
                    // Each digest byte becomes two hex digits (0x0a turns into "0a"), so the
                    // 32-byte SHA-256 digest gives a 64-character string.
                    strO = LogFormat.formatInto(new Object[]{Byte.valueOf(b)}, 1, "%02x", sbM);
                }
                return ListUtils.joinToString(CollectionBuilders.listOf(new String[]{ListUtils.joinToString(signatures, ",", null, null, PairFormatter.INSTANCE, 30), "sha256", strO}), ":", null, null, null, 62);
            }
            return null;
        } catch (Throwable th) {
            // Any exception, including NoSuchAlgorithmException, leaves this method unchanged
            // through sneakyThrow rather than wrapped.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final CachedValue getCached(CacheKey key) {
        CacheEntry entry = (CacheEntry) ((StrongCache) this.secondary).get(key);
        if (entry != null) {
            return new CachedValue(entry.bitmap, entry.extras);
        }
        return null;
    }

    /**
     * Runs when registering a trigger fails. The trigger spec goes back into the pending set and
     * the registering flag is cleared. While the backoff delay is within the configured limit, a
     * retry is scheduled after that many seconds and the delay then doubles. Once the delay passes
     * the limit, it resets to 1 and no retry is scheduled. With a limit of 8, retries come after
     * 1, 2, 4 and 8 seconds, and the next failure sees 16 and resets.
     */
    public final void scheduleRetry(Throwable th) {
        TriggerRegistry triggerRegistry = (TriggerRegistry) this.secondary;
        // The registry state below is changed without locking, so this must run on the worker
        // thread, which the check enforces.
        triggerRegistry.checkOnWorkerThread();
        AppInstance appInstance = (AppInstance) triggerRegistry.appInstance;
        triggerRegistry.registeringTriggers = false;
        triggerRegistry.pendingTriggers().add((TriggerSpec) this.primary);
        int iIntValue = ((Integer) Config.TRIGGER_RETRY_LIMIT.get(null)).intValue();
        if (triggerRegistry.retryDelay > iIntValue) {
            triggerRegistry.retryDelay = 1;
            Logger logger = appInstance.logger;
            AppInstance.checkInitialized(logger);
            logger.warning.log("registerTriggerAsync failed. May try later. App ID, throwable", Logger.safeArg(appInstance.identity().appId()), Logger.safeArg(th.toString()));
            return;
        }
        Logger logger2 = appInstance.logger;
        AppInstance.checkInitialized(logger2);
        logger2.warning.logDetailed("registerTriggerAsync failed. App ID, delay in seconds, throwable", Logger.safeArg(appInstance.identity().appId()), Logger.safeArg(String.valueOf(triggerRegistry.retryDelay)), Logger.safeArg(th.toString()));
        int delay = triggerRegistry.retryDelay;
        // A single RetryTask is created on first need and then reused, so each reschedule replaces
        // the timing on the same task rather than stacking new ones.
        if (triggerRegistry.retryTask == null) {
            triggerRegistry.retryTask = new RetryTask(triggerRegistry, appInstance, 1);
        }
        // The delay is kept in seconds and converted to milliseconds only for scheduling.
        triggerRegistry.retryTask.schedule(delay * 1000L);
        int current = triggerRegistry.retryDelay;
        triggerRegistry.retryDelay = current + current;
    }

    /**
     * Turns a load request plus a resolved target size into decode options. The request's bitmap
     * config is replaced by ARGB_8888 in two cases: when transformations are present and the
     * config is not in the transformable list, or when it is a hardware config that the request
     * forbids or that the hardware policy in secondary rejects for this size. For example, a
     * hardware request with allowHardware false decodes as ARGB_8888.
     */
    public final DecodeOptions createRequestOptions(LoadRequest request, TargetSize size) {
        Bitmap.Config config = !request.transformations.isEmpty() && !ArrayUtils.contains(BitmapConfigs.TRANSFORMABLE_CONFIGS, request.bitmapConfig)
                || AutoSizeHelper.isHardware(request.bitmapConfig) && (AutoSizeHelper.isHardware(request.bitmapConfig) && !request.allowHardware || !((HardwarePolicy) this.secondary).isAllowed(size)) ? Bitmap.Config.ARGB_8888 : request.bitmapConfig;
        // When the ImageSettings in primary turn off the network cache, the request's own network
        // policy is overridden with DISABLED.
        CachePolicyMode networkPolicy = ((ImageSettings) this.primary).useNetworkCache ? request.networkCachePolicy : CachePolicyMode.DISABLED;
        com.bumptech.glide.c_2 width = size.width;
        SizeValue undefined = SizeValue.UNDEFINED;
        // If either target dimension is UNDEFINED, the scale becomes 2 instead of request.scale.
        int scale = (width.equals(undefined) || size.height.equals(undefined)) ? 2 : request.scale;
        // RGB_565 stays allowed only when the request permits it, it has no transformations, and
        // the chosen config is not ALPHA_8.
        boolean allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8;
        return new DecodeOptions(request.context, config, size, scale, RequestChecks.allowInexactSize(request), allowRgb565, request.premultipliedAlpha, request.cacheKey, request.headers, request.tags, request.parameters, request.memoryCachePolicy, networkPolicy);
    }

    @Override
    public final void onCancelled(ReadError error) {
        ((ValueListener) this.primary).onCancelled(error);
    }

    @Override
    public final void onDataChange(Snapshot snapshot) {
        QueryRef queryRef = (QueryRef) this.secondary;
        // A fresh ValueRegistration is used as the map key, so the lookup depends on
        // ValueRegistration equality rather than object identity.
        ValueRegistration registration = new ValueRegistration(queryRef.repo, this, new QuerySpec(queryRef.path, queryRef.params));
        RegistrationIndex index = RegistrationIndex.INSTANCE;
        synchronized (index.registrations) {
            List list = (List) index.registrations.get(registration);
            if (list != null && !list.isEmpty()) {
                QuerySpec spec = registration.spec;
                // For a spec that loads all data, the list is scanned from the end and one
                // registration per distinct spec is detached. Otherwise only the first
                // registration in the list is detached.
                if (spec.loadsAllData()) {
                    HashSet hashSet = new HashSet();
                    for (int size = list.size() - 1; size >= 0; size--) {
                        ValueRegistration other = (ValueRegistration) list.get(size);
                        if (!hashSet.contains(other.spec)) {
                            hashSet.add(other.spec);
                            other.detach();
                        }
                    }
                } else {
                    ((ValueRegistration) list.get(0)).detach();
                }
            }
        }
        queryRef.repo.scheduleNow(new RemovalTask(queryRef, registration, 0));
        ((ValueListener) this.primary).onDataChange(snapshot);
    }

    /**
     * Reads one constraint set from the XML. The first "id" attribute picks the key under which
     * the set is stored in the SparseArray in secondary, and the method returns after it. If there
     * is no id attribute, nothing is parsed or stored.
     */
    public final void loadConstraints(Context context, XmlResourceParser parser) {
        ConstraintSetData setData = new ConstraintSetData();
        int attributeCount = parser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            String attributeName = parser.getAttributeName(i);
            String attributeValue = parser.getAttributeValue(i);
            if (attributeName != null && attributeValue != null && "id".equals(attributeName)) {
                int iIdentifier = -1;
                // An id with a slash is looked up by the name after the first '/' as an "id"
                // resource in this package.
                if (attributeValue.contains("/")) {
                    String strSubstring = attributeValue.substring(attributeValue.indexOf(47) + 1);
                    iIdentifier = context.getResources().getIdentifier(strSubstring, "id", context.getPackageName());
                }
                // If the id is still -1, the text after its first character is parsed as an
                // integer, so "@12" yields 12. Non-numeric text throws NumberFormatException.
                if (iIdentifier == -1 && attributeValue.length() > 1) {
                    iIdentifier = Integer.parseInt(attributeValue.substring(1));
                }
                try {
                    int eventType = parser.getEventType();
                    ConstraintData data = null;
                    // The event codes follow XmlPullParser: 0 is START_DOCUMENT, 1 is
                    // END_DOCUMENT, 2 is START_TAG and 3 is END_TAG. The loop runs until the
                    // document ends or the set's closing tag is reached.
                    while (eventType != 1) {
                        if (eventType != 0) {
                            if (eventType == 2) {
                                String name = parser.getName();
                                switch (name) {
                                    case "Layout":
                                        // Child tags such as Layout, Motion, PropertySet,
                                        // Transform and the custom-attribute tags fill the
                                        // constraint currently open. They throw if no constraint,
                                        // guideline, barrier or override has been started.
                                        if (data != null) {
                                            data.layout.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                            break;
                                        } else {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                    case "Motion":
                                        if (data != null) {
                                            data.motion.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                            break;
                                        } else {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                    case "ConstraintOverride":
                                        data = ConstraintSetData.readConstraint(context, Xml.asAttributeSet(parser), true);
                                        break;
                                    case "PropertySet":
                                        if (data != null) {
                                            data.propertySet.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                            break;
                                        } else {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                    case "Transform":
                                        if (data != null) {
                                            data.transform.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                            break;
                                        } else {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                    case "Guideline":
                                        data = ConstraintSetData.readConstraint(context, Xml.asAttributeSet(parser), false);
                                        // A Guideline is read as an ordinary constraint and then
                                        // marked as a guideline. A Barrier sets helperType 1 in
                                        // the same way.
                                        data.layout.isGuideline = true;
                                        break;
                                    case "Barrier":
                                        data = ConstraintSetData.readConstraint(context, Xml.asAttributeSet(parser), false);
                                        data.layout.helperType = 1;
                                        break;
                                    case "Constraint":
                                        data = ConstraintSetData.readConstraint(context, Xml.asAttributeSet(parser), false);
                                        break;
                                    case "CustomMethod":
                                    case "CustomAttribute":
                                        if (data != null) {
                                            CustomAttributes.parse(context, parser, data.customAttributes);
                                            break;
                                        } else {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                    default:
                                        break;
                                }
                            } else if (eventType == 3) {
                                String endName = parser.getName().toLowerCase(Locale.ROOT);
                                if (endName.equals("constraintset")) {
                                    // This break is outside the switch, so it leaves the while
                                    // loop and stops parsing at the set's closing tag.
                                    break;
                                }
                                // Only closing Guideline, Constraint and ConstraintOverride tags
                                // store the current data under its viewId and clear it.
                                if (endName.equals("guideline") || endName.equals("constraint") || endName.equals("constraintoverride")) {
                                    setData.constraints.put(data.viewId, data);
                                    data = null;
                                }
                            }
                        } else {
                            parser.getName();
                        }
                        eventType = parser.next();
                    }
                } catch (XmlPullParserException unused) {
                } catch (IOException unused2) {
                }
                ((SparseArray) this.secondary).put(iIdentifier, setData);
                return;
            }
        }
    }

    /**
     * Releases the lock and then closes the channel of a holder made by acquireFidLock. An
     * IOException from either step is ignored.
     */
    public final void closeLock() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException unused) {
        }
    }

    @Override
    public final WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        InsetsApplier insetsApplier = (InsetsApplier) this.primary;
        Padding padding = (Padding) this.secondary;
        Padding paddingCopy = new Padding();
        paddingCopy.start = padding.start;
        paddingCopy.top = padding.top;
        paddingCopy.end = padding.end;
        paddingCopy.bottom = padding.bottom;
        return insetsApplier.apply(view, windowInsetsCompat, paddingCopy);
    }

    /**
     * Stores the requested padding in the card's d field and passes it on to CardView.a after
     * adding the card's c rectangle side by side. A left of 8 with c.left of 4, for example,
     * passes 12.
     */
    public final void setContentPadding(int left, int top, int right, int bottom) {
        CardView cardView = (CardView) this.secondary;
        cardView.d.set(left, top, right, bottom);
        Rect rect = cardView.c;
        CardView.a(cardView, left + rect.left, top + rect.top, right + rect.right, bottom + rect.bottom);
    }

    /**
     * Swaps the live value's f field to the new state under the lock in its a field. If f held
     * a0_2.k before the swap, the j task is posted to the main thread. Then a SuccessState
     * completes the SettableResult in secondary, and a FailureState fails it with the state's
     * error. Other states, such as IN_PROGRESS, only update the live value.
     */
    public final void setLiveValue(ComposeBase composeBase) {
        boolean wasUnset;
        androidx.lifecycle.b0_2 liveData = (androidx.lifecycle.b0_2) this.primary;
        synchronized (liveData.a) {
            wasUnset = liveData.f == androidx.lifecycle.a0_2.k;
            liveData.f = composeBase;
        }
        // A later set that finds f already replaced does not post again.
        if (wasUnset) {
            TaskExecutors taskExecutors = TaskExecutors.getInstance();
            PostTask postTask = liveData.j;
            MainThreadExecutor mainExecutor = taskExecutors.delegate;
            // The main-thread handler is created lazily with double-checked locking, so concurrent
            // first calls share a single handler.
            if (mainExecutor.mainHandler == null) {
                synchronized (mainExecutor.lock) {
                    if (mainExecutor.mainHandler == null) {
                        mainExecutor.mainHandler = MainThreadExecutor.createAsync(Looper.getMainLooper());
                    }
                }
            }
            mainExecutor.mainHandler.post(postTask);
        }
        if (composeBase instanceof SuccessState) {
            ((SettableResult) this.secondary).set((SuccessState) composeBase);
            return;
        }
        if (composeBase instanceof FailureState) {
            FailureState failureState = (FailureState) composeBase;
            ((SettableResult) this.secondary).setException(failureState.error);
        }
    }

    @Override
    public final String toString() {
        // The tag-7 wrapper made by chainFuture prints as the task it wraps. Every other role uses
        // the default Object text.
        switch (this.tag) {
            case 7:
                return ((Task) this.secondary).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Returns true only when both conditions hold: the endpoint is in the first, signed group, and
     * the verification mode in primary is an ActiveMode. DisabledMode gives false. A mode of any
     * other type throws. An endpoint outside the first group goes through the second chain, which
     * either treats it as unsigned or throws.
     */
    public final boolean isSignedEndpoint(Endpoint endpoint) {
        boolean signed;
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        if (endpoint instanceof CustomerInfoEndpoint ? true : endpoint.equals(Endpoints.LOG_IN) ? true : endpoint.equals(Endpoints.POST_RECEIPT) ? true : endpoint instanceof OfferingsEndpoint ? true : endpoint.equals(Endpoints.PRODUCT_MAPPING) ? true : endpoint.equals(Endpoints.REDEEM_PURCHASE) ? true : endpoint instanceof VirtualCurrenciesEndpoint ? true : endpoint instanceof CustomerCenterEndpoint ? true : endpoint instanceof WebProductsEndpoint) {
            signed = true;
        } else {
            if (!(endpoint instanceof AmazonReceiptEndpoint ? true : endpoint instanceof AttributionEndpoint ? true : endpoint.equals(Endpoints.POST_DIAGNOSTICS) ? true : endpoint.equals(Endpoints.POST_PAYWALL_EVENTS) ? true : endpoint instanceof ProductIdsEndpoint ? true : endpoint.equals(Endpoints.POST_EVENTS) ? true : endpoint instanceof SubscriberAttributesEndpoint ? true : endpoint instanceof AliasEndpoint ? true : endpoint.equals(Endpoints.HEALTH_REPORT) ? true : endpoint.equals(Endpoints.HEALTH) ? false : !endpoint.equals(Endpoints.WEB_BILLING))) {
                throw new androidx.fragment.app.d0_2(19);
            }
            signed = false;
        }
        if (signed) {
            VerificationMode mode = (VerificationMode) this.primary;
            boolean active;
            if (mode.equals(DisabledMode.INSTANCE)) {
                active = false;
            } else {
                if (!(mode instanceof ActiveMode)) {
                    throw new androidx.fragment.app.d0_2(19);
                }
                active = true;
            }
            if (active) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes chained tasks run one after another. The getAndSet atomically swaps a placeholder in
     * as the new tail, so concurrent callers each get a distinct predecessor. The ResultFuture
     * listens on that predecessor and runs through the TaskExecutor, so this task starts only
     * after the previous one finishes. The holder's int constructor seeds the tail with
     * ReadyFuture.DONE, so the first task can start at once.
     */
    public final ListenableFuture chainFuture(Task task, Executor executor) {
        executor.getClass();
        TaskExecutor taskExecutor = new TaskExecutor(RunState.NOT_RUN);
        taskExecutor.delegate = executor;
        taskExecutor.sequencer = this;
        // The tag-7 wrapper puts the TaskExecutor in primary, which call() then uses as its
        // NOT_RUN/STARTED state, and the real task in secondary.
        TaggedHolder taggedHolder = new TaggedHolder(taskExecutor, 7, task);
        Placeholder placeholder = new Placeholder();
        ListenableFuture andSet = (ListenableFuture) ((AtomicReference) this.primary).getAndSet(placeholder);
        ResultFuture resultFuture = new ResultFuture();
        resultFuture.task = new ListenerWrapper(resultFuture, taggedHolder);
        andSet.addListener(resultFuture, taskExecutor);
        ListenableFuture listenableFutureE = FutureWrappers.nonCancelling(resultFuture);
        // The same completion runnable listens to both the returned wrapper and the inner
        // ResultFuture, with a direct executor, so it runs as soon as either one completes.
        CompletionRunnable completionRunnable = new CompletionRunnable(resultFuture, placeholder, andSet, listenableFutureE, taskExecutor, 1);
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        listenableFutureE.addListener(completionRunnable, directExecutor);
        resultFuture.addListener(completionRunnable, directExecutor);
        return listenableFutureE;
    }

    /**
     * Returns NOT_REQUESTED when the mode has no key holder or the root key resolves to null.
     * Otherwise each check that fails returns a FailedResult with a specific reason, and a full
     * pass returns VERIFIED. The formatted messages are built but not returned.
     */
    public final VerificationOutcome verifySignature(String endpointPath, String signature, String nonce, String requestTime, String eTag, String postFieldsHash, String authorizationHeader, BodyProvider body) {
        String authHeader = authorizationHeader;
        VerificationResult notRequested = VerificationResult.NOT_REQUESTED;
        KeyHolder keyHolder = ((VerificationMode) this.primary).verifierHolder();
        if (keyHolder != null) {
            Object lazyKey = keyHolder.lazyKey;
            if (((LazyValue) lazyKey).getValue() != null) {
                if (signature == null) {
                    String.format("Verification: Request to '%s' requires a signature but none provided.", Arrays.copyOf(new Object[]{endpointPath}, 1));
                    return new FailedResult(VerificationFailure.MISSING_SIGNATURE);
                }
                if (requestTime == null) {
                    String.format("Verification: Request to '%s' requires a request time but none provided.", Arrays.copyOf(new Object[]{endpointPath}, 1));
                    return new FailedResult(VerificationFailure.MISSING_REQUEST_TIME);
                }
                // The body is produced only once the signature and request time are known to be
                // present. A Failure outcome is returned as its own reason further down.
                Outcome outcome = (Outcome) body.invoke();
                if (outcome instanceof Success) {
                    byte[] bodyBytes = (byte[]) ((Success) outcome).value;
                    // A response must carry at least a body or an eTag for there to be something
                    // signed.
                    if (bodyBytes == null && eTag == null) {
                        String.format("Verification: Request to '%s' requires a body or etag but none provided.", Arrays.copyOf(new Object[]{endpointPath}, 1));
                        return new FailedResult(VerificationFailure.MISSING_SIGNED_PAYLOAD);
                    }
                    SignatureParts parts;
                    try {
                        parts = VerificationMode.parseSignature(signature);
                    } catch (SignatureSizeException e) {
                        String.format("Verification: Request to '%s' has signature with wrong size. '%s'", Arrays.copyOf(new Object[]{endpointPath, e.getMessage()}, 2));
                        return new FailedResult(VerificationFailure.INVALID_SIGNATURE_FORMAT);
                    } catch (IllegalArgumentException e) {
                        String.format("Verification: Request to '%s' has a signature that could not be decoded. '%s'", Arrays.copyOf(new Object[]{endpointPath, e.getMessage()}, 2));
                        return new FailedResult(VerificationFailure.INVALID_SIGNATURE_FORMAT);
                    }
                    byte[] intermediateKey = parts.intermediateKey;
                    byte[] expiration = parts.expiration;
                    VerifierKey rootKey = (VerifierKey) ((LazyValue) lazyKey).getValue();
                    Outcome keyOutcome;
                    if (rootKey == null) {
                        keyOutcome = new Failure(VerificationFailure.UNKNOWN);
                    } else {
                        // The root key checks the intermediate signature over expiration followed
                        // by intermediateKey. The expiration is a little-endian int counting days
                        // since epoch 0, so bytes 10 00 00 00 mean 16 days, or 1,382,400,000 ms.
                        // Any time before now fails as INTERMEDIATE_KEY_EXPIRED.
                        byte[] signedKey = ArrayUtils.concat(expiration, intermediateKey);
                        byte[] keySignature = parts.intermediateSignature;
                        try {
                            rootKey.verifier.verify(keySignature, signedKey);
                            int baseline = Durations.BASELINE;
                            long expiresIn = Util.toDuration(ByteBuffer.wrap(expiration).order(ByteOrder.LITTLE_ENDIAN).getInt(), DurationUnit.DAYS);
                            if (new Date(Durations.inWholeMilliseconds(expiresIn)).before(new Date())) {
                                keyOutcome = new Failure(VerificationFailure.INTERMEDIATE_KEY_EXPIRED);
                            } else {
                                keyOutcome = new Success(new VerifierKey(intermediateKey));
                            }
                        } catch (GeneralSecurityException e) {
                            keyOutcome = new Failure(VerificationFailure.INVALID_INTERMEDIATE_KEY_SIGNATURE);
                        }
                    }
                    if (keyOutcome instanceof Failure) {
                        VerificationFailure reason = (VerificationFailure) ((Failure) keyOutcome).error;
                        String.format("Verification: Request to '%s' provided an intermediate key that did not verify correctly. Reason %s", Arrays.copyOf(new Object[]{endpointPath, reason.name()}, 2));
                        return new FailedResult(reason);
                    }
                    if (!(keyOutcome instanceof Success)) {
                        throw new androidx.fragment.app.d0_2(19);
                    }
                    VerifierKey intermediate = (VerifierKey) ((Success) keyOutcome).value;
                    byte[] salt = parts.salt;
                    byte[] nonceBytes = null;
                    String authValue;
                    // An Authorization header starting with "Bearer " supplies the token after
                    // that prefix, so "Bearer abc" gives "abc". Without a header, or with a header
                    // in another form, the API key in secondary is used.
                    if (authorizationHeader != null) {
                        if (!PrefixChecks.startsWith(authorizationHeader, "Bearer ", false)) {
                            authHeader = null;
                        }
                        if (authHeader != null) {
                            authValue = PrefixRemoval.removePrefix(authHeader, "Bearer ");
                        } else {
                            authValue = (String) this.secondary;
                        }
                    } else {
                        authValue = (String) this.secondary;
                    }
                    Intrinsics.checkNotNullParameter(authValue, "authValue");
                    Intrinsics.checkNotNullParameter(endpointPath, "urlPath");
                    byte[] payloadSignature = parts.payloadSignature;
                    Charset charset = TextCharsets.UTF_8;
                    byte[] authBytes = authValue.getBytes(charset);
                    Intrinsics.checkNotNullExpressionValue(authBytes, "getBytes(...)");
                    byte[] withAuth = ArrayUtils.concat(salt, authBytes);
                    if (nonce != null) {
                        nonceBytes = Base64.decode(nonce, 0);
                    }
                    byte[] withNonce = ArrayUtils.concat(withAuth, nonceBytes == null ? new byte[0] : nonceBytes);
                    byte[] pathBytes = endpointPath.getBytes(charset);
                    Intrinsics.checkNotNullExpressionValue(pathBytes, "getBytes(...)");
                    byte[] withPath = ArrayUtils.concat(withNonce, pathBytes);
                    byte[] postFieldsBytes;
                    if (postFieldsHash != null) {
                        postFieldsBytes = postFieldsHash.getBytes(charset);
                        Intrinsics.checkNotNullExpressionValue(postFieldsBytes, "getBytes(...)");
                    } else {
                        postFieldsBytes = new byte[0];
                    }
                    byte[] withPostFields = ArrayUtils.concat(withPath, postFieldsBytes);
                    byte[] timeBytes = requestTime.getBytes(charset);
                    Intrinsics.checkNotNullExpressionValue(timeBytes, "getBytes(...)");
                    byte[] withTime = ArrayUtils.concat(withPostFields, timeBytes);
                    byte[] eTagBytes;
                    if (eTag != null) {
                        eTagBytes = eTag.getBytes(charset);
                        Intrinsics.checkNotNullExpressionValue(eTagBytes, "getBytes(...)");
                    } else {
                        eTagBytes = new byte[0];
                    }
                    // The signed payload is the concatenation salt, auth value, decoded nonce,
                    // path, post-fields hash, request time, eTag, body. Each absent optional part
                    // adds zero bytes, so the server must sign the same order.
                    byte[] signedPayload = ArrayUtils.concat(ArrayUtils.concat(withTime, eTagBytes), bodyBytes == null ? new byte[0] : bodyBytes);
                    intermediate.getClass();
                    try {
                        // GeneralSecurityException here means the payload does not match the
                        // signature and is reported as PAYLOAD_SIGNATURE_MISMATCH. Other
                        // exceptions are not caught.
                        intermediate.verifier.verify(payloadSignature, signedPayload);
                    } catch (GeneralSecurityException e) {
                        String.format("Verification: Request to '%s' failed verification.", Arrays.copyOf(new Object[]{endpointPath}, 1));
                        return new FailedResult(VerificationFailure.PAYLOAD_SIGNATURE_MISMATCH);
                    }
                    LogLevel2 verbose = LogLevel2.VERBOSE;
                    if (LogConfig.level.compareTo(verbose) <= 0) {
                        String logTag = LogFormat.appendLevel(verbose, new StringBuilder("[Purchases] - "));
                        String.format("Verification: Request to '%s' verified successfully.", Arrays.copyOf(new Object[]{endpointPath}, 1));
                        Intrinsics.checkNotNullParameter(logTag, "tag");
                    }
                    return VerificationResult.VERIFIED;
                }
                if (!(outcome instanceof Failure)) {
                    throw new androidx.fragment.app.d0_2(19);
                }
                return new FailedResult((VerificationFailure) ((Failure) outcome).error);
            }
        }
        return notRequested;
    }

    public final void setListener(Listener listener) {
        // With kind 25 from the int constructor, primary is a fresh Object used only as this
        // monitor. Readers that synchronise on the same object see a consistent listener.
        synchronized (this.primary) {
            this.secondary = listener;
        }
    }

    /**
     * The ToggleHolder flag is true when ProcessChecks reports an override or the current process
     * name is among the names collected by ProcessInfo. The new session is built from this holder,
     * the activity, that toggle and the settings.
     */
    public final SettingsController startSession(Activity activity, SettingsContext settings) {
        settings.getClass();
        Application application = (Application) this.primary;
        ProcessInfo processInfo = new ProcessInfo(application, 7);
        boolean replaceFlag = ProcessChecks.isOverridden() ? true : ((ArrayList) processInfo.processNames).contains(ProcessChecks.processName((Context) processInfo.context));
        ToggleHolder toggleHolder = new ToggleHolder(replaceFlag, processInfo);
        return SessionStarter.start(new SessionStarter(this, activity, toggleHolder, settings));
    }

    /**
     * The main form. It keeps the argument order primary, tag, secondary, as acquireFidLock and
     * chainFuture use it.
     */
    public TaggedHolder(Object obj, int i, Object obj2) {
        this.tag = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * The first object goes to secondary and the second to primary, the reverse of the
     * three-argument form. The boolean does not affect anything stored.
     */
    public TaggedHolder(Object obj, Object obj2, boolean z, int i) {
        this.tag = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Tag 2 for signature verification. The API key must be non-null because verifySignature falls
     * back to it whenever there is no bearer token.
     */
    public TaggedHolder(VerificationMode verifier, ClientConfig localesUseCase, String apiKey) {
        this.tag = 2;
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        this.primary = verifier;
        this.secondary = apiKey;
    }

    /**
     * Tag 17 for request options. Below SDK 26, or when the blocklist applies, the hardware policy
     * is ToggleHolder(false, 11). SDK 26 and 27 get a LimitedHardwarePolicy, and later versions
     * get ToggleHolder(true, 11).
     */
    public TaggedHolder(ImageLogger handler, ImageSettings config) {
        this.tag = 17;
        this.primary = config;
        int sdk = Build.VERSION.SDK_INT;
        Object policy;
        if (sdk >= 26) {
            if (!HardwareBlocklist.BLOCKED) {
                policy = sdk != 26 && sdk != 27 ? new ToggleHolder(true, 11) : new LimitedHardwarePolicy();
                this.secondary = policy;
                return;
            }
        } else {
            boolean blocked = HardwareBlocklist.BLOCKED;
        }
        policy = new ToggleHolder(false, 11);
        this.secondary = policy;
    }

    public TaggedHolder(FlagValue flagValue) {
        this.tag = 18;
        this.primary = new HashMap();
        this.secondary = flagValue;
    }

    /**
     * Tag 14 for trimStackTrace. The given strategies go first, and a FlagValue(3) serves as the
     * final trimmer.
     */
    public TaggedHolder(TrimmingStrategy[] strategies) {
        this.tag = 14;
        this.primary = strategies;
        this.secondary = new FlagValue(3);
    }

    /**
     * Tag 23. A null app fails at once with a RuntimeException. The app must also not be deleted
     * before its application context is captured in primary.
     */
    public TaggedHolder(AppHandle app) {
        this.tag = 23;
        new HashSet();
        this.secondary = app;
        if (app == null) {
            throw new RuntimeException("You need to call FirebaseApp.initializeApp() before using Firebase Database.");
        }
        app.checkNotDeleted();
        this.primary = app.appContext;
    }

    /**
     * Tag 12 for the two-layer bitmap cache. The strong cache is built with maximum size i and is
     * handed this holder as well.
     */
    public TaggedHolder(int i, WeakCache weakCache) {
        this.tag = 12;
        this.primary = weakCache;
        this.secondary = new StrongCache(i, this);
    }

    /**
     * Chooses the slots by kind. 11 gets two LinkedHashMaps, 24 leaves both slots null, 25 gets a
     * monitor Object, 28 gets a LockGroup and an EntryRegistry, and 29 gets a live value paired
     * with a SettableResult. Any other kind sets up the sequencer, with a tail already DONE and a
     * LayoutCache(17).
     */
    public TaggedHolder(int i) {
        this.tag = i;
        int kind = this.tag;
        if (kind == 11) {
            this.primary = new LinkedHashMap();
            this.secondary = new LinkedHashMap();
        } else if (kind == 24) {
        } else {
            if (kind == 25) {
                this.primary = new Object();
            } else if (kind == 28) {
                this.primary = new LockGroup(2);
                this.secondary = new EntryRegistry();
            } else if (kind != 29) {
                this.primary = new AtomicReference(ReadyFuture.DONE);
                this.secondary = new LayoutCache(17);
            } else {
                androidx.lifecycle.b0_2 liveData = new androidx.lifecycle.b0_2();
                this.primary = liveData;
                this.secondary = new SettableResult();
                // Both slots are assigned before this call because setLiveValue reads primary and
                // secondary. The holder therefore starts in the IN_PROGRESS state.
                setLiveValue(WorkOperation.IN_PROGRESS);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, so the original throwable propagates unchanged
        // even when it is a checked exception.
        throw (T) thrown;
    }
}
