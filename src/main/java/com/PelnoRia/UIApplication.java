package com.PelnoRia;

import android.app.Application;

//aplikacija, drzi brojac reklama koji MainActivity vraca na nulu
public class UIApplication extends Application {
	/**
	 * Static, so it starts again at 0 each time the process starts.
	 */
	public static int brojacReklama = 0;
}
