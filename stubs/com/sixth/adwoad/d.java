package com.sixth.adwoad;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for the Adwo SDK's banner view: no network; once on screen it shows a placeholder
 * banner and tells its listener that an ad was received.
 */
public class d extends RelativeLayout {
    private b listener;
    private boolean matchScreenWidth;

    public d(Activity activity, String pubId, boolean testMode, int refreshSeconds) {
        super(activity);
        TextView text = new TextView(activity);
        text.setText("Adwo " + pubId);
        addView(text);
    }

    public void setListener(b listener) {
        this.listener = listener;
    }

    public void setBannerMatchScreenWidth(boolean match) {
        this.matchScreenWidth = match;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (matchScreenWidth) getLayoutParams().width = LayoutParams.MATCH_PARENT;
        if (listener != null) listener.onReceiveAd(this);
    }
}
