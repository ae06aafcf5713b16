package draw.Line.Run.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
