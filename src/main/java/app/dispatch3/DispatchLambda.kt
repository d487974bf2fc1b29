/*
 * Runs one of many small parameterless jobs, picking the job by kind and casting target to the
 * type that job expects, so a mismatched pair fails with a ClassCastException only when invoked.
 * The jobs include building a cache directory, preference key names, input-method objects and
 * packed numbers, resetting or toggling shared state, finishing activities and completing pending
 * results. They also map paywall button props to resolved actions and group composition key infos.
 * Every branch reads target when invoke runs, so repeated calls see its current state, and several
 * branches return Unit or true only to fill the common Any? result.
 */
package app.dispatch3

import actions.ActionGroup
import actions.BackAction
import actions.ButtonProps
import actions.CheckoutAction
import actions.CustomCheckoutAction
import actions.CustomerCenterDestination
import actions.NavigateAction
import actions.PackageCheckoutAction
import actions.PassiveAction
import actions.PurchaseAction
import actions.RestoreAction
import actions.SelectAction
import actions.SheetDestination
import actions.UrlAction
import actions.UrlDestination
import android.app.Activity
import android.app.Application
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.d0_2
import anim.AnimationTarget
import binary.BinaryData
import buttons.ActionResolver
import cache.CacheDirHolder
import collection.ScatterMultiMap
import collections.NoEntries
import collections.NoItems
import collections.mutableListOfPair
import collections.toListCopy
import com.bumptech.glide.c_2
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivity
import com.revenuecat.purchases.ui.revenuecatui.customercenter.CustomerCenterActivity
import composition.CompositeKey
import composition.CompositionScheduler
import composition.KeyInfo
import composition.KeyInfoList
import composition.KeyedMultiMap
import composition.SchedulerState
import connection.SecureConnection
import coroutines.PendingResult
import coroutines.Releasable
import customer.CustomerInfoData
import customer.CustomerMetadata
import customer.EntitlementSet
import customer.VerificationStatus
import events.TriggerType
import files.ActiveFiles
import input.InputConnectionHolder
import input.InputMethodHolder
import listeners.NoOpPaywallListener
import locales.LocaleId
import localization.languageTagOf
import modifier.CachingLayoutNode
import modifier.CachingNode
import motion.MotionSpec
import motion.MotionState
import node.invalidateDraw
import node.invalidateLayout
import node.invalidateMeasure
import org.json.JSONObject
import pager.VersionTracker
import paywall.PaywallHost
import paywall.PaywallScreenModel
import preview.CustomerInfoReceiver
import resolved.AnyCheckoutTarget
import resolved.Back
import resolved.Checkout
import resolved.CheckoutTarget
import resolved.CustomerCenter
import resolved.Navigate
import resolved.OpenUrl
import resolved.Purchase
import resolved.Restore
import resolved.Select
import resolved.Sheet
import resolved.ShowSheet
import resolved.TriggeredUrl
import sheet.DismissState
import sheet.SheetController
import state.IdleState
import state.StateHolder
import storage.PreferenceKeys
import toggle.ToggleController
import toggle.ToggleNode
import units.Dimensions
import units.PackedDimensions
import values.ConstantValue
import version.Version
import java.io.File
import java.math.BigInteger
import java.security.cert.X509Certificate
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

// Groups several small no-argument callbacks; [kind] selects which one runs on [target].
class DispatchLambda(val kind: Int, val target: Any?) : Lambda<Any?>(0), () -> Any? {

    /**
     * Any kind outside 0 to 28 falls to the last branch, which treats target as a
     * CompositionScheduler.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val holder = target as CacheDirHolder
            val cacheDir = (holder.application as Application).cacheDir
            val directoryName = holder.directoryName as String
            val file = File(cacheDir, directoryName)
            // mkdirs also creates missing parent directories; an existing directory is reused, and
            // the File is returned in both cases.
            if (!file.exists()) {
                file.mkdirs()
            }
            file
        }
        1 -> target as ConstantValue
        2 -> {
            val holder = target as StateHolder
            holder.current.value = IdleState
            Unit
        }
        3 -> (target as MotionSpec).resolve()
        4 -> MotionState(target as AnimationTarget, 0.0f)
        5 -> {
            val dimensions = target as Dimensions
            val packed = c_2.d(dimensions.width, dimensions.height)
            PackedDimensions(packed)
        }
        6 -> {
            val version = target as Version
            // Packs the parts as major·2^64 + minor·2^32 + patch; 1.2.3 becomes
            // 18446744073709551616 + 8589934592 + 3, so a larger major outranks any minor as long
            // as each part is non-negative.
            BigInteger.valueOf(version.major.toLong()).shiftLeft(32).or(BigInteger.valueOf(version.minor.toLong())).shiftLeft(32)
                .or(BigInteger.valueOf(version.patch.toLong()))
        }
        7 -> {
            // Builds a placeholder customer with empty entitlement and collection values and the
            // current time in both date fields, then passes it straight to the receiver; the JSON
            // holds a subscriber object with empty subscriptions and non_subscriptions.
            val receiver = target as CustomerInfoReceiver
            val now = Date()
            val empty = NoEntries
            val verification = VerificationStatus.NOT_REQUESTED
            val entitlements = EntitlementSet(empty, verification)
            val raw = JSONObject()
            val subscriber = JSONObject()
            subscriber.put("subscriptions", JSONObject())
            subscriber.put("non_subscriptions", JSONObject())
            raw.put("subscriber", subscriber)
            val metadata = CustomerMetadata.createDefault()
            receiver.onReceived(
                CustomerInfoData(
                    entitlements, empty, empty, now, 3, now, "\$RC_PREVIEW_MODE_USER", null, null, raw,
                    metadata, true, NoItems
                )
            )
            Unit
        }
        8 -> {
            val activity: Activity = target as CustomerCenterActivity
            // -1 is Activity.RESULT_OK, so the caller receives a success result when the activity
            // finishes.
            activity.setResult(-1)
            activity.finish()
            Unit
        }
        // Kind 16 builds its sibling key the same way, so both keys change together if keyPrefix
        // changes.
        9 -> (target as PreferenceKeys).appConfig.keyPrefix() + ".subscriberAttributes"
        // Looks up Context.INPUT_METHOD_SERVICE through the held view's context.
        10 -> ((target as InputMethodHolder).view as View).context.getSystemService("input_method") as InputMethodManager
        11 -> {
            val view = (target as InputConnectionHolder).view
            // false is BaseInputConnection's fullEditor flag, so the connection does not act as a
            // full text editor.
            BaseInputConnection(view, false)
        }
        12 -> {
            val bytes = target as ByteArray
            BinaryData(bytes)
        }
        13 -> {
            val node = target as CachingNode
            // Clearing the cache before the three invalidations makes the next layout, measure and
            // draw passes rebuild it; kind 14 repeats these steps for CachingLayoutNode.
            node.cache = null
            invalidateLayout(node)
            invalidateMeasure(node)
            invalidateDraw(node)
            true
        }
        14 -> {
            val node = target as CachingLayoutNode
            node.cache = null
            invalidateLayout(node)
            invalidateMeasure(node)
            invalidateDraw(node)
            true
        }
        15 -> {
            val activity: Activity = target as PaywallActivity
            activity.finish()
            Unit
        }
        16 -> (target as PreferenceKeys).appConfig.keyPrefix() + ".amazon.tokens"
        17 -> {
            // !! throws NullPointerException when there is no handshake, and each peer certificate
            // is cast, so a non-X.509 certificate throws ClassCastException.
            val handshake = (target as SecureConnection).handshake!!
            handshake.peerCertificates().map { it as X509Certificate }
        }
        18 -> {
            val checked = (target as ToggleController).checked
            // Flips the stored flag; a null or non-Boolean value throws on the cast.
            checked.value = !(checked.value as Boolean)
            Unit
        }
        19 -> {
            invalidateDraw(target as ToggleNode)
            Unit
        }
        20 -> {
            val result = (target as SheetController).pendingResult
            // Completing only while active keeps an already finished result from being completed
            // again; true is returned either way.
            if (result.isActive()) {
                result.complete(DismissState.Dismissed)
            }
            true
        }
        21 -> {
            val resolver = target as ActionResolver
            val props: ButtonProps = resolver.props
            val action = props.action
            // The locale is read once per invoke, so both localized URL lookups below use the same
            // language tag.
            val languageTag = languageTagOf(resolver.localeProvider.invoke())
            val url = props.url
            // result stays null for a PassiveAction and for a UrlAction whose props carry no url,
            // so callers must handle null as no action.
            var result: Any? = null
            if (action is RestoreAction) {
                result = Restore
            } else if (action is BackAction) {
                result = Back
            } else if (action is NavigateAction) {
                val destination = action.destination
                if (destination is CustomerCenterDestination) {
                    result = Navigate(CustomerCenter)
                } else if (destination is UrlDestination) {
                    val urls = destination.urls
                    // Uses the URL stored for the exact language tag, or the fallback entry's
                    // value when that locale has no entry.
                    val localizedUrl = urls.getOrDefault(LocaleId(languageTag), urls.fallback.value)
                    val linkBehavior = destination.linkBehavior
                    result = Navigate(OpenUrl(localizedUrl, linkBehavior))
                } else {
                    // Any destination other than customer center, URL or sheet throws.
                    if (destination !is SheetDestination) {
                        throw d0_2(19)
                    }
                    result = ShowSheet(Sheet(destination))
                }
            } else if (action !is PassiveAction) {
                // The checkout kinds differ in target: a package checkout targets only pkg, a
                // plain checkout uses AnyCheckoutTarget, and a custom checkout also carries the
                // localized URL and its success, cancel and label values.
                if (action is PurchaseAction) {
                    val pkg = action.pkg
                    val product = action.product
                    result = Purchase(product, pkg)
                } else if (action is SelectAction) {
                    result = Select
                } else if (action is PackageCheckoutAction) {
                    val linkBehavior = action.linkBehavior
                    val autoDismiss = action.autoDismiss
                    val pkg = action.pkg
                    val checkoutTarget = CheckoutTarget(pkg, null, null, null)
                    result = Checkout(null, linkBehavior, autoDismiss, checkoutTarget, null)
                } else if (action is CheckoutAction) {
                    val linkBehavior = action.linkBehavior
                    val autoDismiss = action.autoDismiss
                    result = Checkout(null, linkBehavior, autoDismiss, AnyCheckoutTarget, null)
                } else if (action is CustomCheckoutAction) {
                    val urls = action.urls
                    val localizedUrl = urls.getOrDefault(LocaleId(languageTag), urls.fallback.value)
                    val linkBehavior = action.linkBehavior
                    val autoDismiss = action.autoDismiss
                    val pkg = action.pkg
                    val successTarget = action.successTarget
                    val cancelTarget = action.cancelTarget
                    val checkoutLabel = action.checkoutLabel
                    val checkoutTarget = CheckoutTarget(pkg, successTarget, cancelTarget, checkoutLabel)
                    result = Checkout(localizedUrl, linkBehavior, autoDismiss, checkoutTarget, null)
                } else {
                    // An action of any type not listed above throws here instead of yielding null.
                    if (action !is UrlAction) {
                        throw d0_2(19)
                    }
                    if (url != null) {
                        result = TriggeredUrl(url, TriggerType.ON_PRESS)
                    }
                }
            }
            result
        }
        22 -> {
            val file = target as File
            // Removal runs under ActiveFiles.LOCK, so it cannot interleave with other code that
            // synchronizes on that lock.
            synchronized(ActiveFiles.LOCK) {
                ActiveFiles.activePaths.remove(file.absolutePath)
            }
            Unit
        }
        23 -> {
            (target as Releasable).release()
            Unit
        }
        24 -> toListCopy((target as ActionGroup).entries)
        25 -> {
            val tracker = target as VersionTracker
            val requested = tracker.requestedVersion
            val version = tracker.version
            // Bumps the version only while it still equals the requested one: requested 4 with
            // version 4 gives 5, and a version already at 5 stays, so each request advances it at
            // most once.
            if (requested == version.get()) {
                version.set(version.get() + 1)
            }
            Unit
        }
        26 -> {
            val listener = (target as PaywallHost).listener
            // Falls back to NoOpPaywallListener so the result is never null.
            listener ?: NoOpPaywallListener
        }
        27 -> {
            // Reading the class only fails fast when the dependencies are missing.
            (target as PaywallScreenModel).dependencies.javaClass
            null
        }
        28 -> {
            val keyInfos = (target as KeyInfoList).keyInfos
            // The map is sized for the list, and entries with an objectKey are keyed by the pair
            // of key and objectKey, others by key alone.
            val map = ScatterMultiMap(keyInfos.size)
            val count = keyInfos.size
            for (i in 0 until count) {
                val info = keyInfos[i] as KeyInfo
                var value: Any? = info
                val objectKey = info.objectKey
                val key = info.key
                val mapKey: Any = if (objectKey != null) CompositeKey(key, objectKey) else key
                // A negative index means the key is absent and its bitwise inverse is the free
                // slot; a non-negative index is the slot already holding the key.
                val index = map.findInsertIndex(mapKey)
                val isNew = index < 0
                val existing = if (isNew) null else map.valueSlots[index]
                // A key's value grows from one KeyInfo to a list: for keys A, A, B, A the map ends
                // with A holding the first, second and fourth infos in order and B holding the
                // third alone.
                if (existing != null) {
                    if (existing is MutableList<*>) {
                        @Suppress("UNCHECKED_CAST")
                        val list = existing as MutableList<Any?>
                        list.add(value)
                        // The list is appended in place and written back to the same slot.
                        value = list
                    } else {
                        value = mutableListOfPair(existing, value)
                    }
                }
                if (isNew) {
                    val slot = index.inv()
                    map.keySlots[slot] = mapKey
                    map.valueSlots[slot] = value
                } else {
                    map.valueSlots[index] = value
                }
            }
            KeyedMultiMap(map)
        }
        else -> {
            val scheduler = target as CompositionScheduler
            // The awaiter is taken and the state checked while holding stateLock, but it is
            // completed only after the lock is released.
            val awaiter = synchronized(scheduler.stateLock) {
                val next = scheduler.takeFrameAwaiter()
                // At or below ShuttingDown a CancellationException whose cause is closeCause is
                // thrown, so no awaiter is resumed.
                if ((scheduler.state.value as SchedulerState) <= SchedulerState.ShuttingDown) {
                    val cause = scheduler.closeCause
                    val error = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                    error.initCause(cause)
                    throw error
                }
                next
            }
            // With no pending awaiter there is nothing to resume.
            if (awaiter != null) {
                (awaiter as PendingResult).complete(Unit)
            }
            Unit
        }
    }
}
