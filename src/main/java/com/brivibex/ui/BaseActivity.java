package com.brivibex.ui;

import android.content.Context;
import android.os.Bundle;

import com.brivibex.network.NetworkRequest;
import com.brivibex.network.ResponseListener;
import com.brivibex.util.alarm.AlarmListener;
import com.brivibex.util.alarm.AlarmScheduler;
import com.brivibex.util.exception.MSFException;
import com.brivibex.util.logging.Logger;

/**
 * Registers itself as the shared AlarmScheduler's listener on creation and on each resume, and
 * closes the progress dialog on any response, failure or idle timeout.
 */
public class BaseActivity extends BaseDialogActivity implements ResponseListener, AlarmListener {
    protected Context activityContext;
    protected Context appContext;
    /**
     * Id of the idle alarm; onAlarm ignores every other id.
     */
    private int alarmId=0;
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerIdleListener();
        appContext = activityContext = this;
    }

    @Override
    public void onResponseReceived(Object data) {
        dismissProgressDialog();
    }

    @Override
    public void onFailure(int callbackId, String requestId, Object error,
                          NetworkRequest request) {
        Logger
                .debug("Base activity handle error=" + callbackId + "=msg="
                        + requestId);
        dismissProgressDialog();
    }

    /**
     * The base version only closes the progress dialog; subclasses extend it.
     */
    protected void onIdleTimeout() {
        dismissProgressDialog();
    }


    /**
     * Called when a scheduled alarm fires; the idle alarm releases the
     * scheduler and triggers {@link #onIdleTimeout()}.
     */
    @Override
    public void onAlarm(int smpUid) {

        Logger.debug("onAlarmRing  : " + smpUid);
        if (smpUid == alarmId) {
            // The scheduler is released before subclasses handle the timeout.
            AlarmScheduler.getInstance().release();
            onIdleTimeout();
        }

    }

    @Override
    public void onUserInteraction() {
        // Only restarts a timer that is already scheduled. Interaction never starts one, so
        // startIdleTimer must run first.
        if (AlarmScheduler.getInstance().isScheduled(alarmId)) {
            try {
                AlarmScheduler.getInstance().updateDuration(alarmId,
                        IdleTimeouts.IDLE_TIMEOUT_MS);
                AlarmScheduler.getInstance().schedule(alarmId);
            } catch (MSFException e) {
                e.printStackTrace();
            }

        }
    }

    private void registerIdleListener() {
        // set the listener.
        AlarmScheduler.getInstance().setListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerIdleListener();
    }

    /**
     * This function will start idle timer again with default time.
     */
    protected void startIdleTimer() {
        try {
            AlarmScheduler.getInstance().register(alarmId,
                    IdleTimeouts.IDLE_TIMEOUT_MS);
            AlarmScheduler.getInstance().schedule(alarmId);
        } catch (MSFException e) {
        }
    }

    /**
     * This function will cancel the idle timer.
     */
    protected void cancelIdleTimer() {
        AlarmScheduler.getInstance().cancel(alarmId);
    }
}
