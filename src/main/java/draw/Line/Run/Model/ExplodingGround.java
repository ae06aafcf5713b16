/*
 * Turns exploding tiles under the player into timed explosions. Each update samples the tile row
 * below the player at three x positions and records each newly touched exploding tile with the
 * current render state time. It destroys the tile once more than Defines.EXPLODING_TIME has
 * passed. Positions and start times sit in two parallel lists that add and remove keep aligned,
 * and onRestart clears both.
 */
package draw.Line.Run.Model;

import com.badlogic.gdx.math.Vector2;

import draw.Line.Run.Helper.Defines;
import draw.Line.Run.controller.GameWorld;

import java.util.ArrayList;

public class ExplodingGround {

    GameWorld world;
    Player player;
    ArrayList<Float> explodeTime;
    ArrayList<Vector2> explodePos;

    public ExplodingGround(GameWorld world) {
        this.world = world;
        this.player = world.getPlayer();
        explodeTime = new ArrayList<Float>();
        explodePos = new ArrayList<Vector2>();
    }

    public void update() {

        // Samples the rounded x and points 0.41 to either side, so a player straddling two tiles
        // triggers both. Example: x = 3.3 gives columns 3, 4 and 3, and y = 5.2 gives row 4.
        int x = Math.round(player.getPosition().x);
        int xRight = Math.round(player.getPosition().x + 0.41f);
        int xLeft = Math.round(player.getPosition().x - 0.41f);
        int y = Math.round(player.getPosition().y) - 1;
        float stateTime = world.getGameRender().getStateTime();

        if (world.getTile().isExplodingTile(x, y)) {
            // isInList keeps a tile the player stands on over many frames at its first start time,
            // instead of adding a duplicate.
            if (!isInList(x, y))
                addExplodingGround(new Vector2(x, y), stateTime);
        }
        if (world.getTile().isExplodingTile(xRight, y)) {
            if (!isInList(xRight, y))
                addExplodingGround(new Vector2(xRight, y), stateTime);
        }
        if (world.getTile().isExplodingTile(xLeft, y)) {
            if (!isInList(xLeft, y))
                addExplodingGround(new Vector2(xLeft, y), stateTime);
        }

        // After entry i is removed, i-- makes the loop recheck the entry that shifted into slot i
        // instead of skipping it.
        for (int i = 0; i < explodeTime.size(); i++) {
            if (stateTime - explodeTime.get(i) > Defines.EXPLODING_TIME) {
                world.getTile().destroyTile((int) explodePos.get(i).x, (int) explodePos.get(i).y);
                removeExplodingGround(i);
                i--;
            }
        }

    }

    /**
     * Stored positions come from whole-number coordinates, so rounding them compares exactly.
     */
    private boolean isInList(int x, int y) {
        for (Vector2 pos : explodePos) {
            if (Math.round(pos.x) == x && Math.round(pos.y) == y)
                return true;
        }
        return false;
    }

    public void addExplodingGround(Vector2 pos, float time) {
        explodeTime.add(time);
        explodePos.add(pos);
    }

    public void removeExplodingGround(int index) {
        explodeTime.remove(index);
        explodePos.remove(index);
    }

    public ArrayList<Float> getExplodeTimeArray() {
        return explodeTime;
    }

    public ArrayList<Vector2> getExplodePosArray() {
        return explodePos;
    }

    public void onRestart() {
        explodeTime.clear();
        explodePos.clear();
    }

}
