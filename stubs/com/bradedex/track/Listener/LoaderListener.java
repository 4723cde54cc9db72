// Stand-in for the account and payment SDK's LoaderListener callback.
package com.bradedex.track.Listener;

public interface LoaderListener {
    void onSuccess();
    void onFail();
}
