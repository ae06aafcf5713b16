/*
 * Builds the game's model objects and runs a per-frame state machine: update dispatches on the
 * GameState and advances only the objects that state needs. The transient states RESTART and
 * PREPARE_MENUE reset the level and handlers, call the Tiles load methods again, then switch to
 * RUN or MENUE within the same frame. The camera, level chooser and shop depend on setGameRender,
 * so it must be called before update or any camera getter. Restarts feed AssetLoader counters,
 * which drive interstitial ads through the ActionResolver and the shop slot unlocks.
 */
package draw.Line.Run.controller;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;

import draw.Line.Run.ActionResolver;
import draw.Line.Run.Helper.AssetLoader;
import draw.Line.Run.Model.CoinHandler;
import draw.Line.Run.Model.ColliderHandler;
import draw.Line.Run.Model.Door;
import draw.Line.Run.Model.Effects;
import draw.Line.Run.Model.EnemyFlyHandler;
import draw.Line.Run.Model.EnemyWalker;
import draw.Line.Run.Model.EnemyWalkerHandler;
import draw.Line.Run.Model.ExplodingGround;
import draw.Line.Run.Model.HUD;
import draw.Line.Run.Model.Key;
import draw.Line.Run.Model.KeyLock;
import draw.Line.Run.Model.Level;
import draw.Line.Run.Model.LevelChooser;
import draw.Line.Run.Model.LineCollector;
import draw.Line.Run.Model.LinesHandler;
import draw.Line.Run.Model.Player;
import draw.Line.Run.Model.ScrollHandler;
import draw.Line.Run.Model.Shop;
import draw.Line.Run.Model.Stachel;
import draw.Line.Run.Model.Tiles;

public class GameWorld
{
    private Camera cam;
    private GameRenderer gameRender;
    private int levelNumber = 1;
    private Level level;
    private LevelChooser lvlChoose;
    /**
     * Tracks whether update believes the background music is running; it is cleared on pause and
     * when music is switched off, so playback is started again later.
     */
    private boolean isMusicPlaying = false;
    private Shop shop;

    private int score = 0;
    private int linesNumber = 0;
    private int actWorld =  1;
    private int numberHelpScreen = 0;
    /**
     * Replaced on every getShopPlayer call, so before the first call it holds all zeros.
     */
    private int[] shopPlayer = new int[5];
    private ActionResolver actionResolver;

    public GameWorld(ActionResolver actionResolver)
    {
        this.actionResolver = actionResolver;
        state = new GameState();
        effect = new Effects();

        level = new Level("World/level1.tmx");

        // Tiles is built before Player and EnemyWalkerHandler because both receive this tile
        // object.
        tile = new Tiles(this);
        player = new Player(tile);
        player.setPosition(new Vector2(5, 17));

        lineHandler = new LinesHandler();
        enemyFlyHandler = new EnemyFlyHandler();
        coinHandler = new CoinHandler();
        enemyWalkerHandler = new EnemyWalkerHandler(this.tile);
        colliderHandler = new ColliderHandler(this);
        stachel = new Stachel();
        explodingGround = new ExplodingGround(this);
        door = new Door();
        key = new Key();
        lineCollector = new LineCollector();
        keyLock = new KeyLock();

        // These run after the handlers above are created, and are called again in RESTART and
        // PREPARE_MENUE after the handlers are reset.
        tile.loadFlyer();
        tile.loadWalkers();
        tile.loadCoins();

        hud = new HUD(this, actionResolver);
        //lvlChoose and shop are created in setGameRender

        setScrollHandler(new ScrollHandler(0, this));

       // Applies the same restart-count check as RESTART, so an ad can show at startup if more
       // than two restarts are already stored.
       loadAd();
    }

    public Level getLevel() {return level;}
    public void setLevel(Level level) {this.level = level;}

    public Tiles getTile() {return tile;}
    public void setTile(Tiles tile) {this.tile = tile;}

    public Player getPlayer() {return player;}

    public LinesHandler getLineHandler() {return lineHandler;}

    /**
     * These delegate to gameRender, which is null until setGameRender, so calling them earlier
     * throws a NullPointerException.
     */
    public Camera getCam() {return gameRender.getCamera();}

    public float getCameraHeight(){return gameRender.getCamera().viewportHeight;}

    public Camera getHudCam() {return gameRender.getHudCamera();}

    public GameRenderer getGameRender() {return gameRender;}
    /**
     * The level chooser and shop are built here, once the renderer exists, and each receives this
     * world.
     */
    public void setGameRender(GameRenderer gameRender) {this.gameRender = gameRender; lvlChoose = new LevelChooser(this); shop = new Shop(this);}

    public EnemyFlyHandler getEnemyFlyHandler() {return enemyFlyHandler;}

    public ScrollHandler getScrollHandler() {return scrollHandler;}
    public void setScrollHandler(ScrollHandler scrollHandler) {this.scrollHandler = scrollHandler;}

    public CoinHandler getCoinHandler() {return coinHandler;}

    public int getScore() {return score;}
    public void setScore(int score) {this.score = score;}

    public Stachel getStachel() {return stachel;}

    public HUD getHud() {return hud;}

    public EnemyWalkerHandler getEnemyWalkerHandler() {return enemyWalkerHandler;}

    public Key getKey() {return key;}
    public void setKey(Key key) {this.key = key;}

    public KeyLock getKeyLock() {return keyLock;}
    public void setKeyLock(KeyLock keyLock) {this.keyLock = keyLock;}

    public Door getDoor() {return door;}
    public void setDoor(Door door) {this.door = door;}

    public GameState.tGameState getState() {return state.getState();}
    public void setState(GameState.tGameState state) {

        // The death sound plays on every call with DIE, even if the state is already DIE.
        if(state == GameState.tGameState.DIE)
        {
            if(AssetLoader.getSound())
                AssetLoader.deadSound.play();
        }

        this.state.setState(state);
    }

    public LineCollector getLineCollector() {return lineCollector;}
    public void setLineCollector(LineCollector lineCollector){this.lineCollector = lineCollector;}

    public int getLinesNumber() {return linesNumber;}
    public void setLinesNumber(int linesNumber) {this.linesNumber = linesNumber;}

    public LevelChooser getLvlChoose() {return lvlChoose;}
    public void setLvlChoose(LevelChooser lvlChoose) {this.lvlChoose = lvlChoose;}

    private String getLevelString(int i) {
        return "World/level" + i + ".tmx";
    }

    public int getLevelNumber() {return levelNumber;}
    public void setLevelNumber(int levelNumber) {this.levelNumber = levelNumber;}

    public Effects getEffect() {return effect;}
    public void setEffect(Effects effect) {this.effect = effect;}

    /**
     * Thresholds use integer division of the coin count. With 10 coins, a score of 3 or less gives
     * 0 stars, 4 gives 1, 5 to 9 give 2, and 10 or more give 3. With 0 coins, every non-negative
     * score gives 3 stars.
     */
    public int getStars() {
        int stars = 0;
        if(score > coinHandler.getAnzCoins()/3 && score < coinHandler.getAnzCoins()/2)
        {
            stars = 1;
        }
        else if(score >= coinHandler.getAnzCoins()/2 && score < coinHandler.getAnzCoins())
        {
            stars = 2;
        }
        else if(score >= coinHandler.getAnzCoins())
        {
            stars = 3;
        }

        return stars;
    }

    public ActionResolver getActionResolver() {return actionResolver;}
    public void setActionResolver(ActionResolver actionResolver) {this.actionResolver = actionResolver;}

    /**
     * Acts only once the restart counter exceeds 2. The counter returns to 0 only if an ad was
     * reported shown, and a new ad load is requested either way, so a missed ad can still show on
     * a later restart.
     */
    private void loadAd()
    {
        if(AssetLoader.getRestartCounter() > 2)
        {
            if (actionResolver.displayInterstitial())
            {
                AssetLoader.setRestartCounter(0);
            }
            actionResolver.loadAd();
        }

    }

    public ExplodingGround getExplodingGround() {return explodingGround;}
    public void setExplodingGround(ExplodingGround explodingGround) {this.explodingGround = explodingGround;}

    public int getActWorld() {return actWorld;}
    public void setActWorld(int actWorld) {this.actWorld = actWorld;}

    /**
     * Slot 0 is always unlocked. Reaching level 8 unlocks slot 1, and reaching level 16 unlocks
     * slot 2. Slot 3 needs at most 20 restarts over levels 1 to 8, and slot 4 at most 25 over
     * levels 9 to 16. Both are latched in AssetLoader so later restarts cannot revoke them.
     */
    public int[] getShopPlayer() {
        // Reset to the base unlock on each call, so the slots depend only on stored progress and
        // the latches.
        shopPlayer = new int[] {1, 0, 0, 0, 0};
        if(AssetLoader.getLevel() >= 8)
        {
            int sum = 0;
            // Example: 3 restarts in each of levels 1 to 8 sum to 24, which is above 20, so slot 3
            // stays locked unless its latch was set earlier.
            for(int i = 1; i <= 8; i++)
                sum = sum + AssetLoader.getRestartsInLevel(i);
            if(sum <= 20 || AssetLoader.getWorld1LessRestart())
            {
                AssetLoader.setWorld1LessRestart(true);
                shopPlayer[3] = 1;
            }

            shopPlayer[1] = 1;

        }
        if(AssetLoader.getLevel() >= 16)
        {
            int sum = 0;
            for(int i = 9; i <= 16; i++)
                sum = sum + AssetLoader.getRestartsInLevel(i);
            if(sum <= 25 || AssetLoader.getWorld2LessRestart())
            {
                AssetLoader.setWorld2LessRestart(true);
                shopPlayer[4] = 1;
            }
            shopPlayer[2] = 1;
        }
        return shopPlayer;
    }

    public Shop getShop() {return shop;}
    public void setShop(Shop shop) {this.shop = shop;}

    public int getNumberHelpScreen() {return numberHelpScreen;}
    public void setNumberHelpScreen(int numberHelpScreen) {this.numberHelpScreen = numberHelpScreen;}

    public void update(float delta)
    {
        // isMusicPlaying follows isPlaying, so if playback did not start, it is retried next
        // frame.
        if(AssetLoader.getMusic())
        {
            // PAUSE is excluded so that music is not started while the pause branch below stops it
            // every frame.
            if(!isMusicPlaying && state.getState()!= GameState.tGameState.PAUSE)
            {
                AssetLoader.backMusic.play();
                isMusicPlaying = AssetLoader.backMusic.isPlaying();
            }
        } else if(isMusicPlaying){
            AssetLoader.backMusic.stop();
            isMusicPlaying = false;
        }

        if(state.getState() == GameState.tGameState.PAUSE)
        {
            hud.update(state.getState());

            //music stays stopped while paused
            isMusicPlaying = false;
            // Clearing the flag here makes the music branch start playback again on the first
            // frame after leaving PAUSE.
            AssetLoader.backMusic.stop();
        }
        else if(state.getState()==GameState.tGameState.DIE) {
            // While dying, only the player and the HUD advance; enemies, lines, coins and
            // scrolling stay frozen.
            player.updatePlayer(delta, lineHandler, state.getState());
            hud.update(state.getState());

        }
        else if(state.getState() == GameState.tGameState.RUN)
        {
            hud.update(state.getState());
            player.updatePlayer(delta, lineHandler, state.getState());
            // Movers get the visible left edge, camera x minus half the viewport width, plus the
            // width. With x 50 and width 20 that edge is 40, while lineHandler below gets x minus
            // a full width, which is 30.
            enemyWalkerHandler.update(delta, getCam().position.x-getCam().viewportWidth/2, getCam().viewportWidth);
            lineHandler.update( getCam().position.x-getCam().viewportWidth);
            enemyFlyHandler.update(delta, getCam().position.x-getCam().viewportWidth/2, getCam().viewportWidth);
            coinHandler.update(delta, getCam().position.x-getCam().viewportWidth/2, getCam().viewportWidth);
            scrollHandler.update(delta, getCam().position.x-getCam().viewportWidth/2);
            // Collisions and exploding ground are checked after everything has moved this frame.
            colliderHandler.update();
            explodingGround.update();
        }
        else if(state.getState() == GameState.tGameState.RESTART)
        {
            // GameState already raised the restart counter on entering RESTART, so this check sees
            // the new restart.
            loadAd();
            score = 0;
            linesNumber  = 0;

            keyLock.onRestart();
            // Reloads the map for the current level number, so calling setLevelNumber before
            // RESTART picks the level that starts.
            level.onRestart(getLevelString(getLevelNumber()));
            gameRender.onRestart();
            scrollHandler.onRestart();
            coinHandler.onRestart();
            enemyFlyHandler.onRestart();
            lineHandler.onRestart();
            enemyWalkerHandler.onRestart();
            effect.onRestart();
            explodingGround.onRestart();
            stachel.onRestart();

            player.onRestart();
            player.setPosition(new Vector2(5, 17));
            tile.loadFlyer();
            tile.loadWalkers();
            tile.loadCoins();
            door.onRestart();
            player.setVisible(true);
            // Counts a restart for the current level; these per-level totals feed the slot 3 and
            // slot 4 checks in getShopPlayer.
            AssetLoader.setRestartsInLevel(getLevelNumber(), (AssetLoader.getRestartsInLevel(getLevelNumber())+1));
            // Leaving RESTART here lets the next RESTART be counted again by GameState.
            state.setState(GameState.tGameState.RUN);
        }
        else if(state.getState() == GameState.tGameState.PREPARE_MENUE)
        {
            score = 0;
            linesNumber  = 0;
            numberHelpScreen = 0;

            // Unlike RESTART, this does not reset keyLock, effect, explodingGround, stachel or
            // door.
            level.onRestart("World/Menue.tmx");
            gameRender.onRestart();
            scrollHandler.onRestart();
            coinHandler.onRestart();
            enemyFlyHandler.onRestart();
            lineHandler.onRestart();
            enemyWalkerHandler.onRestart();
            player.onRestart();
            player.setPosition(new Vector2(10, 17));
            tile.loadFlyer();
            tile.loadWalkers();
            tile.loadCoins();
            player.setVisible(false);

            // Places one walker in the menu scene at (12, 17), after the walker handler was reset
            // above.
            EnemyWalker walker = enemyWalkerHandler.getFreeWalker(3);
            walker.setPosition(new Vector2(12,17));
            walker.setInLevel(true);

            setActWorld(1);
            state.setState(GameState.tGameState.MENUE);
        }
        else if(state.getState() == GameState.tGameState.MENUE)
        {
            hud.update(state.getState());
            enemyWalkerHandler.update(delta, getCam().position.x-getCam().viewportWidth/2, getCam().viewportWidth);
            scrollHandler.update(delta, getCam().position.x-getCam().viewportWidth/2);
        }
        else if(state.getState() == GameState.tGameState.LEVEL)
        {
            scrollHandler.update(delta, getCam().position.x-getCam().viewportWidth/2);
            lvlChoose.update();
            hud.update(state.getState());
        }
        else if(state.getState() == GameState.tGameState.WIN)
        {
            hud.update(state.getState());
        }
        else if(state.getState() == GameState.tGameState.SHOP)
        {
            hud.update(state.getState());
            shop.update();
        }
        else if(state.getState() == GameState.tGameState.HELP)
        {
            hud.update(state.getState());
        }
    }

    /**
     * Assigned in the constructor; RESTART and PREPARE_MENUE reset these objects in place through
     * onRestart and do not replace them.
     */
    private GameState state;
    private Effects effect;
    private Tiles tile;
    private Player player;
    private LinesHandler lineHandler;
    private EnemyFlyHandler enemyFlyHandler;
    private ScrollHandler scrollHandler;
    private CoinHandler coinHandler;
    private EnemyWalkerHandler enemyWalkerHandler;
    private ColliderHandler colliderHandler;
    private Stachel stachel;
    private ExplodingGround explodingGround;
    private Door door;
    private Key key;
    private LineCollector lineCollector;
    private KeyLock keyLock;

    private HUD hud;
}
