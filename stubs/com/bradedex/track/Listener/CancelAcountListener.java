// Stand-in for the account and payment SDK's CancelAcountListener callback.
package com.bradedex.track.Listener;

public interface CancelAcountListener {
    void cleanAcount(String s);
}
