/*
 * Pools bullets: getFreeBullet reuses one not in the level or appends a new one, and update drives
 * each in-level bullet. On its first update a bullet is placed 2 units above pos with a fixed 180
 * degree angle. After that, every frame it is shown, moved and tested against tiles.
 */
package draw.Line.Run.Model;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class BulletHandler {

	ArrayList<Bullet> bulletArray = new ArrayList<Bullet>();

	public BulletHandler() {
		
	}
	
	public void update(float delta, Vector2 pos) {
		for (Bullet bullet : bulletArray) {
			if (bullet.isInLevel()) {
					float degree;
					
					if (!bullet.isDegreeCalc()) {
						degree = 180;
						bullet.setDegree(degree);
						bullet.setDegreeCalc(true);
						
						bullet.setPosition(new Vector2(pos.x, pos.y+2));
						bullet.setCollisionPosition(pos.x -bullet.getWidth()/2f, pos.y+2 -bullet.getHeight()/2f );
						System.out.println("degree;" + Math.atan(degree * MathUtils.degreesToRadians));
					}	
					degree = bullet.getDegree();
					bullet.setVisible(true);
					bullet.move(delta, degree);
					bullet.runOnTiles(delta);
			}
		}
	}

	public Bullet getFreeBullet(Tiles tiles) {
		for (Bullet bullet : bulletArray) {
			if (!bullet.isInLevel()) {
				bullet.setDegreeCalc(false);
				return bullet;
			}
		}
		
		// Reached only when every bullet is in the level; the caller must mark the bullet in level
		// before update moves it.
		bulletArray.add(new Bullet(tiles) );
		return bulletArray.get(bulletArray.size()-1);		
	}
	

	public ArrayList<Bullet> getAllBullets() {
		return bulletArray;
	}

	public void onRestart() {
		bulletArray.clear();
	}
}
