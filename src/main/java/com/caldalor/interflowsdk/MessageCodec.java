/*
 * Converts between InterflowMessage and the JSON text with type and data keys carried in
 * broadcasts and remote calls. decodeAppMessage also unwraps an envelope whose action must be the
 * APP_MESSAGE action. That envelope's body field holds the inner JSON as a string.
 */
package com.caldalor.interflowsdk;

import org.json.JSONException;
import org.json.JSONObject;

class MessageCodec {

    static String encodeMessage(String type, String data) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            // In org.json, putting a null value removes the key, so null data decodes back as an
            // empty string.
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    static InterflowMessage decodeMessage(String message) {
        if (message == null) {
            return null;
        }
        try {
            JSONObject objBody = new JSONObject(message);
            // optString gives an empty string for a missing key, so a body without a type matches
            // no dispatcher branch.
            String type = objBody.optString("type");
            String data = objBody.optString("data");
            return new InterflowMessage(type, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Malformed JSON returns null, which callers treat as nothing to dispatch.
        return null;
    }

    static InterflowMessage decodeAppMessage(String message) {
        if (message == null) {
            return null;
        }
        try {
            JSONObject objBody = new JSONObject(message);
            String action = objBody.optString("action");
            if (!"caldalor.intent.action.APP_MESSAGE".equals(action)) {
                return null;
            }
            String strMessage = objBody.optString("body");
            // A missing body becomes an empty string, which fails to parse here and also yields
            // null.
            JSONObject jsonObject = new JSONObject(strMessage);
            String type = jsonObject.optString("type");
            String data = jsonObject.optString("data");
            return new InterflowMessage(type, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
