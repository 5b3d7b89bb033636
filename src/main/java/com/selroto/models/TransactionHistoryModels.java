/*
 * A plain holder of six strings set by setters; TransactionHistoryAdapters shows five of them, one
 * per text view, unchanged.
 */
package com.selroto.models;

/**
 * One online payment of the user, all values as the server sent them.
 */
public class TransactionHistoryModels {

    String itemID;
    String transaction_id;
    /**
     * The amount stays text, so it is displayed exactly as set, with no number formatting.
     */
    String amount;
    String payment_mode;
    /**
     * Date and time stay one string, shown as set; nothing here parses or orders them.
     */
    String datetime;
    String transaction_status;

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getTransaction_status() {
        return transaction_status;
    }

    public void setTransaction_status(String transaction_status) {
        this.transaction_status = transaction_status;
    }
}
