// Stand-in for the account and payment SDK's IsFirstRunListener callback.
package com.bradedex.track.Listener;

public interface IsFirstRunListener {
    void onFirstRunNotify(boolean isFirstRun);
}
