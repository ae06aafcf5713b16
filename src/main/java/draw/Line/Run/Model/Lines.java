package draw.Line.Run.Model;

import draw.Line.Run.Helper.Defines;

/**
 * A line the player draws, in world units. Visible lines can be stood on; a line being dragged
 * is only outlined.
 */
public class Lines {

	private float x, y, width, height;
	private boolean visible, dragging;

	public Lines(float x, float y, float width) {
		setRect(x, y, width);
		height = Defines.LinesHeight;
	}

	public void setRect(float x, float y, float width) {
		this.x = x;
		this.y = y;
		this.width = width;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isDragging() {
		return dragging;
	}

	public void setDragging(boolean dragging) {
		this.dragging = dragging;
	}
}
