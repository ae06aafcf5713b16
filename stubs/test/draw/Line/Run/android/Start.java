package draw.Line.Run.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import draw.Line.Run.Helper.AssetLoader;

/**
 * The start (not a test; kept out of the default test run): launches the real AndroidLauncher
 * under Robolectric with the device stand-in, drives frames until the game has built its main
 * menu, and prints what the screen would show.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		Device device = new Device();
		device.frames(30);
		System.out.println("Line Run is showing: " + device.world().getState() + " (map World/Menue.tmx, levels unlocked: "
				+ AssetLoader.getLevel() + ", menu walkers: " + device.world().getEnemyWalkerHandler().getAllWalkers().size()
				+ ", music " + (AssetLoader.backMusic.isPlaying() ? "playing" : "off") + ")");
	}
}
