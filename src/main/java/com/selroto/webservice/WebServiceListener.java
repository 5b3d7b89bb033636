package com.selroto.webservice;

/**
 * Receives the body of a call's response, on OkHttp's thread.
 */
public interface WebServiceListener {
    /**
     * Gets the raw body whatever the HTTP status. A call that fails gets no answer here.
     */
    void onResponse(String response);
}
