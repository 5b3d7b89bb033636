/*
 * A plain holder of four strings, each set and read back unchanged, with no parsing of the amount
 * or the date.
 */
package com.selroto.models;

/**
 * One winning payout, all values as the server sent them.
 */
public class WiningAmountModel {

    String amount;
    String marketName;
    String marketType;
    /**
     * Kept as text; nothing here parses or compares dates.
     */
    String date;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
