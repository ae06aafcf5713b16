/*
 * Pools walkers that share one Tiles map. getFreeWalker reuses a walker not in the level or
 * appends a new one. update marks walkers visible once they are left of posX + screenWidth and
 * steps every in-level walker, visible or not. onRestart empties the pool.
 */
package draw.Line.Run.Model;

import java.util.ArrayList;

public class EnemyWalkerHandler {

    private Tiles tiles;
    ArrayList<EnemyWalker> walkerArray;

    public EnemyWalkerHandler(Tiles tile) {
        this.tiles = tile;
        walkerArray = new ArrayList<EnemyWalker>();
    }

    public void update(float delta, float posX, float screenWidth) {
        for (EnemyWalker walker : walkerArray) {
            if (walker.isInLevel()) {
                if (walker.getPosition().x < (posX + screenWidth)) {
                    walker.setVisible(true);
                }
                walker.update(delta);
            }
        }
    }

    /**
     * A reused walker keeps its earlier type, because enemy is used only for a new one. Nothing
     * here marks the result as in the level, so the caller must do it.
     */
    public EnemyWalker getFreeWalker(int enemy) {

        for (EnemyWalker walker : walkerArray) {
            if (!walker.isInLevel())
                return walker;
        }
        walkerArray.add(new EnemyWalker(tiles, enemy));
        return walkerArray.get(walkerArray.size() - 1);
    }

    public ArrayList<EnemyWalker> getAllWalkers() {
        return walkerArray;
    }

    public void onRestart() {
        walkerArray.clear();
    }

}
