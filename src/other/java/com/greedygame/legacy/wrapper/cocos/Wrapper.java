/*
 * Connects a Cocos2d-x JavaScript game to the GreedyGame Android agent through static methods.
 * setup must come first: it stores the activity and GL surface and creates the builder. The
 * configuration setters fill static fields, and init copies those fields into the builder on the
 * UI thread and builds the agent. Later actions such as showFloat or removeFloat return early
 * until that agent exists, and otherwise post their work to the UI thread. Campaign events from
 * the agent go back to the game as JavaScript strings evaluated on the GL thread.
 */
package com.greedygame.legacy.wrapper.cocos;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.commons.utilities.Logger;
import com.greedygame.android.core.campaign.CampaignStateListener;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Wrapper {
    /**
     * Stays null until the Runnable posted by init has built it, so every action method checks it
     * and returns early before then.
     */
    private static GreedyGameAgent ggAgent;
    private static Activity mActivity;
    private static GLSurfaceView sGLSurfaceView;

    /**
     * Created by setup; init does nothing while this is still null.
     */
    private static GreedyGameAgent.Builder ggAdOptions;
    /**
     * addUnitId appends to this list and init hands it to the builder; duplicates are kept.
     */
    private static List<String> unitList = new ArrayList<String>();

    private static String gameId;
    private static boolean admobEnabled, facebookEnabled, mopubEnabled;
    /**
     * Crash reporting is on unless setCrashReporting(false) runs before init's Runnable executes.
     */
    private static boolean crashReporting = true;
    private static final String TAG = "JSWrapper";
    private static final String GAME_ENGINE = "cocosjs";

    /**
     * Passed to the builder in init. Each callback builds a JavaScript statement that logs and
     * then forwards the event to the JS-side GreedyGameAgent singleton, and runs it through
     * runOnGLThread.
     */
    private static CampaignStateListener mCampaignStateListener = new CampaignStateListener() {

        @Override
        public void onAvailable(final String unit) {
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Logger.i(TAG,"onAvailable called in cocosJava");
                    // For unit "u1" the evaluated code ends with agent.onAvailable("u1");.
                    String call = "cc.log(\"GG[JSWrapper] onAvailable.\"); var agent = GreedyGameAgent.getInstance();"
                            + "agent.onAvailable(\"" + unit + "\");";
                    Cocos2dxJavascriptJavaBridge.evalString(call);
                }
            });
        }

        @Override
        public void onError(final String unit) {
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    String call = "cc.log(\"GG[JSWrapper] onError. \"); var agent = GreedyGameAgent.getInstance();"
                            + "agent.onError(\"" + unit + "\")";
                    Cocos2dxJavascriptJavaBridge.evalString(call);
                }
            });
        }

        @Override
        public void onUnavailable() {
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    String call = "cc.log(\"GG[JSWrapper] onUnavailable.\"); var agent = GreedyGameAgent.getInstance();"
                            + "agent.onUnavailable()";
                    Cocos2dxJavascriptJavaBridge.evalString(call);
                }
            });
        }
    };

    /**
     * Ids must be added before init's Runnable runs to be included in the builder's unit list.
     */
    public static void addUnitId(String unitId) {
        Logger.d(TAG,"addUnitid called");
        unitList.add(unitId);
    }

    public static void enableAdmob(boolean admob) {
        Logger.d(TAG,"admob mediation "+admob);
        admobEnabled = admob;
    }

    public static void enableFacebook(boolean facebook) {
        Logger.d(TAG,"fan mediation "+facebook);
        facebookEnabled = facebook;
    }

    public static void enableMopub(boolean mopub) {
        Logger.d(TAG," mopub mediation "+mopub);
        mopubEnabled = mopub;
    }

    /**
     * Returns null until setup and a successful init have run; otherwise it returns the agent's
     * path for the id, read on the calling thread.
     */
    public static String getFloatUnitPath(String unitId) {
        if (ggAgent == null || mActivity == null) {
            Logger.d(TAG,"GG[JSWrapper] getFLoatUnitPath not executed because agent or activity was null");
            return null;
        }
        String unitpath = ggAgent.getPath(unitId);
        Logger.d(TAG,"Path supplied for float unitId: " + unitId + " - " + unitpath);
        return unitpath;
    }

    /**
     * Does the same lookup as getFloatUnitPath; only the log text differs.
     */
    public static String getNativeUnitPath(String unitId) {
        if (ggAgent == null || mActivity == null) {
            Logger.d(TAG,"GG[JSWrapper] getNativeUnitPath not executed because agent or activity was null");
            return null;
        }
        String unitpath = ggAgent.getPath(unitId);
        Logger.d(TAG,"Path supplied for native unitId: " + unitId + " - " + unitpath);
        return unitpath;
    }

    /**
     * Needs setup first; without it the builder and activity are null and nothing happens.
     */
    public static void init() {
        if (ggAdOptions == null || mActivity == null) {
            Logger.d(TAG,"GG[JSWrapper] init not executed because adoptions or activity was null");
            return;
        }
        // The builder is configured and the agent built inside this Runnable, so the final log
        // only means the work was posted, and ggAgent can still be null when init returns to the
        // caller.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ggAdOptions.enableCrash(crashReporting);
                ggAdOptions.enableAdmob(admobEnabled);
                ggAdOptions.enableFacebook(facebookEnabled);
                ggAdOptions.enableMopub(mopubEnabled);
                ggAdOptions.addUnitList(unitList);
                ggAdOptions.gameEngine(GAME_ENGINE);
                ggAdOptions.setGameId(gameId);
                ggAdOptions.withAgentListener(mCampaignStateListener);

                // Options are read when the Runnable runs, so every setter call made before that
                // point is applied.
                ggAgent = ggAdOptions.build();
                // A null build leaves ggAgent null, so all later action methods keep returning
                // early.
                if (ggAgent == null) {
                    Logger.d(TAG,"GG[JSWrapper] init not executed because builder returned null agent");
                    return;
                }
                ggAgent.init();
            }
        });
        Logger.d(TAG,"GG[JSWrapper] init completed");
    }

    /**
     * Like the other action methods, it checks the agent and activity on the calling thread, then
     * makes the agent call on the UI thread.
     */
    public static void removeAllFloat() {
        if (ggAgent == null || mActivity == null) {
            Logger.d(TAG,"GG[JSWrapper] removeAllFloat not executed because agent or activity was null");
            return;
        }
        Logger.d(TAG,"Removing all the float unit");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ggAgent.removeAllFloat();
            }
        });

    }

    public static void removeFloat(final String unitId) {
        if (ggAgent == null || mActivity == null) {
            Logger.d(TAG,"GG[JSWrapper] removeFloat not executed because agent or activity was null");
            return;
        }
        Logger.d(TAG,"Removing float unitId: " + unitId);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ggAgent.removeFloat(unitId);
            }
        });
    }

    // Falls back to running on the calling thread when no GL surface was set up.
    private static void runOnGLThread(Runnable r) {
        // queueEvent runs r later on the GL surface's rendering thread.
        if (sGLSurfaceView != null)
            sGLSurfaceView.queueEvent(r);
        else {
            Logger.d(TAG,"GG[JSWrapper] runOnGLThread sGLSurfaceView is null please use the setup method to " +
                    "set the glsurface view");
            // Without a surface, the JavaScript is evaluated immediately on whatever thread
            // delivered the callback.
            r.run();
        }
    }

    public static void setCrashReporting(boolean crashreport) {
        Logger.d(TAG," crash report"+crashreport);
        crashReporting= crashreport;
    }

    public static void setGameId(String gid) {
        Logger.d(TAG,"setGameId called");
        gameId = gid;
    }

    /**
     * Call before init. Calling it again replaces the surface, activity and builder, but leaves
     * any agent that was already built in place.
     */
    public static void setup(Activity activity, GLSurfaceView glsurfaceView) {
        Logger.d(TAG,"GG[JSWrapper] GreedyGameJS Wrapper setup called");
        sGLSurfaceView = glsurfaceView;
        mActivity = activity;
        ggAdOptions = new GreedyGameAgent.Builder(activity);
    }

    /**
     * The activity stored by setup is handed to the agent along with the unit id.
     */
    public static void showFloat(final String unitId) {
        if (ggAgent == null || mActivity == null) {
            Logger.d(TAG,"GG[JSWrapper] showFloat not executed because agent or activity was null");
            return;
        }
        Logger.d(TAG,"Showing float unitId: " + unitId);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ggAgent.showFloat(mActivity, unitId);
            }
        });
    }

    public static void showUII(final String unitId) {
        if (ggAgent == null || mActivity == null) {
            Logger.d(TAG,"GG[JSWrapper] showUII not executed because agent or activity was null");
            return;
        }

        Logger.d(TAG,"Showing UII for unitId: " + unitId);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ggAgent.showUII(unitId);
            }
        });
    }

    /**
     * Follows the same guard and UI-thread hand-off as the other action methods.
     */
    public static void startEventRefresh() {
        if (ggAgent == null || mActivity == null) {
            Logger.d(TAG,"GG[JSWrapper] startEventRefresh not executed because agent or activity was null");
            return;
        }
        Logger.d(TAG,"Executing startEventRefresh");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ggAgent.startEventRefresh();
            }
        });
    }
}
