/*
 * Holds a pickup with visibility, a 1×1 collision box and a collected flag. setCollisionRec moves
 * the box without resizing it.
 */
package draw.Line.Run.Model;

import com.badlogic.gdx.math.Rectangle;

public class LineCollector {
	private boolean visible;

	private Rectangle collisionRect;

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean v) {
		this.visible = v;
	}

	public Rectangle getCollisionRect() {
		return collisionRect;
	}

	public void setCollisionRect(Rectangle collisionRect) {
		this.collisionRect = collisionRect;
	}

	public LineCollector() {
		setCollisionRect(new Rectangle(0, 0, 1f, 1f));
	}

	private boolean lineCollected;

	public void setCollisionRec(float x, float y) {
		collisionRect.x = x;
		collisionRect.y = y;
	}

	public boolean isLineCollected() {
		return lineCollected;
	}

	public void setLineCollected(boolean lineCollected) {
		this.lineCollected = lineCollected;
	}

}
