/*
 * Holds the activity and, only when zzf.zza accepts the activity, a ServiceConnector named
 * HpoaService built from the application context and the given intent.
 */
package hpoa;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.internal.playcore_hsdp.zzf;

import common.ConsentLock;

public final class HpoaServiceClient implements ServiceClient {
    public final Activity activity;
    public final ServiceConnector service;

    public HpoaServiceClient(Activity activity, Intent intent) {
        this.activity = activity;
        if (zzf.zza(activity)) {
            this.service = new ServiceConnector(activity.getApplicationContext(), "HpoaService", intent, new ConsentLock(3));
        } else {
            // With a null service, HpoaCallTask throws NullPointerException.
            this.service = null;
        }
    }
}
