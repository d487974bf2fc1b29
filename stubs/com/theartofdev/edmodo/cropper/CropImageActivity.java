// Stand-in for the Android-Image-Cropper library's crop screen, which cannot be had here. It has
// no interactive crop window: it cuts the largest centred area of the requested aspect ratio out
// of the source image (large images are decoded down-sampled to at most 2048 px a side), writes
// it as a JPEG into the cache directory and returns its file: Uri (RESULT_OK), or the exception
// with CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageActivity extends Activity {

    private static final int MAX_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        final Intent request = getIntent();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Intent data = new Intent();
            int code;
            try {
                Uri source = request.getParcelableExtra(CropImage.EXTRA_SOURCE);
                File out = crop(source, request.getIntExtra(CropImage.EXTRA_ASPECT_X, 0),
                        request.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0));
                data.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(out));
                code = RESULT_OK;
            } catch (Exception e) {
                data.putExtra(CropImage.EXTRA_RESULT_ERROR, e);
                code = CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE;
            }
            final int resultCode = code;
            main.post(() -> {
                setResult(resultCode, data);
                finish();
            });
        }).start();
    }

    private File crop(Uri source, int aspectX, int aspectY) throws IOException {
        if (source == null) {
            throw new IOException("no image to crop");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("image could not be decoded: " + source);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (aspectX > 0 && aspectY > 0) {
            // the widest area of the ratio that fits, then centred
            if ((long) width * aspectY > (long) height * aspectX) {
                cropWidth = Math.max(1, height * aspectX / aspectY);
            } else {
                cropHeight = Math.max(1, width * aspectY / aspectX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        }
        if (cropped != bitmap) {
            cropped.recycle();
        }
        bitmap.recycle();
        return out;
    }
}
