package draw.Line.Run.Model;

import com.badlogic.gdx.math.Vector2;

import draw.Line.Run.Helper.Defines;

/**
 * One of the two background tiles. It keeps its offset from the view's left edge, so it stays on
 * the view wherever the camera goes, and drifts left by its scroll speed.
 */
public class Backround {

	private Vector2 position;
	private float offsetX;
	private float xCamPosStart;
	private int width;
	private float scrollSpeed;

	public Backround(float x, float y, int width, int height, float scrollSpeed) {
		position = new Vector2(x, y);
		offsetX = x;
		this.width = width;
		this.scrollSpeed = scrollSpeed;
	}

	/**
	 * xCamPosStart is the view's left edge. A delta of 0 keeps the tile still on the view.
	 */
	public void update(float delta, float xCamPosStart) {
		this.xCamPosStart = xCamPosStart;
		offsetX -= scrollSpeed * delta;
		position.x = xCamPosStart + offsetX;
	}

	/**
	 * True once the tile's right end has left the view on the left.
	 */
	public boolean isScrolledLeft() {
		return getTailX() < xCamPosStart;
	}

	/**
	 * True once the tile starts past the view's right end.
	 */
	public boolean isScrolledRight() {
		return position.x > xCamPosStart + Defines.camWidth;
	}

	public void reset(float x, float y) {
		position.set(x, y);
		offsetX = x - xCamPosStart;
	}

	public void stop() {
		scrollSpeed = 0;
	}

	/**
	 * As in the constructor, x is taken as the offset from the view's left edge.
	 */
	public void onRestart(float x, float scrollSpeed) {
		position.x = x;
		offsetX = x;
		this.scrollSpeed = scrollSpeed;
	}

	public float getTailX() {
		return position.x + width;
	}

	public float getFrontX() {
		return position.x - width;
	}

	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}
}
