/*
 * Game entry point: create loads assets before opening GameScreen with the platform
 * ActionResolver, and dispose frees them after the screens.
 */
package draw.Line.Run;

import com.badlogic.gdx.Game;

import draw.Line.Run.Helper.AssetLoader;
import draw.Line.Run.View.GameScreen;

public class LineJumper extends Game {

	ActionResolver actionresolver;
	
	public LineJumper(ActionResolver actionresolver) {
		this.actionresolver = actionresolver;
	}
	
	@Override
	public void create() {
		AssetLoader.load();
		setScreen(new GameScreen(actionresolver));
	}

	@Override
	public void dispose() {
		super.dispose();
		AssetLoader.dispose();
	}

}
