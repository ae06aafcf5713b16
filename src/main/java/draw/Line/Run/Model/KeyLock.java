/*
 * Holds a lock object with a 1.5×1.5 collision box, an integer lock id and an integer open status,
 * which onRestart sets back to 0.
 */
package draw.Line.Run.Model;

import com.badlogic.gdx.math.Rectangle;

public class KeyLock {
	private boolean visible;
	private Rectangle collisionRect;
	private int whichLock = 0;

	private int lockOpen;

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

	public KeyLock() {
		setCollisionRect(new Rectangle(0, 0, 1.5f, 1.5f));
	}

	public void setCollisionRec(float x, float y) {
		collisionRect.x = x;
		// Shifted up by 0.25 from the given y; the box size is unchanged.
		collisionRect.y = 0.25f + y;
	}

	public void setLock(int lock) {
		this.whichLock = lock;
	}

	public int getLock() {
		return whichLock;
	}

	public int islockOpen() {
		return lockOpen;
	}

	public void setlockOpen(int i) {
		this.lockOpen = i;
	}
	/**
	 * Clears only the lock id and open status; visibility and the box position stay as they were.
	 */
	public void onRestart(){
		lockOpen = 0;
		whichLock = 0;
		
	}
}
