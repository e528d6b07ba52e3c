/*
 * Decides, during construction, what a start-up dialog shows on the given views, or calls
 * proceed() directly. The choice depends on two stored preferences (the nagged flag and the
 * install time), a status text fetched over HTTP, and two com.b.a.a.a calls. The buttons are wired
 * to small listeners that call back into proceed, exit, recordInstallDate or openStore. context
 * and the name fields are static, so each new instance replaces them for all others.
 */
package com.dorranix.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

public abstract class NagScreen {

	private boolean nagged;
	private long installDate;
	private static Context context;
	private static String packageName, appName, appVersion;
	private String remoteMessage;

	/**
	 * Passes empty intro strings, which rules out the first-run intro branch.
	 */
	public NagScreen(Context pContext, String pPackageName, String pAppName, String pAppVersion, TextView header, TextView subHeader, TextView footer, 
			         String[] texts, Button primary, Button secondary, int pStoreId) {
		this(pContext, pPackageName, pAppName, pAppVersion, header, subHeader, footer, texts, primary, secondary, "", "", pStoreId);
	}

	public NagScreen(Context pContext, String pPackageName, String pAppName, String pAppVersion, TextView header, TextView subHeader, TextView footer, 
			         String[] texts, Button primary, Button secondary, String introTitle, String introButton, int pStoreId) {

		context = pContext;
		packageName = pPackageName;
		appName = pAppName;
		appVersion = pAppVersion;

		loadPreferences();
		
		
		// status updates
		remoteMessage = "";
		// Any failure while fetching or reading leaves remoteMessage empty, which turns off the
		// status branch. The bytes are decoded with the platform default charset.
		try {
			URL url = new URL("http://www.games.example/status/" + packageName + "-" + appVersion + ".txt");
			URLConnection ucon = url.openConnection();
			InputStream is = ucon.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while((current = bis.read()) != -1){
				baf.append((byte)current);
			}
			bis.close();
			remoteMessage = new String(baf.toByteArray());
		} catch (Exception ex) { }

		
		
		// adblock detector
		boolean usingADBlock = false;
		try { usingADBlock = com.b.a.a.a(pContext, null); } catch (Exception e) { };
		
		// The one-argument call is not inside a try, so an exception from it propagates out of the
		// constructor.
		if (com.b.a.a.a(pContext) || usingADBlock) {
			header.setTextSize(20); 
			header.setText("Ad Blocking software detected\n\nAds allow us to make our games free-to-play, by blocking them you are deterring people from making games.\n\n");
			subHeader.setVisibility(View.INVISIBLE);
			secondary.setVisibility(View.INVISIBLE);
			footer.setVisibility(View.INVISIBLE);			
			primary.setText("Exit the game..."); 
			primary.setOnClickListener(new ExitListener(this));			
		} else if (installDate == -1 && !"".equals(introTitle) && !remoteMessage.contains("expired")) {
			header.setTextSize(15);
			header.setText(introTitle);					                    
			subHeader.setVisibility(View.INVISIBLE);				                    
			secondary.setVisibility(View.INVISIBLE);
			footer.setVisibility(View.INVISIBLE);
			primary.setText(introButton);		
			primary.setOnClickListener(new RecordAndProceedListener(this));		
		
		} else if (remoteMessage.length() > 0) {
			
			// display the status message
			header.setTextSize(18);
			primary.setVisibility(View.VISIBLE); 
			if (!remoteMessage.contains("expired")) { 
				// texts needs at least eight entries. Entries 0 to 5 serve the rating prompt and
				// the rating screen that follows, 6 is a continue label and 7 the store button
				// label.
				primary.setText(texts[6]);
				primary.setOnClickListener(new ProceedListener(this));
			} else {
				primary.setText(texts[7]);
				primary.setOnClickListener(new OpenStoreListener(this, pStoreId, pAppName)); 
			}
			header.setText("Welcome to " + appName + " " + appVersion + "\n\n" + remoteMessage);
			subHeader.setVisibility(View.INVISIBLE);
		    footer.setVisibility(View.INVISIBLE);
		    secondary.setVisibility(View.INVISIBLE);
			
		} else if (!nagged && 
				    installDate != -1 && 
				    ((System.currentTimeMillis() - installDate) / 1000 / 60 / 60 / 24) >= 7) {

			// it has been a week or so, ask for review
			markNagged();

			// This branch needs at least seven whole days since install; integer division turns 6
			// days 23 hours into 6. markNagged has already stored the flag, so this branch is not
			// chosen again while that flag remains.
			footer.setTextSize(18);
			footer.setText(texts[2]);
						
			subHeader.setTextSize(18);
			subHeader.setText(texts[1]);

			header.setTextSize(18);
			header.setText(texts[0]);
			
			secondary.setText(texts[5]);		
			secondary.setOnClickListener(new StartGameListener(this));

			primary.setText(texts[4]);		
			primary.setOnClickListener(new RateListener(this, header, texts, subHeader, footer, primary, secondary, pStoreId, pAppName));		
					
		} else {
			// Without an intro title, the first run stores its install date here, which starts the
			// seven-day count.
			if (installDate == -1) recordInstallDate();
			// proceed() runs inside this constructor, before any subclass constructor body or
			// field initializer.
			proceed();
		}
			

		
	}
	
	final void recordInstallDate() {
		SharedPreferences settings = context.getSharedPreferences("Options", 0);
		SharedPreferences.Editor editor = settings.edit();		
		editor.putLong("installdate", System.currentTimeMillis());
		editor.commit();					
	}
	
	
	private void markNagged() {
		SharedPreferences settings = context.getSharedPreferences("Options", 0);
		SharedPreferences.Editor editor = settings.edit();		
		editor.putBoolean("nagged", true);
		editor.commit();		
	}


	/**
	 * -1 means no install date has been stored yet, and the branch tests in the constructor rely
	 * on that value.
	 */
	public void loadPreferences() {
		SharedPreferences settings = context.getSharedPreferences("Options", 0);
		nagged = settings.getBoolean("nagged", false);		
		installDate = settings.getLong("installdate", -1);
	}




	public abstract void proceed();


	public abstract void exit();
	
	
	
	/**
	 * Types 0 and 1 build a store address from packageName, and type 2 from pItemName lowercased
	 * with spaces turned into hyphens ("My Game" becomes "my-game"). Any other type leaves the
	 * intent null, and the resulting exception is caught, so nothing opens.
	 */
	final void openStore(int pType, String pItemName) {
		
		try {
		
			Intent openStore = null;
			if (pType == 0) openStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		    else if (pType == 1) openStore = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + packageName));
		    else if (pType == 2) openStore = new Intent(Intent.ACTION_VIEW, Uri.parse("http://slideme.org/application/" + pItemName.toLowerCase().replaceAll(" ","-")));		    
			// FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
			openStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    context.startActivity(Intent.createChooser(openStore, ""));    
		} catch (Exception e) { }

	}
	
	
		

}
