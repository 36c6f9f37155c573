/*
 * Shows a mediated AdMob native ad in a full-screen activity and reports its opens, closes and
 * clicks. onCreate takes the current ad view from CampaignManager. renderLayout passes that view's
 * ad to a renderer chosen by orientation and the configured layout. The signal hooks add an
 * ad-type tag, and registerClick sends click analytics once, pings every click tracker and opens
 * the landing URL.
 */
package com.greedygame.android.core.mediation.admob;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.greedygame.android.commons.utilities.Logger;
import com.greedygame.android.commons.utilities.ResourceUtils;
import com.greedygame.android.core.campaign.CampaignManager;
import com.greedygame.android.core.mediation.AdRenderer;
import com.greedygame.android.core.mediation.GGMediationActivity;
import com.greedygame.android.core.mediation.MediationAd;

import java.util.List;

import m.Navigator;

import o.Keys;

import q.Pinger;

import x.Analytics;
import x.Encoder;
import x.Param;

public class GGAdMobActivity extends GGMediationActivity {

    private static final String TAG = "AdmobActv";

    @Override
    public void renderLayout() {
        // Nothing renders without an ad view, and the ad is cast to an AdMob NativeAd without a
        // type check.
        if(mGGAdView != null)
            renderUnifiedAd((NativeAd) mGGAdView.getAd());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ad view is set before super.onCreate so it is in place when the base class's
        // creation code runs; if the manager has none, the field keeps its earlier value.
        if(CampaignManager.getInstance().getCurrentAdView() != null)
            mGGAdView = CampaignManager.getInstance().getCurrentAdView();
        super.onCreate(savedInstanceState);
    }

    private void renderUnifiedAd(NativeAd ad) {
        final AdRenderer renderer;
        // Landscape always uses the wrap layout; in portrait the configured layout decides, so
        // FLAT gives a FlatRenderer and WRAP_GRADIENT a GradientRenderer.
        if (ResourceUtils.isLandscapeOrientation(this)) {
            renderer = new WrapRenderer(this, mGGAdView, ad);
        } else {
            switch (CampaignManager.getInstance().getConfig().getLayout()) {
                case WRAP:
                    renderer = new WrapRenderer(this, mGGAdView, ad);
                    break;
                case FLAT:
                    renderer = new FlatRenderer(this, mGGAdView, ad);
                    break;
                case WRAP_GRADIENT:
                    renderer = new GradientRenderer(this, mGGAdView, ad);
                    break;
                default:
                    renderer = null;
            }
        }
        renderer.render();
    }

    @Override
    public void clickRegistered() {
        // Partner is name and id joined by a colon, so name "x" with id "5" gives "x:5"; each
        // value passes through Encoder.
        Param adType = new Param(Keys.AD_TYPE_KEY.toString(), Encoder.encode(MediationAd.AdType.ADMOB_UNIFIED_AD.toString()));
        Param partner = new Param("partner", Encoder.encode(mGGAdView.getPartner().getName()+":"+mGGAdView.getPartner().getId()));
        Param unitId = new Param("unit_id", Encoder.encode(mUnitId));

        Analytics.getInstance().track(Keys.UII_CLICK, adType, partner, unitId);
    }

    @Override
    public void populateCloseSignalData(List<Param> params) {
        super.populateCloseSignalData(params);
        // The ad tag is appended after the base class's params, and only when both the ad view and
        // its ad exist.
        if(mGGAdView != null && mGGAdView.getAd() != null) {
            params.add(new Param("ad", Encoder.encode(MediationAd.AdType.ADMOB_UNIFIED_AD.toString())));
        }
    }

    @Override
    public void populateOpenSignalData(List<Param> params) {
        super.populateOpenSignalData(params);
        if(mGGAdView != null && mGGAdView.getAd() != null) {
            params.add(new Param("ad", Encoder.encode(MediationAd.AdType.ADMOB_UNIFIED_AD.toString())));
        }
    }

    @Override
    public void registerClick(View clickableView) {
        clickableView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.d(TAG, "Received Touch");

                // getAndSet lets only the first click that finds the flag false send analytics;
                // trackers and the redirect run on every click.
                if(!isAlreadyClicked.getAndSet(true))
                    clickRegistered();

                Logger.d(TAG, "Float Ad GGAdClick external redirect.");
                String [] clickUrls = mGGAdView.getCampaign().getTrackers().getClickUrls();
                for(String clickUrl : clickUrls) {
                    new Pinger(clickUrl, false).ping();
                }
                // An exception from opening the landing URL is logged instead of escaping the
                // click listener.
                try {
                    Navigator.open(getApplicationContext(), mGGAdView.getCampaign().getLandingUrl());
                } catch (Exception e) {
                    Logger.d(TAG, "Could not redirect to activity", e);
                }
            }
        });
    }
}
