/*
 * Application subclass holding one hijacking name string, empty until set, with a getter and
 * setter.
 */
package com.selnotro.chameleon;

import android.app.Application;

public class AntiHijackApplication extends Application {
	
	private String hiJackingName = "";
	
	public String getHiJackingName() {
		return hiJackingName;
	}

	public void setHiJackingName(String hiJackingName) {
		this.hiJackingName = hiJackingName;
	}

}
