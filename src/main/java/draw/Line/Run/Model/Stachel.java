/*
 * Holds a spike hazard whose collision box is half a tile thick and placed against one side of the
 * tile, chosen by tStachel. onRestart moves the box to (-5, -5) so it cannot touch anything on the
 * map.
 */
package draw.Line.Run.Model;

import com.badlogic.gdx.math.Rectangle;

public class Stachel {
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

	public Stachel() {
		setCollisionRect(new Rectangle(0, 0, 1, 0.5f));
	}

	/**
	 * Each call allocates a fresh Rectangle, so a box fetched earlier with getCollisionRect no
	 * longer follows this spike. For example, x 3, y 2 with STACHEL_OBEN gives the box (3, 2.5, 1,
	 * 0.5), the upper half of the tile.
	 */
	public void setCollisionRec(float x, float y, tStachel type) {
		if (type == tStachel.STACHEL_UNTEN) {
			setCollisionRect(new Rectangle(0, 0, 1f, 0.5f));
			collisionRect.x = x;
			collisionRect.y = y;
		} else if (type == tStachel.STACHEL_OBEN) {
			setCollisionRect(new Rectangle(0, 0, 1f, 0.5f));
			collisionRect.x = x;
			collisionRect.y = y + 0.5f;
		} else if (type == tStachel.STACHEL_LINKS) {
			setCollisionRect(new Rectangle(0, 0, 0.5f, 1f));
			collisionRect.x = x;
			collisionRect.y = y;
		} else if (type == tStachel.STACHEL_RECHTS) {
			setCollisionRect(new Rectangle(0, 0, 0.5f, 1f));
			collisionRect.x = x + 0.5f;
			collisionRect.y = y;
		}
	}

	public static enum tStachel {
		STACHEL_UNTEN, STACHEL_OBEN, STACHEL_LINKS, STACHEL_RECHTS
	};

	public void onRestart(){
		collisionRect.x = -5;
		collisionRect.y = -5;
	}
}
