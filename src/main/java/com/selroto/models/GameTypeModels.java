package com.selroto.models;

/**
 * One game type of a market, in the server's order.
 */
public class GameTypeModels {

    String id;
    String name;
    String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Status has a setter but no getter, so only code in this package can read it.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
