/*
 * Pools Lines objects in a growing list, treating any invisible entry as free to reuse. update
 * hides lines that have fallen behind a given x, and onRestart empties the pool.
 */
package draw.Line.Run.Model;

import java.util.ArrayList;

public class LinesHandler {

	private ArrayList<Lines> lineArray = new ArrayList<Lines>();

	/**
	 * Returns the first invisible line, or appends a new one at the origin when every entry is
	 * visible.
	 */
	public Lines getFreeLine() {
		for (int i = 0; i < lineArray.size(); i++) {
			if (!lineArray.get(i).isVisible()) {
				return lineArray.get(i);
			}
		}
		lineArray.add(new Lines(0f, 0f, 0f));
		return lineArray.get(lineArray.size() - 1);
	}

	/**
	 * Same search as getFreeLine, but returns the position in getAllLines.
	 */
	public int getFreeIndex() {
		for (int i = 0; i < lineArray.size(); i++) {
			if (!lineArray.get(i).isVisible()) {

				return i;
			}
		}
		lineArray.add(new Lines(0f, 0f, 0f));

		return lineArray.size() - 1;
	}

	public ArrayList<Lines> getAllLines() {
		return lineArray;
	}

	public void update(float x) {
		for (int i = 0; i < lineArray.size(); i++) {
			// Any visible line left of x is hidden and released from dragging, which returns it to
			// the pool.
			if (lineArray.get(i).isVisible() && lineArray.get(i).getX() < x) {
				lineArray.get(i).setVisible(false);
				lineArray.get(i).setDragging(false);
			}
		}
	}

	public void onRestart() {
		lineArray.clear();

	}
}
