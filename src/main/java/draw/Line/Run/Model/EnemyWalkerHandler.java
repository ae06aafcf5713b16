package draw.Line.Run.Model;

import java.util.ArrayList;
import java.util.Iterator;

public class EnemyWalkerHandler {

    private Tiles tiles;
    ArrayList<EnemyWalker> lineWalkerArray;

    public EnemyWalkerHandler(Tiles tile) {
        this.tiles = tile;
        lineWalkerArray = new ArrayList<EnemyWalker>();
    }

    /**
     * Walkers in the level update every frame, even off screen. visible turns on once x < posX +
     * screenWidth and is never turned off here.
     */
    public void update(float delta, float posX, float screenWidth) {
        for (EnemyWalker walker : lineWalkerArray) {
            if (walker.isInLevel()) {
                if (walker.getPosition().x < (posX + screenWidth)) {
                    walker.setVisible(true);
                }
                walker.update(delta);
            }
        }
    }

    /**
     * Reuses the first walker not in the level, without resetting it. enemy matters only when a
     * new walker is created.
     */
    public EnemyWalker getFreeWalker(int enemy) {

        EnemyWalker walker;

        for (Iterator<EnemyWalker> iter = lineWalkerArray.iterator(); iter.hasNext(); ) {
            walker = iter.next();
            if (!walker.isInLevel())
                return walker;
        }
        lineWalkerArray.add(new EnemyWalker(tiles, enemy));
        walker = lineWalkerArray.get(lineWalkerArray.size() - 1);
        return walker;
    }

    public ArrayList<EnemyWalker> getAllWalkers() {
        return lineWalkerArray;
    }

    /**
     * Drops every walker, so later requests create new ones.
     */
    public void onRestart() {
        lineWalkerArray.clear();
    }

}
