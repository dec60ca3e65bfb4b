/*
 * Applies one server event to the view: id 1 reloads the data, and id 11 finishes with result 1,
 * which clears the pending refresh and the cache. Other ids do nothing.
 */
package com.obtatec.gamesdk.business.core.ui;

class ServerMessageTask implements Runnable {
    final ServerMessageHandler handler;
    final int messageType;

    ServerMessageTask(ServerMessageHandler handler, int messageType) {
        this.handler = handler;
        this.messageType = messageType;
    }

    @Override
    public void run() {
        switch (messageType) {
            case 1:
                handler.view.reload();
                break;
            case 11:
                handler.view.onLoadResult(1);
                break;
        }
    }
}
