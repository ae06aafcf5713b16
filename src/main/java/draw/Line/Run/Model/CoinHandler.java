/*
 * Pools coins and reveals each in-level coin once its x is below posX plus screenWidth.
 * getFreeCoin reuses a coin no longer in the level or appends one, and onRestart drops them all.
 */
package draw.Line.Run.Model;

import java.util.ArrayList;

public class CoinHandler {
	
	ArrayList<Coins> coinArray = new ArrayList<Coins>();
	
	private int anzCoins = 0;

	public  CoinHandler() {
		
	}

	public void update(float delta, float posX, float screenWidth) {

		for (Coins coin : coinArray) {
			if (coin.isInLevel()) {
				if ( coin.getPosition().x < posX + screenWidth) {
					coin.setVisible(true);
				}
			}
		}
	}


	public Coins getFreeCoin() {
		for (Coins coin : coinArray) {
			if (!coin.isInLevel()) {
				return coin;
			}
		}
		
		coinArray.add(new Coins() );
		return coinArray.get(coinArray.size()-1);
	}

	
	public ArrayList<Coins> getAllCoins() {
		return coinArray;
	}

	public void onRestart() {
		coinArray.clear();
	}

	public int getAnzCoins() {
		return anzCoins;
	}

	public void setAnzCoins(int anzCoins) {
		this.anzCoins = anzCoins;
	}
}
