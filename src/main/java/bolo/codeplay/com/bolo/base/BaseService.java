package bolo.codeplay.com.bolo.base;

import a.a_2;

import android.content.Context;

import c8.h_2;
import c8.m_2;
import c8.n_2;
import c8.o_2;
import c8.p_2;
import c8.q_2;
import c8.s_2;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.f_2;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wm.d_2;

public class BaseService {

    /**
     * Sends a GET and hands both the parsed model and the raw body to the callback. A network
     * error gives (null, null). A body that is not a JSON object never reaches the callback.
     */
    public void jsonGetReq(Context context, String url, final BaseParser baseParser, final ResponseInterface responseInterface) {
        n_2 requestQueue = a_2.J(context);
        m_2 request = new StringRequest(url, new p_2<String>() {
            public void onResponse(String response) {
                try {
                    responseInterface.onResponse(baseParser.parseJson(new JSONObject(response)), response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new o_2() {
            public void onErrorResponse(s_2 error) {
                responseInterface.onResponse(null, null);
            }
        });
        // Caching is off, so every call goes to the network.
        request.setShouldCache(false);
        requestQueue.a(request);
    }

    /**
     * Posts jsonObject, or an empty body when it is null, with a JSON content type. Errors give
     * the callback (null, null).
     */
    public void jsonObjReq(Context context, String url, JSONObject jsonObject, final BaseParser baseParser, final ResponseInterface responseInterface) {
        n_2 requestQueue = a_2.J(context);
        // Method 1 is Volley's Request.Method.POST.
        m_2 jsonRequest = new f_2(1, url,
                jsonObject != null ? jsonObject.toString() : null, new p_2<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // The model may be null when "status" is false. The raw string is still passed on.
                responseInterface.onResponse(baseParser.parseJson(response), response.toString());
            }
        }, new o_2() {

            @Override
            public void onErrorResponse(s_2 error) {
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
            public q_2 parseNetworkResponse(h_2 response) {
                try {
                    // A body that cannot be decoded or parsed as a JSON object becomes an error
                    // result rather than a thrown exception.
                    String jsonString = new String(response.a, d_2.V("utf-8", response.b));
                    return new q_2(new JSONObject(jsonString), d_2.U(response));
                } catch (UnsupportedEncodingException e) {
                    return new q_2(new c8.a_2(e));
                } catch (JSONException je) {
                    return new q_2(new c8.a_2(je));
                }
            }
        };
        jsonRequest.setShouldCache(false);
        requestQueue.a(jsonRequest);
    }
}
