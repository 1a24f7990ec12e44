/*
 * Builds the shop scene, which offers two purchases and a bikini-mode switch, and reads the
 * purchase flags from GameSettings once, in the constructor. A purchase click plays a sound and
 * posts the matching SKU to the activity's buyBySKU. removeBikniEntry and removeNoAdsEntry hide an
 * item once it is bought. onLoad records the bikini mode, and onBackPressed compares against it to
 * decide whether the main scene must be rebuilt before returning to it.
 */
package com.privirel.scenes;

import com.privirel.activity.GameActivity;
import com.privirel.billing.ShrinkBillingHelper;
import com.privirel.objects.AsyncCallBack;
import com.privirel.objects.ScalableSpriteButton;
import com.privirel.objects.SwitchButton;
import com.privirel.resources.GameSounds;
import com.privirel.resources.GameTextures;
import com.privirel.util.GameSettings;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.background.Background;

public class ShopGameScene extends BaseGameScene {
	
	private ScalableSpriteButton mBikiniItem;
	private ScalableSpriteButton mNoAdsItem;
	private static final int	SPACING = 50;
	private SwitchButton		mBikiniSwitchBtn;
	/**
	 * Snapshot of isBikiniMode taken in onLoad and compared in onBackPressed.
	 */
	private boolean				mOriginalBikniState;
	
	/**
	 * In-memory mode, seeded from the stored setting and flipped only through switchBikini.
	 */
	private boolean	isBikiniMode = false;

	public ShopGameScene(GameActivity gameActivity, Engine engine, GameTextures gameTextures, GameSounds gameSounds)
	{
		super(gameActivity, engine, gameTextures, gameSounds);
		setBackground(new Background(0.9098039f, 0.94509804f, 0.9647059f));

		setBackgroundEnabled(true);
		
		isBikiniMode = mGameActivity.mGameSettings.getBooleanAttribute(GameSettings.BIKINI_MODE_ATTRIB, false);
		
		mBikiniItem = new ScalableSpriteButton(0,0, mGameTextures.mTextureRegionBikniItem,
				mEngine.getVertexBufferObjectManager(), 0.5f, 0.85f, 1.0f);
		
		// Centres the item in a 480 by 480 area; for example, a width of 200 gives x = (480 - 200)
		// / 2 = 140.
		mBikiniItem.setPosition((480-mBikiniItem.getWidth())/2f, (480-mBikiniItem.getHeight())/2f);
		
		// A bought item is still created but never attached or touchable, so the layout below can
		// keep using its position.
		if (!mGameActivity.mGameSettings.isPurchasedBikini())
		{
			attachChild(mBikiniItem);
			mBikiniItem.setOnClickListener(getBikniListener());
			registerTouchArea(mBikiniItem);
		}
		
		boolean removeAds = mGameActivity.mGameSettings.isRemoveAds();
		mNoAdsItem = new ScalableSpriteButton(0,0, mGameTextures.mTextureRegionNoAds,
				mEngine.getVertexBufferObjectManager(), 0.5f, 0.85f, 1.0f);
		// Positioned from the bikini item even when that item is not attached, so the no-ads item
		// keeps the same place either way.
		mNoAdsItem.setPosition(mBikiniItem.getX(), mBikiniItem.getYLower() + SPACING);
		
		if (!removeAds)
		{
			attachChild(mNoAdsItem);
			mNoAdsItem.setOnClickListener(getNoAdsListener());
			registerTouchArea(mNoAdsItem);
		}
		
		mBikiniSwitchBtn = new SwitchButton(this,
				mGameTextures, mGameSounds,
				GameSettings.BIKINI_MODE_ATTRIB,
				true, this, mGameTextures.mTextureRegionBikniOn,
				mGameTextures.mTextureRegionBikniOff,
				getSwitchBikniCb());
		
		// The switch sits SPACING above the no-ads item, which puts it roughly where the bikini
		// item is; only one of the two is ever shown.
		mBikiniSwitchBtn.setPosition(mNoAdsItem.getX(), mNoAdsItem.getY() - mBikiniSwitchBtn.getHeight() - SPACING);
		mBikiniSwitchBtn.setScale(0.85f);
		mBikiniSwitchBtn.addToLayer(this);
		
		// The switch stays hidden and inert until the bikini purchase is recorded;
		// removeBikniEntry reveals it.
		if (!mGameActivity.mGameSettings.isPurchasedBikini())
		{
			mBikiniSwitchBtn.setEnabled(false);
			mBikiniSwitchBtn.setVisible(false);
		}
		
		setTouchAreaBindingOnActionDownEnabled(true);
	}

	/**
	 * Invoked by the switch on each toggle, so the local flag follows the switch.
	 */
	private AsyncCallBack getSwitchBikniCb()
	{
		return new AsyncCallBack()
		{
			@Override
			public void execute() {
				ShopGameScene.this.switchBikini();
			}
		};
	}
	
	private ScalableSpriteButton.OnClickListener getNoAdsListener()
	{
		return new ScalableSpriteButton.OnClickListener()
		{
			@Override
			public void onClick(ScalableSpriteButton pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				mGameSounds.mSelectSound.play();
				// The click arrives from the engine's touch handling, so the purchase request is
				// posted to the Android UI thread.
				mGameActivity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mGameActivity.buyBySKU(ShrinkBillingHelper.SKU_REMOVE_ADS);
					}
				});
			}
		};
	}
	
	private ScalableSpriteButton.OnClickListener getBikniListener()
	{
		return new ScalableSpriteButton.OnClickListener()
		{
			@Override
			public void onClick(ScalableSpriteButton pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				mGameSounds.mSelectSound.play();
				mGameActivity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mGameActivity.buyBySKU(ShrinkBillingHelper.SKU_SPINA_BIKINI);
					}
				});
			}
		};
	}
	
	private void switchBikini()
	{
		isBikiniMode = !isBikiniMode;
	}

	@Override
	public void onLoad()
	{
		super.onLoad();
		
		mGameTextures.loadShop();
		mGameActivity.hideInputButtons();
		// Taken on every load, so a later back press only compares against changes made during
		// this visit.
		mOriginalBikniState = this.isBikiniMode;
	}
	
	@Override
	public void onBackPressed()
	{
		// Rebuilds only on a real change; for example, loaded as false and toggled twice leaves it
		// false, and nothing is reloaded.
		if (mOriginalBikniState != this.isBikiniMode)
		{
			mGameActivity.loadSpriterEntity(this.isBikiniMode);
			mGameActivity.createNewMainScene();
		}
		mGameActivity.setScene(mGameActivity.mMainScene);
	}
	
	/**
	 * reloadValue refreshes the switch from storage before it is shown, and the final switchBikini
	 * flips the mode, so a purchase also toggles bikini mode.
	 */
	public void removeBikniEntry()
	{
		mBikiniItem.setVisible(false);
		mBikiniItem.setEnabled(false, true);
		
		mBikiniSwitchBtn.reloadValue();
		mBikiniSwitchBtn.setEnabled(true);
		mBikiniSwitchBtn.setVisible(true);
		
		mGameActivity.mGameSettings.setPurchasedBikini(true);
		this.switchBikini();
	}
	
	public void removeNoAdsEntry()
	{
		mNoAdsItem.setVisible(false);
		mNoAdsItem.setEnabled(false, true);
		
		// Disable ads request
		mGameActivity.mIsRemoveAds = true;
	}

}
