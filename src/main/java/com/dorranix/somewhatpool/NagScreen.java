/*
 * Activity that shows the intro layout and builds a NagDialog from its text views, buttons, the
 * nag string array, the app name, the version and storeType. Saved options are read from the
 * private "Options" preferences before the dialog is built, and any exception while building it is
 * only logged, which leaves the bare layout on screen.
 */
package com.dorranix.somewhatpool;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

public class NagScreen extends Activity {
	private String betaed;
	private boolean nagged;
	private long installDate;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.intro);
        
    	String versionName = "Unknown";
        try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// no biggie, just keep Unknown
		}
        
        loadOptions();

		try {
			new NagDialog(this, this, 
					this.getPackageManager().getPackageInfo(this.getPackageName(),0).packageName,
					getString(R.string.app_name), 
					versionName, 
					(TextView)findViewById(R.id.nagText),
					(TextView)findViewById(R.id.nagText2),
					(TextView)findViewById(R.id.nagText3),
					getResources().getStringArray(R.array.nag),
					(Button)findViewById(R.id.goMarket),
					(Button)findViewById(R.id.goGame),
					MyApp.storeType
			);
		} catch (Exception e) {
			// If e.getMessage() is null, string concatenation logs "Error: null" under the tag
			// "SWNag".
			Log.d("SWNag","Error: " + e.getMessage());
		}  



    }
    
   
    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
      }
    
    private void loadOptions(){
		// Defaults when a key is absent: nagged false, installdate -1, betaed an empty string.
		SharedPreferences p = this.getSharedPreferences("Options", Activity.MODE_PRIVATE);
		nagged = p.getBoolean("nagged", false);
		installDate = p.getLong("installdate",-1);
		betaed = p.getString("betaed", "");
    }
    
    
}
