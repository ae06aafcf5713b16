package draw.Line.Run.Model;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import draw.Line.Run.Helper.AssetLoader;
import draw.Line.Run.Helper.Defines;
import draw.Line.Run.controller.GameState.tGameState;

import java.util.ArrayList;

/**
 * The player: walks, jumps, collides with the tiles and stands on drawn lines. Its tile scan is
 * the player scan, which also places spikes, the exit, keys, line pick-ups and locks.
 */
public class Player {

    public enum State {Idle, Walking, Jumping, Falling, Crawling}

    private Vector2 position, velocity;
    private float width, height, collisionWidth, collisionHeight;
    private State state = State.Idle;
    private boolean facingRight = true, grounded, visible = true;
    private float stateTime;
    /**
     * 0 stands, 1 walks left, 2 walks right.
     */
    private int walk;
    private Tiles tiles;
    private Rectangle colliderRect;
    private ArrayList<Integer> keys = new ArrayList<Integer>();

    public Player(Tiles tiles) {
        this.tiles = tiles;
        position = new Vector2();
        velocity = new Vector2();
        // Drawn size is the player sprite's pixel size times 1/32; the collider is smaller, as
        // the walkers' are.
        width = AssetLoader.spritePlayer[0].getWidth() * 0.03125f;
        height = AssetLoader.spritePlayer[0].getHeight() * 0.03125f;
        collisionWidth = width / 1.3f;
        collisionHeight = height / 1.3f;
        colliderRect = new Rectangle(0, 0, collisionWidth, collisionHeight);
    }

    /**
     * Starts a jump only from the ground and never while falling.
     */
    public void jump() {
        if (grounded && state != State.Falling) {
            grounded = false;
            state = State.Jumping;
            velocity.y = Defines.MAX_JUMP_SPEED;
            if (AssetLoader.getSound()) AssetLoader.jumpSound.play();
        }
    }

    public void updatePlayer(float delta, LinesHandler lineHandler, tGameState gameState) {
        // The step is skipped at delta 0 because the later scl(1 / delta) would divide by zero.
        if (delta == 0) return;
        // A stalled frame counts as 1/30 s; a longer step could carry the player through the ground.
        delta = Math.min(delta, 1 / 30f);
        stateTime += delta;

        // A dead player no longer walks; it only drops.
        if (gameState == tGameState.DIE) walk = 0;

        if (walk == 1) {
            velocity.x = -Defines.MAX_VELOCITY;
            facingRight = false;
        } else if (walk == 2) {
            velocity.x = Defines.MAX_VELOCITY;
            facingRight = true;
        }
        velocity.y += Defines.GRAVITY * delta;
        if (Math.abs(velocity.x) > Defines.MAX_VELOCITY) {
            velocity.x = Math.signum(velocity.x) * Defines.MAX_VELOCITY;
        }
        // From here until the rescale below, velocity holds this step's displacement.
        velocity.scl(delta);

        int startX, startY, endX, endY;
        Rectangle thisRect = tiles.getRectPool().obtain();
        thisRect.set(getColliderRect());

        // Horizontal: the column the leading edge moves into, over the collider's rows.
        if (velocity.x > 0) {
            startX = endX = (int) (thisRect.x + thisRect.width + velocity.x);
        } else {
            startX = endX = (int) (thisRect.x + velocity.x);
        }
        startY = (int) thisRect.y;
        endY = (int) (thisRect.y + thisRect.height);
        tiles.getTiles(startX, startY, endX, endY, true);
        thisRect.x += velocity.x;
        for (Rectangle tile : tiles.getTiles()) {
            if (thisRect.overlaps(tile)) {
                velocity.x = 0;
                break;
            }
        }
        thisRect.x = getColliderRect().x;

        // Vertical: the row above the head when rising, below the feet otherwise.
        if (velocity.y > 0) {
            startY = endY = (int) (thisRect.y + thisRect.height + velocity.y);
        } else {
            startY = endY = (int) (thisRect.y + velocity.y);
        }
        startX = (int) thisRect.x;
        endX = (int) (thisRect.x + thisRect.width);
        tiles.getTiles(startX, startY, endX, endY, true);
        thisRect.y += velocity.y;
        grounded = false;
        for (Rectangle tile : tiles.getTiles()) {
            if (thisRect.overlaps(tile)) {
                if (velocity.y > 0) {
                    position.y = tile.y - collisionHeight;
                } else {
                    // Landing snaps the feet to the top of the tile.
                    position.y = tile.y + tile.height;
                    grounded = true;
                }
                velocity.y = 0;
                break;
            }
        }

        // Visible lines carry the player when it comes down onto them from above.
        if (velocity.y < 0) {
            for (Lines line : lineHandler.getAllLines()) {
                float top = line.getY() + line.getHeight();
                if (line.isVisible() && position.y >= top && thisRect.y < top
                        && thisRect.x < line.getX() + line.getWidth() && thisRect.x + thisRect.width > line.getX()) {
                    position.y = top;
                    velocity.y = 0;
                    grounded = true;
                    break;
                }
            }
        }
        tiles.getRectPool().free(thisRect);

        position.add(velocity);
        // Turns the displacement back into units per second.
        velocity.scl(1 / delta);
        velocity.x *= Defines.DAMPING;
        if (Math.abs(velocity.x) < 1) velocity.x = 0;

        if (grounded) {
            state = walk == 0 ? State.Idle : State.Walking;
        } else {
            state = velocity.y > 0 ? State.Jumping : State.Falling;
        }
    }

    /**
     * Keys, velocity, state and state time go back to the start; the position is set by the
     * caller.
     */
    public void onRestart() {
        keys.clear();
        velocity.set(0, 0);
        state = State.Idle;
        stateTime = 0;
        walk = 0;
        grounded = false;
        facingRight = true;
    }

    /**
     * The collider is centred on the drawn width and starts at the feet.
     */
    public Rectangle getColliderRect() {
        colliderRect.set(position.x + (width - collisionWidth) / 2f, position.y, collisionWidth, collisionHeight);
        return colliderRect;
    }

    public void setWalk(int walk) {
        this.walk = walk;
    }

    public void addKey(int key) {
        keys.add(key);
    }

    public ArrayList<Integer> getKeys() {
        return keys;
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

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean isFacingRight() {
        return facingRight;
    }

    public float getStateTime() {
        return stateTime;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public boolean isGrounded() {
        return grounded;
    }

    public void setGrounded(boolean grounded) {
        this.grounded = grounded;
    }
}
