/*
 * Callback contract for passing a JSONObject to an implementer.
 */
package com.obtatec.gamesdk.business.core.listener;

import org.json.JSONObject;

public interface SetDataApi {

    public void setData(JSONObject data);

}
