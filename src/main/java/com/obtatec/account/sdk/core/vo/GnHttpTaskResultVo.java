/*
 * Carries the outcome of one HTTP task: an integer task id, an integer result, a source string
 * and, optionally, the parsed JSON response, each with a public getter and setter.
 */
package com.obtatec.account.sdk.core.vo;

import org.json.JSONObject;

public class GnHttpTaskResultVo {
    private int taskId;
    private int result;
    private String source;
    private JSONObject responseJSONObject;

    /**
     * Leaves responseJSONObject null; callers that need the JSON must use the four-argument
     * constructor or the setter.
     */
    public GnHttpTaskResultVo(int taskId, int result, String source) {
        this.taskId = taskId;
        this.result = result;
        this.source = source;
    }

    public GnHttpTaskResultVo(int taskId, int result, 
        String source, JSONObject responseJSONObject) {
        this.taskId = taskId;
        this.result = result;
        this.source = source;
        this.responseJSONObject = responseJSONObject;
    }
    
    public JSONObject getResponseJSONObject() {
        return responseJSONObject;
    }

    public void setResponseJSONObject(final JSONObject responseJSONObject) {
        this.responseJSONObject = responseJSONObject;
    }
    
    public int getTaskId() {
        return taskId;
    }
    public void setTaskId(final int taskId) {
        this.taskId = taskId;
    }
    /**
     * getR and setR read and write the result field.
     */
    public int getR() {
        return result;
    }
    public void setR(final int r) {
        this.result = r;
    }
    public String getSource() {
        return source;
    }
    public void setSource(String source) {
        this.source = source;
    }
    /**
     * Prints taskId, result (labelled r) and source, but not the JSON response.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GnHttpTaskResultVo [taskId=");
        builder.append(taskId);
        builder.append(", r=");
        builder.append(result);
        builder.append(", source=");
        builder.append(source);
        builder.append("]");
        return builder.toString();
    }

}
