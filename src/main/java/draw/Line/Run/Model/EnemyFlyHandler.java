/*
 * Pools flying enemies in one list. getFreeFlyEnemy reuses any enemy not in the level or appends a
 * new one. update moves in-level enemies once they reach the view's right edge and retires them
 * after they pass out on the left. onRestart empties the pool.
 */
package draw.Line.Run.Model;

import java.util.ArrayList;

public class EnemyFlyHandler {

    private ArrayList<EnemyFly> enemyFlyArray;

    public EnemyFlyHandler() {
        this.enemyFlyArray = new ArrayList<EnemyFly>();

    }

    public void update(float delta, float posX, float screenWidth) {
        for (EnemyFly enemy : enemyFlyArray) {
            if (enemy.isInLevel()) {
                // This check runs before the move, so an enemy is retired on the frame after its
                // right edge crosses x = -10. Its collision point is parked near (-10, -10).
                if ((enemy.getPosition().x + enemy.getWidth()) < -10) {
                    enemy.setVisible(false);
                    enemy.setInLevel(false);
                    enemy.setCollisionPosition(-10, -10);
                    continue;
                }
                // Once visible, an enemy keeps moving every frame even if the view falls behind
                // it. cpy keeps scl from shrinking the stored velocity.
                if (enemy.getPosition().x < (posX + screenWidth) || enemy.isVisible()) {
                    enemy.setVisible(true);
                    enemy.getPosition().add(enemy.getVelocity().cpy().scl(delta));
                    enemy.setCollisionPosition(enemy.getPosition().x, enemy.getPosition().y);
                }
            }
        }
    }

    /**
     * A reused enemy keeps its earlier type, because enemyType is used only when a new one is
     * built. Nothing here marks the result as in the level, so repeated calls return the same free
     * enemy until the caller does.
     */
    public EnemyFly getFreeFlyEnemy(int enemyType) {

        for (EnemyFly enemy : enemyFlyArray) {
            if (!enemy.isInLevel())
                return enemy;
        }
        enemyFlyArray.add(new EnemyFly(enemyType));
        return enemyFlyArray.get(enemyFlyArray.size() - 1);
    }

    public ArrayList<EnemyFly> getAllFlyingEnemys() {
        return enemyFlyArray;
    }

    public void onRestart() {
        enemyFlyArray.clear();
    }

}
