/*
 * Defers one no-argument call on a captured object. The constructor stores the object and a type
 * code. invoke() casts the object to what the chosen branch expects and returns that call's
 * result. Most codes forward to a static helper. Code 17 registers a lifecycle observer and
 * returns the unit value, and code 20 reports the activity as fully drawn and returns null.
 */
package app.adapter.dispatch;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.b0_2;

import com.inmobi.media.C0_2;
import com.inmobi.media.Ee;
import com.inmobi.media.Fa;
import com.inmobi.media.H1_2;
import com.inmobi.media.Id;
import com.inmobi.media.J3_2;
import com.inmobi.media.Pl;
import com.inmobi.media.V2_2;
import com.inmobi.media.bc;
import com.inmobi.media.fe;
import com.inmobi.media.gq;
import com.inmobi.media.ib;
import com.inmobi.media.kp;
import com.inmobi.media.s3;
import com.inmobi.media.t2_2;
import com.inmobi.media.w6_2;
import com.inmobi.media.wi;
import com.inmobi.media.xi;
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer;
import com.unity3d.ads.adplayer.WebViewAdPlayer;
import com.unity3d.ads.core.data.datasource.AndroidAdQualityVersionDataSource;
import com.unity3d.ads.core.data.datasource.AndroidGoogleAppIdDataSource;
import com.unity3d.ads.core.data.datasource.UniversalRequestDataStoreProvider;
import com.unity3d.services.ads.offerwall.OfferwallEvent;

import functions.Thunk;

import np.com.teslatech.firebase.Firebase;
import np.com.teslatech.inappupdate.InAppUpdate;

import owners.OwnerObserver;
import owners.StateOwner;

import units.UnitValue;

/**
 * No-argument supplier over one captured object; {@code type} selects the
 * call made on it.
 */
public final class ObjectSupplier implements Thunk {

    /**
     * Codes 0 to 28 pick named branches; any other value reaches the default data-store helper.
     */
    public final int type;
    public final Object obj;

    /**
     * Creates a new object supplier.
     *
     * @param obj  captured object
     * @param type selects the call made by {@link #invoke()}
     */
    public ObjectSupplier(Object obj, int type) {
        this.type = type;
        this.obj = obj;
    }

    @Override
    public Object invoke() {
        // Casting happens inside each branch, so a mismatched object and code fails with
        // ClassCastException on invoke, not at construction.
        switch (type) {
            case 0: return C0_2.b((C0_2) obj);
            case 1: return Ee.a((Ee) obj);
            case 2: return H1_2.a((H1_2) obj);
            case 3: return Id.a((Id) obj);
            case 4: return J3_2.b((s3) obj);
            case 5: return com.inmobi.media.N0_2.a((com.inmobi.media.N0_2) obj);
            case 6: return Pl.a((Fa) obj);
            case 7: return V2_2.a((V2_2) obj);
            case 8: return bc.a((bc) obj);
            case 9: return com.inmobi.media.d_2.b((Thunk) obj);
            case 10: return fe.a((fe) obj);
            case 11: return gq.a((gq) obj);
            case 12: return ib.d((ib) obj);
            case 13: return kp.a((kp) obj);
            case 14: return t2_2.e((t2_2) obj);
            case 15: return w6_2.a((w6_2) obj);
            case 16: return xi.b((wi) obj);
            case 17: {
                // The owner is also the observer's subject, so it watches its own lifecycle.
                // Returning UnitValue.INSTANCE gives callers a non-null result even though the
                // work is a side effect.
                androidx.lifecycle.w_2 c = (StateOwner) obj;
                c.getLifecycle().a(new OwnerObserver(c, 0));
                return UnitValue.INSTANCE;
            }
            case 18: return Firebase.getAnalytics((Firebase) obj);
            case 19: return InAppUpdate.completeInstall((com.google.android.play.core.appupdate.b_2) obj);
            case 20: {
                int i = ComponentActivity.a;
                ((ComponentActivity) obj).reportFullyDrawn();
                return null;
            }
            case 21: return androidx.lifecycle.Q_2.g((b0_2) obj);
            case 22: return AndroidFullscreenWebViewAdPlayer.a((AndroidFullscreenWebViewAdPlayer) obj);
            case 23: return WebViewAdPlayer.e((OfferwallEvent) obj);
            // Codes 24 to 26 capture a caught error or exception rather than a data source, and
            // pass that throwable to the matching helper.
            case 24: return AndroidAdQualityVersionDataSource.a((NoClassDefFoundError) obj);
            case 25: return AndroidAdQualityVersionDataSource.b((ClassNotFoundException) obj);
            case 26: return AndroidAdQualityVersionDataSource.d((NoSuchMethodError) obj);
            case 27: return AndroidAdQualityVersionDataSource.c((AndroidAdQualityVersionDataSource) obj);
            case 28: return AndroidGoogleAppIdDataSource.a((AndroidGoogleAppIdDataSource) obj);
            // Every code from 29 up, and any negative code, lands here and must carry a
            // UniversalRequestDataStoreProvider.
            default: return UniversalRequestDataStoreProvider.a((UniversalRequestDataStoreProvider) obj);
        }
    }
}
