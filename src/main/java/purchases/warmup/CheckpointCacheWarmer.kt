/*
 * Warms a generation-tagged response cache in the background and serves subscriber dimensions from
 * it. The prefetch methods launch prefetchFor on a supervised IO scope and return at once.
 * prefetchFor either fetches the checkpoint list and then, concurrently, the rules of each
 * prefetch-flagged checkpoint, or, when variant is not 0, fetches and parses the default
 * subscriber dimensions. Both paths skip all work while the cache is already fresh for the
 * requested generation. getSubscriberDimensions reads the cache under its lock and falls back to a
 * direct load, and invalidate drops a generation's entries.
 */
package purchases.warmup

import core.CacheWarmer
import core.DimensionEntry
import core.DimensionsResponse
import core.FetchKind
import core.ResponseCache
import core.WarmupBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogLevel
import parsing.DimensionParser
import remote.BackendCalls
import settings.LogConfig
import subscriber.DimensionsUnavailable
import subscriber.LoadContext
import subscriber.ResolvedDimensions
import subscriber.SubscriberDimensions
import app.media.LogFormat

/**
 * [CacheWarmer] that prefetches into a [ResponseCache] on a background scope: the checkpoint rules
 * when [variant] is 0, the subscriber dimensions otherwise. Entries are stored per backend generation.
 */
internal class CheckpointCacheWarmer(
    private val backend: WarmupBackend,
    private val variant: Int,
) : CacheWarmer {

    /**
     * The SupervisorJob keeps one failed prefetch from cancelling the scope, so later launches
     * still run; work runs on the IO pool rather than the caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Fire-and-forget: launches the prefetch for [generation] without waiting for it.
     */
    override fun prefetchCurrent(
        generation: Int,
    ) {
        // Either branch launches the same prefetch; the caller is not suspended and learns nothing
        // of its outcome.
        when (variant) {
            0 -> scope.launch { prefetchFor(generation) }
            else -> scope.launch { prefetchFor(generation) }
        }
    }

    override fun invalidate(generation: Int) {
        cache.clear(generation)
    }

    /**
     * Fire-and-forget: launches the prefetch for [generation] without waiting for it.
     */
    fun prefetchNext(
        generation: Int,
    ) {
        when (variant) {
            0 -> scope.launch { prefetchFor(generation) }
            else -> scope.launch { prefetchFor(generation) }
        }
    }

    /**
     * Returns the cached subscriber dimensions when they belong to the current generation,
     * otherwise loads them.
     */
    suspend fun getSubscriberDimensions(): SubscriberDimensions {
        val generation = backend.generation.get()
        // The generation and value are read together under the cache lock. A cache tagged 4 while
        // the backend is at 5 is stale and yields null; a tag of 5 or higher returns the stored
        // value.
        val cached = synchronized(cache.lock) {
            if (cache.generation < generation) null else cache.value
        } as SubscriberDimensions?
        if (cached != null) {
            return cached
        }
        // On a miss the dimensions are loaded directly and returned without being written to the
        // cache, so each call loads again until a prefetch stores them.
        val loaded = BackendCalls.load(backend, LoadContext) {
            parseDefaultDimensions(backend.fetch(FetchKind.SubscriberDimensions) as DimensionsResponse?)
        }
        return loaded ?: DimensionsUnavailable.NO_USABLE_DEFAULT
    }

    private val cache = ResponseCache()

    private suspend fun prefetchFor(
            generation: Int,
        ) {
        when (variant) {
            0 -> {
                if (cache.isFresh(generation)) return
                val response =
                    backend.fetch(FetchKind.CheckpointRules) as DimensionsResponse?
                if (response == null) return
                // only entries flagged for prefetch are warmed
                val prefetchable = response.items.filterValues { it.prefetch }.keys
                // coroutineScope waits until every per-checkpoint fetch, all run in parallel, has
                // finished; a failure in any one cancels the others and ends this prefetch.
                // Checkpoints whose rules come back null are dropped, so with three prefetchable
                // checkpoints and one null result the log reads 2 of 3.
                val rules =
                    coroutineScope {
                        prefetchable.map { checkpoint ->
                            async { checkpoint to backend.checkpointRules(checkpoint) }
                        }.awaitAll()
                    }.mapNotNull { (checkpoint, checkpointRules) ->
                        checkpointRules?.let { checkpoint to it }
                    }.toMap()
                if (LogConfig.level <= LogLevel.VERBOSE) {
                    val tag = LogFormat.buildTag(LogLevel.VERBOSE, StringBuilder("[Purchases] - "))
                    val msg = "Warmed checkpoint rules cache: " + rules.size + " of " + prefetchable.size +
                        " prefetch checkpoint(s)."
                    LogConfig.verbose(tag, msg)
                }
                cache.store(generation, rules)
            }
            else -> {
                if (cache.isFresh(generation)) return
                // Configuration is checked on the backend's own dispatcher; an unconfigured
                // backend returns early and leaves the cache untouched.
                val configured = withContext(backend.dispatcher) { backend.isConfigured() }
                if (!configured) return
                val response =
                    backend.fetch(FetchKind.SubscriberDimensions) as DimensionsResponse?
                val result = parseDefaultDimensions(response)
                // store only while the generation this prefetch was launched for is still current
                if (backend.generation.get() == generation && cache.store(generation, result)) {
                    // The message is built only when verbose logging is enabled, and only after
                    // the generation check passed and the store reported success.
                    if (LogConfig.level <= LogLevel.VERBOSE) {
                        val tag = LogFormat.buildTag(LogLevel.VERBOSE, StringBuilder("[Purchases] - "))
                        val msg = when (result) {
                            is ResolvedDimensions ->
                                "Warmed subscriber dimensions cache: " + result.dimensionSet.dimensions.size +
                                    " dimension(s) as of " + result.dimensionSet.asOf + "."
                            DimensionsUnavailable.NOT_CONFIGURED ->
                                "Warmed subscriber dimensions cache: the topic is not configured."
                            DimensionsUnavailable.NO_USABLE_DEFAULT ->
                                "Warmed subscriber dimensions cache: the topic carries no usable default item."
                        }
                        LogConfig.verbose(tag, msg)
                    }
                }
            }
        }
    }

    /**
     * Reads the `default` entry of [response]: no response means the topic is not configured, an
     * entry that does not parse means there is no usable default.
     */
    private fun parseDefaultDimensions(response: DimensionsResponse?): SubscriberDimensions {
        if (response == null) {
            return DimensionsUnavailable.NOT_CONFIGURED
        }
        val entry = response["default"] as DimensionEntry?
        if (entry != null) {
            val parsed = DimensionParser.parse(entry.value)
            if (parsed != null) {
                return ResolvedDimensions(parsed)
            }
        }
        return DimensionsUnavailable.NO_USABLE_DEFAULT
    }

}
