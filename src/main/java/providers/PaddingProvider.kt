package providers

import android.app.Activity

/**
 * The activity whose content view the padding (display cutout insets) is read from.
 */
class PaddingProvider(val activity: Activity)
