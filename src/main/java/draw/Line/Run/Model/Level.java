/*
 * Loads a Tiled TMX map and keeps its tile size and its size in tiles. The constructor and
 * onRestart share the same loading path, so a restart replaces the map in place.
 */
package draw.Line.Run.Model;

import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

public class Level {

	private TiledMap map;
	private float tileWidth;
	private float tileHeight;
	private int mapWidth;
	private int mapHeight;

	public Level(String tilemapName) {
		onRestart(tilemapName);
	}

	public TiledMap getMap() {
		return map;
	}

	public float getTileHeight() {
		return tileHeight;
	}

	public float getTileWidth() {
		return tileWidth;
	}

	public int getMapWidth() {
		return mapWidth;
	}

	public void setMapWidth(int mapWidth) {
		this.mapWidth = mapWidth;
	}

	public int getMapHeight() {
		return mapHeight;
	}

	public void setMapHeight(int mapHeight) {
		this.mapHeight = mapHeight;
	}

	public void onRestart(String tilemapName) {
		// Disposes the previous map before loading the next one, so the old map's resources are
		// released on each restart.
		if (map != null) {
			map.dispose();
			map = null;
		}
		map = new TmxMapLoader().load(tilemapName);
		// Needs at least eight layers, with index 7 being a tile layer; otherwise the lookup or
		// the cast throws an exception.
		TiledMapTileLayer layer = (TiledMapTileLayer) map.getLayers().get(7);
		tileWidth = layer.getTileWidth();
		tileHeight = layer.getTileHeight();
		MapProperties prop = map.getProperties();

		// TMX width and height properties count tiles.
		mapWidth = prop.get("width", Integer.class);
		// Unboxing to int throws a NullPointerException if the map lacks the width or height
		// property.
		mapHeight = prop.get("height", Integer.class);
	}
}
