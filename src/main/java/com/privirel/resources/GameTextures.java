/*
 * At construction, creates a texture and a full-size region for every image under gfx/, so each
 * region's width and height are known before any upload. It sorts these textures into three
 * groups. The splash group is uploaded inside the constructor, the common group and the bold font
 * by loadCommon, and the shop group by loadShop. Scenes read the public region and font fields to
 * build sprites and text; mFont is null until loadCommon has run.
 */
package com.privirel.resources;

import android.graphics.Typeface;

import com.privirel.activity.GameActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * The images of the scenes. Every region exists from the start, so scenes can be laid out from
 * their sizes; the splash is loaded at once, the rest when loadCommon or loadShop asks for it.
 */
public class GameTextures {

	private static final String GFX_PATH = "gfx/";

	public ITextureRegion mTextureRegionSplash;

	public ITextureRegion mTextureRegionShopBtn;
	public ITextureRegion mTextureRegionShareBtn;
	public ITextureRegion mTextureRegionMoreBtn;
	public ITextureRegion mTextureRegionSoundOn;
	public ITextureRegion mTextureRegionSoundOff;
	public ITextureRegion mTextureRegionLangOn;
	public ITextureRegion mTextureRegionLangOff;

	public ITextureRegion mTextureRegionBikniItem;
	public ITextureRegion mTextureRegionNoAds;
	public ITextureRegion mTextureRegionBikniOn;
	public ITextureRegion mTextureRegionBikniOff;

	public Font mFont;

	private Engine mEngine;
	private GameActivity mGameActivity;

	/**
	 * Textures wait in these lists from construction until loadCommon or loadShop uploads them.
	 */
	private ArrayList<AssetBitmapTexture> mCommonTextures = new ArrayList<AssetBitmapTexture>();
	private ArrayList<AssetBitmapTexture> mShopTextures = new ArrayList<AssetBitmapTexture>();

	public GameTextures(Engine engine, GameActivity gameActivity) {
		mEngine = engine;
		mGameActivity = gameActivity;

		// The splash list is local because it is uploaded right away and is not kept.
		ArrayList<AssetBitmapTexture> splashTextures = new ArrayList<AssetBitmapTexture>();
		mTextureRegionSplash = createRegion("splash.png", splashTextures);
		load(splashTextures);

		mTextureRegionShopBtn = createRegion("btn_shop.png", mCommonTextures);
		mTextureRegionShareBtn = createRegion("btn_share.png", mCommonTextures);
		mTextureRegionMoreBtn = createRegion("btn_more.png", mCommonTextures);
		mTextureRegionSoundOn = createRegion("sound_on.png", mCommonTextures);
		mTextureRegionSoundOff = createRegion("sound_off.png", mCommonTextures);
		// The language switch is on when the foreign language (English on an Italian system) is chosen.
		mTextureRegionLangOn = createRegion("lang_on.png", mCommonTextures);
		mTextureRegionLangOff = createRegion("lang_off.png", mCommonTextures);

		mTextureRegionBikniItem = createRegion("shop_bikini.png", mShopTextures);
		mTextureRegionNoAds = createRegion("shop_noads.png", mShopTextures);
		mTextureRegionBikniOn = createRegion("bikini_on.png", mShopTextures);
		mTextureRegionBikniOff = createRegion("bikini_off.png", mShopTextures);
	}

	/**
	 * Loads what the main scene shows.
	 */
	public void loadCommon() {
		load(mCommonTextures);
		// A 512 by 512 font texture holds the glyphs of the bold default typeface at size 26; each
		// call makes and loads a new font.
		mFont = FontFactory.create(mEngine.getFontManager(), mEngine.getTextureManager(), 512, 512,
				Typeface.DEFAULT_BOLD, 26);
		mFont.load();
	}

	public void loadShop() {
		load(mShopTextures);
	}

	private ITextureRegion createRegion(String asset, ArrayList<AssetBitmapTexture> group) {
		try {
			AssetBitmapTexture texture = new AssetBitmapTexture(mEngine.getTextureManager(),
					mGameActivity.getAssets(), GFX_PATH + asset);
			group.add(texture);
			// The region spans the whole image, from 0,0 to the texture's width and height, so a
			// sprite made from it shows the full picture.
			return new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
		} catch (IOException e) {
			throw new IllegalStateException("Missing image " + asset, e);
		}
	}

	private void load(ArrayList<AssetBitmapTexture> textures) {
		for (AssetBitmapTexture texture : textures) {
			texture.load();
		}
	}
}
