/*
 * Sends Volley requests through one process-wide queue and reports each outcome to a
 * ResponseInterface. Every response first passes through the given BaseParser. jsonGetReq fetches
 * a string and parses it as JSON. jsonObjReq posts a JSON body and decodes the reply itself in
 * parseNetworkResponse. Both disable caching and report network failures as onResponse(null,
 * null), so callers must treat a null response string as failure.
 */
package bolo.codeplay.com.bolo.base;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseService {

    private static RequestQueue sharedQueue;

    /**
     * Synchronized lazy creation yields one queue for the process; it is built from the
     * application context so the queue holds no activity.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedQueue;
    }

    /**
     * The callback gets the parsed model (null if status is false) and the raw body; if the body
     * is not valid JSON, the exception is printed and the callback is not called.
     */
    public void jsonGetReq(Context context, String url, final BaseParser baseParser, final ResponseInterface responseInterface) {
        RequestQueue requestQueue = getRequestQueue(context);
        Request<String> request = new StringRequest(url, new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    responseInterface.onResponse(baseParser.parseJson(new JSONObject(response)), response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                responseInterface.onResponse(null, null);
            }
        });
        // Caching is off, so each call reaches the server.
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    public void jsonObjReq(Context context, String url, JSONObject jsonObject, final BaseParser baseParser, final ResponseInterface responseInterface) {
        RequestQueue requestQueue = getRequestQueue(context);
        // Method 1 is Volley's POST; a null jsonObject sends no body.
        Request<JSONObject> jsonRequest = new JsonRequest<JSONObject>(1, url,
                jsonObject != null ? jsonObject.toString() : null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                responseInterface.onResponse(baseParser.parseJson(response), response.toString());
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                responseInterface.onResponse(null, null);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                return params;
            }


            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    // The charset comes from the response headers, defaulting to utf-8; decoding
                    // or JSON failures become ParseError, which reaches the error listener and so
                    // onResponse(null, null).
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                    return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }
            }
        };
        jsonRequest.setShouldCache(false);
        requestQueue.add(jsonRequest);
    }
}
