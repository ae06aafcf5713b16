package draw.Line.Run.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;

import draw.Line.Run.ActionResolver;
import draw.Line.Run.Helper.InputHandler;
import draw.Line.Run.controller.GameRenderer;
import draw.Line.Run.controller.GameWorld;

/**
 * The one screen of the game: it builds the world and its renderer, routes input to the
 * InputHandler and each frame updates the world before drawing it.
 */
public class GameScreen implements Screen {

	private GameWorld world;
	private GameRenderer renderer;

	public GameScreen(ActionResolver actionResolver) {
		world = new GameWorld(actionResolver);
		renderer = new GameRenderer(world);
		world.setGameRender(renderer);
		Gdx.input.setInputProcessor(new InputHandler(world));
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
	}

	@Override
	public void render(float delta) {
		world.update(delta);
		renderer.render(delta);
	}

	@Override
	public void show() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}
}
