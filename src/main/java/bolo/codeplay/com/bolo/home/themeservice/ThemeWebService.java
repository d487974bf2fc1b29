package bolo.codeplay.com.bolo.home.themeservice;

import android.content.Context;

import org.json.JSONObject;

import bolo.codeplay.com.bolo.base.BaseModel;
import bolo.codeplay.com.bolo.base.BaseParser;
import bolo.codeplay.com.bolo.base.BaseService;
import bolo.codeplay.com.bolo.base.ResponseInterface;
import bolo.codeplay.com.bolo.home.model.ThemeModelWrapper;

/**
 * Fetches a theme list from the theme server. The list name is the same as the bundled one, for
 * example "caller_theme.json"; the callback gets a ThemeModelWrapper, or null on failure.
 */
public class ThemeWebService extends BaseService {

    private static final String THEME_LIST_URL = "https://theme.example/theme/";

    public void getThemes(Context context, String listName, ResponseInterface responseInterface) {
        jsonGetReq(context, THEME_LIST_URL + listName, new BaseParser() {
            @Override
            public BaseModel parseResponse(JSONObject response) {
                return gson.fromJson(response.toString(), ThemeModelWrapper.class);
            }
        }, responseInterface);
    }
}
