// Stand-in for the account and payment SDK's PayListener callback.
package com.bradedex.track.Listener;

public interface PayListener {
    void onSuccess(int code, String message);
    void onFail(int code, String message);
    void onCancel(int code, String message);
    void onProcessing(int code, String message);
}
