package app.build

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

/**
 * SDK version checks.
 */
object BuildVersions {
    const val UNKNOWN_LEVEL = 0

    private const val NEXT_SDK = 1000000

    /**
     * Every call is gated on API 30 or above, and the returned values are not kept.
     */
    init {
        val i = Build.VERSION.SDK_INT
        if (i >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R)
        }
        if (i >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S)
        }
        if (i >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU)
        }
        if (i >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(NEXT_SDK)
        }
    }

    /**
     * True on API level 31 and above, or on an API 30 preview build whose codename is "S" or later.
     */
    @JvmStatic
    val isAtLeastS: Boolean
        get() {
            val i = Build.VERSION.SDK_INT
            if (i >= Build.VERSION_CODES.S) {
                return true
            }
            // On API 30, a preview build whose codename is "S" or later also counts; release
            // builds report "REL" and fail.
            return (i >= Build.VERSION_CODES.R
                    && isCodenameAtLeast("S", Build.VERSION.CODENAME))
        }

    /**
     * Checks whether a preview codename is at or after another one.
     *
     * @param first Codename to compare against.
     * @param second Codename of the build; "REL" for release builds.
     * @return `false` for release builds, else `true` if [second] sorts at or after [first].
     */
    @JvmStatic
    fun isCodenameAtLeast(first: String, second: String): Boolean {
        // Release builds never count. Codenames compare case-insensitively and lexicographically,
        // so "T" against "S" is true and "R" against "S" is false.
        return if ("REL" == second)
            false
        else
            second.uppercase(Locale.ROOT).compareTo(first.uppercase(Locale.ROOT)) >= 0
    }
}
