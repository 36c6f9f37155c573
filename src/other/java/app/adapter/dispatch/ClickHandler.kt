/*
 * Routes a view click to one action chosen by the variant given at construction, casting the
 * stored target to the type that action needs. Some branches pass the target and the clicked view
 * to static helpers. Others call a method on the target, or, for text fields, edit the field
 * directly and then call q() on the delegate.
 */
package app.adapter.dispatch

import ads_mobile_sdk.ev
import ads_mobile_sdk.jz2
import ads_mobile_sdk.mt0
import ads_mobile_sdk.rr1

import android.text.method.PasswordTransformationMethod
import android.view.View

import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.inmobi.media.Ao
import com.inmobi.media.Bo
import com.inmobi.media.Z3_2
import com.inmobi.media.l4_2

class ClickHandler(
    target: Any?,
    variant: Int,
) : View.OnClickListener {
    @JvmField val variant: Int = variant
    @JvmField val target: Any? = target

    override fun onClick(view: View) {
        when (variant) {
            0 -> Ao.a(target as Bo, view)
            1 -> Z3_2.a(target as Z3_2, view)
            2 -> l4_2.a(target as l4_2, view)
            // Only sets the target's g flag; the clicked view is not used.
            3 -> (target as jz2).g.set(true)
            4 -> (target as mt0).a(ev.CLOSE_BUTTON)
            5 -> {
                (target as rr1).a(true)
            }
            6 -> MaxNativeAdView.b(target as MaxNativeAd, view)
            7 -> {
                val delegate = target as com.google.android.material.textfield.c_2
                val editText = delegate.i
                // With no edit text held, the click does nothing, and q() is not called either.
                if (editText != null) {
                    editText.text?.clear()
                    delegate.q()
                }
            }
            8 -> (target as com.google.android.material.textfield.i).u()
            else -> {
                val delegate = target as com.google.android.material.textfield.u_2
                val textView = delegate.f
                if (textView != null) {
                    // The caret position is read before the transformation is swapped and restored
                    // after it, so the caret stays where it was.
                    val selectionEnd = textView.selectionEnd
                    val current = delegate.f
                    // Toggles between showing and masking the password
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        delegate.f.transformationMethod = null
                    } else {
                        delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // A negative selection end, meaning no selection, is not restored.
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd)
                    }
                    delegate.q()
                }
            }
        }
    }
}
