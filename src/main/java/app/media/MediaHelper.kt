/*
 * Implements many loader, cache, media, menu and settings callbacks in one class whose behaviour
 * switches on the integer kind, the only state it keeps. Many callbacks do nothing or return null,
 * fresh bitmaps or defaults. The working paths are a Binder call to the AppSet service, media
 * source selection for extractors and retrievers, thumbnail comparison and HTTP connection setup.
 * The companion builds default settings, starts background verifier creation and judges cache
 * validity from expiry and request dates.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Parcel
import android.os.ParcelFileDescriptor
import app.appset.AppSetClient
import app.appset.AppSetConfig
import app.appset.AppSetRequest
import app.appset.AppSetServiceProxy
import app.bitmap.BitmapFactoryAdapter
import app.cache.CacheWriter
import app.cachecheck.CacheCheck
import app.cachecheck.CacheDefaults
import app.datasource.DataSource
import app.decoder.BufferDataSource
import app.decoder.ImageDecoder
import app.decoder.LoadCallback
import app.executor.ExecutorHolder
import app.flags.SdkFlags
import app.holder.SafeHolder
import app.hook.ImageLoaderHook
import app.http.ConnectionResult
import app.key.CacheKey
import app.layout2.SettingsFormat
import app.loading.CacheEntry
import app.loading.DecoderKey
import app.loading.DecoderResult
import app.loading.ResourceLoader
import app.loading.TimeoutPolicy
import app.menu.MenuModel
import app.menu.SettingsProvider
import app.metadata.MetadataSupplier
import app.model.VerificationMode
import app.pages.Page
import app.pages.SizeAware
import app.parcel.ParcelWriter
import app.progress.ProgressListener
import app.read.ReadListener
import app.scope.ScopeHolder
import app.session.SessionLimits
import app.settings.AppSettings
import app.settings.SettingsParser
import app.storage.DataWriter
import app.tagged.DigitClickListener
import app.remote.cache.TaggedHolder
import app.tasks.PendingTask
import app.tasks.ScrollListener
import app.tasks.TaskSource
import app.taskutil.TaskResults
import app.thumbnail.ThumbnailSink
import app.verify.VerifierDone
import app.verify.VerifierFactory
import app.verify.VerifierPending
import app.verify.VerifierResult
import com.google.android.gms.internal.ads.FeatureFlags
import com.google.android.gms.internal.ads.PageParams
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.util.Date
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

class MediaHelper(val kind: Int) : MetadataSupplier, BitmapFactoryAdapter, SizeAware, DataSource, ImageLoaderHook, ThumbnailSink, ScrollListener, ProgressListener, CacheWriter, ReadListener, TimeoutPolicy, ImageDecoder, LoadCallback, DigitClickListener, SettingsProvider,
    SettingsParser {

    /**
     * The config argument is ignored; instances built this way always get kind 14.
     */
    constructor(config: AppSetConfig) : this(14)

    override fun create(): TaggedHolder = TaggedHolder()

    override fun accept(
        client: Any?,
        completion: Any?,
    ) {
        // The arguments must be an AppSetClient and a TaskSource; any other type throws
        // ClassCastException before a parcel is obtained.
        val appSetClient = client as AppSetClient
        val taskSource = completion as TaskSource
        val service = appSetClient.obtainService() as AppSetServiceProxy
        val appSetRequest = AppSetRequest(taskSource)
        val obtain = Parcel.obtain()

        obtain.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
        // Non-null marker followed by an empty parcelable object
        obtain.writeInt(1)
        ParcelWriter.finishHeader(obtain, ParcelWriter.beginHeader(obtain, 20293))
        obtain.writeStrongBinder(appSetRequest)

        val obtain2 = Parcel.obtain()
        try {
            // Transaction code 1 with flags 0 is a synchronous two-way call, and readException
            // rethrows any exception the remote side wrote into the reply.
            service.remote.transact(1, obtain, obtain2, 0)
            obtain2.readException()
        } finally {
            // Both parcels are recycled even when transact or readException throws, so neither is
            // reused after this call.
            obtain.recycle()
            obtain2.recycle()
        }
    }

    override fun onMenuClosed(menu: MenuModel, allMenusClosed: Boolean) {}

    override fun trimMemory(index: Int) {}

    override fun onBoundsObtained() {}

    override fun getFile(key: CacheKey): File? {
        return null
    }

    override fun getBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun fileUrl(): String? {
        return null
    }

    /**
     * Each call creates a new single-thread executor, so repeated calls never share a thread.
     */
    override fun get(): ExecutorHolder = ExecutorHolder(2, Executors.newSingleThreadExecutor())

    override fun customize(bitmap: Bitmap) {
        // The bitmap is recycled, so the caller must not draw or read it after this returns.
        bitmap.recycle()
    }

    override fun createSource(): ImageSource = ImageSource()

    override fun fetchResources(view: Context, scope: String, page: Page): PageParams {
        val thumbnailResult = PageParams()
        // kind 5 prefers the full-page value and asks for a thumbnail only when that is 0; other
        // kinds query both and compare them.
        when (kind) {
            5 -> {
                thumbnailResult.deviceFullPage = page.deviceFullPage(view, scope, true)
                if (thumbnailResult.deviceFullPage != 0) {
                    thumbnailResult.state = 1
                } else {
                    thumbnailResult.thumbnail = page.thumbnail(view, scope)
                    // If both values are 0, state is not assigned here and keeps whatever
                    // PageParams starts with.
                    if (thumbnailResult.thumbnail != 0) {
                        thumbnailResult.state = -1
                    }
                }
            }

            else -> {
                thumbnailResult.thumbnail = page.thumbnail(view, scope)
                thumbnailResult.deviceFullPage = page.deviceFullPage(view, scope, true)
                // Example: thumbnail 3 and full page 5 give 1, equal non-zero values give -1
                // because ties favour the thumbnail, and both 0 give 0.
                thumbnailResult.state =
                (if ((thumbnailResult.thumbnail == 0) && (thumbnailResult.deviceFullPage == 0)) 0 else if ((thumbnailResult.thumbnail >= thumbnailResult.deviceFullPage)) -1 else 1)

            }
        }
        return thumbnailResult
    }

    override fun then(result: Any?): PendingTask {
        // The result is ignored; a task already completed with true is returned every time.
        return TaskResults.completed(true)
    }

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, source: Any?) {
        // kind 21 expects a ByteBuffer wrapped as a media data source; every other kind expects a
        // ParcelFileDescriptor, and a mismatched source throws ClassCastException.
        when (kind) {
            21 -> {
                val buffer = source as ByteBuffer
                extractor.setDataSource(BufferDataSource(buffer))
            }

            else -> extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun clearMemory() {}

    override fun onDecodeComplete(bitmap: Bitmap, adapter: BitmapFactoryAdapter) {}

    override fun resolveHeight(entry: CacheEntry): ResourceLoader {
        // Asks the entry for a DecoderKey-to-InputStream loader and wraps it in a DecoderResult;
        // no height is computed here.
        return DecoderResult(entry.expect(
            DecoderKey::class.java,
            InputStream::class.java
        ), 1)
    }

    override fun onScrollLimit(position: Int, offset: Int, limit: Int, atEnd: Boolean) {}

    override fun onScrollProgress(position: Int, offset: Int, range: Int, extent: Int) {}

    override fun put(key: CacheKey, writer: DataWriter) {}

    override fun getDirtyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?) {
        // Same source selection as setExtractorSource, applied to a metadata retriever.
        when (kind) {
            21 -> {
                val buffer = source as ByteBuffer
                retriever.setDataSource(BufferDataSource(buffer))
            }

            else -> retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun log(
        text: Long,
        type: String,
    ) {}

    override fun release() {}

    override fun onSubMenuOpened(menu: MenuModel): Boolean {
        return false
    }

    override fun parseSettings(format: SettingsFormat, json: JSONObject): AppSettings {
        // The JSON is ignored; settings always come from the defaults.
        return createDefaultSettings(format)
    }

    @Throws(IOException::class)
    fun openConnection(
        connectTimeout: Int,
        url: String,
        readTimeout: Int,
    ): ConnectionResult {
        // openConnection only creates the object, so no network traffic happens until the
        // connection is used; a malformed url throws MalformedURLException, an IOException.
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = connectTimeout
        connection.readTimeout = readTimeout
        connection.requestMethod = "GET"
        connection.doInput = true
        return ConnectionResult(2, connection)
    }

    companion object {

        @JvmStatic
        fun createDefaultSettings(format: SettingsFormat): AppSettings {
            // Expiry is one hour ahead: 60 * 60 * 1000 = 3,600,000 ms added to the current time.
            // The format argument is not read.
            return AppSettings(
                System.currentTimeMillis() + 60 * 60 * 1000,
                SessionLimits(8, 11),
                FeatureFlags(
                    true,
                    false,
                    false
                ),
                10.0,
                1.2,
                60
            )
        }

        @JvmStatic
        fun createVerifier(mode: VerificationMode): VerifierResult {
            return when (mode) {
                VerificationMode.INFORMATIONAL -> {
                    // The verifier is built in the background only while the SDK flag is off; when
                    // it is on, the result is already done.
                    if (!SdkFlags.enabled.get()) {
                        val holder = SafeHolder()
                        // SYNCHRONIZED makes the factory run once, and any reader of the lazy
                        // blocks until that first initialization finishes.
                        val lazyValue = lazy(
                            LazyThreadSafetyMode.SYNCHRONIZED,
                            ScopeHolder(
                                2,
                                VerifierFactory
                            )
                        )
                        holder.value = lazyValue

                        val scopeProvider =
                            CoroutineScope(SupervisorJob() + Dispatchers.IO)

                        // Reading the lazy on the IO dispatcher moves verifier creation off the
                        // calling thread, and this call returns without waiting for it.
                        scopeProvider
                            .launch {
                                (holder.value as Lazy<*>).value
                            }

                        VerifierPending(holder)
                    } else {
                        VerifierDone.INSTANCE
                    }
                }

                VerificationMode.DISABLED -> {
                    VerifierDone.INSTANCE
                }
            }
        }

        @JvmStatic
        fun isCacheValid(expiresAt: Date?, requestDate: Date): CacheCheck {
            val cacheDefaults = CacheDefaults
            var fresh = true
            if (expiresAt == null) {
                return CacheCheck(true, true)
            }
            // A requestDate in the future gives a negative age and counts as fresh.
            if (Date().time - requestDate.time > cacheDefaults.maxAge
                    .inWholeMilliseconds
            ) {
                fresh = false
            }
            // A stale request is judged against now, a fresh one against its own date. Example
            // with a maxAge of 5 minutes: a request 10 minutes old is stale, so validity means
            // expiresAt is after the current time.
            val reference = if (!fresh) Date() else requestDate
            return CacheCheck(
                expiresAt.after(reference),
                fresh
            )
        }

    }
}
