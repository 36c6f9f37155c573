package app.adapter.dispatch;

import android.app.job.JobInfo;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

/**
 * Static wrappers around framework builder calls and
 * {@code WindowManager.LayoutParams} cutout-mode writes.
 */
public abstract class LayoutParamsUtils {

    /**
     * Creates a {@code PrecomputedText.Params.Builder} for the given paint.
     *
     * @param parentArg paint the parameters are built for
     * @return new builder
     */
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint parentArg) {
        // PrecomputedText.Params.Builder exists only from API 28, so this must run on Android 9 or
        // newer.
        return new PrecomputedText.Params.Builder(parentArg);
    }

    /**
     * Marks the job as important while the app is in the foreground.
     *
     * @param $this builder to update
     */
    public static void enableImportantWhileForeground(JobInfo.Builder $this) {
        // setImportantWhileForeground also needs API 28.
        $this.setImportantWhileForeground(true);
    }

    /**
     * Builds the parameters; the result is not returned.
     *
     * @param $this builder to build
     */
    public static void buildParams(PrecomputedText.Params.Builder $this) {
        // Only the side effects of build() matter here; the built Params are discarded.
        $this.build();
    }

    /**
     * Sets {@code layoutInDisplayCutoutMode} to {@code 0} (default).
     *
     * @param $this receiver the field is written on
     */
    public static void resetCutoutMode(WindowManager.LayoutParams $this) {
        // The layoutInDisplayCutoutMode field exists only from API 28, and the same holds for the
        // two writes below.
        $this.layoutInDisplayCutoutMode = 0;
    }

    /**
     * Sets {@code layoutInDisplayCutoutMode} to {@code parentArg}.
     *
     * @param $this     receiver the field is written on
     * @param parentArg value to assign
     */
    public static void setCutoutMode(WindowManager.LayoutParams $this, int parentArg) {
        // There is no range check: any int is written as given.
        $this.layoutInDisplayCutoutMode = parentArg;
    }

    /**
     * Sets {@code layoutInDisplayCutoutMode} to
     * {@code LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS} ({@code 3}).
     *
     * @param $this receiver the field is written on
     */
    public static void enableAlwaysCutoutMode(WindowManager.LayoutParams $this) {
        $this.layoutInDisplayCutoutMode = 3;
    }

}
