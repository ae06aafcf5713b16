package draw.Line.Run.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import draw.Line.Run.Helper.Defines;
import draw.Line.Run.controller.GameWorld;

/**
 * Device stand-in (tests and the start only). This machine has no GPU, EGL, GL thread or
 * touchscreen; this plays their part for the real AndroidLauncher under Robolectric. A GL proxy
 * hands out object ids and reports shaders compiled and linked, and draws nothing. The driver does
 * the GL thread's work (surface created and changed, then a frame at a time, paced near 60 a
 * second because the game reads its frame time from the clock) and the touchscreen's (MotionEvents
 * to the game's view, in HUD units: 36 x 18 over the 800 x 480 view), and sends keys to the
 * activity.
 */
public class Device {

	public static final int WIDTH = 800, HEIGHT = 480;
	private static final long FRAME_NANOS = 16_666_667L;

	public final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher activity;
	private final AndroidGraphics graphics;
	private final Object gl;
	private long lastFrame;
	private long downTime;
	private int nextId;

	public Device() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		gl = Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class, GL10.class },
				(proxy, method, args) -> {
					String name = method.getName();
					Class<?> type = method.getReturnType();
					if (name.equals("glGetString")) {
						return (Integer) args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0" : "device stand-in";
					}
					if (type == int.class && (name.startsWith("glCreate") || name.startsWith("glGen"))) {
						return ++nextId;
					}
					if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
						int pname = (Integer) args[1];
						((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
						return null;
					}
					if (type == boolean.class) return false;
					if (type == int.class) return 0;
					if (type == float.class) return 0f;
					if (type == long.class) return 0L;
					return type == String.class ? "" : null;
				});
		graphics.setGL20((GL20) gl);
		graphics.onSurfaceCreated((GL10) gl, null);
		graphics.onSurfaceChanged((GL10) gl, WIDTH, HEIGHT);
		lastFrame = System.nanoTime();
	}

	/** One frame, as the GL thread would run it, then the main looper's pending work. */
	public void frame() {
		long wait = lastFrame + FRAME_NANOS - System.nanoTime();
		if (wait > 0) {
			try {
				Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		lastFrame = System.nanoTime();
		graphics.onDrawFrame((GL10) gl);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) frame();
	}

	public void seconds(float seconds) {
		frames(Math.round(seconds * 60));
	}

	private void touch(int action, float hudX, float hudY) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) downTime = now;
		MotionEvent event = MotionEvent.obtain(downTime, now, action, screenX(hudX), screenY(hudY), 0);
		view().dispatchTouchEvent(event);
		event.recycle();
	}

	/** The view's pixel column of a HUD x. */
	public static float screenX(float hudX) {
		return hudX / Defines.camWidth * WIDTH;
	}

	/** The view's pixel row (from the top) of a HUD y. */
	public static float screenY(float hudY) {
		return HEIGHT - hudY / Defines.camHeight * HEIGHT;
	}

	/** Finger down at a HUD point; it reaches the game on the next frame. */
	public void down(float hudX, float hudY) {
		touch(MotionEvent.ACTION_DOWN, hudX, hudY);
	}

	public void move(float hudX, float hudY) {
		touch(MotionEvent.ACTION_MOVE, hudX, hudY);
	}

	public void up(float hudX, float hudY) {
		touch(MotionEvent.ACTION_UP, hudX, hudY);
	}

	/** Down, a frame, up, a frame. */
	public void tap(float hudX, float hudY) {
		down(hudX, hudY);
		frame();
		up(hudX, hudY);
		frame();
	}

	/** A stroke from one HUD point to another, a frame at each step. */
	public void drag(float fromX, float fromY, float toX, float toY) {
		down(fromX, fromY);
		frame();
		move(toX, toY);
		frame();
		up(toX, toY);
		frame();
	}

	public void keyDown(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	public void keyUp(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/** Key down and up, then a frame. */
	public void key(int keyCode) {
		keyDown(keyCode);
		keyUp(keyCode);
		frame();
	}

	public View view() {
		return graphics.getView();
	}

	/** The world of the game's screen, as the game built it. */
	public GameWorld world() {
		try {
			Object screen = ((Game) Gdx.app.getApplicationListener()).getScreen();
			Field field = screen.getClass().getDeclaredField("world");
			field.setAccessible(true);
			return (GameWorld) field.get(screen);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Ends the activity as the system would on leaving the app. As the GL thread does, a second
	 * thread keeps drawing frames until pause, stop and destroy have returned, so that the game's
	 * pause and, when the activity is finishing, its dispose run; their failures are thrown here.
	 */
	public void close() {
		CountDownLatch ended = new CountDownLatch(1);
		Throwable[] failure = new Throwable[1];
		Thread glThread = new Thread(() -> {
			try {
				do graphics.onDrawFrame((GL10) gl); while (!ended.await(16, TimeUnit.MILLISECONDS));
			} catch (Throwable t) {
				failure[0] = t;
			}
		});
		glThread.start();
		controller.pause().stop().destroy();
		ended.countDown();
		try {
			glThread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (failure[0] != null) throw new IllegalStateException(failure[0]);
	}
}
