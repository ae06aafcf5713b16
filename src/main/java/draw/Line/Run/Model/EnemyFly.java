/*
 * Models one flying enemy whose type code chooses its animation, its first sprite frame and its
 * horizontal speed; vertical velocity starts at zero. Draw size is the sprite size scaled by
 * Defines.UNIT_SCALE, and a smaller collision size of width / 1.3 by height / 2 is kept beside it.
 * EnemyFlyHandler moves position by velocity and then calls setCollisionPosition, which copies the
 * new spot into collisionPosition and collisionRect with a vertical offset.
 */
package draw.Line.Run.Model;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import draw.Line.Run.Helper.AssetLoader;
import draw.Line.Run.Helper.Defines;

public class EnemyFly {

    private Vector2 position, collisionPosition, velocity, acceleration;
    private boolean isInLevel, visible;
    private float width, height, collisionHeight, collisionWidth;
    private Rectangle rect,collisionRect;
    private Animation<TextureRegion> anim;
    private Sprite sprite;

    /**
     * Codes 0 and 1 are two bee variants and 2 is a bat. Any other code leaves sprite null, so the
     * width computation below throws a NullPointerException.
     */
    public EnemyFly(int enemy) {

        switch (enemy) {

            case 0:
                anim = AssetLoader.beeAnimation;
                sprite = AssetLoader.beeSprite[0];
                velocity = new Vector2(Defines.BeeSpeed, 0);
                break;
            case 1:
                anim = AssetLoader.beeAnimation2;
                sprite = AssetLoader.beeSprite2[0];
                velocity = new Vector2(Defines.BeeSpeed2, 0);
                break;
            case 2:

                anim = AssetLoader.batAnimation;
                sprite = AssetLoader.batSprite[0];
                velocity = new Vector2(Defines.BatSpeed, 0);
                break;
        }


        collisionPosition = new Vector2();
        setPosition(new Vector2());
        setAcceleration(new Vector2());
        // collisionRect starts with zero size, and this class only ever moves it, so its size is
        // whatever a caller supplies through setCollisionRect.
        rect = new Rectangle(0, 0, 0, 0);
        setCollisionRect(new Rectangle(0,0,0,0));
        width = sprite.getWidth() * Defines.UNIT_SCALE;
        height = sprite.getHeight() * Defines.UNIT_SCALE;
        // Example: a sprite that scales to 1.3 by 1 units gives collisionWidth 1 and
        // collisionHeight 0.5.
        collisionWidth = width/1.3f;
        collisionHeight = height/2;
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
     * Stores rect and copies its corner into the existing position vector. It then puts
     * collisionRect half a width to the right of and half a height below that corner; the next
     * setCollisionPosition call overwrites this placement.
     */
    public void setRect(Rectangle rect) {
        this.rect = rect;
        position.x = rect.x;
        position.y = rect.y;
        collisionRect.x = position.x + (width / 2);
        collisionRect.y = position.y - (height / 2);
    }

    public Vector2 getPosition() {
        return position;
    }

    public void setPosition(Vector2 position) {
        this.position = position;
    }

    public Vector2 getVelocity() {
        return velocity;
    }

    public void setVelocity(Vector2 velocity) {
        this.velocity = velocity;
    }

    public Vector2 getAcceleration() {
        return acceleration;
    }

    public void setAcceleration(Vector2 acceleration) {
        this.acceleration = acceleration;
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
     * Keeps collisionPosition and collisionRect at the same point: x is unchanged and y is raised
     * by half the collision height. Example: y = 3 with collisionHeight 0.5 puts both at y = 3.25.
     */
    public void setCollisionPosition(float x, float y) {
        this.collisionPosition.x = x;
        this.collisionPosition.y = collisionHeight/2 + y;
        collisionRect.x = x;
        collisionRect.y = collisionHeight/2 + y;
    }

    public Animation<TextureRegion> getAnimation() {
        return anim;
    }
    public Sprite getSprite() {
        return sprite;
    }

}
