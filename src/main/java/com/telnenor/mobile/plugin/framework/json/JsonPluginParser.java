/*
 * Turns plugin content text into a JSONObject, yielding null instead of throwing when the text is
 * not valid JSON.
 */
package com.telnenor.mobile.plugin.framework.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPluginParser extends PluginParser {
    private ParseResult.Holder<JSONObject> cachedResult = null;

    public JsonPluginParser(String pluginName) {
        super(pluginName);
    }
    
    // Returns null when the content is not valid JSON.
    private static JSONObject parseJson(String contentString) {
        JSONObject dataObj = null;
        try {
            dataObj = new JSONObject(contentString);
        } catch (JSONException e1) {
            // The exception is printed and swallowed, so callers of parse must check for null.
            e1.printStackTrace();
        }
        return dataObj;
    }

    @Override
    public final Object parse(String contentString) {
        return parseJson(contentString);
    }
    
    
}
