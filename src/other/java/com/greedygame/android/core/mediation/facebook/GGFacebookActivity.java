/*
 * Shows a mediated Facebook native ad full-screen, taking the ad view from CampaignManager and
 * rendering it with a layout chosen by orientation and config. Click analytics carry the partner
 * and unit id but no ad-type tag.
 */
package com.greedygame.android.core.mediation.facebook;

import android.os.Bundle;

import com.facebook.ads.NativeAd;
import com.greedygame.android.commons.utilities.ResourceUtils;
import com.greedygame.android.core.campaign.CampaignManager;
import com.greedygame.android.core.mediation.AdRenderer;
import com.greedygame.android.core.mediation.GGMediationActivity;

import o.Keys;

import x.Analytics;
import x.Encoder;
import x.Param;

public final class GGFacebookActivity extends GGMediationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class sees the ad view; otherwise the old field
        // value stays.
        if(CampaignManager.getInstance().getCurrentAdView() != null)
            mGGAdView = CampaignManager.getInstance().getCurrentAdView();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void renderLayout() {
        // An ad that is not a Facebook NativeAd, or a missing ad view, leaves the layout
        // unrendered.
        if(mGGAdView != null && mGGAdView.getAd() instanceof NativeAd)
            renderLayout((NativeAd) mGGAdView.getAd());
    }

    private void renderLayout(NativeAd ad) {

        AdRenderer renderer;
        // Landscape forces the wrap renderer; portrait follows the configured layout.
        if (ResourceUtils.isLandscapeOrientation(this)) {
            renderer = new WrapRenderer(GGFacebookActivity.this, mGGAdView, ad);

        } else {
            switch (CampaignManager.getInstance().getConfig().getLayout()) {
                case WRAP:
                    renderer = new WrapRenderer(GGFacebookActivity.this, mGGAdView, ad);
                    break;
                case FLAT:
                    renderer = new FlatRenderer(GGFacebookActivity.this, mGGAdView, ad);
                    break;
                case WRAP_GRADIENT:
                    renderer = new GradientRenderer(GGFacebookActivity.this, mGGAdView, ad);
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
}
