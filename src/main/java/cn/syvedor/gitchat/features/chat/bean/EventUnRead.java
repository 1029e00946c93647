package cn.syvedor.gitchat.features.chat.bean;

import java.io.Serializable;

/**
 * Event posted when a chat opened from the unread list has been read; carries its list position.
 */
public class EventUnRead implements Serializable {
    private int position;

    public EventUnRead(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
