/*
 * A single lambda class whose invoke picks one of three bodies by caseIndex, reading its six
 * captured values by position and casting them to the types that case needs. Case 0 places each
 * measured child in a layout scope. Case 1 resolves a selection inside a temporary nesting level
 * and combines it with an earlier outcome into a screen state. Any other index sends a paywall
 * action through a purchases client. The captured values must match the casts of the chosen case,
 * or invoke throws a ClassCastException.
 */
package app.compose

import androidx.compose.ui.layout.Placeable
import app.catalog.ProductCatalog
import `in`.AppHelpers
import app.model.CustomerSession
import app.model.PaywallActionLambda
import app.model.PurchasesClient
import app.outcome.ErrorOutcome
import app.outcome.Outcome
import app.outcome.ValueOutcome
import app.purchase.PurchaseOptions
import app.results.Logger2
import app.richtext.RichTextStyle
import app.selection.ResolvedSelection
import app.selection.SelectionMode
import app.selection.SelectionResolver
import app.selection.SelectionScope
import app.selection.SelectionScreenState
import g2.i0_2
import g2.l0_2
import g2.q0_2
import java.util.Date
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Several single-argument lambda bodies sharing one class; [caseIndex] selects the body. */
public class ComposeLambda(
  public val first: Any?,
  public val second: Any?,
  public val third: Any?,
  public val fourth: Any?,
  public val fifth: Any?,
  public val sixth: Any?,
  public val caseIndex: Int,
) : Lambda<Any>(1), (Any?) -> Any {
  override fun invoke(context: Any?): Any {
    when (caseIndex) {
      0 -> {
        val scope = context as q0_2
        val placeables = first as Array<Placeable?>
        val measurables = second as List<*>
        val measureScope = third as l0_2
        val width = fourth as Ref.IntRef
        val height = fifth as Ref.IntRef
        val spacing = sixth as Spacing
        // Placeables and measurables are read at the same index, so measurables needs at least as
        // many entries as placeables; a null placeable fails the cast to Placeable.
        for (index in placeables.indices) {
          place(
            scope,
            placeables[index] as Placeable,
            measurables[index] as i0_2,
            measureScope.layoutDirection,
            width.element,
            height.element,
            spacing.value,
          )
        }
        return Unit
      }
      1 -> {
        val scope = context as SelectionScope
        val modes = scope.modes
        val resolver = second as SelectionResolver
        val options = third as PurchaseOptions
        val counts = scope.counts
        // Open a new nesting level above the highest one while resolving, then remove it again.
        val level = (modes.keys.maxOrNull() ?: -1) + 1
        modes[level] = SelectionMode.INITIAL
        counts[level] = 0
        val resolved = resolver.resolve(scope, options.request)
        // The count is read before the level is removed; if it is still 0 after resolving, the
        // screen state receives true for that flag.
        val count = counts.getValue(level)
        modes.remove(level)
        counts.remove(level)
        val previous = first as Outcome
        val session = fourth as CustomerSession
        val helpers = fifth as AppHelpers
        val style = sixth as RichTextStyle
        // Only previous and resolved come from outside this body; the four ValueOutcome(Unit)
        // entries fill the remaining slots.
        val error = Logger2.firstFailure(
          arrayOf<Outcome>(
            previous,
            resolved,
            ValueOutcome(Unit),
            ValueOutcome(Unit),
            ValueOutcome(Unit),
            ValueOutcome(Unit),
          )
        )
        if (error != null) {
          return ErrorOutcome(error)
        }
        // These casts are reached only when no failure was found, so both outcomes are expected to
        // hold values.
        val items = (previous as ValueOutcome).value
        val selection = (resolved as ValueOutcome).value as ResolvedSelection
        // A null options.isActive is passed on as true.
        return ValueOutcome(
          SelectionScreenState(
            session,
            options.isEnabled,
            options.title,
            selection,
            count == 0,
            helpers,
            options.isActive ?: true,
            items as List<*>,
            style,
          )
        )
      }
      else -> {
        // In this case the argument is the list of store products, which is passed to the action
        // unchanged.
        val storeProducts = context as List<*>
        val client = first as PurchasesClient
        client.send(PaywallActionLambda(
          client,
          second as Set<*>,
          third as Set<*>,
          fourth,
          storeProducts,
          fifth as Date,
          sixth as ProductCatalog,
          0))
        return Unit
      }
    }
  }
}
