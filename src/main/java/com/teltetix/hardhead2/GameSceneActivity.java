/*
 * Hosts the game scene. onCreate binds the character-select, mode-select, loading, help and
 * on-screen input views and sets them up from GameSettings preferences. It then either shows the
 * emulator frame at once or starts the game through GameApp when GameConfig.needsLoading is set.
 * Every interactive view routes to the one onTouch handler, which tells views apart by class and
 * by integer tag: tags 1–4 pick a character, 104–106 pick a mode, and touches on the help layout
 * step through the help pages. Static fields on GameApp and InputIndicator hold shared state;
 * onCreate fills them only while they are null, and onDestroy releases and clears them so the next
 * scene rebuilds them.
 */
package com.teltetix.hardhead2;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gamelocal.common.AdvancedStick;
import com.gamelocal.common.GameApp;
import com.gamelocal.common.GameMenu;
import com.gamelocal.common.GameSettings;
import com.gamelocal.common.InputIndicator;
import com.gamelocal.common.RankingSave;
import com.gamelocal.common.SquareTextView;
import com.seleuco.mame4droid.Emulator;
import com.seleuco.mame4droid.v;
import com.seleuco.mame4droid.views.InputView;

import java.util.ArrayList;

public class GameSceneActivity extends v implements View.OnTouchListener{

	private FrameLayout emulatorFrame,loadingFrame;
	private InputView inputView;
	private LinearLayout playSelectFrame, modeSelectFrame, mode2Frame, helpLayout;
	private ProgressBar loadingProgress;
	private TextView loadingText, mode1Text, mode2Text, modeText;
	private Button guyButton,codyButton,haggarButton,player4Button;
	private TextView guyText,codyText,haggarText,player4Text;
	private int resourceId, textSize, helpTextSize, smallTextSize;

	private TextView helpText, helpIcon;
	private FrameLayout helpFrame;
	private SquareTextView helpButton;
	private int helpStep = 0, resId;

	/**
	 * Does not call super, so Back does nothing while this activity is in front.
	 */
	public void onBackPressed() {
		AppUtil.NSLog("ignore Back press as loading!");
	}
    
    public void onCreate(Bundle icicle) {
    	Log.i(a, "onCreate " + this);
    	SceneManager.prepare();
    	// This class never calls setContentView, so the findViewById lookups below depend on a
    	// content view already being in place after this call.
    	super.onCreate(icicle);

		try {

			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);		
			
			// Hides whichever action bar exists, falling back to the support action bar when the
			// framework one is null.
			if(getActionBar()==null)getSupportActionBar().hide();
				else this.getActionBar().hide();

			textSize = GameApp.getProperSizeLand(39);
			smallTextSize = GameApp.getProperSizeLand(43);

			resourceId = AppUtil.getResourceId("txt_guy", "id");
			guyText = findViewById(resourceId);
			guyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			
			resourceId = AppUtil.getResourceId("txt_cody", "id");
			codyText = findViewById(resourceId);
			codyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

			resourceId = AppUtil.getResourceId("txt_haggar", "id");
			haggarText = findViewById(resourceId);
			haggarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

			resourceId = AppUtil.getResourceId("txt_player4", "id");
			player4Text = findViewById(resourceId);
			player4Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

			resourceId = AppUtil.getResourceId("EmulatorFrame", "id");
			emulatorFrame = findViewById(resourceId);
			
			emulatorFrame.setVisibility(View.INVISIBLE);

			resourceId = AppUtil.getResourceId("InputView", "id");
            inputView = findViewById(resourceId);

			resourceId = AppUtil.getResourceId("frame_loading", "id");
			loadingFrame = findViewById(resourceId);
			

			resourceId = AppUtil.getResourceId("frame_playselect", "id");
			playSelectFrame = findViewById(resourceId);
			// Overridden by the finally block at the end of onCreate, which hides this frame again
			// and shows mode selection instead.
			playSelectFrame.setVisibility(View.VISIBLE);

			resourceId = AppUtil.getResourceId("progress_loading", "id");
			loadingProgress = findViewById(resourceId);
			
			loadingProgress.setVisibility(View.INVISIBLE);
			resourceId = AppUtil.getResourceId("txt_loading", "id");
			loadingText = findViewById(resourceId);

			resourceId = AppUtil.getResourceId("frame_modeselect", "id");
			modeSelectFrame = findViewById(resourceId);
			modeSelectFrame.setVisibility(View.INVISIBLE);

			resourceId = AppUtil.getResourceId("frame_mode2", "id");
			mode2Frame = findViewById(resourceId);

			///////////////////////
			//   レイアウト設定
			////////////////////////
			helpLayout = findViewById(R.id.lay_help);
			// The help layout shares onTouch with the buttons; onTouch recognises it as a
			// LinearLayout and advances helpStep on each release.
			helpLayout.setOnTouchListener(this);

			helpButton = findViewById(R.id.btn_how);
			helpText = findViewById(R.id.txt_how);
			helpFrame =findViewById(R.id.frame_how);
			helpIcon = findViewById(R.id.txt_how_icon);

			helpFrame.setVisibility(View.INVISIBLE);
			helpText.setVisibility(View.INVISIBLE);
			helpButton.setVisibility(View.INVISIBLE);
			helpTextSize = GameApp.getProperSizeLand(28);
			helpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helpTextSize);

			resId = v.a("btn_guy", "id");
			guyButton = findViewById(resId);

			resId = v.a("btn_cody", "id");
			codyButton = findViewById(resId);


			resId = v.a("btn_haggar", "id");
			haggarButton = findViewById(resId);

			resId = v.a("btn_player4", "id");
			player4Button = findViewById(resId);

			guyButton.setOnTouchListener(this);
			codyButton.setOnTouchListener(this);
			haggarButton.setOnTouchListener(this);
			player4Button.setOnTouchListener(this);

			// These tags are read back in onTouch through GameApp.objToInt; values 1–4 select a
			// character and map to save codes 008, 031, 032 and 033.
			guyButton.setTag(1);
			codyButton.setTag(2);
			haggarButton.setTag(3);
			player4Button.setTag(4);

			resId = v.a("txt_click_mode1", "id");
			mode1Text = findViewById(resId);

			resId = v.a("txt_click_mode2", "id");
			mode2Text = findViewById(resId);

			mode1Text.setOnTouchListener(this);
			mode2Text.setOnTouchListener(this);

			// Tags 104 and 105 make onTouch call GameMenu.tryToGameStart with 1 and 2
			// respectively.
			mode1Text.setTag(104);
			mode2Text.setTag(105);

			resId = v.a("txt_mode1", "id");
			modeText = findViewById(resId);

			//ネット接続がない場合はオンラインモードを選べない。
			if(!NetworkState.isNetOK){
				// Without a network the first mode entry is relabelled and retagged 106, which
				// starts mode 0 in onTouch, and the second mode frame is hidden so only the
				// offline choice remains.
				resId = v.a("txt_detail_mode3", "string");
				mode1Text.setText(getString(resId));
				mode1Text.setTag(106);

				resId = v.a("txt_txt_mode3", "string");
				modeText.setText(getString(resId));

				mode2Frame.setVisibility(View.INVISIBLE);

			}

			mode1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
			mode2Text .setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);


			
			AppUtil.NSLog("   setSelection setSelection  初期化！！！  "+mode1Text);
			
			// Static reference to this activity for other code; onDestroy sets it back to null.
			GameApp.mame4droid = this;


			// A missing preference counts as "1", so the indicator is shown by default; likewise a
			// missing scaling mode counts as "2", which means fullscreen.
			if(GameSettings.sharedPreferences.getString("PREF_SHOW_INDICATOR","1").equals("1")){
				InputIndicator.isShowIndicator=true;
			}else{
				InputIndicator.isShowIndicator=false;
			}

			if(GameSettings.sharedPreferences.getString("PREF_LANDSCAPE_SCALING_MODE_4","2").equals("2"))
				InputIndicator.isFullscreen=true;
			else
				InputIndicator.isFullscreen=false;


			//インディケーター実装
			InputIndicator.indicator_init();
			// Init, colour and adjust run in this order, after isShowIndicator and isFullscreen
			// are set, so the adjustment sees the current flags.
			InputIndicator.setIndicatorPurple();
			InputIndicator.indicator_adjust();

			// Built only while the static is null; onDestroy resets it so a later scene binds its
			// own view.
			if(GameApp.layoutButton==null){
				resId = v.a("layout_button", "id");
				GameApp.layoutButton = findViewById(resId);

				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)GameApp.layoutButton.getLayoutParams();
				lp.width = GameApp.getProperSizeLand(600);
				lp.height = GameApp.getProperSizeLand(600);
				GameApp.layoutButton.setLayoutParams(lp);
			}

			if(GameApp.inputButton==null){

				GameApp.inputButton = new ArrayList<SquareTextView>();

				resId = v.a("inputbtn_a", "id");
				SquareTextView a =findViewById(resId);
				a.setTag(8192);

				resId = v.a("inputbtn_b", "id");
				SquareTextView b =findViewById(resId);
				b.setTag(16384);

				resId = v.a("inputbtn_c", "id");
				SquareTextView c =findViewById(resId);
				c.setTag(20480);

				resId = v.a("inputbtn_d", "id");
				SquareTextView d =findViewById(resId);
				d.setTag(4096);


				GameApp.inputButton.add(a);
				GameApp.inputButton.add(b);
				GameApp.inputButton.add(c);
				GameApp.inputButton.add(d);

				AppUtil.NSLog(" size:"+ GameApp.inputButton.size());

				// Receives all four buttons before C and D may be removed from the list below.
				AdvancedStick.initRectInputBtn(GameApp.inputButton);

				a.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApp.getProperSizeLand(31));
				b.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApp.getProperSizeLand(31));
				c.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApp.getProperSizeLand(31));
				d.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApp.getProperSizeLand(31));

				// With the default "0", C is hidden and removed; since D is always removed, the
				// list ends with two buttons (A, B), or three when C is enabled.
				if(GameSettings.sharedPreferences.
						getString("PREF_ADD_BUTTON_AB","0").equals("0")){
					c.setVisibility(View.INVISIBLE);
					GameApp.inputButton.remove(c);
				}
				else {
					c.setVisibility(View.VISIBLE);
				}

				//Dボタンは常に非表示
				d.setVisibility(View.INVISIBLE);
				GameApp.inputButton.remove(d);

				if(!GameSettings.sharedPreferences.
						getString("PREF_SHOW_BUTTONFRAME","1").equals("1")){
					// With the frame preference off, only A and B lose their backgrounds.
					a.setBackgroundDrawable(null);
					b.setBackgroundDrawable(null);
				}

			}

			//ローディングしないゲームはそのまま表示する。
			if(!GameConfig.needsLoading){
				loadingFrame.setVisibility(View.INVISIBLE);

				this.emulatorFrame.setVisibility(View.VISIBLE);
				helpLayout.setVisibility(View.INVISIBLE);
			}
			else
			{
				// Hands the frames, input view and progress bar to GameApp before startMyGame, so
				// the loading code has its views when the game starts.
				GameApp.initLoadingComponent(emulatorFrame,loadingFrame,inputView,loadingProgress);
				AppUtil.NSLog("    起動一次　！！！　 起動一次　！！！  "+this);
				// Clears any saved score before a fresh game starts.
				RankingSave.delScore();
				GameApp.startMyGame(GameConfig.gameId);
				GameApp.mame4droid = GameSceneActivity.this;
			}

			resourceId = AppUtil.getResourceId("btn_menubutton", "id");
			Button menuButton = findViewById(resourceId);

			menuButton.setVisibility(View.INVISIBLE);

			// The listener stays attached although the button is hidden, so it opens menu 3 only
			// if other code makes the button visible.
			menuButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SceneManager.openMenu(3);
				}
			});

		} catch(Exception e){
			AppUtil.NSLog("error12:"+e.getMessage());
		}
		finally {
			// Runs even when setup throws: the screen always opens on mode selection with
			// character 0 recorded, and the scene is attached to SceneManager with 1.
			playSelectFrame.setVisibility(View.INVISIBLE);
			modeSelectFrame.setVisibility(View.VISIBLE);
			GameApp.isPlayerSelect = true;
			RankingSave.setCharacterEtc(0);
			SceneManager.attach(this, 1);
		}
    }

	@Override
	protected void onDestroy() {

		try{
			super.onDestroy();

			// Cleared first so other code stops reaching this activity while it is torn down.
			GameApp.mame4droid = null;

			// On API 21 and later the task is also removed from the recent-apps list.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				super.finishAndRemoveTask();
			else super.finish();

			// Nulling these statics makes the null checks in the next onCreate rebuild the layout
			// button and input button list.
			GameApp.layoutButton=null;
			if(GameApp.panel6Button!=null){
				GameApp.panel6Button.destroyDrawingCache();
				GameApp.panel6Button = null;
			}
			InputIndicator.indicator_free();
			GameMenu.release_menu();
			GameApp.releaseLoadingComponent();

			GameApp.inputButton =null;
			GameApp.directIndicator =null;

			//エミュレータを再開し、値2を一時的に1にしてから0に戻す
			Emulator.resume();
			Emulator.setValue(2,1);
			try {
				// Blocks this thread for 100 ms so value 2 stays at 1 at least that long before it
				// is reset.
				Thread.sleep(100);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			Emulator.setValue(2,0);

		}catch (Exception e){
			Log.i(a,"onDestroyError:"+e.getLocalizedMessage());
		}
		finally {
			System.gc();
			System.gc();
			Log.i(a, "onDestroy " + this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.i(a, " onNewIntent " + this);
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		Log.i(a, "onPause " + this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		Log.i(a, "onResume "+this);

		super.onResume();

		// Only logs the input view's visibility; nothing here changes it.
		if(inputView.getVisibility()==View.GONE)
			AppUtil.NSLog("  getVisibility() == View.GONE   "+inputView);
		else
			AppUtil.NSLog("  not  View.VISIBLE  "+inputView.getVisibility());

	}

	@Override
	protected void onStart() {
		Log.i(a, "onStart " + this);
		super.onStart();
		GameApp.hideNavigation(this);
		ScreenUtil.apply(this,true);


	}

	@Override
	protected void onStop() {
		Log.i(a, "onStop " + this);
		super.onStop();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// For a TextView, the colour is read at the start of every call and written back on
		// release or cancel, undoing the highlight set on press.
		int color = 0;
		//その他のビューはボタンと同じ扱い
		String flag = "button";
		// Button is tested first because it is a subclass of TextView and would otherwise take the
		// textView branch.
		if(v instanceof Button){
			flag = "button";
		}else
		if(v instanceof TextView){
			flag = "textView";
			color =v.getDrawingCacheBackgroundColor();
		}else if(v instanceof LinearLayout){
			flag = "gameLayout";
			AppUtil.NSLog(" ff gg ee dd gg! ");
		}


		switch (event.getAction())
		{

			case MotionEvent.ACTION_DOWN:
				if (flag == "button") {

					// Darkens the button with a translucent black filter while pressed; returning
					// true on DOWN keeps the later UP and CANCEL events coming to this handler.
					v.getBackground().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
					v.invalidate();
				} else if (flag == "textView") {

					v.setBackgroundColor(Color.argb(100, 255, 255, 255));

				}
				v.invalidate();
				return true;

			case MotionEvent.ACTION_UP:

				if(flag=="gameLayout"){
					helpStep++;

					String img = null;
					String txt = null;

					// Example: the first release shows the help frame (step 1, no text change),
					// releases 2–4 load command texts 02–04 and their images, and the fifth hides
					// the help layout; later releases match no case and change nothing.
					switch (helpStep){
						case 1:
							helpFrame.setVisibility(View.VISIBLE);
							helpText.setVisibility(View.VISIBLE);
							helpButton.setVisibility(View.VISIBLE);
							helpTextSize = GameApp.getProperSizeLand(36);
							helpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helpTextSize);

							break;
						case 2:
							helpButton.setText("B");
							resourceId = AppUtil.getResourceId("btn_indi_green", "drawable");
							helpButton.setBackgroundResource(resourceId);

							txt =  "txt_txt_command02";
							img = "how_b";
							break;
						case 3:
							txt = "txt_txt_command03";
							img="how_c";
							helpTextSize = GameApp.getProperSizeLand(36);
							helpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helpTextSize);
							break;
						case 4:
							txt = "txt_txt_command04";
							img="how_d";
							break;
						case 5:
							helpLayout.setVisibility(View.INVISIBLE);
							break;
					}

					//説明の切り替え時のみテキストと画像を更新
					if(img != null){
						resourceId = AppUtil.getResourceId(txt, "string");

						helpText.setText(resourceId);

						resourceId = AppUtil.getResourceId(img, "drawable");
						helpIcon.setBackgroundResource(resourceId);
					}
					v.invalidate();
					return true;
				}

				// Views without a handled tag, such as the help layout, return before this point.
				int actionId = GameApp.objToInt(v.getTag());

				// Character choice: copies the chosen save code's "sta" file into "1.sta" for the
				// current ROM, then swaps to mode selection.
				if(actionId==1||actionId==2||actionId==3||actionId==4){
					try {
						String play=GameConfig.romName;
						String fileName = "1.sta";


						switch (actionId){
							case 1: play ="008"; break;
							case 2: play ="031"; break;
							case 3: play ="032"; break;
							case 4: play ="033"; break;
						}

						StateFileCopier.copy(play, "sta", GameConfig.romName, fileName);


						playSelectFrame.setVisibility(View.INVISIBLE);
						modeSelectFrame.setVisibility(View.VISIBLE);

					} catch(Exception e){
						AppUtil.NSLog("error213:"+e.getLocalizedMessage());

					}finally {

						GameApp.isPlayerSelect = true;
						// Runs even if the copy fails; button 1 records character 0, button 4
						// records character 3.
						RankingSave.setCharacterEtc(actionId - 1);
					}
				}
				else{
					// Any other tag is treated as a mode choice: the progress bar shows unless
					// GameApp.state_emu is 6, and the score is cleared before the start call.
					modeSelectFrame.setVisibility(View.INVISIBLE);
					if(GameApp.state_emu!=6){
						loadingProgress.setVisibility(View.VISIBLE);
						loadingText.setVisibility(View.VISIBLE);
					}
					else loadingProgress.setVisibility(View.INVISIBLE);

					RankingSave.delScore();

					GameApp.isModeSelect=true;

					switch (actionId){
						case 104:
							GameMenu.tryToGameStart(1);
							break;
						case 105:
							GameMenu.tryToGameStart(2);
							break;
						case 106:
							GameMenu.tryToGameStart(0);
							break;
					}

					AppUtil.NSLog("tag:"+actionId);
				}


			// ACTION_UP has no break, so after handling a selection it falls through to here and
			// the pressed highlight is removed too.
			case MotionEvent.ACTION_CANCEL:
				if(flag=="button"){
					v.getBackground().clearColorFilter();
				}else if(flag=="textView"){
					v.setBackgroundColor(color);
				}
				//  全ての場合で 描画更新
				v.invalidate();
				return true;


			default:
		}

		return true;
	}

}
