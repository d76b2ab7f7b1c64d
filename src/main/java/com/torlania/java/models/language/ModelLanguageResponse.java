package com.torlania.java.models.language;

import java.util.Map;

/**
 * The course bundle: its groups by title, in the server's order.
 */
public class ModelLanguageResponse {
    /**
     * The server's order holds only if the map keeps insertion order, as Gson's does.
     */
    public Map<String, ModelLanguageData> data;

    public Map<String, ModelLanguageData> getData() {
        return data;
    }
}
