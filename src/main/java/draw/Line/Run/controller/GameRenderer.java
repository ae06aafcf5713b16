/*
 * Draws each frame of a libGDX game from the state held by a GameWorld. render picks a path by
 * world state. The play path draws the tiled level with its enemies, coins, particle effects,
 * player-drawn lines and player through the map renderer's batch, then buttons and counters
 * through a second batch on a fixed HUD camera. The level chooser, shop and help screens take
 * their own paths, and a fade overlay is drawn over some state changes. Camera positions set
 * during a frame reach the projection only at camera.update at the end of render, so they apply on
 * the next frame.
 */
package draw.Line.Run.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.utils.Align;

import draw.Line.Run.Helper.AssetLoader;
import draw.Line.Run.Helper.Defines;
import draw.Line.Run.Model.CoinHandler;
import draw.Line.Run.Model.Coins;
import draw.Line.Run.Model.EnemyFly;
import draw.Line.Run.Model.EnemyFlyHandler;
import draw.Line.Run.Model.EnemyWalker;
import draw.Line.Run.Model.EnemyWalkerHandler;
import draw.Line.Run.Model.Lines;
import draw.Line.Run.Model.LinesHandler;
import draw.Line.Run.Model.Player;
import draw.Line.Run.Model.ScrollHandler;
import draw.Line.Run.controller.GameState.tGameState;

import java.util.ArrayList;

public class GameRenderer {

    /**
     * Source of the game state, level, score, settings and game objects; read on every frame, and
     * also used to remove finished particle effects.
     */
    private GameWorld world;
    /**
     * Draws the tile map in world units via UNIT_SCALE; onRestart disposes and rebuilds it.
     */
    private OrthogonalTiledMapRenderer renderer; 
    /**
     * Not created here: it is the map renderer's own batch, so it must be swapped whenever
     * renderer is, and it must be ended before renderer.render() begins it again.
     */
    private Batch spriteBatch;
    /**
     * Used both for the outlines of dragged lines and for the fade rectangle in fadeOut, so its
     * projection must be set before either.
     */
    ShapeRenderer debugRenderer;
    private OrthographicCamera camera;
    /**
     * Fixed camera for HUD drawing; it is re-centred before each HUD pass, so scrolling the world
     * camera does not move buttons or counters.
     */
    private OrthographicCamera hudCam;
    private SpriteBatch hudSpriteBatch;

    /**
     * State seen on the previous frame; render compares it with the current state to decide
     * whether a fade starts.
     */
    private GameState.tGameState lastGameState;
    /**
     * Overlay opacity; fadeOut raises it by 10 per second of frame time, and the fade stops once
     * it passes 1.
     */
    private float transitionAlpha;
    /**
     * False while a fade is running; render keeps calling fadeOut each frame until it turns true.
     */
    private boolean transitionFinished;

    /**
     * Extra size, in world units, added to the shop button on the menu; it swings between 0 and
     * about 0.5.
     */
    private float btnZoom = 0;
    /**
     * False while btnZoom grows, true while it shrinks.
     */
    private boolean btnZoomDirection = false;


    // Game Objects
    private Player player;
    private LinesHandler lineHandler;
    private EnemyFlyHandler enemyFlyHandler;
    private EnemyWalkerHandler enemyWalkerHandler;
    private CoinHandler coinHandler;
    private ParticleEffect lockEffect;
    private ScrollHandler scrollhandler;

    /**
     * Animation clock for enemies, coins, effects and the shop previews. render advances it only
     * in RUN, MENUE, HELP and SHOP, so in DIE, PAUSE and WIN the enemies and coins hold their
     * current frame.
     */
    private float stateTime;

    // Assets
    private static TextureRegion playerFrame;
    /**
     * Static and reused between calls; drawWalkers overwrites it for each walker before flipping
     * and drawing it.
     */
    private static TextureRegion walkerFrame;
    private static TextureRegion gunFrame;



    /**
     * Takes the world's player and handlers once through loadObjects. Nothing here reads them
     * again, so the renderer keeps drawing the instances the world held at construction. Both
     * cameras get the same viewport size.
     */
    public GameRenderer(GameWorld world) {
        this.world = world;
        loadObjects();
        renderer = new OrthogonalTiledMapRenderer(world.getLevel().getMap(), Defines.UNIT_SCALE);
        // Sprites are drawn with the tile renderer's batch, so tiles and sprites share the
        // projection taken from camera.combined.
        spriteBatch = renderer.getBatch();
        debugRenderer = new ShapeRenderer();
        camera = new OrthographicCamera();
        // The view is 36 by 18 world units, or 1152 by 576 map pixels at 1/32. The HUD code
        // uses camWidth as its right edge and 18 as its horizontal center.
        camera.setToOrtho(false, Defines.camWidth, Defines.camHeight);
        hudCam = new OrthographicCamera();
        hudCam.setToOrtho(false, Defines.camWidth, Defines.camHeight);
        hudSpriteBatch = new SpriteBatch();

    }

    /**
     * Disposes the old map renderer with its batch and builds a new one from the level's current
     * map; spriteBatch follows it to the new batch.
     */
    public void onRestart() {
        renderer.dispose();
        renderer = new OrthogonalTiledMapRenderer(world.getLevel().getMap(), Defines.UNIT_SCALE);
        spriteBatch = renderer.getBatch();
    }

    /**
     * Caches references into the world; onRestart does not call it again, so only the map renderer
     * is refreshed on restart.
     */
    private void loadObjects() {
        player = world.getPlayer();
        lineHandler = world.getLineHandler();
        enemyFlyHandler = world.getEnemyFlyHandler();
        enemyWalkerHandler = world.getEnemyWalkerHandler();
        scrollhandler = world.getScrollHandler();
        coinHandler = world.getCoinHandler();
        lockEffect = AssetLoader.lockEffectBlue;
    }


    /**
     * Chooses the frame in two passes. First the idle animation of the chosen skin is set as a
     * default, then a frame is chosen by state. DIE takes priority over the player's own state.
     * Walking, Jumping and Falling replace the idle frame, while Idle and Crawling keep it.
     * AssetLoader.getPlayerNr picks skin 0 to 4; for any other number no case matches, and
     * playerFrame keeps the frame set on the previous call. Must run between spriteBatch.begin and
     * end.
     */
    public void drawPlayer(tGameState state, boolean test){
        int playerNr= AssetLoader.getPlayerNr();

        // The default idle frame is timed by the player's own clock rather than this renderer's
        // stateTime.
        switch(playerNr) {
            case 0:
                 playerFrame = AssetLoader.playerIdleRight.getKeyFrame(player.getStateTime(), true);
                 break;
             case 1:playerFrame = AssetLoader.playerBlueIdleRight.getKeyFrame(player.getStateTime(), true);
                  break;
             case 2:
                 playerFrame = AssetLoader.playerGreenIdleRight.getKeyFrame(player.getStateTime(), true);
                 break;
            case 3:
                playerFrame = AssetLoader.playerYellowIdleRight.getKeyFrame(player.getStateTime(), true);
                break;
            case 4:
                playerFrame = AssetLoader.playerPurpleIdleRight.getKeyFrame(player.getStateTime(), true);
                break;
            default:
        }

         if(state == tGameState.DIE){

            switch(playerNr) {
                case 0:
                    playerFrame = AssetLoader.playerDie;
                    break;
                case 1:playerFrame = AssetLoader.playerBlueDie;
                    break;
                case 2:
                    playerFrame = AssetLoader.playerGreenDie;
                    break;
                case 3:
                    playerFrame = AssetLoader.playerYellowDie;
                    break;
                case 4:
                    playerFrame = AssetLoader.playerPurpleDie;
                    break;
                default:
            }
        }
        else if (player.getState() == Player.State.Walking) {
            switch(playerNr){
                case 0: playerFrame = AssetLoader.walkRightAnimation.getKeyFrame(player.getStateTime(), true);
                    break;
                case 1:playerFrame = AssetLoader.walkRightBlueAnimation.getKeyFrame(player.getStateTime(), true);
                    break;
                case 2:playerFrame = AssetLoader.walkRightGreenAnimation.getKeyFrame(player.getStateTime(), true);
                    break;
                case 3:playerFrame = AssetLoader.walkRightYellowAnimation.getKeyFrame(player.getStateTime(), true);
                    break;
                case 4:playerFrame = AssetLoader.walkRightPurpleAnimation.getKeyFrame(player.getStateTime(), true);
                    break;
                default:
            }
        }
        else if (player.getState() == Player.State.Jumping) {
            switch(playerNr){
                case 0:playerFrame = AssetLoader.playerJumpRight;
                    break;
                case 1:playerFrame = AssetLoader.playerBlueJumpRight;
                    break;
                case 2:playerFrame = AssetLoader.playerGreenJumpRight;
                    break;
                case 3:playerFrame = AssetLoader.playerYellowJumpRight;
                    break;
                case 4:playerFrame = AssetLoader.playerPurpleJumpRight;
                    break;
                default:
            }
        }
        else if (player.getState() == Player.State.Falling) {
            switch(playerNr){
                case 0:playerFrame = AssetLoader.playerFallRight;
                    break;
                case 1:playerFrame = AssetLoader.playerBlueFallRight;
                    break;
                case 2:playerFrame = AssetLoader.playerGreenFallRight;
                    break;
                case 3:playerFrame = AssetLoader.playerYellowFallRight;
                    break;
                case 4:playerFrame = AssetLoader.playerPurpleFallRight;
                    break;
                default:
            }
        }
        else if (player.getState() == Player.State.Idle) {

        }
        else if (player.getState() == Player.State.Crawling) {

        }

      // The regions come from AssetLoader and are shared, and flip toggles their state, so the
      // flag is checked first. The frame ends up unflipped when facing right and flipped when
      // facing left, however many times it is drawn.
      if (player.isFacingRight()) {
            if (playerFrame.isFlipX()) {
                playerFrame.flip(true, false);
            }
        } else {
            if (!playerFrame.isFlipX()) {
                playerFrame.flip(true, false);
            }
        }
        // A dead player is drawn half a world unit below its position; in every other state it is
        // drawn at its position, and both cases use the player's own width and height.
        if(state == tGameState.DIE) {
            spriteBatch.draw(playerFrame, player.getPosition().x, player.getPosition().y-0.5f, player.getWidth(), player.getHeight());
        }
        else{
            spriteBatch.draw(playerFrame, player.getPosition().x, player.getPosition().y, player.getWidth(), player.getHeight());
        }

    }

    /**
     * Draws only visible flying enemies. getKeyFrame without a looping flag follows the
     * animation's own play mode, and all enemies share stateTime, so enemies using the same
     * animation show the same frame.
     */
    public void drawBees(float stateTime) {
        for (EnemyFly enemy : enemyFlyHandler.getAllFlyingEnemys()) {
            if(enemy.isVisible()) {
                spriteBatch.draw(enemy.getAnimation().getKeyFrame(stateTime), enemy.getPosition().x, enemy.getPosition().y, enemy.getWidth(), enemy.getHeight());
            }
        }
    }

    /**
     * Sets each walker's frame flip state in place, as drawPlayer does, so the result does not
     * depend on how the last walker sharing that animation left the frame. Outside MENUE a walker
     * facing right is drawn flipped; in MENUE the rule is reversed. The size is the sprite's pixel
     * size times UNIT_SCALE, which converts it to world units.
     */
    public void drawWalkers(float stateTime) {
        for (EnemyWalker walker : enemyWalkerHandler.getAllWalkers()) {
            if(walker.isVisible()) {
                walkerFrame = walker.getAnimation().getKeyFrame(stateTime, true);
                if(world.getState() != tGameState.MENUE) {
                    if (walker.isFacingRight()) {
                        if (!walkerFrame.isFlipX()) {
                            walkerFrame.flip(true, false);
                        }
                    } else {
                        if (walkerFrame.isFlipX()) {
                            walkerFrame.flip(true, false);
                        }
                    }
                }
                else{
                    if (!walker.isFacingRight()) {
                        if (!walkerFrame.isFlipX()) {
                            walkerFrame.flip(true, false);
                        }
                    } else {
                        if (walkerFrame.isFlipX()) {
                            walkerFrame.flip(true, false);
                        }
                    }
                }
                spriteBatch.draw(walkerFrame, walker.getPosition().x, walker.getPosition().y, walker.getSprite().getWidth() * Defines.UNIT_SCALE, walker.getSprite().getHeight() * Defines.UNIT_SCALE);
            }
        }
    }

    /**
     * Every visible coin uses the one shared coin animation and the size of coinSprite[0], so all
     * coins show the same frame at the same size.
     */
    public void drawCoins(float stateTime) {
        for (Coins coin : coinHandler.getAllCoins()) {
            if(coin.isVisible()) {
                spriteBatch.draw(AssetLoader.coinAnimation.getKeyFrame(stateTime), coin.getPosition().x, coin.getPosition().y, AssetLoader.coinSprite[0].getWidth() * Defines.UNIT_SCALE, AssetLoader.coinSprite[0].getHeight() * Defines.UNIT_SCALE);
            }
        }
    }

    /**
     * Draws two copies of the background at the scroll handler's two positions. World 2 swaps in
     * the castle image, but both branches size it from frontBack's width and height, halved.
     */
    private void drawBackRound() {
        if(world.getActWorld() == 2) {
            spriteBatch.draw(AssetLoader.frontBackCastle, scrollhandler.getFrontBack1().getX(), scrollhandler.getFrontBack1().getY(), AssetLoader.frontBack.getWidth() / 2f, AssetLoader.frontBack.getHeight() / 2f);
            spriteBatch.draw(AssetLoader.frontBackCastle, scrollhandler.getFrontBack2().getX(), scrollhandler.getFrontBack2().getY(), AssetLoader.frontBack.getWidth() / 2f, AssetLoader.frontBack.getHeight() / 2f);

        }
        else {
            spriteBatch.draw(AssetLoader.frontBack, scrollhandler.getFrontBack1().getX(), scrollhandler.getFrontBack1().getY(), AssetLoader.frontBack.getWidth() / 2f, AssetLoader.frontBack.getHeight() / 2f);
            spriteBatch.draw(AssetLoader.frontBack, scrollhandler.getFrontBack2().getX(), scrollhandler.getFrontBack2().getY(), AssetLoader.frontBack.getWidth() / 2f, AssetLoader.frontBack.getHeight() / 2f);
        }
    }

    /**
     * Outlines in black only the lines currently being dragged. It uses whatever projection was
     * last set on debugRenderer, which renderRun sets to camera.combined just before the call.
     */
    public void drawDebug() {

        debugRenderer.begin(ShapeRenderer.ShapeType.Line);
        debugRenderer.setColor(new Color(0, 0, 0, 1));

        ArrayList<Lines> lineTemp = lineHandler.getAllLines();
        for (int i = 0; i < lineTemp.size(); i++) {
            if(lineTemp.get(i).isDragging()){
                debugRenderer.rect(lineTemp.get(i).getX(), lineTemp.get(i).getY(), lineTemp.get(i).getWidth(), lineTemp.get(i).getHeight());
            }
        }

        debugRenderer.end();

        debugRenderer.begin(ShapeRenderer.ShapeType.Filled);
        debugRenderer.setColor(new Color(0, 0, 0, 1));
        debugRenderer.end();
    }

    private void drawLines() {
        ArrayList<Lines> lineTemp = lineHandler.getAllLines();
        for (int i = 0; i < lineTemp.size(); i++) {
            if(lineTemp.get(i).isVisible()) {
                float xTemp = lineTemp.get(i).getX();
                for (int j = 0; j < lineTemp.get(i).getWidth()/ AssetLoader.lineSprite.getWidth(); j++) {
                    spriteBatch.draw(AssetLoader.lineSprite, xTemp, lineTemp.get(i).getY(), AssetLoader.lineSprite.getWidth(), AssetLoader.lineSprite.getHeight());
                    xTemp += AssetLoader.lineSprite.getWidth();
                }
            }
        }
    }

    /**
     * Right-aligns the score by character count. length is the digit count plus one for the
     * prepended 0, and the text starts that many units left of camWidth. For a score of 250,
     * "0250" gives a length of 4, so the text starts at camWidth - 4. The shadow font and the main
     * font draw the same string at the same spot. The coin icon, drawn at twice its scaled size,
     * sits left of the text by its own width plus one space advance. Every y value is lowered by
     * half of getAdSize() times UNIT_SCALE from the top of the view.
     */
    private void drawScore() {
        int length = ("" + 0 + world.getScore()).length();
        AssetLoader.shadow.draw(hudSpriteBatch, "" + world.getScore(), Defines.camWidth - length, camera.viewportHeight - AssetLoader.shadow.getCapHeight()- (world.getActionResolver().getAdSize()/2f)*Defines.UNIT_SCALE);
        AssetLoader.font.draw(hudSpriteBatch, "" + world.getScore(), Defines.camWidth - length, camera.viewportHeight - AssetLoader.shadow.getCapHeight()- (world.getActionResolver().getAdSize()/2f)*Defines.UNIT_SCALE);

        hudSpriteBatch.draw(AssetLoader.coinSprite[0], Defines.camWidth-length-AssetLoader.coinSprite[0].getWidth()*Defines.UNIT_SCALE - AssetLoader.shadow.getSpaceXadvance(), camera.viewportHeight - AssetLoader.shadow.getCapHeight()* 2 - (world.getActionResolver().getAdSize()/2f)*Defines.UNIT_SCALE, AssetLoader.coinSprite[0].getWidth() * 2 * Defines.UNIT_SCALE, AssetLoader.coinSprite[0].getHeight() * 2 * Defines.UNIT_SCALE);
    }

    /**
     * Uses the same layout as drawScore one row lower. The text sits 2.2 cap heights below the top
     * instead of one, and the icon 3.2 instead of two. Here the icon is lineSprite, drawn at twice
     * its size.
     */
    private void drawLineNumber() {
        int length = ("" + 0 + world.getLinesNumber()).length();
        AssetLoader.shadow.draw(hudSpriteBatch, "" + world.getLinesNumber(), Defines.camWidth - length, camera.viewportHeight - AssetLoader.shadow.getCapHeight()* 2.2f - (world.getActionResolver().getAdSize()/2f)*Defines.UNIT_SCALE);
        AssetLoader.font.draw(hudSpriteBatch, "" + world.getLinesNumber(), Defines.camWidth - length,  camera.viewportHeight - AssetLoader.shadow.getCapHeight()* 2.2f - (world.getActionResolver().getAdSize()/2f)*Defines.UNIT_SCALE);
        hudSpriteBatch.draw(AssetLoader.lineSprite, Defines.camWidth-length-AssetLoader.lineSprite.getWidth() - AssetLoader.shadow.getSpaceXadvance(), camera.viewportHeight - AssetLoader.shadow.getCapHeight()* 3.2f - (world.getActionResolver().getAdSize()/2f)*Defines.UNIT_SCALE, AssetLoader.lineSprite.getWidth() * 2, AssetLoader.lineSprite.getHeight() * 2);
    }

    /**
     * Draws a right-hand column of half-size buttonHUD images, with rows at 0.6, 1.2, 1.8 and 2.4
     * button heights. Each row is h/2 tall, so 0.1h is left between rows. Rows one to three are
     * Back, Level and Restart. The fourth is Resume in PAUSE and Next in WIN, unless the level
     * number equals MAX_LEVEL; in any other state it is absent. Label offsets are set by hand so
     * each word sits inside its button.
     */
    private void drawOnDieHUD(tGameState state){
        hudSpriteBatch.draw(AssetLoader.buttonHUD, Defines.camWidth - AssetLoader.buttonHUD.getWidth() / 1.4f, AssetLoader.buttonHUD.getHeight()*0.6f, AssetLoader.buttonHUD.getWidth() / 2, AssetLoader.buttonHUD.getHeight() / 2);
        AssetLoader.font.draw(hudSpriteBatch, "Back" , Defines.camWidth - AssetLoader.buttonHUD.getWidth() / 1.4f +  AssetLoader.buttonHUD.getWidth() / 7, AssetLoader.buttonHUD.getHeight()*0.6f + AssetLoader.shadow.getCapHeight() * 1.4f);
        hudSpriteBatch.draw(AssetLoader.buttonHUD, Defines.camWidth - AssetLoader.buttonHUD.getWidth() / 1.4f, AssetLoader.buttonHUD.getHeight()*0.6f*2, AssetLoader.buttonHUD.getWidth() / 2, AssetLoader.buttonHUD.getHeight() / 2);
        AssetLoader.font.draw(hudSpriteBatch, "Level", Defines.camWidth - AssetLoader.buttonHUD.getWidth() / 1.4f + AssetLoader.buttonHUD.getWidth() / 8, AssetLoader.buttonHUD.getHeight()*0.6f*2 + AssetLoader.shadow.getCapHeight() * 1.4f);
        hudSpriteBatch.draw(AssetLoader.buttonHUD, Defines.camWidth - AssetLoader.buttonHUD.getWidth() / 1.4f, AssetLoader.buttonHUD.getHeight()*0.6f*3, AssetLoader.buttonHUD.getWidth() / 2, AssetLoader.buttonHUD.getHeight() / 2);
        AssetLoader.font.draw(hudSpriteBatch, "Restart", Defines.camWidth - AssetLoader.buttonHUD.getWidth() / 1.4f + 0.25f , AssetLoader.buttonHUD.getHeight()*0.6f*3 + AssetLoader.shadow.getCapHeight() * 1.4f);
        if(state == tGameState.PAUSE){
            hudSpriteBatch.draw(AssetLoader.buttonHUD, Defines.camWidth - AssetLoader.buttonHUD.getWidth() / 1.4f, AssetLoader.buttonHUD.getHeight()*0.6f*4, AssetLoader.buttonHUD.getWidth() / 2, AssetLoader.buttonHUD.getHeight() / 2);
            AssetLoader.font.draw(hudSpriteBatch, "Resume", Defines.camWidth - AssetLoader.buttonHUD.getWidth() / 1.4f + 0.25f, AssetLoader.buttonHUD.getHeight()*0.6f*4 + AssetLoader.shadow.getCapHeight() * 1.4f);
        }
        else if(state == tGameState.WIN && world.getLevelNumber() != Defines.MAX_LEVEL) {
            hudSpriteBatch.draw(AssetLoader.buttonHUD, Defines.camWidth - AssetLoader.buttonHUD.getWidth() / 1.4f, AssetLoader.buttonHUD.getHeight()*0.6f*4, AssetLoader.buttonHUD.getWidth() / 2, AssetLoader.buttonHUD.getHeight() / 2);
            AssetLoader.font.draw(hudSpriteBatch, "  Next", Defines.camWidth - AssetLoader.buttonHUD.getWidth() / 1.4f + 0.25f, AssetLoader.buttonHUD.getHeight()*0.6f*4 + AssetLoader.shadow.getCapHeight() * 1.4f);

        }
    }

    /**
     * Draws the title twice at the same spot, first with fontBtn and then with whiteFont on top.
     * btnZoom makes the shop button pulse: it grows by delta/2 per frame until it reaches 0.5,
     * then shrinks until it reaches 0. Each half of the pulse therefore takes about one second at
     * any frame rate, which is about 60 frames at a delta of 0.0167. The right column uses the
     * same row positions as drawOnDieHUD: Shop, Sound, Music and Play from the bottom up. Sound
     * and Music are green when enabled and red when off.
     */
    private void drawMenuHUD(tGameState state, float delta){
            AssetLoader.fontBtn.draw(hudSpriteBatch, "Line Run", 3, camera.viewportHeight / 1.16f);
        AssetLoader.whiteFont.draw(hudSpriteBatch, "Line Run", 3, camera.viewportHeight / 1.16f);

        if (!btnZoomDirection) {
            if (btnZoom < 0.5f) btnZoom += delta / 2;
            else btnZoomDirection = true;
        }
        else{
            if (btnZoom > 0f) btnZoom -= delta / 2;
            else btnZoomDirection = false;
        }
        hudSpriteBatch.draw(AssetLoader.btnShop, 1, AssetLoader.btnShop.getHeight()*0.6f*2, AssetLoader.btnShop.getWidth() / 2 + btnZoom, AssetLoader.btnShop.getHeight()/ 2 + btnZoom);
        hudSpriteBatch.draw(AssetLoader.buttonHUD, Defines.camWidth - AssetLoader.buttonHUD.getWidth() / 1.4f, AssetLoader.buttonHUD.getHeight()*0.6f, AssetLoader.buttonHUD.getWidth() / 2, AssetLoader.buttonHUD.getHeight() / 2);
        AssetLoader.font.draw(hudSpriteBatch, "Shop" , Defines.camWidth - AssetLoader.buttonHUD.getWidth() / 1.4f +  AssetLoader.buttonHUD.getWidth() / 7, AssetLoader.buttonHUD.getHeight()*0.6f + AssetLoader.shadow.getCapHeight() * 1.4f);
        if(AssetLoader.getSound()) {
            hudSpriteBatch.draw(AssetLoader.buttonHUDGreen, Defines.camWidth - AssetLoader.buttonHUD.getWidth() / 1.4f, AssetLoader.buttonHUD.getHeight() * 0.6f * 2, AssetLoader.buttonHUD.getWidth() / 2, AssetLoader.buttonHUD.getHeight() / 2);
        }
        else{
            hudSpriteBatch.draw(AssetLoader.buttonHUDRed, Defines.camWidth - AssetLoader.buttonHUD.getWidth() / 1.4f, AssetLoader.buttonHUD.getHeight()*0.6f*2, AssetLoader.buttonHUD.getWidth() / 2, AssetLoader.buttonHUD.getHeight() / 2);
        }
            AssetLoader.font.draw(hudSpriteBatch, "Sound", Defines.camWidth - AssetLoader.buttonHUD.getWidth() / 1.4f + AssetLoader.buttonHUD.getWidth() / 8, AssetLoader.buttonHUD.getHeight()*0.6f*2 + AssetLoader.shadow.getCapHeight() * 1.4f);
            if (AssetLoader.getMusic()) {
                hudSpriteBatch.draw(AssetLoader.buttonHUDGreen, Defines.camWidth - AssetLoader.buttonHUD.getWidth() / 1.4f, AssetLoader.buttonHUD.getHeight() * 0.6f * 3, AssetLoader.buttonHUD.getWidth() / 2, AssetLoader.buttonHUD.getHeight() / 2);

            } else {
                hudSpriteBatch.draw(AssetLoader.buttonHUDRed, Defines.camWidth - AssetLoader.buttonHUD.getWidth() / 1.4f, AssetLoader.buttonHUD.getHeight() * 0.6f * 3, AssetLoader.buttonHUD.getWidth() / 2, AssetLoader.buttonHUD.getHeight() / 2);

            }
            AssetLoader.font.draw(hudSpriteBatch, "  Music", Defines.camWidth - AssetLoader.buttonHUD.getWidth() / 1.4f + 0.25f, AssetLoader.buttonHUD.getHeight()*0.6f*3 + AssetLoader.shadow.getCapHeight() * 1.4f);
           hudSpriteBatch.draw(AssetLoader.buttonHUD, Defines.camWidth - AssetLoader.buttonHUD.getWidth() / 1.4f, AssetLoader.buttonHUD.getHeight()*0.6f*4, AssetLoader.buttonHUD.getWidth() / 2, AssetLoader.buttonHUD.getHeight() / 2);
            AssetLoader.font.draw(hudSpriteBatch, "  Play", Defines.camWidth - AssetLoader.buttonHUD.getWidth() / 1.4f + 0.25f, AssetLoader.buttonHUD.getHeight()*0.6f*4 + AssetLoader.shadow.getCapHeight() * 1.4f);
    }

    /**
     * Places Jump at the bottom right, the left and right arrows at the bottom left, and pause at
     * the top left below the ad offset. Each held key id from 1 to 4 has a fixed slot counted from
     * the right edge, at camWidth minus (id + 1) times 1.2 blue-key widths. All slots use the blue
     * key's size for spacing and height. Other ids draw nothing, and a repeated id draws twice in
     * the same slot.
     */
    private void drawOnGameHUD(){
        hudSpriteBatch.draw(AssetLoader.btnJump, Defines.camWidth- AssetLoader.btnJump.getWidth()/1.3f, AssetLoader.btnJump.getHeight()/4, AssetLoader.btnJump.getWidth()/2, AssetLoader.btnJump.getHeight()/2);
        hudSpriteBatch.draw(AssetLoader.btnLeft, AssetLoader.btnLeft.getWidth()/3.5f, AssetLoader.btnLeft.getHeight()/4, AssetLoader.btnLeft.getWidth()/2, AssetLoader.btnLeft.getHeight()/2);
        hudSpriteBatch.draw(AssetLoader.btnPause, AssetLoader.btnPause.getWidth()/3.5f, camera.viewportHeight - (world.getActionResolver().getAdSize()/2f)*Defines.UNIT_SCALE - AssetLoader.btnPause.getHeight()/1.5f, AssetLoader.btnPause.getWidth()/2, AssetLoader.btnPause.getHeight()/2);
        hudSpriteBatch.draw(AssetLoader.btnRight, AssetLoader.btnRight.getWidth(), AssetLoader.btnRight.getHeight()/4, AssetLoader.btnRight.getWidth()/2, AssetLoader.btnRight.getHeight()/2);

        for(Integer key : player.getKeys()) {
            switch(key){
                case 1:
                    hudSpriteBatch.draw(AssetLoader.keyBlueSprite, Defines.camWidth- (AssetLoader.keyBlueSprite.getWidth() * 1.2f)*2, camera.viewportHeight- AssetLoader.keyBlueSprite.getHeight()*1.2f - (world.getActionResolver().getAdSize()/2f)*Defines.UNIT_SCALE, AssetLoader.keyBlueSprite.getWidth(), AssetLoader.keyBlueSprite.getHeight());
                    break;
                case 2:
                    hudSpriteBatch.draw(AssetLoader.keyRedSprite, Defines.camWidth- (AssetLoader.keyBlueSprite.getWidth() * 1.2f)*3, camera.viewportHeight- AssetLoader.keyBlueSprite.getHeight()*1.2f - (world.getActionResolver().getAdSize()/2f)*Defines.UNIT_SCALE, AssetLoader.keyRedSprite.getWidth(), AssetLoader.keyRedSprite.getHeight());
                    break;
                case 3:
                    hudSpriteBatch.draw(AssetLoader.keyGreenSprite, Defines.camWidth- (AssetLoader.keyBlueSprite.getWidth() * 1.2f)*4, camera.viewportHeight- AssetLoader.keyBlueSprite.getHeight()*1.2f - (world.getActionResolver().getAdSize()/2f)*Defines.UNIT_SCALE, AssetLoader.keyGreenSprite.getWidth(), AssetLoader.keyGreenSprite.getHeight());
                    break;
                case 4:
                    hudSpriteBatch.draw(AssetLoader.keyYellowSprite, Defines.camWidth- (AssetLoader.keyBlueSprite.getWidth() * 1.2f)*5, camera.viewportHeight- AssetLoader.keyBlueSprite.getHeight()*1.2f - (world.getActionResolver().getAdSize()/2f)*Defines.UNIT_SCALE, AssetLoader.keyYellowSprite.getWidth(), AssetLoader.keyYellowSprite.getHeight());
                    break;


            }
        }
    }

    /**
     * The effect and effect-time lists are read in parallel by index, so they must stay the same
     * length and order. Finished effects are removed instead of drawn; a drawn effect advances by
     * the time since its stored time, which then becomes stateTime.
     */
    private void drawEffects(float stateTime){
        ArrayList<ParticleEffect> effects = world.getEffect().getEffectList();
        ArrayList<Float> effectTime = world.getEffect().getEffectTimeList();

        for (int i = 0; i < effects.size(); i++) {
            if(effects.get(i).isComplete()){
                world.getEffect().removeEffect(i);
                // Steps back so that the effect which moved into slot i after the removal is
                // checked in the same pass.
                i--;
            }
            else{
                effects.get(i).draw(spriteBatch, stateTime-effectTime.get(i));
                effectTime.set(i, stateTime);
            }
        }

    }

    /**
     * Runs its steps in a fixed order. stateTime advances first, and the map view is set from
     * camera's matrix as of the last update. Then the screen is cleared, the screen for the
     * current state is drawn, and the fade overlay goes on top. Only then does camera.update fold
     * this frame's position changes into camera.combined for the next frame. States not listed
     * here, such as RESTART, draw only the cleared screen and any fade.
     */
    public void render(float delta) {

        if(world.getState() == tGameState.RUN || world.getState() == tGameState.MENUE ||world.getState() == tGameState.HELP || world.getState() == tGameState.SHOP) stateTime += delta;

        renderer.setView(camera);
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //Game Running

        if (world.getState() == tGameState.RUN || world.getState() == tGameState.DIE || world.getState() == tGameState.PAUSE || world.getState() == tGameState.WIN || world.getState() == tGameState.MENUE) {
            renderRun(world.getState(), delta);
        }
        else if(world.getState() == tGameState.LEVEL){
            renderLevelChooser();
        }
        else if (world.getState() == tGameState.HELP) {
            renderHelpScreen(delta);
        }
        else if(world.getState() == tGameState.SHOP){
            renderShop();
        }

        //Debug Renderer
        debugRenderer.setProjectionMatrix(camera.combined);

        //Transition Renderer
        if((world.getState() == tGameState.LEVEL || world.getState() == tGameState.MENUE || world.getState() == tGameState.RESTART || lastGameState == tGameState.LEVEL) && lastGameState != world.getState()){
            // A fade starts on the frame the state changes into LEVEL, MENUE or RESTART, or
            // changes out of LEVEL; the reset sets alpha to 0 before this frame's step. fadeOut
            // draws with debugRenderer, whose projection was just set to camera.combined.
            transitionFinished = fadeOut(delta,true);
        }
        // Continues a running fade each frame until alpha passes 1. On the frame a fade starts
        // both calls run, so alpha reaches 20 times delta and the rectangle is drawn twice.
        if(!transitionFinished) transitionFinished = fadeOut(delta,false);


        // Stored after the fade check, so the next frame compares its state against this frame's.
        lastGameState = world.getState();
        // Position changes made in renderRun, drawLevelChooser, drawShop or renderHelpScreen reach
        // camera.combined only here.
        camera.update();

    }

    /**
     * Centres the world camera on its viewport, so after the next update the help image fills the
     * view from 0,0. The help image and text are chosen by getNumberHelpScreen. The text is left
     * aligned and wrapped to five blue panel widths. The forward arrow uses btnRight at btnJump's
     * place and size.
     */
    private void renderHelpScreen(float delta) {
        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();

        camera.position.x = camera.viewportWidth / 2;
        camera.position.y = camera.viewportHeight / 2;

        spriteBatch.draw(AssetLoader.helpScreen[world.getNumberHelpScreen()], 0, 0, camera.viewportWidth,camera.viewportHeight);
        AssetLoader.helpFont.draw(spriteBatch, world.getActionResolver().getHelpText(world.getNumberHelpScreen()), camera.viewportWidth/6.3f, camera.viewportHeight/1.2f, AssetLoader.bluePanel.getWidth()*5, Align.left, true);
        spriteBatch.draw(AssetLoader.btnRight, Defines.camWidth- AssetLoader.btnJump.getWidth()/1.3f, AssetLoader.btnJump.getHeight()/4, AssetLoader.btnJump.getWidth()/2, AssetLoader.btnJump.getHeight()/2);

        spriteBatch.end();
    }

    /**
     * Draws a world pass with the scrolling background and the level grid through the map batch,
     * then a HUD pass for the arrows on the fixed HUD camera. Each batch is ended before the next
     * one begins, so only one is open at a time.
     */
    private void renderLevelChooser(){
        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();
        drawBackRound();
        drawLevelChooser();
        spriteBatch.end();
        hudCam.position.set(18, camera.viewportHeight/2, 0f);
        hudCam.update();
        hudSpriteBatch.setProjectionMatrix(hudCam.combined);
        hudSpriteBatch.begin();
        drawLevelHUD();
        hudSpriteBatch.end();
    }

    /**
     * Makes the same two passes as renderLevelChooser; its HUD pass draws the back arrow at the
     * bottom left and btnReset at the bottom right.
     */
    private void renderShop(){
        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();
        drawBackRound();
        drawShop();
        spriteBatch.end();
        hudCam.position.set(18, camera.viewportHeight/2, 0f);
        hudCam.update();
        hudSpriteBatch.setProjectionMatrix(hudCam.combined);
        hudSpriteBatch.begin();
        hudSpriteBatch.draw(AssetLoader.btnLeft, AssetLoader.btnLeft.getWidth()/3.5f, AssetLoader.btnLeft.getHeight()/4, AssetLoader.btnLeft.getWidth()/2, AssetLoader.btnLeft.getHeight()/2);
        hudSpriteBatch.draw(AssetLoader.btnReset, Defines.camWidth- AssetLoader.btnReset.getWidth()/1.3f, AssetLoader.btnReset.getHeight()/4, AssetLoader.btnReset.getWidth()/2, AssetLoader.btnReset.getHeight()/2);
        hudSpriteBatch.end();
    }

    /**
     * Lays out eight panels in four columns and two rows, inside margins of one sixth of the view.
     * abstX splits the spare width into five equal gaps around the four panels. With a view 36
     * wide and panels 4 wide, offsetX is 6 and abstX is (36 - 12 - 16) / 5 = 1.6, so the columns
     * start at 7.6, 13.2, 18.8 and 24.4. abstY works the same way with three gaps, but starts from
     * world.getCameraHeight rather than the viewport height.
     */
    private void drawLevelChooser(){
        float offsetX = (camera.viewportWidth / 6);
        float offsetY = camera.viewportHeight / 6;
        float abstX = (camera.viewportWidth-2*offsetX-4*AssetLoader.bluePanel.getWidth())/5;
        float abstY = (world.getCameraHeight()-2*offsetY-2*AssetLoader.bluePanel.getHeight())/3;
           camera.position.x = camera.viewportWidth / 2;
           camera.position.y = camera.viewportHeight / 2;

        // Level numbers run from 1 to 8 in world 1 and from 9 to 16 in world 2.
        int count = 1;

        if(world.getActWorld() == 2) count = 9;

        // j runs from 1 down to 0, so the upper row holds the first four numbers.
        for(int j = 1; j >= 0; j--){
            for(int i = 0; i < 4; i++){
                // A level is unlocked when its number is at most AssetLoader.getLevel(). An
                // unlocked panel shows its star overlay and restart count; a locked one shows a
                // grey panel.
                if(count<= AssetLoader.getLevel()) {
                    spriteBatch.draw(AssetLoader.bluePanel,i * AssetLoader.bluePanel.getWidth() + ((i+1) * abstX)+offsetX, j * AssetLoader.bluePanel.getHeight()  + ((j+1) * abstY)+ offsetY, AssetLoader.bluePanel.getWidth(), AssetLoader.bluePanel.getHeight());
                    Sprite stars;
                    // A star count of 1, 2 or 3 picks its own overlay; any other value, including
                    // 0, shows starLevel0.
                    if(AssetLoader.getStarsInLevel(count) == 1) stars = AssetLoader.starLevel1;
                    else if(AssetLoader.getStarsInLevel(count) == 2) stars = AssetLoader.starLevel2;
                    else if(AssetLoader.getStarsInLevel(count) == 3) stars = AssetLoader.starLevel3;
                    else stars = AssetLoader.starLevel0;
                    spriteBatch.draw(stars,i * AssetLoader.bluePanel.getWidth() + ((i+1) * abstX)+offsetX, j * AssetLoader.bluePanel.getHeight()  + ((j+1) * abstY)+ offsetY, AssetLoader.bluePanel.getWidth(), AssetLoader.bluePanel.getHeight());
                    AssetLoader.fontSmall.draw(spriteBatch, "  Restarts: " + AssetLoader.getRestartsInLevel(count), i * AssetLoader.bluePanel.getWidth() + ((i+1) * abstX)-AssetLoader.font.getSpaceXadvance()/2+offsetX, j * AssetLoader.bluePanel.getHeight() + ((j+1) * abstY)+AssetLoader.font.getXHeight()/2+offsetY);
                }
                else{
                    spriteBatch.draw(AssetLoader.greyPanel,i * AssetLoader.greyPanel.getWidth() + ((i+1) * abstX)+offsetX, j * AssetLoader.greyPanel.getHeight() + ((j+1) * abstY) + offsetY, AssetLoader.greyPanel.getWidth(), AssetLoader.greyPanel.getHeight());

                }
                // count++ runs for locked and unlocked panels alike, so the numbering carries on
                // across both.
                AssetLoader.font.draw(spriteBatch, "" + count++, i * AssetLoader.bluePanel.getWidth() + ((i+1) * abstX)+AssetLoader.bluePanel.getWidth()/2-AssetLoader.font.getSpaceXadvance()/2+offsetX, j * AssetLoader.bluePanel.getHeight() + ((j+1) * abstY)+AssetLoader.bluePanel.getHeight()/2+AssetLoader.font.getXHeight()/2+offsetY);
            }
        }
    }

    /**
     * Lays out four character slots in one row, with side margins of one ninth of the width. abstX
     * again divides the leftover width into five gaps, while abstY leaves room for one panel and
     * two gaps. A slot whose getShopPlayer entry is 1 shows a grey panel with the character at
     * half size, inset by a quarter panel. Any other value shows a blue panel with the unlock text
     * wrapped to the panel width.
     */
    private void drawShop(){
        float offsetX = (camera.viewportWidth / 9);
        float offsetY = camera.viewportHeight / 6;
        float abstX = (camera.viewportWidth-2*offsetX-4*AssetLoader.bluePanel.getWidth())/5;
        float abstY = (world.getCameraHeight()-2*offsetY-1*AssetLoader.bluePanel.getHeight())/2;
        camera.position.x = camera.viewportWidth / 2;
        camera.position.y = camera.viewportHeight / 2;

        // One reusable region whose bounds setRegion overwrites for each slot. It is taken from
        // the shared stateTime, so the previews animate.
        TextureRegion playerRegion = new TextureRegion();
        // Slot 0 sets no text, so a locked slot 0 shows an empty string.
        String text = "";
        for(int i = 0; i < 4; i++){
            switch(i){
                case 0:  playerRegion.setRegion(AssetLoader.playerIdleRight.getKeyFrame(stateTime, true));
                    break;
                case 1:playerRegion.setRegion(AssetLoader.playerBlueIdleRight.getKeyFrame(stateTime, true));
                    text = "  Complete \n  World 1";
                    break;
                case 2: playerRegion.setRegion( AssetLoader.playerGreenIdleRight.getKeyFrame(stateTime, true));
                    text = "  Complete \n  World 2";
                    break;
                case 3: playerRegion.setRegion( AssetLoader.playerYellowIdleRight.getKeyFrame(stateTime, true));
                    text = "  Complete  World 1 with less than 20 Restarts";
                    break;
                case 4: playerRegion.setRegion(AssetLoader.playerPurpleIdleRight.getKeyFrame(stateTime, true));
                    text = "  Complete  World 2 with less than 25 Restarts";
                    break;
            }
            if(world.getShopPlayer()[i] == 1){
                spriteBatch.draw(AssetLoader.greyPanel,i * AssetLoader.bluePanel.getWidth() + ((i+1) * abstX)+offsetX, 0 * AssetLoader.bluePanel.getHeight()  + (1 * abstY)+ offsetY, AssetLoader.bluePanel.getWidth(), AssetLoader.bluePanel.getHeight()+2);
                spriteBatch.draw(playerRegion,i * AssetLoader.bluePanel.getWidth() + ((i+1) * abstX)+offsetX + AssetLoader.bluePanel.getWidth()/4, 0 * AssetLoader.bluePanel.getHeight()  + (1 * abstY)+ offsetY + AssetLoader.bluePanel.getHeight()/4, AssetLoader.bluePanel.getWidth()/2, 2 + AssetLoader.bluePanel.getHeight()/2);
            }
            else{
                spriteBatch.draw(AssetLoader.bluePanel,i * AssetLoader.greyPanel.getWidth() + ((i+1) * abstX)+offsetX, 0 * AssetLoader.greyPanel.getHeight() + (1 * abstY) + offsetY, AssetLoader.greyPanel.getWidth(), AssetLoader.greyPanel.getHeight()+2);
                AssetLoader.fontSmall.draw(spriteBatch, text, 1+(i * AssetLoader.bluePanel.getWidth() + ((i+1) * abstX)+offsetX), AssetLoader.bluePanel.getHeight() + (1 * abstY) + offsetY, AssetLoader.bluePanel.getWidth()-1, Align.left, true);
            }

        }
    }

    /**
     * Shows the forward arrow only in world 1; the back arrow is always drawn.
     */
    private void drawLevelHUD(){
        if(world.getActWorld() == 1) hudSpriteBatch.draw(AssetLoader.btnRight, Defines.camWidth- AssetLoader.btnJump.getWidth()/1.3f, AssetLoader.btnJump.getHeight()/4, AssetLoader.btnJump.getWidth()/2, AssetLoader.btnJump.getHeight()/2);
        hudSpriteBatch.draw(AssetLoader.btnLeft, AssetLoader.btnLeft.getWidth()/3.5f, AssetLoader.btnLeft.getHeight()/4, AssetLoader.btnLeft.getWidth()/2, AssetLoader.btnLeft.getHeight()/2);
    }

    /**
     * Draws the background first with blending off, so its pixels overwrite the cleared screen
     * rather than mix with it. The batch is then ended, because renderer.render() begins and ends
     * that same batch itself. Sprites follow on top of the tiles, with the player last except in
     * MENUE, then the debug outlines. The HUD is chosen by state: RUN gets counters and controls,
     * WIN gets counters, buttons and the scoreboard, MENUE gets the title menu, and DIE or PAUSE
     * get the buttons alone.
     */
    private void renderRun(tGameState state, float delta){

        spriteBatch.setProjectionMatrix(camera.combined);

        spriteBatch.begin();
        spriteBatch.disableBlending();
        drawBackRound();

        spriteBatch.enableBlending();
        spriteBatch.end();

        renderer.render();


        spriteBatch.begin();
        drawBees(stateTime);
        drawWalkers(stateTime);
        drawCoins(stateTime);
        drawEffects(stateTime);
        drawLines();

        if(state != tGameState.MENUE) drawPlayer(state, false);

        spriteBatch.end();


            // drawDebug relies on this projection to place its outlines in world units.
            debugRenderer.setProjectionMatrix(camera.combined);
            drawDebug();

        // Re-centring every frame keeps HUD coordinates fixed whatever the world camera did.
        hudCam.position.set(18, camera.viewportHeight/2, 0f);
        hudCam.update();
        hudSpriteBatch.setProjectionMatrix(hudCam.combined);
        hudSpriteBatch.begin();
        if(state == tGameState.RUN) {
                drawScore();
                drawLineNumber();
                drawOnGameHUD();
        }
        else if(state == tGameState.WIN){
            drawScore();
            drawLineNumber();
            drawOnDieHUD(state);
            drawScoreboard();

        }
        else if(state == tGameState.MENUE){
            drawMenuHUD(state, delta);
        }
        else{
            drawOnDieHUD(state);
        }
        hudSpriteBatch.end();

        //Camera follows the player
        camera.position.x = player.getPosition().x + 5.5f;
        // Horizontally, the camera always keeps the player 5.5 units left of centre. Vertically it
        // moves only once the player's offset from 3.5 units below centre exceeds 2.5, and then
        // closes a sixteenth of the gap per frame. For example, camera y 9 and player y 2 give a
        // yDiff of 3.5, so the camera drops by 0.21875 to 8.78125.
        float yDiff = camera.position.y - player.getPosition().y - 3.5f;
        if (yDiff < -2.5f) {
            camera.position.y -= yDiff / 16;
        }
        else if (yDiff > 2.5f) {
            camera.position.y -= yDiff / 16;
        }

        // Clamps the camera so the view never shows below y 0 or above the map height. The bottom
        // check comes first, so a map shorter than the viewport is pinned to the bottom.
        if (camera.position.y - camera.viewportHeight / 2 <= 0) {
            camera.position.y = camera.viewportHeight / 2;
        } else if (camera.position.y + camera.viewportHeight / 2 >= world.getLevel().getMapHeight()) {
            camera.position.y = world.getLevel().getMapHeight() - camera.viewportHeight / 2;
        }

    }

    /**
     * Returns the live world camera, whose position this class changes each frame.
     */
    public Camera getCamera() {
        return camera;
    }

    public Camera getHudCamera() {
        return hudCam;
    }

    /**
     * xPos = (viewportWidth - w/2)/4 and yPos = (viewportHeight - h/2)/2 place the board. abstand
     * splits the board width left over after three stars into four equal gaps. A board 12 wide
     * with stars 3 wide gives an abstand of 0.75, so the stars start at xPos + 0.75, 4.5 and 8.25.
     * Three black stars are drawn first, and world.getStars() of them, counted from the left, are
     * then covered in yellow; any value above 3 lights all three.
     */
    private void drawScoreboard(){
        float xPos = (camera.viewportWidth - AssetLoader.winBoard.getWidth()/2)/4 ;
        float yPos = (camera.viewportHeight - AssetLoader.winBoard.getHeight()/2)/2 ;

        float yPosStar = (camera.viewportHeight - AssetLoader.starYellow.getHeight()/2)/2;
        float abstand = (AssetLoader.winBoard.getWidth() - AssetLoader.starYellow.getWidth()*3)/4;



        hudSpriteBatch.draw(AssetLoader.winBoard, xPos, yPos, AssetLoader.winBoard.getWidth(), AssetLoader.winBoard.getHeight());
        // The text starts six times UNIT_SCALE right of the board's left edge, because "Rating"
        // has six characters, and the leading newline pushes it one line lower.
        AssetLoader.font.draw(hudSpriteBatch, "\n Rating: ","Rating".length()*Defines.UNIT_SCALE + xPos, AssetLoader.winBoard.getHeight() + yPos - AssetLoader.font.getCapHeight()/2);

        hudSpriteBatch.draw(AssetLoader.starBlack, xPos+abstand, yPosStar, AssetLoader.starYellow.getWidth(), AssetLoader.starYellow.getHeight());
        hudSpriteBatch.draw(AssetLoader.starBlack, AssetLoader.starYellow.getWidth()+xPos+abstand*2, yPosStar, AssetLoader.starYellow.getWidth(), AssetLoader.starYellow.getHeight());
        hudSpriteBatch.draw(AssetLoader.starBlack, AssetLoader.starYellow.getWidth()*2+xPos+abstand*3, yPosStar, AssetLoader.starYellow.getWidth(), AssetLoader.starYellow.getHeight());
        if(world.getStars()>=1){
            hudSpriteBatch.draw(AssetLoader.starYellow, xPos+abstand, yPosStar, AssetLoader.starYellow.getWidth(), AssetLoader.starYellow.getHeight());
        }
        if(world.getStars()>=2){
            hudSpriteBatch.draw(AssetLoader.starYellow, AssetLoader.starYellow.getWidth()+xPos+abstand*2, yPosStar, AssetLoader.starYellow.getWidth(), AssetLoader.starYellow.getHeight());
        }
        if(world.getStars()>=3){
            hudSpriteBatch.draw(AssetLoader.starYellow, AssetLoader.starYellow.getWidth()*2+xPos+abstand*3, yPosStar, AssetLoader.starYellow.getWidth(), AssetLoader.starYellow.getHeight());
        }
    }

    public float getStateTime(){
        return stateTime;
    }

    /**
     * Adds 10 times the frame delta. At 60 frames per second (delta about 0.0167) alpha passes 1
     * after about six frames. Passing true resets alpha to 0 first. Returns true once alpha
     * exceeds 1.
     */
    private boolean fadeOut(float delta, boolean reset){
        if(reset) transitionAlpha = 0;
        transitionAlpha += 10*delta;


        debugRenderer.begin(ShapeRenderer.ShapeType.Filled);
        debugRenderer.setColor(new Color(1, 1, 1, transitionAlpha));
        debugRenderer.rect(-camera.position.x / 2, -camera.position.y / 2, Defines.screenWidth, Defines.screenHeight);
        debugRenderer.end();
        return transitionAlpha > 1;
    }


}
