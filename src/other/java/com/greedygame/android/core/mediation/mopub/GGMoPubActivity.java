/*
 * Shows a mediated MoPub native ad, static or video, full-screen. onCreate takes the ad view from
 * CampaignManager, and renderLayout picks the overload matching the ad's runtime type. Each
 * overload chooses a renderer by orientation and configured layout. registerClick sends click
 * analytics once per flag, pings every click tracker and opens the landing URL.
 */
package com.greedygame.android.core.mediation.mopub;

import android.os.Bundle;
import android.view.View;

import com.greedygame.android.commons.utilities.Logger;
import com.greedygame.android.commons.utilities.ResourceUtils;
import com.greedygame.android.core.campaign.CampaignManager;
import com.greedygame.android.core.mediation.GGMediationActivity;
import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.VideoNativeAd;

import m.Navigator;

import o.Keys;

import q.Pinger;

import x.Analytics;
import x.Encoder;
import x.Param;

public class GGMoPubActivity extends GGMediationActivity {

    private static final String TAG = "MopActv";

    /**
     * A target URL appended to this prefix becomes the value of its url query parameter.
     */
    public static final String MOPUB_EXTERNAL_SCHEME_PREFIX = "mopubnativebrowser://navigate?url=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base class's creation code finds the ad view.
        if(CampaignManager.getInstance().getCurrentAdView() != null)
            mGGAdView = CampaignManager.getInstance().getCurrentAdView();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void renderLayout() {
        // StaticNativeAd is checked before VideoNativeAd, and the cast picks the overload at
        // compile time; any other ad type, or no ad view, renders nothing.
        if(mGGAdView != null && mGGAdView.getAd() instanceof StaticNativeAd)
            renderMoPubLayout((StaticNativeAd) mGGAdView.getAd());
        else if(mGGAdView != null && mGGAdView.getAd() instanceof VideoNativeAd)
            renderMoPubLayout((VideoNativeAd) mGGAdView.getAd());
    }

    private void renderMoPubLayout(StaticNativeAd ad) {
        final Renderer renderer;
        // Landscape forces the wrap layout; portrait maps WRAP, FLAT and WRAP_GRADIENT to their
        // renderers.
        if(ResourceUtils.isLandscapeOrientation(this)) {
            renderer = new WrapRenderer(GGMoPubActivity.this, mGGAdView, ad);
        } else {
            switch (CampaignManager.getInstance().getConfig().getLayout()) {
                case WRAP:
                    renderer = new WrapRenderer(GGMoPubActivity.this, mGGAdView, ad);
                    break;
                case FLAT:
                    renderer = new FlatRenderer(GGMoPubActivity.this, mGGAdView, ad);
                    break;
                case WRAP_GRADIENT:
                    renderer = new GradientRenderer(GGMoPubActivity.this, mGGAdView, ad);
                    break;
                default:
                    renderer = null;
            }
        }
        renderer.render();
    }

    private void renderMoPubLayout(VideoNativeAd ad) {
        final Renderer renderer;
        // Same choice as the static overload, but the renderers are built around the video ad.
        if(ResourceUtils.isLandscapeOrientation(this)) {
            renderer = new WrapRenderer(GGMoPubActivity.this, mGGAdView, ad);
        } else {
            switch (CampaignManager.getInstance().getConfig().getLayout()) {
                case WRAP:
                    renderer = new WrapRenderer(GGMoPubActivity.this, mGGAdView, ad);
                    break;
                case FLAT:
                    renderer = new FlatRenderer(GGMoPubActivity.this, mGGAdView, ad);
                    break;
                case WRAP_GRADIENT:
                    renderer = new GradientRenderer(GGMoPubActivity.this, mGGAdView, ad);
                    break;
                default:
                    renderer = null;
            }
        }
        renderer.render();
    }

    @Override
    public void clickRegistered() {
        // Partner is sent as "name:id", encoded like the unit id.
        Param partner = new Param("partner", Encoder.encode(mGGAdView.getPartner().getName()+":"+mGGAdView.getPartner().getId()));
        Param unitId = new Param("unit_id", Encoder.encode(mUnitId));

        Analytics.getInstance().track(Keys.UII_CLICK, partner, unitId);
    }

    @Override
    public void registerClick(View clickableView) {
        clickableView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.d(TAG, "Received Touch");

                // The first click sets the flag and sends analytics; later clicks skip it but
                // still ping trackers and redirect.
                if(!isAlreadyClicked.getAndSet(true))
                    clickRegistered();

                Logger.d(TAG, "Float Ad GGAdClick external redirect.");
                String [] clickUrls = mGGAdView.getCampaign().getTrackers().getClickUrls();
                for(String clickUrl : clickUrls) {
                    new Pinger(clickUrl, false).ping();
                }
                // Exceptions from opening the landing URL are logged so the click listener does
                // not throw.
                try {
                    Navigator.open(getApplicationContext(), mGGAdView.getCampaign().getLandingUrl());
                } catch (Exception e) {
                    Logger.d(TAG, "Could not redirect to activity", e);
                }
            }
        });
    }
}
