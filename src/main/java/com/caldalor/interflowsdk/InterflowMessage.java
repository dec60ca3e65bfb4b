/*
 * Immutable pair of a message type and its data string, produced by MessageCodec and read by the
 * dispatchers.
 */
package com.caldalor.interflowsdk;

class InterflowMessage {
    private String type;
    private String data;

    public InterflowMessage(String type, String data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
