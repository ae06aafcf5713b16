/*
 * Scrolls a background with two equal Backround tiles that leapfrog each other. The second starts
 * at the first's tail. Whenever one tile scrolls out on either side, it is moved next to the
 * other, so the pair always covers the view.
 */
package draw.Line.Run.Model;

import draw.Line.Run.Helper.AssetLoader;
import draw.Line.Run.Helper.Defines;
import draw.Line.Run.controller.GameWorld;

public class ScrollHandler {
	private Backround frontBackround, frontBackround2;
	private GameWorld world;

	public ScrollHandler(float yPos, GameWorld world) {
		this.world = world;
		// The cast binds to getWidth() before the division, so the halving is integer division: a
		// width of 1025 gives 512.
		frontBackround = new Backround(0, yPos, (int) AssetLoader.frontBack.getWidth() / 2,
				(int) AssetLoader.frontBack.getHeight() / 2, Defines.SCROLL_SPEED_BACK1);

		frontBackround2 = new Backround(frontBackround.getTailX(), yPos, (int) AssetLoader.frontBack.getWidth() / 2,
				(int) AssetLoader.frontBack.getHeight() / 2, Defines.SCROLL_SPEED_BACK1);

	}

	public void update(float delta, float xCamPosStart) {
		// Act world 2 passes a zero delta, so the tiles stop advancing but still receive the
		// camera start position.
		if(world.getActWorld() == 2 ) delta = 0;
		frontBackround.update(delta, xCamPosStart);
		frontBackround2.update(delta, xCamPosStart);

		// Left and right checks are separate, so in one frame a tile can be moved for leaving on
		// one side and the other tile for the other side.
		if (frontBackround.isScrolledLeft()) {
			frontBackround.reset(frontBackround2.getTailX(), 0);
		}

		else if (frontBackround2.isScrolledLeft()) {
			frontBackround2.reset(frontBackround.getTailX(), 0);
		}

		if (frontBackround.isScrolledRight()) {
			frontBackround.reset(frontBackround2.getFrontX(), 0);
		}

		else if (frontBackround2.isScrolledRight()) {
			frontBackround2.reset(frontBackround.getFrontX(), 0);
		}
	}

	public void stop() {
		frontBackround.stop();
		frontBackround2.stop();
	}

	public Backround getFrontBack1() {
		return frontBackround;
	}

	public Backround getFrontBack2() {
		return frontBackround2;
	}

	/**
	 * Puts the first tile back at 0 and the second at its tail, giving the same arrangement as the
	 * constructor.
	 */
	public void onRestart() {
		frontBackround.onRestart(0, Defines.SCROLL_SPEED_BACK1);
		frontBackround2.onRestart(frontBackround.getTailX(), Defines.SCROLL_SPEED_BACK1);

	}

}
