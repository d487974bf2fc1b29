/*
 * WebView that tracks each touch gesture from its down event and, once the finger has moved far
 * enough in a direction the page can still scroll, asks its parent to stop intercepting the
 * gesture. onTouchEvent records the start point and the active pointer, updates the offsets on
 * each move and calls updateParentIntercept, while every event still goes to the WebView's own
 * handling. setDirectionLock lets callers force that request while a gesture is being tracked.
 */
package webview;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.webkit.WebView;

import app.dispatch2.DispatchFunction;
import jl.k_2;

public final class ScrollAwareWebView extends WebView {
   public float touchStartX;
   public float touchStartY;
   public float deltaX;
   public float deltaY;
   public final int touchSlop;
   public boolean interceptingTouch;
   public Boolean directionLock;
   public boolean tracking;
   public final DispatchFunction horizontalScrollCheck = new DispatchFunction(1, this, ScrollAwareWebView.class, "canScrollHorizontally", "canScrollHorizontally(I)Z", 0, 0, 7);
   public final DispatchFunction verticalScrollCheck = new DispatchFunction(1, this, ScrollAwareWebView.class, "canScrollVertically", "canScrollVertically(I)Z", 0, 0, 8);
   /**
    * -1 means no gesture has started yet; offsets are measured from the pointer that went down
    * first.
    */
   public int activePointerId = -1;

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      k_2.g(event, "event");
      switch(event.getActionMasked()) {
      case 0:
         this.touchStartX = event.getX();
         this.touchStartY = event.getY();
         this.activePointerId = event.getPointerId(0);
         this.deltaX = 0.0F;
         this.deltaY = 0.0F;
         // A new gesture clears any earlier lock and parent request, so each gesture is decided
         // afresh.
         this.directionLock = null;
         this.interceptingTouch = false;
         this.tracking = true;
         break;
      case 1:
         this.tracking = false;
         break;
      case 2:
         int pointerId = this.activePointerId;
         float startX = this.touchStartX;
         float startY = this.touchStartY;
         int pointerIndex = event.findPointerIndex(pointerId);
         vk.k_2 delta;
         if(pointerIndex != -1) {
            float x = event.getX(pointerIndex);
            delta = new vk.k_2(Float.valueOf(x-startX), Float.valueOf(event.getY(pointerIndex)-startY));
         } else {
            delta = null;
         }

         // If the tracked pointer is missing from the event, the offsets keep their old values and
         // the event goes straight to the WebView.
         if(delta == null) {
            return super.onTouchEvent(event);
         }

         this.deltaX = ((Number)delta.a).floatValue();
         this.deltaY = ((Number)delta.b).floatValue();
         this.updateParentIntercept();
         break;
      case 3:
         this.tracking = false;
      default:

      }

      return super.onTouchEvent(event);
   }

   public ScrollAwareWebView(Context context) {
      super(context);
      k_2.g(context, "context");
      this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
   }

   // Stops the parent from intercepting touches once this view can scroll in the gesture's main direction
   public final void updateParentIntercept() {
      if(!this.interceptingTouch) {
         float dx = this.deltaX;
         float dy = this.deltaY;
         Boolean directionLock = this.directionLock;
         DispatchFunction canScrollHorizontally = this.horizontalScrollCheck;
         k_2.g(canScrollHorizontally, "canScrollHorizontally");
         DispatchFunction canScrollVertically = this.verticalScrollCheck;
         k_2.g(canScrollVertically, "canScrollVertically");
         boolean shouldIntercept;
         if(k_2.b(directionLock, Boolean.TRUE)) {
            shouldIntercept = true;
         } else {
            // The threshold is half the touch slop and at least 1 pixel: a slop of 16 gives 8, so
            // dx=3, dy=-10 passes and, being mostly vertical, asks whether the page can scroll
            // down (direction 1).
            int minIntent = this.touchSlop/2;
            if(minIntent<1) {
               minIntent = 1;
            }
            if(Math.abs(dx)<(float)minIntent && Math.abs(dy)<(float)minIntent) {
               shouldIntercept = false;
            } else if(Math.abs(dy)>=Math.abs(dx)) {
               shouldIntercept = ((Boolean)canScrollVertically.f(Integer.valueOf(dy<0.0F?1:-1))).booleanValue();
            } else {
               shouldIntercept = ((Boolean)canScrollHorizontally.f(Integer.valueOf(dx<0.0F?1:-1))).booleanValue();
            }
         }

         if(shouldIntercept) {
            // interceptingTouch stays true until the next down event, so the parent is asked only
            // once per gesture.
            this.interceptingTouch = true;
            ViewParent parent = this.getParent();
            if(parent != null) {
               parent.requestDisallowInterceptTouchEvent(true);
            }
         }
      }
   }

   public final void setDirectionLock(boolean lock) {
      // Calls from other threads are re-posted to the view's message queue, which runs them on the
      // main thread.
      if(!k_2.b(Looper.myLooper(), Looper.getMainLooper())) {
         this.post(() -> setDirectionLock(lock));
         return;
      }
      // Outside a gesture the lock is dropped, since the next down event would clear it anyway.
      if(!this.tracking) {
         return;
      }
      this.directionLock = lock;
      this.updateParentIntercept();
   }

}
