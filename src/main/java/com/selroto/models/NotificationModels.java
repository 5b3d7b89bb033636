package com.selroto.models;

/**
 * One notice from the server, with the time it was sent.
 */
public class NotificationModels {

    /**
     * The names follow the row's views, but both fields hold plain text.
     */
    String tvDescription;
    String tvTime;

    public String getTvDescription() {
        return tvDescription;
    }

    public void setTvDescription(String tvDescription) {
        this.tvDescription = tvDescription;
    }

    public String getTvTime() {
        return tvTime;
    }

    public void setTvTime(String tvTime) {
        this.tvTime = tvTime;
    }
}
