/*
 * Watches content for changes and forwards each one to a fragment's onContactAdded until cleanup
 * detaches the fragment.
 */
package bolo.codeplay.com.bolo.calllogsmodule.calllog_component;

import android.content.Context;
import android.database.ContentObserver;

import bolo.codeplay.com.bolo.calllogsmodule.fragments.BaseFragment;

public class ContentAdditionObserver extends ContentObserver {

    Context context;
    BaseFragment contactFragment;

    public ContentAdditionObserver(Context context, BaseFragment contactFragment) {
        // With no Handler, onChange runs on the thread that delivers the notification instead of
        // being posted to a looper.
        super(null);
        this.context = context;
        this.contactFragment = contactFragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        // Let the fragment know the observed content changed
        BaseFragment fragment = contactFragment;
        if (fragment != null)
            fragment.onContactAdded();
    }

    public void cleanup() {
        this.contactFragment = null;
    }

}
