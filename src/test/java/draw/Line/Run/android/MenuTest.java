/*
 * Checks the menu, help, level chooser, shop and reset flows and what the saved preferences hold,
 * each test starting a fresh Device. Every tap and BACK is followed by two frames so the change
 * shows before it is checked. Button indices stand for different controls on each screen. Toasts
 * are read through Robolectric's ShadowToast, whose count adds up over the whole test.
 */
package draw.Line.Run.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.math.Rectangle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import draw.Line.Run.Helper.AssetLoader;
import draw.Line.Run.controller.GameState.tGameState;
import draw.Line.Run.controller.GameWorld;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Toast texts for the first and the second reset tap, compared verbatim.
	 */
	private static final String WARN = "Press again to reset your game state!", DONE = "Reset finish!";
	private Device device;
	private GameWorld world;

	/**
	 * Twenty frames let the menu come up before the first tap.
	 */
	private void start() {
		device = new Device();
		device.frames(20);
		world = device.world();
	}

	private void tap(Rectangle r) {
		device.tap(r.x + r.width / 2, r.y + r.height / 2);
		device.frames(2);
	}

	private void button(int i) {
		tap(world.getHud().getButtons()[i]);
	}

	private void back() {
		device.key(KeyEvent.KEYCODE_BACK);
		device.frames(2);
	}

	/**
	 * count is the number of toasts shown so far in the test, text the latest one.
	 */
	private void toast(int count, String text) {
		assertEquals(count, ShadowToast.shownToastCount());
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuTogglesMusicAndSoundAndOpensShopHelpAndLevels() {
		// In the menu 4 toggles music, both the setting and playback, 5 toggles sound, 6 opens the
		// shop, 8 help and 7 the level chooser; the shop's 1 returns to the menu.
		start();
		button(4);
		assertFalse(AssetLoader.getMusic() || AssetLoader.backMusic.isPlaying());
		button(4);
		assertTrue(AssetLoader.getMusic() && AssetLoader.backMusic.isPlaying());
		button(5);
		assertFalse(AssetLoader.getSound());
		button(5);
		assertTrue(AssetLoader.getSound());
		button(6);
		assertEquals(tGameState.SHOP, world.getState());
		button(1);
		button(8);
		assertEquals(tGameState.HELP, world.getState());
		back();
		button(7);
		assertEquals(tGameState.LEVEL, world.getState());
	}

	@Test
	public void helpShowsThreePagesWithTheirTextsThenTheMenu() {
		start();
		button(8);
		// Each help page must show the launcher's string for it; 0 turns the page, and after the
		// third the menu returns with the page index back at 0.
		int[] texts = { R.string.helpScreen1, R.string.helpScreen2, R.string.helpScreen3 };
		for (int page = 0; page < 3; page++) {
			assertEquals(tGameState.HELP, world.getState());
			assertEquals(page, world.getNumberHelpScreen());
			assertEquals(device.activity.getString(texts[page]), world.getActionResolver().getHelpText(page));
			button(0);
		}
		assertEquals(tGameState.MENUE, world.getState());
		assertEquals(0, world.getNumberHelpScreen());
	}

	@Test
	public void levelChooserPagesWorldsStartsUnlockedLevelsAndReturns() {
		start();
		AssetLoader.setLevel(10);
		// With level 10 unlocked, panel 7 starts level 8; in world two panel 2, level 11, is
		// locked and does nothing, while panel 1 starts level 10 and counts one restart there.
		button(7);
		tap(world.getLvlChoose().getPanels()[7]);
		assertEquals(tGameState.RUN, world.getState());
		assertEquals(8, world.getLevelNumber());
		back();
		button(5);
		assertEquals(tGameState.LEVEL, world.getState());
		button(0);
		assertEquals(2, world.getActWorld());
		tap(world.getLvlChoose().getPanels()[2]);
		assertEquals(tGameState.LEVEL, world.getState());
		tap(world.getLvlChoose().getPanels()[1]);
		assertEquals(tGameState.RUN, world.getState());
		assertEquals(10, world.getLevelNumber());
		assertEquals(1, AssetLoader.getRestartsInLevel(10));
		back();
		button(5);
		button(1);
		assertEquals(1, world.getActWorld());
		assertEquals(tGameState.LEVEL, world.getState());
		button(1);
		assertEquals(tGameState.MENUE, world.getState());
	}

	@Test
	public void shopChoosesUnlockedSkinForTheMenuWalkerAndIgnoresLockedOnes() {
		start();
		AssetLoader.setLevel(8);
		button(6);
		// At level 8 skin 2 is locked, so its panel keeps the shop and skin 0; skin 3 is chosen,
		// returns to the menu and dresses the menu walker in its animation.
		tap(world.getShop().getPanels()[2]);
		assertEquals(tGameState.SHOP, world.getState());
		assertEquals(0, AssetLoader.getPlayerNr());
		tap(world.getShop().getPanels()[3]);
		assertEquals(tGameState.MENUE, world.getState());
		assertEquals(3, AssetLoader.getPlayerNr());
		assertSame(AssetLoader.walkRightYellowAnimation, world.getEnemyWalkerHandler().getAllWalkers().get(0).getAnimation());
		assertNotEquals(AssetLoader.walkRightYellowAnimation.getKeyFrame(0).getRegionX(), AssetLoader.walkRightPurpleAnimation.getKeyFrame(0).getRegionX());
		assertNotEquals(AssetLoader.playerYellowDie.getRegionX(), AssetLoader.playerPurpleDie.getRegionX());
		button(6);
		button(1);
		assertEquals(tGameState.MENUE, world.getState());
	}

	@Test
	public void resetWarnsFirstAndWipesOnlyWithinTheWindow() {
		start();
		AssetLoader.setLevel(5);
		AssetLoader.setStarInLevel(5, 3);
		AssetLoader.setPlayerNr(1);
		button(6);
		// The first 9 tap in the shop only warns; a second one at once wipes level, stars and skin
		// and returns to the menu.
		button(9);
		toast(1, WARN);
		assertEquals(5, AssetLoader.getLevel());
		button(9);
		toast(2, DONE);
		assertEquals(tGameState.MENUE, world.getState());
		assertEquals(1, AssetLoader.getLevel());
		assertEquals(0, AssetLoader.getStarsInLevel(5));
		assertEquals(0, AssetLoader.getPlayerNr());

		AssetLoader.setLevel(5);
		button(6);
		button(9);
		// After 3.5 s the window has closed, so that tap only warns again and a further tap wipes.
		device.seconds(3.5f);
		button(9);
		toast(4, WARN);
		assertEquals(5, AssetLoader.getLevel());
		button(9);
		toast(5, DONE);
		assertEquals(1, AssetLoader.getLevel());
	}

	@Test
	public void backPausesALevelReturnsToTheMenuAndLeavesFromIt() {
		start();
		// BACK walks back one step each time: chooser to menu, level to pause with music stopped,
		// pause to menu, and from the menu it finishes the activity.
		button(7);
		back();
		assertEquals(tGameState.MENUE, world.getState());
		button(7);
		tap(world.getLvlChoose().getPanels()[0]);
		back();
		assertEquals(tGameState.PAUSE, world.getState());
		assertFalse(AssetLoader.backMusic.isPlaying());
		back();
		assertEquals(tGameState.MENUE, world.getState());
		assertFalse(device.activity.isFinishing());
		back();
		assertTrue(device.activity.isFinishing());
	}

	@Test
	public void progressSkinMusicAndSoundSurviveANewStart() {
		start();
		AssetLoader.setLevel(9);
		button(7);
		tap(world.getLvlChoose().getPanels()[0]);
		back();
		back();
		button(6);
		tap(world.getShop().getPanels()[1]);
		button(4);
		button(5);
		back();
		// Closing and starting again must keep level 9, level 1's restart, skin 1 and music and
		// sound off.
		device.close();

		start();
		device.seconds(0.5f);
		assertEquals(9, AssetLoader.getLevel());
		assertEquals(1, AssetLoader.getRestartsInLevel(1));
		assertEquals(1, AssetLoader.getPlayerNr());
		assertSame(AssetLoader.walkRightBlueAnimation, world.getEnemyWalkerHandler().getAllWalkers().get(0).getAnimation());
		assertFalse(AssetLoader.getMusic() || AssetLoader.backMusic.isPlaying() || AssetLoader.getSound());
	}

	@Test
	public void shopUnlocksFollowProgressAndFewRestartsAndResetLocksThemAgain() {
		start();
		AssetLoader.setLevel(7);
		// Reaching level 8 unlocks skin 1; skin 3 needs fewer than 10 restarts in level 8 and
		// stays unlocked after 30; level 16 unlocks skin 2, and skin 4 needs fewer than 13
		// restarts there.
		assertArrayEquals(new int[] { 1, 0, 0, 0, 0 }, world.getShopPlayer());
		AssetLoader.setLevel(8);
		AssetLoader.setRestartsInLevel(1, 11);
		AssetLoader.setRestartsInLevel(8, 10);
		assertArrayEquals(new int[] { 1, 1, 0, 0, 0 }, world.getShopPlayer());
		AssetLoader.setRestartsInLevel(8, 9);
		assertArrayEquals(new int[] { 1, 1, 0, 1, 0 }, world.getShopPlayer());
		AssetLoader.setRestartsInLevel(8, 30);
		AssetLoader.setLevel(16);
		AssetLoader.setRestartsInLevel(9, 13);
		AssetLoader.setRestartsInLevel(16, 13);
		assertArrayEquals(new int[] { 1, 1, 1, 1, 0 }, world.getShopPlayer());
		AssetLoader.setRestartsInLevel(16, 12);
		assertArrayEquals(new int[] { 1, 1, 1, 1, 1 }, world.getShopPlayer());

		AssetLoader.setMusic(false);
		AssetLoader.setRestartCounter(2);
		// The reset clears restarts, skin unlocks, the music setting and both unlock flags, but
		// keeps the overall restart counter at 2.
		AssetLoader.resetPrefs();
		assertArrayEquals(new int[] { 1, 0, 0, 0, 0 }, world.getShopPlayer());
		for (int level = 1; level <= 16; level++) assertEquals(0, AssetLoader.getRestartsInLevel(level));
		assertFalse(AssetLoader.getMusic() || AssetLoader.getWorld1LessRestart() || AssetLoader.getWorld2LessRestart());
		assertEquals(2, AssetLoader.getRestartCounter());
	}
}
