/*
 * Uploads an image as Base64 text in two requests. sync first posts the identifier to the check
 * endpoint, and its callback reads data.isCacheNeeded from the reply. Only when that flag is true
 * does it build a second body with the identifier and the encoded image and post it through
 * startSync to the update endpoint. The callback reaches the private encoding and upload methods
 * through the static helpers encodeImage and runSync. Errors are printed or dropped, so the caller
 * never learns the outcome.
 */
package bolo.codeplay.com.bolo.imageSync;

import android.content.Context;
import android.util.Base64;

import bolo.codeplay.com.bolo.base.BaseModel;
import bolo.codeplay.com.bolo.base.BaseParser;
import bolo.codeplay.com.bolo.base.BaseService;
import bolo.codeplay.com.bolo.base.ResponseInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncImage extends BaseService {


    private static final String BASE_URL = "https://api.sync-service.example:8087/";
    private static final String IMAGE_SYNC_URL = BASE_URL + "update";
    private static final String CHECK_IF_NEEDED_URL = BASE_URL + "checkIfUpdateNeeded";

    /**
     * Created on the first call to sharedInstance and returned on every later call.
     */
    private static SyncImage instance;

    public static String encodeImage(SyncImage instance, byte[] imageBytes) {
        return instance.bitmapToString(imageBytes);
    }

    public static void runSync(SyncImage instance, Context mcontext, JSONObject object) {
        instance.startSync(mcontext, object);
    }

    private String bitmapToString(byte[] image) {
        // Base64.DEFAULT pads the output and inserts line breaks into long results, so the image
        // text sent to the server is multi-line.
        String encodedImage = Base64.encodeToString(image, Base64.DEFAULT);
        return encodedImage;
    }

    public static SyncImage sharedInstance() {
        if (instance == null) {
            instance = new SyncImage();
        }
        return instance;
    }

    private void startSync(Context mcontext, JSONObject param1) {
        try {
            // The callback body is empty, so the upload's reply is ignored, and any exception from
            // the request call is swallowed below.
            jsonObjReq(mcontext, IMAGE_SYNC_URL, param1, new BaseParser(), new ResponseInterface() {
                @Override
                public void onResponse(BaseModel data, String response) {

                }
            });

        }catch (Exception ignored){

        }
    }


    public void sync(Context mcontext, String email, byte[] image) {
        try {
            JSONObject params = new JSONObject();
            try {
                // The value goes under the key "phnNumber" even though the parameter is named
                // email; the upload body uses the same key.
                params.put("phnNumber", email);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonObjReq(mcontext, CHECK_IF_NEEDED_URL, params, new BaseParser(), new ResponseInterface() {
                @Override
                public void onResponse(BaseModel data, String response) {
                    try {
                        // A null reply uploads nothing, and a reply without "data" or
                        // "isCacheNeeded" throws JSONException, which is caught below, so the
                        // upload is skipped.
                        if (null != response) {
                            JSONObject object = new JSONObject(response);
                            JSONObject firstObject = object.getJSONObject("data");
                            boolean isNewPusRequested = firstObject.getBoolean("isCacheNeeded");
                            if (isNewPusRequested) {
                                // A new params object shadows the outer one, so the upload body is
                                // built fresh rather than extending the check request's body.
                                JSONObject params = new JSONObject();
                                params.put("phnNumber", email);
                                // The image is encoded only here, so the encoding cost is paid
                                // only when the server asks for the image.
                                params.put("base64Image", SyncImage.encodeImage(SyncImage.this, image));
                                SyncImage.runSync(SyncImage.this, mcontext, params);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception ignored) {

        }
    }


}
