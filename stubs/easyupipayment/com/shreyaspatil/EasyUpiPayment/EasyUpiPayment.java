/*
 * Stand-in for the EasyUpiPayment library (com.shreyaspatil.EasyUpiPayment), which no registry
 * here serves. It stands for a UPI payment app, so it answers unpaid: after startPayment returns
 * it reports the transaction as completed, then as failed. Only a test's own call to
 * payNextPayment makes the next payment succeed.
 */
package com.shreyaspatil.EasyUpiPayment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.shreyaspatil.EasyUpiPayment.listener.PaymentStatusListener;
import com.shreyaspatil.EasyUpiPayment.model.PaymentApp;
import com.shreyaspatil.EasyUpiPayment.model.TransactionDetails;

public final class EasyUpiPayment {

    private static boolean nextPaymentPaid;

    private final String transactionId;
    private PaymentStatusListener listener;
    private PaymentApp paymentApp;

    private EasyUpiPayment(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Makes the next payment succeed. The app never calls this; a test does.
     */
    public static void payNextPayment() {
        nextPaymentPaid = true;
    }

    public void setPaymentStatusListener(PaymentStatusListener listener) {
        this.listener = listener;
    }

    public void setDefaultPaymentApp(PaymentApp paymentApp) {
        // Stored but never read here; the library uses it to open that app directly.
        this.paymentApp = paymentApp;
    }

    /**
     * The answer comes later on the main thread, as a payment app's would.
     */
    public void startPayment() {
        final boolean paid = nextPaymentPaid;
        nextPaymentPaid = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onTransactionCompleted(new TransactionDetails(transactionId, paid ? "SUCCESS" : "FAILURE"));
                if (paid) {
                    listener.onTransactionSuccess();
                } else {
                    listener.onTransactionFailed();
                }
            }
        });
    }

    /**
     * The payee, amount and note would go to the payment app; this stand-in keeps only the
     * transaction id it reports back, and refuses to build a payment with no payee VPA.
     */
    public static final class Builder {
        private String transactionId;
        private String payeeVpa;

        public Builder with(Activity activity) {
            return this;
        }

        public Builder setPayeeVpa(String vpa) {
            this.payeeVpa = vpa;
            return this;
        }

        public Builder setPayeeName(String name) {
            return this;
        }

        public Builder setTransactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public Builder setTransactionRefId(String transactionRefId) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Builder setAmount(String amount) {
            return this;
        }

        public EasyUpiPayment build() {
            // Only the VPA is checked here; the library also rejects other bad fields, such as a
            // malformed amount.
            if (payeeVpa == null || payeeVpa.isEmpty()) {
                throw new IllegalStateException("a payment needs the payee's VPA");
            }
            return new EasyUpiPayment(transactionId);
        }
    }
}
