/*
 * Holds a collectable key: its visibility, a 1×1 collision box, an integer key id (0 by default)
 * and whether it has been collected.
 */
package draw.Line.Run.Model;

import com.badlogic.gdx.math.Rectangle;

public class Key {
	private boolean visible;

	private Rectangle collisionRect;

	private int whichKey = 0;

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

	public Key() {
		setCollisionRect(new Rectangle(0, 0, 1, 1));
	}

	private boolean keyCollected;

	/**
	 * Moves the existing box in place; its width and height stay 1.
	 */
	public void setCollisionRec(float x, float y) {
		collisionRect.x = x;
		collisionRect.y = y;
	}

	public void setKey(int key) {
		this.whichKey = key;
	}

	public int getKey() {
		return whichKey;
	}

	public boolean isKeyCollected() {
		return keyCollected;
	}

	public void setKeyCollected(boolean keyCollected) {
		this.keyCollected = keyCollected;
	}
}
