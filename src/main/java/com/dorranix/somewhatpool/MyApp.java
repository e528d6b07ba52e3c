package com.dorranix.somewhatpool;

import android.app.Application;

/**
 * The application; storeType picks the store: 0 Google Play, 1 Amazon, 2 SlideMe.
 */
public class MyApp extends Application {
	public static int storeType = 0;
}
