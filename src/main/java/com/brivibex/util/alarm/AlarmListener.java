package com.brivibex.util.alarm;

/**
 * 
 *         This interface provides trigger event notification mechanism to the
 *         listener
 */
public interface AlarmListener {

	/**
	 * alarmID is the ID given to register and schedule.
	 */
	void onAlarm(int alarmID);

}
