/*
 * Builds the main screen once: the shrink sprite owned by the activity, a row of three buttons
 * along the top, the sound switch and, on an Italian system, the language switch. It also builds
 * the text that shows the shrink's line. Each line the player sends reaches setInputText, which
 * picks a reply from the activity's brain and shows, speaks and logs it through say. It asks for
 * an ad every fifth time unless ads were removed. onLoad runs on each return to this scene; the
 * welcome, rating request and cross promotion happen only on the first.
 */
package com.privirel.scenes;

import com.privirel.activity.GameActivity;
import com.privirel.objects.AsyncCallBack;
import com.privirel.objects.ScalableSpriteButton;
import com.privirel.objects.SwitchButton;
import com.privirel.resources.GameSounds;
import com.privirel.resources.GameTextures;
import com.privirel.sexyshrink.R;
import com.privirel.util.GameSettings;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * The main scene: the shrink, her last line, and the buttons and switches of the game. The player's
 * lines come from GameActivity's input controls through setInputText.
 */
public class ShrinkGameScene extends BaseGameScene {

	private static final int[] WELCOMES = { R.string.welcome1, R.string.welcome2, R.string.welcome3,
			R.string.welcome4, R.string.welcome5, R.string.welcome6 };
	private static final int[] SPEAK_UPS = { R.string.speakup1, R.string.speakup2 };

	// Another game of the publisher, promoted once, in the player's game number CROSS_PROMO_GAME.
	private static final String CROSS_PROMO_PACKAGE = "com.privirel.anothergame";
	private static final String CROSS_PROMO_NAME = "Another Game";
	private static final int CROSS_PROMO_GAME = 2;

	private static final long RATING_DELAY = 5000;
	private static final int ANSWERS_PER_AD = 5;
	private static final int MARGIN = 10;
	private static final int MAX_TEXT_LENGTH = 256;

	private Text mShrinkText;
	private boolean mFirstLoad = true;
	private int mAnswerCounter = 0;

	public ShrinkGameScene(GameActivity gameActivity, Engine engine, GameTextures gameTextures, GameSounds gameSounds)
	{
		super(gameActivity, engine, gameTextures, gameSounds);
		setBackground(new Background(0.9098039f, 0.94509804f, 0.9647059f));
		setBackgroundEnabled(true);

		// The shrink sprite belongs to the activity; it is centred on the design camera, at
		// 240,400 with the default 480 by 800, and attached here.
		mGameActivity.mShrinkSprite.setPosition(CAMERA_WIDTH / 2f, CAMERA_HEIGHT / 2f);
		attachChild(mGameActivity.mShrinkSprite);

		ScalableSpriteButton shopBtn = addButton(mGameTextures.mTextureRegionShopBtn, MARGIN, new Runnable()
		{
			@Override
			public void run()
			{
				mGameActivity.setScene(mGameActivity.mShopGameScene);
			}
		});
		// Buttons run left to right, each starting MARGIN after the previous one's right edge: if
		// the shop button is 64 wide it spans 10 to 74, and share starts at 84.
		ScalableSpriteButton shareBtn = addButton(mGameTextures.mTextureRegionShareBtn,
				shopBtn.getX() + shopBtn.getWidth() + MARGIN, new Runnable()
		{
			@Override
			public void run()
			{
				mGameActivity.displayShareDialog();
			}
		});
		addButton(mGameTextures.mTextureRegionMoreBtn, shareBtn.getX() + shareBtn.getWidth() + MARGIN, new Runnable()
		{
			@Override
			public void run()
			{
				mGameActivity.showMoreApps();
			}
		});

		// speakOut reads the same setting, so the switch turns the shrink's voice off and on.
		SwitchButton soundSwitch = new SwitchButton(this, mGameTextures, mGameSounds,
				GameSettings.SOUND_ENABLED_ATTRIB, true, this, mGameTextures.mTextureRegionSoundOn,
				mGameTextures.mTextureRegionSoundOff, null);
		soundSwitch.setPosition(MARGIN, shopBtn.getYLower() + MARGIN);

		// Only an Italian system offers the choice; "foreignLang" on means English there.
		if (mGameActivity.isSystemLanguage("it"))
		{
			SwitchButton langSwitch = new SwitchButton(this, mGameTextures, mGameSounds, "foreignLang", false,
					this, mGameTextures.mTextureRegionLangOn, mGameTextures.mTextureRegionLangOff, new AsyncCallBack()
			{
				@Override
				public void execute()
				{
					mGameActivity.switchLocale();
				}
			});
			langSwitch.setPosition(soundSwitch.getX() + soundSwitch.getWidth() + MARGIN, soundSwitch.getY());
		}

		// mFont is set only by GameTextures.loadCommon, so the scene must be built after that
		// call. The text holds up to 256 characters and sits MARGIN below the sound switch.
		mShrinkText = new Text(MARGIN, soundSwitch.getY() + soundSwitch.getHeight() + MARGIN, mGameTextures.mFont,
				"", MAX_TEXT_LENGTH, mEngine.getVertexBufferObjectManager());
		attachChild(mShrinkText);

		// Binding on action down keeps a pressed button receiving the rest of its touch even after
		// the finger leaves it. This lets it restore its scale and decide whether the release was
		// a click.
		setTouchAreaBindingOnActionDownEnabled(true);
	}

	/**
	 * Buttons fade to half alpha when disabled and shrink to 0.85 while pressed. A click plays the
	 * select sound before the action, so loadSounds must have run.
	 */
	private ScalableSpriteButton addButton(ITextureRegion region, float x, final Runnable action)
	{
		ScalableSpriteButton button = new ScalableSpriteButton(x, MARGIN, region,
				mEngine.getVertexBufferObjectManager(), 0.5f, 0.85f, 1.0f);
		button.setOnClickListener(new ScalableSpriteButton.OnClickListener()
		{
			@Override
			public void onClick(ScalableSpriteButton pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				mGameSounds.mSelectSound.play();
				action.run();
			}
		});
		attachChild(button);
		registerTouchArea(button);
		return button;
	}

	@Override
	public void onLoad()
	{
		super.onLoad();
		mGameActivity.showInputButtons();

		if (mFirstLoad)
		{
			mFirstLoad = false;
			say(mGameActivity.mShrinkBrain.getRandomString(WELCOMES));

			// displayIncentiveRating asks only in the game whose counter is 1.
			mGameActivity.displayIncentiveRating(RATING_DELAY);
			if (mGameActivity.mGameSettings.getGameCounter() == CROSS_PROMO_GAME)
			{
				mGameActivity.displayCrossPromo(CROSS_PROMO_PACKAGE, CROSS_PROMO_NAME);
			}
		}
	}

	/**
	 * Answers a line of the player's: a blank line gets a speak-up, any other the brain's answer.
	 */
	public void setInputText(String text)
	{
		if (text.trim().length() == 0)
		{
			say(mGameActivity.mShrinkBrain.getRandomString(SPEAK_UPS));
		}
		else
		{
			say(mGameActivity.mShrinkBrain.getAnswer(text));
		}

		// Blank lines count too: the fifth, tenth and every later multiple of five replies ask for
		// an ad, unless the player removed ads.
		mAnswerCounter++;
		if (mAnswerCounter % ANSWERS_PER_AD == 0 && !mGameActivity.mIsRemoveAds)
		{
			mGameActivity.displayAd();
		}
	}

	private void say(String line)
	{
		mShrinkText.setText(line);
		mGameActivity.speakOut(line);
		mGameActivity.mSessionLogger.writeOutput(line);
	}

	@Override
	public void onBackPressed()
	{
		mGameActivity.mSessionLogger.finalizeLog();
		mGameActivity.quitGame();
	}
}
