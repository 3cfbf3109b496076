/*
 * Loads and shows an Adwo full-screen ad for the base interstitial adapter. handle reads the appid
 * from the ration's netset JSON, starts the full-screen timer and creates the SDK ad with this
 * object as listener. onLoadAdComplete reports success, and showInterstitialAd later displays the
 * stored ad and reports the show. Failures and the timeout go to sendInterstitialRequestResult,
 * dismissal goes to sendInterstitialCloseed, and sendAdapterCancel forwards cancellation to the ad
 * if one exists.
 */
package com.telnenor.adapters.sdk;

import android.app.Activity;

import com.telnenor.adapters.MMUInterstitalAdapter;
import com.telnenor.config.MMUConfigInterface;
import com.telnenor.mobile.sdk.config.system.MMLog;
import com.sixth.adwoad.j;
import com.sixth.adwoad.n;
import com.sixth.adwoad.o;
import com.taobao.newxp.network.SDKEntity.Ration;

import org.json.JSONObject;

public class AdwoInterstitialAdapter extends MMUInterstitalAdapter implements o {
	private n ad;

	public AdwoInterstitialAdapter(MMUConfigInterface mmuConfigInterface,
			Ration ration) {
		super(mmuConfigInterface, ration);
	}

	public void OnShow(){
	}
	@Override
	public Ration click() {
		return getRation();
	}

	@Override
	public void finish() {
		MMLog.d(MMLog.ALIMM_TAG, "AdWo finish");
	}

	@Override
	public void handle() {
		try {
			super.handle();
		} catch (Exception e1) {
		    e1.printStackTrace();
		    // Any exception from the base handle stops the request with no result sent.
		    return;
        }

		final Activity activity = configCenter.getActivity();
		// With no activity the timer is never started and no result is reported.
		if (activity != null) {
			try {
				startFullTimer();

				// An invalid netset or a missing appid throws into the catch, which reports a
				// failed request.
				final JSONObject jsonObject = new JSONObject(getRation().netset);
				String pubIdstr = jsonObject.getString("appid");

				ad = new n(activity, pubIdstr, false, this);
				ad.b((byte) 0);
				ad.a((byte) 0);

				ad.a();

				MMLog.d("FullScreenActivity","onCreate");
				
				
			} catch (Exception e) {
				sendInterstitialRequestResult(false, String.format(
						"ad request fail msg is %s", e.getMessage()));
			}
		}
	}

	@Override
	public void onAdDismiss() {
		MMLog.i(MMLog.ALIMM_TAG, "adwo onAdDismiss");
	   		
		sendInterstitialCloseed(false);
		
	}

	@Override
	public void onFailedToReceiveAd(j errorCode) {
		MMLog.d(MMLog.ALIMM_TAG, "AdWo failure, code is " + (errorCode != null ? errorCode.a() : ""));
		sendInterstitialRequestResult(false, String.format(
				"ad request fail msg is %s",errorCode!=null?errorCode.a():""));
	}

	@Override
	public void onLoadAdComplete() {
		MMLog.i(MMLog.ALIMM_TAG, "adwo onLoadAdComplete");
		sendInterstitialRequestSuccess();
	}
	
	@Override
	public void onReceiveAd() {
		// Receipt alone is only logged; success is reported when loading completes.
		MMLog.i(MMLog.ALIMM_TAG, "AdWo onReceiveAd");
	}

	@Override
	public void requestTimeOut() {
		MMLog.e(MMLog.ALIMM_TAG, "AdWo Time out");
		sendInterstitialRequestResult(false, "ad request timeout");
	}

	@Override
	public void sendAdapterCancel() {
	    if (ad != null) {
	        ad.c();
		}
	};
	
    @Override
    public void showInterstitialAd() {
        try {
            super.showInterstitialAd();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        
        ad.b();
        
        
        sendInterstitialShowSucceed();
    }
}
