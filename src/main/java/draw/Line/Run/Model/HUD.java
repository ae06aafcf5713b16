/*
 * Turns on-screen button presses into player actions and game-state changes, and holds the hit
 * rectangles and press flags those buttons share with the input side. The constructor sizes and
 * places ten rectangles from the loaded button textures and camera size, and stores them in fixed
 * slots 0 to 9. Input code sets flags in the array returned by getBtnPressed, and update reads and
 * clears them once per frame. The same slot means different buttons depending on the state passed
 * to update. Slot 9 needs two presses, timed against resetPressTime, before it wipes saved
 * progress.
 */
package draw.Line.Run.Model;

import com.badlogic.gdx.math.Rectangle;

import draw.Line.Run.ActionResolver;
import draw.Line.Run.Helper.AssetLoader;
import draw.Line.Run.Helper.Defines;
import draw.Line.Run.controller.GameState;
import draw.Line.Run.controller.GameState.tGameState;
import draw.Line.Run.controller.GameWorld;

public class HUD {

	private GameWorld world;
	private Player player;
	private Rectangle btnJumpRec;
	private Rectangle btnLeftRec;
	private Rectangle btnPauseRec;
	private Rectangle btnRightRec;
	private Rectangle btnExit;
	private Rectangle btnLevel;
	private Rectangle btnRestart;
	private Rectangle btnPause;
	private Rectangle btnShop;
	private Rectangle btnReset;
	/**
	 * Slot order is fixed: 0 jump, 1 left, 2 pause, 3 right, 4 restart, 5 level, 6 exit, 7 pause,
	 * 8 shop, 9 reset; update reads the flags by these indices.
	 */
	private Rectangle[] btnAll = new Rectangle[10];
	private boolean[] btnPressed = new boolean[10];
	/**
	 * Frame time of the first reset press; setResetPressTime changes it only while resetState is
	 * false, so a pending confirmation keeps its start time.
	 */
	private float resetPressTime = 0.0f;
	/**
	 * True between the first reset press, which shows the warning, and either the confirming press
	 * or the timeout at the end of update.
	 */
	private boolean resetState = false;

	public HUD(GameWorld world, ActionResolver actionResolver) {
		this.world = world;
		player = world.getPlayer();

		btnJumpRec = new Rectangle(Defines.camWidth - (AssetLoader.btnJump.getWidth() / 1.2f), 0,
				AssetLoader.btnJump.getWidth(), AssetLoader.btnJump.getHeight() / 1.2f);
		btnLeftRec = new Rectangle(0, 0, AssetLoader.btnLeft.getWidth() / 1.1f,
				AssetLoader.btnLeft.getHeight() / 1.2f);
		// Lowered from the top edge by half the ad height, converted with UNIT_SCALE, so the
		// button stays clear of the ad.
		btnPauseRec = new Rectangle((AssetLoader.btnPause.getWidth() / 3.5f),
				(Defines.camHeight - ((actionResolver.getAdSize() * Defines.UNIT_SCALE) / 2f) - (AssetLoader.btnPause.getHeight() / 1.5f)),
				AssetLoader.btnPause.getWidth() / 2f, AssetLoader.btnPause.getHeight() / 2f);
		// Placed directly against the right edge of the left button, so the two walk buttons form
		// one strip at the bottom-left.
		btnRightRec = new Rectangle(btnLeftRec.x + btnLeftRec.width, 0, btnLeftRec.width / 1.2f,
				AssetLoader.btnRight.getHeight() / 1.2f);
		// Exit, level, restart and pause share one x and sit at 1, 2, 3 and 4 times 0.6 of the
		// texture height, stacking upward.
		btnExit = new Rectangle(Defines.camWidth - (AssetLoader.buttonHUD.getWidth() / 1.4f),
				(AssetLoader.buttonHUD.getHeight() * 0.6f), AssetLoader.buttonHUD.getWidth() / 2f,
				AssetLoader.buttonHUD.getHeight() / 2f);
		btnLevel = new Rectangle(Defines.camWidth - (AssetLoader.buttonHUD.getWidth() / 1.4f),
				(AssetLoader.buttonHUD.getHeight() * 0.6f) * 2f, AssetLoader.buttonHUD.getWidth() / 2f,
				AssetLoader.buttonHUD.getHeight() / 2f);
		btnRestart = new Rectangle(Defines.camWidth - (AssetLoader.buttonHUD.getWidth() / 1.4f),
				(AssetLoader.buttonHUD.getHeight() * 0.6f) * 3f, AssetLoader.buttonHUD.getWidth() / 2f,
				AssetLoader.buttonHUD.getHeight() / 2f);
		btnPause = new Rectangle(Defines.camWidth - (AssetLoader.buttonHUD.getWidth() / 1.4f),
				(AssetLoader.buttonHUD.getHeight() * 0.6f) * 4f, AssetLoader.buttonHUD.getWidth() / 2f,
				AssetLoader.buttonHUD.getHeight() / 2f);
		btnShop = new Rectangle(1f, (AssetLoader.btnShop.getHeight() * 0.6f) * 2f,
				AssetLoader.btnShop.getWidth() / 2f, AssetLoader.btnShop.getHeight() / 2f);
		btnReset = new Rectangle(Defines.camWidth - (AssetLoader.btnReset.getWidth() / 1.3f),
				(AssetLoader.btnReset.getHeight() / 4f), AssetLoader.btnReset.getWidth() / 2f,
				AssetLoader.btnReset.getHeight() / 2f);

		btnAll[0] = btnJumpRec;
		btnAll[1] = btnLeftRec;
		btnAll[2] = btnPauseRec;
		btnAll[3] = btnRightRec;
		btnAll[4] = btnRestart;
		btnAll[5] = btnLevel;
		btnAll[6] = btnExit;
		btnAll[7] = btnPause;
		btnAll[8] = btnShop;
		btnAll[9] = btnReset;

		btnPressed[0] = false;
		btnPressed[1] = false;
		btnPressed[2] = false;
		btnPressed[3] = false;
		btnPressed[4] = false;
		btnPressed[5] = false;
		btnPressed[6] = false;
		btnPressed[7] = false;
		btnPressed[8] = false;
		btnPressed[9] = false;
	}

	/**
	 * Only one branch runs per call, chosen by tGameStates, so flags set for buttons that the
	 * current state ignores stay set until a state that reads them.
	 */
	public void update(GameState.tGameState tGameStates) {

		if (tGameStates == tGameState.RUN) {
			if (btnPressed[0]) {

				player.jump();
				btnPressed[0] = false;

			}
			// Walk flags are not cleared when pressed, so holding left or right keeps walking
			// until input clears the flag; left wins if both are set.
			if (btnPressed[1]) {

				player.setWalk(1);

			} else if (btnPressed[3]) {

				player.setWalk(2);

			} else {

				btnPressed[1] = false;
				btnPressed[3] = false;

				player.setWalk(0);

			}
			if (btnPressed[2]) {

				world.setState(tGameState.PAUSE);

				btnPressed[2] = false;

			}
		} else if (tGameStates == tGameState.WIN) {
			if (btnPressed[4]) {

				world.setState(tGameState.RESTART);
				btnPressed[4] = false;

			} else if (btnPressed[5]) {

				world.setState(tGameState.LEVEL);
				btnPressed[5] = false;

			} else if (btnPressed[6]) {

				world.setState(tGameState.PREPARE_MENUE);
				btnPressed[6] = false;

			} else if (btnPressed[7]) {

				// If the level equals MAX_LEVEL, nothing happens except clearing the flag;
				// otherwise the next level starts only when AssetLoader.getLevel() is at least the
				// current number, else the level chooser opens.
				if (tGameStates == tGameState.WIN) {

					// level 16 is the last level
					if (world.getLevelNumber() != Defines.MAX_LEVEL) {
						if (AssetLoader.getLevel() >= world.getLevelNumber()) {

							world.setLevelNumber(world.getLevelNumber() + 1);
							// Levels 9 and up belong to act world 2, so the world switches once
							// the number reaches 9.
							if (world.getLevelNumber() >= 9)
								world.setActWorld(2);
							world.setState(tGameState.RESTART);

						} else
							world.setState(tGameState.LEVEL);
					}
				}

				btnPressed[7] = false;

			}

		} else if (tGameStates == tGameState.MENUE) {
			if (btnPressed[4]) {

				AssetLoader.setMusic(!AssetLoader.getMusic());
				btnPressed[4] = false;

			} else if (btnPressed[5]) {

				AssetLoader.setSound(!AssetLoader.getSound());
				btnPressed[5] = false;

			} else if (btnPressed[6]) {

				world.setState(tGameState.SHOP);
				btnPressed[6] = false;

			} else if (btnPressed[7]) {

				world.setState(tGameState.LEVEL);

				btnPressed[7] = false;

			} else if (btnPressed[8]) {

				world.setState(tGameState.HELP);

				btnPressed[8] = false;

			}
		} else if (tGameStates == tGameState.LEVEL) {
			if (btnPressed[0]) {

				// In the level chooser, slot 0 moves from world 1 to world 2, and slot 1 steps
				// back to world 1 or, from world 1, returns to the menu.
				if (world.getActWorld() == 1)
					world.setActWorld(2);
				btnPressed[0] = false;

			}
			if (btnPressed[1]) {
				if (world.getActWorld() == 2) {

					world.setActWorld(1);

				} else {

					world.setState(tGameState.PREPARE_MENUE);

				}

				btnPressed[1] = false;

			}
		} else if (tGameStates == tGameState.SHOP) {
			if (btnPressed[1]) {

				world.setState(tGameState.PREPARE_MENUE);
				btnPressed[1] = false;
			} else if (btnPressed[9]) {
				// The first press only arms the reset and warns. A second press wipes preferences
				// if it comes within 5 s of resetPressTime: for example, stateTime 10.0 and press
				// time 8.5 give 1.5, so the reset runs.
				if (!resetState) {
					resetState = true;
					world.getActionResolver().showRestartWarning();
				} else if (world.getGameRender().getStateTime()
						- getResetPressTime() < 5.0f){
					AssetLoader.resetPrefs();
					world.getActionResolver().showRestartFinish();
					resetState = false;
					world.setState(tGameState.PREPARE_MENUE);
				}

				btnPressed[9] = false;
			}
		} else if (tGameStates == tGameState.HELP) {
			if (btnPressed[0]) {

				world.setNumberHelpScreen(world.getNumberHelpScreen() + 1);
				System.out.println(world.getNumberHelpScreen());
				// Help screens are counted from the current value upward, and the menu comes back
				// once the count passes 2.
				if (world.getNumberHelpScreen() > 2)
					world.setState(tGameState.PREPARE_MENUE);
				btnPressed[0] = false;
			}
		} else {
			// Covers every remaining state; slot 7 resumes play only when the state is PAUSE.
			if (btnPressed[4]) {

				world.setState(tGameState.RESTART);
				btnPressed[4] = false;

			} else if (btnPressed[5]) {

				world.setState(tGameState.LEVEL);
				btnPressed[5] = false;

			} else if (btnPressed[6]) {

				world.setState(tGameState.PREPARE_MENUE);
				btnPressed[6] = false;

			} else if (btnPressed[7] && tGameStates == tGameState.PAUSE) {

				world.setState(tGameState.RUN);

				btnPressed[7] = false;

			}

		}
		// Disarms a pending reset once more than 3 s of render time have passed since
		// resetPressTime, so a late second press arms the reset again instead of confirming it.
		if ((world.getGameRender().getStateTime() - getResetPressTime()) > 3.0f) {
			resetState = false;
		}

	}

	public Rectangle[] getButtons() {
		return btnAll;
	}

	public boolean[] getBtnPressed() {
		return btnPressed;
	}

	public void setBtnPressed(boolean[] btnPressed) {
		this.btnPressed = btnPressed;
	}

	public float getResetPressTime() {
		return resetPressTime;
	}

	public void setResetPressTime(float resetPressTime) {
		if(!resetState)
			this.resetPressTime = resetPressTime;
	}

}
