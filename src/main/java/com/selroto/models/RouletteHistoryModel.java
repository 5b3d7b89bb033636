/*
 * Mutable record of one past roulette bid: market name, digit, points, winning points, date, time,
 * winning flag, bid id, winning amount and result-declare value. Every value, including flags and
 * amounts, is held as a String, so callers must parse numbers or booleans themselves. A field
 * whose setter was never called reads back as null.
 */
package com.selroto.models;

public class RouletteHistoryModel {
    String marketName;
    String digit;
    String point;
    String winningPoint;
    String bitDate;
    String bidTime;
    /**
     * Kept as text rather than a boolean, and no setter here checks which values it may hold, so
     * the code that fills the model decides them.
     */
    String isWinning;
    String bidId;
    String winingAmount;
    String result_declare;

    public String getResult_declare() {
        return result_declare;
    }

    public void setResult_declare(String result_declare) {
        this.result_declare = result_declare;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getWinningPoint() {
        return winningPoint;
    }

    public void setWinningPoint(String winningPoint) {
        this.winningPoint = winningPoint;
    }

    public String getBitDate() {
        return bitDate;
    }

    public void setBitDate(String bitDate) {
        this.bitDate = bitDate;
    }

    public String getBidTime() {
        return bidTime;
    }

    public void setBidTime(String bidTime) {
        this.bidTime = bidTime;
    }

    public String getIsWinning() {
        return isWinning;
    }

    public void setIsWinning(String isWinning) {
        this.isWinning = isWinning;
    }

    public String getBidId() {
        return bidId;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    public String getWiningAmount() {
        return winingAmount;
    }

    public void setWiningAmount(String winingAmount) {
        this.winingAmount = winingAmount;
    }
}
