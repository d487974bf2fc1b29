/*
 * Two-kind function built around one WorkflowStep. The default kind fills an object builder with
 * workflow_id, step_id and step_type, then hands screen_type to a_2.U together with a kind-0
 * instance for the same step; kind 0 appends each entry of screenTypes to the builder's list a.
 */
package webview;

import a.a_2;

import java.util.Iterator;

import jl.k_2;

import workflow.WorkflowStep;

public final class WorkflowJsonLambda extends jl.l implements il.c_2 {
   public final int kind;
   public final WorkflowStep $workflow;

   public WorkflowJsonLambda(WorkflowStep value0, int value1) {
      super(1);
      this.kind=value1;
      this.$workflow=value0;
   }

   public final Object f(Object value) {
      switch(this.kind) {
      case 0:
         km.f_2 $this$putJsonArray=(km.f_2)value;
         k_2.g($this$putJsonArray, "$this$putJsonArray");
         Iterable $this$forEach$iv= this.$workflow.screenTypes;
         // A null screenTypes adds no elements, and entries are appended in the iterable's order,
         // each passed through km.n_2.c first.
         if($this$forEach$iv != null) {
            Iterator iterator1=$this$forEach$iv.iterator();
            while(iterator1.hasNext()) {
               Object element$iv=iterator1.next();
               String it=(String)element$iv;
               km.d0_2 JsonElement=km.n_2.c(it);
               k_2.g(JsonElement, "element");
               $this$putJsonArray.a.add(JsonElement);
            }
         }
         return vk.b0_2.a;
      default:
         km.z_2 jsonObjectBuilder = (km.z_2) value;
         k_2.g(jsonObjectBuilder, "$this$putJsonObject");
         WorkflowStep step = this.$workflow;
         a_2.T(jsonObjectBuilder,"workflow_id",step.workflowId);
         a_2.T(jsonObjectBuilder,"step_id",step.stepId);
         a_2.T(jsonObjectBuilder,"step_type",step.stepType);
         a_2.U(jsonObjectBuilder,"screen_type",new WorkflowJsonLambda(step,0));
         return vk.b0_2.a;
      }
   }
}
