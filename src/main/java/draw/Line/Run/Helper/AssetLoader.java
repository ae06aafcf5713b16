/*
 * Loads every texture, animation, font, particle effect, sound and music track once into public
 * static fields, and wraps a persistent preferences store for level progress, stars, restarts,
 * player choice and audio toggles. load() must run first: it calls the private loaders in a fixed
 * order and only then assigns prefs, so every getter and setter before it would hit a null store.
 * Each setter flushes at once, so every change is written out on its own. dispose() releases the
 * sounds, music, fonts, effects and the standalone textures after play ends.
 */
package draw.Line.Run.Helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {

	/**
	 * Three fonts share one .fnt file and two share another, each loaded separately because the
	 * scale is kept per font instance.
	 */
	public static BitmapFont whiteFont, font, shadow, fontBtn, fontSmall, helpFont;

	/**
	 * Frame arrays for the animations below, plus the three help pages; each index holds one
	 * frame, filled from atlas regions numbered from 1.
	 */
	public static Sprite[] spritePlayer, spriteIdleRight, helpScreen, spriteBluePlayer, spriteBlueIdleRight, spriteGreenPlayer, spriteGreenIdleRight, spriteYellowPlayer, spriteYellowIdleRight, spritePurplePlayer,
			spritePurpleIdleRight, batSprite, beeSprite, beeSprite2, spiderSprite, snailSprite, spinnerSprite, coinSprite;
	/**
	 * Single-frame sprites for buttons, backgrounds, HUD parts, stars and each player colour's
	 * jump, fall and death poses.
	 */
	public static Sprite btnReset, btnPause, btnAttack, btnJump, btnLeft, btnRight, btnShop, playerDie, playerJumpRight, playerFallRight, frontBack, frontBackCastle, winBoard, starYellow, starBlack,
			playerBlueJumpRight, playerBlueFallRight, playerBlueDie, playerGreenJumpRight, playerGreenFallRight, playerGreenDie, playerYellowJumpRight,
			playerYellowFallRight, playerYellowDie, playerPurpleJumpRight, playerPurpleFallRight, playerPurpleDie, lineSprite, keyBlueSprite, keyGreenSprite, keyRedSprite, keyYellowSprite,
			buttonHUD, bluePanel, greyPanel, starLevel0, starLevel1, starLevel2, starLevel3, buttonHUDRed, buttonHUDGreen;

	/**
	 * Every animation here is set to loop: the player walk cycles for colours other than the first
	 * use LOOP_REVERSED, and all others use LOOP.
	 */
	public static Animation<TextureRegion> walkRightAnimation, playerIdleRight, walkRightBlueAnimation, playerBlueIdleRight, walkRightGreenAnimation, playerGreenIdleRight, walkRightYellowAnimation, playerYellowIdleRight,
			walkRightPurpleAnimation, playerPurpleIdleRight,batAnimation,beeAnimation,beeAnimation2,spiderAnimation,snailAnimation,spinnerAnimation,coinAnimation;

	public static ParticleEffect lockEffectBlue, lockEffectGreen, lockEffectYellow, lockEffectRed;

	public static Sound jumpSound, deadSound, collectLineSound, collectKeySound, levelFinishSound, openDoorSound, buildingLineSound, buttonPressSound,collectCoinSound;

	public static Music backMusic;
	/**
	 * Stays null until load() finishes, so no preference accessor may be called before load().
	 */
	private static Preferences prefs;

	/**
	 * Order matters only in that the preferences are opened last: a failing asset load throws
	 * before prefs is set.
	 */
	public static void load() {
		loadObjectsTexture();
		loadBackRound();
		loadFont();
		loadEffects();
		loadSounds();
		loadHelpScreen();
		// set default level
		Preferences prefsNotStatic = Gdx.app.getPreferences("LineJumper");
		// Writes the default only on first launch, so getLevel() can read "Level" without a
		// fallback and returns 1 on a fresh install.
		if (!prefsNotStatic.contains("Level")) {
			prefsNotStatic.putInteger("Level", 1);
			prefsNotStatic.flush();
		}
		prefs = Gdx.app.getPreferences("LineJumper");

	}
	//Load Sounds
	private static void loadSounds() {
		// Sounds are loaded fully into memory for short effects; the looping background track uses
		// Music, which streams.
		deadSound = Gdx.audio.newSound(Gdx.files.internal("die.wav"));
		collectLineSound = Gdx.audio.newSound(Gdx.files.internal("collectLine.wav"));
		collectCoinSound = Gdx.audio.newSound(Gdx.files.internal("collectCoin.wav"));
		collectKeySound = Gdx.audio.newSound(Gdx.files.internal("collectKey.wav"));
		openDoorSound = Gdx.audio.newSound(Gdx.files.internal("doorOpen.wav"));
		jumpSound = Gdx.audio.newSound(Gdx.files.internal("jump.wav"));
		buildingLineSound = Gdx.audio.newSound(Gdx.files.internal("buildingLine.wav"));
		buttonPressSound = Gdx.audio.newSound(Gdx.files.internal("btnClick.wav"));
		levelFinishSound = Gdx.audio.newSound(Gdx.files.internal("levelFinsih.wav"));

		backMusic = Gdx.audio.newMusic(Gdx.files.internal("backRound.wav"));
		// Looping is set here once, so whoever plays backMusic only needs to start and stop it;
		// 0.5f is half of full volume.
		backMusic.setLooping(true);
		backMusic.setVolume(0.5f);
	}
	
	/**
	 * Each setter flushes immediately, trading a write per call for progress that survives the app
	 * being closed right afterwards.
	 */
	public static void setLevel(int val) {
		prefs.putInteger("Level", val);
		prefs.flush();
	}
	
	public static int getLevel() {
		// No default is passed, so a missing key would give 0; load() ensures the key exists
		// before prefs is usable.
		return prefs.getInteger("Level");
	}
	
	public static void setStarInLevel(int level, int stars)
	{
		// Keys are built by appending the level number, so level 3 stores its stars under
		// "level3"; this stays apart from "Level", since preference keys are case-sensitive.
		prefs.putInteger("level"+level, stars);
        prefs.flush();
	}
	public static int getStarsInLevel(int level)
	{
		// Returns 0 for a level never scored, the same value resetPrefs writes back.
		return prefs.getInteger("level"+level, 0);
	}
	public static void setPlayerNr(int playerNr)
	{
		prefs.putInteger("playerNr", playerNr);
        prefs.flush();
	}
	public static int getPlayerNr()
	{
		// 0 is the default player choice, the same value resetPrefs writes back.
		return prefs.getInteger("playerNr",0);
	}
	public static void setRestartsInLevel(int level, int restarts)
	{
		// Per-level restart counts use keys like "restarts3", separate from the single global
		// count under "RestartCounter".
		prefs.putInteger("restarts"+level, restarts);
        prefs.flush();
	}
	public static int getRestartsInLevel(int level)
	{
		return prefs.getInteger("restarts"+level,0);
	}
	public static void setMusic(boolean musicOn)
	{
		prefs.putBoolean("Music", musicOn);
        prefs.flush();
	}	
	public static boolean getMusic() {
		// Music and sound both default to on until the player turns them off.
		return prefs.getBoolean("Music",true);
	}
	public static void setWorld1LessRestart(boolean done)
	{
		prefs.putBoolean("world1", done);
        prefs.flush();
	}
	public static boolean getWorld1LessRestart()
	{
		// Defaults to false until a setter marks the first world done.
		return prefs.getBoolean("world1",false);
	}
	public static void setWorld2LessRestart(boolean done)
	{
		prefs.putBoolean("world2", done);
        prefs.flush();
	}
	public static boolean getWorld2LessRestart()
	{
		return prefs.getBoolean("world2",false);
	}
	public static void setSound(boolean soundOn)
	{
		prefs.putBoolean("Sound", soundOn);
        prefs.flush();
	}
	public static boolean getSound() {
		return prefs.getBoolean("Sound",true);
	}
	public static void setRestartCounter(int restart)
	{
		// A single running total, not split by level; resetPrefs leaves it unchanged.
		prefs.putInteger("RestartCounter", restart);
        prefs.flush();
	}
	
	public static int getRestartCounter()
	{
		return prefs.getInteger("RestartCounter",0);
	}
	public static void resetPrefs()
	{
		// The bound re-reads "Level" on every pass, which is why setLevel(1) must come last;
		// called first, the loop would clear only level 1. With Level at 4, levels 1 to 4 are
		// cleared, and keys for higher levels are left as they are.
		for(int i = 0; i < AssetLoader.getLevel(); i++)
		{
			// Each call flushes on its own, so a reset from level 4 causes twelve writes in all.
			AssetLoader.setStarInLevel(i+1, 0);
			AssetLoader.setRestartsInLevel(i+1, 0);
		}
		AssetLoader.setWorld1LessRestart(false);
		AssetLoader.setWorld2LessRestart(false);
		AssetLoader.setPlayerNr(0);
		AssetLoader.setLevel(1);
	}
	private static void loadBackRound() {
		frontBack = new Sprite(new Texture(Gdx.files.internal("backround.png")));
		// Scales the image down by 30 on both axes, keeping its aspect ratio; a 1920-by-1080 image
		// would become 64 by 36.
		frontBack.setSize(frontBack.getWidth() / 30f, frontBack.getHeight() / 30f);
		frontBackCastle = new Sprite(new Texture(Gdx.files.internal("backgroundCastle.png")));
		// Unlike the first background, this size is fixed and does not depend on the image's pixel
		// size.
		frontBackCastle.setSize(115.2f, 57.6f);
	}

	private static void loadHelpScreen() {
		helpScreen = new Sprite[3];
		for (int i = 0; i < helpScreen.length; i++) {
			// The %1d pattern with i + 1 yields Screen1.png, Screen2.png and Screen3.png, each its
			// own texture.
			helpScreen[i] = new Sprite(new Texture(Gdx.files.internal(String.format("Screen%1d.png", i + 1))));
			// Each page is sized to one tenth of the screen dimensions from Defines.
			helpScreen[i].setSize(Defines.screenWidth / 10f, Defines.screenHeight / 10f);
		}
	}

	private static void loadObjectsTexture() {
		// All animated characters, buttons, HUD parts and stars come from regions of this one
		// atlas, so they share its page textures.
		TextureAtlas objAtlas = new TextureAtlas(Gdx.files.internal("Character.pack"));
		
		//Beeanimation
		beeSprite2 = new Sprite[5];
		for (int i = 0; i < beeSprite2.length; i++) {
			// findRegion with an index looks up regions carrying that index, so frames are
			// numbered from 1 and a missing index gives a null region.
			beeSprite2[i] = new Sprite(objAtlas.findRegion("fMonster1", i + 1));
			// flip(false, false) leaves the frame as it is; the frames loaded with flip(true,
			// false) are mirrored horizontally.
			beeSprite2[i].flip(false, false);
			beeSprite2[i].setSize(60f, 60f);
		}
		// Five frames at 0.05 seconds each make one loop last 0.25 seconds.
		beeAnimation2 = new Animation<>(0.05f, beeSprite2);
		beeAnimation2.setPlayMode(Animation.PlayMode.LOOP);
		
		//Beeanimation
		beeSprite = new Sprite[5];
		for (int i = 0; i < beeSprite.length; i++) {
			beeSprite[i] = new Sprite(objAtlas.findRegion("fMonster2", i + 1));
			beeSprite[i].flip(false, false);
			beeSprite[i].setSize(60f, 60f);
		}
		beeAnimation = new Animation<>(0.05f, beeSprite);
		beeAnimation.setPlayMode(Animation.PlayMode.LOOP);
		
		// bat animation 
		batSprite = new Sprite[8];
		for (int i = 0; i < batSprite.length; i++) {
			batSprite[i] = new Sprite(objAtlas.findRegion("fMonster3", i + 1));
			batSprite[i].flip(true, false);
			batSprite[i].setSize(60f, 60f);
		}
		// Eight frames at 0.05 seconds give a 0.4-second loop; the spider, snail and spinner below
		// use nine frames, so 0.45 seconds.
		batAnimation = new Animation<>(0.05f, batSprite);
		batAnimation.setPlayMode(Animation.PlayMode.LOOP);
		
		// spiderAnimation
		spiderSprite = new Sprite[9];
		for (int i = 0; i < spiderSprite.length; i++) {
			spiderSprite[i] = new Sprite(objAtlas.findRegion("lMonster1", i + 1));
			spiderSprite[i].flip(true, false);
			spiderSprite[i].setSize(60f, 60f);
		}
		spiderAnimation = new Animation<>(0.05f, spiderSprite);
		spiderAnimation.setPlayMode(Animation.PlayMode.LOOP);
		
		//snailAnimation
		snailSprite = new Sprite[9];
		for (int i = 0; i < snailSprite.length; i++) {
			snailSprite[i] = new Sprite(objAtlas.findRegion("lMonster2", i + 1));
			snailSprite[i].flip(true, false);
			snailSprite[i].setSize(60f, 60f);
		}
		snailAnimation = new Animation<>(0.05f, snailSprite);
		snailAnimation.setPlayMode(Animation.PlayMode.LOOP);
		
		//spinnerAnimation
		spinnerSprite = new Sprite[9];
		for (int i = 0; i < spinnerSprite.length; i++) {
			spinnerSprite[i] = new Sprite(objAtlas.findRegion("lMonster4", i + 1));
			spinnerSprite[i].flip(true, false);
			spinnerSprite[i].setSize(60f, 60f);
		}
		spinnerAnimation = new Animation<>(0.05f, spinnerSprite);
		spinnerAnimation.setPlayMode(Animation.PlayMode.LOOP);
		//coinAnimation
		coinSprite = new Sprite[8];
		for (int i = 0; i < coinSprite.length; i++) {
			coinSprite[i] = new Sprite(objAtlas.findRegion("Coin", i + 1));
			coinSprite[i].flip(false, false);
			// Coins are drawn at a third of the 60-by-60 enemy size.
			coinSprite[i].setSize(20f, 20f);
		}
		// Eight frames at 0.06 seconds make one coin spin last 0.48 seconds.
		coinAnimation = new Animation<>(0.06f, coinSprite);
		coinAnimation.setPlayMode(Animation.PlayMode.LOOP);
		
		//player animation walking
		spritePlayer = new Sprite[6];
		for (int i = 0; i < spritePlayer.length; i++) {
			spritePlayer[i] = new Sprite(objAtlas.findRegion("PlayerRun", i + 1));
			spritePlayer[i].flip(true, false);
			spritePlayer[i].setSize(40f, 80f);
		}
		// The first player colour takes its frame time from Defines.ANIMATION_SPEED_P1, while the
		// next three share ANIMATION_SPEED_P2_4, so their timing can be tuned apart.
		walkRightAnimation = new Animation<>(Defines.ANIMATION_SPEED_P1, spritePlayer);
		walkRightAnimation.setPlayMode(Animation.PlayMode.LOOP);
		//player animation idle
		spriteIdleRight = new Sprite[6];
		for (int i = 0; i < spriteIdleRight.length; i++) {
			spriteIdleRight[i] = new Sprite(objAtlas.findRegion("PlayerIdle", i + 1));
			spriteIdleRight[i].flip(true, false);
			spriteIdleRight[i].setSize(40f, 80f);
		}
		playerIdleRight = new Animation<>(Defines.ANIMATION_SPEED_P1, spriteIdleRight);
		playerIdleRight.setPlayMode(Animation.PlayMode.LOOP);
		//player Jump
		playerJumpRight = new Sprite(objAtlas.findRegion("PlayerJump", 1));
		playerJumpRight.setSize(40f, 80f);
		//player fall
		playerFallRight = new Sprite(objAtlas.findRegion("PlayerFall", 1));
		playerFallRight.setSize(40f, 80f);
		//player die
		playerDie = new Sprite(objAtlas.findRegion("PlayerDead", 1));
		playerDie.setSize(40f, 80f);
		
		/////// BLUE PLAYER
		//player animation walking
		spriteBluePlayer = new Sprite[6];
		for (int i = 0; i < spriteBluePlayer.length; i++) {
			spriteBluePlayer[i] = new Sprite(objAtlas.findRegion("Player2Run", i + 1));
			spriteBluePlayer[i].flip(false, false);
			spriteBluePlayer[i].setSize(40f, 80f);
		}
		walkRightBlueAnimation = new Animation<>(Defines.ANIMATION_SPEED_P2_4, spriteBluePlayer);
		// LOOP_REVERSED plays frames 6 to 1 and repeats, unlike the first player's forward LOOP;
		// these frames are also left unmirrored.
		walkRightBlueAnimation.setPlayMode(Animation.PlayMode.LOOP_REVERSED);
	
		//player animation idle
		spriteBlueIdleRight = new Sprite[2];
		for (int i = 0; i < spriteBlueIdleRight.length; i++) {
			spriteBlueIdleRight[i] = new Sprite(objAtlas.findRegion("Player2Idle", i + 1));
			spriteBlueIdleRight[i].flip(true, false);
			spriteBlueIdleRight[i].setSize(40f, 80f);
		}
		playerBlueIdleRight = new Animation<>(Defines.ANIMATION_SPEED_P2_4, spriteBlueIdleRight);
		playerBlueIdleRight.setPlayMode(Animation.PlayMode.LOOP);
		//player Jump
		playerBlueJumpRight = new Sprite(objAtlas.findRegion("Player2Jump", 1));
		playerBlueJumpRight.setSize(40f, 80f);
		//player fall
		playerBlueFallRight = new Sprite(objAtlas.findRegion("Player2Fall", 1));
		playerBlueFallRight.setSize(40f, 80f);
		//player die
		playerBlueDie = new Sprite(objAtlas.findRegion("Player2Dead", 1));
		playerBlueDie.setSize(40f, 80f);
		
		///////////// GREEN PLAYER
		//player animation walking
		spriteGreenPlayer = new Sprite[6];
		for (int i = 0; i < spriteGreenPlayer.length; i++) {
			spriteGreenPlayer[i] = new Sprite(objAtlas.findRegion("Player3Run", i + 1));
			spriteGreenPlayer[i].flip(false, false);
			spriteGreenPlayer[i].setSize(40f, 80f);
		}
		walkRightGreenAnimation = new Animation<>(Defines.ANIMATION_SPEED_P2_4, spriteGreenPlayer);
		walkRightGreenAnimation.setPlayMode(Animation.PlayMode.LOOP_REVERSED);
		//player animation idle
		spriteGreenIdleRight = new Sprite[2];
		for (int i = 0; i < spriteGreenIdleRight.length; i++) {
			spriteGreenIdleRight[i] = new Sprite(objAtlas.findRegion("Player3Idle", i + 1));
			spriteGreenIdleRight[i].flip(true, false);
			spriteGreenIdleRight[i].setSize(40f, 80f);
		}
		playerGreenIdleRight = new Animation<>(Defines.ANIMATION_SPEED_P2_4, spriteGreenIdleRight);
		playerGreenIdleRight.setPlayMode(Animation.PlayMode.LOOP);
		//player Jump
		playerGreenJumpRight = new Sprite(objAtlas.findRegion("Player3Jump", 1));
		playerGreenJumpRight.setSize(40f, 80f);
		//player fall
		playerGreenFallRight = new Sprite(objAtlas.findRegion("Player3Fall", 1));
		playerGreenFallRight.setSize(40f, 80f);
		//player die
		playerGreenDie = new Sprite(objAtlas.findRegion("Player3Dead", 1));
		playerGreenDie.setSize(40f, 80f);
		
		////////// YELLOW PLAYER
		//player animation walking
		spriteYellowPlayer = new Sprite[6];
		for (int i = 0; i < spriteYellowPlayer.length; i++) {
			spriteYellowPlayer[i] = new Sprite(objAtlas.findRegion("Player4Run", i + 1));
			spriteYellowPlayer[i].flip(false, false);
			spriteYellowPlayer[i].setSize(40f, 80f);
		}
		walkRightYellowAnimation = new Animation<>(Defines.ANIMATION_SPEED_P2_4, spriteYellowPlayer);
		walkRightYellowAnimation.setPlayMode(Animation.PlayMode.LOOP_REVERSED);
		//player animation idle
		spriteYellowIdleRight = new Sprite[2];
		for (int i = 0; i < spriteYellowIdleRight.length; i++) {
			spriteYellowIdleRight[i] = new Sprite(objAtlas.findRegion("Player4Idle", i + 1));
			spriteYellowIdleRight[i].flip(true, false);
			spriteYellowIdleRight[i].setSize(40f, 80f);
		}
		playerYellowIdleRight = new Animation<>(Defines.ANIMATION_SPEED_P2_4, spriteYellowIdleRight);
		playerYellowIdleRight.setPlayMode(Animation.PlayMode.LOOP);
		//player Jump
		playerYellowJumpRight = new Sprite(objAtlas.findRegion("Player4Jump", 1));
		playerYellowJumpRight.setSize(40f, 80f);
		//player fall
		playerYellowFallRight = new Sprite(objAtlas.findRegion("Player4Fall", 1));
		playerYellowFallRight.setSize(40f, 80f);
		//player die
		playerYellowDie = new Sprite(objAtlas.findRegion("Player4Dead", 1));
		playerYellowDie.setSize(40f, 80f);
		
		//////////////// PURPLE PLAYER
		//player animation walking
		spritePurplePlayer = new Sprite[6];
		for (int i = 0; i < spritePurplePlayer.length; i++) {
			spritePurplePlayer[i] = new Sprite(objAtlas.findRegion("Player5Run", i + 1));
			spritePurplePlayer[i].flip(false, false);
			spritePurplePlayer[i].setSize(40f, 80f);
		}
		// The purple player uses a literal 0.15 seconds rather than a Defines constant, so six
		// frames make a 0.9-second walk cycle.
		walkRightPurpleAnimation = new Animation<>(0.15f, spritePurplePlayer);
		walkRightPurpleAnimation.setPlayMode(Animation.PlayMode.LOOP_REVERSED);
		//player animation idle
		spritePurpleIdleRight = new Sprite[2];
		for (int i = 0; i < spritePurpleIdleRight.length; i++) {
			spritePurpleIdleRight[i] = new Sprite(objAtlas.findRegion("Player5Idle", i + 1));
			spritePurpleIdleRight[i].flip(true, false);
			spritePurpleIdleRight[i].setSize(40f, 80f);
		}
		playerPurpleIdleRight = new Animation<>(0.15f, spritePurpleIdleRight);
		playerPurpleIdleRight.setPlayMode(Animation.PlayMode.LOOP);
		//player Jump
		playerPurpleJumpRight = new Sprite(objAtlas.findRegion("Player5Jump", 1));
		playerPurpleJumpRight.setSize(40f, 80f);
		//player fall
		playerPurpleFallRight = new Sprite(objAtlas.findRegion("Player5Fall", 1));
		playerPurpleFallRight.setSize(40f, 80f);
		//player die
		playerPurpleDie = new Sprite(objAtlas.findRegion("Player5Dead", 1));
		playerPurpleDie.setSize(40f, 80f);
		
		//Controls
		btnShop = new Sprite(objAtlas.findRegion("Help"));
		// The sprite named btnShop shows the "Help" region; dispose() later releases its texture.
		btnShop.setSize(5f, 5f);

		btnReset = new Sprite(objAtlas.findRegion("reset"));
		btnReset.setSize(5f, 5f);

		btnAttack = new Sprite(objAtlas.findRegion("BtnAttack"));
		btnAttack.setSize(5f, 5f);

		btnJump = new Sprite(objAtlas.findRegion("BtnJump"));
		btnJump.setSize(5f, 5f);

		btnPause = new Sprite(objAtlas.findRegion("BtnPause"));
		// The pause button is drawn smaller than the other controls.
		btnPause.setSize(4f, 4f);

		btnLeft = new Sprite(objAtlas.findRegion("BtnLeft"));
		btnLeft.setSize(5f, 5f);

		btnRight = new Sprite(objAtlas.findRegion("BtnRight"));
		btnRight.setSize(5f, 5f);
		
		//HUD Components
		buttonHUD = new Sprite(objAtlas.findRegion("blue_button"));
		buttonHUD.setSize(15f, 5f);
		
		buttonHUDGreen = new Sprite(objAtlas.findRegion("green_button"));
		buttonHUDGreen.setSize(15f, 5f);
		
		buttonHUDRed = new Sprite(objAtlas.findRegion("red_button"));
		buttonHUDRed.setSize(15f, 5f);
		
		
		bluePanel = new Sprite(objAtlas.findRegion("blue_panel"));
		bluePanel.setSize(5f, 4f);
		
		greyPanel = new Sprite(objAtlas.findRegion("grey_panel"));
		greyPanel.setSize(5f, 4f);

		//Line
		lineSprite = new Sprite(objAtlas.findRegion("line"));
		// The line sprite is drawn at 0.7 by 0.7.
		lineSprite.setSize(0.7f, 0.7f);
		
		//HUD Key indicator
		keyBlueSprite = new Sprite(objAtlas.findRegion("hud_keyBlue"));
		keyBlueSprite.setSize(1f, 1f);
		
		keyGreenSprite = new Sprite(objAtlas.findRegion("hud_keyGreen"));
		keyGreenSprite.setSize(1f, 1f);
		
		keyRedSprite = new Sprite(objAtlas.findRegion("hud_keyRed"));
		keyRedSprite.setSize(1f, 1f);
		
		keyYellowSprite = new Sprite(objAtlas.findRegion("hud_keyYellow"));
		keyYellowSprite.setSize(1f, 1f);
		
		//Highscore Board
		winBoard = new Sprite(objAtlas.findRegion("Highscore"));
		// These sizes come from the region's pixel size times Defines.UNIT_SCALE, so they follow
		// the artwork instead of fixed numbers.
		winBoard.setSize(winBoard.getWidth() * Defines.UNIT_SCALE, winBoard.getHeight() * Defines.UNIT_SCALE);

		starYellow = new Sprite(objAtlas.findRegion("Stern"));
		starYellow.setSize(starYellow.getWidth() * Defines.UNIT_SCALE, starYellow.getHeight() * Defines.UNIT_SCALE);

		starBlack = new Sprite(objAtlas.findRegion("SternBlack"));
		starBlack.setSize(starBlack.getWidth() * Defines.UNIT_SCALE, starBlack.getHeight() * Defines.UNIT_SCALE);
		starLevel0 = new Sprite(objAtlas.findRegion("StarLevel0"));
		// Each star-level sprite takes its width from its own region, but its height from
		// starBlack's region.
		starLevel0.setSize(starLevel0.getWidth() * Defines.UNIT_SCALE, starBlack.getHeight() * Defines.UNIT_SCALE);
		starLevel1= new Sprite(objAtlas.findRegion("StarLevel1"));
		starLevel1.setSize(starLevel1.getWidth() * Defines.UNIT_SCALE, starBlack.getHeight() * Defines.UNIT_SCALE);
		starLevel2= new Sprite(objAtlas.findRegion("StarLevel2"));
		starLevel2.setSize(starLevel2.getWidth() * Defines.UNIT_SCALE, starBlack.getHeight() * Defines.UNIT_SCALE);
		starLevel3= new Sprite(objAtlas.findRegion("StarLevel3"));
		starLevel3.setSize(starLevel3.getWidth() * Defines.UNIT_SCALE, starBlack.getHeight() * Defines.UNIT_SCALE);

	}

	//Load Fonts
	private static void loadFont() {
		whiteFont = new BitmapFont(Gdx.files.internal("whitetext.fnt"));
		whiteFont.getData().setScale(0.06f, 0.06f);
		// With scales this small a glyph spans a fraction of a unit, so positions snapped to whole
		// numbers would make text jump; fractional positions keep it placed exactly.
		whiteFont.setUseIntegerPositions(false);

		font = new BitmapFont(Gdx.files.internal("whitetext.fnt"));
		// The same font file is loaded at three scales, from 0.06 down to 0.01, one per text size.
		font.getData().setScale(0.025f, 0.025f);
		font.setUseIntegerPositions(false);
		fontSmall = new BitmapFont(Gdx.files.internal("whitetext.fnt"));
		fontSmall.getData().setScale(0.01f, 0.01f);
		fontSmall.setUseIntegerPositions(false);
		shadow = new BitmapFont(Gdx.files.internal("shadow.fnt"));
		shadow.getData().setScale(0.025f, 0.025f);
		shadow.setUseIntegerPositions(false);

		// Uses the same shadow font file as shadow, at a larger scale for button labels.
		fontBtn = new BitmapFont(Gdx.files.internal("shadow.fnt"));
		fontBtn.getData().setScale(0.064f, 0.064f);
		fontBtn.setUseIntegerPositions(false);
		
		//Help Screen Font
		helpFont = new BitmapFont(Gdx.files.internal("redText.fnt"));
		helpFont.getData().setScale(0.034f, 0.034f);
		helpFont.setUseIntegerPositions(false);

	}
	
	//Load Particle Effects, scaling the first emitter's velocity down
	private static void loadEffects() {
		lockEffectBlue = new ParticleEffect();
		// The second argument is the folder searched for the particle images, here the root of the
		// internal assets.
		lockEffectBlue.load(Gdx.files.internal("KeyLock_Blue"), Gdx.files.internal(""));
		// One factor shared by all four effects; a high velocity of 200 becomes 1.
		float scale = 0.005f;
		// Only emitter 0 is scaled; an effect file with no emitters would make get(0) throw.
		float velocity = lockEffectBlue.getEmitters().get(0).getVelocity().getHighMax();
		// setHigh with one value sets both ends of the high range, so a range of 150 to 200
		// becomes a fixed 1.
		lockEffectBlue.getEmitters().get(0).getVelocity().setHigh(velocity * scale);
		velocity = lockEffectBlue.getEmitters().get(0).getVelocity().getLowMax();
		// The low range is collapsed the same way, from its old maximum times the scale.
		lockEffectBlue.getEmitters().get(0).getVelocity().setLow(velocity * scale);

		lockEffectGreen = new ParticleEffect();
		lockEffectGreen.load(Gdx.files.internal("KeyLock_Green"), Gdx.files.internal(""));
		velocity = lockEffectGreen.getEmitters().get(0).getVelocity().getHighMax();
		lockEffectGreen.getEmitters().get(0).getVelocity().setHigh(velocity * scale);
		velocity = lockEffectGreen.getEmitters().get(0).getVelocity().getLowMax();
		lockEffectGreen.getEmitters().get(0).getVelocity().setLow(velocity * scale);

		lockEffectYellow = new ParticleEffect();
		lockEffectYellow.load(Gdx.files.internal("KeyLock_Yellow"), Gdx.files.internal(""));
		velocity = lockEffectYellow.getEmitters().get(0).getVelocity().getHighMax();
		lockEffectYellow.getEmitters().get(0).getVelocity().setHigh(velocity * scale);
		velocity = lockEffectYellow.getEmitters().get(0).getVelocity().getLowMax();
		lockEffectYellow.getEmitters().get(0).getVelocity().setLow(velocity * scale);

		lockEffectRed = new ParticleEffect();
		lockEffectRed.load(Gdx.files.internal("KeyLock_Red"), Gdx.files.internal(""));
		velocity = lockEffectRed.getEmitters().get(0).getVelocity().getHighMax();
		lockEffectRed.getEmitters().get(0).getVelocity().setHigh(velocity * scale);
		velocity = lockEffectRed.getEmitters().get(0).getVelocity().getLowMax();
		lockEffectRed.getEmitters().get(0).getVelocity().setLow(velocity * scale);

	}
	
	//Dispose all Sounds, Textures, the atlas page, Fonts and Effects
	public static void dispose() {
		// Calling this before load() would throw on the first null field; after it, the fields
		// still point at released objects until load() runs again.
		deadSound.dispose();
		collectLineSound.dispose();
		collectCoinSound.dispose();
		collectKeySound.dispose();
		openDoorSound.dispose();
		jumpSound.dispose();
		buildingLineSound.dispose();
		buttonPressSound.dispose();
		backMusic.dispose();
		levelFinishSound.dispose();
		// Each background sprite holds its own texture, so releasing it here frees that image.
		frontBack.getTexture().dispose();
		frontBackCastle.getTexture().dispose();
		// Each help page was given its own texture in loadHelpScreen, so each is released
		// separately.
		for (Sprite screen : helpScreen) screen.getTexture().dispose();
		// Releases the texture behind btnShop, which is an atlas page, so any sprite from that
		// page can no longer be drawn.
		btnShop.getTexture().dispose();
		whiteFont.dispose();
		font.dispose();
		fontSmall.dispose();
		shadow.dispose();
		fontBtn.dispose();
		helpFont.dispose();
		// Releasing an effect frees the resources it loaded along with its emitters.
		lockEffectBlue.dispose();
		lockEffectGreen.dispose();
		lockEffectYellow.dispose();
		lockEffectRed.dispose();
	}
}
