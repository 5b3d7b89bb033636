/*
 * Stand-in for the EasyUpiPayment library's payment apps (see EasyUpiPayment in this folder).
 */
package com.shreyaspatil.EasyUpiPayment.model;

public enum PaymentApp {
    PHONE_PE, GOOGLE_PAY, BHIM_UPI, PAYTM, AMAZON_PAY
}
