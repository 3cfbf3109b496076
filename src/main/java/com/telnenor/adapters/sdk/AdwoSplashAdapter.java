/*
 * Drives an Adwo splash ad. handle fetches the host interface from its reference, takes the
 * activity from its WelcomeProperties config centre, starts the splash timer and requests the ad
 * with this object as listener. When loading completes, the timer is stopped, success is reported
 * and the show is reported. Failure or timeout instead reports failure and closes the splash.
 * finish and requestTimeOut both release the SDK object and clear the field.
 */
package com.telnenor.adapters.sdk;

import android.app.Activity;

import com.telnenor.adapters.MMUSplashAdapter;
import com.telnenor.config.MMUConfigInterface;
import com.telnenor.mobile.sdk.config.WelcomeProperties;
import com.telnenor.mobile.sdk.config.system.MMLog;
import com.sixth.adwoad.j;
import com.sixth.adwoad.n;
import com.sixth.adwoad.o;
import com.taobao.newxp.network.SDKEntity.Ration;

import org.json.JSONObject;

public class AdwoSplashAdapter extends MMUSplashAdapter implements o {

    private n display;

    private MMUConfigInterface mMUConfigInterface;

    /**
     * The config centre is cast to WelcomeProperties, so one of another type throws a
     * ClassCastException that the catch in handle reports as a failure.
     */
    private WelcomeProperties configCenter;
    
    /**
     * Flag to determine whether ad request was successful
     */
    boolean isSucces = false;

    public AdwoSplashAdapter(MMUConfigInterface mMUConfigInterface, Ration ration) {
        super(mMUConfigInterface, ration);
    }

    @Override
    public Ration click() {
        return null;
    }

    @Override
    public void finish() {
        MMLog.d(MMLog.ALIMM_TAG, "adwoSplash finish");

        if (null != display) {
            display.c();
            display = null;
        }
    }

    @Override
    public void handle() {
        MMLog.d(MMLog.ALIMM_TAG, "adwo splash handle");
        try {
            isSucces = false;
            
            // If the reference is cleared, or the config centre or activity is null, handle
            // returns before the timer starts and sends nothing.
            mMUConfigInterface = mMUConfigInterfaceReference.get();
            if (null == mMUConfigInterface)
                return;
            configCenter = (WelcomeProperties) mMUConfigInterface.getMMUConfigCenter();
            if (null == configCenter)
                return;
            Activity activity = configCenter.getActivity();
            if (null == activity)
                return;

            startSplashTimer();

            JSONObject pram = new JSONObject(getRation().netset);
            String pubIdstr = pram.getString("appid");

            display = new n(activity, pubIdstr, false, this);
            display.b((byte) 1);
            display.a((byte) 0);
            display.a();

        } catch (Exception e) {
            MMLog.e(MMLog.ALIMM_TAG, "adwo splash err" + e);
            
            
            // As in onFailedToReceiveAd, the timer is stopped before the failure is sent.
            shoutdownTimer();

            sendReqFailAndClose(String.format("ad request Exception msg is %s", e.getMessage()));
        }
    }

    @Override
    public void onAdDismiss() {
        MMLog.d(MMLog.ALIMM_TAG, "adwo splash onSplashDismiss");
        sendAdClosed();
    }

    public void OnShow(){
	}
    
    @Override
    public void onFailedToReceiveAd(j errorCode) {
        MMLog.e(MMLog.ALIMM_TAG, "adwo splash onFailedToReceiveAd: " + errorCode);
        
        
        // A null error code yields an empty message; the timer is stopped so no timeout follows,
        // and the splash is failed and closed.
        shoutdownTimer();
        sendReqFailAndClose(String.format("ad request fail msg is %s",
                errorCode != null ? errorCode.a() : ""));
    }

    @Override
    public void onLoadAdComplete() {
        MMLog.i(MMLog.ALIMM_TAG, "adwo splash onLoadAdComplete");
        // The timer is stopped before any reporting; display.b is then called before success and
        // the show event are sent.
        shoutdownTimer();
        display.b();
        sendRequestSuccess(null);
        sendAdShow();
    }
    
    @Override
    public void onReceiveAd() {
        // Only logged; the result waits for onLoadAdComplete.
        MMLog.i(MMLog.ALIMM_TAG, "adwo splash onReceiveAd");
    }

    @Override
    public void requestTimeOut() {
        MMLog.e(MMLog.ALIMM_TAG, "AdWo splash Time out");
        
        // The null check covers a timeout arriving after finish has already released the object.
        if (null != display) {
            display.c();
            display = null;
        }
        
        sendReqFailAndClose("ad request timeout");
    }

}
