/*
 * Runs one banner request through the Adwo SDK and reports its outcome to the base banner adapter.
 * handle reads an appid from the ration's netset JSON, starts the timer, builds the SDK view with
 * this object as its listener, and adds it centered to the host view. The SDK callbacks or
 * requestTimeOut then report through sendResult. clearCache tears that view down before the base
 * cleanup, so the next handle builds a fresh one.
 */
package com.telnenor.adapters.sdk;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.telnenor.adapters.MMUBannerAdapter;
import com.telnenor.config.MMUConfigInterface;
import com.telnenor.config.MMUSize;
import com.telnenor.mobile.sdk.config.system.MMLog;
import com.sixth.adwoad.b;
import com.sixth.adwoad.d;
import com.sixth.adwoad.j;
import com.taobao.newxp.network.SDKEntity.Ration;

import org.json.JSONObject;

public class AdwoAdapter extends MMUBannerAdapter implements b {
	/**
	 * Created in handle and set to null by clearCache; every sendResult call in this class passes
	 * its current value.
	 */
	private d adView;

	public AdwoAdapter(MMUConfigInterface mmuConfigCenter, Ration ration) {
		super(mmuConfigCenter, ration);
	}

	@Override
	public void clearCache() {
		try {
			MMLog.d(MMLog.ALIMM_TAG+"adwo clear clearCache");

			if (adView != null) {
				// Only the first WebView child is destroyed, because the loop stops there;
				// removeAllViews below detaches the remaining children.
				for (int i = 0; i < adView.getChildCount(); i++) {
					View convertView = adView.getChildAt(i);
					if (convertView instanceof WebView) {
						((WebView) convertView).removeAllViews();
						((WebView) convertView).destroy();
						MMLog.d(MMLog.ALIMM_TAG+"adwo clear webview");
						break;
					}
				}

				adView.removeAllViews();
				
				adView = null;
			}

		} catch (Exception e) {
			// Any failure during teardown is only logged, so super.clearCache still runs.
			MMLog.e(MMLog.ALIMM_TAG+"adwo clear webview e:"+e.getMessage());
		}

		super.clearCache();
	}

	@Override
	public Ration click() {
		return getRation();
	}

	
	@Override
	public void finish() {
		MMLog.d(MMLog.ALIMM_TAG+"AdWo finish");
	}

	@Override
	public void handle() {
		MMLog.i(MMLog.ALIMM_TAG+"adwo handle");
		try {
			super.handle();
		} catch (NullPointerException e) {
			// A NullPointerException from the base handle ends the request silently, with no
			// result sent.
			return;
		}

		Activity activity = configCenter.getActivity();
		if (activity == null) {
			sendResult(false, null, "activity is null");
			return;
		}

		try {
			startTimer();

			// netset must be a JSON object holding a string appid; otherwise getString throws and
			// the catch below reports a failed result.
			JSONObject jsonObject = new JSONObject(getRation().netset);
			String pubIdstr = jsonObject.getString("appid");

			adView = new d(activity,pubIdstr,false,0);
			adView.setListener(this);

			
			// Only MMUAutomaticScreen asks the SDK to match the screen width; every other size
			// turns it off.
			if(mmuSize == MMUSize.MMUAutomaticScreen)
			{
				adView.setBannerMatchScreenWidth(true);
				
			}else
			{
				adView.setBannerMatchScreenWidth(false);
			}

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,
					RelativeLayout.TRUE);
			mMUConfigInterface.addMogoView(adView,layoutParams);

		} catch (Exception e) {
			// adView is still null here if the exception came before construction, so that null
			// goes to sendResult.
			sendResult(false, adView, String.format(
					"ad request Exception msg is %s", e.getMessage()));
		}
	}

	@Override
	public void onDismissScreen() {}

	@Override
	public void onFailedToReceiveAd(View view,j errorCode) {
		sendResult(false, adView, String.format("ad request fail msg is %s",errorCode!=null?errorCode.a():""));
	}

	@Override
	public void onPresentScreen() {}

	@Override
	public void onReceiveAd(Object arg0) {
		sendResult(true, adView, null);
	}

	@Override
	public void requestTimeOut() {
		MMLog.e(MMLog.ALIMM_TAG+"AdWo Time out");
		sendResult(false, adView, "ad request timeout");
	}

}
