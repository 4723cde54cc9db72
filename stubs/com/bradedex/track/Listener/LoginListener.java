// Stand-in for the account and payment SDK's LoginListener callback.
package com.bradedex.track.Listener;

public interface LoginListener {
    void onSuccess(int code, String message);
    void onFail(int code, String message);
    void onLogout(int code, String message);
}
