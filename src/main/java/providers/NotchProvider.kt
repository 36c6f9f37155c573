package providers

import android.app.Activity
import android.graphics.Rect
import android.view.Gravity

import org.godotengine.godot.Dictionary

/**
 * The activity whose content view the notch (first display cutout) is read from.
 */
class NotchProvider(val activity: Activity) {
    companion object {
        /**
         * Puts the values the notch_position_changed signal carries, in the same order.
         */
        fun putNotchDetails(dictionary: Dictionary, rect: Rect) {
            dictionary["notch_cutout_width"] = rect.width()
            dictionary["notch_cutout_height"] = rect.height()
            dictionary["gravity"] = Gravity.TOP
            dictionary["notch_position_top_x"] = rect.left
        }
    }
}
