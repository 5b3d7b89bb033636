package com.selroto.models;

/**
 * One roulette digit and the points typed for it; an empty amount means no bid on the digit.
 */
public class RoulettePointsModels {

    String point;
    /**
     * Starts empty, not null, so the watcher's equals("") check works on rows never typed in.
     */
    String amount = "";

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
