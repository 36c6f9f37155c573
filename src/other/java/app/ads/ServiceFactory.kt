package app.ads

import ads_mobile_sdk.cu2
import ads_mobile_sdk.da3
import ads_mobile_sdk.f63
import ads_mobile_sdk.g9
import ads_mobile_sdk.gp3
import ads_mobile_sdk.i41
import ads_mobile_sdk.io0
import ads_mobile_sdk.k13
import ads_mobile_sdk.kv2
import ads_mobile_sdk.ql2
import ads_mobile_sdk.rh0
import ads_mobile_sdk.vq
import ads_mobile_sdk.y61

import android.app.Activity
import android.content.Context
import android.net.NetworkCapabilities
import android.os.Build
import android.util.DisplayMetrics
import android.view.InputEvent
import android.view.MotionEvent
import android.view.View

import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory
import com.google.gson.GsonBuilder

import java.util.UUID

class ServiceFactory(
    val kind: Int,
) : ObjectProvider {
    override fun get(): Any? =
        when (kind) {
            0 -> y61()

            1 -> com.google.android.play.core.appupdate.c_2.a(0, 7, null)

            2 -> SdkRegistry()

            3 -> SdkSettings(0.toByte(), 12)

            4 -> SdkState()

            5 -> cu2()

            6 -> da3()

            7 -> SdkCache()

            8 -> SdkMonitor()

            9 -> {
                // Six leading entries followed by the remaining ones as varargs.
                val entries =
                    O3.Q_2.o(
                        f63(
                            "",
                            "",
                            Context::class.java,
                        ),
                        f63(
                            "",
                            "",
                        ),
                        f63(
                            "",
                            "",
                            NetworkCapabilities::class.java,
                            Long::class.javaObjectType,
                            Long::class.javaObjectType,
                        ),
                        f63(
                            "",
                            "",
                            String::class.java,
                        ),
                        f63(
                            "",
                            "",
                            View::class.java,
                            Activity::class.java,
                        ),
                        f63(
                            "",
                            "",
                            DisplayMetrics::class.java,
                            View::class.java,
                        ),
                        f63(
                            "",
                            "",
                            Array<Long>::class.java,
                            Int::class.javaObjectType,
                        ),
                        f63(
                            "",
                            "",
                        ),
                        f63(
                            "",
                            "",
                            Context::class.java,
                            Int::class.javaObjectType,
                        ),
                        f63(
                            "",
                            "",
                            Int::class.javaObjectType,
                            Context::class.java,
                            Boolean::class.javaObjectType,
                        ),
                        f63(
                            "",
                            "",
                            Context::class.java,
                        ),
                        f63(
                            "",
                            "",
                            Context::class.java,
                        ),
                        f63(
                            "",
                            "",
                            MotionEvent::class.java,
                            DisplayMetrics::class.java,
                        ),
                        f63(
                            "",
                            "",
                            MotionEvent::class.java,
                            DisplayMetrics::class.java,
                        ),
                        f63(
                            "",
                            "",
                            List::class.java,
                        ),
                        f63(
                            "",
                            "",
                            InputEvent::class.java,
                            Context::class.java,
                        ),
                    )
                PayloadDecoder.checkProvided(entries)
                entries
            }

            10 -> gp3()

            11 -> {
                vq.a
                300000000
            }

            12 -> i41()

            13 -> {
                val builder = GsonBuilder()
                builder.registerTypeAdapterFactory(AndroidBundleTypeAdapterFactory())

                builder.create()
            }

            14 -> SdkTracker()

            15 -> {
                vq.a
                "1.3.1"
            }

            16 -> k13()

            17 -> g9()

            18 -> kv2()

            19 -> AdapterLoader()

            20 -> {
                val fingerprint = Build.FINGERPRINT
                PayloadDecoder.checkProvided(fingerprint)
                fingerprint
            }

            21 -> io0.`a$1`

            22 -> {
                val host = Build.HOST
                PayloadDecoder.checkProvided(host)
                host
            }

            23 -> 1

            24 -> com.google.gson.o_2()

            25 -> io0.`a$2`

            26 -> io0.a

            27 -> ql2()

            28 ->
                UUID.randomUUID().toString()

            else -> rh0()
        }
}
