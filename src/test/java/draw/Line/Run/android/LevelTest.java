/*
 * Plays whole levels through a Robolectric-run launcher the way a player would: taps on HUD
 * buttons and level panels, held and slid touches, key events and stepped frames. It then checks
 * the player, the world state, saved progress and ad counts. enter() reaches a level from wherever
 * the shared Device was left, so one test can chain several levels. land() and walkRight() step
 * frames only up to a cap, so a broken level fails an assertion instead of hanging. Positions are
 * in world units; px and py turn HUD points into whole screen pixels for raw pointer calls.
 */
package draw.Line.Run.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import draw.Line.Run.Helper.AssetLoader;
import draw.Line.Run.Model.EnemyFly;
import draw.Line.Run.Model.EnemyWalker;
import draw.Line.Run.Model.Lines;
import draw.Line.Run.Model.Player;
import draw.Line.Run.controller.GameState.tGameState;
import draw.Line.Run.controller.GameWorld;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

	private static final tGameState RUN = tGameState.RUN, DIE = tGameState.DIE, WIN = tGameState.WIN;

	/**
	 * Built by the first enter() call, or directly in the ad test; world and player are read from
	 * it once and reused for every later level in the same test.
	 */
	private Device device;
	private GameWorld world;
	private Player player;

	/**
	 * Returns the rectangle's centre as {x, y}; a 2 by 2 rectangle at (2, 4) gives (3, 5).
	 */
	private float[] centre(Rectangle r) {
		return new float[] { r.x + r.width / 2, r.y + r.height / 2 };
	}

	private void tap(Rectangle r) {
		float[] c = centre(r);
		device.tap(c[0], c[1]);
	}

	/**
	 * The same index names a different control on each screen: in these tests 0 jumps in a level
	 * and pages to world two on the chooser, 3 walks right, 2 pauses, 4 restarts, 5 opens the
	 * chooser, 6 the menu and 7 plays, resumes or starts the next level.
	 */
	private void tap(int button) {
		tap(world.getHud().getButtons()[button]);
	}

	/**
	 * down and up are separate so a button can stay held across frames; the player walks only
	 * between them.
	 */
	private void down(int button) {
		float[] c = centre(world.getHud().getButtons()[button]);
		device.down(c[0], c[1]);
	}

	private void up(int button) {
		float[] c = centre(world.getHud().getButtons()[button]);
		device.up(c[0], c[1]);
	}

	private float x() {
		return player.getPosition().x;
	}

	private float y() {
		return player.getPosition().y;
	}

	/**
	 * Steps up to 120 frames until the player stands and the world is back in RUN, so it also
	 * waits out a restart or a level start; reaching the cap fails nothing by itself.
	 */
	private void land() {
		for (int i = 0; i < 120 && !(player.isGrounded() && world.getState() == RUN); i++) device.frame();
	}

	/** As a player: Play from the menu (or Level from a level), the world's arrow, the panel. */
	private void enter(int level) {
		// First call: a few frames let the menu appear, then 7 opens the level chooser.
		if (device == null) {
			device = new Device();
			device.frames(5);
			world = device.world();
			player = world.getPlayer();
			tap(7);
		} else if (world.getState() != tGameState.LEVEL) {
			if (world.getState() == RUN) device.key(KeyEvent.KEYCODE_BACK);
			tap(5);
		}
		// Raises the saved highest level so the panel can be chosen, and never lowers it.
		if (AssetLoader.getLevel() < level) AssetLoader.setLevel(level);
		// Panels hold eight levels per world, 1 to 8 and 9 to 16; for level 10 while world one is
		// shown it taps 0 to page over, then panel (10 - 1) % 8 = 1.
		if ((level > 8) != (world.getActWorld() == 2)) tap(level > 8 ? 0 : 1);
		tap(world.getLvlChoose().getPanels()[(level - 1) % 8]);
		assertEquals(level, world.getLevelNumber());
		land();
	}

	/** Holds the right button until the player passes x or the state leaves RUN. */
	private void walkRight(float to) {
		down(3);
		for (int i = 0; i < 600 && world.getState() == RUN && x() < to; i++) device.frame();
		up(3);
		device.frame();
	}

	private void restart() {
		// The restart control sits on the pause, death and win overlays, and the world must be
		// running again right after the tap.
		tap(4);
		assertEquals(RUN, world.getState());
		land();
	}

	/**
	 * Layer 8 of the map is the ground whose cells the tests watch vanish when locks open or
	 * ground explodes.
	 */
	private TiledMapTileLayer ground() {
		return (TiledMapTileLayer) world.getLevel().getMap().getLayers().get(8);
	}

	/**
	 * Reads the launcher's private interstitial field by reflection and returns how often it has
	 * been shown.
	 */
	private int shownAds() throws Exception {
		Field field = AndroidLauncher.class.getDeclaredField("interstitial");
		field.setAccessible(true);
		return ((InterstitialAd) field.get(device.activity)).getShownCount();
	}

	@Test
	public void levelOneWalksBothWaysJumpsByButtonAndSpaceCollectsCoinsAndSurvivesAStall() throws Exception {
		enter(1);
		// Level one starts the player standing at height 2.
		assertEquals(2, y(), 0.01f);
		down(3);
		device.frames(30);
		float x = x();
		assertTrue(x > 7);
		// Sliding the held finger onto the left button reverses the walk without lifting; it is
		// then lifted at the left button, where it ended.
		float[] left = centre(world.getHud().getButtons()[1]);
		device.move(left[0], left[1]);
		device.frames(20);
		assertTrue(x() < x - 1);
		up(1);
		// After ten frames the walk has died away, so the next ten frames must not move the
		// player.
		device.frames(10);
		x = x();
		device.frames(10);
		assertEquals(x, x(), 0.001f);

		tap(0);
		device.frames(10);
		assertTrue(y() > 3);
		land();
		device.key(KeyEvent.KEYCODE_SPACE);
		device.frames(10);
		assertTrue(y() > 3);
		land();
		assertEquals(2, y(), 0.01f);

		// A real-time stall before the next frames; the step is clamped, so the player must still
		// stand at height 2 and the level keep running.
		Thread.sleep(400);
		device.frames(5);
		assertEquals(RUN, world.getState());
		assertEquals(2, y(), 0.01f);

		// Walking to x 31 collects the level's five coins.
		walkRight(31);
		assertEquals(5, world.getScore());
	}

	@Test
	public void aPickedUpLineIsDrawnOverThePitAndCarriesThePlayerAndNoneIsDrawnWithoutOne() {
		enter(2);
		walkRight(16.5f);
		assertEquals(1, world.getLinesNumber());
		// Drag points are taken relative to the view's left edge, here camera x minus 18; with the
		// camera at 25 the pit's x 19 becomes 12.
		float left = world.getCam().position.x - 18;
		// The first drag uses up the single pick-up; the second, made with none left, must not add
		// a line, so the list still holds one.
		device.drag(19 - left, 1.3f, 23.5f - left, 1.3f);
		assertEquals(0, world.getLinesNumber());
		device.drag(19 - left, 4, 23.5f - left, 4);
		assertEquals(1, world.getLineHandler().getAllLines().size());
		Lines line = world.getLineHandler().getAllLines().get(0);
		assertTrue(line.isVisible() && line.getX() < 19.5f && line.getWidth() > 3);

		// Walking off the edge must leave the player standing on the line's top instead of falling
		// into the pit.
		walkRight(20.5f);
		device.frames(30);
		assertEquals(RUN, world.getState());
		assertTrue(player.isGrounded() && x() > 19.5f);
		assertEquals(line.getY() + line.getHeight(), y(), 0.01f);

		// A second finger draws while the first holds, slides and lifts from a walk button.
		world.setLinesNumber(1);
		InputProcessor input = Gdx.input.getInputProcessor();
		float[] walk = centre(world.getHud().getButtons()[3]);
		left = world.getCam().position.x - 18;
		input.touchDown(px(walk[0]), py(walk[1]), 0, 0);
		input.touchDown(px(30 - left), py(8), 1, 0);
		input.touchDragged(px(walk[0] - 2), py(walk[1]), 0);
		input.touchUp(px(walk[0] - 2), py(walk[1]), 0, 0);
		assertEquals(1, world.getLinesNumber());
		input.touchDragged(px(35 - left), py(8), 1);
		input.touchUp(px(35 - left), py(8), 1, 0);
		assertEquals(0, world.getLinesNumber());
		line = world.getLineHandler().getAllLines().get(1);
		assertEquals(30, line.getX(), 0.1f);
		// The drag spans 5 units but the stored width is expected to be 3.125.
		assertEquals(3.125f, line.getWidth(), 0.01f);
	}

	/**
	 * Raw InputProcessor calls take whole pixels, so the HUD point is rounded after conversion.
	 */
	private int px(float hudX) {
		return Math.round(Device.screenX(hudX));
	}

	private int py(float hudY) {
		return Math.round(Device.screenY(hudY));
	}

	@Test
	public void aKeyOpensItsLocksWithTheEffectAndExplodingGroundGoesAfterPointEightSeconds() {
		enter(3);
		walkRight(15);
		// The key picked up by x 15 carries id 1.
		assertEquals(Arrays.asList(1), player.getKeys());
		down(3);
		// Walks on until the lock cell at (26, 2) disappears, for at most 300 frames; the opening
		// effect must still be playing twelve frames later.
		for (int i = 0; i < 300 && ground().getCell(26, 2) != null; i++) device.frame();
		assertFalse(world.getEffect().getEffectList().isEmpty());
		device.frames(12);
		assertFalse(world.getEffect().getEffectList().isEmpty());
		up(3);
		// The whole lock column, rows 2 to 5, must be gone.
		for (int y = 2; y <= 5; y++) assertNull(ground().getCell(26, y));

		// On level 5, stepping onto tile (15, 1) records the renderer's state time; the cell must
		// vanish more than 0.8 s and less than 1 s after that.
		enter(5);
		walkRight(14.2f);
		float touched = world.getExplodingGround().getExplodeTimeArray().get(0);
		assertEquals(new Vector2(15, 1), world.getExplodingGround().getExplodePosArray().get(0));
		while (ground().getCell(15, 1) != null) {
			assertTrue(world.getGameRender().getStateTime() - touched < 1);
			device.frame();
		}
		assertTrue(world.getGameRender().getStateTime() - touched > 0.8f);
	}

	@Test
	public void spikesEveryKindOfEnemyAndFallingOffEitherEndKill() {
		enter(4);
		walkRight(40);
		// Level 4's spikes kill the player before x 15 on the way to 40.
		assertEquals(DIE, world.getState());
		assertTrue(x() < 15);

		enter(6);
		// For k 0 to 2 the player is put on each walker; for 3 and 4 a flyer is placed half a unit
		// above the bottom of the player's collider; each contact must kill within three frames.
		for (int k = 0; k < 5; k++) {
			if (k < 3) {
				EnemyWalker walker = world.getEnemyWalkerHandler().getAllWalkers().get(k);
				player.setPosition(walker.getPosition().cpy());
			} else {
				EnemyFly fly = world.getEnemyFlyHandler().getAllFlyingEnemys().get(k - 3);
				Rectangle body = player.getColliderRect();
				fly.getPosition().set(body.x + body.width / 2, body.y + 0.5f);
			}
			device.frames(3);
			assertEquals("enemy " + k, DIE, world.getState());
			restart();
		}
		// Dropped at x -3 and x 40, the player falls off the level's two ends and must die within
		// 45 frames.
		for (float x : new float[] { -3, 40 }) {
			player.setPosition(new Vector2(x, 3));
			device.frames(45);
			assertEquals(DIE, world.getState());
			restart();
		}
	}

	@Test
	public void pauseByButtonOrBackStopsTheMusicAndOffersResumeRestartLevelAndBack() {
		enter(1);
		assertTrue(AssetLoader.backMusic.isPlaying());
		// While paused the held walk button must not move the player from x 5, and the music stops
		// once frames run.
		tap(2);
		assertEquals(tGameState.PAUSE, world.getState());
		down(3);
		device.frames(10);
		assertFalse(AssetLoader.backMusic.isPlaying());
		assertEquals(5, x(), 0.01f);
		up(3);
		tap(7);
		device.frame();
		assertEquals(RUN, world.getState());
		assertTrue(AssetLoader.backMusic.isPlaying());

		walkRight(10);
		// BACK pauses as well; the restart from pause puts the player back at x 5, and from pause
		// 5 opens the chooser while 6 reaches the menu after one frame.
		device.key(KeyEvent.KEYCODE_BACK);
		assertEquals(tGameState.PAUSE, world.getState());
		device.frame();
		assertFalse(AssetLoader.backMusic.isPlaying());
		restart();
		assertEquals(5, x(), 0.01f);
		device.key(KeyEvent.KEYCODE_BACK);
		tap(5);
		assertEquals(tGameState.LEVEL, world.getState());
		tap(world.getLvlChoose().getPanels()[0]);
		device.key(KeyEvent.KEYCODE_BACK);
		tap(6);
		device.frame();
		assertEquals(tGameState.MENUE, world.getState());
	}

	@Test
	public void theExitWinsSavesTheStarsUnlocksTheNextLevelAndNextStartsIt() {
		enter(1);
		// Reaching the exit with every coin saves three stars and unlocks level 2; 7 then starts
		// level 2 with the score back at 0.
		walkRight(40);
		assertEquals(WIN, world.getState());
		assertEquals(3, AssetLoader.getStarsInLevel(1));
		assertEquals(2, AssetLoader.getLevel());
		tap(7);
		assertEquals(2, world.getLevelNumber());
		land();
		assertEquals(RUN, world.getState());
		assertEquals(0, world.getScore());
	}

	@Test
	public void restartsCountPerLevelAndInAllAndAfterMoreThanTwoTheInterstitialShowsAndTheCountStartsAgain()
			throws Exception {
		enter(1);
		int perLevel = AssetLoader.getRestartsInLevel(1), all = AssetLoader.getRestartCounter();
		// Managed texture and shader counts must stay the same after each restart.
		int textures = Texture.getNumManagedTextures(), shaders = ShaderProgram.getNumManagedShaderPrograms();
		for (int i = 1; i <= 3; i++) {
			device.key(KeyEvent.KEYCODE_BACK);
			restart();
			assertEquals(perLevel + i, AssetLoader.getRestartsInLevel(1));
			assertEquals(all + i, AssetLoader.getRestartCounter());
			assertEquals(textures, Texture.getNumManagedTextures());
			assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
		}
		// Three restarts show no ad; the fourth shows one, sets the overall counter back to 0 and
		// still counts in the level.
		assertEquals(0, shownAds());
		tap(2);
		restart();
		assertEquals(1, shownAds());
		assertEquals(0, AssetLoader.getRestartCounter());
		assertEquals(perLevel + 4, AssetLoader.getRestartsInLevel(1));
	}

	@Test
	public void onlyTheHighestLevelUnlocksStarsAreKeptWhenBetterAndWinButtonsFollowTheWorlds() {
		enter(1);
		walkRight(40);
		tap(4);
		assertEquals(RUN, world.getState());
		// Replaying level 1 from x 33 skips every coin: the run earns 0 stars, yet the saved 3
		// stars and the unlocked level 2 stay.
		player.setPosition(new Vector2(33, 2));
		walkRight(40);
		assertEquals(WIN, world.getState());
		assertEquals(0, world.getStars());
		assertEquals(3, AssetLoader.getStarsInLevel(1));
		assertEquals(2, AssetLoader.getLevel());
		tap(5);

		enter(8);
		player.setPosition(new Vector2(35, 2));
		walkRight(40);
		// Winning level 8 unlocks 9, and 7 moves on to world two; after level 16, 7 leaves the
		// world in WIN.
		assertEquals(9, AssetLoader.getLevel());
		tap(7);
		assertEquals(9, world.getLevelNumber());
		assertEquals(2, world.getActWorld());

		enter(16);
		player.setPosition(new Vector2(35, 2));
		walkRight(40);
		assertEquals(WIN, world.getState());
		assertEquals(16, AssetLoader.getLevel());
		tap(7);
		assertEquals(WIN, world.getState());
		tap(6);
		device.frame();
		assertEquals(tGameState.MENUE, world.getState());

		world.getCoinHandler().setAnzCoins(30);
		// With 30 coins a score above a third earns 1 star, half or more 2 and all of them 3: 10
		// gives 0, 11 gives 1, 15 gives 2 and 30 gives 3.
		int[][] starsForScore = { { 10, 0 }, { 11, 1 }, { 14, 1 }, { 15, 2 }, { 29, 2 }, { 30, 3 } };
		for (int[] pair : starsForScore) {
			world.setScore(pair[0]);
			assertEquals("score " + pair[0], pair[1], world.getStars());
		}
	}

	@Test
	public void aRestartIsCountedOnceOnEnteringRestartAndPerLevel() {
		enter(1);
		int all = AssetLoader.getRestartCounter(), one = AssetLoader.getRestartsInLevel(1);
		int two = AssetLoader.getRestartsInLevel(2);
		// Setting RESTART twice before a frame must count one restart, overall and for level 1;
		// entering level 2 counts one for it.
		world.setState(tGameState.RESTART);
		world.setState(tGameState.RESTART);
		device.frame();
		assertEquals(RUN, world.getState());
		assertEquals(all + 1, AssetLoader.getRestartCounter());
		assertEquals(one + 1, AssetLoader.getRestartsInLevel(1));
		enter(2);
		assertEquals(all + 2, AssetLoader.getRestartCounter());
		assertEquals(one + 1, AssetLoader.getRestartsInLevel(1));
		assertEquals(two + 1, AssetLoader.getRestartsInLevel(2));
	}

	@Test
	public void theLauncherShowsAnInterstitialOnlyOnceOneIsLoaded() throws Exception {
		device = new Device();
		AndroidLauncher launcher = device.activity;
		// Before loadAd nothing can be shown; one frame after it display still fails, after a
		// second frame it succeeds, and the shown count rises to 1.
		assertFalse(launcher.displayInterstitial());
		device.frame();
		assertEquals(0, shownAds());
		launcher.loadAd();
		device.frame();
		assertFalse(launcher.displayInterstitial());
		device.frame();
		assertTrue(launcher.displayInterstitial());
		device.frame();
		assertEquals(1, shownAds());
	}
}
