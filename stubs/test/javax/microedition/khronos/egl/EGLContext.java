package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

/**
 * Device stand-in (tests and the start only): this machine has no EGL. It comes before
 * android-all's class of the same name on the test class path, and its EGL reports one config
 * and answers every other call with EGL10's NO_ constants or true, so libGDX's GL check passes.
 */
public abstract class EGLContext {

	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
				switch (method.getName()) {
				case "eglChooseConfig":
					((int[]) args[4])[0] = 1;
					return true;
				case "eglGetDisplay":
				case "eglGetCurrentDisplay":
					return EGL10.EGL_NO_DISPLAY;
				case "eglGetCurrentContext":
				case "eglCreateContext":
					return EGL10.EGL_NO_CONTEXT;
				case "eglGetCurrentSurface":
				case "eglCreateWindowSurface":
				case "eglCreatePbufferSurface":
					return EGL10.EGL_NO_SURFACE;
				case "eglGetError":
					return EGL10.EGL_SUCCESS;
				default:
					return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
				}
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract javax.microedition.khronos.opengles.GL getGL();
}
