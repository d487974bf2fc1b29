/*
 * Turns each click into a "video_play_click" event, sent for the object reached through the
 * VideoPlayHandler given at construction.
 */
package com.mbridge.msdk.video.module;

import android.view.View;

import com.mbridge.msdk.widget.BaseClickListener;

final class PlayClickListener extends BaseClickListener {
   final /* synthetic */ VideoPlayHandler outer$0;

   PlayClickListener(final VideoPlayHandler outer$0) {
      this.outer$0 = outer$0;
   }

   @Override
   protected final void onClicked(View view) {
      // The clicked view is ignored, so every click sends the same event.
      MBridgeVideoView.sendEvent(this.outer$0.this$0, "video_play_click");
   }
}
