package com.telnenor.adapters;

import android.os.Handler;
import android.os.Looper;

import com.telnenor.config.MMUConfigInterface;
import com.telnenor.mobile.sdk.config.system.MMLog;
import com.taobao.newxp.network.SDKEntity.Ration;

import java.lang.ref.WeakReference;

/**
 * Stand-in for what the ad SDK's adapter bases share: the ration, the config the SDK handed in,
 * a request timer that calls requestTimeOut() unless stopped first, and a log line for every
 * result an adapter sends.
 */
public abstract class MMUAdapter {
    public static final long TIMEOUT_MS = 10000;
    protected WeakReference<MMUConfigInterface> mMUConfigInterfaceReference;
    private final Ration ration;
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        public void run() {
            requestTimeOut();
        }
    };

    protected MMUAdapter(MMUConfigInterface configInterface, Ration ration) {
        this.mMUConfigInterfaceReference = new WeakReference<MMUConfigInterface>(configInterface);
        this.ration = ration;
    }

    public Ration getRation() {
        return ration;
    }

    public abstract void handle();

    public abstract void finish();

    public abstract void requestTimeOut();

    protected void startTimer() {
        shoutdownTimer();
        timerHandler.postDelayed(timeout, TIMEOUT_MS);
    }

    protected void shoutdownTimer() {
        timerHandler.removeCallbacks(timeout);
    }

    /** Logs what the adapter reported to the SDK; a result stops the timer. */
    protected void report(boolean ok, String what) {
        shoutdownTimer();
        log(ok, what);
    }

    /** Logs what the adapter reported to the SDK. */
    protected void log(boolean ok, String what) {
        String line = getClass().getSimpleName() + " " + what;
        if (ok) MMLog.i(MMLog.ALIMM_TAG, line);
        else MMLog.e(MMLog.ALIMM_TAG, line);
    }
}
