package draw.Line.Run.Model;

import java.util.ArrayList;

/**
 * Pool of Lines, where a line counts as free when it is invisible.
 */
public class LinesHandler {

	private ArrayList<Lines> lineArray = new ArrayList<Lines>();

	public Lines getFreeLine() {
		Lines lines;
		for (int i = 0; i < lineArray.size(); i++) {
			if (lineArray.get(i).isVisible() == false) {
				lines = lineArray.get(i);
				return lines;
			}
		}
		lineArray.add(new Lines(0f, 0f, 0f));
		lines = lineArray.get(lineArray.size() - 1);
		return lines;
	}

	/**
	 * A newly added line starts invisible. Two calls without making it visible return the same
	 * index.
	 */
	public int getFreeIndex() {
		for (int i = 0; i < lineArray.size(); i++) {
			if (lineArray.get(i).isVisible() == false) {

				return i;
			}
		}
		lineArray.add(new Lines(0f, 0f, 0f));

		return lineArray.size() - 1;
	}

	public ArrayList<Lines> getAllLines() {
		return lineArray;
	}

	/**
	 * Lines whose x is below the given value are hidden and stop dragging, which returns them to
	 * the pool.
	 */
	public void update(float y) {
		for (int i = 0; i < lineArray.size(); i++) {
			if (lineArray.get(i).isVisible() == true && lineArray.get(i).getX() < y) {
				lineArray.get(i).setVisible(false);
				lineArray.get(i).setDragging(false);
			}
		}
	}

	public void onRestart() {
		lineArray.clear();

	}
}
