/*
 * Starts a paywall from a server workflow: invoke launches four concurrent loads in the given
 * scope (the workflow definition, a prefetch, a product refresh and an autostart key) and waits on
 * the definition first. If the initial step's type is "offering", the other three loads are
 * cancelled, the controller is reset and WorkflowPresented is returned. Otherwise it awaits the
 * rest, stores the results on the shared controller, sets an initial state and calls
 * startWorkflow. A missing initial step records a WorkflowError instead of starting. loadSteps
 * separately runs one async job for each step, overlay and flow, all sharing one WorkflowContext.
 */
package app.paywall2

import app.analytics.AnalyticsTracker
import app.config.PaywallConfig
import app.graph.FallbackStep
import app.loading.WorkflowContext
import app.model.LocaleProvider
import app.model.OfferingSource
import app.model.ProcessedOffering
import app.steps.LoadedSteps
import app.tasks.OfferingRefreshTask
import app.tasks.PaywallRepository
import app.workflow.AutostartTask
import app.workflow.PaywallController
import app.workflow.PresentationContext
import app.workflow.ProgressState
import app.workflow.StepState
import app.workflow.WorkflowDone
import app.workflow.WorkflowError
import app.workflow.WorkflowFetchTask
import app.workflow.WorkflowPresented
import app.workflow.WorkflowRepository
import com.google.firebase.messaging.x_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.util.Locale

/**
 * Loads a paywall from a server-defined workflow.
 */
internal class PaywallWorkflowCoroutine(
    private val capturedInput: String,
    private val offering: OfferingSource,
    private val controller: PaywallController,
    private val product: ProcessedOffering,
    private val sourceOffering: OfferingSource,
) {

    // Loads steps, overlays and flows concurrently and waits for each group in turn.
    suspend fun loadSteps(
        scope: CoroutineScope,
        steps: ArrayList<StepItem>,
        overlays: ArrayList<StepItem>,
        flowHolder: ArrayList<FlowItem>,
        customerInfo: CustomerInfoEvent,
        cachedText: LocaleProvider,
        config: PaywallConfig,
        contentLocale: Locale,
        contentId: AnalyticsTracker
    ): LoadedSteps {
        // One context is built here and handed to every job below, so each item sees the same
        // customer info, text, config, locale and tracker.
        val workflowContext = WorkflowContext(customerInfo, cachedText, config, contentLocale, contentId)
        val stepDeferreds = steps.map { step ->
            scope.async(block = StepTask(workflowContext, step))
        }
        val overlayDeferreds = overlays.map { step ->
            scope.async(block = OverlayTask(workflowContext, step))
        }
        val flows = flowHolder.map { flow ->
            scope.async(block = PaywallRepository(workflowContext, flow))
        }
        // awaitAll keeps input order, so each list in LoadedSteps lines up index by index with the
        // list passed in, and a failure in any job surfaces here.
        return LoadedSteps(stepDeferreds.awaitAll(), overlayDeferreds.awaitAll(), flows.awaitAll())
    }

    /**
     * The declared return type is Any, so callers must check whether they got WorkflowPresented or
     * WorkflowDone.
     */
    suspend fun invoke(scope: CoroutineScope): Any {
        val definitionDeferred = scope.async(block = WorkflowFetchTask(controller, capturedInput))
        val prefetchDeferred = scope.async(block = WorkflowRepository(controller))
        val productDeferred = scope.async(block = OfferingRefreshTask(product, controller))
        val autostartDeferred = scope.async(block = AutostartTask(controller, capturedInput))

        // Only the definition is awaited here, so the other three loads can still be cancelled
        // below without waiting on them.
        val definition = definitionDeferred.await()
        val initialStep = definition.steps[definition.initialStepId]
        // An offering workflow is shown with the offering's own paywall; the other loads are dropped.
        if (initialStep != null && initialStep.type == "offering") {
            logw("Paywalls: Workflow '$capturedInput' for offering '${offering.id}' is an offering workflow. Presenting the offering's own paywall.")
            prefetchDeferred.cancel()
            productDeferred.cancel()
            autostartDeferred.cancel()
            controller.reset()
            return WorkflowPresented(offering, product)
        }
        // All four loads are already running, so the order of these awaits does not delay any of
        // them.
        val prefetched = prefetchDeferred.await()
        val refreshedProduct = productDeferred.await()
        val presentedOfferingContext = offering.presentedOfferingContext()
        val workflowKey = autostartDeferred.await()

        val graph = definition.steps
        val singleStepFallbackId = definition.singleStepFallbackId
        val initialId = definition.initialStepId
        val startStep = graph[initialId]

        // A missing start step clears progress and publishes an error rather than throwing, and
        // the method still returns WorkflowDone.
        if (startStep == null) {
            controller.setState(ProgressState(false))
            controller.workflowError.value =
                WorkflowError("Initial step '$initialId' not found in workflow '${definition.name}'", null)
        } else {
            // Any step currently shown is left before the controller's fields are replaced.
            controller.currentStep()?.let { controller.leaveStep(it, null) }
            val context = PresentationContext(sourceOffering, refreshedProduct)
            controller.workflow = definition
            controller.workflowKey = workflowKey
            controller.prefetched = prefetched
            controller.presentationContext = context
            controller.presentedOfferingContext = presentedOfferingContext
            controller.handler = x_2(definition)

            // The fallback needs the step to exist, to have a screenId, and that screen to have a
            // content target id; any missing link gives null. For example, a fallback step whose
            // screen has no content leads to ProgressState(false) below.
            val fallbackStep = if (singleStepFallbackId != null) {
                graph[singleStepFallbackId]?.let { fallback ->
                    fallback.screenId?.let { screenId ->
                        definition.screens[screenId]?.content?.target?.id?.let { contentId ->
                            FallbackStep(contentId, fallback.id)
                        }
                    }
                }
            } else null

            controller.setState(
                fallbackStep?.let { StepState(it.contentId, context, it.stepId) }
                    ?: ProgressState(false)
            )

            // Only an id absent from steps is logged; a present step whose screen or content is
            // missing falls back without a log.
            if (singleStepFallbackId != null && graph[singleStepFallbackId] == null) {
                loge("Workflow singleStepFallbackId '$singleStepFallbackId' not found in steps")
            }

            // startStep is non-null on this branch because of the check above.
            controller.startWorkflow(definition, prefetched, context, presentedOfferingContext, startStep, true)
        }
        return WorkflowDone
    }
}
