/*
 * Plain data holder for a friend request between two numeric user ids, with both names and a
 * send-time text.
 */
package com.quanetro.pocket_life.friends_and_trades;

public class FriendRequest {
    public String sent_timeago;
    public String sent_by_name, sent_to_name;
    public int sent_by, sent_to;

    /**
     * The arguments come in this order: both ids, then the two names, then the time text.
     */
    public FriendRequest(int sent_by, int sent_to, String sent_by_name, String sent_to_name, String sent_timeago) {
        this.sent_by = sent_by;
        this.sent_to = sent_to;
        this.sent_timeago = sent_timeago;
        this.sent_by_name = sent_by_name;
        this.sent_to_name = sent_to_name;
    }
}
