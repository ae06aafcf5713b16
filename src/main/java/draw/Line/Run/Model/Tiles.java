/*
 * Turns the cells and object layers of the world's tiled map into game state. Layer index 8 holds
 * solid cells and is read for ground, exploding tiles and locks. Layer 9 holds spikes, the exit,
 * line pickups and keys, and layer 2 is read by the look-ahead in getNextYTile. getTiles refills a
 * pooled list of unit rectangles for the solid cells in a range and, for the player, hands
 * hazards, pickups and locks to the world's objects, removing cells that are collected or
 * unlocked. The load methods copy the enemy and coin object layers into free handler objects,
 * scaled by Defines.UNIT_SCALE.
 */
package draw.Line.Run.Model;

import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import draw.Line.Run.Helper.AssetLoader;
import draw.Line.Run.Helper.Defines;
import draw.Line.Run.controller.GameWorld;

public class Tiles {

    /**
     * Rectangles in tile units, all obtained from tilePool. They are valid only until the next
     * getTiles or isExplodingTile call, which frees them back to the pool and clears the array.
     */
    private Array<Rectangle> tiles;
    private GameWorld world;
    /**
     * Recycles rectangles so a scan does not allocate new ones.
     */
    private Pool<Rectangle> tilePool;
    /**
     * Captured once from the world in the constructor. Later calls read this level's map, not
     * whatever world.getLevel() returns afterwards.
     */
    private Level level;

    public Tiles(GameWorld world) {
        // The pool builds an empty Rectangle only when no freed one is available; obtain hands
        // back freed ones first.
        tilePool = new Pool<Rectangle>() {
            @Override
            protected Rectangle newObject() {
                return new Rectangle();
            }
        };

        this.world = world;
        setTiles(new Array<Rectangle>());
        level = world.getLevel();
    }

    /**
     * Reports whether the solid-layer cell at x, y carries an "Explode" property; an empty cell
     * gives false. As a side effect it frees and empties the tile list, so an array earlier
     * returned by getTiles() is cleared too.
     */
    public boolean isExplodingTile(int x, int y)
    {
        TiledMapTileLayer layer = (TiledMapTileLayer) level.getMap().getLayers().get(8);
        tilePool.freeAll(tiles);
        tiles.clear();

        TiledMapTileLayer.Cell cell = layer.getCell(x,y);
        if(cell != null) {
            // Only the presence of the property counts; its value is never read.
            if (cell.getTile().getProperties().get("Explode") != null)
                return true;
            else
                return false;
        }
        return false;
    }

    /**
     * Scans an inclusive cell range in two passes, rows outer and columns inner. For example
     * startX 3, endX 5, startY 0, endY 1 visits 3 × 2 = 6 cells. The first pass over layer 9 runs
     * only for the player. The second pass over layer 8 runs for every caller and rebuilds the
     * tile list. The lock handling inside it also runs only for the player.
     */
    public void getTiles(int startX, int startY, int endX, int endY, boolean isPlayer) {
        TiledMapTileLayer layer = (TiledMapTileLayer) level.getMap().getLayers().get(9);
        // Putting isPlayer in the loop condition skips the whole first pass when it is false.
        for(int y = startY; y <= endY && isPlayer; y++) {
            for(int x = startX; x <= endX; x++) {
                TiledMapTileLayer.Cell cell = layer.getCell(x,y);
                if(cell != null) {
                    // Each property is tested separately, so one cell can trigger several calls.
                    // Matching cells all call the same world object, so the last match in scan
                    // order is the one it was given last.
                    if (cell.getTile().getProperties().get("Stachel")!= null)
                        world.getStachel().setCollisionRec(x,y, Stachel.tStachel.STACHEL_UNTEN);
                    if (cell.getTile().getProperties().get("StachelOben")!= null)
                        world.getStachel().setCollisionRec(x,y, Stachel.tStachel.STACHEL_OBEN);
                    if (cell.getTile().getProperties().get("StachelLinks")!= null)
                        world.getStachel().setCollisionRec(x,y, Stachel.tStachel.STACHEL_LINKS);
                    if (cell.getTile().getProperties().get("StachelRechts")!= null)
                            world.getStachel().setCollisionRec(x,y, Stachel.tStachel.STACHEL_RECHTS);
                    if (cell.getTile().getProperties().get("Exit") != null) {
                        world.getDoor().setCollisionRec(x,y);
                    }
                    if(cell.getTile().getProperties().get("Line") != null)
                    {
                        setLine(layer, x, y);
                    }
                    // Key colours are numbered 1 blue, 2 red, 3 green, 4 yellow. Locks and
                    // destroyAllLocks use the same numbers.
                    if (cell.getTile().getProperties().get("blueKey") != null)
                    {
                        setKey(layer, x, y, 1);
                    }
                    if (cell.getTile().getProperties().get("redKey") != null)
                    {
                        setKey(layer, x, y, 2);
                    }
                    if (cell.getTile().getProperties().get("greenKey") != null)
                    {
                        setKey(layer, x, y, 3);
                    }
                    if (cell.getTile().getProperties().get("yellowKey") != null)
                    {
                        setKey(layer, x, y, 4);
                    }
                }
            }
        }

        // The old rectangles go back to the pool before the list is cleared, so the obtain calls
        // below reuse them instead of allocating.
        layer = (TiledMapTileLayer) level.getMap().getLayers().get(8);
        tilePool.freeAll(tiles);
        tiles.clear();


        for(int y = startY; y <= endY; y++) {
            for(int x = startX; x <= endX; x++) {
                TiledMapTileLayer.Cell cell = layer.getCell(x,y);
                if(cell != null) {
                    Rectangle rect = tilePool.obtain();
                    // Every non-empty solid cell becomes a 1 × 1 box at its cell index, whatever
                    // tile it holds.
                    rect.set(x,y,1,1);
                    tiles.add(rect);

                    if(isPlayer) {
                        if (cell.getTile().getProperties().get("blueLock") != null) {
                            world.getKeyLock().setLock(1);
                            // The lock's collision box is shifted a quarter tile to the left of
                            // the cell.
                            world.getKeyLock().setCollisionRec(x - 0.25f, y);
                            // Unlocking fires only when the open-lock number equals this lock's
                            // colour. For example, islockOpen 2 at a redLock cell clears the
                            // nearby red locks and then resets the value to 0, so the unlock
                            // happens once.
                            if (world.getKeyLock().islockOpen() == 1) {
                                destroyAllLocks(x, y, layer, world.getKeyLock().islockOpen());
                                world.getKeyLock().setlockOpen(0);
                            }
                        }
                        if (cell.getTile().getProperties().get("redLock") != null) {
                            world.getKeyLock().setLock(2);
                            world.getKeyLock().setCollisionRec(x - 0.25f, y);
                            if (world.getKeyLock().islockOpen() == 2) {
                                destroyAllLocks(x, y, layer, world.getKeyLock().islockOpen());
                                world.getKeyLock().setlockOpen(0);
                            }
                        }
                        if (cell.getTile().getProperties().get("greenLock") != null) {
                            world.getKeyLock().setLock(3);
                            world.getKeyLock().setCollisionRec(x - 0.25f, y);
                            if (world.getKeyLock().islockOpen() == 3) {
                                destroyAllLocks(x, y, layer, world.getKeyLock().islockOpen());
                                world.getKeyLock().setlockOpen(0);
                            }
                        }
                        if (cell.getTile().getProperties().get("yellowLock") != null) {
                            world.getKeyLock().setLock(4);
                            world.getKeyLock().setCollisionRec(x - 0.25f, y);
                            if (world.getKeyLock().islockOpen() == 4) {
                                destroyAllLocks(x, y, layer, world.getKeyLock().islockOpen());
                                world.getKeyLock().setlockOpen(0);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Any cell present on the solid layer counts as ground; tile properties are not checked.
     */
    public boolean isGround(int x, int y)
    {
        TiledMapTileLayer layer = (TiledMapTileLayer) level.getMap().getLayers().get(8);
        TiledMapTileLayer.Cell cell = layer.getCell(x,y);
        if(cell != null) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Looks in column startX at the next two rows of layer 2 only. For startY 5 it checks rows 6
     * and 7 and returns true on the first cell it finds.
     */
    public boolean getNextYTile(int startX, int startY)
    {
        TiledMapTileLayer layer = (TiledMapTileLayer) level.getMap().getLayers().get(2);
        for(int y = startY+1; y <= startY + 2 ; y++){
            TiledMapTileLayer.Cell cell = layer.getCell(startX,y);
            if(cell!= null)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Each named object layer maps to one flyer kind: "Bienen" 0, "Fledermaus1" 1, "Fledermaus2"
     * 2. Every object is cast to RectangleMapObject, so any other object type in these layers
     * throws ClassCastException.
     */
    public void loadFlyer()
    {
        EnemyFlyHandler flyHandler = world.getEnemyFlyHandler();
        MapObjects flyerObjects = level.getMap().getLayers().get("Bienen").getObjects();
        for(int i =0; i < flyerObjects.getCount(); i++)
        {
            RectangleMapObject bRec = (RectangleMapObject)flyerObjects.get(i);
            Rectangle rect = bRec.getRectangle();
            EnemyFly flyer = flyHandler.getFreeFlyEnemy(0);
            // Map object coordinates are multiplied by Defines.UNIT_SCALE to convert them into the
            // world units used by the tile grid. A fresh Rectangle is built here rather than taken
            // from tilePool.
            flyer.setRect(new Rectangle(rect.x * Defines.UNIT_SCALE, rect.y * Defines.UNIT_SCALE, rect.width * Defines.UNIT_SCALE, rect.height * Defines.UNIT_SCALE));
            flyer.setInLevel(true);
        }

        flyerObjects = level.getMap().getLayers().get("Fledermaus1").getObjects();
        for(int i =0; i < flyerObjects.getCount(); i++)
        {
            RectangleMapObject bRec = (RectangleMapObject)flyerObjects.get(i);
            Rectangle rect = bRec.getRectangle();
            EnemyFly flyer = flyHandler.getFreeFlyEnemy(1);
            flyer.setRect(new Rectangle(rect.x * Defines.UNIT_SCALE, rect.y * Defines.UNIT_SCALE, rect.width * Defines.UNIT_SCALE, rect.height * Defines.UNIT_SCALE));
            flyer.setInLevel(true);
        }

        flyerObjects = level.getMap().getLayers().get("Fledermaus2").getObjects();
        for(int i =0; i < flyerObjects.getCount(); i++)
        {
            RectangleMapObject bRec = (RectangleMapObject)flyerObjects.get(i);
            Rectangle rect = bRec.getRectangle();
            EnemyFly flyer = flyHandler.getFreeFlyEnemy(2);
            flyer.setRect(new Rectangle(rect.x * Defines.UNIT_SCALE, rect.y * Defines.UNIT_SCALE, rect.width * Defines.UNIT_SCALE, rect.height * Defines.UNIT_SCALE));
            flyer.setInLevel(true);
        }

    }

    /**
     * Walker layers map to kinds "Spinne" 0, "Schnecke" 1 and "Saege" 2. Only the object's scaled
     * corner is used; its width and height are ignored.
     */
    public void loadWalkers()
    {
        EnemyWalkerHandler walkerHandler = world.getEnemyWalkerHandler();
        MapObjects walkerObjects = level.getMap().getLayers().get("Spinne").getObjects();
        for(int i =0; i < walkerObjects.getCount(); i++)
        {
            RectangleMapObject bRec = (RectangleMapObject)walkerObjects.get(i);
            Rectangle rect = bRec.getRectangle();
            EnemyWalker walker = walkerHandler.getFreeWalker(0);
            walker.setPosition(new Vector2(rect.x * Defines.UNIT_SCALE, rect.y * Defines.UNIT_SCALE));
            walker.setInLevel(true);
        }

        walkerObjects = level.getMap().getLayers().get("Schnecke").getObjects();
        for(int i =0; i < walkerObjects.getCount(); i++)
        {
            RectangleMapObject bRec = (RectangleMapObject)walkerObjects.get(i);
            Rectangle rect = bRec.getRectangle();
            EnemyWalker walker = walkerHandler.getFreeWalker(1);
            walker.setPosition(new Vector2(rect.x * Defines.UNIT_SCALE, rect.y * Defines.UNIT_SCALE));
            walker.setInLevel(true);
        }

        walkerObjects = level.getMap().getLayers().get("Saege").getObjects();
        for(int i =0; i < walkerObjects.getCount(); i++)
        {
            RectangleMapObject bRec = (RectangleMapObject)walkerObjects.get(i);
            Rectangle rect = bRec.getRectangle();
            EnemyWalker walker = walkerHandler.getFreeWalker(2);
            walker.setPosition(new Vector2(rect.x * Defines.UNIT_SCALE, rect.y * Defines.UNIT_SCALE));
            walker.setInLevel(true);
        }
    }

    /**
     * Each object in the "Coins" layer fills one free coin with its scaled rectangle.
     */
    public void loadCoins()
    {
        CoinHandler coinHandler = world.getCoinHandler();
        MapObjects coinObjects = level.getMap().getLayers().get("Coins").getObjects();
        for(int i =0; i < coinObjects.getCount(); i++)
        {
            RectangleMapObject bRec = (RectangleMapObject)coinObjects.get(i);
            Rectangle rect = bRec.getRectangle();
            Coins coin = coinHandler.getFreeCoin();
            coin.setRect(new Rectangle(rect.x * Defines.UNIT_SCALE, rect.y * Defines.UNIT_SCALE, rect.width * Defines.UNIT_SCALE, rect.height * Defines.UNIT_SCALE));
            coin.setInLevel(true);
        }
        // The coin total equals the number of objects in the layer, which is also how many coins
        // the loop placed.
        coinHandler.setAnzCoins(coinObjects.getCount());
    }

    /**
     * Returns the live pooled array, not a copy, so its contents change on the next scan.
     */
    public Array<Rectangle> getTiles() {
        return tiles;
    }

    public void setTiles(Array<Rectangle> tiles) {
        this.tiles = tiles;
    }

    public Pool<Rectangle> getRectPool() {
        return tilePool;
    }

    /**
     * Replacing the pool also changes where the rectangles already in tiles go when the next scan
     * frees them.
     */
    public void setRectPool(Pool<Rectangle> pool) {
        this.tilePool = pool;
    }

    /**
     * Both bounds are inclusive. For low 2 and high 5, Math.random() * 4 + 2 lies in [2, 6), and
     * the int cast truncates this to 2 through 5.
     */
    public int random(int low, int high) {
        return (int) (Math.random() * (high + 1 - low) + low);
    }

    /**
     * While the world's key is flagged as collected, the first key cell scanned is erased from the
     * layer and the flag is cleared. Any key cell reached later in the same scan is registered
     * instead. An uncollected key passes its cell position and colour number to the world's key.
     */
    private void setKey(TiledMapTileLayer layer, int x, int y, int key)
    {
        if(world.getKey().isKeyCollected()) {
            layer.setCell(x, y, null);
            world.getKey().setKeyCollected(false);
        }else {
            world.getKey().setCollisionRec(x, y);
            world.getKey().setKey(key);
        }
    }

    /**
     * Uses the same pattern as setKey: a pending collection erases the first line cell scanned and
     * clears the flag. Otherwise the cell becomes the line collector's collision box.
     */
    private void setLine(TiledMapTileLayer layer, int x, int y)
    {
        if(world.getLineCollector().isLineCollected()) {
            layer.setCell(x, y, null);
            world.getLineCollector().setLineCollected(false);
        }else {
            world.getLineCollector().setCollisionRec(x, y);
        }
    }

    /**
     * Erases one solid-layer cell and starts effect type 2 at that cell, timed with the renderer's
     * state time. The door sound plays only when sound is enabled. An empty cell does nothing.
     */
    public void destroyTile(int posX, int posY)
    {
        TiledMapTileLayer layer = (TiledMapTileLayer) level.getMap().getLayers().get(8);
        TiledMapTileLayer.Cell cell = layer.getCell(posX,posY);
        if(cell != null) {
            layer.setCell(posX,posY,null);
            world.getEffect().addEffect(posX,posY,2,world.getGameRender().getStateTime());
            if (AssetLoader.getSound())
                AssetLoader.openDoorSound.play();
        }
    }

    /**
     * Scans a 12 by 12 window: from Pos-6 inclusive to Pos+6 exclusive. For posX 10, that is x 4
     * to 15. Only locks matching the given colour number are removed.
     */
    private void destroyAllLocks(int posX, int posY, TiledMapTileLayer layer, int lock)
    {
        // Keeps the door sound to at most one play per call, however many lock cells are cleared.
        boolean isSoundPlay = false;
        TiledMapTileLayer.Cell cell;
        for (int x = (posX - 6); x < (posX + 6); x++) {
            for (int y = (posY - 6); y < (posY + 6); y++) {
                cell = layer.getCell(x,y);
                if(cell != null){
                    // The else-if chain removes at most one lock per cell. The effect number
                    // differs from the lock number: blue 0, red 3, green 1, yellow 2.
                    if (cell.getTile().getProperties().get("blueLock") != null && lock == 1) {
                        if (!isSoundPlay) {
                            if (AssetLoader.getSound())
                                AssetLoader.openDoorSound.play();
                            isSoundPlay = true;
                        }
                        // Once erased, the cell no longer appears in later getTiles, isGround or
                        // isExplodingTile checks.
                        layer.setCell(x, y, null);
                        world.getEffect().addEffect(x, y, 0,world.getGameRender().getStateTime());
                    } else if (cell.getTile().getProperties().get("redLock") != null && lock == 2) {
                        if (!isSoundPlay) {
                            if (AssetLoader.getSound())
                                AssetLoader.openDoorSound.play();
                            isSoundPlay = true;
                        }
                        layer.setCell(x, y, null);
                        world.getEffect().addEffect(x, y, 3,world.getGameRender().getStateTime());
                    } else if (cell.getTile().getProperties().get("greenLock") != null && lock == 3) {
                        if (!isSoundPlay) {
                            if (AssetLoader.getSound())
                                AssetLoader.openDoorSound.play();
                            isSoundPlay = true;
                        }
                        layer.setCell(x, y, null);
                        world.getEffect().addEffect(x, y, 1,world.getGameRender().getStateTime());
                    } else if (cell.getTile().getProperties().get("yellowLock") != null && lock  == 4) {
                        if (!isSoundPlay) {
                            if (AssetLoader.getSound())
                                AssetLoader.openDoorSound.play();
                            isSoundPlay = true;
                        }
                        layer.setCell(x, y, null);
                        world.getEffect().addEffect(x, y, 2,world.getGameRender().getStateTime());
                    }
                }
            }
        }
    }
}
