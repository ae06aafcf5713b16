/*
 * Holds the game's shared tuning constants and the screen size, read as static fields by the
 * input, model and collision code.
 */
package draw.Line.Run.Helper;

import com.badlogic.gdx.Gdx;

public class Defines {

	public static final boolean DEBUG_ON = false;
	
	/**
	 * Upper bound for the saved unlocked level; ColliderHandler stops raising it once it reaches
	 * this value.
	 */
	public static final int MAX_LEVEL = 16;
	
	public static final int camWidth = 36;
	public static final int camHeight = 18;
	
	public static final float RUNNING_FRAME_DURATION = 0.09f;
	
	public static final float MAX_ACC_INCREASE_Y = 0.6f;
	
	public static final float SCROLL_SPEED_BACK1 = 0.2f;
	public static final float SCROLL_SPEED_BACK2 = 0.0f;
	
	/**
	 * Read once when the class first loads, so Defines must not be touched before the libGDX
	 * backend has set Gdx.graphics.
	 */
	public static float screenWidth = Gdx.graphics.getWidth();
	public static float screenHeight = Gdx.graphics.getHeight();
	
	/**
	 * Turns pixels into world units: 32 map or sprite pixels make one unit, and a 100 pixel drawn
	 * stroke becomes 100 * 32 / 1024 = 3.125 units.
	 */
	public static final float UNIT_SCALE = 32f/1024f; 
	
	//Enemy
	public static final float MAX_VELOCITY_SPIDER = 3f;
	public static final float MAX_VELOCITY_SNAIL = 1.2f;
	public static final float MAX_VELOCITY_SPINNER = 0.8f;
	public static final float ANIMATION_SPEED_P1 = 0.06f;
	public static final float ANIMATION_SPEED_P2_4 = 0.15f;	
	
	/**
	 * Stroke lengths in screen pixels, checked by InputHandler before UNIT_SCALE: a drag must
	 * exceed 1 pixel and is capped at 100.
	 */
	public static final float MAX_LINE_WIDTH = 100;
	public static final float MIN_LINE_WIDTH = 1;
	
	public static final float BeeSpeed = -4f;
	public static final float BatSpeed = -5f;
	public static final float BeeSpeed2 = -4f;
	
	//Collectable
	public static final float EXPLODING_TIME = 0.8f;

	//Physics
	public static final float GRAVITY = -30f;
	public static final float DAMPING = 0.27f;
	public static final float MAX_VELOCITY = 7;
	public static final float MAX_JUMP_SPEED = 10.4f;
	public static final float MAX_INCREASE_Y = 0.3f;
	
	public static final float LinesHeight = 0.55f;
	
	//Bullet
	public static final float BulletSpeed = -10f;

	/**
	 * Milliseconds, compared in InputHandler.keyDown with the time since the jump began.
	 */
	public static final long LONG_JUMP_PRESS = 150l;
	
}
