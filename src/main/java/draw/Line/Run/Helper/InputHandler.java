/*
 * Turns libGDX key and touch events into game actions: SPACE jumps, BACK pauses, returns to the
 * menu or exits, and touches either press HUD or panel buttons or draw a platform line. Touches
 * are hit-tested in HUD-camera coordinates. The first pointer on a walk button is tracked so it
 * can slide between buttons 1 and 3. A touch off the buttons in RUN records a start point;
 * touchDragged keeps sizing a line from lineHandler as a preview, and touchUp fixes it, spends one
 * line and plays a sound.
 */
package draw.Line.Run.Helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector3;

import draw.Line.Run.Model.HUD;
import draw.Line.Run.Model.Lines;
import draw.Line.Run.Model.LinesHandler;
import draw.Line.Run.Model.Player;
import draw.Line.Run.controller.GameState.tGameState;
import draw.Line.Run.controller.GameWorld;

public class InputHandler implements InputProcessor {

	private GameWorld world;
	
	private Player player;
	
	private LinesHandler lineHandler;
	
	private HUD hud;

	/**
	 * Wall-clock milliseconds when the current jump began.
	 */
	private long jumpPressedTime;

	private boolean jumpingPressed;

	/**
	 * Pointer holding walk button 1 or 3; 200 means none, so only the first such pointer is
	 * tracked.
	 */
	private int walkBtnPress = 200;

	/**
	 * Stroke start in raw screen pixels, unprojected only when the line is placed.
	 */
	private float lineStartX;

	private float lineStartY;

	/**
	 * Set on a touch off the buttons only while lines remain; the start point is recorded either
	 * way.
	 */
	private boolean lineStart = false;

	/**
	 * The pointer whose touch started the stroke; only it resizes and places the line.
	 */
	private int linePointer;

	
	public InputHandler(GameWorld gameWorld) {
		world = gameWorld;
		player = world.getPlayer();
		lineHandler = world.getLineHandler();
		hud = world.getHud();
	}

	@Override
	public boolean keyDown(int keycode) {

		if (keycode == Keys.SPACE) {
			// A jump needs ground contact and no fall; starting one clears grounded at once, so
			// another press cannot restart it in mid-air.
			if (player.isGrounded() && player.getState() != Player.State.Falling) {
				if (!player.getState().equals(Player.State.Jumping)) {
					jumpingPressed = true;
					player.setGrounded(false);
					jumpPressedTime = System.currentTimeMillis();
					player.setState(Player.State.Jumping);
					player.getVelocity().y = Defines.MAX_JUMP_SPEED;
				} else {
					if (jumpingPressed && (System.currentTimeMillis() - jumpPressedTime) >= Defines.LONG_JUMP_PRESS) {
						jumpingPressed = false;
					} else if (jumpingPressed) {
						player.getVelocity().y = Defines.MAX_JUMP_SPEED;
					}
				}
			}
		}
		// BACK pauses a running game, exits from the menu states and otherwise returns to the
		// menu.
		if (keycode == Keys.BACK) {
			if (world.getState() == tGameState.RUN) {
				world.setState( tGameState.PAUSE );
			} else if (world.getState() == tGameState.PREPARE_MENUE || world.getState() == tGameState.MENUE) {
				Gdx.app.exit();
			} else {
				world.setState( tGameState.PREPARE_MENUE );
			}
		}
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {

		if (keycode == Keys.SPACE) {
			if (player.getState() == Player.State.Jumping) {
				jumpingPressed = false;
			}
		}
		return true;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		boolean buttonPressed = false;		
		
		boolean[] btnPressed = hud.getBtnPressed();
		Vector3 vect = new Vector3(screenX, screenY, 0);
		// Button rectangles live in HUD coordinates, so the touch goes through the HUD camera.
		world.getHudCam().unproject(vect);
		
		if( world.getState() == tGameState.RUN ) {
			for ( int i = 0; i < 4; i++) {
				if (hud.getButtons()[i].contains(vect.x, vect.y)) {
					buttonPressed = true;
					btnPressed[i] = true;

					// Later fingers on a walk button still set its flag, but only the first one's
					// pointer is stored.
					if( i == 1 || i == 3) {
						if (walkBtnPress == 200 ) {
							walkBtnPress = pointer;
						}
					}
				}
			}
			hud.setBtnPressed(btnPressed);
			
			// With no lines left lineStart stays false, so dragging and releasing draw nothing.
			if(!buttonPressed) {
				if(world.getLinesNumber() > 0 ) {
					lineStart = true;
				}
				lineStartY = screenY;
				lineStartX = screenX;
				linePointer = pointer;
			}
			return true;
			
		} else if (world.getState() == tGameState.LEVEL ) {
			
			boolean[] lvlPressed  = world.getLvlChoose().getPanelPressed();
			for (int i = 0; i < 8; i++) {
				if (world.getLvlChoose().getPanels()[i].contains(vect.x, vect.y)) {
					lvlPressed[i] = true;
				}
			}
			world.getLvlChoose().setPanelPressed(lvlPressed);
			
			if (hud.getButtons()[0].contains(vect.x, vect.y)) {
				btnPressed[0] = true;
			}
			
			if (hud.getButtons()[1].contains(vect.x, vect.y)) {
				btnPressed[1] = true;
			}
			
			hud.setBtnPressed(btnPressed);
		} else if (world.getState() == tGameState.SHOP) {
			
			boolean[] plyPressed = world.getShop().getPanelPressed();
			for (int i = 0; i < 4; i++) {
				if (world.getShop().getPanels()[i].contains(vect.x, vect.y)) {
					plyPressed[i] = true;
				}
			}
			world.getShop().setPanelPressed(plyPressed);
			
			if (hud.getButtons()[1].contains(vect.x, vect.y)) {
				btnPressed[1] = true;
			}
			// Button 9 also records the render state time at the moment of the press.
			if (hud.getButtons()[9].contains(vect.x, vect.y)) {
				hud.setResetPressTime(world.getGameRender().getStateTime());
				btnPressed[9] = true;
			}
			
			hud.setBtnPressed(btnPressed);
		} else if (world.getState() == tGameState.HELP) {
			if (hud.getButtons()[0].contains(vect.x, vect.y)) {
				btnPressed[0] = true;
			}
			hud.setBtnPressed(btnPressed);
		} else {
			// Other states share buttons from index 4: PAUSE and WIN give endIdx 8 and test 4 to
			// 7, MENUE tests 4 to 8, the rest 4 to 6.
			int endIdx = world.getState() == tGameState.PAUSE || world.getState() == tGameState.WIN ? 8 : world.getState() == tGameState.MENUE ? 9 : 7;
			for ( int i = 4; i < endIdx; i++) {
				if (hud.getButtons()[i].contains(vect.x, vect.y)) {
					btnPressed[i] = true;
				}
			}
		}

		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		boolean[] btnPressed = hud.getBtnPressed();
		float lineSize;
		Vector3 vect;
		
		// Lifting the tracked walk pointer releases both walk buttons, whichever it ended on, and
		// frees the slot.
		if(walkBtnPress == pointer) {
			walkBtnPress = 200;
			btnPressed[1] = false;
			btnPressed[3] = false;
		}

		hud.setBtnPressed(btnPressed);
		
		if ( lineStart && pointer == linePointer) {
			
			// The left end becomes the anchor; a leftward drag is capped first so the anchor moves
			// at most 100 pixels: start 300, release 150 gives size 100 and anchor 200.
			if (screenX > lineStartX) { 
				lineSize = screenX - lineStartX;
				vect = new Vector3(lineStartX, lineStartY, 0);
			} else {
				lineSize = lineStartX - screenX ;
				if (lineSize > Defines.MAX_LINE_WIDTH) {
					lineSize = Defines.MAX_LINE_WIDTH;
				}
				vect = new Vector3(lineStartX - lineSize, lineStartY, 0); 
			}
			
			// Strokes of 1 pixel or less are dropped, but lineStart is still cleared below.
			if(lineSize > Defines.MIN_LINE_WIDTH) {
				
				if ( lineSize>Defines.MAX_LINE_WIDTH) {
					lineSize = Defines.MAX_LINE_WIDTH;
				}
				
				// Converted to world units only after the pixel clamp, so width 100 becomes 3.125
				// units.
				world.getCam().unproject(vect);
				Lines line = lineHandler.getFreeLine();
				line.setRect(vect.x, vect.y, lineSize * Defines.UNIT_SCALE);
				line.setVisible(true);
				line.setDragging(false);
				// One line is spent per placed stroke, matching the lines-remaining check in
				// touchDown.
				world.setLinesNumber(world.getLinesNumber()-1);
				if (AssetLoader.getSound()) AssetLoader.buildingLineSound.play();
			}
			lineStart = false;
		}
		
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		float lineSize;
		Vector3 vect;
		
		// Sliding the tracked walk finger from one walk button onto the other swaps which is
		// pressed, but only while running.
		if(walkBtnPress == pointer) {
			boolean[] btnPressed = hud.getBtnPressed();

			vect = new Vector3(screenX, screenY, 0);
			world.getHudCam().unproject(vect);
			
			if (world.getState() == tGameState.RUN ) {
				if( btnPressed[1] && hud.getButtons()[3].contains(vect.x, vect.y)) {
					btnPressed[1] = false;
					btnPressed[3] = true;
					hud.setBtnPressed(btnPressed);
				}
				
				if( btnPressed[3] && hud.getButtons()[1].contains(vect.x, vect.y)) {
					btnPressed[1] = true;
					btnPressed[3] = false;
					hud.setBtnPressed(btnPressed);
				}
			}
		}
		
		// Same sizing as touchUp, but the line is only marked dragging: it is not made visible and
		// no line is spent.
		if (lineStart && pointer == linePointer) {
			
			if (screenX > lineStartX) { 
				lineSize = screenX - lineStartX;
				vect = new Vector3(lineStartX, lineStartY, 0);
			} else {
				lineSize = lineStartX - screenX ;
				if (lineSize > Defines.MAX_LINE_WIDTH) {
					lineSize = Defines.MAX_LINE_WIDTH;
				}
				vect = new Vector3(lineStartX - lineSize, lineStartY, 0); 
			}
			
			if(lineSize > Defines.MIN_LINE_WIDTH) {
				
				if ( lineSize>Defines.MAX_LINE_WIDTH) {
					lineSize = Defines.MAX_LINE_WIDTH;
				}
				
				world.getCam().unproject(vect);
				Lines line = lineHandler.getFreeLine();
				line.setRect(vect.x, vect.y, lineSize * Defines.UNIT_SCALE);
				line.setDragging(true);
			}
		}
		
		
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

}
