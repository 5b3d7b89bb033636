/*
 * Mutable holder for one roulette market slot, filled by RouletteHomeActivity from the server's
 * slot list, with every value kept as a string. The activity sets the id, open time,
 * result-declare, wait-for-result, time code, message and winning digit. Its list click handler
 * then branches on the time code and reads the message, winning digit or id.
 */
package com.selroto.models;

public class RouletteMarketSloteModels {

    String marketName;
    String marketId;
    String marketOpenAt;
    String result_declare;
    String wait_for_result;
    /**
     * RouletteHomeActivity compares this against the exact strings "0", "2", "3" and "4". Any
     * other value, such as "1", opens point entry for the market.
     */
    String time_code;
    String message;
    String winning_digit;

    public String getWinning_digit() {
        return winning_digit;
    }

    public void setWinning_digit(String winning_digit) {
        this.winning_digit = winning_digit;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getMarketOpenAt() {
        return marketOpenAt;
    }

    public void setMarketOpenAt(String marketOpenAt) {
        this.marketOpenAt = marketOpenAt;
    }

    public String getResult_declare() {
        return result_declare;
    }

    public void setResult_declare(String result_declare) {
        this.result_declare = result_declare;
    }

    public String getWait_for_result() {
        return wait_for_result;
    }

    public void setWait_for_result(String wait_for_result) {
        this.wait_for_result = wait_for_result;
    }

    public String getTime_code() {
        return time_code;
    }

    public void setTime_code(String time_code) {
        this.time_code = time_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
