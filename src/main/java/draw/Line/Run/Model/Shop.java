/*
 * Lays out four shop panels in one row and, when a pressed panel's entry in world.getShopPlayer()
 * equals 1, selects that player and returns to the menu. Press flags come from the array returned
 * by getPanelPressed and are consumed by update.
 */
package draw.Line.Run.Model;

import com.badlogic.gdx.math.Rectangle;

import draw.Line.Run.Helper.AssetLoader;
import draw.Line.Run.controller.GameState;
import draw.Line.Run.controller.GameWorld;

public class Shop {

	private GameWorld world;
	private Rectangle[] panelAll = new Rectangle[4];
	private boolean[] panelPressed = new boolean[4];

	public Shop(GameWorld world) {

		this.world = world;
		// The side margin here is a ninth of the width, narrower than the level chooser's sixth,
		// while the gap formula is the same.
		float cameraMargin = world.getCam().viewportWidth / 9f;
		float cameraMarginY = world.getCam().viewportHeight / 6f;
		float abstX = (world.getCam().viewportWidth - (((cameraMargin) * 2f) + ((AssetLoader.bluePanel
				.getWidth()) * 4f))) / 5f;
		// Half of the space left after both vertical margins and one panel height; added to the
		// bottom margin, it centres the row within the margins.
		float abstY = (world.getCameraHeight() - ((cameraMarginY * 2f) + ((AssetLoader.bluePanel
				.getHeight()) * 1f))) / 2f;
		int count = 0;

		for (int j = 0; j < 1; j++) {

			for (int i = 0; i < 4; i++) {
				panelAll[count++] = new Rectangle(i
						* AssetLoader.bluePanel.getWidth() + ((i + 1) * (abstX))
						+ cameraMargin, j * AssetLoader.bluePanel.getHeight()
						+ (1 * (abstY)) + cameraMarginY,
						AssetLoader.bluePanel.getWidth(),
						AssetLoader.bluePanel.getHeight() + 2f);
			}
		}

	}

	public void update() {
		for (int i = 0; i < 4; i++) {
			if (panelPressed[i]) {

				// Entries other than 1 leave the selection unchanged, but the flag below is still
				// cleared.
				if (world.getShopPlayer()[i] == 1) {

					AssetLoader.setPlayerNr(i);
					world.setState(GameState.tGameState.PREPARE_MENUE);

				}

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
