package com.obtatec.gamesdk.business.core.ui;

import java.util.HashMap;

/**
 * Plain holder for a request. The map is stored as given, not copied, so later changes by the
 * caller show through.
 */
public class RequestData {
    public String url;
    public HashMap<String, String > params;

    public RequestData(String url, HashMap<String, String> params) {
        this.url = url;
        this.params = params;
    }
}
