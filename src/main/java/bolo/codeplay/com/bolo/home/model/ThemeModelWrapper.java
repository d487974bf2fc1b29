package bolo.codeplay.com.bolo.home.model;

import java.util.ArrayList;
import java.util.List;

import bolo.codeplay.com.bolo.base.BaseModel;

/**
 * Gson shape of a theme list reply: {"status": true, "data": {"themes": [ ... ]}}.
 */
public class ThemeModelWrapper extends BaseModel {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<ThemeModel> themes = new ArrayList<>();

        public List<ThemeModel> getThemes() {
            return themes;
        }
    }
}
