/*
 * Plain data holder for one friend: numeric id, display name, last-online text and online flag.
 */
package com.quanetro.pocket_life.friends_and_trades;

public class Friend {
    public String name;
    public String last_online;
    public int id;
    public boolean online;

    public Friend(int id, String name, String last_online, boolean online) {
        this.id = id;
        this.name = name;
        this.last_online = last_online;
        this.online = online;
    }
}
