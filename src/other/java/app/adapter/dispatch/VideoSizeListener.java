package app.adapter.dispatch;

import android.media.MediaPlayer;

import com.inmobi.media.Ve;
import com.inmobi.media.hd;

/**
 * {@link MediaPlayer.OnVideoSizeChangedListener} that forwards the event to
 * a captured target; {@code type} selects the target's helper.
 */
public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final int type;
    public final Object target;

    /**
     * Creates a new size listener.
     *
     * @param target captured target
     * @param type   selects the helper called on size changes
     */
    public VideoSizeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mPlayer, int width, int height) {
        // Type 0 casts the target to Ve and any other value casts it to hd. Player, width and
        // height are passed unchanged on every size change.
        if (type == 0) Ve.a((Ve) target, mPlayer, width, height);
        else hd.a((hd) target, mPlayer, width, height);
    }
}
