/*
 * Runs the player's per-frame collision checks in a fixed order and applies their effects: dying,
 * winning, collecting coins, lines and keys, and opening locks. Each check compares the player's
 * collider rectangle with one object's. The door's WIN is set before any DIE from enemies, spikes
 * or falling in the same call.
 */
package draw.Line.Run.Model;

import draw.Line.Run.Helper.AssetLoader;
import draw.Line.Run.Helper.Defines;
import draw.Line.Run.controller.GameState.tGameState;
import draw.Line.Run.controller.GameWorld;

public class ColliderHandler {

	private GameWorld world;
	
	private Player player;
	
	private EnemyFlyHandler enemyFlyHandler;

	private CoinHandler coinHandler;

	private EnemyWalkerHandler walkerHandler;
	
	public ColliderHandler(GameWorld world) {
		this.world = world;
		player = world.getPlayer();
		enemyFlyHandler = world.getEnemyFlyHandler();
		coinHandler = world.getCoinHandler();
		walkerHandler = world.getEnemyWalkerHandler();
	}

	public void update() {
		checkDoorCollide();
		checkEnemyCollide();
		checkCoinCollide();
		checkLineCollide();
		checkStachelCollide();
		checkKeyCollide();
		checkLockCollide();
		checkOutofScreen();
	}

	private void checkOutofScreen() {
		// Below y 0 the player has left the bottom of the level and dies.
		if (player.getPosition().y < 0) {
			world.setState( tGameState.DIE );
		}
	}
	private boolean checkEnemyCollide() {

		// Stops at the first hit; flying enemies are checked before walkers.
		for (EnemyFly enemy : enemyFlyHandler.getAllFlyingEnemys()) {
			if (player.getColliderRect().overlaps(enemy.getCollisionRect())) {
				world.setState( tGameState.DIE );

				return true;
			}
		}

		for (EnemyWalker enemy : walkerHandler.getAllWalkers()) {
			if (player.getColliderRect().overlaps(enemy.getCollisionRect())) {
				world.setState( tGameState.DIE );
				return true;
			}
		}

		return false;
	}

	private boolean checkCoinCollide() {
		for (Coins coin : coinHandler.getAllCoins()) {
			// A collected coin is hidden and taken out of the level, so it scores once and
			// getFreeCoin can reuse it.
			if (coin.isVisible()) {
				if (player.getColliderRect().overlaps( coin.getCollisionRect() )) {
					coin.setVisible( false );
					coin.setInLevel( false );
					world.setScore( world.getScore()+1 );
					if (AssetLoader.getSound()) AssetLoader.collectCoinSound.play();
				}
			}
		}
		return false;
	}
	
	private boolean checkStachelCollide() {

		if (player.getColliderRect().overlaps( world.getStachel().getCollisionRect() )) {
			world.setState( tGameState.DIE );

			return true;
		} else {
			return false;
		}
	}

	private boolean checkDoorCollide() {
		if (player.getColliderRect().overlaps( world.getDoor().getCollisionRect() )) {
			world.setState( tGameState.WIN );
			
			// Keeps the best star count per level: saved 2 and earned 3 stores 3; earned 1 leaves
			// 2.
			if ( AssetLoader.getStarsInLevel(world.getLevelNumber()) < world.getStars() ) {
				AssetLoader.setStarInLevel(world.getLevelNumber(), world.getStars());
			}

			// Unlocks the next level only when finishing the highest unlocked one below the cap:
			// saved 5 and finished 5 gives 6, saved 16 stays 16, replaying level 3 changes
			// nothing.
			if (AssetLoader.getLevel() < Defines.MAX_LEVEL && world.getLevelNumber() == AssetLoader.getLevel() ) {
				AssetLoader.setLevel( AssetLoader.getLevel() + 1);
			}
			if (AssetLoader.getSound()) AssetLoader.levelFinishSound.play();

			return true;
		} else {
			return false;
		}
	}

	private boolean checkKeyCollide() {
		if (player.getColliderRect().overlaps( world.getKey().getCollisionRect() )) {

			world.getKey().setKeyCollected( true );
			// Moves the collider to negative coordinates, which a living player cannot reach
			// because y below 0 means death, so the key is not collected again.
			world.getKey().setCollisionRec(-100, -110);
			
			player.addKey( world.getKey().getKey() );
			
			if (AssetLoader.getSound()) AssetLoader.collectKeySound.play();
		}
		return false;
	}

	private boolean checkLineCollide() {
		if (player.getColliderRect().overlaps( world.getLineCollector().getCollisionRect() )) {

			world.getLineCollector().setLineCollected( true );
			// Moved off like the key, so the line is granted once.
			world.getLineCollector().setCollisionRec(-100, -110);

			world.setLinesNumber( world.getLinesNumber() +1 );
			
			if (AssetLoader.getSound()) AssetLoader.collectLineSound.play();
		}
		return false;
	}

	private boolean checkLockCollide() {
		if (player.getColliderRect().overlaps( world.getKeyLock().getCollisionRect() )) {

			// Any matching key opens the lock; this runs on every frame the player overlaps it.
			for (Integer key : player.getKeys()) {

				if( key.intValue() == world.getKeyLock().getLock() ) {

					world.getKeyLock().setlockOpen( world.getKeyLock().getLock() );

				}	
			}
			return false;
		}
		return false;
	}
}
