/*
 * Gates a JSON response on its "status" flag and then delegates to parseResponse, which subclasses
 * override to build their own model; the base version returns an empty BaseModel.
 */
package bolo.codeplay.com.bolo.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseParser {
    protected Gson gson;

    private void initGson() {
        gson = new GsonBuilder().create();
    }

    public BaseModel parseJson(JSONObject response) {
        BaseModel baseModel;
        try {
            // A missing or false "status" gives null, and so does a non-boolean status, whose
            // JSONException is caught below.
            if (!response.has("status") || !response.getBoolean("status")) {
                return null;
            }
            // gson is created just before parseResponse so that overrides can use it.
            initGson();
            baseModel = parseResponse(response);

            return baseModel;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public BaseModel parseResponse(JSONObject response) {
        return new BaseModel();
    }

}
