package bolo.codeplay.com.bolo.base;

/**
 * Callback of BaseService requests. On success it gets the parsed model (null when the reply's
 * "status" is not true) and the raw body; on a network error it gets (null, null).
 */
public interface ResponseInterface {

    void onResponse(BaseModel model, String response);
}
