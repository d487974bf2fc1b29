/*
 * Bundles many unrelated helpers into one class: each constructor stores a role code in a and
 * fills the untyped slots b, c, d and i with that role's objects, and most methods cast those
 * slots back to the types their role needs. Roles built here include a holder for requests that
 * share a cache key, a main-thread timer for callback records, registries of parsers and
 * serializers, an index-range filter for snapshots, a balanced-tree builder over sorted keys, a
 * font availability check, an action-mode callback adapter, a preference writer that forwards
 * consent to Firebase Analytics, and per-user attribute caches. A method works only on an instance
 * built by a constructor that filled the slots it reads; on any other instance its casts fail.
 * State is shared only through the four slots and the two singletons in the companion object.
 * Locking differs by role: some methods synchronize on the instance, others on an object held in a
 * slot.
 */
package com.google.firebase.messaging

import a8.r0_2
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Base64
import android.util.JsonWriter
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import ca.w1_2
import com.google.android.gms.internal.ads.af0
import com.google.android.gms.internal.ads.an_2
import com.google.android.gms.internal.ads.at0
import com.google.android.gms.internal.ads.bi_2
import com.google.android.gms.internal.ads.cl_2
import com.google.android.gms.internal.ads.cy0
import com.google.android.gms.internal.ads.d01
import com.google.android.gms.internal.ads.d30
import com.google.android.gms.internal.ads.d9_2
import com.google.android.gms.internal.ads.dy0
import com.google.android.gms.internal.ads.eh_2
import com.google.android.gms.internal.ads.ej0
import com.google.android.gms.internal.ads.em0
import com.google.android.gms.internal.ads.f01
import com.google.android.gms.internal.ads.f10
import com.google.android.gms.internal.ads.fh_2
import com.google.android.gms.internal.ads.fk0
import com.google.android.gms.internal.ads.fn0
import com.google.android.gms.internal.ads.ga1
import com.google.android.gms.internal.ads.gx
import com.google.android.gms.internal.ads.gz
import com.google.android.gms.internal.ads.h01
import com.google.android.gms.internal.ads.hh0
import com.google.android.gms.internal.ads.hk0
import com.google.android.gms.internal.ads.hm0
import com.google.android.gms.internal.ads.ht0
import com.google.android.gms.internal.ads.i00
import com.google.android.gms.internal.ads.im0
import com.google.android.gms.internal.ads.ip0
import com.google.android.gms.internal.ads.jy
import com.google.android.gms.internal.ads.k11
import com.google.android.gms.internal.ads.ka1
import com.google.android.gms.internal.ads.kc0
import com.google.android.gms.internal.ads.ks
import com.google.android.gms.internal.ads.l11
import com.google.android.gms.internal.ads.l61
import com.google.android.gms.internal.ads.lx
import com.google.android.gms.internal.ads.m61
import com.google.android.gms.internal.ads.n8_2
import com.google.android.gms.internal.ads.na1
import com.google.android.gms.internal.ads.nh1
import com.google.android.gms.internal.ads.ni_2
import com.google.android.gms.internal.ads.nw0
import com.google.android.gms.internal.ads.o11
import com.google.android.gms.internal.ads.o30
import com.google.android.gms.internal.ads.o40
import com.google.android.gms.internal.ads.of_2
import com.google.android.gms.internal.ads.ow0
import com.google.android.gms.internal.ads.p11
import com.google.android.gms.internal.ads.pg_2
import com.google.android.gms.internal.ads.ph0
import com.google.android.gms.internal.ads.pi0
import com.google.android.gms.internal.ads.pz
import com.google.android.gms.internal.ads.q11
import com.google.android.gms.internal.ads.q51
import com.google.android.gms.internal.ads.qg
import com.google.android.gms.internal.ads.ql_2
import com.google.android.gms.internal.ads.qy
import com.google.android.gms.internal.ads.rh1
import com.google.android.gms.internal.ads.s00
import com.google.android.gms.internal.ads.sg
import com.google.android.gms.internal.ads.tg_2
import com.google.android.gms.internal.ads.th1
import com.google.android.gms.internal.ads.ue_2
import com.google.android.gms.internal.ads.uw0
import com.google.android.gms.internal.ads.v10
import com.google.android.gms.internal.ads.vi0
import com.google.android.gms.internal.ads.w01
import com.google.android.gms.internal.ads.we_2
import com.google.android.gms.internal.ads.wt0
import com.google.android.gms.internal.ads.ww
import com.google.android.gms.internal.ads.wx0
import com.google.android.gms.internal.ads.wz
import com.google.android.gms.internal.ads.x01
import com.google.android.gms.internal.ads.x8_2
import com.google.android.gms.internal.ads.xe_2
import com.google.android.gms.internal.ads.xv
import com.google.android.gms.internal.ads.y10
import com.google.android.gms.internal.ads.y8_2
import com.google.android.gms.internal.ads.ye_2
import com.google.android.gms.internal.ads.yh1
import com.google.android.gms.internal.ads.yi0
import com.google.android.gms.internal.ads.yl0
import com.google.android.gms.internal.ads.yo
import com.google.android.gms.internal.ads.z01
import com.google.android.gms.internal.ads.zg_2
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.IOException
import java.lang.reflect.Method
import java.net.MalformedURLException
import java.net.URL
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Random
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import app.richtext.x1_2
import app.model.f4_2
import app.model.h4_2
import app.model.k2
import app.model.q0_2
import org.json.JSONArray
import org.json.JSONObject
import qh.m0_2
import qh.o0_2
import qh.p0_2
import vl.i1_2
import vl.y0_2

/**
 * Implements several callback and filter interfaces at once, and which of them make sense depends
 * on the role. c and s branch on a: code 9 takes the loader path. For any other code, c handles a
 * click URL and s does nothing.
 */
class x_2 : ue_2, nw0, rh1, ef.c_2, ga.f_2, o.a_2, pb.x_2 {

    /**
     * Role code fixed at construction. The explicit-kind constructors take it from the caller, and
     * the others hard-code it, for example 3 for the request holder, 13 for the registry copy and
     * 25 for the authorized client.
     */
    @JvmField
    val a: Int

    /**
     * First slot. Depending on the role it holds the waiting-request map, the lock object of the
     * timer role, the serializer map of the registry, the sorted key list for tree building, or
     * the platform action-mode callback.
     */
    @JvmField
    var b: Any? = null

    /**
     * Second slot. Depending on the role it holds the main-thread Handler of the timer role, the
     * k11 parser map of the registry, the value map for tree building, the snapshot index of the
     * range filter, or the context of the action-mode adapter.
     */
    @JvmField
    var c: Any? = null

    /**
     * Third slot. It holds values such as the request queue, the record the timer role treats as
     * current, the first node linked by r, or the range start node. C and S also use it for lazily
     * cached results: the network-state permission answer and the client built by S.
     */
    @JvmField
    var d: Any? = null

    /**
     * Fourth slot. It holds values such as the delivery object, the queued next record of the
     * timer role, the last node linked by r, the range end node, the menu-wrapper map, or the data
     * store for one-time initialization.
     */
    @JvmField
    var i: Any? = null

    /**
     * Role 11 keeps the context in b, the executor in c and the source in d, while i stays null.
     */
    constructor(context: Context, executor: Executor, source: c6.a_2, config: ip0) {
        a = 11
        b = context
        c = executor
        d = source
    }

    /**
     * Role 5 wires providers from the component and the module. d becomes a ga1.b-wrapped provider
     * over component.p. i becomes a ga1.b-wrapped hh0 provider that combines component.d with the
     * task source assembled below.
     */
    constructor(component: gx, module: r0_2) {
        a = 5
        c = component
        b = module
        val parentProvider: ga1 = component.p
        d = ga1.b(ph0(parentProvider, 7))
        val moduleOne = vi0(1, module)
        val moduleTwo = vi0(2, module)
        val moduleFour = vi0(4, module)
        val sharedProvider: ww = component.g
        val baseProvider: ga1 = component.d
        gz(sharedProvider, baseProvider, moduleOne, moduleTwo, moduleFour, 16)
        ph0(sharedProvider, 3)
        val moduleZero = vi0(0, module)
        jy(19, moduleZero)
        wz(baseProvider, sharedProvider, 13)
        val moduleThree = vi0(3, module)
        val moduleSix = vi0(6, module)
        val moduleSeven = vi0(7, module)
        val extraProvider: ga1 = component.O
        f10(extraProvider, moduleThree, moduleFour, moduleZero, baseProvider, moduleSix, moduleSeven)
        pi0(moduleZero, extraProvider, baseProvider, 0)
        val moduleFive = vi0(5, module)
        val signalsStage = ga1.b(o40.R)
        val urlStage = ga1.b(yo.v)
        val httpStage = ga1.b(l61.n)
        val preProcessStage = ga1.b(yo.w)
        ka1.b
        // The stage map is keyed by the four yl0 stages, each backed by its own ga1.b-wrapped
        // provider. fh_2.z is given the entry count 4, and ka1 wraps the filled map.
        val stages = fh_2.z(4)
        stages.put(yl0.GMS_SIGNALS, signalsStage)
        stages.put(yl0.BUILD_URL, urlStage)
        stages.put(yl0.HTTP, httpStage)
        stages.put(yl0.PRE_PROCESS, preProcessStage)
        val stageMap = ka1(stages)
        val executorProvider: ww = component.g
        // The ks provider receives module entry 5, the executor provider and the stage map. It is
        // the only entry in the second list of the na1 set built next; the first list is empty.
        val taskProvider = ga1.b(ks(moduleFive, executorProvider, stageMap, 10))
        na1.c
        val emptyProviders = Collections.EMPTY_LIST
        val taskProviders = ArrayList<Any?>(1)
        taskProviders.add(taskProvider)
        val taskSet = na1(emptyProviders, taskProviders)
        // v10 wraps that set with code 25, and the result is combined with component.d in the hh0
        // provider stored in i.
        val taskSource = v10(taskSet, 25)
        val contextProvider: ga1 = component.d
        i = ga1.b(hh0(contextProvider, taskSource))
    }

    /**
     * General constructor: the caller picks the role code, and the four slots are filled in
     * argument order b, c, d, i.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        a = kind
        b = first
        c = second
        d = third
        i = fourth
    }

    /**
     * Rotated variant of the general constructor. The first argument goes to i and the rest to b,
     * c and d; the Boolean only gives the constructor a distinct signature.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int, unused: Boolean) {
        a = kind
        b = second
        c = third
        d = fourth
        i = first
    }

    /**
     * Swaps b and c relative to the general constructor, so the String argument lands in b and the
     * first argument in c.
     */
    constructor(first: Any?, name: String?, third: Any?, fourth: Any?, kind: Int) {
        a = kind
        c = first
        b = name
        d = third
        i = fourth
    }

    /**
     * Role 3 holds requests by cache key. b maps each key in flight to the requests waiting on it,
     * c is the dispatcher that is interrupted on failure, d is the queue that T puts released
     * requests on, and i is the delivery object.
     */
    constructor(dispatcher: n8_2, queue: BlockingQueue<*>, delivery: af0) {
        a = 3
        b = HashMap<Any?, Any?>()
        i = delivery
        c = dispatcher
        d = queue
    }

    /**
     * Role 13 copies the four maps of another registry into new HashMaps. Later registrations
     * through U, X, Y and a0 therefore change only this copy, never the source registry's maps.
     */
    constructor(registry: q11) {
        a = 13
        b = HashMap(registry.a)
        c = HashMap(registry.b)
        d = HashMap(registry.c)
        i = HashMap(registry.d)
    }

    /**
     * Role 25 builds the request headers once. With apiKey "abc", the map in i holds Authorization
     * mapped to "Bearer abc".
     */
    constructor(apiKey: String, dispatcher: w8.c_2, config: yg.a_2, listener: y8_2) {
        a = 25
        b = dispatcher
        c = config
        d = listener
        val authorization = "Bearer " + apiKey
        i = mapOf("Authorization" to authorization)
    }

    /**
     * Role 17 reads choices from a workflow. b starts as the workflow's c value, which z looks up
     * in the workflow's d map. d starts with no selections, so H returns each choice's default
     * until d is replaced.
     */
    constructor(workflow: qh.e_2) {
        a = 17
        c = workflow
        d = emptyMap<Any?, Any?>()
        b = workflow.c
        i = kotlin.collections.ArrayDeque<Any?>()
    }

    /**
     * Role 18 serves per-user cached data: w reads from the cache in c and x queries the backend
     * in d. b holds the identity manager and i the config.
     */
    constructor(identityManager: zh.b_2, cache: ah.k_2, backend: yg.i_2, config: yg.a_2) {
        a = 18
        b = identityManager
        c = cache
        d = backend
        i = config
    }

    /**
     * Role 2 checks fonts. d lists the asset folders, searched in this order. i holds family names
     * that K skips without any lookup.
     */
    constructor(context: Context, downloader: ci.f_2) {
        a = 2
        b = context
        c = downloader
        d = listOf("fonts", "public/assets")
        i = setOf("sans-serif", "serif", "monospace")
    }

    /**
     * Role 19 keeps the attribute cache in b, which F, P and R read and write. i starts as a fresh
     * ni.e_2.
     */
    constructor(cache: oi.b_2, store: k2, settings: mh.a_2) {
        a = 19
        b = cache
        c = store
        d = settings
        i = ni.e_2()
    }

    /**
     * Role 15 sets up a range filter over an index. c is the index and b a delegate built as
     * bg.c_2(22, index). d is the lower bound and i the upper bound, both used by G.
     */
    constructor(params: df.f_2) {
        a = 15
        val index = params.e
        b = bg.c_2(22, index)
        c = index
        val start: gf.r_2
        // params.b() tells whether a start was set. When it was, the lower bound is built by the
        // index's c from the start name and params.a.
        if (params.b()) {
            if (!params.b()) {
                throw IllegalArgumentException("Cannot get index start name if start has not been set")
            }
            var startName = params.b
            if (startName == null) {
                // A start given without a name uses gf.c_2.b as the child name.
                startName = gf.c_2.b
            }
            val startIndex = params.e
            if (!params.b()) {
                throw IllegalArgumentException("Cannot get index start value if start has not been set")
            }
            start = startIndex.c(startName, params.a)
        } else {
            start = gf.r_2.c
        }
        d = start
        val endValue = params.c
        val end: gf.r_2
        // An end value alone decides whether an end bound is built from it; without one, the bound
        // comes from the index's own d().
        if (endValue != null) {
            if (endValue == null) {
                throw IllegalArgumentException("Cannot get index end name if start has not been set")
            }
            var endName = params.d
            if (endName == null) {
                // An end given without a name uses gf.c_2.c as the child name.
                endName = gf.c_2.c
            }
            val endIndex = params.e
            if (endValue == null) {
                throw IllegalArgumentException("Cannot get index end value if start has not been set")
            }
            end = endIndex.c(endName, endValue)
        } else {
            end = params.e.d()
        }
        i = end
    }

    /**
     * Kind-only constructor. Code 1 sets up the timer role with a lock and a main-looper Handler
     * whose callback is ad.o_2(0, this), and 4 gives S and W their two lock objects. Code 13
     * starts an empty registry, and 12 leaves every slot null. Any other code, including 0 from A,
     * leaves b, c and d null with an empty deque in i.
     */
    constructor(kind: Int) {
        a = kind
        when (kind) {
            1 -> {
                b = Any()
                c = Handler(Looper.getMainLooper(), ad.o_2(0, this))
            }
            4 -> {
                b = Any()
                c = Any()
            }
            12 -> {
                b = null
                c = null
                d = null
                i = null
            }
            13 -> {
                b = HashMap<Any?, Any?>()
                c = HashMap<Any?, Any?>()
                d = HashMap<Any?, Any?>()
                i = HashMap<Any?, Any?>()
            }
            else -> {
                b = null
                c = null
                d = null
                i = ArrayDeque<Any?>()
            }
        }
    }

    /**
     * Role 20 adapts a platform ActionMode.Callback. d keeps one wrapper per mode and i maps each
     * menu to its wrapped menu, so repeated calls reuse the same objects.
     */
    constructor(context: Context, callback: ActionMode.Callback) {
        a = 20
        c = context
        b = callback
        d = ArrayList<Any?>()
        i = x.g0_2(0)
    }

    /**
     * Role 24 is the tree builder used by q. b is the key list and c maps each key to its value. d
     * and i start null and are set by r.
     */
    constructor(keys: List<Any?>, values: Map<Any?, Any?>) {
        a = 24
        b = keys
        c = values
    }

    /**
     * Role 23 prepares one-time initialization of a data store. b is the mutex that M locks and c
     * is the job that M completes after u runs. d is a copy of the migrations, so later changes to
     * the caller's list have no effect.
     */
    constructor(store: u4.y_2, migrations: List<*>) {
        a = 23
        i = store
        b = dm.d_2()
        val job: i1_2 = vl.q_2(true)
        job.S(null)
        c = job
        d = migrations.toList()
    }

    private fun V(error: Throwable) {}

    /**
     * Caches the network-state permission answer in d after the first call, comparing with 0, the
     * platform's granted result. Later calls return that cached answer even when a different
     * context is passed.
     */
    fun C(context: Context): Boolean {
        if (d as Boolean? == null) {
            d = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
        }
        d as Boolean
        return d as Boolean
    }

    /**
     * Same caching as C, for the wake-lock permission, stored in c.
     */
    fun D(context: Context): Boolean {
        if (c as Boolean? == null) {
            c = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0
        }
        c as Boolean
        return c as Boolean
    }

    /**
     * True only when a current record exists and the object returned by its a.get() is the very
     * same object as callback; the test is identity, not equals. A null callback never matches.
     */
    fun E(callback: ad.f_2?): Boolean {
        val current = d as ad.p_2?
        return current != null && callback != null && current.a.get() === callback
    }

    /**
     * Marks attributes as synced after a send. The user's stored map is copied, and an entry is
     * replaced by a synced copy of the sent attribute only when it exists, its e flag is clear and
     * its value b equals the sent one. Example: stored color "red" and sent "red" gives a synced
     * entry. If the store now holds "blue", the entry is left unsynced. The whole updated map is
     * written back with j.
     */
    @Synchronized
    fun F(appUserID: String, attributeErrors: List<*>, attributesToMarkAsSynced: Map<String, ni.a_2>) {
        if (!attributeErrors.isEmpty()) {
            val errorIntent = yg.b0_2.RC_ERROR
            val errorMessage = x1_2(errorIntent, 19, attributeErrors)
            // Messages are only built here; nothing is written out.
            when (yg.d0_2.`$SwitchMap$yg$b0_2`[errorIntent.ordinal]) {
                1, 5, 8, 9 -> {
                    val priority = q0_2.DEBUG
                    if (yg.n_2.a.compareTo(priority) <= 0) {
                        val tag = "[Purchases] - " + priority.name
                        val message = errorMessage.invoke() as String
                    }
                }
                2, 6, 12, 14 -> errorMessage.invoke() as String
                3, 10, 11, 13 -> {
                    val priority = q0_2.WARN
                    if (yg.n_2.a.compareTo(priority) <= 0) {
                        val tag = "[Purchases] - " + priority.name
                        val message = errorMessage.invoke() as String
                    }
                }
                4, 7 -> {
                    val priority = q0_2.INFO
                    if (yg.n_2.a.compareTo(priority) <= 0) {
                        val tag = "[Purchases] - " + priority.name
                        val message = errorMessage.invoke() as String
                    }
                }
                else -> {}
            }
        }
        // With nothing to mark, the cache is neither read nor written, even when errors were
        // reported above.
        if (attributesToMarkAsSynced.isEmpty()) {
            return
        }
        val infoIntent = yg.b0_2.INFO
        val infoMessage = b0.j_2(infoIntent, appUserID, attributesToMarkAsSynced, 26)
        when (yg.d0_2.`$SwitchMap$yg$b0_2`[infoIntent.ordinal]) {
            1, 5, 8, 9 -> {
                val priority = q0_2.DEBUG
                if (yg.n_2.a.compareTo(priority) <= 0) {
                    val tag = "[Purchases] - " + priority.name
                    val message = infoMessage.invoke() as String
                }
            }
            2, 6, 12, 14 -> infoMessage.invoke() as String
            3, 10, 11, 13 -> {
                val priority = q0_2.WARN
                if (yg.n_2.a.compareTo(priority) <= 0) {
                    val tag = "[Purchases] - " + priority.name
                    val message = infoMessage.invoke() as String
                }
            }
            4, 7 -> {
                val priority = q0_2.INFO
                if (yg.n_2.a.compareTo(priority) <= 0) {
                    val tag = "[Purchases] - " + priority.name
                    val message = infoMessage.invoke() as String
                }
            }
            else -> {}
        }
        // The copy keeps every stored entry, including those not in attributesToMarkAsSynced, so j
        // receives the user's full map.
        val stored = (b as oi.b_2).g(appUserID)
        val updated = LinkedHashMap(stored)
        for ((key, value) in attributesToMarkAsSynced) {
            var storedAttribute = stored[key] as ni.a_2?
            if (storedAttribute != null) {
                var matching: ni.a_2? = null
                if (storedAttribute.e) {
                    storedAttribute = null
                }
                if (storedAttribute != null) {
                    if (storedAttribute.b == value.b) {
                        matching = storedAttribute
                    }
                    if (matching != null) {
                        // The replacement takes a, b, c and d from the sent attribute and sets the
                        // last flag to true.
                        updated.put(key, ni.a_2(value.a, value.b, value.c, value.d, true))
                    }
                }
            }
        }
        (b as oi.b_2).j(appUserID, updated)
    }

    /**
     * Inclusive range test using the index in c: a node equal to either the start in d or the end
     * in i passes.
     */
    fun G(node: gf.r_2): Boolean {
        val index: Comparator<gf.r_2> = c as gf.m_2
        return index.compare(d as gf.r_2, node) <= 0 && index.compare(node, i as gf.r_2) <= 0
    }

    /**
     * Resolves the value for key. An m0_2 yields its a. An i0_2 yields the selection stored in d
     * for that key when the workflow's d map contains it, otherwise the choice's default b.
     * o0_2.INSTANCE or a missing key yields null, and any other value type throws.
     */
    fun H(key: String, values: Map<*, *>): String? {
        val value = values[key] as p0_2?
        if (value is m0_2) {
            return value.a
        }
        val isChoice = value is qh.i0_2
        var result: String? = null
        if (isChoice) {
            val selected = (d as Map<*, *>)[key] as String?
            if (selected != null) {
                // A selection the workflow's d map does not contain is ignored, and the default is
                // returned instead.
                if ((c as qh.e_2).d.containsKey(selected)) {
                    result = selected
                }
                if (result != null) {
                    return result
                }
            }
            return (value as qh.i0_2).b
        }
        if (value != o0_2.INSTANCE && value != null) {
            throw androidx.fragment.app.d0_2(19)
        }
        return null
    }

    /**
     * Pauses the current record's timeout. It acts only when callback is the current one and not
     * already paused: it sets c and removes that record's pending Handler messages. It runs under
     * the lock in b, like L.
     */
    fun I(callback: ad.f_2?) {
        synchronized(b as Any) {
            if (E(callback)) {
                val record = d as ad.p_2
                if (!record.c) {
                    record.c = true
                    (c as Handler).removeCallbacksAndMessages(record)
                }
            }
        }
    }

    /**
     * Wraps the call in a yg.h_2 task bound to this instance and hands it to v with the dispatcher
     * from b. Nothing runs if that dispatcher's executor is already shut down.
     */
    fun J(path: fh.z_2, body: Map<*, *>?, delay: yg.q_2, successCallback: il.c_2, errorCallback: il.f_2) {
        v(yg.h_2(this, path, body, successCallback, errorCallback), b as w8.c_2, delay)
    }

    /**
     * Requests downloads for fonts the app cannot already supply. Only f4_2 descriptors for which
     * wm.d_2.c0 returns an ik.l are checked. A font with an empty name goes straight to the
     * missing list. Other fonts are skipped when named in i, found as a font resource, or found by
     * exact file name in one of the folders of d.
     */
    fun K(fonts: Collection<*>) {
        val descriptors = fonts.map { (it as h4_2).a }
        val candidates = ArrayList<f4_2>()
        for (descriptor in descriptors) {
            if (descriptor is f4_2) {
                candidates.add(descriptor)
            }
        }
        // Keep only fonts that are neither bundled resources nor found in the asset folders
        val missing = ArrayList<f4_2>()
        for (font in candidates) {
            if (wm.d_2.c0(font) is ik.l) {
                val context = b as Context
                var fileName = font.a
                if (fileName.length != 0) {
                    // The resource lookup uses the name as given, before any extension is added.
                    if ((i as Set<*>).contains(fileName)
                        || context.resources.getIdentifier(fileName, "font", context.packageName) != 0
                    ) {
                        continue
                    }
                    // The check is case-sensitive, so "Lobster" becomes "Lobster.ttf" while
                    // "Lobster.TTF" becomes "Lobster.TTF.ttf".
                    if (!fileName.endsWith(".ttf", false)) {
                        fileName = fileName + ".ttf"
                    }
                    var found = false
                    for (directory in d as List<*>) {
                        directory as String
                        // Only files directly inside each folder are listed. For "Lobster.ttf" the
                        // code looks for fonts/Lobster.ttf first and then
                        // public/assets/Lobster.ttf, stopping at the first match.
                        val files = context.resources.assets.list(directory)
                        var assetPath: String? = null
                        if (files != null) {
                            var match: String? = null
                            for (file in files) {
                                if (file == fileName) {
                                    match = file
                                    break
                                }
                            }
                            if (match != null) {
                                assetPath = directory + "/" + match
                            }
                        }
                        if (assetPath != null) {
                            found = true
                            break
                        }
                    }
                    if (found) {
                        continue
                    }
                }
                missing.add(font)
            }
        }
        val downloadable = ArrayList<f4_2>()
        for (font in missing) {
            try {
                // Constructing the URL only parses font.b; no connection is made. A
                // MalformedURLException drops just that font, and the others still go to c.d.
                URL(font.b)
            } catch (e: MalformedURLException) {
                val message = "Malformed URL for font: " + font.a + ". Skipping download."
                continue
            }
            downloadable.add(font)
        }
        for (font in downloadable) {
            (c as ci.f_2).d(font)
        }
    }

    /**
     * Resumes a paused current record: it clears the pause flag and reschedules through N. The
     * full duration therefore starts again, not the remainder.
     */
    fun L(callback: ad.f_2?) {
        synchronized(b as Any) {
            if (E(callback)) {
                val record = d as ad.p_2
                if (record.c) {
                    record.c = false
                    N(record)
                }
            }
        }
    }

    // Runs u() at most once: checks the job, locks the mutex, checks again, then completes the job.
    suspend fun M() {
        val job = c as vl.q_2
        if (i1_2.a.get(job) !is y0_2) {
            return
        }
        val mutex = b as dm.d_2
        // The second check under the lock stops a caller that waited on the mutex from running u
        // again after another caller has completed the job.
        mutex.e()
        try {
            val pending = c as vl.q_2
            if (i1_2.a.get(pending) !is y0_2) {
                return
            }
            u()
            (c as vl.q_2).W(Unit)
        } finally {
            // Releasing in finally keeps the mutex usable when u throws; in that case W is never
            // reached.
            mutex.g(null)
        }
    }

    /**
     * Schedules the timeout for record as a message whose obj is the record, first removing any
     * earlier message for it. A duration of -2 schedules nothing and -1 becomes 1500 ms. Any other
     * value of zero or below becomes 2750 ms, and a positive value is used as is. So 0 waits 2750
     * ms and 4000 waits 4000 ms.
     */
    fun N(record: ad.p_2) {
        val handler = c as Handler
        var duration = record.b
        if (duration == -2) {
            return
        }
        if (duration <= 0) {
            if (duration == -1) {
                duration = 1500
            } else {
                duration = 2750
            }
        }
        handler.removeCallbacksAndMessages(record)
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), duration.toLong())
    }

    /**
     * Sets one attribute named key.a for the user. A null value is passed on as an attribute whose
     * value is null.
     */
    @Synchronized
    fun O(key: mh.q_2, value: String?, appUserID: String?) {
        val keyName = key.a
        P(appUserID, mapOf(keyName to value))
    }

    /**
     * Stamps every attribute with the current time and a false last flag, and converts each name
     * with aj.b_2.X. R then keeps only the attributes that differ from the cache.
     */
    @Synchronized
    fun P(appUserID: String?, attributesToSet: Map<String, String?>) {
        val size = attributesToSet.size
        val attributes = ArrayList<Pair<String, ni.a_2>>(size)
        for ((key, value) in attributesToSet) {
            val date = Date()
            val attributeKey = aj.b_2.X(key)
            val attribute = ni.a_2(attributeKey, value, date, false)
            attributes.add(Pair(key, attribute))
        }
        R(appUserID, attributes.toMap())
    }

    /**
     * Promotes the queued record in i to current. If its callback is still reachable, it posts a
     * what-0 message carrying callback.a to ad.j_2.x and returns. Otherwise current is cleared
     * again, so nothing stays current or queued.
     */
    fun Q() {
        val next = i as ad.p_2?
        if (next != null) {
            d = next
            i = null
            val callback = next.a.get() as ad.f_2?
            if (callback != null) {
                val handler = ad.j_2.x
                handler.sendMessage(handler.obtainMessage(0, callback.a))
                return
            }
            d = null
        }
    }

    /**
     * Writes only attributes that are new for the user or whose value b differs from the cached
     * one. Example: cached color "red" with new "red" is skipped, while a new size is written.
     * When nothing changed, j is not called.
     */
    fun R(appUserID: String?, attributes: Map<String, ni.a_2>) {
        val cache = b as oi.b_2
        val stored = cache.g(appUserID)
        val changed = LinkedHashMap<String, ni.a_2>()
        for (entry in attributes.entries) {
            val key = entry.key
            val value = entry.value
            if (stored.containsKey(key)) {
                val existing = stored[key] as ni.a_2?
                if ((existing?.b) == value.b) {
                    continue
                }
            }
            changed.put(entry.key, entry.value)
        }
        if (!changed.isEmpty()) {
            cache.j(appUserID, changed)
        }
    }

    /**
     * Creates the client in d once, under the lock in b, reading its flag value from eh_2.a or
     * eh_2.b depending on ni_2.f.p(). Later calls return the same client even when versionInfo or
     * reporter differ.
     */
    fun S(context: Context, versionInfo: ga.a_2, reporter: im0): an_2 {
        val client: an_2
        synchronized(b as Any) {
            if (d as an_2? == null) {
                val flagValue: String
                if (ni_2.f.p() as Boolean) {
                    val flag: zg_2 = eh_2.a
                    flagValue = ca.s_2.d.c.a(flag) as String
                } else {
                    val flag: zg_2 = eh_2.b
                    flagValue = ca.s_2.d.c.a(flag) as String
                }
                // The application context is preferred; the given context is used only when that
                // is null.
                val applicationContext = context.applicationContext
                d = an_2(applicationContext ?: context, versionInfo, flagValue, reporter)
            }
            client = d as an_2
        }
        return client
    }

    /**
     * Releases the next waiter once a request for a cache key has finished. Example: A, B and C
     * share a key and Z has left [B, C] waiting behind A. T(A) puts B on the queue in d and leaves
     * [C] waiting.
     */
    @Synchronized
    fun T(request: x8_2) {
        val waiting = b as HashMap<String, MutableList<x8_2>?>
        val cacheKey = request.b()
        // Removing the entry first means that, when nobody waits, the key is no longer in flight,
        // and the next Z for it returns false.
        val queued = waiting.remove(cacheKey)
        if (queued != null && !queued.isEmpty()) {
            if (d9_2.a) {
                d9_2.a("%d waiting requests for cacheKey=%s; resend to network", queued.size, cacheKey)
            }
            val next = queued.removeAt(0)
            // The remaining waiters are put back, so the key stays in flight until T runs for the
            // released request.
            waiting.put(cacheKey, queued)
            synchronized(next.i) {
                next.t = this
            }
            try {
                (d as BlockingQueue<x8_2>).put(next)
                return
            } catch (e: InterruptedException) {
                d9_2.b("Couldn't add request to queue. %s", e.toString())
                Thread.currentThread().interrupt()
                val dispatcher = c as n8_2
                dispatcher.d = true
                dispatcher.interrupt()
                return
            }
        }
    }

    /**
     * Registers a parser under the k11 type and its bytes a. Re-registering an equal parser,
     * checked both ways, is a no-op; a different parser for the same key throws, so the first
     * registration stays.
     */
    @Throws(GeneralSecurityException::class)
    fun U(parser: f01) {
        val keyType = k11::class.java
        val bytes = parser.a
        val index = o11(keyType, bytes)
        val parsers = c as HashMap<o11, f01>
        if (parsers.containsKey(index)) {
            val existing = parsers[index] as f01
            if (existing != parser || parser != existing) {
                val message = "Attempt to register non-equal parser for already existing object of type: " +
                    index.toString()
                throw GeneralSecurityException(message)
            }
            return
        }
        parsers.put(index, parser)
    }

    /**
     * Same lazy creation as S, but under the lock in c, storing the client in i and taking the
     * flag value from l61.f.p(). S and W keep separate clients.
     */
    fun W(context: Context, versionInfo: ga.a_2, reporter: im0): an_2 {
        val client: an_2
        synchronized(c as Any) {
            if (i as an_2? == null) {
                val applicationContext = context.applicationContext
                i = an_2(applicationContext ?: context, versionInfo, l61.f.p() as String, reporter)
            }
            client = i as an_2
        }
        return client
    }

    /**
     * Same rule as U for serializers, keyed by a and the k11 type in the map b.
     */
    @Throws(GeneralSecurityException::class)
    fun X(serializer: h01) {
        val index = p11(serializer.a, k11::class.java)
        val serializers = b as HashMap<p11, h01>
        if (serializers.containsKey(index)) {
            val existing = serializers[index] as h01
            if (existing != serializer || serializer != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal serializer for already existing object of type: " + index.toString()
                )
            }
            return
        }
        serializers.put(index, serializer)
    }

    /**
     * Same rule as U for parsers of the l11 type, kept in the map i.
     */
    @Throws(GeneralSecurityException::class)
    fun Y(parser: x01) {
        val keyType = l11::class.java
        val bytes = parser.a
        val index = o11(keyType, bytes)
        val parsers = i as HashMap<o11, x01>
        if (parsers.containsKey(index)) {
            val existing = parsers[index] as x01
            if (existing != parser || parser != existing) {
                val message = "Attempt to register non-equal parser for already existing object of type: " +
                    index.toString()
                throw GeneralSecurityException(message)
            }
            return
        }
        parsers.put(index, parser)
    }

    /**
     * Returns true when a request with the same cache key is already in flight; the request is
     * then added to that key's waiting list in b. Otherwise it marks the key in flight with a null
     * list and sets the request's t to this instance under the request's i lock, then returns
     * false.
     */
    @Synchronized
    fun Z(request: x8_2): Boolean {
        val waiting = b as HashMap<String, MutableList<x8_2>?>
        val cacheKey = request.b()
        if (waiting.containsKey(cacheKey)) {
            var queued = waiting[cacheKey]
            // A null list means the key is in flight with no waiters yet, so the first waiter
            // creates the list.
            if (queued == null) {
                queued = ArrayList()
            }
            request.d("waiting-for-response")
            queued.add(request)
            waiting.put(cacheKey, queued)
            if (d9_2.a) {
                d9_2.b("Request for cacheKey=%s is in flight, putting on hold.", cacheKey)
            }
            return true
        }
        waiting.put(cacheKey, null)
        synchronized(request.i) {
            request.t = this
        }
        if (d9_2.a) {
            d9_2.b("new request, sending to network %s", cacheKey)
        }
        return false
    }

    /**
     * Returns i as the executor, which works only for roles whose i holds one.
     */
    override fun a(): Executor = i as Executor

    @Throws(GeneralSecurityException::class)
    fun a0(serializer: z01) {
        val index = p11(serializer.a, l11::class.java)
        val serializers = d as HashMap<p11, z01>
        if (serializers.containsKey(index)) {
            val existing = serializers[index] as z01
            if (existing != serializer || serializer != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal serializer for already existing object of type: " + index.toString()
                )
            }
            return
        }
        serializers.put(index, serializer)
    }

    /**
     * Copies this instance's parts into builder. The key data from c goes into a value builder
     * taken from the current F() entry. The name in b and the prefix in d go into a params builder
     * from G(), and the string in i is set through D. Each write follows a d() call on the builder
     * being changed, and each nested builder is stored back into the outer one before the next
     * part.
     */
    override fun b(builder: sg) {
        val valueBuilder: m61 = (builder.b as tg_2).F().l() as xe_2
        val keyData = c as we_2
        valueBuilder.d()
        ye_2.w(valueBuilder.b as ye_2, keyData)
        builder.d()
        tg_2.y(builder.b as tg_2, valueBuilder.b() as ye_2)
        val paramsBuilder: m61 = (builder.b as tg_2).G().l() as pg_2
        val name = b as String?
        paramsBuilder.d()
        qg.w(paramsBuilder.b as qg, name)
        val prefix = d as of_2
        paramsBuilder.d()
        qg.x(paramsBuilder.b as qg, prefix)
        builder.d()
        tg_2.A(builder.b as tg_2, paramsBuilder.b() as qg)
        val typeUrl = i as String?
        builder.d()
        tg_2.D(builder.b as tg_2, typeUrl)
    }

    /**
     * Builds the key after checks: parameters and both key parts are required. The AES and HMAC
     * byte lengths must equal parameters.a and parameters.b, and an ID must be present exactly
     * when parameters.a() is true. Example: parameters with a = 16 and an AES part of 32 bytes
     * throw the AES size error.
     */
    @Throws(GeneralSecurityException::class)
    fun b0(): wx0 {
        val parameters = b as dy0?
        if (parameters == null) {
            throw GeneralSecurityException("Cannot build without parameters")
        }
        val aesKey = c as d01?
        if (aesKey != null) {
            val hmacKey = d as d01?
            if (hmacKey != null) {
                if (parameters.a != (aesKey.b as q51).a.size) {
                    throw GeneralSecurityException("AES key size mismatch")
                }
                if (parameters.b != (hmacKey.b as q51).a.size) {
                    throw GeneralSecurityException("HMAC key size mismatch")
                }
                if (parameters.a() && i as Int? == null) {
                    throw GeneralSecurityException(
                        "Cannot create key without ID requirement with parameters with ID requirement"
                    )
                }
                if (!(b as dy0).a() && i as Int? != null) {
                    throw GeneralSecurityException(
                        "Cannot create key with ID requirement with parameters without ID requirement"
                    )
                }
                // The output prefix follows the variant. cy0.i takes the fixed w01.a, while cy0.d
                // and cy0.c derive it from the ID through w01.a and w01.b. Any other variant
                // throws IllegalStateException.
                val variant = (b as dy0).e
                val outputPrefix: q51
                if (variant == cy0.i) {
                    outputPrefix = w01.a
                } else if (variant == cy0.d) {
                    outputPrefix = w01.a(i as Int?)
                } else {
                    if (variant != cy0.c) {
                        throw IllegalStateException(
                            "Unknown AesCtrHmacAeadParameters.Variant: " + (b as dy0).e
                        )
                    }
                    outputPrefix = w01.b(i as Int?)
                }
                return wx0(b as dy0, c as d01, d as d01, outputPrefix, i as Int?)
            }
        }
        throw GeneralSecurityException("Cannot build without key material")
    }

    /**
     * For role 9 this is the success path, run under the loader's lock. If the loader's m flag is
     * set, its c() runs first. The outcome then goes to the tracker in b when the bi_2.c flag is
     * on and a tracker exists, and otherwise through the loader's reporter. Both paths mark the
     * event in c with n(true).
     */
    override fun c(result: Any?) {
        when (a) {
            9 -> {
                val loader = i as ej0
                val loaded: i00 = result as pz
                synchronized(loader) {
                    if (loader.m) {
                        loader.c()
                    }
                    if (bi_2.c.p() as Boolean && (b as hm0?) != null) {
                        val tracker = b as hm0
                        tracker.g(loaded.a.b)
                        tracker.e(loaded.f.a)
                        val event = c as em0
                        event.n(true)
                        tracker.a(event)
                        tracker.h()
                    } else {
                        val reporter: im0 = loader.i
                        val event = c as em0
                        event.g(loaded.a.b)
                        event.K(loaded.f.a)
                        event.n(true)
                        reporter.b(event.m())
                    }
                }
                return
            }
            else -> {
                // Any other role treats result as a clicked URL. When the ad config exists and its
                // i0 is false, the URL goes to the handler in d. It goes through the signal helper
                // in c first when the eh_2.ba flag is on and qy.b accepts the URL.
                val url = result as String
                val adView = b as xv
                val adConfig: fk0? = adView.q()
                if (adConfig != null && !adConfig.i0) {
                    val clickSource: bg.c_2 = adConfig.x0
                    val signalsFlag: zg_2 = eh_2.ba
                    val settings = ca.s_2.d
                    if (settings.c.a(signalsFlag) as Boolean) {
                        val signals = c as qy?
                        if (signals != null && qy.b(url)) {
                            val handler = d as fn0
                            val random: Random = ca.r_2.f.e
                            // An empty URL ends here, without any call to the handler.
                            if (TextUtils.isEmpty(url)) {
                                return
                            }
                            val future: ListenableFuture<*> = signals.c(url, signals.d.a, random)
                            val timeoutFlag: zg_2 = eh_2.oa
                            // The eh_2.oa flag gives the limit in milliseconds: with 500, fh_2.A0
                            // wraps the future from c with 500 ms on the helper's scheduler g. The
                            // listener built from c7.i_2 then runs on the helper's executor e.
                            val timeout = (settings.c.a(timeoutFlag) as Int).toLong()
                            val scheduler: ScheduledExecutorService = signals.g
                            val timed: ListenableFuture<*> = fh_2.A0(future, timeout, TimeUnit.MILLISECONDS, scheduler)
                            val callback = c7.i_2(signals, handler, url, clickSource, 6)
                            val callbackExecutor: uw0 = signals.e
                            timed.addListener(ow0(timed, 0, callback), callbackExecutor)
                            return
                        }
                    }
                    (d as fn0).a(url, clickSource, null, null)
                } else {
                    // Without a usable ad config, the URL is sent as a request instead. A missing
                    // common configuration is reported under the tag shown, and nothing is sent.
                    val config: hk0? = adView.l0()
                    if (config == null) {
                        val error = IllegalArgumentException("Common configuration cannot be null")
                        ba.m_2.C.h.h("BufferingGmsgHandlers.getBufferingClickGmsgHandler", error)
                    } else {
                        val services = ba.m_2.C
                        val now = System.currentTimeMillis()
                        val hasPermission = services.h.a(adView.getContext())
                        val trackingFlag: zg_2 = eh_2.j6
                        val tracked = (ca.s_2.d.c.a(trackingFlag) as Boolean) && adConfig != null && adConfig.S
                        val hasExtra = adConfig != null && adConfig.d0 != null
                        // The request type is 2 when any of the three conditions holds and 1
                        // otherwise. Example: no permission and no extra, but the tracking flag is
                        // on and adConfig.S is true, gives 2.
                        val requestType = if (hasPermission || tracked || hasExtra) 2 else 1
                        val sourceName = config.b
                        val request = com.android.volley.toolbox.d_2(requestType, now, sourceName, url)
                        val queue = i as kc0
                        queue.c(l11(queue, request, false, 15))
                    }
                }
                return
            }
        }
    }

    /**
     * Forwards an item click to the platform callback, wrapping mode with y and the item with
     * p.s_2.
     */
    override fun d(mode: o.b_2, item: MenuItem): Boolean =
        (b as ActionMode.Callback).onActionItemClicked(y(mode), p.s_2(c as Context, item as f4.a_2))

    /**
     * Builds one th1 track per format in the group, each told whether the format stays under the
     * viewport limit computed first. The viewport comes from i when set, else from the params' e
     * and f. Example with a 1280x720 viewport: 1920x1080 and 1280x720 both cover the fitted
     * 1280x720, so maxPixels becomes 921600, while 854x480 falls short. The tracks are flagged
     * false, true and true.
     */
    override fun e(groupIndex: Int, group: ql_2, formatSupport: IntArray): wt0 {
        val params = c as nh1
        (d as IntArray)[groupIndex]
        val viewport = i as Point?
        val viewportWidth: Int
        if (viewport != null) {
            viewportWidth = viewport.x
        } else {
            viewportWidth = params.e
        }
        val viewportHeight: Int
        if (viewport != null) {
            viewportHeight = viewport.y
        } else {
            viewportHeight = params.f
        }
        val orientationMayChange = params.h
        var maxPixels: Int
        // An Int.MAX_VALUE side means no limit, and every track is then flagged as within the
        // viewport.
        if (viewportWidth != Int.MAX_VALUE && viewportHeight != Int.MAX_VALUE) {
            maxPixels = Int.MAX_VALUE
            for (index in 0 until group.a) {
                val format: yh1 = group.d[index]
                val formatWidth = format.t
                if (formatWidth > 0) {
                    val formatHeight = format.u
                    if (formatHeight > 0) {
                        val targetWidth: Int
                        val targetHeight: Int
                        // When the params allow rotation and the format's orientation differs from
                        // the viewport's, the target is turned. A 720x1280 format is then compared
                        // with a 720-wide, 1280-high target.
                        if (orientationMayChange && (formatWidth > formatHeight) != (viewportWidth > viewportHeight)) {
                            targetWidth = viewportHeight
                            targetHeight = viewportWidth
                        } else {
                            targetHeight = viewportHeight
                            targetWidth = viewportWidth
                        }
                        val scaledByHeight = formatWidth * targetHeight
                        val scaledByWidth = formatHeight * targetWidth
                        val fitted: Point
                        // Fits the format's shape into the target, rounding the derived side up.
                        // For 854x480 into 1280x720, 614880 >= 614400, so the width stays 1280 and
                        // the height is (614400 + 853) / 854 = 720.
                        if (scaledByHeight >= scaledByWidth) {
                            yi0.a
                            val fittedHeight = (scaledByWidth + formatWidth - 1) / formatWidth
                            fitted = Point(targetWidth, fittedHeight)
                        } else {
                            yi0.a
                            val fittedWidth = (scaledByHeight + formatHeight - 1) / formatHeight
                            fitted = Point(fittedWidth, targetHeight)
                        }
                        val pixelCount = formatWidth * formatHeight
                        // The 0.98 factor tolerates formats slightly smaller than the fit. 1280 *
                        // 0.98 truncates to 1254, so an 854-wide format fails, and of the formats
                        // that pass, the smallest pixel count wins.
                        if (formatWidth >= (fitted.x * 0.98f).toInt() &&
                            formatHeight >= (fitted.y * 0.98f).toInt() &&
                            pixelCount < maxPixels
                        ) {
                            maxPixels = pixelCount
                        }
                    }
                }
            }
        } else {
            maxPixels = Int.MAX_VALUE
        }
        ht0.b
        fh_2.k(4, "initialCapacity")
        var tracks = arrayOfNulls<Any>(4)
        var index = 0
        var count = 0
        while (index < group.a) {
            val format: yh1 = group.d[index]
            val formatWidth = format.t
            val pixelCount: Int
            // A -1 on either side gives an unknown pixel count, which passes only when no limit
            // was set.
            if (formatWidth != -1 && format.u != -1) {
                pixelCount = formatWidth * format.u
            } else {
                pixelCount = -1
            }
            // Formats at or below the limit pass. With maxPixels 921600, a 1280x720 format passes
            // and 1920x1080 does not.
            val withinViewport = maxPixels == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels
            val language = b as String?
            val support = formatSupport[index]
            val track = th1(groupIndex, group, index, params, support, language, withinViewport)
            val length = tracks.size
            val needed = count + 1
            // at0.f is asked for a capacity of at least count + 1. The array is copied only when
            // that capacity exceeds the current length, and ht0.z receives the filled count with
            // the array.
            val capacity = at0.f(length, needed)
            if (capacity > length) {
                tracks = Arrays.copyOf(tracks, capacity)
            }
            tracks[count] = track
            index++
            count = needed
        }
        return ht0.z(count, tracks)
    }

    /**
     * Returns the delegate built by the role-15 constructor.
     */
    override fun f(): bg.c_2 = b as bg.c_2

    /**
     * Handles the "write" and "clear" actions and returns false for any other action. Both known
     * actions return true, even when nothing was written or cleared.
     */
    override fun g(action: String, args: JSONObject): Boolean {
        val store = c as pb.e_2
        val application = b as Application
        var enabled = false
        when (action) {
            "write" -> {
                val writer = pb.t(application)
                val editors = writer.c
                val consentValues = writer.a
                // pb.w_2.a maps each key to a preference file a and key b. One editor is opened
                // per file and kept in the writer's c map until the commits below.
                for (key in args.keys()) {
                    val value = args.opt(key)
                    value.toString()
                    val context = writer.b
                    val location: a8.y_2? = pb.w_2.a(context, key)
                    if (location != null) {
                        val prefKey = location.b
                        val fileName = location.a
                        if (!editors.containsKey(fileName)) {
                            editors.put(fileName, context.getSharedPreferences(fileName, 0).edit())
                        }
                        val editor = editors.get(fileName) as SharedPreferences.Editor
                        // Values are stored by their runtime type, and a Double is narrowed to a
                        // float, so 0.1 becomes 0.1f. Only Int values whose preference key is
                        // listed in pb.t.d are also collected for consent. A key with no location,
                        // or a value of another type, is neither written nor recorded.
                        if (value is Int) {
                            editor.putInt(prefKey, value)
                            if (pb.t.d.contains(prefKey)) {
                                consentValues.put(prefKey, value)
                            }
                            // store.c records the original JSON key, not the preference key.
                            store.c.add(key)
                            continue
                        }
                        if (value is Long) {
                            editor.putLong(prefKey, value)
                            store.c.add(key)
                            continue
                        }
                        if (value is Double) {
                            editor.putFloat(prefKey, value.toFloat())
                            store.c.add(key)
                            continue
                        }
                        if (value is Float) {
                            editor.putFloat(prefKey, value)
                            store.c.add(key)
                            continue
                        }
                        if (value is Boolean) {
                            editor.putBoolean(prefKey, value)
                            store.c.add(key)
                            continue
                        }
                        if (value is String) {
                            editor.putString(prefKey, value)
                            store.c.add(key)
                            continue
                        }
                    }
                    "Failed writing key: " + key
                }
                // store.c is not cleared here, so the saved written_values set lists every key
                // written through this store, not only this call's. It is committed before the
                // preference files.
                store.b.edit().putStringSet("written_values", store.c as Set<String>).commit()
                for (editor in editors.values) {
                    (editor as SharedPreferences.Editor).commit()
                }
                // Consent is forwarded only when at least one consent value was written in this
                // call.
                if (consentValues.size > 0) {
                    val updater = d as pb.o0_2
                    // The holder's atomic references cache reflection results across calls. g
                    // records whether lookup succeeded, b the analytics instance, c the setConsent
                    // method, and d and e the valueOf methods for status and type. A null context
                    // in holder.a records false.
                    val holder = updater.a
                    val available: AtomicReference<Any?> = holder.g
                    val metadata: AtomicReference<Any?> = holder.f
                    val typeValueOf: AtomicReference<Any?> = holder.e
                    val statusValueOf: AtomicReference<Any?> = holder.d
                    val setConsent: AtomicReference<Any?> = holder.c
                    val analytics: AtomicReference<Any?> = holder.b
                    // Firebase Analytics is reached by reflection, so it stays optional
                    if (available.get() != null) {
                        enabled = available.get() as Boolean
                    } else {
                        val holderContext = holder.a
                        if (holderContext == null) {
                            available.set(false)
                        } else {
                            try {
                                analytics.set(
                                    FirebaseAnalytics::class.java
                                        .getDeclaredMethod("getInstance", Context::class.java)
                                        .invoke(null, holderContext)
                                )
                                setConsent.set(
                                    FirebaseAnalytics::class.java.getDeclaredMethod("setConsent", Map::class.java)
                                )
                                val statusMethod = xd.a_2::class.java.getDeclaredMethod("valueOf", String::class.java)
                                val typeMethod = xd.b_2::class.java.getDeclaredMethod("valueOf", String::class.java)
                                statusValueOf.set(statusMethod)
                                typeValueOf.set(typeMethod)
                                available.set(true)
                                enabled = true
                            } catch (e: Exception) {
                                available.set(false)
                                enabled = false
                            }
                        }
                    }
                    if (enabled) {
                        val updaterContext = updater.b
                        // Manifest metadata is read once and kept in f. If the package lookup
                        // fails it stays null, and every status-5 entry is then skipped.
                        if (metadata.get() == null) {
                            try {
                                metadata.set(
                                    gb.c_2.a(updaterContext).a(128, updaterContext.packageName).metaData
                                )
                            } catch (e: PackageManager.NameNotFoundException) {
                                // metadata stays unset
                            } catch (e: NullPointerException) {
                                // metadata stays unset
                            }
                        }
                        // gdprApplies comes only from values written in this call, so it is null
                        // unless IABTCF_gdprApplies was part of args.
                        val gdprApplies = consentValues.get("IABTCF_gdprApplies") as Int?
                        val consents = HashMap<String, String>()
                        for (key in consentValues.keys) {
                            key as String
                            if (key != "IABTCF_gdprApplies") {
                                val metadataKey: String
                                val consentType: String
                                when (key) {
                                    "UMP_CoMoAdPersonalizationPurposeConsentStatus" -> {
                                        metadataKey = "google_analytics_default_allow_ad_personalization_signals"
                                        consentType = "AD_PERSONALIZATION"
                                    }
                                    "UMP_CoMoAnalyticsStoragePurposeConsentStatus" -> {
                                        metadataKey = "google_analytics_default_allow_analytics_storage"
                                        consentType = "ANALYTICS_STORAGE"
                                    }
                                    "UMP_CoMoAdStoragePurposeConsentStatus" -> {
                                        metadataKey = "google_analytics_default_allow_ad_storage"
                                        consentType = "AD_STORAGE"
                                    }
                                    "UMP_CoMoAdUserDataPurposeConsentStatus" -> {
                                        metadataKey = "google_analytics_default_allow_ad_user_data"
                                        consentType = "AD_USER_DATA"
                                    }
                                    else -> continue
                                }
                                // Status 1 maps to GRANTED and 2 to DENIED. Status 5 defers to the
                                // manifest value under metadataKey, and any other status adds
                                // nothing. Example: status 5 with the manifest value false gives
                                // DENIED for that type.
                                val status = consentValues.get(key) as Int
                                var decision = "GRANTED"
                                if (status != 1) {
                                    if (status != 2) {
                                        if (status == 5) {
                                            val configured: Any?
                                            if (metadata.get() != null) {
                                                val raw = (metadata.get() as Bundle).get(metadataKey)
                                                if (raw != null) {
                                                    if (raw is Boolean) {
                                                        configured = raw
                                                    } else if (raw is String) {
                                                        configured = raw
                                                    } else {
                                                        configured = null
                                                    }
                                                } else {
                                                    configured = null
                                                }
                                            } else {
                                                configured = null
                                            }
                                            if (configured != null) {
                                                if (configured is Boolean) {
                                                    if (!configured) {
                                                        decision = "DENIED"
                                                    }
                                                    consents.put(consentType, decision)
                                                } else if (configured is String && configured == "eu_consent_policy" &&
                                                    (consentType == "AD_PERSONALIZATION" || consentType == "AD_USER_DATA") &&
                                                    gdprApplies != null
                                                ) {
                                                    // Reached only for "eu_consent_policy" on
                                                    // AD_PERSONALIZATION or AD_USER_DATA when
                                                    // IABTCF_gdprApplies is present. A value of 1 gives
                                                    // DENIED and any other number gives GRANTED.
                                                    if (gdprApplies == 1) {
                                                        decision = "DENIED"
                                                    }
                                                    consents.put(consentType, decision)
                                                }
                                            }
                                        }
                                    } else {
                                        consents.put(consentType, "DENIED")
                                    }
                                } else {
                                    consents.put(consentType, "GRANTED")
                                }
                            }
                        }
                        "Update Firebase: " + consents.toString()
                        val firebaseConsents = HashMap<Enum<*>, Enum<*>>()
                        for (name in consents.keys) {
                            try {
                                // The cached valueOf methods turn each name into the library's
                                // enum values. A name that either enum rejects is left out, and
                                // the rest of the update goes ahead.
                                val type = (typeValueOf.get() as Method).invoke(null, name) as Enum<*>
                                val method = statusValueOf.get() as Method
                                firebaseConsents.put(type, method.invoke(null, consents.get(name)) as Enum<*>)
                            } catch (e: Exception) {
                                // consent type or status unknown to Firebase Analytics
                            }
                        }
                        // setConsent is invoked only when at least one type converted, so an empty
                        // map never reaches Firebase Analytics.
                        if (setConsent.get() != null && !firebaseConsents.isEmpty()) {
                            try {
                                (setConsent.get() as Method).invoke(analytics.get(), firebaseConsents)
                            } catch (e: Exception) {
                                // consent update is best effort
                            }
                        }
                    }
                    consentValues.clear()
                    return true
                }
                return true
            }
            "clear" -> {
                // Removes the listed keys from their preference files, skipping blank entries and
                // keys that pb.w_2.a cannot place. A missing or empty keys array changes nothing
                // but still returns true.
                val keysArray: JSONArray? = args.optJSONArray("keys")
                if (keysArray != null && keysArray.length() != 0) {
                    val keys = HashSet<String>()
                    val length = keysArray.length()
                    for (index in 0 until length) {
                        val key = keysArray.optString(index)
                        if (!TextUtils.isEmpty(key)) {
                            keys.add(key)
                        }
                    }
                    val writer = pb.t(application)
                    val editors = writer.c
                    for (key in keys) {
                        val location: a8.y_2? = pb.w_2.a(application, key)
                        if (location == null) {
                            "clearKeys: unable to process key: " + key
                            continue
                        }
                        val fileName = location.a
                        if (!editors.containsKey(fileName)) {
                            editors.put(fileName, writer.b.getSharedPreferences(fileName, 0).edit())
                        }
                        (editors.get(fileName) as SharedPreferences.Editor).remove(location.b)
                    }
                    for (editor in editors.values) {
                        (editor as SharedPreferences.Editor).commit()
                    }
                    return true
                }
                "Action[clear]: wrong args." + args.toString()
                return true
            }
            else -> return false
        }
    }

    override fun getIndex(): gf.m_2 = c as gf.m_2

    override fun h(): Boolean = true

    /**
     * Prepares the action mode through the platform callback. Each menu is wrapped once with
     * p.a0_2, and that wrapper is reused on later calls for the same menu.
     */
    override fun i(mode: o.b_2, menu: Menu): Boolean {
        val callback = b as ActionMode.Callback
        val wrapper = y(mode)
        val menus = i as x.g0_2
        var wrapped = menus.get(menu) as Menu?
        if (wrapped == null) {
            wrapped = p.a0_2(c as Context, menu as p.l)
            menus.put(menu, wrapped)
        }
        return callback.onPrepareActionMode(wrapper, wrapped)
    }

    /**
     * Priority changes pass through unchanged; range filtering happens only in o and p.
     */
    override fun j(snapshot: gf.n_2, priority: gf.t): gf.n_2 = snapshot

    /**
     * Builds a balanced subtree from size keys beginning at start. The key at start + size / 2
     * becomes the root, the left half comes from the keys before it and the right half from the
     * keys after it. Example: k(0, 3) gives key 1 with key 0 on the left and key 2 on the right.
     * k(4, 7) roots at key 7 over keys 4 to 6 and 8 to 10.
     */
    fun k(start: Int, size: Int): ve.h_2 {
        val values = c as Map<*, *>
        val keys = b as List<*>
        if (size == 0) {
            return ve.g_2.a
        }
        if (size == 1) {
            val key = keys[start]
            return ve.f_2(key, values[key], null, null)
        }
        val half = size / 2
        val middle = start + half
        val left = k(start, half)
        val right = k(middle + 1, half)
        val key = keys[middle]
        return ve.f_2(key, values[key], left, right)
    }

    /**
     * Same menu wrapping as i, but calls onCreateActionMode.
     */
    override fun l(mode: o.b_2, menu: Menu): Boolean {
        val callback = b as ActionMode.Callback
        val wrapper = y(mode)
        val menus = i as x.g0_2
        var wrapped = menus.get(menu) as Menu?
        if (wrapped == null) {
            wrapped = p.a0_2(c as Context, menu as p.l)
            menus.put(menu, wrapped)
        }
        return callback.onCreateActionMode(wrapper, wrapped)
    }

    /**
     * Ends the mode through the platform callback, using the same wrapper that y returns for the
     * mode.
     */
    override fun m(mode: o.b_2) {
        (b as ActionMode.Callback).onDestroyActionMode(y(mode))
    }

    /**
     * Writes a "params" member holding "firstline" with uri and verb, then the headers through
     * ga.g_2.e, then body as Base64 when present. Since it starts with name, the writer must
     * already be inside an object. A null uri or verb is written as JSON null.
     */
    @Throws(IOException::class)
    override fun n(writer: JsonWriter) {
        val uri = b as String?
        val verb = c as String?
        val headers = d as Map<*, *>?
        val body = i as ByteArray?
        writer.name("params").beginObject()
        writer.name("firstline").beginObject()
        writer.name("uri").value(uri)
        writer.name("verb").value(verb)
        writer.endObject()
        ga.g_2.e(writer, headers)
        if (body != null) {
            writer.name("body").value(Base64.encodeToString(body, 0))
        }
        writer.endObject()
    }

    /**
     * Updates one child through the delegate in b. A child whose key and node fall outside the
     * range tested by G is passed as gf.l.i instead of newChild.
     */
    override fun o(
        snapshot: gf.n_2,
        childKey: gf.c_2,
        newChild: gf.t,
        path: ye.e_2,
        source: ef.b_2,
        accumulator: f7.f_2
    ): gf.n_2 {
        val child: gf.t = if (!G(gf.r_2(childKey, newChild))) gf.l.i else newChild
        return (b as bg.c_2).o(snapshot, childKey, child, path, source, accumulator)
    }

    /**
     * Filters a whole new snapshot before handing it to the delegate. When newSnapshot.a.v()
     * holds, the result is gf.l.i under the index in c; otherwise each child outside the range is
     * replaced with gf.l.i. The filtered snapshot is returned, not the original.
     */
    override fun p(oldSnapshot: gf.n_2, newSnapshot: gf.n_2, accumulator: f7.f_2): gf.n_2 {
        var filtered: gf.n_2
        if (newSnapshot.a.v()) {
            val empty = gf.l.i
            val index = c as gf.m_2
            filtered = gf.n_2(empty, index)
        } else {
            val empty = gf.l.i
            filtered = gf.n_2(newSnapshot.a.s(empty), newSnapshot.c, newSnapshot.b)
            for (entry in newSnapshot as Iterable<*>) {
                entry as gf.r_2
                if (!G(entry)) {
                    filtered = filtered.c(entry.a, gf.l.i)
                }
            }
        }
        (b as bg.c_2).p(oldSnapshot, filtered, accumulator)
        return filtered
    }

    /**
     * Creates one chunk node for q. The key at start becomes a ve.i_2 node for kind 1 or a ve.f_2
     * node otherwise, with a balanced tree of the next chunkSize - 1 keys as its right child.
     * Example: r(2, 4, 8) makes key 8 the node, with key 10 over keys 9 and 11 on its right. d
     * keeps the first node, and each later node is passed to the previous one's r.
     */
    fun r(nodeKind: Int, chunkSize: Int, start: Int) {
        val values = c as Map<*, *>
        val right = k(start + 1, chunkSize - 1)
        val key = (b as List<*>)[start]
        val node: ve.j_2
        if (nodeKind == 1) {
            node = ve.i_2(key, values[key], null, right)
        } else {
            node = ve.f_2(key, values[key], null, right)
        }
        if (d as ve.j_2? == null) {
            d = node
            i = node
            return
        }
        (i as ve.j_2).r(node)
        i = node
    }

    /**
     * For role 9 this is the failure path, run under the loader's lock. The error is turned into
     * an ad error, stored on the loader and passed to the D listener. When the loader's m flag is
     * set, the listener receives a count. The tracker or reporter then gets the event with
     * n(false).
     */
    override fun s(error: Throwable) {
        when (a) {
            9 -> {
                val crashFlag: zg_2 = eh_2.M5
                if (ca.s_2.d.c.a(crashFlag) as Boolean) {
                    fa.g0_2.k()
                }
                val loader = i as ej0
                synchronized(loader) {
                    val component = d as lx
                    val adError: w1_2 = cl_2.v(error, (component.J.g() as s00).l)
                    loader.n = adError
                    (component.D.g() as y10).Q0(adError)
                    fh_2.C(adError.a, "BannerAdLoader.onFailure", error)
                    if (loader.m) {
                        loader.e()
                        val listener: d30 = loader.h
                        val counter: o30 = loader.j
                        // The count is read under the counter's own lock before it is passed to
                        // A1.
                        val count = synchronized(counter) {
                            counter.a
                        }
                        listener.A1(count)
                    }
                    if (bi_2.c.p() as Boolean && (b as hm0?) != null) {
                        val tracker = b as hm0
                        tracker.c(adError)
                        val event = c as em0
                        event.h(error)
                        event.n(false)
                        tracker.a(event)
                        tracker.h()
                    } else {
                        val reporter: im0 = loader.i
                        val event = c as em0
                        event.j(adError)
                        event.h(error)
                        event.n(false)
                        reporter.b(event.m())
                    }
                }
                return
            }
            else -> return
        }
    }

    /**
     * If the record's callback is still reachable, cancels its pending messages, posts a what-1
     * message with event as arg1 and callback.a as obj to ad.j_2.x, and returns true. Otherwise it
     * returns false and leaves the messages in place.
     */
    fun t(record: ad.p_2, event: Int): Boolean {
        val callback = record.a.get() as ad.f_2?
        if (callback != null) {
            (c as Handler).removeCallbacksAndMessages(record)
            val handler = ad.j_2.x
            handler.sendMessage(handler.obtainMessage(1, event, 0, callback.a))
            return true
        }
        return false
    }

    /**
     * Loads the store's first state. With migrations, it runs a u4.i_2 task bound to this instance
     * through the runner from store.g(); otherwise it calls u4.y_2.f with false. Either way the
     * state is passed to the store's h through A.
     */
    suspend fun u() {
        val store = i as u4.y_2
        val migrations = d as List<*>?
        val state: u4.c_2
        if (migrations != null && !migrations.isEmpty()) {
            val runner = store.g()
            state = runner.b(u4.i_2(store, this, null)) as u4.c_2
        } else {
            state = u4.y_2.f(store, false) as u4.c_2
        }
        (i as u4.y_2).h.A(state)
    }

    /**
     * Returns the user's cached data unless it is stale. The timestamp is read under key
     * D(appUserID), so a user never stored reads 0 and becomes the epoch before ah.c_2.a judges
     * staleness with inBackground. Both the staleness check and an empty cache return null.
     */
    fun w(appUserID: String, inBackground: Boolean): kk.c_2? {
        val cache = c as ah.k_2
        val stale: Boolean
        synchronized(cache) {
            val date: Date
            synchronized(cache) {
                date = Date((cache.a as SharedPreferences).getLong(cache.D(appUserID), 0L))
            }
            val dateProvider = cache.d as yg.o_2
            ah.c_2.c
            stale = ah.c_2.a(date, inBackground, dateProvider, ah.a_2.r)
        }
        if (stale) {
            return null
        }
        val cached = (c as ah.k_2).p(appUserID)
        if (cached == null) {
            val debugIntent = yg.b0_2.DEBUG
            val debugMessage = ah.g_2(debugIntent, 4)
            // Messages are only built here; nothing is written out.
            when (yg.d0_2.`$SwitchMap$yg$b0_2`[debugIntent.ordinal]) {
                1, 5, 8, 9 -> {
                    val priority = q0_2.DEBUG
                    if (yg.n_2.a.compareTo(priority) <= 0) {
                        val tag = h8.i_2.j(priority, StringBuilder("[Purchases] - "))
                        val message = debugMessage.invoke() as String
                    }
                }
                2, 6, 12, 14 -> debugMessage.invoke() as String
                3, 10, 11, 13 -> {
                    val priority = q0_2.WARN
                    if (yg.n_2.a.compareTo(priority) <= 0) {
                        val tag = h8.i_2.j(priority, StringBuilder("[Purchases] - "))
                        val message = debugMessage.invoke() as String
                    }
                }
                4, 7 -> {
                    val priority = q0_2.INFO
                    if (yg.n_2.a.compareTo(priority) <= 0) {
                        val tag = h8.i_2.j(priority, StringBuilder("[Purchases] - "))
                        val message = debugMessage.invoke() as String
                    }
                }
                else -> {}
            }
        }
        return cached
    }

    /**
     * Requests the user's data from the backend. The listener is split into success and error
     * callbacks through kk.g_2, and the call key is built from inBackground and the endpoint's
     * path. The call is queued under the backend's lock with a delay chosen by inBackground.
     */
    fun x(appUserID: String, inBackground: Boolean, listener: g1.l) {
        val backend = d as yg.i_2
        val onSuccess = kk.g_2(listener, 0)
        val onError = kk.g_2(listener, 1)
        val endpoint = fh.v_2(appUserID)
        val path = fh.z_2.d(endpoint, 3)
        val callKey = yg.l(inBackground, vj.q_2.d(path))
        val call = yg.d_2(backend, endpoint, callKey, 3)
        synchronized(backend) {
            val delay = yg.p_2.a(inBackground)
            backend.a(backend.q, call, backend.b, callKey, Pair(onSuccess, onError), delay)
        }
    }

    /**
     * Finds the wrapper for mode by identity in d, creating and keeping one if none exists, so
     * every callback for the same mode sees the same wrapper object.
     */
    fun y(mode: o.b_2): o.f_2 {
        val wrappers = d as ArrayList<o.f_2?>
        val size = wrappers.size
        for (index in 0 until size) {
            val wrapper = wrappers[index]
            if (wrapper != null && wrapper.b === mode) {
                return wrapper
            }
        }
        val wrapper = o.f_2(c as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    /**
     * Looks up the step named by b in the workflow's d map, giving null when that name is not
     * present.
     */
    fun z(): qh.z_2? = (c as qh.e_2).d.get(b as String?) as qh.z_2?

    companion object {
        // Instance returned by A, built with role 0.
        @JvmField
        var m: x_2? = null

        // Instance returned by B, built with role 1, the timer role.
        @JvmField
        var n: x_2? = null

        // Creates the role-0 instance on first use, under the class lock, so concurrent first
        // calls share one instance.
        @JvmStatic
        fun A(): x_2 {
            synchronized(x_2::class.java) {
                if (m == null) {
                    m = x_2(0)
                }
                return m!!
            }
        }

        // Creates the role-1 instance on first use; unlike A, it takes no lock.
        @JvmStatic
        fun B(): x_2 {
            if (n == null) {
                n = x_2(1)
            }
            return n!!
        }

        // Builds a balanced tree from the sorted keys, one chunk per bit of the size.
        @JvmStatic
        fun q(list: MutableList<Any?>, map: Map<Any?, Any?>, comparator: Comparator<Any?>): ve.l {
            val builder = x_2(list, map)
            // Sorting is in place, so the caller's list is reordered, and builder reads that same
            // list object.
            Collections.sort(list, comparator)
            val bits = ve.k_2(list.size)
            var level = bits.b - 1
            var size = list.size
            // Chunks are cut from the end of the list backwards, because size is lowered by chunk
            // before each r call. A level whose bit in bits.a is clear yields one chunk of kind 2.
            // A set bit yields a kind-2 chunk and then a kind-1 chunk just below it.
            while (level >= 0) {
                val skip = ((1 shl level).toLong() and bits.a) == 0L
                val chunk = Math.pow(2.0, level.toDouble()).toInt()
                level--
                size -= chunk
                if (skip) {
                    builder.r(2, chunk, size)
                    continue
                }
                builder.r(2, chunk, size)
                size -= chunk
                builder.r(1, chunk, size)
            }
            // When no chunk was linked, d is null, and ve.g_2.a becomes the root.
            val root = builder.d as ve.j_2?
            return ve.l(root ?: ve.g_2.a, comparator)
        }

        // Checks isShutdown while holding the executor's monitor, then passes task and delay to g.
        // When the executor is shut down, the task is dropped without any callback.
        @JvmStatic
        fun v(task: yg.r_2, dispatcher: w8.c_2, delay: yg.q_2) {
            val shutdown = synchronized(dispatcher.b as ExecutorService) {
                (dispatcher.b as ExecutorService).isShutdown
            }
            if (shutdown) {
                return
            }
            dispatcher.g(task, delay)
        }
    }
}
