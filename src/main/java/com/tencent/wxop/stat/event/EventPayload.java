/*
 * Holds an event id plus either a JSON array of strings or a JSON object of key-values. Equality
 * and hashing both compare the toString form, which is the id, a comma, then whichever serialized
 * values are present.
 */
package com.tencent.wxop.stat.event;

import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventPayload {
	public String eventId;
	public JSONArray arrayValues;
	public JSONObject objectValues = null; //Key-Value event
	
	public EventPayload(String eventId, String[] arrays, 
			Properties keyValues) {
		this.eventId = eventId;

		// Key-values take precedence when both are given; with neither, an empty object is used so
		// the event still serializes as a key-value event.
		if (keyValues != null) {
			this.objectValues = new JSONObject(keyValues);
		} else if (arrays != null) {
			this.arrayValues = new JSONArray();
			for (String s : arrays) {
				this.arrayValues.put(s);				
			}
		} else {//events with neither key-values nor array values
			this.objectValues = new JSONObject();
		}		
	}
	/**
	 * Leaves every field null; CustomEvent sets the id and values itself.
	 */
	public EventPayload() {		
	}
	public String toString() {
		StringBuilder sb = new StringBuilder(32);
		sb.append(eventId).append(",");

		if(this.arrayValues != null) {
			sb.append(arrayValues.toString());
		}

		if(this.objectValues != null) {
			sb.append(objectValues.toString());
		}
		return sb.toString();
	}
	/**
	 * Hash and equality use the same string, so they agree, but changing the values after the
	 * payload is stored in a hash-based collection changes its hash.
	 */
	public int hashCode() {
		return this.toString().hashCode();
	}
	public boolean equals(Object obj) {
		if(obj == null ) {
			return false;
		}
		
		if(this == obj) {
			return true;
		}
		
		if(obj instanceof EventPayload) {
			EventPayload e = (EventPayload)obj;
			return this.toString().equals(e.toString());
		}
		
		return false;
	}
	
}
