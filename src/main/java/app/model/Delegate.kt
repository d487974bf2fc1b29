/*
 * Acts as a multi-purpose adapter. One class implements ten callback, provider and factory
 * interfaces, and each instance picks its behavior from the integer kind and the object held in
 * target. Each method casts target to the type it expects, so calling a method on an instance
 * built for another kind fails with a ClassCastException. The secondary constructors prepare
 * target for particular kinds: a state flow, a coroutine scope, a BitSet, or an HTTP client whose
 * disk cache is sized from the storage volume. The companion's configure builds the purchases
 * stack in a fixed order and hands every part to a PurchaseCoordinator: checks, key
 * classification, storage, executors, diagnostics, backend, billing, the event database, then an
 * identity manager that earlier-built lookups read through a shared reference.
 */
package app.model

import adapters.CacheAdapter
import ads.AdEventTable
import analytics.EventUploader
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.os.StatFs
import android.text.TextUtils
import android.util.Pair
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.w0_2
import appctx.ApplicationHolder
import billing.Billing
import bitmaps.BitmapSizes
import cacheutil.CacheUtils
import callbacks.PendingCallback
import com.google.android.gms.internal.ads.k6_2
import com.google.android.gms.internal.ads.y8_2
import com.google.android.gms.internal.measurement.kf_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.v_2
import com.google.firebase.messaging.x_2
import com.revenuecat.purchases.SimulatedStoreErrorDialogActivity
import core.AppModule
import core.BackendHelper
import core.Checks
import core.CustomerInfoHelper
import core.Factory
import core.HandlerSink
import core.PendingState
import core.Provider
import core.Registries
import core.RegistryProvider
import core.TaskHandler
import customers.CustomerTask
import device.DeviceState
import app.billing2.DiagnosticsFile
import diagnostics.DiagnosticsTracker
import draw.DrawContext
import encoding.ByteSink
import entitlements.EntitlementsCache
import env.AppEnvironment
import events.EventScheduler
import events.EventSender
import events.EventTable
import exec.Handle
import files.AttributionStore
import files.FileAccess
import files.Serializer
import geometry.Offsets
import geometry.Sizes
import handlers.CallbackRelay
import app.geometry.util.Wrapper
import http.ClientBuilder
import http.DiskCache
import http.HttpClient
import identity.UserIdentityManager
import images.CacheCallback
import images.CacheKey
import images.CachedValue
import inject.Source
import java.io.File
import java.io.IOException
import java.io.StringWriter
import java.util.BitSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import jobs.JobQueue
import json.JsonConfig
import json.JsonEncoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import listeners.ListenerRelay
import logging.TagBuilder
import logs.LogTable
import measurement.ConsentState
import measurement.ConsentStates
import measurement.ErrorEventListener
import measurement.EventLogger
import memory.BitmapPool
import menu.MenuCallback
import menu.MenuModel
import menu.PresenterCallback
import menu.SubMenuModel
import net.ConnectivityChecker
import offerings.OfferingsManager
import offline.OfflineSupport
import paywall.PaywallEventTable
import persist.FileStore
import pipeline.CompositeStage
import pipeline.ConfigStage
import pipeline.Stage
import platform.AppInfo
import platform.FileRoots
import prefs.ConfigMessage
import prefs.PreferenceCache
import prefs.PreferenceTask
import purchase.PurchaseHelper
import receipts.PurchaseRecord
import sdk.AppSettings
import sdk.FetchPolicy
import sdk.LogIntent
import sdk.LogSettings
import sdk.PlatformInfo
import sdk.RequestDispatcher
import sdk.SdkSupport
import sdk.TimeSource
import sources.Sources
import startup.StartupRegistry
import state.FinalState
import state.InitialState
import state.LoadState
import state.RankedState
import state.ResettableState
import steps.DeferredValue
import steps.DefaultStep
import storage.Database
import storage.Migrator
import storage.StorageGate
import stores.StoreSupport
import support.Component
import sync.SyncManager
import tables.IndexedTable
import tasks.ConsentDismissListener
import tasks.ProgressListener
import timing.Throttle
import transport.ValueFactory
import transportdb.SchemaStore
import upload.DiagnosticsUploader
import util.ThreadFactories
import util.Tags
import util.Toolkit
import view.MenuEntry
import widget.OverflowPresenter
import widget.ScrollListener

/**
 * kind never changes after construction. target is a var because the secondary constructors pass
 * null to the primary constructor and assign the real object in their own bodies.
 */
open class Delegate(
    @JvmField val kind: Int,
    @JvmField var target: Any?
) :
    Provider, HandlerSink, ProgressListener, ConsentDismissListener, PresenterCallback, ScrollListener, MenuCallback, ValueFactory, CacheCallback, ErrorEventListener {

    override fun onProgressUpdate(
        i: Int,
        f1: Float
    ) {
    }

    override fun onIndexChanged(i: Int) {
    }

    override fun onStateChanged(i: Int) {
    }

    /**
     * Resets the pending flag while holding the state's own lock, so a reader that also
     * synchronizes on that lock never sees a half-finished update.
     */
    override fun clearPending() {
        val b2 = target as PendingState
        synchronized(b2.lock) {
            b2.pending = false
        }
    }

    /**
     * Stores the loaded bitmap in the pool together with its byte size from BitmapSizes. The pool
     * can then account for memory per entry.
     */
    override fun onBitmapLoaded(
        a_: CacheKey,
        bitmap: Bitmap,
        map: Map<*, *>
    ) {
        (target as BitmapPool).put(a_, bitmap, map, BitmapSizes.sizeOf(bitmap))
    }

    override fun onLoadFailed(i: Int) {}
    /**
     * Always returns null, so every lookup through this callback counts as a cache miss.
     */
    override fun lookupCache(a_: CacheKey): CachedValue? {
        return null
    }

    /**
     * Returns false straight away when the opened menu is the presenter's own root menu. Otherwise
     * it records the submenu's item id on the presenter before forwarding, and reports false when
     * no callback is set.
     */
    override fun onSubMenuOpened(subMenu: MenuModel): Boolean {
        val presenter = (target as OverflowPresenter);
        if (subMenu === presenter.menu)
            return false
        presenter.openSubMenuId = (subMenu as SubMenuModel).menuItem.itemId;
        return presenter.callback?.onSubMenuOpened(subMenu) ?: false
    }

    /**
     * The order of steps matters here. For a submenu, the root of its parent chain is closed
     * first, with false passed to close. The close event is then forwarded to the presenter's
     * callback, if there is one.
     */
    override fun onClosed(
        l1: MenuModel,
        z: Boolean
    ) {
        if (l1 is SubMenuModel) {
            l1.parentMenu.rootMenu().close(false)
        }
        (target as OverflowPresenter).callback?.onClosed(l1, z)
    }

    private fun onMenuIgnored(l1: MenuModel) {}

    /**
     * Only the empty or null first argument is accepted. Any non-empty value throws. The bundle is
     * then logged as the "_err" event with the "auto" origin, and the second argument is never
     * read.
     */
    override fun logError(
        s: String?,
        s1: String,
        bundle: Bundle
    ) {
        val m2 = target as EventLogger
        if (!TextUtils.isEmpty(s)) {
            throw IllegalStateException("Unexpected call on client side")
        } else {
            m2.logEvent("auto", "_err", bundle)
        }
    }

    /**
     * Instances of kind 15 never handle selection. For other kinds the result is true only when
     * the view's i is set and its onNavigationItemSelected returns false for the item.
     */
    override fun selectItem(
        l1: MenuModel,
        item: MenuItem
    ): Boolean {
        if (kind == 15) {
            return false
        } else {
            val target = target as BottomNavigationView
            return target.i != null && !target.i!!.onNavigationItemSelected(item)
        }

    }

    /**
     * Does nothing unless kind is 15. Each entry in the toolbar's copy-on-write list receives the
     * menu model only while the presenter is missing or its overflow is not showing. The mode
     * change is relayed afterwards whenever u0 is set.
     */
    override fun dispatchUpdate(l1: MenuModel) {
        if (kind == 15) {
            val target = target as Toolbar;
            val presenter = target.a.W;
            if (presenter == null || !presenter.isOverflowShowing()) {
                val providers: CopyOnWriteArrayList<MenuEntry> = target.m0.b as CopyOnWriteArrayList<MenuEntry>
                for (provider in providers) {
                    (provider as w0_2).a.s(l1);
                }
            }

            target.u0?.relayMenuModeChange(l1)
        }
    }

    /**
     * Publishes the handler through the AtomicReference, so other threads that read the reference
     * see the new handler without extra locking.
     */
    override fun setHandler(h_: TaskHandler) {
        (target as AtomicReference<TaskHandler?>).set(h_)
    }

    constructor(kind: Int, flag: Boolean) : this(kind, null) {
    }

    /**
     * Kind 7 builds an AppModule from the held application, and kind 9 builds a RegistryProvider
     * after Checks.verify on the default registry. Kind 6 wraps the helper's parent, tagged 4.
     * Every other kind delegates to the held Factory and throws IllegalStateException when target
     * is null.
     */
    override fun provide(): Any? {
        if (kind == 7) {
            val app = ((target as ApplicationHolder).application as Application)
            return AppModule(app)
        } else if (kind == 9) {
            val provider = Registries.DEFAULT;
            Checks.verify(provider);
            return RegistryProvider(
                target as Delegate,
                provider
            )
        } else if (kind == 6) {
            (target as CustomerInfoHelper).let {
                return Wrapper(4, it.parent as CustomerInfoHelper);
            }
        } else {
            val factory = (target as Factory?) ?: throw IllegalStateException()
            return factory.create()
        }
    }

    /**
     * Kind 26 starts a load-state flow at InitialState, for use by getState and updateState. Every
     * other kind gets a scope on the IO dispatcher. Its SupervisorJob keeps one failing child
     * coroutine from cancelling the others.
     */
    constructor(kind: Int) : this(kind, null) {
        if (kind == 26) {
            val initialState: LoadState = InitialState
            this.target = MutableStateFlow(initialState)
        } else {
            this.target = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        }
    }

    /**
     * Takes over the wrapper's BitSet as target without copying it, so changes made through this
     * delegate show up in the wrapper. copyBits makes an independent copy instead.
     */
    constructor(a: Wrapper) : this(
        4,
        a.value as BitSet
    ) {
    }

    /**
     * Builds the HTTP client used for the picasso-cache directory, creating the directory when it
     * is missing.
     */
    constructor(
        context: Context
    ) : this(23, null) {
        val sharedBuilder = CacheUtils.builder
        var cacheDir1 = File(context.applicationContext.getCacheDir(), "picasso-cache")
        if (!cacheDir1.exists()) {
            cacheDir1.mkdirs()
        }
        // The cache budget is 2% of the volume's total bytes, clamped to 5–50 MiB. A 1 GiB volume
        // gives about 20.5 MiB, which is kept as is. A 100 MiB volume gives 2 MiB, which is raised
        // to 5 MiB. If StatFs throws IllegalArgumentException, the 5 MiB default is used.
        var computedSize = 5242880L
        try {
            var fs = StatFs(cacheDir1.absolutePath)
            var blockCount = fs.getBlockCountLong()
            var blockSize = fs.getBlockSizeLong()
            computedSize = blockCount * blockSize / 50L
        } catch (e: IllegalArgumentException) {
        }

        val builder = ClientBuilder()
        builder.cache = DiskCache(
            cacheDir1,
            Math.max(Math.min(computedSize, 50L * 1024L * 1024L), 5L * 1024L * 1024L)
        )
        this.target = HttpClient(builder)
    }

    /**
     * Values below int8 fit in one byte. Larger values write int8 as a marker, then the excess in
     * 7-bit groups, lowest group first, with the high bit set on every byte but the last. For
     * input 300 and int8 31: write 31, leaving 269. Then write 0x80|13 = 141, leaving 2. Then
     * write 2.
     */
    fun writeVarint(
        input: Int,
        int8: Int,
    ) {
        val sink = target as ByteSink
        if (input < int8) {
            sink.writeByte(input);
            return;
        }

        sink.writeByte(int8)
        var input = input - int8
        while (input >= 128) {
            sink.writeByte(0x80 or (input and 0x7f))
            input = input ushr 7
        }

        sink.writeByte(input)
    }

    /**
     * Encodes with the encoders and the null-handling flag taken from the held JsonConfig. If
     * encoding throws IOException, whatever text was written before the failure is returned.
     */
    fun toJson(o: Any?): String {
        val sw = StringWriter()
        try {
            val config = (target as JsonConfig);
            val encoder = JsonEncoder(sw, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            encoder.write(o)
            encoder.finish()
            encoder.writer.flush()
        } catch (e: IOException) {
        }
        val result = sw.toString()
        return result
    }

    /**
     * Creates the schema store for the event database name, using the store's own schema version
     * and the context supplied by the held source at call time.
     */
    override fun get(): Any {
        val context: Context = ((target as Source).get()) as Context
        return SchemaStore(context, "com.google.android.datatransport.events", SchemaStore.schemaVersion)
    }

    /**
     * Shrinks the drawing size by the pan plus the scale amounts on each axis. With width 100,
     * scale 10 and panX 5, the new width is 85. A negative result on either axis throws before any
     * state changes. The size is set first, and the transform is translated afterwards.
     */
    fun panBy(panX: Float, panY: Float, scale: Float, prevScale: Float) {
        val matr = (target as DrawContext)
        val m = matr.transform()
        val focalPointOnContent =
            com.bumptech.glide.c_2.i(Sizes.width(matr.size()) - (scale + panX), Sizes.height(matr.size()) - (prevScale + panY))
        if (!(Sizes.width(focalPointOnContent) >= 0.0f) || !(Sizes.height(focalPointOnContent) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        matr.setSize(focalPointOnContent)
        m.translate(panX, panY)
    }

    /**
     * Translating to the focus offset, scaling, then translating back scales about the focus
     * point. That point stays fixed, while other points move away from it by the given factors.
     */
    fun rotateAbout(rotation: Float, prevRotation: Float, focus: Long) {
        val m = (target as DrawContext).transform()
        m.translate(Offsets.x(focus), Offsets.y(focus))
        m.scale(rotation, prevRotation)
        m.translate(-Offsets.x(focus), -Offsets.y(focus))
    }

    fun getState(): LoadState {
        return ((target as MutableStateFlow<*>).value as LoadState)
    }

    /**
     * Uses a compare-and-set loop, so concurrent callers never overwrite each other. If another
     * thread changed the value between the read and the swap, the rule is applied again to the
     * fresh value. For example, with a RankedState of rank 3 in place, a rank-2 update is dropped
     * and a rank-5 update replaces it.
     */
    fun updateState(newState: LoadState) {
        val b_ = target as MutableStateFlow<LoadState>
        while (true) {
            val oldState = b_.value
            // Resettable and initial states are always replaced, ranked ones only by a higher rank.
            val nextState = when (oldState) {
                is ResettableState -> newState
                InitialState -> newState
                is RankedState -> if (newState.rank <= oldState.rank) oldState else newState
                is FinalState -> oldState
            }
            if (b_.compareAndSet(oldState, nextState)) {
                break;
            }
        }
    }

    /**
     * The up-to-date flag stays true for an empty list. It turns false, and the scan stops, at the
     * first purchase that has no product ids or none of whose ids appear in the current offerings'
     * products. With purchases ["x"] and ["y"] and only "x" known, the result is false.
     */
    fun syncPurchases(list: List<PurchaseRecord>) {
        val b_ = target as PurchaseCoordinator;
        var allPurchasesUpToDate = true
        // Only the scan and the creation of the two result callbacks happen under the
        // coordinator's lock. Posting receipts and refreshing run after the lock is released.
        val callbacks = synchronized(b_) {
            if (!list.isEmpty()) {
                for (purchase in list) {
                    if (!purchase.productIds.isEmpty()) {
                        allPurchasesUpToDate =
                            purchase.productIds.any { skuId: String -> b_.offeringsCache.current().products.containsKey(skuId) }

                        if (!allPurchasesUpToDate) {
                            break
                        }
                    } else {
                        allPurchasesUpToDate = false
                        break
                    }
                }
            }

            b_.offeringsCache.current()
            Pair(PurchaseResultCallback(b_, 1), PurchaseResultCallback(b_, 0))
        }

        b_.receiptPoster.post(
            list,
            b_.isSharingAllowed(),
            b_.currentUserId(),
            ReceiptSource.PURCHASE,
            allPurchasesUpToDate,
            callbacks.first,
            callbacks.second
        )
        // Refreshes with FetchPolicy.NONE right after the receipts are handed to the poster.
        b_.refresh(FetchPolicy.NONE)
    }

    /**
     * BitSet.clone copies the bits, so the returned wrapper can change without affecting this
     * delegate's set.
     */
    fun copyBits(): Wrapper {
        return Wrapper(0, (target as BitSet).clone() as BitSet)
    }

    /**
     * State is reset before any callback runs. Both steps happen under the coordinator's lock, so
     * no other synchronized caller can add or take callbacks in the middle of the dispatch.
     */
    fun notifyError(purchasesError: SdkError) {
        val b_ = target as PurchaseCoordinator;
        synchronized(b_) {
            b_.resetState();
            val iterator: Iterator<PendingCallback> = b_.pendingCallbacks().iterator()
            while (iterator.hasNext()) {
                b_.dispatchError(iterator.next(), purchasesError)
            }
        }
    }

    fun translate(x: Float, y: Float) {
        (target as DrawContext).transform().translate(x, y);
    }

    companion object {
        @JvmStatic
        fun newHelper() = Toolkit(8)

        @JvmStatic
        fun newBitSetHolder() = Wrapper(0, BitSet())

        /**
         * Only a string of exactly one character is mapped through ConsentStates.fromCode. Null,
         * empty or longer input leaves the state UNINITIALIZED. The result is a kind-27 delegate
         * that holds the state.
         */
        @JvmStatic
        fun fromString(s: String?): Delegate {
            var identifier = ConsentState.UNINITIALIZED
            if (!TextUtils.isEmpty(s) && s!!.length <= 1) {
                val char = s[0];
                identifier = ConsentStates.fromCode(char)
            }
            return Delegate(27, identifier)
        }

        // Builds the log tag when the priority is enabled; nothing is written out here.
        private fun logTag(priority: LogPriority) {
            if (LogSettings.level <= priority) {
                TagBuilder.appendTag(priority, StringBuilder("[Purchases] - "), "tag")
            }
        }

        // Builds the log tag and message for an intent; nothing is written out here.
        private fun logMessage(intent: LogIntent, message: () -> Any?) {
            // Only the DEBUG and USER intents map to a priority, and both map to DEBUG. Every
            // other intent leaves the priority null.
            val priority: LogPriority? = when (intent) {
                LogIntent.DEBUG -> LogPriority.DEBUG
                LogIntent.USER -> LogPriority.DEBUG
                else -> null
            }
            if (priority == null) {
                message() as String
                return
            }
            if (LogSettings.level <= priority) {
                val tag = Tags.build(priority, StringBuilder("[Purchases] - "))
                val text = message() as String
            }
        }

        /**
         * Requires the INTERNET permission and a non-blank API key, and throws
         * IllegalArgumentException otherwise. All later steps depend on the store chosen from the
         * key's validation.
         */
        @JvmStatic
        fun configure(
            delegate: Delegate,
            setup: PurchasesSetup,
            platformInfo: PlatformInfo
        ): PurchasesClient {
            val configuredStore: StoreType = setup.store
            val context = setup.context
            val apiKey: String = setup.apiKey
            var redactedApiKey: String = setup.apiKey
            if (context.checkCallingOrSelfPermission("android.permission.INTERNET") != 0) {
                throw IllegalArgumentException(
                    "Purchases requires INTERNET permission."
                )
            }
            if (redactedApiKey.isBlank()) {
                throw IllegalArgumentException(
                    "API key must be set. Get this from the RevenueCat web app"
                )
            }

            // The order of checks matters. The four known prefixes are tested first. Any other key
            // containing an underscore counts as OTHER_PLATFORM, and only a key with no underscore
            // at all counts as LEGACY.
            val platform = when {
                redactedApiKey.startsWith("goog_") -> ApiKeyPlatform.GOOGLE
                redactedApiKey.startsWith("amzn_") -> ApiKeyPlatform.AMAZON
                redactedApiKey.startsWith("galx_") -> ApiKeyPlatform.GALAXY
                redactedApiKey.startsWith("test_") -> ApiKeyPlatform.TEST
                !redactedApiKey.contains('_') -> ApiKeyPlatform.LEGACY
                else -> ApiKeyPlatform.OTHER_PLATFORM
            }

            // Checks the key's platform against the configured store. For example, "goog_…" with
            // PLAY_STORE is VALID, while the same key with AMAZON is GOOGLE_KEY_AMAZON_STORE. A
            // test key is always SIMULATED_STORE, whatever store is configured.
            val validation = when {
                platform == ApiKeyPlatform.TEST -> ApiKeyValidation.SIMULATED_STORE
                platform == ApiKeyPlatform.GOOGLE && configuredStore == StoreType.PLAY_STORE -> ApiKeyValidation.VALID
                platform == ApiKeyPlatform.AMAZON && configuredStore == StoreType.AMAZON -> ApiKeyValidation.VALID
                platform == ApiKeyPlatform.GALAXY && configuredStore == StoreType.GALAXY -> ApiKeyValidation.VALID
                platform == ApiKeyPlatform.GOOGLE && configuredStore == StoreType.AMAZON -> ApiKeyValidation.GOOGLE_KEY_AMAZON_STORE
                platform == ApiKeyPlatform.AMAZON && configuredStore == StoreType.PLAY_STORE -> ApiKeyValidation.AMAZON_KEY_GOOGLE_STORE
                platform == ApiKeyPlatform.GOOGLE && configuredStore == StoreType.GALAXY -> ApiKeyValidation.GOOGLE_KEY_GALAXY_STORE
                platform == ApiKeyPlatform.GALAXY && configuredStore == StoreType.PLAY_STORE -> ApiKeyValidation.GALAXY_KEY_GOOGLE_STORE
                platform == ApiKeyPlatform.GALAXY && configuredStore == StoreType.AMAZON -> ApiKeyValidation.GALAXY_KEY_AMAZON_STORE
                platform == ApiKeyPlatform.AMAZON && configuredStore == StoreType.GALAXY -> ApiKeyValidation.AMAZON_KEY_GALAXY_STORE
                platform == ApiKeyPlatform.LEGACY -> ApiKeyValidation.LEGACY
                else -> ApiKeyValidation.OTHER_PLATFORM
            }

            when (validation) {
                ApiKeyValidation.LEGACY -> logTag(LogPriority.DEBUG)
                ApiKeyValidation.SIMULATED_STORE -> logTag(LogPriority.WARN)
                else -> {}
            }

            val settings = setup.settings
            // The error dialog is shown only when diagnostics and the test-store dialog are both
            // enabled, the key is a test key, and bit 2 of the app's flags is clear. Bit 2 is the
            // same bit used for isDebuggable below.
            if (!settings.diagnosticsDisabled && !settings.testStoreDialogDisabled &&
                validation == ApiKeyValidation.SIMULATED_STORE &&
                ((delegate.target as AppEnvironment).context.applicationInfo.flags and 2) == 0
            ) {
                // Keeps everything up to the first underscore and masks the rest. "test_abcdefgh"
                // becomes "test_ab********efgh". A remainder shorter than six characters is passed
                // on unchanged.
                val afterPrefixIndex = redactedApiKey.indexOf('_')
                val prefix: String
                val toRedact: String
                if (afterPrefixIndex == -1) {
                    prefix = ""
                    toRedact = redactedApiKey
                } else {
                    prefix = redactedApiKey.take(afterPrefixIndex + 1)
                    toRedact = redactedApiKey.substring(afterPrefixIndex + 1)
                }
                if (toRedact.length >= 6) {
                    redactedApiKey = prefix + toRedact.take(2) + "********" + toRedact.takeLast(4)
                }
                val error =
                    SdkError(
                        "Test Store API key used in release build: " + redactedApiKey + ". Please configure the Play Store/Amazon app on the RevenueCat dashboard and use its corresponding API key before releasing. Visit https://rev.cat/sdk-test-store to learn more.",
                        ErrorKind.ConfigurationError
                    )
                SdkSupport.reportError(error)
                // Reports the error and opens the dialog activity with the redacted key as an
                // extra, instead of throwing.
                val intent = Intent(context, SimulatedStoreErrorDialogActivity::class.java);
                intent.addFlags(268435456);
                intent.putExtra("redactedApiKey", redactedApiKey)
                context.startActivity(intent)
            } else if (context.getApplicationContext() !is Application) {
                throw IllegalArgumentException(
                    "Needs an application context."
                )
            }

            // Use either the configured store or the simulated store.
            val store = if (validation == ApiKeyValidation.SIMULATED_STORE) {
                StoreType.TEST_STORE
            } else configuredStore
            // isDebuggable reads the same flag bit as the dialog check above.
            val application = context.applicationContext as Application
            val isDebuggable = ((delegate.target as AppEnvironment).context.applicationInfo.flags and 2) != 0
            val configuration = AppSettings(
                setup.context,
                setup.completionOwner,
                setup.appConfigFlag,
                platformInfo,
                store,
                isDebuggable,
                validation,
                false,
                setup.settings,
                "https://api.revenuecat.com/"
            )
            val backendConfig = configuration.advancedSettings

            // A device-protected context is kept as it is, so storage stays reachable before the
            // device is first unlocked. Any other context is replaced by the application.
            val storageContext: Context
            if (context.isDeviceProtectedStorage) {
                logTag(LogPriority.DEBUG)
                storageContext = context
            } else {
                storageContext = application
            }

            // Preferences are opened under the handle's lock. An IllegalStateException on a locked
            // device is rethrown with guidance about device-protected storage. On an unlocked
            // device the original exception is rethrown unchanged.
            val sharedPreferences: SharedPreferences
            try {
                val preferencesHandle = Handle(storageContext)
                synchronized(preferencesHandle) { preferencesHandle.initialize() }
                sharedPreferences = preferencesHandle.value as SharedPreferences
            } catch (e: IllegalStateException) {
                if (!DeviceState.isUnlocked(context)) {
                    throw IllegalStateException(
                        "Trying to configure Purchases while the device is locked. If you need to support this scenario, " +
                        "ensure you *always* configure Purchases with a Context created with `createDeviceProtectedStorageContext()` to avoid undefined behavior." +
                        "\nSee https://developer.android.com/reference/android/content/Context#createDeviceProtectedStorageContext() for more info.",
                        e
                    )
                }
                throw e
            }

            val storageComponent = Component(storageContext, 27)
            // Separate single-thread executors keep main, event and dispatcher work each in order.
            // The backend uses the caller's executor when setup provides one.
            val mainHandle = Handle(Executors.newSingleThreadScheduledExecutor())
            val executorService = setup.executorService ?: Executors.newSingleThreadScheduledExecutor()
            val backendHandle = Handle(executorService)
            val eventsHandle = Handle(Executors.newSingleThreadScheduledExecutor(ThreadFactories(2)))
            val dispatcherHandle = Handle(Executors.newSingleThreadScheduledExecutor())
            val syncDisabled = configuration.advancedSettings.syncDisabled
            val trackingEnabled = !syncDisabled
            val diagnosticsDisabled = settings.diagnosticsDisabled

            // The file, store and tracker are all built together or all left null. Later code
            // relies on this when it creates the uploader only if all three exist.
            val diagnosticsStore: FileStore?
            val diagnosticsFile: DiagnosticsFile?
            val diagnosticsTracker: DiagnosticsTracker?
            if (!diagnosticsDisabled) {
                val fileAccess = FileAccess(storageContext, 9)
                diagnosticsFile = DiagnosticsFile(fileAccess)
                diagnosticsStore = FileStore(storageContext, diagnosticsFile)
                diagnosticsTracker = DiagnosticsTracker(
                    configuration,
                    diagnosticsFile,
                    diagnosticsStore,
                    eventsHandle,
                    setup.diagnosticsEnabled
                )
                // When sync is disabled, the tracker is reset straight after it is created.
                if (syncDisabled) {
                    diagnosticsTracker.reset(null)
                }
            } else {
                if (setup.diagnosticsEnabled && !diagnosticsDisabled) {
                    logTag(LogPriority.WARN)
                }
                diagnosticsFile = null
                diagnosticsTracker = null
                diagnosticsStore = null
            }

            val cachePolicy = Toolkit.cachePolicyOf(setup.cacheOption)
            val backendHelper = BackendHelper(cachePolicy, configuration, apiKey)
            val deviceCache = PreferenceCache(sharedPreferences, apiKey)
            val cacheAdapter = CacheAdapter(deviceCache)
            val reportingEnabled = configuration.reportingEnabled
            val attributionStore = AttributionStore(storageContext, apiKey, reportingEnabled)
            val timeSource = TimeSource()
            val connectivityChecker = ConnectivityChecker(storageContext)
            val messagingGate = v_2(trackingEnabled, connectivityChecker)
            val storageGate = StorageGate(messagingGate)
            val serializer = Serializer()
            val appFileAccess = FileAccess(application)
            // This task is built with the serializer and gate that feed the backend module.
            val setupTask = work.Task(configuration, storageGate, serializer, appFileAccess, 16, false)
            val settingsComponent = Component(configuration)
            // Filled in once the identity manager has been created.
            val identityManagerRef = Ref.ObjectRef<UserIdentityManager>()
            // The lookups and the DeferredValue below receive the reference itself, not the
            // manager. They can only reach the manager after it is assigned further down, so
            // nothing may call them during wiring before that point.
            val firstLookup = IdentityManagerLookup(identityManagerRef, 0)
            val attributionComponent = Component(attributionStore, firstLookup)
            val backendModule = y8_2(
                configuration,
                storageComponent,
                diagnosticsTracker,
                backendHelper,
                deviceCache,
                setupTask,
                timeSource,
                settingsComponent,
                attributionComponent
            )
            val backend = x_2(apiKey, backendHandle, configuration, backendModule)
            val dispatcher = RequestDispatcher(configuration, backendHandle, eventsHandle, backendModule, backend, dispatcherHandle)
            val adsModule = k6_2(application)
            val appInfo = AppInfo(application)
            val lookupConfig = LookupConfig(LookupOptions(emptyList<Any>(), true, true))
            // The when is exhaustive over the completion owner, so a new owner value fails to
            // compile here instead of picking a default.
            val completedByRevenueCat: Boolean = when (setup.completionOwner) {
                CompletionOwner.REVENUECAT -> true
                CompletionOwner.MY_APP -> false
            }
            val billing = Billing.create(
                store,
                application,
                backend,
                deviceCache,
                completedByRevenueCat,
                diagnosticsTracker,
                lookupConfig,
                configuration.platformFlavor(),
                setup.pendingPurchasesOption(),
                setup.billingFeatureOption(),
                dispatcher
            )
            // Wraps the backend as a kind-2 delegate, which the customer fetcher uses together
            // with the entitlements cache and offline support.
            val backendDelegate = Delegate(2, backend)
            val offlineSupport = OfflineSupport.create(configuredStore, backendHandle)
            val entitlementsCache = EntitlementsCache(deviceCache, 0)
            val customerFetcher = x_2(entitlementsCache, backendDelegate, offlineSupport)
            val customerTask = CustomerTask(deviceCache, 11, billing)
            val syncManager = SyncManager(customerTask, configuration, diagnosticsTracker, 10)
            val purchaseHelper = PurchaseHelper(dispatcher, syncManager, deviceCache, configuration, diagnosticsTracker)
            val adsCache = k6_2(deviceCache, timeSource)
            val localSync = SyncManager(storageContext)
            val toolkit = newHelper()
            val migrator = Migrator(localSync, storageGate, settingsComponent, toolkit)
            val preferenceTask = PreferenceTask(deviceCache, 12)
            val database = Database(
                dispatcher,
                connectivityChecker,
                localSync,
                messagingGate,
                storageGate,
                migrator,
                preferenceTask,
                trackingEnabled
            )
            val fileRoots = FileRoots(storageContext)
            val fileMessaging = x_2(storageContext, fileRoots)
            val paywallEventTable = PaywallEventTable(database)
            val eventSender = EventSender(paywallEventTable, appInfo, fileMessaging)
            val firstLookupTask = CustomerInfoLookup(adsCache, 0)
            val secondLookupTask = CustomerInfoLookup(adsCache, 1)
            val paywallEventsTask = PaywallEventsTask(eventSender)
            val eventTable = EventTable(database, firstLookupTask, secondLookupTask, paywallEventsTask)
            val firstIndexedTable = IndexedTable(database, 0)
            val adEventTable = AdEventTable(database)
            val logTable = LogTable(database)
            val secondIndexedTable = IndexedTable(database, 1)
            // All tables are registered before the version is read. Every table is then brought to
            // that same version.
            database.register(paywallEventTable)
            database.register(eventTable)
            database.register(firstIndexedTable)
            database.register(adEventTable)
            database.register(logTable)
            database.register(secondIndexedTable)
            val version = database.version()
            paywallEventTable.applyVersion(version)
            eventTable.applyVersion(version)
            firstIndexedTable.applyVersion(version)
            adEventTable.applyVersion(version)
            logTable.applyVersion(version)
            secondIndexedTable.applyVersion(version)
            // This assignment fills the shared reference for every lookup created above, so it has
            // to happen before any of them is used.
            identityManagerRef.element = UserIdentityManager(
                configuration,
                deviceCache,
                entitlementsCache,
                customerFetcher,
                adsCache,
                database,
                dispatcher,
                purchaseHelper,
                mainHandle,
                appInfo,
                backendConfig.diagnosticsDisabled
            )
            StartupRegistry.register()
            val configStage = ConfigStage(configuration, timeSource)
            val passThroughStage = CompositeStage(PassThroughStep())
            val entitlementsValue = DeferredValue(entitlementsCache, 11, identityManagerRef)
            val entitlementsStage = CompositeStage(entitlementsValue)
            val secondLookup = IdentityManagerLookup(identityManagerRef, 1)
            val defaultStage = CompositeStage(secondLookup, DefaultStep())
            val flushTask = FlushEventsTask(secondIndexedTable, null, 0)
            val thirdLookup = IdentityManagerLookup(identityManagerRef, 2)
            // The stages are passed to the composite in list order: config, pass-through,
            // entitlements, the default lookup, then event flushing with the cache adapter.
            val stages = listOf<Stage>(
                configStage,
                passThroughStage,
                entitlementsStage,
                defaultStage,
                CompositeStage(flushTask, cacheAdapter, thirdLookup)
            )
            val fourthLookup = IdentityManagerLookup(identityManagerRef, 3)
            val pipelineStage = CompositeStage(stages, fourthLookup)

            // Each later read of the reference repeats the null check, so a missing manager fails
            // with UninitializedPropertyAccessException instead of a null pointer.
            val identityManager = identityManagerRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property identityManager has not been initialized")
            val customerInfoHelper = CustomerInfoHelper(deviceCache, identityManager, purchaseHelper, configuration, diagnosticsTracker)
            val throttle = Throttle(10)
            val keyStore = FileStore(storageContext, apiKey)
            val purchasesModule = kf_2(
                configuration,
                dispatcher,
                billing,
                customerInfoHelper,
                deviceCache,
                customerFetcher,
                purchaseHelper,
                throttle,
                keyStore,
                cacheAdapter
            )
            // The billing adapter, tagged 18, connects billing with the purchases module. The
            // restore helper uses both, with the backend executor and the identity manager.
            val billingAdapter = CacheAdapter(billing, 18, purchasesModule)
            val restoreIdentityManager = identityManagerRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property identityManager has not been initialized")
            val restoreHelper = PurchaseHelper(
                configuration,
                deviceCache,
                billing,
                backendHandle,
                restoreIdentityManager,
                billingAdapter,
                purchasesModule
            )
            // This second tracker groups the purchase, customer-info and restore helpers with the
            // main diagnostics tracker. Both the offerings module and the coordinator receive it.
            val syncTracker = DiagnosticsTracker(
                deviceCache,
                dispatcher,
                purchaseHelper,
                customerInfoHelper,
                restoreHelper,
                diagnosticsTracker,
                backendConfig.diagnosticsDisabled
            )
            val storeSupport = StoreSupport.forStore(store)
            // The uploader is attached to the tracker at creation, so the tracker can hand work to
            // it. When diagnostics are off, the coordinator gets null.
            val diagnosticsUploader: DiagnosticsUploader?
            if (diagnosticsFile != null && diagnosticsStore != null && diagnosticsTracker != null) {
                diagnosticsUploader = DiagnosticsUploader(diagnosticsStore, diagnosticsFile, diagnosticsTracker, dispatcher, eventsHandle)
                diagnosticsTracker.attachUploader(diagnosticsUploader)
            } else {
                diagnosticsUploader = null
            }
            val offeringsIdentityManager = identityManagerRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property identityManager has not been initialized")
            val offeringsModule = k6_2(billing, offeringsIdentityManager, syncTracker, purchasesModule, diagnosticsTracker)
            val eventScheduler = EventScheduler(eventTable, paywallEventTable, eventSender, trackingEnabled)
            val storeTask = work.Task(billing, storeSupport, mainHandle, configuration, 17, false)
            val callbackRelay = CallbackRelay(3, appInfo)
            val listenerRelay = ListenerRelay(3, appInfo)
            val offeringsManager = OfferingsManager(
                adsCache,
                dispatcher,
                storeTask,
                callbackRelay,
                diagnosticsTracker,
                fileMessaging,
                listenerRelay,
                mainHandle,
                backendConfig.diagnosticsDisabled,
                eventScheduler
            )

            // Each message is wrapped in an object and passed to logMessage, which evaluates it
            // only through the lambda.
            val debugIntent = LogIntent.DEBUG
            logMessage(debugIntent, ConfigMessage(debugIntent, 22))
            logMessage(debugIntent, ConfigMessage(debugIntent, 23))
            logMessage(debugIntent, DeferredValue(debugIntent, 12, configuration))
            val userIntent = LogIntent.USER
            logMessage(userIntent, ConfigureLogMessage(userIntent, setup, 0))
            logMessage(debugIntent, ConfigureLogMessage(debugIntent, setup, 1))

            val attributionIdentityManager = identityManagerRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property identityManager has not been initialized")
            val attributionFetcher = x_2(attributionIdentityManager, deviceCache, dispatcher, configuration)
            val jobQueue = JobQueue(9)
            val diagnosticsIdentityManager = identityManagerRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property identityManager has not been initialized")
            // The diagnostics uploader reads from two file sources, while the events uploader
            // further down uses only an auxiliary one. Each posts to its own URL through the
            // shared dispatcher.
            val primarySource = Sources.primary(FileAccess(application, 9))
            val secondarySource = Sources.secondary(FileAccess(application, 9))
            val diagnosticsUrl = SdkSupport.diagnosticsUrl()
            val diagnosticsEndpoint = EndpointResolver(dispatcher, diagnosticsUrl)
            val diagnosticsEventUploader = EventUploader(
                primarySource,
                secondarySource,
                diagnosticsIdentityManager,
                eventsHandle,
                diagnosticsEndpoint
            )
            val eventsIdentityManager = identityManagerRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property identityManager has not been initialized")
            val auxiliarySource = Sources.auxiliary(FileAccess(application, 9))
            val eventsUrl = SdkSupport.eventsUrl()
            val eventsEndpoint = EndpointResolver(dispatcher, eventsUrl)
            val eventUploader = EventUploader(null, auxiliarySource, eventsIdentityManager, eventsHandle, eventsEndpoint)
            val appUserId = setup.appUserId()
            val coordinatorIdentityManager = identityManagerRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property identityManager has not been initialized")
            // The coordinator receives every component built above, including the database and
            // each registered table. It owns them from here on, and no other reference to them is
            // returned.
            val coordinator = PurchaseCoordinator(
                application,
                appUserId,
                dispatcher,
                billing,
                deviceCache,
                coordinatorIdentityManager,
                customerFetcher,
                configuration,
                syncTracker,
                customerInfoHelper,
                diagnosticsUploader,
                diagnosticsTracker,
                purchaseHelper,
                purchasesModule,
                billingAdapter,
                restoreHelper,
                offeringsModule,
                offeringsManager,
                diagnosticsEventUploader,
                eventUploader,
                throttle,
                lookupConfig,
                mainHandle,
                setup,
                fileRoots,
                timeSource,
                attributionFetcher,
                jobQueue,
                eventScheduler,
                adsModule,
                database,
                paywallEventTable,
                eventTable,
                firstIndexedTable,
                adEventTable,
                logTable,
                secondIndexedTable,
                attributionStore,
                pipelineStage
            )
            // The caller gets only the client. All further access goes through the coordinator.
            return PurchasesClient(coordinator)
        }
    }

}
