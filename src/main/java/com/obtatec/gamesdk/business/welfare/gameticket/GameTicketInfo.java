/*
 * Mutable holder for one ticket, filled by the parsers and read by the view holders.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

public class GameTicketInfo {
    public String title;
    public String description;
    public String value;
    public String validity;
    public String rule;
    public int status;
    public boolean selected;
    public String ticketId;
}
