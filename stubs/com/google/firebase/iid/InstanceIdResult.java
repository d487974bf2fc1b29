// Stand-in for Firebase Instance ID's InstanceIdResult, which cannot be had here.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
