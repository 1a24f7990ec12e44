/*
 * Shows interstitial ads from several SDKs, choosing a network at random weighted by per-network
 * ratios held in a static map. onCreate seeds default ratios, starts a background request whose
 * JSON reply overwrites them, and initialises each SDK. onStart and onResume forward lifecycle
 * calls and preload a StartApp ad, which onBackPressed may show. displayAds draws against the
 * cumulative ratios. Failures cascade to another network: a failed AppLovin load opens the
 * MobileCore offer wall, and a failed AdBuddiz ad triggers an AppLovin load. Nearly every SDK call
 * is wrapped so that exceptions only print a stack trace.
 */
package com.privirel.util;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.appbrain.AppBrain;
import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.ironsource.mobilcore.MobileCore;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.andengine.util.debug.Debug;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class AdMediationHelper implements AdBuddizDelegate, AdEventListener
{
	public final static String TAG = "shrink";
	private Activity mActivity;
	/**
	 * Bound to the looper of the constructing thread; a Handler created on a thread without a
	 * looper throws, so construct this on the main thread.
	 */
	private Handler mHandler = new Handler();
	
	public Random mRandom = new Random();
	private AppLovinSdk mApplovinSDK;
	private AppLovinAdLoadListener mLoadCallback;
	private AppLovinAdView interstitialView;
	
	static final String ADS_APPLOVIN = "Applovin", ADS_MOBILE_CORE = "MobileCore", ADS_ADBUDDIZ="AdBuddiz"
			, ADS_APPBRAIN = "AppBrain";
	/**
	 * Shared by every instance and keyed by the ADS_* network names; the values are the
	 * probabilities used by displayAds and onBackPressed.
	 */
	private static Map<String, Float>	sAdsRatio = new HashMap<String, Float>();
	
	private StartAppAd startAppAd = null;
	/**
	 * Set when StartApp reports a failed load and cleared in onResume before the next load.
	 */
	private boolean mFailedToReceiveStartAppAd = false;

	private int mGamesPlayed;

	private String mWebDirName;
	
	public AdMediationHelper(Activity activity, int gamesPlayed, String webDirName)
	{
		
		try {
			// API level 8 or lower sets mIsOldAndroid, which makes every MobileCore call be
			// skipped.
			if (Build.VERSION.SDK_INT <= 8) {
				mIsOldAndroid = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mActivity = activity;
		mGamesPlayed = gamesPlayed;
		mWebDirName = webDirName;
	}
	
	public void onBackPressed()
	{
		try {
			// Before onCreate has seeded the map, this is null and unboxing it throws; the catch
			// below then swallows it and no ad is shown.
			Float appBrainRatio = sAdsRatio.get(ADS_APPBRAIN);
			float r = mRandom.nextFloat();
			// With the default ratio 1.0, nextFloat (which is below 1) always chooses AppBrain; a
			// ratio of 0.3 chooses it about 30% of the time.
			if (r < appBrainRatio) {
				AppBrain.getAds().showInterstitial(mActivity);
			}
			else {
				if (startAppAd != null && !mFailedToReceiveStartAppAd) {
					startAppAd.show();
					// Cleared after showing so the next onResume loads a fresh ad.
					startAppAd = null;
				}
				else {
					// Fall back to AppBrain
					AppBrain.getAds().showInterstitial(mActivity);		
				}
				
			}
	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onResume() {
		try {
			// Loads only when no ad is pending; a failed load clears startAppAd, so the next
			// resume retries.
			if (startAppAd == null) {
				mFailedToReceiveStartAppAd = false;
				startAppAd = new StartAppAd(mActivity);
				startAppAd.load(this);
			}
		}  catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onStart() {
		
		try {
			AdBuddiz.getInstance().onStart(mActivity);
		}  catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * An instance field, so each new helper repeats the defaults and
	 * the config request.
	 */
	private	boolean		mInitialized;
	boolean		mIsOldAndroid = false;

	public void onCreate()
	{
		if (!mInitialized) {
			mInitialized = true;
			// Defaults used until the config arrives; with 0.5 and 0.5, displayAds picks AppLovin
			// for r below 0.5 and MobileCore otherwise, so AdBuddiz is never chosen.
			sAdsRatio.put(ADS_APPLOVIN, 0.5f);
			sAdsRatio.put(ADS_MOBILE_CORE, 0.5f);
			sAdsRatio.put(ADS_ADBUDDIZ, 0.0f);
			sAdsRatio.put(ADS_APPBRAIN, 1.0f);
			
			// Runs alongside the SDK setup below; the map changes whenever the reply arrives.
			loadAdsRatioAsynch();
		}
		
		try {
			AppBrain.init(mActivity);
		}  catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			if (!mIsOldAndroid) {
				MobileCore.init(mActivity, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.ALL_UNITS);
			}
		}  catch (Exception e) {
			e.printStackTrace();
		}

		try {
			AdBuddiz.getInstance().cacheAds(mActivity);
			AdBuddiz.getInstance().setDelegate(this);  
		}  catch (Exception e) {
			e.printStackTrace();
		}
		
        try {
            // Initialize the SDK
            AppLovinSdk.initializeSdk( mActivity );

            // Get an instance of the SDK
            mApplovinSDK = AppLovinSdk.getInstance( mActivity );

            // Define the callback for receiving ads
            mLoadCallback = new AppLovinAdLoadListener() {
				@Override
				public void adReceived( final AppLovinAd ad )
				{
					Log.d( TAG, "Received ad" );
					// A received ad is shown at once rather than cached.
					AppLovinInterstitialAd.create( mApplovinSDK, mActivity ).showAndRender( ad );
				}

				@Override
				public void failedToReceiveAd( final int errorCode )
				{
					Log.e( TAG, "Failed to receive ad with error code " + errorCode );
					
					// Try MobileCore if we failed to display App Lovin
					if (!mIsOldAndroid) {
						// On old Android nothing is shown after an AppLovin failure.
						MobileCore.showOfferWall(mActivity, null);
					}
				}
			};
			
			interstitialView = new AppLovinAdView(AppLovinAdSize.BANNER, mActivity);
			
        }  catch (Exception e) {
			e.printStackTrace();
		}
        
	}
	
	public void displayAds()
	{
		// Posting runs the choice on the handler's thread, so displayAds may be called from any
		// thread.
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				try
				{
					// Pick a network at random, weighted by the configured ratios
					float[] ratio = new float[3];
					ratio[0] = 0.5f;
					ratio[1] = 0.5f;
					ratio[2] = 0;
					
					if (sAdsRatio.containsKey(ADS_APPLOVIN)) {
						ratio[0] = sAdsRatio.get(ADS_APPLOVIN);
					}
					
					if (sAdsRatio.containsKey(ADS_MOBILE_CORE)) {
						ratio[1] = sAdsRatio.get(ADS_MOBILE_CORE);
					}
					
					if (sAdsRatio.containsKey(ADS_ADBUDDIZ)) {
						ratio[2] = sAdsRatio.get(ADS_ADBUDDIZ);
					}
					
					float r = mRandom.nextFloat();
					
					// Compared cumulatively: with ratios 0.2, 0.3 and 0.5, r = 0.1 picks AppLovin,
					// 0.4 picks MobileCore and 0.7 picks AdBuddiz. Ratios are not normalised, so
					// any shortfall below 1 goes to AdBuddiz.
					if (r < ratio[0]) {
						mApplovinSDK.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, mLoadCallback);
					}
					else if (r < ratio[0] + ratio[1]) {
						if (!mIsOldAndroid && MobileCore.isOfferwallReady())
						{
							MobileCore.showOfferWall(mActivity, null);
						}
						else
						{
							Log.d(TAG, "MobileCore not ready, display applovin instead");
							// Falls back to AppLovin's static show when the offer wall is not
							// ready or the device is old.
							AppLovinInterstitialAd.show(mActivity);
						}
					}
					else {
						AdBuddiz.getInstance().showAd();
					}
				}  catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	private void loadAdsRatioAsynch()
	{
		new LoadAdsInfoTask().execute();
	}
	
	@Override
	public void failToLoadAd(String zoneId, AdBuddizFailToDisplayCause cause) {
		Log.v(TAG, "Failed to display AdBuddiz " + cause.name());
		// An AdBuddiz failure requests an AppLovin interstitial through the same callback, which
		// is shown as soon as it is received.
		mApplovinSDK.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, mLoadCallback);
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0) {
		try {
			Debug.d(TAG, "StartApp: onFailedToReceiveAd");
			// Together with the null, this makes onBackPressed fall back to AppBrain and lets
			// onResume retry.
			this.mFailedToReceiveStartAppAd = true;
			startAppAd = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onReceiveAd(Ad arg0) {
		Debug.d(TAG, "StartApp: onReceiveAd");
	}

	
	class LoadAdsInfoTask  extends AsyncTask<Object, Integer, Object>
	{
		String locale;
		LoadAdsInfoTask()
		{
			// Country code sent with the config request
	        try {
	        	
	        	// Three-letter country code sent as the locale query parameter; a null result is
	        	// replaced with empty text.
	        	locale = mActivity.getResources().getConfiguration().locale.getISO3Country();
	            if (locale == null) {
            		locale = "";
            	}
	            
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		protected Object doInBackground(Object... arg0)
		{
			HttpClient client = null;
			try {

		        String postURL = "http://www.gamestudio.example/" + mWebDirName + "/ad_config.php?locale=" + locale + "&gamesPlayed=" + mGamesPlayed;
		        
				HttpParams httpParameters = new BasicHttpParams();
				// 5 s to connect and 15 s to wait for data; a timeout lands in the outer catch and
				// leaves the ratios unchanged.
				int timeoutConnection = 5000;
				HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
				int timeoutSocket = 15000;
				HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
				
		        client = new DefaultHttpClient(httpParameters);
		        HttpGet post = new HttpGet(postURL);
		        
		        HttpResponse response = client.execute(post);
		        
		        HttpEntity resEntity = response.getEntity();
		        if (resEntity != null) {
	        		String respone = EntityUtils.toString(resEntity);
	        		Log.v(TAG, "RESPONSE: " + respone);
	        		
	        		try
					{
					    // All four keys are read before any put, so a reply missing one leaves the
					    // whole map untouched.
					    JSONObject jobject = new JSONObject(respone);
					    
					    float applovinRatio = (float)jobject.getDouble(ADS_APPLOVIN);
					    float mobileCoreRatio = (float)jobject.getDouble(ADS_MOBILE_CORE);
					    float adBuddizRatio = (float)jobject.getDouble(ADS_ADBUDDIZ);
					    float appBrainRatio = (float)jobject.getDouble(ADS_APPBRAIN);
					    
					    sAdsRatio.put(ADS_APPLOVIN, applovinRatio);
					    sAdsRatio.put(ADS_MOBILE_CORE, mobileCoreRatio);
					    sAdsRatio.put(ADS_ADBUDDIZ, adBuddizRatio);
					    sAdsRatio.put(ADS_APPBRAIN, appBrainRatio);
					}
					catch (Exception e)
					{
					    e.printStackTrace();
					} 
			        
	        		// Releases the response body before the connection manager is shut down.
	        		resEntity.consumeContent();
		        }
			 }  catch (Exception e) {
				 e.printStackTrace();
			 } finally {
				 if (client != null) {
					 // In finally, so the client's connections are shut down whether the request
					 // succeeds or throws.
					 client.getConnectionManager().shutdown();
				 }
			 }
			return null;
		}
	}
}
