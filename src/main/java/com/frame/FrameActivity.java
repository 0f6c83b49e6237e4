/*
 * Hosts the game in a full-screen window locked to landscape or portrait. onCreate sizes a GameMG
 * canvas from the display and puts its view and a KeyPad into one FrameLayout. It also floats an
 * ad banner in a separate window. Touch, key, lifecycle and focus events become GameMG.PostMessage
 * codes, and static fields let other code reach this instance, the game and the keypad. Other code
 * asks for UI work by sending UI_MSG codes to mMSG_Handler. Three seconds after creation, and
 * again when online config data arrives, remote flags decide whether push ads start and whether
 * PopActivity opens.
 */
package com.frame;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.adwhirl.AdWhirlLayout;
import com.mobclick.android.MobclickAgent;
import com.mobclick.android.UmengOnlineConfigureListener;
import com.netstar.bartendermixgenius.R;
import com.piBWdzR.zbbONLF119368.Airpush;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.model.Score;

import org.json.JSONObject;

public class FrameActivity extends Activity {

	/**
	 * Set in onCreate; SubmitScore builds its dialogs and intents from it, so onCreate must have
	 * run before a score is submitted.
	 */
	public static FrameActivity mFrame = null;
	public static GameMG mGameMG = null;
	public static KeyPad mKeyPad= null;
	
	/**
	 * Dispatches UI_MSG codes and ignores any other value; the null checks make banner and keypad
	 * messages do nothing before they exist or after RemoveAdBanner.
	 */
	public static Handler mMSG_Handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == UI_MSG.UI_MSG_HIDE_ADS){
				if(mAdBannerView != null)
					mAdBannerView.setVisibility(View.INVISIBLE);
			}
			else if(msg.what == UI_MSG.UI_MSG_SHOW_ADS){
				if(mAdBannerView != null)
					mAdBannerView.setVisibility(View.VISIBLE);
			}
			else if(msg.what == UI_MSG.UI_MSG_SUBMIT_SCORE){
				SubmitScore();
			}
			else if(msg.what == UI_MSG.UI_MSG_HIDE_KEYPAD)
			{
				if(mKeyPad != null)
					mKeyPad.HideKeyPad();
			}
			else if(msg.what == UI_MSG.UI_MSG_SHOW_KEYPAD)
			{
				if(mKeyPad != null)
					mKeyPad.ShowKeyPad();
			}
		}
	};
	
	/**
	 * Codes for mMSG_Handler; the handler tests them in an if/else chain, so each value must stay
	 * distinct.
	 */
	public  final static class UI_MSG 
	{
		public static final int UI_MSG_HIDE_ADS  = 1;
		public static final int UI_MSG_SHOW_ADS  = 2;
		public static final int UI_MSG_SUBMIT_SCORE = 3;
		public static final int UI_MSG_HIDE_KEYPAD = 4;
		public static final int UI_MSG_SHOW_KEYPAD = 5;
	};
	
	
	/**
	 * Non-null while a submission is pending; both observer callbacks act only while it is set,
	 * then clear it.
	 */
	public static ProgressDialog mSubmitDialog = null;
	/**
	 * Read once when SubmitScore builds the Score, so callers set it before sending
	 * UI_MSG_SUBMIT_SCORE; both outcomes reset it to 0.
	 */
	public static double mSubmitScore = 0;
	
	/**
	 * Shows the progress dialog before calling submitScore, so mSubmitDialog is already set when
	 * the observer answers; that answer dismisses the dialog and shows a result alert.
	 */
	public static void SubmitScore(){
        Score score= new Score(mSubmitScore, null);   
        
        RequestControllerObserver observer = new RequestControllerObserver() {
    		// On failure the player gets only an error alert with a single dismiss button.
    		public void requestControllerDidFail(RequestController controller, Exception exception) {
    			if(mSubmitDialog != null)
    			{
    				mSubmitDialog.dismiss();
    				mSubmitDialog = null;
    				mSubmitScore = 0;
    		        AlertDialog.Builder builder = new AlertDialog.Builder(mFrame);
    		        builder.setMessage(R.string.score_submit_error).setIcon(mFrame.getResources().getDrawable(R.drawable.icon)).setPositiveButton(R.string.too_bad, null).create().show();
    			}
    		}

    		// On success the alert's Leaderboard button opens LeaderboardActivity, and the other
    		// button just closes it.
    		public void requestControllerDidReceiveResponse(final RequestController controller) {
    			if(mSubmitDialog != null)
    			{
    				mSubmitDialog.dismiss();
    				mSubmitDialog = null;
    				mSubmitScore = 0;
    		        AlertDialog.Builder builder = new AlertDialog.Builder(mFrame);
    		        builder.setMessage(R.string.score_submitted).setIcon(mFrame.getResources().getDrawable(R.drawable.icon)).setTitle("Leaderboard").setPositiveButton("Leaderboard", new OnClickListener() {
    					@Override
    					public void onClick(DialogInterface dialog, int which) {
							mFrame.startActivity(new Intent(mFrame,LeaderboardActivity.class));
    					}
    				}).setNegativeButton(R.string.awesome, null).create().show();
    			}
    		}
    	};

    	ScoreController scoreController = new ScoreController(observer);
    	mSubmitDialog = ProgressDialog.show(mFrame, "", mFrame.getString(R.string.submitting_your_score));
    	
        scoreController.submitScore(score);  
	}
	
	/**
	 * Passed to the AdWhirlLayout constructor in Create_AdBanner, so it must hold its final value
	 * before onCreate runs.
	 */
	public static String ADkey="YOUR_ADWHIRL_KEY";	// ADs Key
	/**
	 * Non-null means the banner is attached to the WindowManager; RemoveAdBanner resets it so
	 * Create_AdBanner can attach a new one.
	 */
	public static View  	mAdBannerView = null;
	
	/**
	 * POP_ADS finishes this activity when the remote pop flag is OFF; null leaves nothing to
	 * finish.
	 */
	public static PopActivity mPopActivity = null;
	/**
	 * Set by POP_ADS on the first pop and never cleared in this class, so at most one pop opens
	 * while the class stays loaded.
	 */
	public static boolean   havePopADS = false;
	/**
	 * Read by onCreate and onConfigurationChanged to choose the forced orientation and which
	 * display side becomes the canvas width.
	 */
	public boolean is_Landscape_Game = true;	//是否是横屏游戏

	// Push ADS
	public Airpush airpush = null;
	
	// Market links
	String apk_head = "market://details?id=";
	String pub_head = "market://search?q=pub:";
	
	
	// 打开推送广告
	public void Open_PushAds()
	{
		// Push starts only when PUSH_ADS_FLAG equals ON, ignoring case; the startup run and the
		// config callback can both call this, and the null check keeps one Airpush instance.
		String push_flag = MobclickAgent.getConfigParams(this, "PUSH_ADS_FLAG");
		if(push_flag.equalsIgnoreCase("ON"))
		{
			if(airpush == null)
				airpush = new Airpush(this);
			if(airpush != null)
				airpush.startPushNotification(false);
		}
	}
	
	
	/**
	 * Wraps an AdWhirlLayout in the inflated banner layout and adds it to the WindowManager as its
	 * own window, not to the passed layout. Its height cap is 52 dp in pixels, e.g. density 1.5
	 * gives 78 px.
	 */
	public void Create_AdBanner(FrameLayout layout)
	{
		if(mAdBannerView == null)
		{
			AdWhirlLayout adWhirlLayout = new AdWhirlLayout(this, ADkey);
			RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			int diHeight = 52;
			float density = getResources().getDisplayMetrics().density;
			adWhirlLayout.setMaxHeight((int)(diHeight * density));
			
			mAdBannerView = View.inflate(this, R.layout.admob_layout_320_50_test, null);
			RelativeLayout adLayout = mAdBannerView.findViewById(R.id.AdView);
			adLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			adLayout.addView(adWhirlLayout, adWhirlLayoutParams);
			
			WindowManager wmManager=(WindowManager)getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);
			WindowManager.LayoutParams wmParams=new WindowManager.LayoutParams();
			wmParams.type=WindowManager.LayoutParams.TYPE_PHONE;
			wmParams.format=PixelFormat.RGBA_8888;
			wmParams.width=WindowManager.LayoutParams.WRAP_CONTENT;
			wmParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
			// NOT_FOCUSABLE keeps key input with the activity, and NOT_TOUCH_MODAL lets touches
			// outside the banner reach the window below.
			wmParams.flags=WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			wmParams.alpha = 0.8f;
			wmParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
			
			// Because the banner lives outside the activity's view tree, it must be removed
			// explicitly, which onDestroy does through RemoveAdBanner.
			wmManager.addView(mAdBannerView, wmParams);
		}
	}
	void RemoveAdBanner()
	{
		if(mAdBannerView != null)
		{
			WindowManager wmManager=(WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			wmManager.removeView(mAdBannerView);
			mAdBannerView = null;
		}
	}
	/**
	 * Goes through mMSG_Handler rather than touching the view, so callers on any thread only queue
	 * the change; a delay of 0 still waits behind earlier messages.
	 */
	public static void ShowAdBanner(){
		mMSG_Handler.sendEmptyMessageDelayed(UI_MSG.UI_MSG_SHOW_ADS, 0);
	}
	public static void HideAdBanner(){
		mMSG_Handler.sendEmptyMessageDelayed(UI_MSG.UI_MSG_HIDE_ADS, 0);
	}

	
	
	// Pop ADS
	public void POP_ADS()
	{
		// Opens PopActivity when POP_ADS_FLAG is ON, no pop has opened in this process, and at
		// least one whole day has passed since the stored time.
		String pop_flag = MobclickAgent.getConfigParams(this, "POP_ADS_FLAG");
		if(pop_flag.equalsIgnoreCase("ON"))
		{// 弹出更多
	    	SharedPreferences sp = getSharedPreferences("POP_ADS_KEY", MODE_PRIVATE);
	    	long last_time =  sp.getLong("last_pop_time", 0);
	    	// Integer division counts whole days: 30 hours gives 108,000,000 / 86,400,000 = 1, so
	    	// it pops; 23 hours gives 0. With no stored time the default 0 yields a huge count, so
	    	// the first run pops.
	    	long diff_days = (System.currentTimeMillis() - last_time) / (1000 * 60 * 60 * 24);
	    		    	
	    	if(havePopADS == false && diff_days >= 1)
	    	{
	    		havePopADS = true;
	    		startActivity(new Intent(this,PopActivity.class));
	    		
				// Remember when the pop was shown
				SharedPreferences.Editor editor = sp.edit();
				// The time of this pop starts the next one-day wait; commit writes it
				// synchronously.
				editor.putLong("last_pop_time", System.currentTimeMillis());
				editor.commit();
	    	}
		}
		else if(pop_flag.equalsIgnoreCase("OFF"))
		{// 关闭弹出的更多
			// Only OFF closes an open pop; any other flag value leaves things as they are.
			if(mPopActivity != null)
				mPopActivity.finish();
		}
	}
	// More link
	public void More_Link()
	{
		// MORE_APP_LINK picks the target: OFF or empty opens pub_url, "airpush" shows the smart
		// wall only if Open_PushAds created airpush, "more" opens PopActivity, and anything else
		// becomes a market link.
		String more_link = MobclickAgent.getConfigParams(this, "MORE_APP_LINK");
		if(more_link.equalsIgnoreCase("OFF") || more_link.length() == 0)
		{	// 使用默认方式打开更多
	        Uri uri = Uri.parse(getString(R.string.pub_url));  
	        Intent it = new Intent(Intent.ACTION_VIEW, uri);  
	        startActivity(it);  
		}
		else if(more_link.equalsIgnoreCase("airpush"))
		{
			if(airpush != null)
				airpush.startSmartWallAd();
		}
		else if(more_link.equalsIgnoreCase("more"))
		{
			startActivity(new Intent(this, PopActivity.class));
		}
		else
		{
			if(more_link.startsWith("com."))
			{
				Uri uri = Uri.parse(apk_head+more_link);  
		        Intent it = new Intent(Intent.ACTION_VIEW, uri);  
		        startActivity(it);  
			}
			else
			{	
				Uri uri = Uri.parse(pub_head+more_link);  
		        Intent it = new Intent(Intent.ACTION_VIEW, uri);  
		        startActivity(it);  
			}
		}
	}
	
	
	//////////////////////////////////////////////////////////////////////////
	//							框架开始
	//////////////////////////////////////////////////////////////////////////
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature below must run before setContentView, or the no-title request is
        // rejected.
        super.onCreate(savedInstanceState);
        
		// 注册游戏错误信息反馈
        MobclickAgent.onError(this);
        
        // 在线参数
        MobclickAgent.updateOnlineConfig(this);
        
        // 更新游戏
        MobclickAgent.update(this);

        // 全局变量
        mFrame = this;

        // 设置全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(	WindowManager.LayoutParams.FLAG_FULLSCREEN,
      		  				 	WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
        						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);    
        // Set music volume
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // These metrics follow the current orientation, so max/min set the canvas shape directly:
        // 480x800 in landscape mode gives a 800x480 canvas.
        Display display = getWindowManager().getDefaultDisplay();  
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        
        // 游戏的真正幕布尺寸
        int ScreenWidth = 0, ScreenHeight = 0;

        // 横屏游戏
        if(is_Landscape_Game)
        {
        	// 强制横屏
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ScreenWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
            ScreenHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
        }
        else
        {
            // 强制竖屏
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ScreenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
            ScreenHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
        }
              
        
        
        // 为游戏建立视窗
        //////////////////////////////////////////////////////////////////////////
        //						建立游戏逻辑条件
        FrameLayout gameLayout = new FrameLayout(this);
        	
        // 创建绘图管理类
        mGameMG = new GameMG();
        // The next line adds GameMG.mGameView, so it depends on InitGameMG having created that
        // view.
        mGameMG.InitGameMG(this, Build.VERSION.SDK_INT, ScreenWidth, ScreenHeight, Bitmap.Config.RGB_565);
        	
        // 添加游戏视窗
        gameLayout.addView(GameMG.mGameView);
        	
        // Content is set before KeyPad and the banner are created; KeyPad receives the same
        // gameLayout.
        setContentView(gameLayout);
        
		// 虚拟键盘
		mKeyPad = new KeyPad(this,gameLayout);
		
        // 广告添加到视窗
		Create_AdBanner(gameLayout);
      
		
        // 广告
		new Handler().postDelayed(new Runnable(){  
			// Registers the config listener, then runs both checks once on current values. Fresh
			// data runs them again; the airpush null check and havePopADS keep that second run
			// from creating a second Airpush or a second pop.
			@Override    
	        public void run() {
				// 打开在线参数
		        MobclickAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {
					@Override
					public void onDataReceived(JSONObject data) {
						// 打开推送广告
						Open_PushAds();
						
						// 弹出广告
						POP_ADS();
						
					    Log.i("OnlineConfigure", "onDataReceived");
					}
				});

				// 打开推送广告
				Open_PushAds();
				
				// 弹出广告
				POP_ADS();
	        }
	        
	    }, 3000);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
      // While the device is in the orientation the game does not use, the window is hidden.
      // Orientation values other than landscape or portrait leave visibility unchanged.
      super.onConfigurationChanged(newConfig);
      
      if(is_Landscape_Game)
      {
	      if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) 
	  	  {
	    	  setVisible(true);
	  	  } 
	  	  else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) 
	  	  {
	    	  setVisible(false);
	  	  }
      }
      else
      {
	      if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) 
	  	  {
	    	  setVisible(true);
	  	  } 
	  	  else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) 
	  	  {
	    	  setVisible(false);
	  	  }
      }
   }
    
    public void onStart()
    {
    	super.onStart();
    }
    /**
     * Code 5 is sent on pause, on stop and on focus loss; code 7 goes only when the activity is
     * finishing.
     */
    public void onPause()
    {
    	super.onPause();
    	
    	// 友盟计时
    	MobclickAgent.onPause(this);
    		
    	// 失去焦点应该首先停止播放背景音乐和静音音效，键盘事件
    	GameMG.PostMessage(5, 0, 0);
	
    	
    	if(this.isFinishing() == true){
    		// 结束游戏
    		GameMG.PostMessage(7, 0, 0);
    	}
    }
    /**
     * Code 6 is the counterpart of code 5 and is also sent when focus returns.
     */
    public void onResume()
    {
    	super.onResume();
    	
    	// 友盟计时
    	MobclickAgent.onResume(this);
    		
    	// 焦点等到应该播放声音
    	GameMG.PostMessage(6, 0, 0);
    }
    public void onStop()
    {
    	super.onStop();

    	// 失去焦点应该首先停止播放背景音乐和静音音效，键盘事件
    	GameMG.PostMessage(5, 0, 0);
    }
    /**
     * Detaches the overlay banner before the activity is torn down and clears mAdBannerView.
     */
    public void onDestroy()
    {
		RemoveAdBanner();

    	super.onDestroy();
    }
    
	// 触摸事件
    public boolean onTouchEvent(MotionEvent evt) {
    	
	    // The keypad sees the touch first; if it is enabled and handles the touch, the game gets
	    // nothing and the result comes from super. Otherwise coordinates are truncated to int and
	    // sent as codes 1, 2 or 3, and any other action, such as cancel or pointer actions, goes
	    // to super.
	    boolean ret = true;
	    
    	if(mKeyPad != null && mKeyPad.isEnable && mKeyPad.onTouchEvent(evt))
    	{
    		ret = super.onTouchEvent(evt);
    	}
	    else
	    {
	    	int action    = evt.getAction();
	    	int xAix = (int)evt.getX();
	    	int yAix = (int)evt.getY();
	    	
	    	if(action == MotionEvent.ACTION_MOVE){
	    		// 移动
	    		GameMG.PostMessage(3, xAix, yAix);
	    	}
	    	else if(action == MotionEvent.ACTION_DOWN){
	    		// 按下
	    		GameMG.PostMessage(1, xAix, yAix);
	    	}
	    	else if(action == MotionEvent.ACTION_UP){
	    		// 抬起
	    		GameMG.PostMessage(2, xAix, yAix);
	    	}
	    	else
	    		ret = super.onTouchEvent(evt);
	    }
    	
    	return ret;
    }
    
	// 后退事件
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back opens ExitDialog instead of going to super; Menu runs More_Link and is reported
    	// handled; other keys go to super.
    	boolean ret=true;
 		
    	if (keyCode == KeyEvent.KEYCODE_BACK) 
    	{
    		ExitDialog();
    		ret=false;
    	}
    	else if (keyCode == KeyEvent.KEYCODE_MENU)
    	{
    		// 更多
    		More_Link();
    		ret=true;
    	}
    	else
    		ret=super.onKeyDown(keyCode, event);
 
    	return ret;
    }
    
    // 退出对话框
    private void ExitDialog()
    {
    	// Quit finishes the activity, then shows the smart wall if airpush exists; More runs
    	// More_Link and leaves the game open; Close only dismisses.
    	Dialog dialog = new AlertDialog.Builder(this).setIcon(R.drawable.icon).setMessage("Quit the Game ?")
        .setPositiveButton("Quit", new OnClickListener() {
                	
            	@Override
            	public void onClick(DialogInterface dialog, int which) {

            		// 关闭游戏
            		FrameActivity.this.finish();
            		// 弹出更多
            		if(airpush != null)
            			airpush.startSmartWallAd();
    			}
			}).setNeutralButton("More", new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 更多
					More_Link();
				}
			}).setNegativeButton("Close",
				new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                            int whichButton) {
                    }
                }).create();
        dialog.show();
    }

	
    /** 评分对话框 */
	public void RateDialog() {

        // Yes opens the app_url resource in a viewer; No only dismisses.
        new AlertDialog.Builder(this)
        .setTitle("Rate Game")
        .setIcon(R.drawable.icon)
        .setMessage(getText(R.string.rate_dialog_text))
        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
        		// 去评论游戏
        		Uri uri = Uri.parse(getString(R.string.app_url));
        		Intent it = new Intent(Intent.ACTION_VIEW, uri);
        		startActivity(it);	
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		}).show();
	}
    
	
    /**
     * The subject is the app name followed by +model+release+device, and the mail target comes
     * from the feedback_mail resource; a chooser titled with the activity title picks the mail
     * app.
     */
    public void Feedback()
    {
		// 添加手机型号信息
		String phoneInfo="+"+Build.MODEL;
 		phoneInfo+="+"+Build.VERSION.RELEASE;
   		phoneInfo+="+"+Build.DEVICE;
   		
 		Uri u=Uri.parse("mailto:"+getString(R.string.feedback_mail));
 		Intent it=new Intent(Intent.ACTION_SENDTO,u);
 		it.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)+phoneInfo);
 		startActivity(Intent.createChooser(it, getTitle()));
    }
    
    
    /////////////////////////////////
    //////////////  Menu
    /////////////////////////////////
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		// Adds no items, so onOptionsItemSelected handles ids 0 to 2 only if items with those ids
		// exist.
		return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		// Id 0 opens PopActivity, 1 opens pub_url, and 2 starts Feedback; every item, known or
		// not, is reported handled.
		switch (item.getItemId()) 
		{
		case 0:
			startActivity(new Intent(this,PopActivity.class));
			break;
		case 1:
			Uri uri = Uri.parse(getString(R.string.pub_url));  
	        Intent it = new Intent(Intent.ACTION_VIEW, uri);  
	        startActivity(it); 
			break;
			
		case 2:
			Feedback();
			break;
		default:
			break;
		}
		return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // Pairs sound codes 6 and 5 with showing and hiding the overlay banner, so the banner
        // hides while this window lacks focus, for example while one of its dialogs is open.
        if(hasFocus){
        	
        	GameMG.PostMessage(6, 0, 0);
    		ShowAdBanner();
        }
        else {
        	
    		GameMG.PostMessage(5, 0, 0);
    		HideAdBanner();
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
