/*
 * Activity that closes itself at once: onCreate runs the base setup, then calls finish.
 */
package bolo.codeplay.com.bolo.utils;

import android.os.Bundle;

import bolo.codeplay.com.bolo.base.BaseActivity;

public class FacebookNativeAdFullScreen extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
