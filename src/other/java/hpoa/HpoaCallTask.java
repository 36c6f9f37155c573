/*
 * Runs one call on the bound HPOA service, chosen by action: 0 sends the extras bundle with code
 * 2, logged as show, and any other value sends it with code 3, logged as endSession. Both branches
 * read the ServiceConnector from the client, take its boundService, write the bundle into a parcel
 * obtained from the stub and pass code and parcel to zzb. A missing bound service skips the call
 * silently, and a RemoteException is logged rather than thrown.
 */
package hpoa;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.playcore_hsdp.zza;
import com.google.android.gms.internal.playcore_hsdp.zzc;

import hpoaservice.HpoaServiceStub;
import hpoaservice.IHpoaService;

public final class HpoaCallTask implements Runnable {
    public final int action;
    public final HpoaServiceClient client;
    public final Bundle extras;

    public HpoaCallTask(HpoaServiceClient hpoaServiceClient, Bundle bundle, int i) {
        this.action = i;
        this.client = hpoaServiceClient;
        this.extras = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ServiceConnector serviceConnector;
        switch (this.action) {
            case 0:
                HpoaServiceClient hpoaServiceClient = this.client;
                Bundle bundle = this.extras;
                try {
                    serviceConnector = hpoaServiceClient.service;
                    // throw null raises a NullPointerException, which the RemoteException handler
                    // does not catch, so run ends with it when the client was built without a
                    // connector.
                    if (serviceConnector == null) {
                        throw null;
                    }
                    IHpoaService iHpoaService = (IHpoaService) serviceConnector.boundService;
                    // A connector that is not yet bound holds null here; then nothing is sent and
                    // no error is logged.
                    if (iHpoaService != null) {
                        zza hpoaServiceStub = (HpoaServiceStub) iHpoaService;
                        Parcel parcel = hpoaServiceStub.zza();
                        zzc.zzc(parcel, bundle);
                        hpoaServiceStub.zzb(2, parcel);
                    }
                } catch (RemoteException e) {
                    Log.e("HpoaClientImpl", "Failed to call hpoaService.show", e);
                }
                return;
            // Every action other than 0, such as 1 or -1, takes this branch.
            default:
                HpoaServiceClient hpoaServiceClient2 = this.client;
                Bundle bundle2 = this.extras;
                try {
                    serviceConnector = hpoaServiceClient2.service;
                    if (serviceConnector == null) {
                        throw null;
                    }
                    IHpoaService iHpoaService2 = (IHpoaService) serviceConnector.boundService;
                    if (iHpoaService2 != null) {
                        zza hpoaServiceStub2 = (HpoaServiceStub) iHpoaService2;
                        Parcel parcel2 = hpoaServiceStub2.zza();
                        zzc.zzc(parcel2, bundle2);
                        hpoaServiceStub2.zzb(3, parcel2);
                    }
                } catch (RemoteException e) {
                    Log.e("HpoaClientImpl", "Failed to call hpoaService.endSession", e);
                }
                return;
        }
    }
}
