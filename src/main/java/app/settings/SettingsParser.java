/*
 * Contract for turning a settings JSON object into AppSettings, letting JSONException escape for
 * malformed input.
 */
package app.settings;

import app.layout2.SettingsContext;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsParser {
    AppSettings parseSettings(SettingsContext context, JSONObject data) throws JSONException;
}
