package com.obtatec.gamesdk.business.message;

/**
 * Asks the server how many game tickets the user has not seen; see {@link MessageRequest}.
 */
public class TicketUnreadRequest extends MessageRequest {
    @Override
    protected String getUrl() {
        return "http://api.gamecenter.example/Api/Sdk_Unread/voucher";
    }

    @Override
    protected void apply(boolean unread) {
        MessageStatus.setTicketUnread(unread);
    }
}
