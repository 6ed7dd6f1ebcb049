// Stand-in for Google's Mobile Ads SDK (see StandIn): a banner that shows a plain label when
// its request is served, which needs a connected network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final boolean served = StandIn.online(getContext());
        StandIn.post(() -> {
            if (served) {
                TextView label = new TextView(getContext());
                label.setText(StandIn.label(request));
                label.setTextColor(Color.BLACK);
                label.setGravity(Gravity.CENTER);
                removeAllViews();
                addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            if (listener == null) return;
            if (served) listener.onAdLoaded();
            else listener.onAdFailedToLoad(StandIn.networkError());
        });
    }
}
