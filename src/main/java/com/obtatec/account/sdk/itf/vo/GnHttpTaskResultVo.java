/*
 * Carries the outcome of one HTTP task: its id, a result code, the raw response text and,
 * optionally, the parsed JSON response.
 */
package com.obtatec.account.sdk.itf.vo;

import org.json.JSONObject;

/**
 * http task返回数据
 *
 */
public class GnHttpTaskResultVo {

	private int taskId;
	/** 任务执行结果返回码*/
	private int resultCode;
	/** 保存结果数据实例*/
	private String source;
	    
    private JSONObject responseJSONObject;
	
	/**
	 * This constructor leaves responseJSONObject null; setResponseJSONObject can supply it later.
	 */
	public GnHttpTaskResultVo(int taskId,int resultCode,String source){
		super();
		this.taskId = taskId;
		this.resultCode = resultCode;
		this.source = source;
	}
	
	public GnHttpTaskResultVo(int taskId,int resultCode,String source, JSONObject jsonObject){
        super();
        this.taskId = taskId;
        this.resultCode = resultCode;
        this.source = source;
        this.responseJSONObject = jsonObject;
    }

    public JSONObject getResponseJSONObject() {
        return responseJSONObject;
    }

    public void setResponseJSONObject(JSONObject responseJSONObject) {
        this.responseJSONObject = responseJSONObject;
    }

    public int getTaskId() {
		return taskId;
	}
	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}
	/**
	 * getR and setR read and write resultCode under the short name r, and toString uses the same
	 * label.
	 */
	public int getR() {
		return resultCode;
	}
	public void setR(int resultCode) {
		this.resultCode = resultCode;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	
	/**
	 * responseJSONObject is left out of the output; only the id, code and raw source are printed.
	 */
	@Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GnHttpTaskResultVo [taskId=");
        builder.append(taskId);
        builder.append(", r=");
        builder.append(resultCode);
        builder.append(", source=");
        builder.append(source);
        builder.append("]");
        return builder.toString();
    }
}
