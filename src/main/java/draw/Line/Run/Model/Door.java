/*
 * Holds a door's visibility flag and a 1 by 0.5 collision rectangle that callers move around;
 * onRestart parks the rectangle at (-5, -5).
 */
package draw.Line.Run.Model;

import com.badlogic.gdx.math.Rectangle;

public class Door {

    private boolean visible;
    private Rectangle collisionRect;

    public Door() {
        setCollisionRect(new Rectangle(0, 0, 1, .5f));
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Rectangle getCollisionRect() {
        return collisionRect;
    }

    public void setCollisionRect(Rectangle collisionRect) {
        this.collisionRect = collisionRect;
    }

    /**
     * Moves the existing rectangle in place and keeps its size, so anyone already holding it from
     * getCollisionRect sees the new spot.
     */
    public void setCollisionRec(float x, float y) {
        this.collisionRect.x = x;
        this.collisionRect.y = y;
    }
    public void onRestart() {
        collisionRect.x = -5;
        collisionRect.y = -5;
    }

}
