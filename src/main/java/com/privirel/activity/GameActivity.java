/*
 * Runs the game's single Android activity. It hosts the engine's render surface next to a text
 * box, speak and send buttons and an ad banner, and links spoken or typed input, text-to-speech,
 * billing, ads, analytics, rating and share dialogs, and a reminder alarm. Startup follows the
 * engine's callback order: onCreate wires the views and helpers, onCreateEngineOptions sizes the
 * camera, and onCreateResources builds textures, sounds and a ShrinkBrain from data.xml and
 * data_it.xml. onPopulateScene then shows the splash and, after 1.3 seconds, loads assets and
 * switches to the main scene. Most view work is posted to mHandler so calls made from engine
 * threads reach the views on the main thread.
 */
package com.privirel.activity;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinAdView;
import com.flurry.android.FlurryAgent;
import com.privirel.billing.ShrinkBillingHelper;
import com.privirel.resources.GameSounds;
import com.privirel.resources.GameTextures;
import com.privirel.scenes.BaseGameScene;
import com.privirel.scenes.GameSplashScene;
import com.privirel.scenes.ShopGameScene;
import com.privirel.scenes.ShrinkGameScene;
import com.privirel.sexyshrink.R;
import com.privirel.util.AdMediationHelper;
import com.privirel.util.AlertHelper;
import com.privirel.util.DataParser;
import com.privirel.util.GameSettings;
import com.privirel.util.SessionLogger;
import com.privirel.util.ShrinkBrain;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.spriter.SpriterEntity;
import org.andengine.extension.spriter.SpriterLoader;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.debug.Debug;

public class GameActivity extends LayoutGameActivity implements TextToSpeech.OnInitListener 
{	
	/**
	 * Request code passed to startActivityForResult for the speech recognizer; onActivityResult
	 * matches it to find the spoken text.
	 */
	protected static final int RESULT_SPEECH = 1;

	private static String FLURRY_KEY = "YOUR_FLURRY_API_KEY";

	public static final String EXCLUDED_FLURRY_TEST_DEVICE_ID = "9469e077364ec796";
	
	private static String TAG = "SexyShrink";

	// ===========================================================
	// Fields
	// ===========================================================
	public GameSettings mGameSettings;

	public GameSounds mGameSounds;
	public GameTextures mGameTextures;
	
	public SpriterEntity mShrinkSprite;
	
	public SessionLogger mSessionLogger;

	private enum SceneType
	{
		SPLASH,
		MAIN,
		OPTIONS,
		WORLD_SELECTION,
		LEVEL_SELECTION,
		CONTROLLER;
	}

	public ShrinkBrain mShrinkBrain;
	
	/**
	 * Created while the activity is constructed on the main thread, so it posts to the main
	 * looper; every Runnable below that touches a view relies on this.
	 */
	public Handler mHandler = new Handler();

	public ShrinkBillingHelper mShrinkBillingHelper;

	private GameSplashScene mGameSplashScene;
	
	private Camera mCamera;

	public Vibrator mVibrator;

	public ShrinkGameScene mMainScene;
	public ShopGameScene mShopGameScene;
	
	/**
	 * The scene last passed to setScene; back presses and the input-button check read it, and it
	 * stays null until the first setScene call.
	 */
	private BaseGameScene mCurrentScene;
	
	private AdMediationHelper mMediation;
	
	private TextView mTxtText;
	private ImageButton mBtnSpeak;
	private Button mBtnSend;
	
	private TextToSpeech tts;
	
	/**
	 * Records whether this instance scheduled an alarm, so cancelAlarm only asks AlarmManager to
	 * cancel after setAlarm has succeeded here.
	 */
	boolean mAlarmWasSet = false;
	
	/**
	 * Language toggle: true selects Italian in switchLocale, false selects English;
	 * initLocaleBySavedProperty seeds it from settings before flipping it.
	 */
	private boolean mIsDefaultLangueOn = true;
	
	private AppLovinAdView mBannerLayout;

	/**
	 * Posted through mHandler by hideBannerAd so the banner view is changed on the main thread;
	 * the null check covers a layout without the banner.
	 */
	private Runnable mHideAd = new Runnable()
	{
		@Override
		public void run()
		{
			if (mBannerLayout != null)
			{
				mBannerLayout.setVisibility(View.INVISIBLE);
			}
		}
	};
	public boolean mIsRemoveAds;

	Random mRandom = new Random();

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	protected void onCreate(final Bundle pSavedInstanceState)
	{
		// LayoutGameActivity sets the content view from getLayoutID during super.onCreate, so the
		// findViewById calls below only work after this line.
		super.onCreate(pSavedInstanceState);

		mShrinkBillingHelper = new ShrinkBillingHelper(this);
		mShrinkBillingHelper.onCreate(pSavedInstanceState);
		
		mGameSettings = new GameSettings(getApplicationContext());
		// Read once here; this flag decides whether the banner is hidden below and whether
		// onPopulateScene asks the mediation helper for ads.
		mIsRemoveAds = mGameSettings.isRemoveAds();
		
		// The game counter is read before onCreateResources increments it, so the mediation helper
		// sees the count from before this launch.
		mMediation = new AdMediationHelper(this, mGameSettings.getGameCounter(), "sexyshrink");
		mMediation.onCreate();
		
		mTxtText = (TextView) findViewById(R.id.txtText);
		mBtnSpeak = (ImageButton) findViewById(R.id.btnSpeak);
		mBtnSpeak.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Intent to start the speech to text
				Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
				String locale = "en-US";
				// Chosen at click time from the default locale, so after switchLocale sets Italian
				// the recognizer is asked for "it" instead of "en-US".
				if(isDefaultLanguage("it")) {
					locale = "it";
				}
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale);
				try 
				{
					startActivityForResult(intent, RESULT_SPEECH);
					// Clears the box only once the recognizer has started; the result arrives
					// later in onActivityResult.
					mTxtText.setText("");
				} 
				catch (ActivityNotFoundException a) 
				{
					Toast t = Toast.makeText(getApplicationContext(),
							"Opps! Your device doesn't support Speech to Text",
							Toast.LENGTH_SHORT);
					t.show();
				}
			}
		});
		
		try {
			// Passing this as the listener means onInit runs once the engine is ready; tts stays
			// null if construction throws.
			tts = new TextToSpeech(this, this);
		} catch (ActivityNotFoundException a) {
			Toast t = Toast.makeText(getApplicationContext(),
					"Opps! Your device doesn't support Text To Speech",
					Toast.LENGTH_SHORT);
			t.show();
		}
		
		mBtnSend = (Button) findViewById(R.id.btnSend);
		mBtnSend.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Sending waits for the main scene, which is only built after the splash delay in
				// onPopulateScene.
				if (mMainScene != null)
				{
					doSendText();
				}
			}
		});
		mBannerLayout = (AppLovinAdView) this.findViewById( R.id.BannerLayout );
		
		if (mIsRemoveAds)
		{
			hideBannerAd();
		}
	}
	
	public void hideBannerAd()
	{
		mHandler.post(mHideAd);
	}
	
	@Override
	protected synchronized void onResume()
	{
		mMediation.onResume();
		super.onResume();
	}
	
	private void disableSendButton()
	{
		// Disables the send button for 2000 ms so a double tap cannot submit the same text twice;
		// the re-enable is posted to the main thread.
		mBtnSend.setEnabled(false);
		mHandler.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				mBtnSend.setEnabled(true);
			}
		}, 2000);
	}
	
	public void showInputButtons()
	{
		// Waits 1200 ms, then shows the inputs only if the current scene is still the
		// ShrinkGameScene, so a switch to another scene during the delay keeps them hidden.
		mHandler.postDelayed(new Runnable() 
		{
			public void run() 
			{
				if (mCurrentScene != null && mCurrentScene instanceof ShrinkGameScene)
				{					
					mBtnSend.setVisibility(View.VISIBLE);
					mBtnSpeak.setVisibility(View.VISIBLE);
					mTxtText.setVisibility(View.VISIBLE);
				}
			}
		}, 1200);
	}
	
	public void hideInputButtons()
	{
		mHandler.post(new Runnable() 
		{
			public void run() 
			{
				mBtnSend.setVisibility(View.INVISIBLE);
				mBtnSpeak.setVisibility(View.INVISIBLE);
				mTxtText.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	public void hideKeyboard()
	{
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		// Uses the text box's window token, so this only takes effect while that view is attached
		// to the window.
		imm.hideSoftInputFromWindow(mTxtText.getWindowToken(), 0);
	}

	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Returns true without adding items, so no options menu entries appear.
		return true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if (mShrinkBillingHelper.mHelper != null)
		{
			try
			{
				// The billing helper gets the result first; only when it does not consume it does
				// the default activity handling run.
				if (!mShrinkBillingHelper.mHelper.handleActivityResult(requestCode , resultCode, data))
				{
					super.onActivityResult(requestCode, resultCode, data);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			// This runs even if billing handled the request code, so speech results are processed
			// after the billing check.
			switch (requestCode) 
			{
			case RESULT_SPEECH: 
			{
				if (resultCode == RESULT_OK && null != data) 
				{
					ArrayList<String> text = data
							.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
					// The recognizer orders its matches best first, so the first entry is sent as
					// the player's input.
					mTxtText.setText(text.get(0));
					doSendText();
				}
				break;
			}
	
			}
		}
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() 
	{
		final Display display = getWindowManager().getDefaultDisplay();

		// Display size in pixels: for example, 720 wide and 1280 tall give CameraRatio 1280/720 ≈
		// 1.778.
		final float w = display.getWidth(); 
		final float h = display.getHeight();
		
        float designRatio = BaseGameScene.CAMERA_HEIGHT / BaseGameScene.CAMERA_WIDTH;
        float CameraRatio = h/w;
        
        float cameraOffsetX = 0;
        float cameraOffsetY = 0;
        // Keeps one axis fixed and stretches the other to the screen shape: with ratio 1.778 the
        // first branch gives 800 high by 800/1.778 = 450 wide, and the second gives 480 wide by
        // 480×1.778 = 853 high.
        if (designRatio > CameraRatio)
        {
        	// These lines overwrite BaseGameScene's static camera size, so any code that reads
        	// those fields after this call sees the fitted size.
        	BaseGameScene.CAMERA_HEIGHT = 800;
    		BaseGameScene.CAMERA_WIDTH = (int) (BaseGameScene.CAMERA_HEIGHT / CameraRatio);
        }
        else
        {
        	BaseGameScene.CAMERA_WIDTH = 480;
            BaseGameScene.CAMERA_HEIGHT = (int) (BaseGameScene.CAMERA_WIDTH * CameraRatio); 
        }
		
		mCamera = new Camera(cameraOffsetX, cameraOffsetY, BaseGameScene.CAMERA_WIDTH, BaseGameScene.CAMERA_HEIGHT);

		// FillResolutionPolicy stretches the surface to the whole view; because the camera already
		// has the screen's aspect ratio, the image is not distorted.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), this.mCamera);
		engineOptions.getAudioOptions().setNeedsSound(true);

		return engineOptions;
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		try
		{		
			mMediation.onStart();
			try
			{
				String deviceId = Settings.Secure.getString(this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

				// On the excluded device, analytics logging is turned off and the method returns
				// before a session starts.
				if (deviceId != null && EXCLUDED_FLURRY_TEST_DEVICE_ID.equals(deviceId))
				{
					FlurryAgent.setLogEnabled(false);
					Debug.d("flurry excluded test device " + deviceId);
					return;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			FlurryAgent.onStartSession(this, FLURRY_KEY);
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onStop()
	{
			super.onStop();
			try
			{
				// Called on every stop, including after the excluded-device path in onStart
				// skipped starting a session; failures are only printed.
				FlurryAgent.onEndSession(this);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception 
	{
		mGameTextures = new GameTextures(mEngine, this);
		mGameSounds = new GameSounds(mEngine, this);
		
		DataParser defaultDataParser = new DataParser(this, "data.xml");
		DataParser foreignDataParser = new DataParser(this, "data_it.xml");
		
		// The brain receives both parsed lists, the default one and the Italian one, so a later
		// language switch does not need another parse.
		mShrinkBrain = new ShrinkBrain(defaultDataParser.dataList, foreignDataParser.dataList, this);
		
		pOnCreateResourcesCallback.onCreateResourcesFinished();
		
		mSessionLogger = new SessionLogger(this);
		
		// Runs once per resource load, so the counter grows by one each launch;
		// displayIncentiveRating reads it later.
		mGameSettings.incrementGameCounter();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception 
	{
		this.initSplashScene();

		// The splash is the engine's first scene; the real game scenes are built later in
		// onPopulateScene's timer.
		pOnCreateSceneCallback.onCreateSceneFinished(this.mGameSplashScene);
	}


	private void initSplashScene() 
	{
		mGameSplashScene = new GameSplashScene(this, this.mEngine, this.mGameTextures, this.mGameSounds);
		this.mGameSplashScene.onLoad();
	}	

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception 
	{
		// After 1.3 seconds of the splash, the timer unregisters itself so it fires only once,
		// then loads assets, starts ads unless removed, builds the scenes and shows the main
		// scene.
		this.mEngine.registerUpdateHandler(new TimerHandler(1.3f, new ITimerCallback() 
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				GameActivity.this.mEngine.unregisterUpdateHandler(pTimerHandler);
				GameActivity.this.loadResources();
				if (!mIsRemoveAds)
				{
					mMediation.displayAds();
				}
				GameActivity.this.loadScenes();
				GameActivity.this.setScene(mMainScene);
			}
		}));

		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	public void setScene(BaseGameScene scene)
	{
		// The engine switches scene before onLoad runs, and mCurrentScene updates last, so
		// showInputButtons and onBackPressed see the new scene only once it is loaded.
		this.mEngine.setScene(scene);
		scene.onLoad();
		mCurrentScene = scene;
	}
	
	public void loadResources()
	{
		this.mGameTextures.loadCommon();
		this.mGameSounds.loadSounds();
		
		// The bikini character loads only when both the stored mode attribute is on and the
		// purchase is recorded; either one false gives the default animation.
		boolean hasBikini = mGameSettings.getBooleanAttribute(GameSettings.BIKINI_MODE_ATTRIB, false)
				&& mGameSettings.isPurchasedBikini();
		
		loadSpriterEntity(hasBikini);
	}
	
	public void loadSpriterEntity(boolean isBikini)
	{
		// Picks between the two Spriter files and loads their textures into the engine's managers
		// right away.
		mShrinkSprite = SpriterLoader.createSpriterFrom(this, (isBikini ?"shrinkchar_anime_bikini.scml" : "shrinkchar_anime.scml"));
		mShrinkSprite.loadResources(this, this.getTextureManager(), this.getVertexBufferObjectManager());
	}
	
	private void loadScenes()
	{
		// The splash is unloaded first, and the locale is set before the main scene is built, so
		// the new scene's text resolves in the chosen language.
		this.mGameSplashScene.onUnload();
		
		initLocaleBySavedProperty();
		
		createNewMainScene();
		
		this.mShopGameScene = new ShopGameScene(this, this.mEngine, this.mGameTextures, this.mGameSounds);
	}

	public void createNewMainScene()
	{
		// Replaces the main scene field with a fresh instance; callers must still pass it to
		// setScene to show it.
		this.mMainScene = new ShrinkGameScene(this, this.mEngine, this.mGameTextures, this.mGameSounds);
	}
	
	public void displayIncentiveRating(long delay)
	{
		mHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				try 
				{ 
					// Shows the first prompt only when the stored counter is exactly 1; any other
					// launch count skips it, and a Yes leads to the direct rating prompt after 10
					// ms.
					if (mGameSettings.getGameCounter() == 1)
					{				
						String firstRate = getResources().getString(R.string.first_rate);
						String yes = getResources().getString(R.string.yes);
						String no = getResources().getString(R.string.no);
	
						DialogInterface.OnClickListener dialogFirstClickListener = 
								new DialogInterface.OnClickListener() 
						{
							@Override
							public void onClick(DialogInterface dialog, int which) 
							{
								switch (which)
								{
								case DialogInterface.BUTTON_POSITIVE:
									displayDirectRating(10);
									break;
								case DialogInterface.BUTTON_NEGATIVE: // Ask later... 
									break;
								}
							}
						};
						AlertDialog.Builder rateDialog = new AlertDialog.Builder(GameActivity.this);
						rateDialog.setTitle("Sexy Shrink");
						rateDialog.setIcon(android.R.drawable.ic_dialog_info);
						
						rateDialog.setMessage(firstRate).setPositiveButton(yes, dialogFirstClickListener)
											.setNegativeButton(no, dialogFirstClickListener).show();
					}
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		}, delay);
	}
	
	public void displayDirectRating(long delay)
	{
		// The rated flag is checked when this is called, not when the delayed Runnable runs, so a
		// rating made in between does not stop an already posted prompt.
		boolean userRated = mGameSettings.getBooleanAttribute(GameSettings.USER_RATED_ATTRIB, false);
		
		if (!userRated)
		{				
			mHandler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					try 
					{ 
						String secondTitle = getResources().getString(R.string.second_title);
						String secondRate = getResources().getString(R.string.second_rate);
						String yes = getResources().getString(R.string.yes);
						String no = getResources().getString(R.string.no);
						
						DialogInterface.OnClickListener dialogSecondClickListener = 
								new DialogInterface.OnClickListener() 
								{
							@Override
							public void onClick(DialogInterface dialog, int which) 
							{
								switch (which)
								{
								case DialogInterface.BUTTON_POSITIVE:
									goToSexyShrinkMarket();
									FlurryAgent.logEvent("User_Rated");
									
									// Saving the flag makes every later displayDirectRating call
									// return without posting a dialog.
									mGameSettings.setBooleanAttribute(GameSettings.USER_RATED_ATTRIB, true);
									
									break;
								case DialogInterface.BUTTON_NEGATIVE: // Ask later... 
									break;
								}
							}
								};
								AlertDialog.Builder dialog = new AlertDialog.Builder(GameActivity.this);
								dialog.setTitle(secondTitle);
								dialog.setIcon(android.R.drawable.ic_dialog_info);
											dialog.setMessage(secondRate).setPositiveButton(yes, dialogSecondClickListener)
													.setNegativeButton(no, dialogSecondClickListener).show();
	
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
			}, delay);
		}
	}
	
	public void goToSexyShrinkMarket()
	{
		openToMarket("com.privirel.sexyshrink");
	}
	
	private void openToMarket(String app) 
	{
		// Builds a store URI from the package name; the Intent is started through mHandler on the
		// main thread.
		final String url = "market://details?id=" + app;
		
		mHandler.post(new Runnable() 
		{
			@Override
			public void run() 
			{
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(goToMarket);
			}
		});
	}

	@Override
	protected int getLayoutID() 
	{
		// The layout that holds the render surface together with the text box, buttons and banner
		// looked up in onCreate.
		return R.layout.game;
	}

	@Override
	protected int getRenderSurfaceViewID() 
	{
		return R.id.GameRenderSurfaceView;
	}
	
	public void shareApp() 
	{
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				try 
				{
					Intent intent = new Intent(android.content.Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.privirel.sexyshrink");
					intent.putExtra(Intent.EXTRA_SUBJECT, "Check out this cool app 'Sexy Shrink!'");
					// A plain-text send intent wrapped in a chooser so the user picks the sharing
					// app; errors are only printed.
					startActivity(Intent.createChooser(intent, "Share This App"));
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	@Override
	public void onBackPressed()
	{
		// Back presses go to the current scene to decide what to do; before the first setScene
		// they are ignored.
		if (mCurrentScene != null)
		{
			mCurrentScene.onBackPressed();
		}
	}
	
	public void quitGame()
	{
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() 
		{
		    @Override
		    public void onClick(DialogInterface dialog, int which) 
		    {
		        switch (which)
		        {
		        case DialogInterface.BUTTON_POSITIVE:
		            // On Yes, the mediation helper gets its back-press hook before finish closes
		            // the activity.
		            mMediation.onBackPressed();
		        	finish();
		            break;
		        case DialogInterface.BUTTON_NEGATIVE:
		            break;
		        }
		    }
		};
		AlertDialog.Builder quitDialog = new AlertDialog.Builder(GameActivity.this);
		quitDialog.setTitle("Sexy Shrink");
		quitDialog.setIcon(android.R.drawable.ic_dialog_alert);
		String question = "Do you really want to quit?";
			quitDialog.setMessage(question).setPositiveButton("Yes", dialogClickListener)
			    .setNegativeButton("No", dialogClickListener).show();
	}
	
	public void onDestroy()
	{
		super.onDestroy();

		// tts may be null if its construction threw in onCreate, so the engine is shut down only
		// when it exists.
		if (tts != null) 
		{
			tts.stop();
			tts.shutdown();
		}

		// Billing cleanup runs after the speech engine is released, at the end of destruction.
		mShrinkBillingHelper.onDestroy();
	}
	
	public void buyBySKU(String sKU)
	{		
		mShrinkBillingHelper.onBuyBySKU(sKU);
	}

	public void displayShareDialog()
	{
		mHandler.post(new Runnable()
		{			
			@Override
			public void run()
			{
				
				try 
				{
					DialogInterface.OnClickListener dialogClickListener = 
							new DialogInterface.OnClickListener() 
							{
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							switch (which)
							{
							case DialogInterface.BUTTON_POSITIVE:
								shareApp();
								FlurryAgent.logEvent("User_Shared_Menu");
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								break;
							}
						}
							};
							AlertDialog.Builder shareDialog = new AlertDialog.Builder(GameActivity.this);
							shareDialog.setTitle("Sexy Shrink");
							shareDialog.setIcon(android.R.drawable.ic_dialog_email);
							String sentence = getResources().getString(R.string.share_menu);
							String yes = getResources().getString(R.string.yes);
							String no = getResources().getString(R.string.no);
							shareDialog.setMessage(sentence).setPositiveButton(yes, dialogClickListener)
							.setNegativeButton(no, dialogClickListener).show();
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	public void displayCrossPromo(final String packageName, String gameName) 
	{		
		mHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				try 
				{
					DialogInterface.OnClickListener dialogClickListener = 
							new DialogInterface.OnClickListener() 
							{
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							switch (which)
							{
							case DialogInterface.BUTTON_POSITIVE:
								FlurryAgent.logEvent("User_Click_CrossPromo");
								openToMarket(packageName);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								break;
							}
						}
							};
							AlertDialog.Builder promoDialog = new AlertDialog.Builder(GameActivity.this);
							// This Runnable runs 1600 ms after the call, so the dialog appears
							// after a short pause.
							promoDialog.setTitle("More fun games by Pinegrove");
							promoDialog.setIcon(android.R.drawable.btn_star_big_off);
							String yes = getResources().getString(R.string.yes);
							String no = getResources().getString(R.string.later);
							String text = getResources().getString(R.string.play);
							// Replaces the "[game]" marker in the localized text with gameName
							// before the dialog is shown.
							text = text.replace("[game]", gameName);
							promoDialog.setMessage(text).setPositiveButton(yes, dialogClickListener)
							.setNegativeButton(no, dialogClickListener).show();
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		}, 1600);
	}
	
	public void displayAd()
	{
		mHandler.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				// Ads are shown 1500 ms after the call; unlike onPopulateScene, this path does not
				// check mIsRemoveAds.
				mMediation.displayAds();
			}
		}, 1500);
	}
	
	public void speakOut(String msg) 
	{
		if (mGameSettings.isEnableSound() && msg != null && msg.length() != 0)
		{
			// Turns an ellipsis into one period before speaking, e.g. "Well... ok" becomes "Well.
			// ok"; QUEUE_FLUSH cuts off any speech still playing.
			msg = msg.replace("...", ".");
			tts.speak(msg, TextToSpeech.QUEUE_FLUSH, null);
		}
	}

	public void showMoreApps() 
	{
		mHandler.post(new Runnable() 
		{
			@Override
			public void run() {
				// Go to the publisher's other apps on Market
				Intent goToMarket = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://search?q=pub:PriviRel"));
				startActivity(goToMarket);
			}
		});
	}

	public void setAlarm(long triggerInMillis) 
	{
		try 
		{
			// Cancels the previous alarm first, so only the newest reminder stays scheduled.
			cancelAlarm(); // cancel any previous alarm
			AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
			Intent intent = new Intent(this, TimeAlarm.class);
			// The same target, request code 0 and flags are used in cancelAlarm, so that
			// PendingIntent matches this one and the cancel hits this alarm.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
			// RTC_WAKEUP takes wall-clock time and wakes the device: a triggerInMillis of 3600000
			// fires one hour from now.
			am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + triggerInMillis, pendingIntent);
			mAlarmWasSet = true;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
    public void cancelAlarm() 
    {
    	try 
    	{
    		if (mAlarmWasSet)
    		{
		        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		        Intent intent = new Intent(this, TimeAlarm.class);
		        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
		        am.cancel(pendingIntent);
		        mAlarmWasSet = false;
    		}
		} 
    	catch (Exception e) 
		{
			e.printStackTrace();
		}
    }

	@Override
	public synchronized void onPauseGame()
	{
		super.onPauseGame();
		
		try 
		{
			// Each pause asks AlertHelper for the next reminder offset; only a positive value
			// schedules an alarm, while zero or less leaves any earlier alarm in place.
			long resultInMillis = AlertHelper.getNextBoobsNoification(mGameSettings);
			if (resultInMillis > 0) 
			{
				setAlarm(resultInMillis);
			}
			// Integer division reports whole hours, e.g. 5400000 ms logs as 1.
			Debug.d(TAG, "Shrink alert in " + (resultInMillis / 3600000) + " hours");
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

	}

	@Override
	public void onInit(int status) 
	{
		//check for successful instantiation
		if (status == TextToSpeech.SUCCESS) 
		{
			// The voice follows the default locale, so switchLocale calls this again to move
			// speech to Italian or back to US English.
			Locale locale = Locale.US;
			if(isDefaultLanguage("it")) 
			{
				locale = Locale.ITALIAN;
			}
			int result = tts.setLanguage(locale);
			// A missing or unsupported voice only produces a toast and a log line; tts keeps its
			// previous language.
			if (result == TextToSpeech.LANG_MISSING_DATA|| result == TextToSpeech.LANG_NOT_SUPPORTED)
			{
				showToastInHandler("Text to Speech is not supported on your device", Toast.LENGTH_LONG);
				Log.e("TTS", "Language is not supported");
			}
		} 
		else 
		{
			showToastInHandler("TTS Initilization Failed", Toast.LENGTH_LONG);
			Log.e("TTS", "Initilization Failed");
		}
	}
	
	public boolean isSystemLanguage(String lang)
	{
        // Reads the system resources' locale, which switchLocale's Locale.setDefault and app
        // resource update do not change, unlike isDefaultLanguage.
        String language = Resources.getSystem().getConfiguration().locale.getLanguage();
        return lang.equalsIgnoreCase(language);
	}
	
	public boolean isDefaultLanguage(String lang)
	{
        String language = Locale.getDefault().getLanguage();
        return lang.equalsIgnoreCase(language);
	}
	
	private void doSendText()
	{
		disableSendButton();
		
		final String text = mTxtText.getText().toString();
		// The text is logged here, before the post, while the box still holds it; the Runnable
		// receives the same captured string.
		mSessionLogger.writeInput(text);
		mHandler.post(new Runnable() 
		{
			@Override
			public void run() 
			{
				try 
				{
					// Hands the text to the main scene on the main thread, then hides the keyboard
					// and clears the box for the next input.
					mMainScene.setInputText(text);

					hideKeyboard();
					mTxtText.setText("");
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	public void initLocaleBySavedProperty()
	{
		// Only devices whose system language is Italian get a choice; elsewhere the activity stays
		// on its default locale.
		if (isSystemLanguage("it"))
		{
			// The stored value is flipped by switchLocale: a stored false gives Italian, and a
			// stored true gives English.
			mIsDefaultLangueOn = mGameSettings.getBooleanAttribute("foreignLang", false);

			switchLocale();
		}
	}

	public void switchLocale()
    {
        // Each call toggles the language, so two calls return to the starting one.
        mIsDefaultLangueOn = !mIsDefaultLangueOn;

        Locale locale = new Locale("en_US");

        if(mIsDefaultLangueOn)
        {
            locale = Locale.ITALIAN;
            showToastInHandler("Italian is ON", Toast.LENGTH_SHORT);
        }
        else
        {
        	showToastInHandler("English is On", Toast.LENGTH_SHORT);
        }

        // Setting the default locale and updating the app resources makes later getString calls
        // and isDefaultLanguage use the new language.
        Locale.setDefault(locale);
        final Configuration config = new Configuration();
        config.locale = locale;
        getApplicationContext().getResources().updateConfiguration(config, null);

        // Re-runs the text-to-speech setup so the voice matches the new locale; tts must already
        // exist when this is called.
        onInit(TextToSpeech.SUCCESS);
    }
	
	private void showToastInHandler(final String msg, final int length)
	{
		// Posted so toasts can be requested from engine or TTS callback threads and still show on
		// the main thread.
		mHandler.post(new Runnable() 
		{
			@Override
			public void run() 
			{
				Toast t = Toast.makeText(getApplicationContext(), msg, length);
				t.show();
			}
		});
	}
}
