/*
 * Runs one-shot countdown alarms by id on a one-second tick driven by a Handler. register stores a
 * duration per id, schedule sets a deadline of elapsedTime plus that duration and starts the
 * ticker if idle, and each tick adds 1000 to elapsedTime, messages callbackHandler for every
 * deadline reached, and removes it. callbackHandler passes the id to the listener, and the ticker
 * stops itself when no deadlines remain.
 */
package com.brivibex.util.alarm;

import android.os.Handler;
import android.os.Message;

import com.brivibex.util.exception.MSFException;
import com.brivibex.util.logging.Logger;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 
 *         Singleton class for Alarm management
 */
public class AlarmScheduler {

	private static AlarmScheduler instance = null;

	private AlarmListener listener;

	/* variables for internal operations */
	private long elapsedTime = 0;
	/**
	 * These static fields are set only in getInstance, so a new instance replaces them.
	 */
	private static Handler handler;
	private static Hashtable alarmDurations;
	private static Hashtable alarmDeadlines;
	private Message message;
	private boolean ticking = false;

	private AlarmScheduler() {
	}

	public static AlarmScheduler getInstance() {
		if (instance == null) {
			instance = new AlarmScheduler();
			handler = new Handler();
			alarmDurations = new Hashtable();
			alarmDeadlines = new Hashtable();
		}
		return instance;
	}

	public void release() {
		// Stops the ticker and clears the instance. The next getInstance call creates a new
		// handler and empty tables, which drops all registrations.
		handler.removeCallbacks(ticker);
		callbackHandler.removeCallbacksAndMessages(null);
		ticking = false;
		instance = null;
	}

	/**
	 * Created with the instance, so alarms are delivered on that thread's Looper; with no listener
	 * set they are dropped.
	 */
	private Handler callbackHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (listener != null)
				listener.onAlarm(msg.arg1);
		}
	};

	public void setListener(AlarmListener aListener) {
		listener = aListener;
	}

	public void register(int aAlarmId, long aDuration) throws MSFException {
		// A duplicate id throws; cancel must remove it before it can be registered again.
		if (alarmDurations.containsKey(aAlarmId)) {
			throw new MSFException("Alarm ID " + aAlarmId + " is already registered with Alarm Manager.");
		}
		alarmDurations.put(aAlarmId, aDuration);
	}

	public void schedule(int aAlarmId) throws MSFException {
		if (!alarmDurations.containsKey(aAlarmId)) {
			throw new MSFException("Alarm ID " + aAlarmId + " is not registered with Alarm Manager.");
		}

		Long duration = (Long) alarmDurations.get(aAlarmId);
		// Durations count in the units of elapsedTime; for example schedule(5, 2500) at elapsed 0
		// sets deadline 2500, which the tick at 3000 reaches, firing about 3 s later; rescheduling
		// overwrites the deadline.
		alarmDeadlines.put(aAlarmId, elapsedTime + duration);
		if (!ticking) {
			// Clearing any pending ticker first keeps exactly one posted.
			handler.removeCallbacks(ticker);
			handler.postDelayed(ticker, 1000);
			ticking = true;
		}
	}

	public void updateDuration(int aAlarmId, long aDuration) throws MSFException {
		if (!alarmDurations.containsKey(aAlarmId)) {
			throw new MSFException("Alarm ID " + aAlarmId + " is not registered with Alarm Manager.");
		}
		// Only later schedule calls use the new duration; a pending deadline stays as it is.
		alarmDurations.put(aAlarmId, aDuration);
	}

	/**
	 * Removes both registration and deadline, and an unknown id is ignored; schedule then throws
	 * until the id is registered again.
	 */
	public void cancel(int aAlarmId) {
		if (alarmDurations.containsKey(aAlarmId)) {
			alarmDurations.remove(aAlarmId);
		}
		if (alarmDeadlines.containsKey(aAlarmId)) {
			alarmDeadlines.remove(aAlarmId);
		}
	}

	public boolean isScheduled(int aAlarmId) {
		return alarmDeadlines.containsKey(aAlarmId);
	}

	private Runnable ticker = new Runnable() {
		public void run() {
			if (alarmDeadlines.size() < 1) { // nothing pending, stop ticking
				// The ticker is not reposted here, and clearing ticking lets the next schedule
				// restart it; elapsedTime is kept, so new deadlines stay relative to it.
				ticking = false;
			} else {
				elapsedTime += 1000; // every 1 second tick
				Logger.debug("Tick : " + elapsedTime + " TimerTask : " + alarmDeadlines);

				/* find out alarms */
				Enumeration keys = alarmDeadlines.keys();
				while (keys.hasMoreElements()) {
					Integer alarmId = (Integer) keys.nextElement();
					Long deadline = (Long) alarmDeadlines.get(alarmId);
					if (elapsedTime >= deadline.longValue()) { // found one
																// match
						/* send the callback handle */
						message = new Message();
						message.arg1 = alarmId.intValue();
						callbackHandler.sendMessage(message);

						// Removal makes each alarm fire once; it must be scheduled again to
						// repeat.
						alarmDeadlines.remove(alarmId);
					}
				}

				handler.removeCallbacks(ticker);
				handler.postDelayed(ticker, 1000);
			}
		}
	};
}
