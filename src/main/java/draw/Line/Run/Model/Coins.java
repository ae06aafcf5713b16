package draw.Line.Run.Model;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import draw.Line.Run.Helper.AssetLoader;

/**
 * A coin placed from the map's Coins layer. Its collision box covers the coin where it is drawn:
 * at its position, the coin sprite's size times 1/32.
 */
public class Coins {

	private Vector2 position;
	private Rectangle collisionRect;
	private boolean isInLevel, visible;

	public Coins() {
		position = new Vector2();
		collisionRect = new Rectangle(0, 0, AssetLoader.coinSprite[0].getWidth() * 0.03125f,
				AssetLoader.coinSprite[0].getHeight() * 0.03125f);
	}

	/**
	 * Takes the corner of the given rectangle, in world units, as the coin's position.
	 */
	public void setRect(Rectangle rect) {
		position.set(rect.x, rect.y);
		collisionRect.setPosition(rect.x, rect.y);
	}

	public Vector2 getPosition() {
		return position;
	}

	public Rectangle getCollisionRect() {
		return collisionRect;
	}

	public boolean isInLevel() {
		return isInLevel;
	}

	public void setInLevel(boolean isInLevel) {
		this.isInLevel = isInLevel;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
