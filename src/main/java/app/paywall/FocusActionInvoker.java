/*
 * Runs one of twelve bodies chosen by kind, each working on the object read from the inherited
 * field b and cast to the type that case needs, so kind and that object must match. The cases
 * include loading a ServiceExtension through ServiceLoader, API-gated content capture setup for a
 * View, clearing focus, resetting state held by an lj.k0_2, and a three-pass focus update in case
 * 9. The passes in case 9 share four sets owned by the manager: properties nodes add targets to
 * the target set, event nodes are then refreshed against it and record targets in changedTargets,
 * and finally each target is recomputed. Cases 0, 3 and 5 return a value; every other case returns
 * Unit.
 */
package app.paywall;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import java.util.ServiceLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.model.q0_2;
import vl.q1_2;

// Function reference whose body is selected by kind.
public final class FocusActionInvoker extends jl.i_2 implements Function0 {
   /**
    * Values 0 to 10 each have their own case; any other value falls to the default h() call.
    */
   public final int kind;

   public FocusActionInvoker(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode, int kind) {
      super(arity, receiver, owner, name, signature, flags, mode);
      this.kind = kind;
   }

   public final Object invoke() {
      int kind = this.kind;
      // Serves as the fallback state for event nodes in case 9 and as the comparison value in case
      // 10.
      o1.r_2 inactive = o1.r_2.Inactive;
      Unit unit = Unit.INSTANCE;
      Object receiver = this.b;
      switch (kind) {
         case 0: {
            ((ServiceExtensionLoader)receiver).getClass();
            Object result;
            try {
               // The lookup uses ServiceExtension's own class loader. Any Throwable from loading,
               // from wk.l.D or from the cast is caught, so the lookup itself never throws out of
               // this case.
               ServiceLoader loader = ServiceLoader.load(ServiceExtension.class, ServiceExtension.class.getClassLoader());
               Intrinsics.checkNotNullExpressionValue(loader, "load(\n                  \u2026Loader,\n                )");
               result = (ServiceExtension)wk.l.D(loader);
            } catch (Throwable e) {
               result = vk.a_2.b(e);
            }

            // result is kept only when vk.n_2.a returns null for it; otherwise the extension is
            // null, and it is also null when the lookup gave null.
            ServiceExtension extension = (ServiceExtension)(vk.n_2.a(result) == null ? result : null);
            if (extension == null) {
               q0_2 level = q0_2.DEBUG;
               // The r5.a_2.x call runs only when yg.n_2.a compares at or below DEBUG; either way,
               // the extension is returned whether it is null or not.
               if (yg.n_2.a.compareTo(level) <= 0) {
                  r5.a_2.x(level, new StringBuilder("[Purchases] - "), "tag");
               }
            }

            return extension;
         }
         // Cases 1 and 2 run the same body.
         case 1:
            ((e.h0_2)receiver).e();
            return unit;
         case 2:
            ((e.h0_2)receiver).e();
            return unit;
         case 3: {
            View view = (View)receiver;
            // The two API gates are checked separately: on API 30 and up both steps run, on API 29
            // only the session lookup runs, and below 29 neither runs and null is returned.
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 30) {
               m2.g_2.a(view, 1);
            }

            if (sdk >= 29) {
               ContentCaptureSession session = m2.f_2.a(view);
               // With no session, null is returned, just as below API 29.
               if (session != null) {
                  return new m2.d_2(session, view);
               }
            }

            return null;
         }
         case 4: {
            j2.u_2 composeView = (j2.u_2)receiver;
            // Focus is cleared only when the view or one of its descendants holds it, so an
            // unfocused view is left untouched.
            if (composeView.isFocused() || composeView.hasFocus()) {
               composeView.clearFocus();
            }

            return unit;
         }
         case 5:
            return ((j2.u_2)receiver).w();
         case 6: {
            lj.k0_2 holder = (lj.k0_2)receiver;
            // Runs only while k is false; when k is true, nothing is reset and e is not invoked.
            if (!holder.k) {
               // The old n goes to vl.a0_2.e before it is replaced, and l, o and p are reset
               // before e is invoked, so e sees only the new values.
               vl.a0_2.e(holder.n, null);
               q1_2 job = vl.a0_2.b();
               cm.e_2 dispatcher = vl.j0_2.a;
               holder.n = vl.a0_2.a(vj.u_2.i(job, am.n_2.a.m));
               holder.l = false;
               holder.o = null;
               holder.p = null;
               holder.e.invoke();
            }

            return unit;
         }
         case 7:
            ((Function0)receiver).invoke();
            return unit;
         // The receiver must be an uj.r_2, whose n is set to null.
         case 8:
            ((uj.r_2)(uj.a_2)receiver).n.setValue(null);
            return unit;
         case 9: {
            // The three passes must run in this order: the properties pass fills focusTargetNodes,
            // the event pass tests targets against that filled set, and only then are the targets
            // recomputed.
            o1.e_2 manager = (o1.e_2)receiver;
            x.a0_2 focusEventNodes = manager.d;
            // Holds targets that were found under an event node and were also in focusTargetNodes,
            // so the last pass notifies them even when their state did not change.
            x.a0_2 changedTargets = manager.f;
            x.a0_2 focusTargetNodes = manager.c;
            x.a0_2 focusPropertiesNodes = manager.e;

            // Collect every focus target below each invalidated properties node.
            Object[] propertyElements = focusPropertiesNodes.b;
            // Each metadata long packs one byte for each of eight element positions; an element is
            // read only when its byte is below 128, meaning the byte's top bit is clear.
            long[] propertyMetadata = focusPropertiesNodes.a;
            // The last group index is length - 2, so a three-long metadata array scans groups 0
            // and 1, and a length below 2 skips the pass.
            int lastPropertyGroup = propertyMetadata.length - 2;
            if (lastPropertyGroup >= 0) {
               int group = 0;

               while (true) {
                  long slots = propertyMetadata[group];
                  // Skip metadata groups without occupied slots.
                  if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                     // Gives 8 for every group before the last and 7 for the last one. For group 1
                     // with last group 1, ~0 >>> 31 is 1; a negative difference becomes
                     // non-negative under ~ and shifts to 0.
                     int slotCount = 8 - (~(group - lastPropertyGroup) >>> 31);

                     for (int slot = 0; slot < slotCount; slot++) {
                        if ((slots & 0xffL) < 128L) {
                           // Elements sit at (group << 3) + slot, so group 2, slot 3 reads element
                           // 19.
                           j1.o_2 propertiesNode = (j1.o_2)(o1.m_2)propertyElements[(group << 3) + slot];
                           j1.o_2 node = propertiesNode.a_3;
                           // A properties node whose a_3 has P false is skipped entirely,
                           // including the child search below, which would otherwise throw on it.
                           if (node.P) {
                              z0.d_2 pending = null;

                              // Walks the node itself first: a focus target is added to the set,
                              // and a delegating node with bit 0x400 in c is followed into its
                              // delegates.
                              while (node != null) {
                                 if (node instanceof o1.s_2) {
                                    focusTargetNodes.a((o1.s_2)node);
                                 } else if ((node.c & 0x400) != 0 && node instanceof i2.m_2) {
                                    j1.o_2 delegate = ((i2.m_2)node).R;
                                    int matches = 0;

                                    for (; delegate != null; delegate = delegate.m) {
                                       if ((delegate.c & 0x400) != 0) {
                                          // The first matching delegate is followed directly. From
                                          // the second match on, the current node and every
                                          // further match go into pending, and the walk continues
                                          // from i2.f_2.f(pending).
                                          if (++matches == 1) {
                                             node = delegate;
                                          } else {
                                             if (pending == null) {
                                                pending = new z0.d_2(new j1.o_2[16]);
                                             }

                                             if (node != null) {
                                                pending.b(node);
                                                node = null;
                                             }

                                             pending.b(delegate);
                                          }
                                       }
                                    }

                                    // With exactly one match, the loop continues with that
                                    // delegate and does not consult pending.
                                    if (matches == 1) {
                                       continue;
                                    }
                                 }

                                 node = i2.f_2.f(pending);
                              }

                              j1.o_2 root = propertiesNode.a_3;
                              if (!root.P) {
                                 throw new IllegalStateException("visitChildren called on an unattached node");
                              }

                              // The search below root keeps its open entries in branches and takes
                              // each next one from index c - 1.
                              z0.d_2 branches = new z0.d_2(new j1.o_2[16]);
                              j1.o_2 firstChild = root.m;
                              // A root with no m goes to i2.f_2.b together with branches;
                              // otherwise m alone seeds the search.
                              if (firstChild == null) {
                                 i2.f_2.b(branches, root);
                              } else {
                                 branches.b(firstChild);
                              }

                              while (branches.n()) {
                                 j1.o_2 child = (j1.o_2)branches.p(branches.c - 1);
                                 // A child without bit 0x400 in d is handed to i2.f_2.b and is not
                                 // examined itself.
                                 if ((child.d & 0x400) == 0) {
                                    i2.f_2.b(branches, child);
                                    continue;
                                 }

                                 // Along the m chain, only the first node with bit 0x400 in c is
                                 // processed before the break, so nothing further along that chain
                                 // is searched from this entry.
                                 for (; child != null; child = child.m) {
                                    if ((child.c & 0x400) != 0) {
                                       z0.d_2 childPending = null;

                                       // Applies the same delegate handling as the self walk above
                                       // to the node just found.
                                       while (child != null) {
                                          if (child instanceof o1.s_2) {
                                             focusTargetNodes.a((o1.s_2)child);
                                          } else if ((child.c & 0x400) != 0 && child instanceof i2.m_2) {
                                             j1.o_2 childDelegate = ((i2.m_2)child).R;
                                             int childMatches = 0;

                                             for (; childDelegate != null; childDelegate = childDelegate.m) {
                                                if ((childDelegate.c & 0x400) != 0) {
                                                   if (++childMatches == 1) {
                                                      child = childDelegate;
                                                   } else {
                                                      if (childPending == null) {
                                                         childPending = new z0.d_2(new j1.o_2[16]);
                                                      }

                                                      if (child != null) {
                                                         childPending.b(child);
                                                         child = null;
                                                      }

                                                      childPending.b(childDelegate);
                                                   }
                                                }
                                             }

                                             if (childMatches == 1) {
                                                continue;
                                             }
                                          }

                                          child = i2.f_2.f(childPending);
                                       }

                                       break;
                                    }
                                 }
                              }
                           }
                        }

                        // Moves the next slot's byte into the low position for the test above.
                        slots >>= 8;
                     }

                     // Only the last group has fewer than 8 slots, so the scan ends after it.
                     if (slotCount != 8) {
                        break;
                     }
                  }

                  if (group == lastPropertyGroup) {
                     break;
                  }

                  group++;
               }
            }

            // Cleared only after every properties node has been scanned; the targets it added
            // remain for the next two passes.
            focusPropertiesNodes.b();

            // Refresh the focus state reported to each invalidated event node.
            Object[] eventElements = focusEventNodes.b;
            long[] eventMetadata = focusEventNodes.a;
            int lastEventGroup = eventMetadata.length - 2;
            if (lastEventGroup >= 0) {
               int group = 0;

               while (true) {
                  long slots = eventMetadata[group];
                  if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                     int slotCount = 8 - (~(group - lastEventGroup) >>> 31);

                     for (int slot = 0; slot < slotCount; slot++) {
                        if ((slots & 0xffL) < 128L) {
                           o1.c_2 eventNode = (o1.c_2)eventElements[(group << 3) + slot];
                           j1.o_2 eventModifierNode = (j1.o_2)eventNode;
                           j1.o_2 node = eventModifierNode.a_3;
                           // An event node whose a_3 has P false gets the inactive state
                           // immediately and is not searched.
                           if (!node.P) {
                              eventNode.q(inactive);
                           } else {
                              o1.s_2 focusTarget = null;
                              z0.d_2 pending = null;
                              // Becomes false once any target found here is in focusTargetNodes;
                              // the update for that target is then left to the last pass, and this
                              // event node receives no new state in this pass.
                              boolean requiresUpdate = true;
                              boolean multipleTargets = false;

                              while (node != null) {
                                 if (node instanceof o1.s_2) {
                                    o1.s_2 target = (o1.s_2)node;
                                    // A second target sets multipleTargets, while focusTarget
                                    // keeps the last target found.
                                    if (focusTarget != null) {
                                       multipleTargets = true;
                                    }

                                    // Tests membership in the set filled by the properties pass
                                    // and by any earlier invalidation.
                                    if (focusTargetNodes.c(target)) {
                                       changedTargets.a(target);
                                       requiresUpdate = false;
                                    }

                                    focusTarget = target;
                                 } else if ((node.c & 0x400) != 0 && node instanceof i2.m_2) {
                                    j1.o_2 delegate = ((i2.m_2)node).R;
                                    int matches = 0;

                                    for (; delegate != null; delegate = delegate.m) {
                                       if ((delegate.c & 0x400) != 0) {
                                          if (++matches == 1) {
                                             node = delegate;
                                          } else {
                                             if (pending == null) {
                                                pending = new z0.d_2(new j1.o_2[16]);
                                             }

                                             if (node != null) {
                                                pending.b(node);
                                                node = null;
                                             }

                                             pending.b(delegate);
                                          }
                                       }
                                    }

                                    if (matches == 1) {
                                       continue;
                                    }
                                 }

                                 node = i2.f_2.f(pending);
                              }

                              j1.o_2 root = eventModifierNode.a_3;
                              if (!root.P) {
                                 throw new IllegalStateException("visitChildren called on an unattached node");
                              }

                              // Uses the same child search as in the properties pass, but here
                              // each found target also feeds multipleTargets and requiresUpdate.
                              z0.d_2 branches = new z0.d_2(new j1.o_2[16]);
                              j1.o_2 firstChild = root.m;
                              if (firstChild == null) {
                                 i2.f_2.b(branches, root);
                              } else {
                                 branches.b(firstChild);
                              }

                              while (branches.n()) {
                                 j1.o_2 child = (j1.o_2)branches.p(branches.c - 1);
                                 if ((child.d & 0x400) == 0) {
                                    i2.f_2.b(branches, child);
                                    continue;
                                 }

                                 for (; child != null; child = child.m) {
                                    if ((child.c & 0x400) != 0) {
                                       z0.d_2 childPending = null;

                                       while (child != null) {
                                          if (child instanceof o1.s_2) {
                                             o1.s_2 target = (o1.s_2)child;
                                             if (focusTarget != null) {
                                                multipleTargets = true;
                                             }

                                             if (focusTargetNodes.c(target)) {
                                                changedTargets.a(target);
                                                requiresUpdate = false;
                                             }

                                             focusTarget = target;
                                          } else if ((child.c & 0x400) != 0 && child instanceof i2.m_2) {
                                             j1.o_2 childDelegate = ((i2.m_2)child).R;
                                             int childMatches = 0;

                                             for (; childDelegate != null; childDelegate = childDelegate.m) {
                                                if ((childDelegate.c & 0x400) != 0) {
                                                   if (++childMatches == 1) {
                                                      child = childDelegate;
                                                   } else {
                                                      if (childPending == null) {
                                                         childPending = new z0.d_2(new j1.o_2[16]);
                                                      }

                                                      if (child != null) {
                                                         childPending.b(child);
                                                         child = null;
                                                      }

                                                      childPending.b(childDelegate);
                                                   }
                                                }
                                             }

                                             if (childMatches == 1) {
                                                continue;
                                             }
                                          }

                                          child = i2.f_2.f(childPending);
                                       }

                                       break;
                                    }
                                 }
                              }

                              // No target gives the inactive state, one target gives its F0(), and
                              // two or more give o1.d_2.o(eventNode).
                              if (requiresUpdate) {
                                 eventNode.q(multipleTargets ? o1.d_2.o(eventNode) : focusTarget != null ? focusTarget.F0() : inactive);
                              }
                           }
                        }

                        slots >>= 8;
                     }

                     if (slotCount != 8) {
                        break;
                     }
                  }

                  if (group == lastEventGroup) {
                     break;
                  }

                  group++;
               }
            }

            // Cleared before the target pass begins.
            focusEventNodes.b();

            // Recompute each invalidated target and notify its event nodes when needed.
            Object[] targetElements = focusTargetNodes.b;
            long[] targetMetadata = focusTargetNodes.a;
            int lastTargetGroup = targetMetadata.length - 2;
            if (lastTargetGroup >= 0) {
               int group = 0;

               while (true) {
                  long slots = targetMetadata[group];
                  if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                     int slotCount = 8 - (~(group - lastTargetGroup) >>> 31);

                     for (int slot = 0; slot < slotCount; slot++) {
                        if ((slots & 0xffL) < 128L) {
                           o1.s_2 target = (o1.s_2)targetElements[(group << 3) + slot];
                           // Targets with P false are skipped and are not notified.
                           if (target.P) {
                              // previousState is read before I0 so the comparison catches any
                              // change that I0 makes; a target in changedTargets reaches o1.d_2.A
                              // even when its state is unchanged.
                              o1.r_2 previousState = target.F0();
                              target.I0();
                              if (previousState != target.F0() || changedTargets.c(target)) {
                                 o1.d_2.A(target);
                              }
                           }
                        }

                        slots >>= 8;
                     }

                     if (slotCount != 8) {
                        break;
                     }
                  }

                  if (group == lastTargetGroup) {
                     break;
                  }

                  group++;
               }
            }

            // Both sets are cleared before manager.b is invoked.
            focusTargetNodes.b();
            changedTargets.b();
            manager.b.invoke();
            // Each set is checked again after manager.b; a false g() leads to the call with the
            // matching message and then throw null, so case 9 returns only when g() holds for all
            // three sets.
            if (!focusPropertiesNodes.g()) {
               com.bumptech.glide.c_2.U("Unprocessed FocusProperties nodes");
               throw null;
            }

            if (!focusEventNodes.g()) {
               com.bumptech.glide.c_2.U("Unprocessed FocusEvent nodes");
               throw null;
            }

            if (!focusTargetNodes.g()) {
               com.bumptech.glide.c_2.U("Unprocessed FocusTarget nodes");
               throw null;
            }

            return unit;
         }
         case 10: {
            androidx.compose.ui.focus.b_2 owner = (androidx.compose.ui.focus.b_2)receiver;
            // owner.c runs only when owner.f reports the inactive state.
            if (owner.f.F0() == inactive) {
               owner.c.invoke();
            }

            return unit;
         }
         default:
            ((wj.o_2)receiver).h();
            return unit;
      }
   }
}
