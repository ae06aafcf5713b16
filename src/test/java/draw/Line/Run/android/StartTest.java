package draw.Line.Run.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import draw.Line.Run.Helper.AssetLoader;
import draw.Line.Run.Model.EnemyWalker;
import draw.Line.Run.controller.GameState.tGameState;
import draw.Line.Run.controller.GameWorld;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherLoadsEveryAssetAndShowsTheMenuWithItsWalker() throws Exception {
		Device device = new Device();
		device.frames(20);
		GameWorld world = device.world();

		assertEquals(tGameState.MENUE, world.getState());
		for (Field field : AssetLoader.class.getFields()) {
			Object value = field.get(null);
			assertNotNull(field.getName(), value);
			// The isArray test sits in the loop condition, so a value that is not an array runs
			// zero passes and only the null check above applies.
			for (int i = 0; value.getClass().isArray() && i < Array.getLength(value); i++) {
				assertNotNull(field.getName() + "[" + i + "]", Array.get(value, i));
			}
		}
		assertEquals(1, AssetLoader.getLevel());
		assertTrue(AssetLoader.backMusic.isPlaying());

		TiledMapTileLayer shown = (TiledMapTileLayer) world.getLevel().getMap().getLayers().get(8);
		TiledMapTileLayer menu = (TiledMapTileLayer) new TmxMapLoader().load("World/Menue.tmx").getLayers().get(8);
		for (int x = 0; x < menu.getWidth(); x++) {
			for (int y = 0; y < menu.getHeight(); y++) {
				// Only whether each cell is present is compared, not which tile it holds.
				assertEquals(menu.getCell(x, y) == null, shown.getCell(x, y) == null);
			}
		}

		EnemyWalker walker = world.getEnemyWalkerHandler().getAllWalkers().get(0);
		float x = walker.getPosition().x;
		// Runs round(1 × 60) = 60 frames, each paced near 1/60 s.
		device.seconds(1);
		assertTrue(walker.isVisible() && walker.isGrounded());
		// With delta 0.1, the walker must have moved more than 0.1 units along x.
		assertNotEquals(x, walker.getPosition().x, 0.1f);
	}
}
