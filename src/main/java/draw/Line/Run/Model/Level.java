package draw.Line.Run.Model;

import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

public class Level {

	private TiledMap map;
	private float tileWidth;
	private float tileHeight;
	private int mapPixelWidth;
	private int mapPixelHeight;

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

	public int getMapPixelWidth() {
		return mapPixelWidth;
	}

	public void setMapPixelWidth(int mapPixelWidth) {
		this.mapPixelWidth = mapPixelWidth;
	}

	public int getMapPixelHeight() {
		return mapPixelHeight;
	}

	public void setMapPixelHeight(int mapPixelHeight) {
		this.mapPixelHeight = mapPixelHeight;
	}

	public void onRestart(String tilemapName) {
		if (map != null) {
			map.dispose();
			map = null;
		}
		map = new TmxMapLoader().load(tilemapName);
		// Tile size is read from layer index 7. A map with fewer layers, or a non-tile layer
		// there, fails here.
		TiledMapTileLayer layer = (TiledMapTileLayer) map.getLayers().get(7);
		tileWidth = layer.getTileWidth();
		tileHeight = layer.getTileHeight();
		MapProperties prop = map.getProperties();

		// TMX width and height properties count tiles, so the "pixel" fields hold tile counts.
		int mapWidth = prop.get("width", Integer.class);
		int mapHeight = prop.get("height", Integer.class);

		mapPixelWidth = mapWidth;
		mapPixelHeight = mapHeight;
	}
}
