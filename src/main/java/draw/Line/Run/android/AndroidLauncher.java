/*
 * Starts the game full screen with the display kept on, passing this activity to the game as its
 * ActionResolver for interstitial ads, toasts and localized help text. The ad and toast methods
 * only post message codes to a Handler, which does the actual work on the thread it is bound to.
 * The adIsLoaded flag is shared between both sides: CHECK_LOADED sets it, and displayInterstitial
 * reads and clears it.
 */
package draw.Line.Run.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import draw.Line.Run.ActionResolver;
import draw.Line.Run.LineJumper;

public class AndroidLauncher extends AndroidApplication implements ActionResolver
{

	private InterstitialAd interstitial;
	private final String advertInter_id = "YOUR_AD_UNIT_ID";
	/**
	 * Volatile because handleMessage writes it while displayInterstitial reads it, possibly on
	 * another thread.
	 */
	private volatile boolean adIsLoaded = false;

	private final int LOAD_AD = 2;
	private final int SHOW_ADS = 1;
	private final int CHECK_LOADED = 0;
	private final int RESET_WARNING = 4;
	private final int RESET_FINISH = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		initialize(new LineJumper(this), config);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(advertInter_id);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public float getAdSize() {
		return 0;
	}


	@Override
	public boolean displayInterstitial()
	{
		boolean adIsShown = false;
		// sendEmptyMessage only queues CHECK_LOADED, so the flag tested next was set by an earlier
		// check that the handler has already handled, not by this one.
		handler.sendEmptyMessage(CHECK_LOADED);
		if (adIsLoaded) {
			handler.sendEmptyMessage(SHOW_ADS);
			if(adIsLoaded){
				adIsShown = true;
			}
			// Clearing the flag makes the next call return false until a later CHECK_LOADED finds
			// a loaded ad.
			adIsLoaded = false;
		}
		return adIsShown;
	}

	@Override
	public void loadAd() {
		handler.sendEmptyMessage(LOAD_AD);
	}

	@Override
	public void showRestartWarning() {
		handler.sendEmptyMessage(RESET_WARNING);
	}

	@Override
	public void showRestartFinish() {
		handler.sendEmptyMessage(RESET_FINISH);
	}

	/**
	 * Built with no Looper argument, so it binds to the looper of the thread that constructs the
	 * activity, and every case below runs there.
	 */
	protected Handler handler = new Handler(){
		@Override
		public void handleMessage(final Message msg){
			switch(msg.what){
				case CHECK_LOADED:
					if(interstitial.isLoaded()){
						adIsLoaded = true;
					}
					break;
				case SHOW_ADS:
					if(interstitial.isLoaded()){
						interstitial.show();
					}
					else {
						adIsLoaded = false;
					}
					break;
				case LOAD_AD:
					interstitial.loadAd(new AdRequest.Builder().build());
					break;
				case RESET_WARNING:
					Toast.makeText(getApplicationContext(), "Press again to reset your game state!", Toast.LENGTH_LONG).show();
					break;
				case RESET_FINISH:
					Toast.makeText(getApplicationContext(), "Reset finish!", Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};

	@Override
	public String getHelpText(int NrHelpScreen){
		String text;
		// 0 and 1 pick the first two help strings; any other value, including a negative one,
		// falls to the third.
		switch (NrHelpScreen)
		{
			case 0:
				text =  getApplicationContext().getResources().getString(R.string.helpScreen1);
				break;
			case 1:
				text =  getApplicationContext().getResources().getString(R.string.helpScreen2);
				break;
			default:
				text =  getApplicationContext().getResources().getString(R.string.helpScreen3);
				break;
		}
		return text;
	}
}
