/*
 * Stand-in for the EasyUpiPayment library's transaction details (see EasyUpiPayment in this
 * folder).
 */
package com.shreyaspatil.EasyUpiPayment.model;

public class TransactionDetails {
    private final String transactionId;
    private final String status;

    public TransactionDetails(String transactionId, String status) {
        this.transactionId = transactionId;
        this.status = status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    @Override
    public String toString() {
        return "TransactionDetails{transactionId=" + transactionId + ", status=" + status + "}";
    }
}
