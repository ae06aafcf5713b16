/*
 * Models one ground walker that paces back and forth over the tile map. Each update sets
 * horizontal speed from the facing direction and adds gravity. It then probes the tiles ahead and
 * below through Tiles, turns around at a wall or a ledge, and moves. Type code 3 uses the player's
 * walk animation and follows the player color selected in AssetLoader. Tile tests use a box
 * narrowed to width / 1.3 by height / 1.3 and shifted right by width / 7 through collisionPos.
 */
package draw.Line.Run.Model;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import draw.Line.Run.Helper.AssetLoader;
import draw.Line.Run.Helper.Defines;

public class EnemyWalker {

    /**
     * The player color last applied. It starts at 0, which matches the default animation chosen
     * for type 3.
     */
    private int playerNr = 0;
    private Vector2 position, collisionPos, velocity, acceleration;
    private float width, height, collisionWidth, collisionHeight;
    private float speed;
    private boolean facingRight, grounded, isInLevel, isVisible;
    private Tiles tiles;
    private Animation<TextureRegion> anim;
    private Sprite sprite;
    private Rectangle collisionRect;
    /**
     * True only for type 3; it turns on the per-update player color check.
     */
    private boolean playerDrawn = false;

    /**
     * Codes 0 to 2 take the spider, snail or spinner assets with their Defines speeds, and 3 takes
     * the player walk assets at a fixed speed of 1.2. Any other code leaves sprite null, and
     * setWidth below throws.
     */
    public EnemyWalker(Tiles tile, int enemy) {

        switch (enemy) {
            case 0:
                anim = AssetLoader.spiderAnimation;
                sprite =  AssetLoader.spiderSprite[0];
                speed = Defines.MAX_VELOCITY_SPIDER;
                break;
            case 1:
                anim = AssetLoader.snailAnimation;
                sprite =  AssetLoader.snailSprite[0];
                speed = Defines.MAX_VELOCITY_SNAIL;
                break;
            case 2:
                anim = AssetLoader.spinnerAnimation;
                sprite =  AssetLoader.spinnerSprite[0];
                speed = Defines.MAX_VELOCITY_SPINNER;
                break;
            case 3:
                playerDrawn = true;
                anim = AssetLoader.walkRightAnimation;
                sprite = AssetLoader.spritePlayer[0];
                speed = 1.2f;
                break;
        }

        this.tiles = tile;

        collisionPos = new Vector2();
        position = new Vector2();
        velocity = new Vector2();
        acceleration = new Vector2();
        // The walker starts facing left, so its first step goes left. It also starts ungrounded,
        // so ledge checks and horizontal moves wait for the first landing.
        facingRight = false;
        grounded = false;

        setWidth(this.sprite.getWidth() * Defines.UNIT_SCALE);
        setHeight(this.sprite.getHeight() * Defines.UNIT_SCALE);
        collisionWidth = width / 1.3f;
        collisionHeight = height / 1.3f;
        // collisionRect starts at the origin and is moved to position at the end of each runOnTiles.
        collisionRect = new Rectangle(collisionPos.x, collisionPos.y, collisionWidth, collisionHeight);
    }

    public void update(float delta) {

        if(playerDrawn){
            this.checkPlayerSwitch();
        }

        runOnTiles(delta);

    }

    /**
     * Acts only when AssetLoader's player number differs from the one last applied. Numbers 0 to 4
     * swap the animation and sprite; any other number updates playerNr but keeps the current look.
     * Width and height are not recomputed from the new sprite.
     */
    private void checkPlayerSwitch() {
        if (playerNr != AssetLoader.getPlayerNr()) {
            playerNr = AssetLoader.getPlayerNr();
            switch (playerNr) {
                case 0:
                    anim = AssetLoader.walkRightAnimation;
                    sprite =  AssetLoader.spritePlayer[0];
                    break;
                case 1:
                    anim = AssetLoader.walkRightBlueAnimation;
                    sprite = AssetLoader.spriteBluePlayer[0];
                    break;
                case 2:
                    anim = AssetLoader.walkRightGreenAnimation;
                    sprite = AssetLoader.spriteGreenPlayer[0];
                    break;
                case 3:
                    anim = AssetLoader.walkRightYellowAnimation;
                    sprite = AssetLoader.spriteYellowPlayer[0];
                    break;
                case 4:
                    anim = AssetLoader.walkRightPurpleAnimation;
                    sprite = AssetLoader.spritePurplePlayer[0];
                    break;
            }
        }
    }

    /**
     * Works in per-frame distances. Velocity is scaled by delta before the tile tests and by 1 /
     * delta at the end, so a zero delta is skipped to avoid dividing by zero.
     */
    private void runOnTiles(float delta) {

        if (delta == 0)
            return;

        int startX, startY, endX, endY;

        // The facing flag alone sets the sign of horizontal speed, so any previous velocity.x is
        // discarded each frame.
        if (facingRight) {
            getVelocity().x = speed;
            setFacingRight(true);
        } else {
            getVelocity().x = -speed;
            setFacingRight(false);
        }

        // Acceleration is rebuilt each frame from GRAVITY and scaled by delta, so velocity.y gains
        // GRAVITY × delta. Example: delta 0.016 adds 0.016 × GRAVITY. Its x part is added too and
        // is 0 unless a caller sets one.
        getAcceleration().y = Defines.GRAVITY;
        getAcceleration().scl(delta);
        getVelocity().add(getAcceleration().x, getAcceleration().y);

        // Clamps horizontal speed to speed in either direction; this matters only when an x
        // acceleration pushed velocity past it.
        if (Math.abs(getVelocity().x) > speed) {
            getVelocity().x = Math.signum(getVelocity().x) * speed;
        }
        getVelocity().scl(delta);

        // Pooled rectangle, reused for the vertical test by resetting it, and returned to the pool
        // after both axis checks.
        Rectangle thisRect = this.tiles.getRectPool().obtain();
        thisRect.set(getCollisionPos().x, getCollisionPos().y, collisionWidth, collisionHeight);

        // Horizontal probe: one tile column just past the leading edge, across rows y - 1 to y.
        // Example: x = 4.2, width 0.8 and velocity.x 0.03 give column 5; y = 2 gives rows 1 to 2.
        if (getVelocity().x > 0) {
            startX = endX = (int) (getPosition().x + getWidth() + getVelocity().x);
        } else {
            startX = endX = (int) (getPosition().x + getVelocity().x);
        }
        startY = (int) (getPosition().y - 1);
        endY = (int) (getPosition().y);

        this.tiles.getTiles(startX, startY, endX, endY, false);
        thisRect.x += getVelocity().x;
        // A blocking tile stops horizontal motion this frame and flips the facing, so the next
        // update walks the other way.
        for (Rectangle tile : this.tiles.getTiles()) {
            if (thisRect.overlaps(tile)) {
                getVelocity().x = 0;
                facingRight = !facingRight;
                break;
            }
        }

        // While grounded, it looks at the tile below x + 2 when facing right, or below x when
        // facing left. If there is no ground there, the facing flips and the walker turns at the
        // ledge.
        if(isGrounded()){
            if(facingRight){
                if(!tiles.isGround((int) getPosition().x + 2, (int) getPosition().y -1)){
                    facingRight = !facingRight;
                }
            } else {
                if(!tiles.isGround((int) getPosition().x, (int) getPosition().y - 1))
                    facingRight = !facingRight;
            }
        }

        // Vertical probe: one row, chosen as above the head when rising, 0.3 below the feet when
        // falling, or the current row otherwise. It spans the columns from x to x + width.
        thisRect.set(getCollisionPos().x, getCollisionPos().y, collisionWidth, collisionHeight);

        if (getVelocity().y > 0) {
            startY = endY = (int) (getPosition().y + getHeight() + getVelocity().y);
        }else if(getVelocity().y < 0){
            startY = endY = (int) (getPosition().y -0.3f);
        }else {
            startY = endY = (int) (getPosition().y + getVelocity().y);
        }
        startX = (int) (getPosition().x);
        endX = (int) (getPosition().x + getWidth());

        this.tiles.getTiles(startX, startY, endX, endY, false);
        // Falling always tests a fixed 0.3 drop instead of velocity.y, which matches the fixed 0.3
        // fall applied to position below.
        if (getVelocity().y < 0) {
            thisRect.y += -0.3f;
        } else {
            thisRect.y += getVelocity().y;
        }

        // A hit while not rising snaps position.y to the tile's top and marks the walker grounded;
        // any hit zeroes vertical velocity. grounded is never set false in this class, so after
        // the first landing the ledge checks and horizontal moves stay on.
        for (Rectangle tile : this.tiles.getTiles()) {
            if (thisRect.overlaps(tile)) {
                if (getVelocity().y > 0) {
                    getVelocity().y = (tile.y - getHeight());
                } else {
                    getPosition().y = (tile.y + tile.height);
                    setGrounded(true);
                }
                getVelocity().y = 0;
                break;
            }
        }

        this.tiles.getRectPool().free(thisRect);

        // Horizontal movement happens only while grounded, so a walker placed in the air first
        // drops straight down.
        if (isGrounded()) {
            getPosition().x += getVelocity().x;
        }
        // Falling moves exactly 0.3 units per update, whatever the delta.
        if (getVelocity().y < 0) {
            getPosition().y += -0.3f;
        } else {
            getPosition().y += getVelocity().y;
        }
        getVelocity().scl(1 / delta);

        if (isGrounded()) {
            getVelocity().x *= Defines.DAMPING;
        }

        // collisionPos is offset by width / 7, but collisionRect is placed at the unshifted position.
        setCollisionPos(position);
        collisionRect.x = position.x;
        collisionRect.y = position.y;
    }


    public void setAcceleration(Vector2 acceleration) {
        this.acceleration = acceleration;
    }

    public Vector2 getAcceleration() {
        return this.acceleration;
    }


    public void setHeight(float height) {
        this.height = height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return this.height;
    }

    public float getWidth() {
        return this.width;
    }

    public boolean isFacingRight() {
        return facingRight;
    }

    public void setFacingRight(boolean facingRight) {
        this.facingRight = facingRight;
    }

    public boolean isGrounded() {
        return grounded;
    }

    public void setGrounded(boolean grounded) {
        this.grounded = grounded;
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

    public Vector2 getCollisionPos() {
        return collisionPos;
    }

    /**
     * Copies the values rather than keeping pos, and shifts x right by width / 7. Example: width
     * 1.4 and x 3 give 3.2.
     */
    public void setCollisionPos(Vector2 pos) {
        this.collisionPos.x = pos.x + this.getWidth() / 7f;
        this.collisionPos.y = pos.y;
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

    public boolean isInLevel() {
        return isInLevel;
    }

    public void setInLevel(boolean isInLevel) {
        this.isInLevel = isInLevel;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public Animation<TextureRegion> getAnimation() {
        return anim;
    }

    public void setAnimation(Animation<TextureRegion> anim){
        this.anim = anim;
    }

    public Sprite getSprite() {
        return sprite;
    }

    public void setSprite(Sprite sprite){
        this.sprite = sprite;
    }
}
