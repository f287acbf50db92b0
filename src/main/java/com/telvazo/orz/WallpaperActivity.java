/*
 * Runs an AndEngine live wallpaper that draws a city backdrop in one of three variants: day, noon
 * and night. The variant is chosen from the hour of day, the purchase flag and a preference. Each
 * variant has its own background, track and patch textures: loadResources creates them, loadAtlas
 * reloads them and unloadResource releases them. Shared sprites such as posters, lamps, trains and
 * airships are built once in onCreateScene, and attachScene builds the variant's remaining sprites
 * lazily and attaches everything in drawing order. A switch always runs unload, detach, load and
 * attach in that order. The camera's horizontal centre follows launcher offsets, drag and fling
 * gestures, or automatic panning through CameraUpdateHandler, while AirshipUpdateHandler starts
 * airships at randomised intervals.
 */
package com.telvazo.orz;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.Calendar;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.opengl.GLWallpaperService;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.ConfigChooser;
import org.andengine.opengl.view.EngineRenderer;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.ui.IGameInterface;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseBounceIn;
import org.andengine.util.modifier.ease.EaseBounceInOut;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseCircularIn;
import org.andengine.util.modifier.ease.EaseCircularInOut;
import org.andengine.util.modifier.ease.EaseCircularOut;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseCubicInOut;
import org.andengine.util.modifier.ease.EaseCubicOut;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.EaseExponentialInOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.EaseQuadOut;
import org.andengine.util.modifier.ease.EaseQuartIn;
import org.andengine.util.modifier.ease.EaseQuartInOut;
import org.andengine.util.modifier.ease.EaseQuartOut;
import org.andengine.util.modifier.ease.EaseSineIn;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.EaseSineOut;
import org.andengine.util.modifier.ease.EaseStrongIn;
import org.andengine.util.modifier.ease.EaseStrongInOut;
import org.andengine.util.modifier.ease.EaseStrongOut;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Positions throughout are fractions of trueWidth and trueHeight, and sizes are image pixels times
 * mHScale, so every sprite stays aligned with the 1440 by 900 background once it is scaled to the
 * screen height. AndEngine calls onCreateEngineOptions, onCreateResources, onCreateScene and
 * onPopulateScene in that order, and each step reads fields the earlier ones set.
 */
public class WallpaperActivity extends BaseLiveWallpaperService implements IOffsetsChanged
{						
	/**
	 * One Scene object serves every variant: a switch detaches its children and attaches new ones
	 * instead of replacing it. It stays null until onCreateScene runs, and sceneChange and
	 * setupScene test for that before switching.
	 */
	public Scene mScene;
	/**
	 * Editor on mPrefs, assigned in the engine constructor together with mPrefs.
	 */
	public SharedPreferences.Editor editor;
	private Camera mCamera;
		
	
	/**
	 * mHScale is trueHeight over the 900-pixel background height, the factor applied to every
	 * image size in this class.
	 */
	private float mWScale, mHScale;
	public String KEY_INSTALLDATE = "INSTALL_DATE";
	public String KEY_POPPED = "IS_POPPED";
	/**
	 * The variant now attached, compared with CURRENT_SCENE to decide whether a switch is needed.
	 * The value 4 matches no variant, so unloadResource(4) releases nothing while the comparison
	 * still forces a rebuild.
	 */
	private int LAST_SCENE = 0;
	
	/**
	 * Assigned only by the engine constructor, so initpurchaseinfo, setCameraOptions, checkMisc
	 * and setAutoPanning all need an engine to exist first.
	 */
	private SharedPreferences mPrefs;
	private Boolean autoPanning = false;
	private Boolean randomPanning = false;
	/**
	 * Camera mode preference. CAMERASYSTEM makes offsetsChanged follow the launcher, and
	 * CAMERABUILDIN lets onTouchEvent and the fling listener move the camera. CAMERAPAN or
	 * CAMERARANDOM turn on automatic panning in setCameraOptions.
	 */
	private String cameraType = CitySettings.CAMERASYSTEM;
	/**
	 * Offset step for one home screen in the 0..1 launcher range. setCameraOptions replaces it
	 * with 1 / (screens - 1), so the default 0.25 is the value for five screens.
	 */
	private float offsetSpan = 0.25f;
	/**
	 * Seconds per automatic panning leg, passed as the CameraUpdateHandler duration;
	 * setCameraOptions overwrites the default with the mapped preference.
	 */
	private int panningSpeed = 10; 
	/**
	 * Duration in seconds of the camera tween started by a fling or a short-swipe snap-back.
	 */
	private float flingSpeed = .15f;
	private EngineOptions eOption;
	/**
	 * Cached Configuration constants compared against the live configuration in several methods.
	 */
	private int landscape = Configuration.ORIENTATION_LANDSCAPE;
	private int portrait = Configuration.ORIENTATION_PORTRAIT;
	int bgCenter;
	private Sprite traintrack;
	private Sprite gneon;
	private Sprite teneon;
	private Sprite hneon;
	/**
	 * Static, so one flag for the whole process. It lets calculateScene pick the night variant and
	 * is re-read from preferences whenever initpurchaseinfo runs.
	 */
	public static Boolean isPayversion = false;
	public static int scene0 = 0;

	
	private VertiPlanes as_verti;

	private VertiPlanes as_verti1;

	private Sprite vneon;
	private BitmapTextureAtlas vneonAtlas;
	private ITextureRegion vneonRegion;
	private BitmapTextureAtlas hneonAtlas;

	
	private AnimatedCloud as_hori;
	private AnimatedCloud as_hori1;
	
	private ITextureRegion airhori_Region;
	private BitmapTextureAtlas airhori_Atlas;
	
	private ITextureRegion airverti_Region;
	private BitmapTextureAtlas airverti_Atlas;
	
	private ITextureRegion d_bg_Region;
	private BitmapTextureAtlas d_bg_Atlas;

	
	private ITextureRegion airshipLightRegionA;
	private ITextureRegion airshipLightRegionB;
	private ITextureRegion airshipLightRegionC;
	private ITextureRegion airshipLightRegionD;
	private BitmapTextureAtlas airshipLightAtlas;
	
	AnimatedAirshipn[] airshipsn;
	private ITextureRegion stripRegion;
	private BitmapTextureAtlas stripAtlasA;
	
	private YRLight yrlight;

	private ITextureRegion yrlightRegion;
	private BitmapTextureAtlas yrlightAtlas;
	private ITextureRegion backlightRegion;
	private BitmapTextureAtlas backlightAtlas;
	private Sprite yrlightcast;
	private ITextureRegion yrlightcastRegion;
	private BitmapTextureAtlas yrlightcastAtlas;
	private ITextureRegion backlightcastRegion;
	private BitmapTextureAtlas backlightcastAtlas;
	
	private TiledTextureRegion mTrain1;
	private AnimatedTrain train1;
	private BitmapTextureAtlas train1Atlas;
	private Train rtrain;
	private Sprite lamphead;
	private BitmapTextureAtlas lampheadAtlas;
	private ITextureRegion lampheadRegion;
	private BitmapTextureAtlas trainbodyAtlas;
	private ITextureRegion trainbodyRegion;
	private TiledTextureRegion mTrainTextureRegion;
	private BitmapTextureAtlas trainAtlas;
	private ITextureRegion mTrainbgTextureRegion;
	private BitmapTextureAtlas trainbgAtlas;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private ITextureRegion mParticleTextureRegion;
	/**
	 * Display height and width, read once in onCreateEngineOptions. Later camera and scale
	 * formulas keep using these values after rotation, while lanWide/lanHigh and porWide/porHigh
	 * receive re-read sizes.
	 */
	private int h;
	/**
	 * On-screen size of the background: trueHeight is the display height minus statusBarHeight,
	 * and trueWidth is 1440 times mHScale truncated to whole pixels.
	 */
	private float trueHeight;
	private int w;
	private float trueWidth;
	private int bg_width;
	private int bg_height;
	private VertiPlanes strip;
	private VertiPlanes strip1;
	/**
	 * Offset units per pixel of finger travel (offsetSpan / w), used by the drag preview in
	 * onTouchEvent; set in onCreateScene and again in setCameraOptions.
	 */
	float unitperpixel;
	private ITextureRegion airShipRegion_A;
	private BitmapTextureAtlas airShipAtlasA;
	private ITextureRegion airShipRegion_B;
	private BitmapTextureAtlas airShipAtlasB;
	private ITextureRegion airShipRegion_C;
	private BitmapTextureAtlas airShipAtlasC;
	private ITextureRegion airShipRegion_D;
	private BitmapTextureAtlas airShipAtlasD;
	private ITextureRegion airShipRegion_An;
	private BitmapTextureAtlas airShipAtlasAn;
	private ITextureRegion airShipRegion_Bn;
	private BitmapTextureAtlas airShipAtlasBn;
	private ITextureRegion airShipRegion_Cn;
	private BitmapTextureAtlas airShipAtlasCn;
	private ITextureRegion airShipRegion_Dn;
	private BitmapTextureAtlas airShipAtlasDn;
	private ITextureRegion d_trainPatchRegion1;
	private BitmapTextureAtlas d_trainPatch1;

	private Sprite d_s_bg;
	private Sprite d_s_trainPatch1;
	private BitmapTextureAtlas d_traintrackAtlas;
	private ITextureRegion d_traintrackRegion;
	private Sprite d_traintrack;
	private BitmapTextureAtlas a_trainPatch1;
	private ITextureRegion a_trainPatchRegion1;
	private ITextureRegion a_bgRegion;
	private BitmapTextureAtlas a_bgAtlas;
	private Sprite a_bg;
	private BitmapTextureAtlas a_traintrackAtlas;
	private ITextureRegion a_traintrackRegion;
	private ITextureRegion a_arrowRegion;
	private BitmapTextureAtlas a_arrowAtlas;
	private Arrow[] a_arrow;
	private Sprite a_traintrack;
	private Sprite a_s_trainPatch1;
	private ITextureRegion teRegion;
	private ITextureRegion arrowRegion;
	private BitmapTextureAtlas arrowAtlas;
	private Arrow[] arrow;
	
	private ITextureRegion n_bg_Region;
	private BitmapTextureAtlas n_bg_Atlas;
	private Sprite n_s_bg;
	private Sprite n_s_trainPatch1;
	private BitmapTextureAtlas n_traintrackAtlas;
	private ITextureRegion n_traintrackRegion;
	private ITextureRegion n_trainPatchRegion1;
	private BitmapTextureAtlas n_trainPatch1;
	/**
	 * Street lamps; only the noon and night variants attach them and register them as touch areas.
	 */
	private Sprite[] lamp;
	private BitmapTextureAtlas lampAtlas;
	private ITextureRegion lampRegion;
	/**
	 * Eleven slots, of which only 0 to 4 hold sprites; lamps 5 to 10 receive the null slots.
	 */
	private Sprite[] lampcast;
	private BitmapTextureAtlas lampcastAtlas;
	private ITextureRegion lampcastRegion;
	/**
	 * Horizontal travel of the camera centre: trueWidth minus screen width. It is computed only in
	 * a portrait start, so after a landscape start it stays 0 and panning legs from w / 2 to w / 2
	 * + mOffset cover no distance.
	 */
	int mOffset;
	/**
	 * Orientation at engine creation. onConfigurationChanged and offsetsChanged choose their
	 * scaling and centring rules from it, because w, h and mOffset were derived in that
	 * orientation.
	 */
	private int initOrientation;
	int lanWide;
	int lanHigh;
	int porWide;
	int porHigh;
	int g;
	/**
	 * Feature toggles filled from preferences by the engine's listener and read by attachScene, so
	 * a change only shows at the next attach.
	 */
	private Boolean isAirships = false;
	private Boolean isrightTrain = true;
	private Boolean isCenterTrain = true;
	private Boolean isStreetLamps = true;
	/**
	 * traffic holds the mirrored preference and trafficrate the mean seconds between airship
	 * starts (traffic / 10).
	 */
	private int traffic = 5;
	private float trafficrate = 0.5f;
		
	private Sprite[] poster;
	private ITextureRegion gRegion;
	private ITextureRegion hneonRegion;
	
	private BitmapTextureAtlas posterAtlas[];
	private ITextureRegion posterRegion[];
	/**
	 * Position of the centre train as fractions of the scaled background.
	 */
	private float TRAIN_XPOSITION_RATIO = .307f;
	private float TRAIN_YPOSITION_RATIO = .444f;
	public static final String SHARED_PREFS_NAME = "sharpref";
	/**
	 * Subtracted from the display height when computing trueHeight; nothing in this class sets it
	 * above 0.
	 */
	private int statusBarHeight = 0;
	/**
	 * True while the variant follows the clock. setupScene clears it when a fixed variant is
	 * chosen and sets it again for any other value, and sceneChange does nothing while it is
	 * false.
	 */
	private Boolean sceneChangeOnTime = true;
	private Sprite noonSky;
	private ITextureRegion noonSkyRegion;
	private BitmapTextureAtlas noonSkyAtlas;
	
	private ITextureRegion reflectorRegion;
	private BitmapTextureAtlas reflectorAtlas;
	private BackLight backlight;
	private ITextureRegion raillightRegion;
	private BitmapTextureAtlas raillightAtlas;
	private ITextureRegion raillightpoleRegion;
	private BitmapTextureAtlas raillightpoleAtlas;
	private RailLight[] raillight;
	private Sprite[] raillightpole;
	private Buildinglight[] buildinglight;
	private ITextureRegion buildinglightRegion;
	private BitmapTextureAtlas buildinglightAtlas;
	/**
	 * Calendar refreshed on each calculateScene call.
	 */
	private Calendar ca;
	/**
	 * Variant ids 0, 1 and 2. setupScene uses 3 for following the clock and the preference
	 * listener uses 4 to force a rebuild, so new variants must avoid those values.
	 */
	private int CURRENT_SCENE = 0;
	private int DAY_SCENE = 0;
	private int NOON_SCENE = 1;
	private int NIGHT_SCENE=2;
	int testtime = 0;
	
	/**
	 * Derives the scaled background size from the display. In portrait, the background fills the
	 * full height and mOffset is the width that does not fit. For a 720 by 1280 display: mHScale =
	 * 1280 / 900 ≈ 1.422, trueWidth = 2048 and mOffset = 1328. Landscape uses the same height
	 * scaling but leaves mOffset at 0. The camera is screen-sized and starts at the background's
	 * horizontal middle.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		h = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight();
		w = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		bg_width = 1440;
		bg_height = 900;

		if (getResources().getConfiguration().orientation == portrait){
			initOrientation = portrait;
			trueHeight = h - statusBarHeight;
			mHScale=trueHeight/bg_height;
			trueWidth=(int) (bg_width * mHScale);
			porWide = w;
			porHigh = h;
			mOffset=(int) (trueWidth-w);
			mWScale = mHScale;
		}
		else{
			statusBarHeight = 0;
			trueHeight = h - statusBarHeight;
			mHScale=trueHeight/bg_height;
			trueWidth=(int) (bg_width * mHScale);
			initOrientation = landscape;
			lanWide = w;
			lanHigh = h;
			
			// In landscape the width scale comes from the 1440-pixel width, while image sizes
			// elsewhere still use mHScale.
			mWScale = (float)w/bg_width;
		}
		
		// Initial centre only; onCreateScene re-centres the camera once the scene exists.
		mCamera = new Camera(trueWidth/2, h/2, w, h);
		// MyBaseWallpaperGLEngine later reads these options through the engine for its
		// multisampling choice and hands that engine to its renderer.
		eOption = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,new RatioResolutionPolicy(h, w), this.mCamera);

		return eOption;

	}

	/**
	 * Re-uploads the three atlases that unloadResource releases for a variant. It is used instead
	 * of loadResources when isTextureLoaded reports the atlases already exist, so existing regions
	 * stay valid. Ids outside 0 to 2 load nothing.
	 */
	public void loadAtlas(int daytime){
		if (daytime == DAY_SCENE){
	        d_bg_Atlas.load();
	        d_trainPatch1.load();
	        d_traintrackAtlas.load();
		}
		else if (daytime == NOON_SCENE){
	        a_bgAtlas.load();
	        a_trainPatch1.load();
	        a_traintrackAtlas.load();
		}
		else if (daytime == NIGHT_SCENE){
	        n_bg_Atlas.load();
	        n_trainPatch1.load();
	        n_traintrackAtlas.load();
		}
	}	
    	
	/**
	 * Creates, fills and uploads the variant-specific atlases, each sized to the image placed at
	 * 0,0. Calling it twice for a variant replaces the atlas objects, so callers first check
	 * isTextureLoaded.
	 */
	public void loadResources(int scene){
		if (scene == DAY_SCENE){

	        d_bg_Atlas = new BitmapTextureAtlas(getTextureManager(), 1440, 900, TextureOptions.BILINEAR);
	        this.d_bg_Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.d_bg_Atlas, this.getAssets(), "gfx/wbg_d.png", 0, 0);
	        this.d_bg_Atlas.load();
	        
	        d_trainPatch1=new BitmapTextureAtlas(getTextureManager(),471,14 , TextureOptions.BILINEAR);
	        d_trainPatchRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(d_trainPatch1, this.getAssets(), "gfx/trainbg_day.png", 0, 0);
	        d_trainPatch1.load();
	        
	        d_traintrackAtlas = new BitmapTextureAtlas(getTextureManager(), 1011,115 , TextureOptions.BILINEAR);
	        d_traintrackRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(d_traintrackAtlas, this.getAssets(), "gfx/traintrack_d.png", 0, 0);
            d_traintrackAtlas.load();
         		
		}else if(scene == NIGHT_SCENE){
			
	        // The background, track and patch are the only night atlases unloadResource releases;
	        // the sign, light and cast atlases created below stay loaded. That is why loadAtlas
	        // only re-uploads these three on a later night visit.
	        n_bg_Atlas = new BitmapTextureAtlas(getTextureManager(), 1440, 900, TextureOptions.BILINEAR);
	        this.n_bg_Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.n_bg_Atlas, this.getAssets(), "gfx/wbg_n.png", 0, 0);
	        this.n_bg_Atlas.load();
            
	        n_traintrackAtlas = new BitmapTextureAtlas(getTextureManager(), 1011,115 , TextureOptions.BILINEAR);
	        n_traintrackRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(n_traintrackAtlas, this.getAssets(), "gfx/traintrack_n.png", 0, 0);
            n_traintrackAtlas.load();
         
	        n_trainPatch1=new BitmapTextureAtlas(getTextureManager(),471,14 , TextureOptions.BILINEAR);
	        n_trainPatchRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(n_trainPatch1, this.getAssets(), "gfx/trainbg_night.png", 0, 0);
	        n_trainPatch1.load();
        
            // One 76 by 146 atlas holds three images: hotelsign_v at 0,0, te at 34,0 and g at
            // 34,50. Replacement art must still fit without overlapping.
            vneonAtlas = new BitmapTextureAtlas(getTextureManager(), 76,146 , TextureOptions.BILINEAR);
            vneonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(vneonAtlas, this.getAssets(), "gfx/hotelsign_v.png", 0, 0);
            teRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(vneonAtlas, this.getAssets(), "gfx/te.png", 34,0);
            gRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(vneonAtlas, this.getAssets(), "gfx/g.png", 34,50);
            vneonAtlas.load();
            
            hneonAtlas = new BitmapTextureAtlas(getTextureManager(), 124,72 , TextureOptions.BILINEAR);
            hneonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(hneonAtlas, this.getAssets(), "gfx/hotelsign_h.png", 0, 0);
            hneonAtlas.load();
            
            buildinglightAtlas = new BitmapTextureAtlas(getTextureManager(), 6,5 , TextureOptions.BILINEAR);
            buildinglightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buildinglightAtlas, this.getAssets(), "gfx/buildinglight.png", 0, 0);
            buildinglightAtlas.load();
		
            raillightAtlas = new BitmapTextureAtlas(getTextureManager(), 14,14, TextureOptions.BILINEAR);
            raillightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(raillightAtlas, this.getAssets(), "gfx/trainraillight.png", 0, 0);
            raillightAtlas.load();
            
            raillightpoleAtlas = new BitmapTextureAtlas(getTextureManager(), 2, 11, TextureOptions.BILINEAR);
            raillightpoleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(raillightpoleAtlas, this.getAssets(), "gfx/raillightpole.png", 0, 0);
            raillightpoleAtlas.load();
         
            reflectorAtlas = new BitmapTextureAtlas(getTextureManager(), 199,22, TextureOptions.BILINEAR);
            reflectorRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(reflectorAtlas, this.getAssets(), "gfx/reflector.png", 0, 0);
            reflectorAtlas.load();
            
            backlightAtlas = new BitmapTextureAtlas(getTextureManager(), 88,176, TextureOptions.BILINEAR);
            backlightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backlightAtlas, this.getAssets(), "gfx/backlight.png", 0, 0);
            backlightAtlas.load();

            yrlightAtlas = new BitmapTextureAtlas(getTextureManager(), 104, 34, TextureOptions.BILINEAR);
            yrlightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(yrlightAtlas, this.getAssets(), "gfx/taillight.png", 0, 0);
            yrlightAtlas.load();

            arrowAtlas = new BitmapTextureAtlas(getTextureManager(), 27,32, TextureOptions.BILINEAR);
            arrowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(arrowAtlas, this.getAssets(), "gfx/arrow.png", 0, 0);
            arrowAtlas.load();
            
            yrlightcastAtlas = new BitmapTextureAtlas(getTextureManager(), 151,86, TextureOptions.BILINEAR);
            yrlightcastRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(yrlightcastAtlas, this.getAssets(), "gfx/taillightcast_25per.png", 0, 0);
            yrlightcastAtlas.load();
            
            backlightcastAtlas = new BitmapTextureAtlas(getTextureManager(), 120,32, TextureOptions.BILINEAR);
            backlightcastRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backlightcastAtlas, this.getAssets(), "gfx/backlighcast_25per.png", 0, 0);
            backlightcastAtlas.load();
            
		}else if (scene == NOON_SCENE){

	        // Noon also needs the sky and arrow textures, which attachScene uses for noonSky and
	        // a_arrow.
	        a_bgAtlas = new BitmapTextureAtlas(getTextureManager(), 1440, 900, TextureOptions.BILINEAR);
	        this.a_bgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.a_bgAtlas, this.getAssets(), "gfx/wbg.png", 0, 0);
	        this.a_bgAtlas.load();
    
            noonSkyAtlas = new BitmapTextureAtlas(getTextureManager(),547 ,148 , TextureOptions.BILINEAR);
            noonSkyRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(noonSkyAtlas, this.getAssets(), "gfx/noonSky.png",0, 0);
            noonSkyAtlas.load();
            
            a_trainPatch1=new BitmapTextureAtlas(getTextureManager(),471,14 , TextureOptions.BILINEAR);
            a_trainPatchRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(a_trainPatch1, this.getAssets(), "gfx/trainbg_after.png", 0, 0);
            a_trainPatch1.load();
            
	        a_traintrackAtlas = new BitmapTextureAtlas(getTextureManager(), 1011,115 , TextureOptions.BILINEAR);
	        a_traintrackRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(a_traintrackAtlas, this.getAssets(), "gfx/traintrack_a.png", 0, 0);
            a_traintrackAtlas.load();
   
            a_arrowAtlas = new BitmapTextureAtlas(getTextureManager(), 27,32 , TextureOptions.BILINEAR);
            a_arrowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(a_arrowAtlas, this.getAssets(), "gfx/arrow_a.png", 0, 0);
            a_arrowAtlas.load();
            
		}

	}
	
	/**
	 * Removes every child from mScene; the sprites are only detached, so they can be reattached
	 * later.
	 */
	public void detachScene(){
		mScene.detachChildren();
	}
	
	/**
	 * Builds the four sky-line sprites once and reuses them in every variant. Only as_hori is
	 * checked because all four are assigned together. Each pair shares a position and region and
	 * differs only in the final boolean passed to its constructor.
	 */
	public void createAirshipLines(){
		if (as_hori==null){
        as_hori = new AnimatedCloud(trueWidth*0.22f, trueHeight*.089f,airhori_Region,this.getVertexBufferObjectManager(),-3,true);

        as_hori1 = new AnimatedCloud(trueWidth*0.22f, trueHeight*.089f,airhori_Region,this.getVertexBufferObjectManager(),-3,false);

		as_verti = new VertiPlanes(trueWidth*.3993f, 0f,airverti_Region,this.getVertexBufferObjectManager(),-3,true);

		as_verti1 = new VertiPlanes(trueWidth*.3993f, 0f,airverti_Region,this.getVertexBufferObjectManager(),-3,false);
		}
	}
	
	/**
	 * Builds the chosen variant's patch and track if that variant's track field is null (for night
	 * this is traintrack). unloadResource nulls them when a variant is left, so each visit
	 * rebuilds them against the re-uploaded atlas. The track is rotated by -54 degrees about its
	 * top-left corner, so its position fixes that corner, not its centre.
	 */
	public void createTraintrack(int daytime){
		if (daytime == DAY_SCENE){
		if (d_traintrack==null){
			// Sizes are the image dimensions, 471 by 14 and 1011 by 115, times mHScale, matching
			// the atlas sizes in loadResources.
			d_s_trainPatch1 = new Sprite(trueWidth*.2194f, trueHeight*.4400f,471*mHScale,14*mHScale,d_trainPatchRegion1,this.getVertexBufferObjectManager());
			d_traintrack = new Sprite(trueWidth*.4139f,trueHeight*.8333f,1011*mHScale , 115*mHScale,d_traintrackRegion,this.getVertexBufferObjectManager());
			d_traintrack.setRotationCenter(0, 0);
			d_traintrack.setRotation(-54f);	

		}
		}else if (daytime == NOON_SCENE){
		if (a_traintrack==null){
			a_s_trainPatch1 = new Sprite(trueWidth*.2194f, trueHeight*.4389f,471*mHScale,14*mHScale,a_trainPatchRegion1,this.getVertexBufferObjectManager());
			a_traintrack = new Sprite(trueWidth*.4139f,trueHeight*.8333f,1011*mHScale , 115*mHScale,a_traintrackRegion,this.getVertexBufferObjectManager());
			a_traintrack.setRotationCenter(0, 0);
			a_traintrack.setRotation(-54f);
		}	
		}else if (daytime == NIGHT_SCENE){
		if (traintrack==null){
			n_s_trainPatch1 = new Sprite(trueWidth*.2194f, trueHeight*.4389f,471*mHScale,14*mHScale,n_trainPatchRegion1,this.getVertexBufferObjectManager());
			traintrack = new Sprite(trueWidth*.4139f,trueHeight*.8333f,1011*mHScale , 115*mHScale,n_traintrackRegion,this.getVertexBufferObjectManager());
			traintrack.setRotationCenter(0, 0);
			traintrack.setRotation(-54f);		
		}	
		}
	}
	
	/**
	 * Builds a chain of five arrows for noon or night; day has none. Each arrow receives the next
	 * one as its last argument, so the array is filled from index 4 down to 0 to have the
	 * successor ready, and index 4 gets null to end the chain. The integer argument rises by 1000
	 * per index, from 0 to 4000. Neither array is ever nulled, so each is built once.
	 */
	public void createArrowSign(int daytime){
		if (daytime == NOON_SCENE){
		if (a_arrow== null){
			a_arrow = new Arrow[5];
			a_arrow[4] = new Arrow(trueWidth*.6050f,trueHeight*.6480f,24.462f*mHScale,20.838f*mHScale,a_arrowRegion,this.getVertexBufferObjectManager(),4000,null);	
			a_arrow[3] = new Arrow(trueWidth*.5960f,trueHeight*.6470f,25.245f*mHScale,21.505f*mHScale,a_arrowRegion,this.getVertexBufferObjectManager(),3000,a_arrow[4]);	
			a_arrow[2] = new Arrow(trueWidth*.5860f,trueHeight*.6470f,26.055f*mHScale,22.195f*mHScale,a_arrowRegion,this.getVertexBufferObjectManager(),2000,a_arrow[3]);	
			a_arrow[1] = new Arrow(trueWidth*.5760f,trueHeight*.6470f,27f*mHScale,23f*mHScale,a_arrowRegion,this.getVertexBufferObjectManager(),1000,a_arrow[2]);	
			a_arrow[0] = new Arrow(trueWidth*.5670f,trueHeight*.6470f,27f*mHScale,23f*mHScale,a_arrowRegion,this.getVertexBufferObjectManager(),0,a_arrow[1]);	
		}
		}else if (daytime == NIGHT_SCENE){
		if (arrow== null){
			arrow = new Arrow[5];
			arrow[4] = new Arrow(trueWidth*.6050f,trueHeight*.6410f,24.462f*mHScale,20.838f*mHScale,arrowRegion,this.getVertexBufferObjectManager(),4000,null);	
			arrow[3] = new Arrow(trueWidth*.5960f,trueHeight*.6400f,25.245f*mHScale,21.505f*mHScale,arrowRegion,this.getVertexBufferObjectManager(),3000,arrow[4]);	
			arrow[2] = new Arrow(trueWidth*.5860f,trueHeight*.6400f,26.055f*mHScale,22.195f*mHScale,arrowRegion,this.getVertexBufferObjectManager(),2000,arrow[3]);	
			arrow[1] = new Arrow(trueWidth*.5760f,trueHeight*.6400f,27f*mHScale,23f*mHScale,arrowRegion,this.getVertexBufferObjectManager(),1000,arrow[2]);	
			arrow[0] = new Arrow(trueWidth*.5670f,trueHeight*.6400f,27f*mHScale,23f*mHScale,arrowRegion,this.getVertexBufferObjectManager(),0,arrow[1]);	
		}
		}
	}
	
	/**
	 * Creates the 68 night window lights when the array is null. unloadResource(NIGHT_SCENE)
	 * disposes and nulls the array, so each night visit rebuilds it. Every size keeps the 6 by 5
	 * ratio of the image (for example 4.8 by 4, 3 by 2.5, 0.6 by 0.5) before multiplying by
	 * mHScale.
	 */
	public void createBuildingLights() {
		if (buildinglight==null){
		buildinglight = new Buildinglight[68];
		
		buildinglight[0]=new Buildinglight(trueWidth*.2540f, trueHeight*.05600f, 6*mHScale, 5*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[1]=new Buildinglight(trueWidth*.2580f, trueHeight*.06400f, 4.8f*mHScale, 4*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[2]=new Buildinglight(trueWidth*.2470f, trueHeight*.07900f, 4.8f*mHScale, 4*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[3]=new Buildinglight(trueWidth*.2440f, trueHeight*.11100f, 6*mHScale, 5*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[4]=new Buildinglight(trueWidth*.2350f, trueHeight*.12100f, 4.8f*mHScale, 4*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[5]=new Buildinglight(trueWidth*.2690f, trueHeight*.11300f, 4.8f*mHScale, 4*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[6]=new Buildinglight(trueWidth*.2740f, trueHeight*.10400f, 6*mHScale, 5*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[7]=new Buildinglight(trueWidth*.2920f, trueHeight*.11700f, 6*mHScale, 5*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());	
		buildinglight[8]=new Buildinglight(trueWidth*.3200f, trueHeight*.10900f, 4.8f*mHScale, 4*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[9]=new Buildinglight(trueWidth*.3190f, trueHeight*.12400f, 6*mHScale, 5*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());	
		buildinglight[10]=new Buildinglight(trueWidth*.3190f, trueHeight*.13000f, 4.8f*mHScale, 4*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[11]=new Buildinglight(trueWidth*.3200f, trueHeight*.02300f, 6*mHScale, 5*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[12]=new Buildinglight(trueWidth*.3200f, trueHeight*.00800f, 6*mHScale, 5*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[13]=new Buildinglight(trueWidth*.3230f, trueHeight*.00700f, 6*mHScale, 5*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[14]=new Buildinglight(trueWidth*.3350f, trueHeight*.00800f, 4.8f*mHScale, 4*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[15]=new Buildinglight(trueWidth*.3600f, trueHeight*.10000f, 4.8f*mHScale, 4*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[16]=new Buildinglight(trueWidth*.3520f, trueHeight*.16400f, 6*mHScale, 5*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[17]=new Buildinglight(trueWidth*.3280f, trueHeight*.20800f, 6*mHScale, 5*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[18]=new Buildinglight(trueWidth*.3140f, trueHeight*.24000f, 4.8f*mHScale, 4*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[19]=new Buildinglight(trueWidth*.3450f, trueHeight*.25300f, 6*mHScale, 5*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[20]=new Buildinglight(trueWidth*.3550f, trueHeight*.25900f, 4.8f*mHScale, 4*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[21]=new Buildinglight(trueWidth*.3060f, trueHeight*.26000f, 4.8f*mHScale, 4*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[22]=new Buildinglight(trueWidth*.3100f, trueHeight*.25700f, 6*mHScale, 5*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[23]=new Buildinglight(trueWidth*.3100f, trueHeight*.27300f, 6*mHScale, 5*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[24]=new Buildinglight(trueWidth*.3260f, trueHeight*.27000f, 6*mHScale, 5*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());	
		buildinglight[25]=new Buildinglight(trueWidth*.3260f, trueHeight*.27400f, 4.8f*mHScale, 4*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());		
		buildinglight[26]=new Buildinglight(trueWidth*.3470f, trueHeight*.27300f, 4.8f*mHScale, 4*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());	
		buildinglight[27]=new Buildinglight(trueWidth*.3530f, trueHeight*.32400f, 6*mHScale, 5*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[28]=new Buildinglight(trueWidth*.3190f, trueHeight*.31700f, 3*mHScale, 2.5f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[29]=new Buildinglight(trueWidth*.3680f, trueHeight*.38200f, 4.8f*mHScale, 4*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[30]=new Buildinglight(trueWidth*.3440f, trueHeight*.38000f, 4.8f*mHScale, 4*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[31]=new Buildinglight(trueWidth*.3480f, trueHeight*.39100f, 6*mHScale, 5*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[32]=new Buildinglight(trueWidth*.3240f, trueHeight*.36600f, 1.2f*mHScale, 1f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[33]=new Buildinglight(trueWidth*.2690f, trueHeight*.48700f, 6*mHScale, 5*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[34]=new Buildinglight(trueWidth*.3220f, trueHeight*.59200f, 6*mHScale, 5*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[35]=new Buildinglight(trueWidth*.3290f, trueHeight*.64200f, 6*mHScale, 5*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[36]=new Buildinglight(trueWidth*.4420f, trueHeight*.14100f, 4.8f*mHScale, 4*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[37]=new Buildinglight(trueWidth*.4180f, trueHeight*.48200f, 1.2f*mHScale, 1f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[38]=new Buildinglight(trueWidth*.4200f, trueHeight*.49100f, 1.2f*mHScale, 1f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[39]=new Buildinglight(trueWidth*.4050f, trueHeight*.52800f, 1.2f*mHScale, 1f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[40]=new Buildinglight(trueWidth*.3840f, trueHeight*.53900f, 2.4f*mHScale, 2*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[41]=new Buildinglight(trueWidth*.3910f, trueHeight*.55900f, 2.4f*mHScale, 2*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[42]=new Buildinglight(trueWidth*.4940f, trueHeight*.17300f, 6*mHScale, 5*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[43]=new Buildinglight(trueWidth*.4990f, trueHeight*.18600f, 4.2f*mHScale, 3.5f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		buildinglight[44]=new Buildinglight(trueWidth*.5010f, trueHeight*.19000f, 4.2f*mHScale, 3.5f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		
		buildinglight[45]=new Buildinglight(trueWidth*.5250f, trueHeight*.17600f, 3*mHScale, 2.5f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		
		buildinglight[46]=new Buildinglight(trueWidth*.5190f, trueHeight*.05900f, 2.4f*mHScale, 2*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		
		buildinglight[47]=new Buildinglight(trueWidth*.5560f, trueHeight*.13700f, 3*mHScale, 2.5f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		
		buildinglight[48]=new Buildinglight(trueWidth*.5550f, trueHeight*.08800f, 2.4f*mHScale, 2*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		
		buildinglight[49]=new Buildinglight(trueWidth*.5490f, trueHeight*.07700f, 1.8f*mHScale, 1.5f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		
		buildinglight[50]=new Buildinglight(trueWidth*.5650f, trueHeight*.08400f, 1.8f*mHScale, 1.5f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		
		buildinglight[51]=new Buildinglight(trueWidth*.5660f, trueHeight*.07400f, 1.8f*mHScale, 1.5f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		
		buildinglight[52]=new Buildinglight(trueWidth*.5920f, trueHeight*.07900f, 4.2f*mHScale, 3.5f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		
		buildinglight[53]=new Buildinglight(trueWidth*.6010f, trueHeight*.04200f, 6*mHScale, 5*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		 
		buildinglight[54]=new Buildinglight(trueWidth*.6160f, trueHeight*.10800f, 1.2f*mHScale, 1f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		 
		buildinglight[55]=new Buildinglight(trueWidth*.6200f, trueHeight*.10900f, 1.2f*mHScale, 1f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		 
		buildinglight[56]=new Buildinglight(trueWidth*.6260f, trueHeight*.11100f, 0.6f*mHScale, 0.5f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		 
		buildinglight[57]=new Buildinglight(trueWidth*.6220f, trueHeight*.13200f, 1.8f*mHScale, 1.5f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		 
		buildinglight[58]=new Buildinglight(trueWidth*.6120f, trueHeight*.14000f, 1.8f*mHScale, 1.5f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		 
		buildinglight[59]=new Buildinglight(trueWidth*.6080f, trueHeight*.15400f, 1.8f*mHScale, 1.5f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		 
		buildinglight[60]=new Buildinglight(trueWidth*.4750f, trueHeight*.22600f, 2.4f*mHScale, 2*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		 
		buildinglight[61]=new Buildinglight(trueWidth*.4940f, trueHeight*.12400f, 2.4f*mHScale, 2*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		
		buildinglight[62]=new Buildinglight(trueWidth*.4930f, trueHeight*.26900f, 1.2f*mHScale, 1f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());

		buildinglight[63]=new Buildinglight(trueWidth*.5040f, trueHeight*.24900f, 1.2f*mHScale, 1f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		
		buildinglight[64]=new Buildinglight(trueWidth*.5180f, trueHeight*.22200f, 1.8f*mHScale, 1.5f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		
		buildinglight[65]=new Buildinglight(trueWidth*.5190f, trueHeight*.23600f, 1.2f*mHScale, 1f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
				
		buildinglight[66]=new Buildinglight(trueWidth*.4850f, trueHeight*.54100f, 1.2f*mHScale, 1f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		
		buildinglight[67]=new Buildinglight(trueWidth*.4850f, trueHeight*.54600f, 1.2f*mHScale, 1f*mHScale, buildinglightRegion, this.getVertexBufferObjectManager());
		
		}
	}
	
	/**
	 * Attaches a variant's sprites to mScene. Attach order is drawing order, so later children
	 * cover earlier ones. Callers must first detach the previous children and load the variant's
	 * textures, and onCreateScene must already have built the shared strips, trains, posters,
	 * lamphead and lamps. Only the airship step declares InterruptedException.
	 */
	public void attachScene(int scene) throws InterruptedException{
		// Touch areas are cleared first because noon and night register the lamps, and a day
		// attach must not leave detached lamps touchable.
		mScene.clearTouchAreas();
		if (scene == DAY_SCENE){
		if (d_s_bg==null){
		d_s_bg = new Sprite(0,0,trueWidth,trueHeight,d_bg_Region,this.getVertexBufferObjectManager());
		}
		createAirshipLines();
		createTraintrack(DAY_SCENE);
		// Each variant sets its own clear colour: white for day, a warm tone for noon and black
		// for night.
		mScene.setBackground(new Background(1f,1f,1f));
		mScene.attachChild(strip);
		mScene.attachChild(strip1);
		mScene.attachChild(as_hori);
        mScene.attachChild(as_hori1);
		mScene.attachChild(as_verti);
		mScene.attachChild(as_verti1);
		// Everything attached before d_s_bg is drawn before the background and shows only where
		// that image is transparent. The right train, track, posters and lamphead come after it
		// and draw on top.
		mScene.attachChild(d_s_trainPatch1);
		
		
		// The train toggles are read at attach time, so the preference listener forces a re-attach
		// when they change.
		if (isCenterTrain){
		mScene.attachChild(train1);
		}
		mScene.attachChild(d_s_bg);
		if (isrightTrain){
		mScene.attachChild(rtrain);
		}
		mScene.attachChild(d_traintrack);
		
	
		for (int i=0;i<poster.length;i++){
			mScene.attachChild(poster[i]);
		}
		mScene.attachChild(lamphead);
		
		if (isAirships){
		attachAirshipsn();
		}
		}
		else if (scene == NOON_SCENE){
		if (a_bg==null){
			a_bg = new Sprite(0,0,trueWidth,trueHeight,a_bgRegion,this.getVertexBufferObjectManager());
			// The sky is stretched to four times the image height (4 × 148) at its natural width.
			// It is created with a_bg and shares its null check.
			noonSky =new Sprite(0.2118f * trueWidth,0,547*mHScale,4*148*mHScale,noonSkyRegion,this.getVertexBufferObjectManager());
		}
      
		createAirshipLines();
		 createTraintrack(NOON_SCENE);
		 createArrowSign(NOON_SCENE);
		mScene.setBackground(new Background(0.769f,0.506f,0.431f));
		mScene.attachChild(strip);
		mScene.attachChild(strip1);
		mScene.attachChild(noonSky);
		mScene.attachChild(as_hori);
        mScene.attachChild(as_hori1);
		mScene.attachChild(as_verti);
		mScene.attachChild(as_verti1);
		mScene.attachChild(a_s_trainPatch1);
		
		
		if (isCenterTrain){
		mScene.attachChild(train1);
		}
		mScene.attachChild(a_bg);
		if (isrightTrain){
		mScene.attachChild(rtrain);
		}
		mScene.attachChild(a_traintrack);
		
	
		for (int i=0;i<poster.length;i++){
			mScene.attachChild(poster[i]);
		}
		mScene.attachChild(lamphead);
		// Registering each lamp as a touch area lets the scene deliver touches to it.
		if (isStreetLamps){
			for (int i=0;i<lamp.length;i++){
				mScene.attachChild(lamp[i]);
				mScene.registerTouchArea(lamp[i]);
				
			}
		}
		
		if (isAirships){
		attachAirshipsn();
		
		}
	    
		// createArrowSign(NOON_SCENE) ran just above, so a_arrow is set here.
		for (int i=0;i<a_arrow.length;i++){
			mScene.attachChild(a_arrow[i]);
		}
		
		}
		else if (scene == NIGHT_SCENE){
		mScene.setBackground(new Background(0f,0f,0f));
		if (n_s_bg==null){
		n_s_bg = new Sprite(0,0,trueWidth,trueHeight,n_bg_Region,this.getVertexBufferObjectManager());	
		}
		createAirshipLines();
		createArrowSign(NIGHT_SCENE);
		createBuildingLights();
        createTraintrack(NIGHT_SCENE);
		// The four signs are created once, with vneon as the guard. unloadResource never nulls
		// them, so later night visits reuse them.
		if (vneon==null){
			
		vneon = new AirshipLight(trueWidth*.2243f,trueHeight*.2690f,33*mHScale,146*mHScale,vneonRegion,this.getVertexBufferObjectManager());
		hneon = new AirshipLight(trueWidth*.1208f,trueHeight*.6867f,124*mHScale,76*mHScale,hneonRegion,this.getVertexBufferObjectManager());
		teneon = new AirshipLight(trueWidth*.2215f,trueHeight*.3744f,35*mHScale,29*mHScale,teRegion,this.getVertexBufferObjectManager());
		gneon = new AirshipLight(trueWidth*.09653f,trueHeight*.6778f,42*mHScale,54*mHScale,gRegion,this.getVertexBufferObjectManager());
	    }
		// rail lights and their poles are created and released together
		if (raillightpole==null){
		raillight = new RailLight[6];
		raillight[0] =  new RailLight(trueWidth*0.305f, trueHeight*0.4370f, 14*mHScale, 14*mHScale, raillightRegion, this.getVertexBufferObjectManager());
		raillight[1] =  new RailLight(trueWidth*0.392f, trueHeight*0.4370f, 14*mHScale, 14*mHScale, raillightRegion, this.getVertexBufferObjectManager());
		raillight[2] =  new RailLight(trueWidth*0.435f, trueHeight*0.4370f, 14*mHScale, 14*mHScale, raillightRegion, this.getVertexBufferObjectManager());
		raillight[3] =  new RailLight(trueWidth*0.485f, trueHeight*0.4380f, 14*mHScale, 14*mHScale, raillightRegion, this.getVertexBufferObjectManager());
		raillight[4] =  new RailLight(trueWidth*0.534f, trueHeight*0.4380f, 14*mHScale, 14*mHScale, raillightRegion, this.getVertexBufferObjectManager());
		raillight[5] =  new RailLight(trueWidth*0.347f, trueHeight*0.4370f, 14*mHScale, 14*mHScale, raillightRegion, this.getVertexBufferObjectManager());
		
		}
		
		// Pole positions are listed in a different order from the lights, so index i in one array
		// does not belong to index i in the other.
		if (raillightpole==null){
			raillightpole = new Sprite[6];
			raillightpole[0] =  new Sprite(trueWidth*0.3960f, trueHeight*0.4430f, 2*mHScale, 11*mHScale, raillightpoleRegion, this.getVertexBufferObjectManager());
			raillightpole[1] =  new Sprite(trueWidth*0.5380f, trueHeight*0.4430f, 2*mHScale, 11*mHScale, raillightpoleRegion, this.getVertexBufferObjectManager());
			raillightpole[2] =  new Sprite(trueWidth*0.4890f, trueHeight*0.4430f, 2*mHScale, 11*mHScale, raillightpoleRegion, this.getVertexBufferObjectManager());
			raillightpole[3] =  new Sprite(trueWidth*0.4390f, trueHeight*0.4430f, 2*mHScale, 11*mHScale, raillightpoleRegion, this.getVertexBufferObjectManager());
			raillightpole[4] =  new Sprite(trueWidth*0.3510f, trueHeight*0.4430f, 2*mHScale, 11*mHScale, raillightpoleRegion, this.getVertexBufferObjectManager());
			raillightpole[5] =  new Sprite(trueWidth*0.3160f, trueHeight*0.4420f, 2*mHScale, 11*mHScale, raillightpoleRegion, this.getVertexBufferObjectManager());
		}
		
		// The two casts and the reflector are handed to the BackLight and YRLight constructors
		// instead of being attached here, so those two objects are their only holders in this
		// class. yrlightcast guards the whole group.
		if (yrlightcast==null){
		yrlightcast = new Sprite (trueWidth*0.56f,trueHeight*0.6280f , 604*mHScale, 344*mHScale, yrlightcastRegion,this.getVertexBufferObjectManager() );
		Sprite backlightcast = new Sprite (0.4597f*trueWidth,0.8680f*trueHeight,480*mHScale, 128*mHScale, backlightcastRegion,this.getVertexBufferObjectManager() );	
		Sprite reflector = new Sprite (0.4090f*trueWidth,0.8990f*trueHeight,119*mHScale, 22*mHScale, reflectorRegion,this.getVertexBufferObjectManager() );	
		backlight = new BackLight(trueWidth*0.5110f,trueHeight*0.7210f , 88*mHScale, 176*mHScale, backlightRegion, this.getVertexBufferObjectManager(), backlightcast,reflector);
		yrlight = new YRLight(trueWidth*0.5670f,trueHeight*0.6760f , 104*mHScale, 34*mHScale, yrlightRegion, this.getVertexBufferObjectManager(), yrlightcast);
		}
		
		mScene.attachChild(strip);
		mScene.attachChild(strip1);
		mScene.attachChild(as_hori);
        mScene.attachChild(as_hori1);
		mScene.attachChild(as_verti);
		mScene.attachChild(as_verti1);
		mScene.attachChild(n_s_trainPatch1);
		
		
		if (isCenterTrain){
		mScene.attachChild(train1);
		}
		mScene.attachChild(n_s_bg);
		
		for (int i=0;i<poster.length;i++){
			mScene.attachChild(poster[i]);
		}
		mScene.attachChild(lamphead);
		if (isStreetLamps){
			for (int i=0;i<lamp.length;i++){
				mScene.attachChild(lamp[i]);
				mScene.registerTouchArea(lamp[i]);

			}	  
		}
		mScene.attachChild(backlight);
		mScene.attachChild(yrlight);
		
		
		// In the night variant the right train is attached after the lamps and both light sprites,
		// so it draws above them.
		if (isrightTrain){
			mScene.attachChild(rtrain);
		}
		mScene.attachChild(traintrack);
	    
		for (int i=0;i<arrow.length;i++){
			mScene.attachChild(arrow[i]);
		}
       
		// Building lights, rail poles, rail lights and then the neon signs come last, so they draw
		// over the background, trains and track.
		for (int i=0;i<buildinglight.length;i++){
			mScene.attachChild(buildinglight[i]);
		}
		
		for (int i=0;i<raillightpole.length;i++){
			mScene.attachChild(raillightpole[i]);
		}
        
		for (int i=0;i<raillight.length;i++){
			mScene.attachChild(raillight[i]);
		}
		
		mScene.attachChild(vneon);
		mScene.attachChild(hneon);
		mScene.attachChild(gneon);
		mScene.attachChild(teneon);
		
		if (isAirships){
			attachAirshipsn();
		}
		
		}
	}
	
	/**
	 * Uploads the textures every variant shares: lamps, posters, both airship sets, sky lines,
	 * airship lights, strip, trains and lamphead. It then signals AndEngine, which waits for that
	 * callback before calling onCreateScene.
	 */
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
        this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Loaded through this context rather than getAssets, with premultiplied-alpha bilinear
        // filtering unlike the other atlases.
        this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "gfx/particle_point.png", 0, 0);
        this.mBitmapTextureAtlas.load();

        
	    lampAtlas = new BitmapTextureAtlas(getTextureManager(), 73, 72, TextureOptions.BILINEAR);
        lampRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lampAtlas, this.getAssets(), "gfx/streetlamp.png", 0, 0);
        lampAtlas.load();
        
        lampcastAtlas = new BitmapTextureAtlas(getTextureManager(), 236, 23, TextureOptions.BILINEAR);
        lampcastRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lampcastAtlas, this.getAssets(), "gfx/lampcast.png", 0, 0);
        lampcastAtlas.load();
        
	    // Array index and file number differ: index 1 is poster4 and index 3 is poster2.
	    // onCreateScene pairs each Poster with the region whose size it passes; for example,
	    // poster[3] uses posterRegion[1] at 44 by 292.
	    posterAtlas = new BitmapTextureAtlas[9];
	    posterRegion = new ITextureRegion[9];
	        
        posterAtlas[0] = new BitmapTextureAtlas(getTextureManager(), 133, 533, TextureOptions.BILINEAR);
        posterRegion[0] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(posterAtlas[0], this.getAssets(), "gfx/poster1.png", 0, 0);
        posterAtlas[0].load();
        
        posterAtlas[1] = new BitmapTextureAtlas(getTextureManager(), 44, 292, TextureOptions.BILINEAR);
        posterRegion[1]= BitmapTextureAtlasTextureRegionFactory.createFromAsset(posterAtlas[1], this.getAssets(), "gfx/poster4.png", 0, 0);
        posterAtlas[1].load();
        
        posterAtlas[2] = new BitmapTextureAtlas(getTextureManager(), 110, 190, TextureOptions.BILINEAR);
        posterRegion[2] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(posterAtlas[2], this.getAssets(), "gfx/poster3.png", 0, 0);
        posterAtlas[2].load();
        
        posterAtlas[3] = new BitmapTextureAtlas(getTextureManager(), 69, 173, TextureOptions.BILINEAR);
        posterRegion[3] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(posterAtlas[3], this.getAssets(), "gfx/poster2.png", 0, 0);
        posterAtlas[3].load();
        
        posterAtlas[4] = new BitmapTextureAtlas(getTextureManager(), 41, 156, TextureOptions.BILINEAR);
        posterRegion[4] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(posterAtlas[4], this.getAssets(), "gfx/poster5.png", 0, 0);
        posterAtlas[4].load();
        
        posterAtlas[5] = new BitmapTextureAtlas(getTextureManager(), 26, 126, TextureOptions.BILINEAR);
        posterRegion[5] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(posterAtlas[5], this.getAssets(), "gfx/poster6.png", 0, 0);
        posterAtlas[5].load();
        
        posterAtlas[6] = new BitmapTextureAtlas(getTextureManager(), 77, 166, TextureOptions.BILINEAR);
        posterRegion[6] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(posterAtlas[6], this.getAssets(), "gfx/poster7.png", 0, 0);
        posterAtlas[6].load();
        
        posterAtlas[7] = new BitmapTextureAtlas(getTextureManager(), 27, 152, TextureOptions.BILINEAR);
        posterRegion[7] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(posterAtlas[7], this.getAssets(), "gfx/poster8.png", 0, 0);
        posterAtlas[7].load();
        
        posterAtlas[8] = new BitmapTextureAtlas(getTextureManager(), 25, 136, TextureOptions.BILINEAR);
        posterRegion[8] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(posterAtlas[8], this.getAssets(), "gfx/poster9.png", 0, 0);
        posterAtlas[8].load();


		airShipAtlasA = new BitmapTextureAtlas(getTextureManager(), 72, 71, TextureOptions.BILINEAR);
		airShipAtlasB = new BitmapTextureAtlas(getTextureManager(), 67, 55, TextureOptions.BILINEAR);
		airShipAtlasC = new BitmapTextureAtlas(getTextureManager(), 60, 44, TextureOptions.BILINEAR);
		airShipAtlasD = new BitmapTextureAtlas(getTextureManager(), 66, 79, TextureOptions.BILINEAR);
		
		airShipRegion_A = BitmapTextureAtlasTextureRegionFactory.createFromAsset(airShipAtlasA, this.getAssets(), "gfx/airShipA.png", 0, 0);
		airShipRegion_B = BitmapTextureAtlasTextureRegionFactory.createFromAsset(airShipAtlasB, this.getAssets(), "gfx/airShipB.png", 0, 0);
		airShipRegion_C = BitmapTextureAtlasTextureRegionFactory.createFromAsset(airShipAtlasC, this.getAssets(), "gfx/airShipC.png", 0, 0);
		airShipRegion_D = BitmapTextureAtlasTextureRegionFactory.createFromAsset(airShipAtlasD, this.getAssets(), "gfx/airShipD.png", 0, 0);
        airShipAtlasA.load();
        airShipAtlasB.load();
        airShipAtlasC.load();
        airShipAtlasD.load();
        
		airShipAtlasAn = new BitmapTextureAtlas(getTextureManager(), 72, 71, TextureOptions.BILINEAR);
		airShipAtlasBn = new BitmapTextureAtlas(getTextureManager(), 67, 55, TextureOptions.BILINEAR);
		airShipAtlasCn = new BitmapTextureAtlas(getTextureManager(), 60, 44, TextureOptions.BILINEAR);
		airShipAtlasDn = new BitmapTextureAtlas(getTextureManager(), 66, 79, TextureOptions.BILINEAR);
		
		airShipRegion_An = BitmapTextureAtlasTextureRegionFactory.createFromAsset(airShipAtlasAn, this.getAssets(), "gfx/airShipA_n.png", 0, 0);
		airShipRegion_Bn = BitmapTextureAtlasTextureRegionFactory.createFromAsset(airShipAtlasBn, this.getAssets(), "gfx/airShipB_n.png", 0, 0);
		airShipRegion_Cn = BitmapTextureAtlasTextureRegionFactory.createFromAsset(airShipAtlasCn, this.getAssets(), "gfx/airShipC_n.png", 0, 0);
		airShipRegion_Dn = BitmapTextureAtlasTextureRegionFactory.createFromAsset(airShipAtlasDn, this.getAssets(), "gfx/airShipD_n.png", 0, 0);
        airShipAtlasAn.load();
        airShipAtlasBn.load();
        airShipAtlasCn.load();
        airShipAtlasDn.load();
        
		airhori_Atlas = new BitmapTextureAtlas(getTextureManager(), 507,11 , TextureOptions.BILINEAR);
		airverti_Atlas = new BitmapTextureAtlas( getTextureManager(), 12,215 , TextureOptions.BILINEAR);
		
		airhori_Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(airhori_Atlas, this.getAssets(), "gfx/air_hori.png", 0, 0);
		airverti_Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(airverti_Atlas, this.getAssets(), "gfx/air_verti.png", 0, 0);
		airhori_Atlas.load();
		airverti_Atlas.load();
		

		// Four light images share one 34 by 36 atlas at offsets 0,0, 10,0, 20,0 and 0,14, so
		// changing any image means checking that they still fit without overlapping.
		airshipLightAtlas = new BitmapTextureAtlas(getTextureManager(), 34,36 , TextureOptions.BILINEAR);
		airshipLightRegionA = BitmapTextureAtlasTextureRegionFactory.createFromAsset(airshipLightAtlas, this.getAssets(), "gfx/airshipLightA.png", 0, 0);
		airshipLightRegionB = BitmapTextureAtlasTextureRegionFactory.createFromAsset(airshipLightAtlas, this.getAssets(), "gfx/airshipLightB.png", 10, 0);
		airshipLightRegionC = BitmapTextureAtlasTextureRegionFactory.createFromAsset(airshipLightAtlas, this.getAssets(), "gfx/airshipLightC.png", 20, 0);
		airshipLightRegionD = BitmapTextureAtlasTextureRegionFactory.createFromAsset(airshipLightAtlas, this.getAssets(), "gfx/airshipLightD.png", 0, 14);
		airshipLightAtlas.load();

		
		stripAtlasA = new BitmapTextureAtlas(getTextureManager(), 34, 111, TextureOptions.BILINEAR);
		stripRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(stripAtlasA, this.getAssets(), "gfx/strip.png", 0, 0);
        stripAtlasA.load();
        
        // mTrainbgTextureRegion is assigned here and again from trainBG.png further down, so after
        // this method it refers to the trainBG region.
        train1Atlas = new BitmapTextureAtlas(getTextureManager(),344,11, TextureOptions.BILINEAR);
        mTrainbgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(train1Atlas, this.getAssets(), "gfx/train.png", 0, 0, 1, 1);
		train1Atlas.load();
		
		trainbodyAtlas = new BitmapTextureAtlas(getTextureManager(), 189, 88, TextureOptions.BILINEAR);
		trainbodyRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(trainbodyAtlas, this.getAssets(), "gfx/trainbody.png", 0, 0);
		trainbodyAtlas.load();

		lampheadAtlas = new BitmapTextureAtlas(getTextureManager(), 109,106, TextureOptions.BILINEAR);
		lampheadRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lampheadAtlas, this.getAssets(), "gfx/lamphead.png", 0, 0);
		lampheadAtlas.load();
		
        // A one-by-one tiled region over the whole train image, used by the centre AnimatedTrain
        // in onCreateScene.
        trainAtlas=new BitmapTextureAtlas(getTextureManager(),344,11, TextureOptions.BILINEAR);
        mTrainTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(trainAtlas, this.getAssets(), "gfx/train.png", 0, 0, 1, 1);
        trainAtlas.load();
		
        trainbgAtlas = new BitmapTextureAtlas(getTextureManager(),346,11, TextureOptions.BILINEAR);
        mTrainbgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(trainbgAtlas, this.getAssets(), "gfx/trainBG.png", 0, 0);
        trainbgAtlas.load();
		
		 // Must stay the last step, since AndEngine moves on to onCreateScene only after this
		 // callback.
		 pOnCreateResourcesCallback.onCreateResourcesFinished();
	
	}

	/**
	 * Maps the local hour to a variant and also stores it in CURRENT_SCENE. Hours 6 to 16 give day
	 * and 17 to 20 give noon. Hours 21 to 5 give night only when isPayversion is set, otherwise
	 * noon; at 22:00 without a purchase the result is NOON_SCENE.
	 */
	public int calculateScene(){
		int scene;
		ca=Calendar.getInstance();
        int hour=ca.get(Calendar.HOUR_OF_DAY);
        Log.v("hourofday", ""+hour);
        if (hour>=6 && hour<=16){
            scene=DAY_SCENE;
            CURRENT_SCENE = scene;
        }else if (hour>=17 && hour<=20){
            scene=NOON_SCENE;
            CURRENT_SCENE = scene;
        }else { 
        	if (isPayversion){
            scene=NIGHT_SCENE;
            CURRENT_SCENE = scene;
        	}
            else{
            scene=NOON_SCENE;
            CURRENT_SCENE = scene;	
        	}
        }
        return scene;
	}
	
	
	/**
	 * Copies the purchase flag from preferences, defaulting to false when absent; mPrefs must
	 * already have been set by the engine constructor.
	 */
	public void initpurchaseinfo(){
		isPayversion = mPrefs.getBoolean(Constants.KEY_ISPURCHASED, false);
	    Log.v("orz",""+mPrefs.getBoolean(Constants.KEY_ISPURCHASED, false));	
		
	}
	
	  /**
	   * Builds the shared sprites and handlers, then picks and attaches the first variant. The
	   * airships must exist before lamphead's handler can start them, and the camera handler must
	   * exist before any touch or fling. attachScene needs strips, trains, posters, lamps and
	   * lamphead already built. LAST_SCENE is set equal to CURRENT_SCENE, so the first sceneChange
	   * switches only when the hour moves into another band.
	   */
	  @Override
      public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception 
  
  {


         airshipsn = createAirshipsn();


	 	 AirshipUpdateHandler airshiphan = new AirshipUpdateHandler();
	     // Starts finished with placeholder values (0.1 s from 500 to 600); every real tween goes
	     // through resetValue. Registering it on the camera makes it tick every frame.
	     camhan = new CameraUpdateHandler(.1f, 500, 600);
	     mCamera.registerUpdateHandler(camhan);
	     mCamera.setCenter(w/2, h/2);
	     // Uses the default offsetSpan; setCameraOptions recomputes both values on resume.
	     unitperpixel = offsetSpan/w;
	 	
		initpurchaseinfo();
		this.mScene = new Scene();
		mScene.setOnSceneTouchListener(new SceneTouchListener());
		
		// In landscape the scene is scaled horizontally by display width over trueWidth so the
		// whole background fits across, and the centre expression reduces to (w / 2, trueHeight /
		// 2). Example: a 1280 by 720 display gives trueWidth 1152 and a scale of about 1.111.
		if (getResources().getConfiguration().orientation == landscape){
			lanWide = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
			lanHigh = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight();
			float s = lanWide/trueWidth;			
			mScene.setScaleX(s);
			mScene.setScaleY(1);
			mCamera.setCenter(trueWidth*((float)w/(float)h)*h/trueWidth/2,trueHeight*(float)h/(float)w*((float)w/(float)h)/2);
		}
		else{		
		mCamera.setCenter(w/2, h/2);
		}
		
		// Casts for lamps 0 to 4 are paired in reverse: lamp 0 uses lampcast[4] and lamp 4 uses
		// lampcast[0]. Lamps 5 to 10 receive the null slots and lamp 11 receives null directly.
		lampcast = new Sprite[11];
		
		lampcast[0] = new Sprite(trueWidth*0.3800f,trueHeight*0.8560f,236*mHScale*.44f,23*mHScale*.4348f,lampcastRegion,this.getVertexBufferObjectManager());
		lampcast[1] = new Sprite(trueWidth*0.3560f,trueHeight*0.8590f,236*mHScale*.678f,23*mHScale*.6522f,lampcastRegion,this.getVertexBufferObjectManager());
		lampcast[2] = new Sprite(trueWidth*0.3150f,trueHeight*0.8660f,236*mHScale*1.097f,23*mHScale*1.087f,lampcastRegion,this.getVertexBufferObjectManager());
		lampcast[3] = new Sprite(trueWidth*0.1740f,trueHeight*0.8640f,236*mHScale*2.49f,23*mHScale*2.478f,lampcastRegion,this.getVertexBufferObjectManager());
		lampcast[4] = new Sprite(trueWidth*-0.0896f,trueHeight*0.7820f,236*mHScale*4.88f,23*mHScale*12.96f,lampcastRegion,this.getVertexBufferObjectManager());
		lampcast[5] = null;
		lampcast[6] = null;
		lampcast[7] = null;
		lampcast[8] = null;
		lampcast[9] = null;
		lampcast[10] = null;
		
		lamp = new Sprite[12];
		
		lamp[0] = new FlickLamp(trueWidth*0.051f, trueHeight*0.296f,170.09f*mHScale, 167.76f*mHScale,lampRegion, this.getVertexBufferObjectManager(),lampcast[4]);
		lamp[1] = new FlickLamp(trueWidth*0.217f, trueHeight*0.617f,73*mHScale, 72*mHScale, lampRegion, this.getVertexBufferObjectManager(),lampcast[3]);
		lamp[2] = new FlickLamp(trueWidth*0.286f, trueHeight*0.723f,43.07f*mHScale, 42.48f*mHScale, lampRegion, this.getVertexBufferObjectManager(),lampcast[2]);
		lamp[3] = new FlickLamp(trueWidth*0.326f, trueHeight*0.766f,28.0028f*mHScale, 27.6192f*mHScale, lampRegion, this.getVertexBufferObjectManager(),lampcast[1]);
		lamp[4] = new FlickLamp(trueWidth*0.352f, trueHeight*0.793f,18.98f*mHScale, 18.72f*mHScale, lampRegion, this.getVertexBufferObjectManager(),lampcast[0]);
		lamp[5] = new FlickLamp(trueWidth*0.372f, trueHeight*0.812f,11.023f*mHScale, 10.872f*mHScale, lampRegion, this.getVertexBufferObjectManager(),lampcast[5]);
		lamp[6] = new FlickLamp(trueWidth*0.382f, trueHeight*0.821f,10.22f*mHScale, 10.08f*mHScale, lampRegion, this.getVertexBufferObjectManager(),lampcast[6]);
		lamp[7] = new FlickLamp(trueWidth*0.391f, trueHeight*0.828f,8.03f*mHScale, 7.92f*mHScale, lampRegion, this.getVertexBufferObjectManager(),lampcast[7]);
		lamp[8] = new FlickLamp(trueWidth*0.397f, trueHeight*0.832f,7.3f*mHScale, 7.2f*mHScale, lampRegion, this.getVertexBufferObjectManager(),lampcast[8]);
		lamp[9] = new FlickLamp(trueWidth*0.402f, trueHeight*0.834f,6.0225f*mHScale, 5.94f*mHScale, lampRegion, this.getVertexBufferObjectManager(),lampcast[9]);
		lamp[10] = new FlickLamp(trueWidth*0.406f, trueHeight*0.836f,5.037f*mHScale, 4.968f*mHScale, lampRegion, this.getVertexBufferObjectManager(),lampcast[10]);
		// Lamp 11 is rotated 72.24 degrees about its top-left corner, and its setPosition call
		// repeats the constructor position.
		lamp[11] = new FlickLamp(trueWidth*0.8430f, trueHeight*0.472f,27.886f*mHScale, 27.504f*mHScale, lampRegion, this.getVertexBufferObjectManager(),null);
		lamp[11].setPosition(trueWidth*0.8430f, trueHeight*0.472f);
		lamp[11].setRotationCenter(0, 0);
		lamp[11].setRotation(72.24f);

		
		lamphead = new Sprite (0.0670f*trueWidth, 0.3230f*trueHeight, 109*mHScale, 106*mHScale, lampheadRegion, this.getVertexBufferObjectManager());
		// The airship timer is registered on lamphead, which every variant attaches, so airship
		// starts are driven by the updates of that sprite.
		lamphead.registerUpdateHandler(airshiphan);
		poster = new Sprite[9];
	    // Posters 0, 1, 6, 7 and 8 are rotated about their top-left corners, so their positions
	    // give that corner; poster 2 sits at the origin unrotated.
	    poster[0] = new Poster(0.1236f*trueWidth, -0.0111f*trueHeight, 133*mHScale, 533*mHScale, posterRegion[0], this.getVertexBufferObjectManager());
	    poster[0].setRotationCenter(0, 0);
	    poster[0].setRotation(4.97f);
		
	    poster[1] = new Poster(0.6118f*trueWidth, 0.0056f*trueHeight, 69*mHScale, 173*mHScale, posterRegion[3], this.getVertexBufferObjectManager());
	    poster[1].setRotationCenter(0, 0);
	    poster[1].setRotation(-26.27f);
		
	    poster[2] = new Poster(0.0000f*trueWidth, 0.0000f*trueHeight, 110*mHScale, 190*mHScale, posterRegion[2], this.getVertexBufferObjectManager());
		
	    poster[3] = new Poster(0.2764f*trueWidth, 0.1589f*trueHeight, 44*mHScale, 292*mHScale, posterRegion[1], this.getVertexBufferObjectManager());
		
	    poster[4] = new Poster(0.2556f*trueWidth, 0.5178f*trueHeight, 41*mHScale, 156*mHScale, posterRegion[4], this.getVertexBufferObjectManager());
		
	    poster[5] = new Poster(0.2903f*trueWidth, 0.5489f*trueHeight, 26*mHScale, 126*mHScale, posterRegion[5], this.getVertexBufferObjectManager());
		
	    poster[6] = new Poster(0.6396f*trueWidth, -0.0933f*trueHeight, 77*mHScale, 166*mHScale, posterRegion[6], this.getVertexBufferObjectManager());
	    poster[6].setRotationCenter(0, 0);
	    poster[6].setRotation(-32.54f);
		
	    poster[7] = new Poster(0.5438f*trueWidth, 0.2778f*trueHeight, 27*mHScale, 152*mHScale, posterRegion[7], this.getVertexBufferObjectManager());
	    poster[7].setRotationCenter(0, 0);
	    poster[7].setRotation(-13.74f);
		
	    poster[8] = new Poster(0.5340f*trueWidth, 0.3367f*trueHeight, 25*mHScale, 136*mHScale, posterRegion[8], this.getVertexBufferObjectManager());
	    poster[8].setRotationCenter(0, 0);
	    poster[8].setRotation(-11.7f);

		rtrain = new Train(0.425000f*trueWidth,0.82200f*trueHeight,51, 88, mHScale,trainbodyRegion,this.getVertexBufferObjectManager(),trueWidth,trueHeight);	
		mScene.setBackground(new Background(0.000000f, 0.000000f, 0.000000f));

		
	    bgCenter = (int) (trueWidth/2);
        // The centre train is created at its region's natural size and then scaled by mHScale in
        // both directions. It receives this service as its last argument.
        train1=new AnimatedTrain(trueWidth*TRAIN_XPOSITION_RATIO,trueHeight*TRAIN_YPOSITION_RATIO,mTrainTextureRegion,this.getVertexBufferObjectManager(),100,this);
    	train1.setWidth(train1.getWidth()*mHScale);
    	train1.setHeight(train1.getHeight()*mHScale);
		// Both strips share position and region and differ only in their final flag. They are
		// attached first in every variant, so they draw beneath everything else.
		strip = new VertiPlanes(trueWidth*0.0280f, trueHeight*0.5280f,stripRegion,this.getVertexBufferObjectManager(),-8,true);
		strip1 = new VertiPlanes(trueWidth*0.0280f, trueHeight*0.5280f,stripRegion,this.getVertexBufferObjectManager(),-8,false);  

		CURRENT_SCENE = calculateScene();
		LAST_SCENE = CURRENT_SCENE;
		
		if (mScene.hasChildScene()){
			mScene.detachChildren();
		}

		// On a fresh start the variant's atlases are still null, so this loads them; the check
		// matters when the scene is recreated while atlases already exist.
		if (isTextureLoaded(CURRENT_SCENE) == false){
			loadResources(CURRENT_SCENE);
		}
		try {
			attachScene(CURRENT_SCENE);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		pOnCreateSceneCallback.onCreateSceneFinished(mScene);


	}
	/**
	 * Uses the background atlas as the marker for all of a variant's textures. Once loadResources
	 * has run, the atlas field stays non-null even after unloadResource unloads it, so later
	 * visits take the loadAtlas path. Unknown ids return false.
	 */
	public Boolean isTextureLoaded(int scene){
		   
		 Boolean result = false;
		 
		 if (scene == DAY_SCENE){
		 	if (d_bg_Atlas != null){
		 		result = true;
		 	}
		}else if (scene == NOON_SCENE){
			if (a_bgAtlas != null)
				result = true;
		}else if (scene == NIGHT_SCENE){
			if (n_bg_Atlas != null)
				result = true;
		}
		 
		return result;
	}
	
	/**
	 * Releases what a variant built for itself. The variant's sprites must exist when this is
	 * called. Ids other than 0 to 2 do nothing, which is what lets the forced rebuild with
	 * LAST_SCENE = 4 pass through safely.
	 */
	public void unloadResource(int daytime){
		if (daytime == DAY_SCENE){
			// Each sprite is disposed, its atlas unloaded, the sprite detached and the field
			// nulled, so the create methods rebuild it next time. The atlas object itself is kept,
			// which isTextureLoaded relies on.
			d_s_bg.dispose();
			d_bg_Atlas.unload();
			d_s_bg.detachSelf();
			d_s_bg = null;
			
			d_traintrack.dispose();
			d_traintrackAtlas.unload();
			d_traintrack.detachSelf();
			d_traintrack = null;

			d_s_trainPatch1.dispose();
			d_trainPatch1.unload();
			d_s_trainPatch1.detachSelf();
			d_s_trainPatch1 = null;
		}
		else if (daytime == NOON_SCENE){
			a_bg.dispose();
			a_bgAtlas.unload();
			a_bg.detachSelf();
			a_bg = null;
			
			a_traintrack.dispose();
			a_traintrackAtlas.unload();
			a_traintrack.detachSelf();
			a_traintrack = null;
		    
			a_s_trainPatch1.dispose();
			a_trainPatch1.unload();
			a_s_trainPatch1.detachSelf();
			a_s_trainPatch1 = null;
		} else if (daytime == NIGHT_SCENE){
			n_s_bg.dispose();
			n_bg_Atlas.unload();
			n_s_bg.detachSelf();
			n_s_bg = null;
			
			traintrack.dispose();
			n_traintrackAtlas.unload();
			traintrack.detachSelf();
			traintrack = null;
		    
			n_s_trainPatch1.dispose();
			n_trainPatch1.unload();
			n_s_trainPatch1.detachSelf();
			n_s_trainPatch1 = null;
			
			// These night-only sprites are nulled so the next night attach rebuilds them; their
			// atlases stay loaded.
			for (int i=0;i<raillight.length;i++){
				raillight[i].dispose();
				raillight[i].detachSelf();
				raillight[i] = null;
			}
			raillight = null;
			
			for (int i=0;i<raillightpole.length;i++){
				raillightpole[i].dispose();
				raillightpole[i].detachSelf();
				raillightpole[i] = null;
			}
			raillightpole = null;
			
			for (int i=0;i<buildinglight.length;i++){
				buildinglight[i].dispose();
				buildinglight[i].detachSelf();
				buildinglight[i] = null;
			}
			buildinglight = null; 
		}

	}
	
	/**
	 * Called from onResume. It switches variant only while the clock decides (sceneChangeOnTime)
	 * and the hour now maps elsewhere. The order is fixed: release the old variant, detach the
	 * rest, record the new one, create or reload its textures, then attach.
	 */
	public void sceneChange(){
		
		if (sceneChangeOnTime == true){
			
	    	if (mScene != null){
	    		CURRENT_SCENE = calculateScene();
	    		// Comparing with LAST_SCENE keeps a resume within the same hour band from
	    		// rebuilding anything.
	    		if ( CURRENT_SCENE != LAST_SCENE){
	    			unloadResource(LAST_SCENE);
	    			mScene.detachChildren();
	    			LAST_SCENE = CURRENT_SCENE;
	    			
	    			if (!isTextureLoaded(CURRENT_SCENE)){
	    				loadResources(CURRENT_SCENE);
	    			}else{
	    				loadAtlas(CURRENT_SCENE);
	    			}
	    			try {
	    				attachScene(CURRENT_SCENE);
	    			} catch (InterruptedException e) {
	    				e.printStackTrace();     
	    			}  
	    		}
	    	}
		}
    	
	}

    /**
     * Reads the camera mode, panning speed and home-screen count. The speed is mirrored around 25,
     * so the default 10 gives 15-second legs and 20 gives 5. The home-screen string minus one is
     * the number of offset steps: "5" gives 4 and an offsetSpan of 0.25. "1", zero, negative or
     * non-numeric values fall back to 4. The mode then sets one panning flag or neither.
     */
    public void setCameraOptions(){
        
    	cameraType = mPrefs.getString(CitySettings.CAMERAKEY, CitySettings.CAMERASYSTEM);
    	panningSpeed = mPrefs.getInt(CitySettings.CAMERASPEED, 10);
    	panningSpeed = Math.abs(panningSpeed - 25);
    	String home_screen_num = mPrefs.getString(CitySettings.HOMESCREENS, "5");
    	int home_screens = 4;
    	try{
    		home_screens = Integer.parseInt(home_screen_num) - 1;
    		if (home_screens<=0){
    			home_screens = 4;
    		}
    	}
    	catch(Exception e){
    		home_screens = 4;
    	}
    	// Example: four home screens give home_screens 3 and an offsetSpan of 1/3, so each fling
    	// moves a third of the range.
    	offsetSpan = 1f/home_screens;
		unitperpixel = offsetSpan/w;
    	Log.v("offsetspan", offsetSpan+" homescreen"+ Integer.getInteger(home_screen_num));
    	
    	if (cameraType.equals(CitySettings.CAMERAPAN)){
    		autoPanning = true;  
    		randomPanning = false;
    	}else if (cameraType.equals(CitySettings.CAMERARANDOM)){
    		randomPanning = true;
    		autoPanning =false;
    	}else{
    		randomPanning = false;
    		autoPanning = false;
    	}
    }
    
    /**
     * Reads the airship toggle and traffic preference. The traffic value is mirrored around 35 and
     * divided by 10, so the default 30 gives 0.5 seconds between starts and 5 gives 3.0.
     */
    public void checkMisc(){
    	isAirships = mPrefs.getBoolean("airshipOnOff", false);
    	traffic = mPrefs.getInt("trafficRate", 30);
    	traffic = Math.abs(traffic - 35);    	
    	trafficrate = traffic/10.000f;
    }
	/**
	 * Camera options come first so offsetSpan and the panning flags are current, then a
	 * clock-driven variant check, then the airship settings.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		setCameraOptions();
		
		sceneChange();
		
		checkMisc();	
	}

	/**
	 * Timer that starts one airship each time an interval ends while airships are enabled. It
	 * begins finished, so the first enabled frame launches an airship at once. Each reset draws a
	 * new interval of trafficrate times a random factor in [0.5, 1.5); with trafficrate 0.5,
	 * intervals fall between 0.25 and 0.75 seconds.
	 */
	class AirshipUpdateHandler implements IUpdateHandler
	{
		int num = 0;
		float mSecondsElapsed = 0;
		Boolean mFinished = true;
		/**
		 * Captured at construction; a later trafficrate change takes effect at the next reset.
		 */
		float currentTraffic = trafficrate;
		
		public AirshipUpdateHandler(){
						
		}

		public void resetAirships(){
			
			// Round robin over the airships built by createAirshipsn.
			if (num == airshipsn.length){
				// With 20 airships, the 21st start wraps to index 0 and calls start on that same
				// object again.
				num = 0;
			}
			airshipsn[num].start();
			num++;
		}
		
		@Override
		public void onUpdate(float pSecondsElapsed) {
		    	    
		    // While airships are disabled the handler stays finished and does nothing, so
		    // re-enabling them launches one on the next frame.
		    if (mFinished){
		    	
		    	if (isAirships){
		    		resetAirships();
		    		this.reset();
		    	}
			
	  		
		    }
		    else{
		     
		    	float secondsElapsedUsed;
		        	// The last step is clamped so the elapsed time lands exactly on the interval
		        	// instead of passing it.
		        	if (mSecondsElapsed + pSecondsElapsed < currentTraffic)
		        	{
		        		secondsElapsedUsed = pSecondsElapsed;
		        	}
		        	else {
		    			secondsElapsedUsed = currentTraffic - mSecondsElapsed;
		    		}	
		    			
		    		mSecondsElapsed += secondsElapsedUsed;
		    		
		    		// trafficrate is never negative here, so currentTraffic never equals -1 and
		    		// every interval ends.
		    		if (currentTraffic != -1 && mSecondsElapsed >= currentTraffic) 
		    		{
		    			mSecondsElapsed = currentTraffic;
		    		    mFinished = true;
		    		}
		    }
		 
		}
		
		
		
		@Override
		public void reset() {
			mSecondsElapsed = 0;
			mFinished = false;
			// Equivalent to trafficrate × (0.5 + random). A traffic preference of 35 makes
			// trafficrate 0, so an airship starts every second frame.
			currentTraffic = (float) (trafficrate+trafficrate*Math.random()-trafficrate*0.5f);

		}
		

		
	}
	
    public AnimatedAirshipn[] createAirshipsn(){
    	
    	// Twenty airships, all starting from the same point, using only the _n textures.
    	AnimatedAirshipn[] airshipList = new AnimatedAirshipn[20];
    	
        for (int i = 0;i<airshipList.length;i++ ){
        	// Math.random() × 3.9 truncates to 0..3, so every case is covered. Type 3 is picked
        	// about 23% of the time, against about 26% for each other type.
        	int ran = (int) (Math.random()*3.9);
		
        	switch(ran){
        	case 0: 
        		airshipList[i] = new AnimatedAirshipn(trueWidth*.3800f, trueHeight*.3800f,airShipRegion_An,getVertexBufferObjectManager(),trueWidth*.5208f,-80,0,airshipLightRegionA, airshipLightRegionB, airshipLightRegionC, airshipLightRegionD);
        		break;
                	
        	case 1:
        		airshipList[i] = new AnimatedAirshipn(trueWidth*.3800f, trueHeight*.3800f,airShipRegion_Bn,getVertexBufferObjectManager(),trueWidth*.5208f,-80,1,airshipLightRegionA, airshipLightRegionB, airshipLightRegionC, airshipLightRegionD);
        		break;
        	case 2:
        		airshipList[i] = new AnimatedAirshipn(trueWidth*.3800f, trueHeight*.3800f,airShipRegion_Cn,getVertexBufferObjectManager(),trueWidth*.5208f,-80,2,airshipLightRegionA, airshipLightRegionB, airshipLightRegionC, airshipLightRegionD);
        		break;
        	case 3: 
        		airshipList[i] = new AnimatedAirshipn(trueWidth*.3800f, trueHeight*.3800f,airShipRegion_Dn,getVertexBufferObjectManager(),trueWidth*.5208f,-80,3,airshipLightRegionA, airshipLightRegionB, airshipLightRegionC, airshipLightRegionD);
        		break;
        	}
        			
        }
      
        return airshipList;
    }
    /**
     * Attaches all airships to mScene. Every caller detaches all children before attaching, so the
     * airships have no parent when reattached. Logs instead of failing when onCreateScene has not
     * built them yet.
     */
    public void attachAirshipsn() throws InterruptedException{
    	
    	if (airshipsn != null){
    		for (int i = 0;i<airshipsn.length;i++ ){
    			mScene.attachChild(airshipsn[i]);
    		}
    	}
    	else{
    		Log.v("error","airshipsn = null");
    	}
    }
    
  /**
   * Everything was attached in onCreateScene, so this only reports completion.
   */
  @Override
  public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
    	
            
          pOnPopulateSceneCallback.onPopulateSceneFinished();
  }    

  /**
   * Each engine gets this service both as its renderer listener and as the receiver of offset
   * changes.
   */
  @Override
  public WallpaperService.Engine onCreateEngine(){    
  	
      return new MyBaseWallpaperGLEngine(this,this);
  } 
  
  /**
   * Maps a 0..1 offset to the camera centre: w / 2 at 0 and mOffset + w / 2 at 1. With w 720 and
   * mOffset 1328, 0.5 gives 1024, the middle of a 2048-wide background. Does nothing before the
   * camera exists.
   */
  public void setCameraCenter(float offset){
	  
	  if (mCamera != null){
  		mCamera.setCenter(mOffset*offset+w/2, h/2);
	  }
  }
  
  /**
   * Same mapping as setCameraCenter without moving the camera; used as the tween target.
   */
  public float calCameraCenter(float offset){
	  return mOffset*offset+w/2;
  }
  
  /**
   * Follows launcher offsets only in CAMERASYSTEM mode. After a portrait start, it follows xOffset
   * in portrait and centres at (w / 2, trueHeight / 2) in landscape. After a landscape start, it
   * centres the same way in landscape. In portrait it slides across (w / h)² × trueWidth minus the
   * camera width, matching the X scale onConfigurationChanged applies.
   */
  @Override
  public void offsetsChanged(float xOffset, float yOffset,float xOffsetStep, float yOffsetStep,int xPixelOffset, int yPixelOffset) {
	  
	  
	  if (this.cameraType.equals(CitySettings.CAMERASYSTEM)){
		  
		  if (this.initOrientation == this.portrait){
		  
	    	if (getResources().getConfiguration().orientation == landscape){
	    		if (mCamera != null){	  
	                mCamera.setCenter(trueWidth*((float)w/(float)h)*h/trueWidth/2,trueHeight*(float)h/(float)w*(w/(float)h)/2);
	    		}
	    	}
	    	else{
	    		if (mCamera != null){
	    			mCamera.setCenter(mOffset*xOffset+w/2, h/2);
	    		}
	    		
	        }
	      }
	      else{
	    		if (getResources().getConfiguration().orientation == landscape){
		    		if (mCamera != null){
		                mCamera.setCenter(trueWidth*((float)w/(float)h)*h/trueWidth/2,trueHeight*(float)h/(float)w*(w/(float)h)/2);
		    		}
	    		}
	    		else{	    		
		    		if (mCamera != null){
		    			float camwidth = mCamera.getWidth();
		    			float camheight = mCamera.getHeight();
		    			// Example for a 1280 by 720 landscape start: trueWidth 1152 gives a width
		    			// of about 3641 and a travel of about 2361 beyond the 1280-wide camera.
		    			float sizewidth = (float)w/h*(w/(float)h)*trueWidth;
		    			float sizewidth1 = sizewidth - camwidth;
		    			Log.v("camera_dimesion",camwidth+" x "+camheight+" "+sizewidth);
		    			// The vertical centre uses lanHigh, which is set at engine creation in a
		    			// landscape start and re-read on each change back to landscape.
		    			mCamera.setCenter(sizewidth1*xOffset+camwidth/2, lanHigh/2);
		    		}
	    		}
	        }
		  
	  }
	  
	  
  }

  /**
   * Accessors for the scaled background size and the status bar height.
   */
  float getWallpaperWidth(){
	  return trueWidth; 
  }

  float getWallpaperHeight(){
	  return trueHeight;
  }
  
  int getStatusBarHeight(){
	  return statusBarHeight;
  }
  
  
  /**
   * GL wallpaper engine that renders through AndEngine's EngineRenderer. It passes platform
   * callbacks (offsets, taps, touches, visibility, pause and resume) and preference changes on to
   * the enclosing service.
   */
  protected class MyBaseWallpaperGLEngine extends GLWallpaperService.GLEngine implements SharedPreferences.OnSharedPreferenceChangeListener{

      private ConfigChooser mConfigChooser;
      private EngineRenderer mEngineRenderer;
      private IOffsetsChanged listener;

      /**
       * Builds the EGL config chooser from the engine's multisampling option, installs the
       * renderer and becomes the preference listener. It also assigns the service's mPrefs and
       * editor, which every service method that reads preferences depends on.
       */
      public MyBaseWallpaperGLEngine(final IRendererListener pRendererListener, IOffsetsChanged chlistener) {
          super();

          if(this.mConfigChooser == null) {
              this.mConfigChooser = new ConfigChooser(WallpaperActivity.this.mEngine.getEngineOptions().getRenderOptions().isMultiSampling());
          }

          this.setEGLConfigChooser(this.mConfigChooser);

          this.mEngineRenderer = new EngineRenderer(WallpaperActivity.this.mEngine, this.mConfigChooser, pRendererListener);

          this.setRenderer(this.mEngineRenderer);
          // Continuous rendering keeps the engine updating every frame, which both the camera
          // tween and the airship timer need.
          this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
          listener = chlistener;
          Context ctx = getApplicationContext();
          mPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
          mPrefs.registerOnSharedPreferenceChangeListener(this);
          editor = mPrefs.edit();
      }
      
      /**
       * Applies the city_scene preference. "day", "noon" and "night", in any case, fix the variant
       * and stop clock switching. Any other value, such as the default "time", maps to 3,
       * re-enables clock switching and takes the variant from calculateScene. Either way the
       * switch runs only when the result differs from LAST_SCENE, and nothing happens before
       * mScene exists.
       */
      public void setupScene(String s){
    	  int scene;
    	  Log.v("daychange",s);
      	if (s.equalsIgnoreCase("day")){
      		scene = DAY_SCENE;
      	}
      	else if (s.equalsIgnoreCase("noon")){
      		scene = NOON_SCENE;
      	}
      	else if (s.equalsIgnoreCase("night")){
      		scene = NIGHT_SCENE;
      	}
      	else {
      		scene =3;
      	}
      	
      	if (mScene!=null && scene!=3){

      		Log.v("daychange","mscene alive"); 
      		sceneChangeOnTime = false;
      		CURRENT_SCENE = scene;
      		// Same switch steps as sceneChange, except that LAST_SCENE is recorded before the
      		// children are detached.
      		if ( CURRENT_SCENE != LAST_SCENE){
      			unloadResource(LAST_SCENE);
      			LAST_SCENE = scene;
      			mScene.detachChildren();
      			if (!isTextureLoaded(CURRENT_SCENE)){
        			loadResources(CURRENT_SCENE);
        		}else{
        			loadAtlas(CURRENT_SCENE);
        		}
      			
      			try {
      				attachScene(CURRENT_SCENE);
      			} catch (InterruptedException e) {
      				e.printStackTrace();     
      			}  
      		}
      	}
      	else if (mScene!=null && scene==3){
      		Log.v("daychange","mscene alive");
      		sceneChangeOnTime = true;
      		scene = calculateScene();
      		CURRENT_SCENE = scene;
      		if ( CURRENT_SCENE != LAST_SCENE){
      			unloadResource(LAST_SCENE);
      			LAST_SCENE = CURRENT_SCENE;
      			mScene.detachChildren();
      			if (!isTextureLoaded(CURRENT_SCENE)){
        			loadResources(CURRENT_SCENE);
        		}else{
        			loadAtlas(CURRENT_SCENE);
        		}
      			
      			try {
      				attachScene(CURRENT_SCENE);
      			} catch (InterruptedException e) {
      				e.printStackTrace();     
      			}  
      		}
      	}
      	
      	if (buildinglight == null){
      		Log.v("daychange","buildinglight is null");
      	}

      }
      
      
      @Override
  	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    	  
    	  // A change to trafficRate alone triggers nothing here. Any other key re-reads it below
    	  // through checkMisc.
    	  if (!key.equalsIgnoreCase("trafficRate")){
    	  // The toggles are stored before setupScene runs, so the re-attach sees the new values;
    	  // city_scene defaults to "time".
    	  String st = prefs.getString("city_scene", "time");
    	  isAirships = prefs.getBoolean("airshipOnOff", false);
    	  isCenterTrain = prefs.getBoolean("trainCenterOnOff", true);
    	  isrightTrain = prefs.getBoolean("trainRightOnOff", true);
    	  isStreetLamps = prefs.getBoolean("streetlampOnOff", true);
    	  checkMisc();
    	  
    	  if (!isAirships){
    		Log.v("daychange",st+""+isAirships+" key "+key+traffic);
    	  }
    	  
    	  // an unknown last scene forces the current scene to be rebuilt
    	  if (key.equalsIgnoreCase("airshipOnOff") || key.equalsIgnoreCase("trainCenterOnOff")||key.equalsIgnoreCase("trainRightOnOff") ||key.equalsIgnoreCase("streetlampOnOff")){
    		  LAST_SCENE = 4;
    	  }
    	  
        	setupScene(st);
    	  }
		}

      /**
       * Forwards launcher taps and drops with their coordinates to the service, then lets the base
       * engine handle the command as well.
       */
      @Override
      public Bundle onCommand(final String pAction, final int pX, final int pY, final int pZ, final Bundle pExtras, final boolean pResultRequested) {
          if(pAction.equals("android.wallpaper.tap")) {
              WallpaperActivity.this.onTap(pX, pY);
          }else if(pAction.equals("android.home.drop")) {
            WallpaperActivity.this.onDrop(pX, pY);
          }
          return super.onCommand(pAction, pX, pY, pZ, pExtras, pResultRequested);
      }

      /**
       * Offsets reach the service after the base engine has handled them; the service acts on them
       * only in CAMERASYSTEM mode.
       */
      @Override
      public void onOffsetsChanged(final float pXOffset, final float pYOffset, final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset, final int pYPixelOffset) {
          super.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);
          if(listener != null) {
              listener.offsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);
          }

      }

      /**
       * Asks the AndEngine engine to reload its resources before the service's onResume, which may
       * switch variants.
       */
      @Override
      public void onResume() {
          super.onResume();
          WallpaperActivity.this.getEngine().onReloadResources();
          if (WallpaperActivity.this.mScene == null){
        	  Log.v("mScenestate","null");
          }
          else{
        	  Log.v("mScenestate","alive");
          }
          WallpaperActivity.this.onResume();
      }

      @Override
      public void onPause() {
          super.onPause();
          WallpaperActivity.this.onPause();
      }

      /**
       * Unregisters the preference listener that the constructor registered.
       */
      @Override
      public void onDestroy() {
          super.onDestroy();
          mPrefs.unregisterOnSharedPreferenceChangeListener(this);
          mEngineRenderer = null;
      }
      
      /**
       * Drag handling runs only in built-in camera mode outside landscape. Down stores the start
       * x, move previews the offset, and up starts a 0.1-second tween back to the current page.
       * Every event then goes to the gesture detector, which runs after the up branch; on a fling
       * its resetValue replaces the snap-back target.
       */
      @Override
      public void onTouchEvent (final MotionEvent event){

      	if (WallpaperActivity.this.getResources().getConfiguration().orientation != landscape){
      		if(WallpaperActivity.this.cameraType.equals(CitySettings.CAMERABUILDIN)){
      			if (event.getAction()==MotionEvent.ACTION_MOVE){
      				// Drag preview: the current page plus the drag distance, converted at
      				// unitperpixel. currentOffset itself is not changed. Example: w = 720 and
      				// offsetSpan = 0.25 give about 0.000347 per pixel, so a 360 px leftward drag
      				// from 0.5 shows 0.625.
      				float caloffset = currentOffset+(pixel_down-event.getX())*unitperpixel;
      				// The preview is skipped once it would reach 0, 1 or beyond, leaving the
      				// camera at the last accepted position.
      				if (caloffset<1 && caloffset>0 ){
      					setCameraCenter(caloffset);      				
      				}
      			}
      			else if(event.getAction()==MotionEvent.ACTION_DOWN){
      				pixel_down = event.getX();
      			}
      			else if (event.getAction()==MotionEvent.ACTION_UP){
      				float fromValue = mCamera.getCenterX();
      				float toValue = calCameraCenter(currentOffset);    		
      				camhan.resetValue(fromValue, toValue, 0.1f, EaseLinear.getInstance());

      			}
      			gestureDetector.onTouchEvent(event);
      		}
      	}
          super.onTouchEvent(event);
      }
      
		/**
		 * Re-reads the purchase flag each time the wallpaper becomes visible, so the next
		 * calculateScene can allow night.
		 */
		@Override
		public void onVisibilityChanged(final boolean pVisibility) {
			Debug.d(getClass().getSimpleName() + ".onVisibilityChanged(" + pVisibility + ")");
			if (pVisibility){
				initpurchaseinfo();
			}
			super.onVisibilityChanged(pVisibility);
		}
  }
  
  /**
   * Page offset for built-in camera mode, from 0 to 1, starting on the middle page; only flings
   * change it.
   */
  float currentOffset = 0.5f;
  CameraUpdateHandler camhan;
  
  /**
   * Flings are judged by finger travel, not velocity: more than 50 pixels leftward moves one
   * offsetSpan right, and more than 50 rightward moves one left. The result is clamped to 0..1,
   * and shorter travel snaps back. With offsetSpan 1/3 from 0.5, two left flings give 0.833 and
   * then 1 after clamping.
   */
  GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener(){
	  @Override
	  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		  float sensitivity = 50;
		  if ((e1.getX() - e2.getX()) > sensitivity){
			  // swipe to the left moves one home screen to the right
			  if (currentOffset < 1){
				  float fromValue = mCamera.getCenterX();
				  currentOffset = currentOffset + offsetSpan;
				  if (currentOffset > 1){
					  currentOffset = 1;
				  }
				  float toValue = calCameraCenter(currentOffset);
				  camhan.resetValue(fromValue, toValue, flingSpeed, EaseLinear.getInstance());
			  }
		  }
		  else if ((e2.getX() - e1.getX()) > sensitivity){
			  // swipe to the right moves one home screen to the left
			  if (currentOffset > 0){
				  float fromValue = mCamera.getCenterX();
				  currentOffset = currentOffset - offsetSpan;
				  if (currentOffset < 0){
					  currentOffset = 0;
				  }
				  float toValue = calCameraCenter(currentOffset);
				  camhan.resetValue(fromValue, toValue, flingSpeed, EaseLinear.getInstance());
			  }
		  }
		  else{
			  // too short: snap back to the current home screen
			  float fromValue = mCamera.getCenterX();
			  float toValue = calCameraCenter(currentOffset);
			  camhan.resetValue(fromValue, toValue, flingSpeed, EaseLinear.getInstance());
		  }
		  return super.onFling(e1, e2, velocityX, velocityY);
	  }
  };
  /**
   * Built at field initialisation from the listener above; onTouchEvent feeds it every event in
   * built-in mode.
   */
  private GestureDetector gestureDetector = new GestureDetector(simpleOnGestureListener);
  
  
  	@Override
  	public void onPauseGame() {
  		super.onPauseGame();
  	}
  	@Override
  	public synchronized void onResumeGame() {
  		super.onResumeGame();
  	}
  	
  	/**
  	 * True re-enables panning only for the mode saved in preferences, re-read here. False, or any
  	 * other saved mode, marks the camera tween finished and clears both flags, so the camera stops
  	 * where it is.
  	 */
  	public void setAutoPanning(Boolean b){
  		
  		  if (b == true && mPrefs.getString(CitySettings.CAMERAKEY, "nothing").equals(CitySettings.CAMERAPAN)){
  			autoPanning = true;
  		}else if (b == true && mPrefs.getString(CitySettings.CAMERAKEY, "nothing").equals(CitySettings.CAMERARANDOM)){
  			randomPanning = true;
  		}else{
  			camhan.setFinished(true);
  			autoPanning = false;
  			randomPanning = false;
  		}
  		
  	}
  	
  	/**
  	 * Same centre as the other landscape branches, since the expression reduces to (w / 2,
  	 * trueHeight / 2).
  	 */
  	public void setCameraCenterLandScape(){
  		if (mCamera != null){
  			mCamera.setCenter(trueWidth*((float)w/(float)h)*h/trueWidth/2,trueHeight*(float)h/(float)w*(w/(float)h)/2);
  		}
  	}
  	
  	/**
  	 * x of the last ACTION_DOWN, the reference point for the drag preview.
  	 */
  	float pixel_down;
  	
  	
  /**
   * Rescales the scene for the new orientation using the rules of the orientation the engine
   * started in. Landscape always stops panning and centres the camera, while portrait resumes
   * panning. Nothing happens before mScene exists.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {

  	if (mScene != null){

  		
  		if (this.initOrientation == this.portrait){
  			
	    	if (getResources().getConfiguration().orientation == landscape){
	    		// These factors reduce to w / trueWidth and 1. For a 720 by 1280 start that is
	    		// about 0.352, so the 2048-wide background fits across.
	    		mScene.setScaleX((float)w/(float)h*(h/trueWidth));
				mScene.setScaleY((float)h/(float)w*(w/(float)h));
				setAutoPanning(false);	
				setCameraCenterLandScape();
	    	}
	    	else{
	    		mScene.setScaleX(1);
	    		setAutoPanning(true);	    	
	        }
	    }
	    else{
	    	
	    		if (getResources().getConfiguration().orientation == landscape){
	    			
	    			lanWide = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	    			lanHigh = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight();
	    			float s = lanWide/trueWidth;			
	    			mScene.setScaleX(s);
	    			mScene.setScaleY(1);
	    			setAutoPanning(false);
	    			setCameraCenterLandScape();
	    		}
	    		else{		

		    		porWide = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		    		porHigh = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight();
		    		// A landscape start uses a horizontal scale of (w / h)², the same factor
		    		// offsetsChanged uses for its sliding width.
		    		mScene.setScaleX((float)w/(float)h*((float)w/(float)h));
					mScene.setScaleY(1);
		    		setAutoPanning(true);
	    		}
	        }
  		
  	}
  	
  }
  
  /**
   * Tweens the camera's horizontal centre between two values over a duration with an ease
   * function, keeping y at h / 2. When idle with a panning mode on, it starts the next leg between
   * w / 2 and w / 2 + mOffset, alternating direction through isForward. Gestures and
   * setAutoPanning drive it through resetValue and setFinished.
   */
  class CameraUpdateHandler implements IUpdateHandler
	{
		
		Boolean isForward = true;
		float from;
		float to;
		float mDuration;
		float mSecondsElapsed = 0;
		float valueSpan;
		IEaseFunction mEaseFunction = EaseLinear.getInstance();
	
		/**
		 * Linear appears three times among the 27 entries, so random panning picks linear about
		 * 11% of the time and each other ease about 3.7%.
		 */
		IEaseFunction[] easeList ={EaseLinear.getInstance(),
		EaseLinear.getInstance(), 
		EaseLinear.getInstance(),
		EaseStrongIn.getInstance(),
		EaseStrongOut.getInstance(),
		EaseStrongInOut.getInstance(), 
		EaseSineIn.getInstance(), 
		EaseSineOut.getInstance(), 
		EaseSineInOut.getInstance(),
		EaseQuartIn.getInstance(),
		EaseQuartOut.getInstance(),
		EaseQuartInOut.getInstance(),
		EaseQuadIn.getInstance(),
		EaseQuadOut.getInstance(),
		EaseQuadInOut.getInstance(),
		EaseExponentialIn.getInstance(),
		EaseExponentialOut.getInstance(),
		EaseExponentialInOut.getInstance(),
		EaseCubicIn.getInstance(),
		EaseCubicOut.getInstance(),
		EaseCubicInOut.getInstance(),
		EaseCircularIn.getInstance(),
		EaseCircularOut.getInstance(),
		EaseCircularInOut.getInstance(),
		EaseBounceIn.getInstance(),
		EaseBounceOut.getInstance(),
		EaseBounceInOut.getInstance()
		
		};
		
		Boolean mFinished;
		
		public CameraUpdateHandler(float pduration, float pfrom, float pto){
			mDuration = pduration;
			from = pfrom;
			to = pto;
			mFinished = true;
			valueSpan = to-from;
		}
		
		public void setFinished(Boolean b){
			mFinished = b;
		}
	
		private float calculatePercentDone(float duration, float timeElapsed){
			return timeElapsed/duration;
		}

		
		/**
		 * Auto panning uses linear easing in both directions, while random panning draws a new
		 * ease for each leg. Every leg lasts panningSpeed seconds.
		 */
		@Override
		public void onUpdate(float pSecondsElapsed)
		{
			if(mFinished){
				
				// When idle with both panning flags off nothing happens, so the camera stays where
				// the last tween or offset left it.
				if (autoPanning || randomPanning){
					if (autoPanning && isForward){

						resetValue(w/2, (w/2)+mOffset,panningSpeed, EaseLinear.getInstance());
						isForward = false;
						
					}else if(autoPanning && isForward == false){
						
						resetValue((w/2)+mOffset, w/2,panningSpeed, easeList[0]);
						isForward = true;

					}else if (randomPanning && isForward ){
						int num = (int) (Math.random()*easeList.length);
						resetValue(w/2, (w/2)+mOffset,panningSpeed, easeList[num]);
						isForward = false;

					}else if (randomPanning && isForward == false ){
						int num = (int) (Math.random()*easeList.length);
						resetValue((w/2)+mOffset, w/2,panningSpeed, easeList[num]);
						isForward = true;

					}
					
				}
				
			}
			else{
				// In landscape an unfinished tween is frozen: elapsed time does not advance and
				// the camera does not move until portrait returns.
				if (getResources().getConfiguration().orientation != landscape){
				
					float secondsElapsedUsed;
		        	if (mSecondsElapsed + pSecondsElapsed < mDuration)
		        	{
		        		secondsElapsedUsed = pSecondsElapsed;
		        	}
		        	else {
		        		secondsElapsedUsed = mDuration - mSecondsElapsed;
		    		}
		    		
		    		mSecondsElapsed += secondsElapsedUsed;
		    		
			        if (mDuration != -1 && mSecondsElapsed >= mDuration) 
		    		{
		    			mSecondsElapsed = mDuration;
		    		    mFinished = true;	
		    		}
			        // Example: from 360 to 1688 over 15 seconds with linear easing, the centre is
			        // at 1024 after 7.5 seconds.
			        float value = from + (valueSpan * mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
			        mCamera.setCenter(value,h/2);
				
				}
			}
		    
		}

		
		
		/**
		 * Restarts the current tween from its start value without changing from, to or duration.
		 */
		@Override
		public void reset() {
			mSecondsElapsed = 0;
			mFinished = false;
		}
		
		/**
		 * Starts a new tween at once. to is kept only to compute valueSpan, and the duration is in
		 * seconds because onUpdate adds elapsed seconds.
		 */
		public void resetValue(float pfrom, float pto, float pduration, IEaseFunction peasefunction){
			mSecondsElapsed = 0;
			from = pfrom;
			to = pto;
			mDuration = pduration;
			valueSpan = to-from;
			mFinished = false;
			mEaseFunction = peasefunction;
		}	
		
	}
  
}
