/*
 * Lists the callbacks a platform host supplies; LineJumper takes one and passes it to GameScreen.
 */
package draw.Line.Run;

public interface ActionResolver {

	public void loadAd();
	
	public void showRestartWarning();
	
	public void showRestartFinish();
	
	public boolean displayInterstitial();
	
	public float getAdSize();
	
	public String getHelpText(int level);
	
}
