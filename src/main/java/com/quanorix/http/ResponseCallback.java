/*
 * Receives the complete reply text of a request, whatever its status code.
 */
package com.quanorix.http;

public interface ResponseCallback {
    void onResponse(String response);
}
