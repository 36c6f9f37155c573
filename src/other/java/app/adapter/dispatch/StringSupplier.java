package app.adapter.dispatch;

import com.inmobi.media.Ej;
import com.unity3d.ads.adplayer.WebViewAdPlayer;
import com.unity3d.ads.core.domain.adquality.AndroidUpdateAdQualitySessionToken;

import functions.Thunk;

/**
 * No-argument supplier over a captured string; {@code type} selects the
 * static helper called.
 */
public final class StringSupplier implements Thunk {

    public final int type;
    public final String string;

    /**
     * Creates a new supplier.
     *
     * @param string captured string
     * @param type   selects the helper called by {@link #invoke()}
     */
    public StringSupplier(String string, int type) {
        this.type = type;
        this.string = string;
    }

    @Override
    public Object invoke() {
        // 0 goes to Ej.m, 1 to WebViewAdPlayer.b, and 2 or any other value to
        // AndroidUpdateAdQualitySessionToken.a. A null string is passed on as is.
        switch (type) {
            case 0: return Ej.m((String) string);
            case 1: return WebViewAdPlayer.b((String) string);
            default: return AndroidUpdateAdQualitySessionToken.a((String) string);
        }
    }
}
