/*
 * Shows a server-to-server campaign full-screen and fires its tracking URLs. The ad view comes
 * from CampaignManager in onCreate, which then pings every open URL. onDestroy pings every close
 * URL, and each click pings the click URLs and opens the landing page. The renderers get only the
 * ad view, with no separate network ad object.
 */
package com.greedygame.android.core.mediation.greedygame;

import android.os.Bundle;
import android.view.View;

import com.greedygame.android.commons.utilities.Logger;
import com.greedygame.android.commons.utilities.ResourceUtils;
import com.greedygame.android.core.campaign.CampaignManager;
import com.greedygame.android.core.mediation.AdRenderer;
import com.greedygame.android.core.mediation.GGMediationActivity;

import m.Navigator;

import o.Keys;

import q.Pinger;

import x.Analytics;
import x.Encoder;
import x.Param;

public class GGS2SActivity extends GGMediationActivity {

    private static final String TAG = "S2SActv";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(CampaignManager.getInstance().getCurrentAdView() != null)
            mGGAdView = CampaignManager.getInstance().getCurrentAdView();

        super.onCreate(savedInstanceState);

        // Open URLs are pinged after super.onCreate and only when the manager still has a current
        // ad view.
        if(CampaignManager.getInstance().getCurrentAdView() != null)  {
            for (String openUrl : mGGAdView.getCampaign().getTrackers().getOpenUrls()) {
                new Pinger(openUrl, false).ping();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Close URLs are pinged only if an ad view was ever assigned.
        super.onDestroy();
        if(mGGAdView != null) {
            for (String closeUrl : mGGAdView.getCampaign().getTrackers().getCloseUrls()) {
                new Pinger(closeUrl, false).ping();
            }
        }
    }

    @Override
    public void renderLayout() {
        AdRenderer renderer;
        // Landscape always uses WrapRenderer; in portrait, WRAP, FLAT and WRAP_GRADIENT each pick
        // their own renderer.
        if(ResourceUtils.isLandscapeOrientation(this)) {
            renderer = new WrapRenderer(GGS2SActivity.this, mGGAdView);
        } else {
            switch (CampaignManager.getInstance().getConfig().getLayout()) {
                case WRAP:
                    renderer = new WrapRenderer(GGS2SActivity.this, mGGAdView);
                    break;
                case FLAT:
                    renderer = new FlatRenderer(GGS2SActivity.this, mGGAdView);
                    break;
                case WRAP_GRADIENT:
                    renderer = new GradientRenderer(GGS2SActivity.this, mGGAdView);
                    break;
                default:
                    renderer = null;
                    break;
            }
        }
        renderer.render();
    }

    @Override
    public void clickRegistered() {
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

                // The flag keeps the analytics event to the first click, while the click URLs
                // below are pinged on every click.
                if(!isAlreadyClicked.getAndSet(true))
                    clickRegistered();

                Logger.d(TAG, "Float Ad GGAdClick external redirect.");
                String [] clickUrls = mGGAdView.getCampaign().getTrackers().getClickUrls();
                for(String clickUrl : clickUrls) {
                    new Pinger(clickUrl, false).ping();
                }
                // A failed redirect is logged, not thrown, so the listener returns normally.
                try {
                    Navigator.open(getApplicationContext(), mGGAdView.getCampaign().getLandingUrl());
                } catch (Exception e) {
                    Logger.d(TAG, "Could not redirect to activity", e);
                }
            }
        });
    }
}
