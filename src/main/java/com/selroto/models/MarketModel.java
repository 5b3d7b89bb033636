/*
 * A plain holder: each of the six values is a string set and read back unchanged, with no parsing
 * or checks.
 */
package com.selroto.models;

/**
 * One market of the home list; result may be the text "null".
 */
public class MarketModel {

    String marketId;
    String name;
    /**
     * Opening and closing times stay text in whatever form they were set; nothing here compares or
     * parses them.
     */
    String open_at;
    String close_at;
    String result;
    /**
     * The status is text too; any meaning of its values lies with the code that reads it.
     */
    String marketstatus;

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpen_at() {
        return open_at;
    }

    public void setOpen_at(String open_at) {
        this.open_at = open_at;
    }

    public String getClose_at() {
        return close_at;
    }

    public void setClose_at(String close_at) {
        this.close_at = close_at;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMarketstatus() {
        return marketstatus;
    }

    public void setMarketstatus(String marketstatus) {
        this.marketstatus = marketstatus;
    }
}
