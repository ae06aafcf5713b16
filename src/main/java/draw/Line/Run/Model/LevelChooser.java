/*
 * Lays out eight level panels in two rows of four and starts a level when its panel is pressed. It
 * only starts levels that AssetLoader reports as reached. Press flags come from the array returned
 * by getPanelPressed, and update consumes them.
 */
package draw.Line.Run.Model;

import com.badlogic.gdx.math.Rectangle;

import draw.Line.Run.Helper.AssetLoader;
import draw.Line.Run.controller.GameState;
import draw.Line.Run.controller.GameWorld;

public class LevelChooser {

	private GameWorld world;
	private Rectangle[] panelAll = new Rectangle[8];
	private boolean[] panelPressed = new boolean[8];

	public LevelChooser(GameWorld world) {
		this.world = world;
		float cameraMargin = world.getCam().viewportWidth / 6f;
		float cameraMarginY = world.getCam().viewportHeight / 6f;

		// Space left after two side margins and four panels, split into five equal gaps. For
		// example, width 24, margin 4 and panel width 3 give (24 − 20) / 5 = 0.8, so panel 0 sits
		// at x 4.8 and panel 3 at 16.2.
		float abstX = (world.getCam().viewportWidth - (((cameraMargin) * 2f) + ((AssetLoader.bluePanel
				.getWidth()) * 4f))) / 5f;
		float abstY = (world.getCameraHeight() - (2f * (cameraMarginY) + 2f * (AssetLoader.bluePanel
				.getHeight()))) / 3f;
		int count = 0;

		// j counts down from 1, so indices 0 to 3 are the upper row and 4 to 7 the lower row.
		for (int j = 1; j >= 0; j--) {

			for (int i = 0; i < 4; i++) {
				panelAll[count++] = new Rectangle(i
						* AssetLoader.bluePanel.getWidth() + ((i + 1) * (abstX))
						+ cameraMargin, j * AssetLoader.bluePanel.getHeight()
						+ ((j + 1) * (abstY)) + cameraMarginY,
						AssetLoader.bluePanel.getWidth(),
						AssetLoader.bluePanel.getHeight());
			}
		}

	}

	public void update() {

		// Act world 2 shifts panel numbers by 8: panel 2 then selects level 11, allowed only if
		// AssetLoader.getLevel() is at least 11.
		int offset = 0;
		if (world.getActWorld() == 2) {
			offset = 8;
		}
		for (int i = 0; i < 8; i++) {
			if (panelPressed[i]) {

				if (i + 1 + offset <= AssetLoader.getLevel()) {

					world.setLevelNumber(i + 1 + offset);
					world.setState(GameState.tGameState.RESTART);
				}

				// The flag is cleared even when the level is locked, so a refused press does not
				// repeat.
				panelPressed[i] = false;
			}
		}

	}

	public Rectangle[] getPanels() {
		return panelAll;
	}

	public boolean[] getPanelPressed() {
		return panelPressed;
	}

	public void setPanelPressed(boolean[] btnPressed) {
		this.panelPressed = btnPressed;
	}
}
