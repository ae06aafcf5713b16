/*
 * Models a projectile with two positions: posBullet for drawing and collisionPosition for hit
 * tests. move turns an angle in degrees into a unit direction, scales it by BulletSpeed and delta,
 * and adds the result to both. Because BulletSpeed is negative, 0 degrees travels left. runOnTiles
 * then probes the Tiles grid one axis at a time with a pooled rectangle. BulletHandler sets the
 * start point and angle before the first move.
 */
package draw.Line.Run.Model;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import draw.Line.Run.Helper.Defines;

public class Bullet {

	private boolean visible;

	private Vector2 posBullet;

	private Vector2 posBulletShadow;

	private Vector2 velBullet;
	
	private Vector2 movement;
	
	private Vector2 direction;
	
	/**
	 * Lower-left of the hit box, kept apart from posBullet and offset from it by half the size
	 * when placed.
	 */
	private Vector2 collisionPosition;
	
	private Rectangle rect;

	private Rectangle collisionRect;
	
	private float width = 0;

	private float height = 0;

	private float collisionWidth;

	private float collisionHeight;

	private boolean isInLevel;

	private Vector2 targetPos;

	private Tiles tiles;

	private boolean isDegreeCalc = false;

	private float degree;

	public Bullet(Tiles tiles) {
		posBullet = new Vector2();
		posBulletShadow = new Vector2();
		velBullet = new Vector2();
		movement = new Vector2();
		direction = new Vector2();
		collisionPosition = new Vector2();
		
		rect  = new Rectangle(0, 0, 0, 0);
		
		// Only its x and y are written later, so its size stays 1 by 1.
		setCollisionRect( new Rectangle(0, 0, 1, 1) );
		// Computed while width and height are still 0, so the collision size stays 0 unless the
		// collision setters are called.
		collisionWidth = width / 16f;
		collisionHeight = height / 16f;
		
		this.tiles = tiles;
	}
	
	public void move(float delta, float degrees) {
		
		// With BulletSpeed -10, 180 degrees gives +10 units per second in x, about 0.167 units in
		// a 1/60 s frame.
		direction.set(MathUtils.cos(degrees*MathUtils.degreesToRadians), MathUtils.sin(degrees*MathUtils.degreesToRadians));
		velBullet.set(direction).scl(Defines.BulletSpeed);
		movement.set(velBullet).scl(delta);
		
		// Both positions take the same step, so the draw and hit boxes keep their distance.
		posBullet.add(movement);
		collisionPosition.add(movement);
	}

	public void moveBullet(float delta, float degrees) {
		
		// Same step as move, but only the collision position advances, so it drifts from the drawn
		// position.
		direction.set(MathUtils.cos(degrees*MathUtils.degreesToRadians), MathUtils.sin(degrees*MathUtils.degreesToRadians));
		velBullet.set(direction).scl(Defines.BulletSpeed);
		movement.set(velBullet).scl(delta);
		
		collisionPosition.add(movement);
	}
	
	public void runOnTiles(float delta) {

		int startX, endX;
		// Tile rows spanned by the drawn bullet, truncated to grid indices.
		int startY = (int) getPosition().y;
		int endY = (int) (getPosition().y + getHeight());

		if ( delta != 0) {
			
			// Taken from the Tiles pool and returned at the end, so no rectangle is allocated per
			// frame.
			Rectangle thisRect = tiles.getRectPool().obtain();
			thisRect.set(getCollisionPosition().x, getCollisionPosition().y, collisionWidth , collisionHeight);
		
			// One column, one per-second velocity step beyond the leading edge: at x 5.4, width 0
			// and velocity +10 it probes column 15.
			if (velBullet.x > 0) {
				startX = endX = (int) (getPosition().x + getWidth() + velBullet.x);
			} else {
				startX = endX = (int) (getPosition().x + velBullet.x);
			}
			tiles.getTiles(startX, startY, endX, endY, false);
				
			thisRect.x += velBullet.x;

			// On overlap a message is printed and the scan stops; position and flags are left
			// unchanged.
			for( Rectangle rect : tiles.getTiles() ) {
				if ( thisRect.overlaps( rect ) ) {
					System.out.println("BULLET_COLLIDE");
					break;
				}
			}
			
			// Reset so the x shift from the horizontal test does not carry into the vertical one.
			thisRect.set(getCollisionPosition().x, getCollisionPosition().y, collisionWidth , collisionHeight);
			
			// Vertical probe: one row a velocity step above or below, across the drawn bullet's
			// columns.
			if (velBullet.y > 0) {
				startY = endY = (int) (getPosition().y + getHeight() + velBullet.y);
			} else {
				startY = endY = (int) (getPosition().y + velBullet.y);
			}
			startX = (int) getPosition().x;
			endX = (int) (getPosition().x + getWidth());

			tiles.getTiles(startX, startY, endX, endY, false);
				
			thisRect.y += velBullet.y;

			for( Rectangle rect : tiles.getTiles() ) {
				if ( thisRect.overlaps( rect ) ) {
					System.out.println("BULLET_COLLIDE");
					break;
				}
			}
			tiles.getRectPool().free(thisRect);
		}
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public Rectangle getRect() {
		return rect;
	}

	/**
	 * Keeps the given rectangle by reference and moves the draw position and the half-size-offset
	 * collision box to its corner.
	 */
	public void setRect(Rectangle rect) {
		this.rect = rect;
		posBullet.x = rect.x;
		posBullet.y = rect.y;
		
		collisionRect.x = posBullet.x + width/2f;
		collisionRect.y = posBullet.y + height/2f;		
	}

	public Vector2 getPosition() {
		return posBullet;
	}

	/**
	 * Keeps the vector by reference, so later moves change the caller's object.
	 */
	public void setPosition(Vector2 position) {
		this.posBullet = position;
	}

	public boolean isInLevel() {
		return isInLevel;
	}

	public void setInLevel(boolean isInLevel) {
		this.isInLevel = isInLevel;
	}

	public float getCollisionWidth() {
		return collisionWidth;
	}

	public void setCollisionWidth(float collisionWidth) {
		this.collisionWidth = collisionWidth;
	}

	public float getCollisionHeight() {
		return collisionHeight;
	}

	public void setCollisionHeight(float collisionHeight) {
		this.collisionHeight = collisionHeight;
	}

	public Rectangle getCollisionRect() {
		return collisionRect;
	}

	public void setCollisionRect(Rectangle collisionRect) {
		this.collisionRect = collisionRect;
	}

	public Vector2 getCollisionPosition() {
		return collisionPosition;
	}

	/**
	 * move does not touch collisionRect, so it keeps the value last set here or in setRect.
	 */
	public void setCollisionPosition(float x, float y) {
		this.collisionPosition.x = x;
		this.collisionPosition.y = y;
		
		this.collisionRect.x = x;
		this.collisionRect.y = y;
	}

	public Vector2 getTargetPos() {
		return targetPos;
	}

	public void setTargetPos(Vector2 targetPos) {
		this.targetPos = targetPos;
	}

	public boolean isDegreeCalc() {
		return isDegreeCalc;
	}

	public void setDegreeCalc(boolean isDegreeCalc) {
		this.isDegreeCalc = isDegreeCalc;
	}

	public float getDegree() {
		return degree;
	}

	public void setDegree(float degree) {
		this.degree = degree;
	}

}
