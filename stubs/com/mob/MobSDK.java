// Stand-in for MobSDK (com.mob, not served by any registry; its share service is not here): records
// the user's answer to the privacy policy and reports it done.
package com.mob;

public final class MobSDK {
    private static boolean policyGranted;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
