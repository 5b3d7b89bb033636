/*
 * Declares one callback that receives the text of a message.
 */
package com.selroto.sms_broadcasting;

public interface SmsListener {
    public void messageReceived(String messageText);
}
