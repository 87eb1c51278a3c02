/*
 * Serializable holder for three flags (notifications, sound, vibrate), all false until set; only
 * code in the same package can change them, while any code can read them.
 */
package com.td.preferences;

import java.io.Serializable;

public class PrefSettings implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private boolean _notifications = false;
	private boolean _sound = false;
	private boolean _vibrate = false;

	void setNotif(boolean noti) {
		_notifications = noti;
	}

	void setSound(boolean sound) {
		_sound = sound;
	}

	void setVib(boolean vib) {
		_vibrate = vib;
	}

	public boolean getNotif() {
		return _notifications;
	}

	public boolean getSound() {
		return _sound;
	}

	public boolean getVibrate() {
		return _vibrate;
	}


}
