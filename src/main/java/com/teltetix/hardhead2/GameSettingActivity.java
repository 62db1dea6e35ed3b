/*
 * Shows the settings screen. onCreate loads the layout by name, wires a back button that finishes
 * the activity, and binds two rows whose text views GameSettings sets up and updates on click.
 * onStart hides system navigation, and onResume may show an ad through AdmobTEMP once per
 * AppUtil.toShowAdmob flag.
 */
package com.teltetix.hardhead2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gamelocal.common.GameApp;
import com.gamelocal.common.GameSettings;
import com.seleuco.mame4droid.v;

public class GameSettingActivity extends AppCompatActivity {

	TextView stretchText;
	TextView showIndicatorText;
	private int resourceId;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		try {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			// The layout is set here rather than by a parent class, so the findViewById calls
			// below must follow it.
			resourceId = v.a("activity_settings", "layout");
			this.setContentView(resourceId);

			if (this.getActionBar() == null) this.getSupportActionBar().hide();
			else this.getActionBar().hide();

			resourceId = v.a("btn_back", "id");
			Button backButton = findViewById(resourceId);

			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GameSettingActivity.this.finish();
				}
			});

			resourceId = v.a("txt_stretch", "id");
			stretchText = findViewById(resourceId);

			// Effectively final, as the anonymous listener requires; the click call reuses the
			// same index and values as the init call, so the row's display and its click handling
			// agree.
			String ex1="1",ex2="2";

			GameSettings.initSettingString(0,stretchText,ex1,ex2);

			resourceId = v.a("lay_stretch", "id");
			LinearLayout stretchLayout = findViewById(resourceId);

			stretchLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GameSettings.onClickSettingString(0,stretchText,ex1,ex2);
				}
			});

			resourceId = v.a("txt_show_indicator", "id");
			showIndicatorText= findViewById(resourceId);
			// Index 2 uses the values "0" and "1", while index 0 uses "1" and "2".
			GameSettings.initSettingString(2,showIndicatorText,"0","1");

			resourceId = v.a("lay_show_indicator", "id");
			LinearLayout showIndcLayout = findViewById(resourceId);

			showIndcLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GameSettings.onClickSettingString(2,showIndicatorText,"0","1");
				}
			});


		} catch(Exception e){
			Log.i("myinfo2020","eror:"+e.getMessage());

		}


		Log.i("myinfo2020"," onCreate settings ! ");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("myinfo2020","onDestroy "+this);
	}

	@Override
	protected void onResume() {

		super.onResume();
		AppUtil.NSLog("activity settings onResume!");
		String log = " not to show";
		// The flag is cleared before show, so at most one attempt is made per flag set, even when
		// show throws.
		if(AppUtil.toShowAdmob&&AppUtil.is_admob_on()){
			AppUtil.toShowAdmob = false;

			try{
				AdmobTEMP.instance.show();
				// Returns on success, so the log line below runs only when no ad was attempted or
				// the attempt failed.
				return;
			}catch (Exception ex){
				log = "ADM show error:"+ex.getMessage();
			}
		}
		AppUtil.NSLog(log);
	}

	@Override
	protected void onStart() {
		Log.i("myinfo2020", "onStart "+this);
		super.onStart();
		GameApp.hideNavigation(this);
		ScreenUtil.apply(this,true);
	}
}
