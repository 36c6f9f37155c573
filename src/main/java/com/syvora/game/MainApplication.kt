/*
 * An Application that remembers the most recently started activity and, each time the whole
 * process comes to the foreground, tries to show an app-open ad on that activity through the
 * AdmobGodot open-ad instance. onCreate wires three hooks: itself as RcLogManager's perf listener,
 * as activity lifecycle callbacks that fill the activity field, and as a process lifecycle
 * observer whose onStart posts runOnStart to the main looper. The ad path only works once
 * onActivityStarted has recorded an activity. The perf listener callback separately switches
 * Firebase Performance collection on or off.
 */
package com.syvora.game

import monitoring.PerfEnabledListener
import rclog.RcLogManager

import adserver.errors.AdServerErrorMap

import com.google.firebase.FirebaseApp

import ads.openad.OpenAd

import com.google.firebase.perf.FirebasePerformance

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import np.com.teslatech.admobgodot.admob.AdmobGodot

class MainApplication : Application(),
    Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver,
    PerfEnabledListener {
    /**
     * Read by showAppOpenAd as the activity to show the ad on; stays null until the first
     * onActivityStarted that runs while no ad is showing.
     */
    private var activity: Activity? = null

    override fun onCreate() {
        super<Application>.onCreate()
        Log.d(
            TAG,
            "onCreate: MainApplication onCreate"
        )
        // Lets RcLogManager call back into onFirebasePerfEnabled.
        RcLogManager
            .getInstance()
            .perfListener = this
        // Both registrations are needed: the activity callbacks keep the activity field current,
        // and the process observer delivers the onStart that triggers the ad.
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
    }

    /**
     * Records activities only until AdServerErrorMap.isShowingAd becomes true. After that the field
     * keeps the last one recorded.
     */
    override fun onActivityStarted(activity: Activity) {
        if (!AdServerErrorMap.isShowingAd) {
            this.activity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Log.d(
            TAG,
            "onStart: MainApplication onStart"
        )
        // A zero-delay post still runs runOnStart as a later main-looper message, after the
        // current lifecycle dispatch has returned rather than inside it.
        Handler(Looper.getMainLooper())
            .postDelayed(
                {
                    runOnStart(this)
                },
                0
            )
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    /**
     * If the registry has no FirebasePerformance, casting null to the non-null type throws
     * NullPointerException. That is logged, and the success log is skipped.
     */
    override fun onFirebasePerfEnabled(enabled: Boolean) {
        try {
            (FirebaseApp
                .getInstance()
                .get(FirebasePerformance::class.java) as FirebasePerformance).setPerformanceCollectionEnabled(enabled)
            Log.d(
                TAG,
                "is Firebase Performance enabled: $enabled"
            )
        } catch (e: NullPointerException) {
            Log.e(
                TAG,
                "onFirebasePerfEnabled: ${e.localizedMessage}",
                e
            )
        }
    }

    /**
     * Shows the ad only when no ad is already showing, an open-ad object exists and the recorded
     * activity is non-null and not finishing; otherwise it does nothing. A ClassCastException,
     * raised when the open-ad object is not an OpenAd, and any other exception are logged and
     * swallowed.
     */
    private fun showAppOpenAd() {
        try {
            Log.d(
                TAG,
                "run: onStart: ${AdServerErrorMap.isShowingAd}"
            )
            if (!AdServerErrorMap.isShowingAd) {
                val openAd = getAppOpenManger()
                // Copying the mutable field into a local lets one value pass the null and
                // finishing checks and then reach show().
                val activeActivity = activity
                Log.d(
                    TAG,
                    "run: appOpenManager: $openAd"
                )
                if (openAd != null && activeActivity != null && !activeActivity.isFinishing) {
                    (openAd as OpenAd).show(activeActivity)
                }
            }
        } catch (e: ClassCastException) {
            Log.e(
                TAG,
                "Failed to initialize AdMobGodot: ${e.message}"
            )
        } catch (e: Exception) {
            Log.e(
                TAG,
                "Failed to initialize AdMobGodot: ${e.message}"
            )
        }
    }

    /**
     * Returns null when either the AdmobGodot singleton or its open-ad instance is null. The
     * return type is Any?, so callers must cast it themselves.
     */
    fun getAppOpenManger(): Any? {
        val admobGodot = AdmobGodot.getInstance()
        Log.d(
            TAG,
            "getAppOpenManger: admobGodot: $admobGodot"
        )
        Log.d(
            TAG,
            "getAppOpenManger: admobGodot.getOpenAdInstance(): ${admobGodot?.getOpenAdInstance()}"
        )
        return if (admobGodot?.getOpenAdInstance() != null) admobGodot?.getOpenAdInstance() else null
    }

    companion object {
        const val TAG = "MainApplication"

        /**
         * JvmStatic exposes this as a static method for Java callers.
         */
        @JvmStatic
        fun runOnStart(application: MainApplication) {
            application.showAppOpenAd()
        }
    }
}
