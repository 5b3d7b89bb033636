/*
 * A plain holder of five strings, each stored exactly as set, with no parsing or checks.
 */
package com.selroto.models;

/**
 * One row of a points history; status "0" means approved.
 */
public class WithdrawHistoryModels {

    String tvName;
    /**
     * The amount stays text, with no number conversion here.
     */
    String tvAmount;
    String userId;
    String status;
    /**
     * Kept as text; nothing here parses the date.
     */
    String date;

    public String getTvName() {
        return tvName;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public String getTvAmount() {
        return tvAmount;
    }

    public void setTvAmount(String tvAmount) {
        this.tvAmount = tvAmount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
