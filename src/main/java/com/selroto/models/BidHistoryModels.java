/*
 * Plain data holder for one bid-history row: market name, market type, game type, bid, amount and
 * date, all kept as strings and set or read only through matching getter and setter pairs, with no
 * checks or conversion.
 */
package com.selroto.models;

public class BidHistoryModels {
    /**
     * Fields are package-private, so other classes in this package can read or write them directly
     * without going through the setters.
     */
    String tvMarketName;
    String marketType;
    String tvGameType;
    String tvBid;
    String tvAmount;
    String tvDate;


    public String getTvMarketName() {
        return tvMarketName;
    }

    public void setTvMarketName(String tvMarketName) {
        this.tvMarketName = tvMarketName;
    }

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public String getTvGameType() {
        return tvGameType;
    }

    public void setTvGameType(String tvGameType) {
        this.tvGameType = tvGameType;
    }

    public String getTvBid() {
        return tvBid;
    }

    public void setTvBid(String tvBid) {
        this.tvBid = tvBid;
    }

    public String getTvAmount() {
        return tvAmount;
    }

    public void setTvAmount(String tvAmount) {
        this.tvAmount = tvAmount;
    }

    public String getTvDate() {
        return tvDate;
    }

    public void setTvDate(String tvDate) {
        this.tvDate = tvDate;
    }
}
