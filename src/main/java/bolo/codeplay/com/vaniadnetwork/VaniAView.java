/*
 * Image view that shows one entry's picture through Picasso and reports back to a VaniAsListener.
 * After a successful load it waits 100 ms, then reports the entry as loaded, counts one impression
 * and attaches a click handler that counts a click, notifies the listener and opens the entry's
 * redirect URL. A failed load reports IMAGE_FAILED_TO_LOAD instead.
 */
package bolo.codeplay.com.vaniadnetwork;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import bolo.codeplay.com.bolo.utils.Utility;

import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class VaniAView extends AppCompatImageView {
    public VaniAView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VaniAView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }


    public VaniAView(Context context) {
        super(context);
    }

    public void setVaniA(final VaniA vaniA, VaniANetwork.VaniAsListener listener) {
        Picasso.get().load(vaniA.getImageUrl()).into(this, new Callback() {
            @Override
            public void onSuccess() {
                // The Handler posts to the current thread's looper; until this runs no click
                // handler is attached by this view.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onALoaded(vaniA);

                        VaniANetwork.VaniImpressionPreference.updateImpressionCount(vaniA.getCompanyId());

                        // Calling setVaniA again replaces this handler, so clicks count for the
                        // latest loaded entry.
                        VaniAView.this.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onAClicked(vaniA);
                                VaniANetwork.VaniImpressionPreference.updateClickedCount(vaniA.getCompanyId());
                                Utility.openBrowser(getContext(), vaniA.getRedirectUrl());

                            }
                        });
                    }
                }, 100);

            }

            @Override
            public void onError(Exception e) {
                listener.onFailed(VaniANetwork.Reason.IMAGE_FAILED_TO_LOAD);
            }
        });
    }
}
