/*
 * Stand-in for the Hitachi class CommonMultiList, for tests: a panel drawing the texts a test gives
 * it as rows of cells under a heading, columns bounded by splitters, scrolled by whole rows; a
 * mouse press selects the row under it.
 */
package JP.co.Hitachi.soft.jp1.ajs.client.common;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

public class CommonMultiList extends JPanel {
	private final Cell[][] cells;
	private final int cellHeight;
	private int headingHeight;
	private int[] splitters;
	private int topRow;
	private int sbVPosition;
	private int sbHPosition;
	private int selectedRow = -1;

	public static class Cell {
		private final String text;

		Cell(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}

	public CommonMultiList(String[][] texts, int[] columnWidths, int headingHeight, int cellHeight) {
		cells = new Cell[texts.length][];
		for (int r = 0; r < texts.length; r++) {
			cells[r] = new Cell[texts[r].length];
			for (int c = 0; c < texts[r].length; c++) {
				cells[r][c] = new Cell(texts[r][c]);
			}
		}
		splitters = new int[columnWidths.length + 1];
		for (int c = 0; c < columnWidths.length; c++) {
			splitters[c + 1] = splitters[c] + columnWidths[c];
		}
		this.headingHeight = headingHeight;
		this.cellHeight = cellHeight;
		setPreferredSize(new Dimension(splitters[columnWidths.length], headingHeight + texts.length * cellHeight));
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				int row = (e.getY() - CommonMultiList.this.headingHeight) / cellHeight + topRow;
				selectedRow = (row >= 0 && row < cells.length) ? row : -1;
			}
		});
	}

	public Cell getCell(int row, int col) {
		return cells[row][col];
	}

	public int getNumberOfRows() {
		return cells.length;
	}

	public int getNumberOfCols() {
		return splitters.length - 1;
	}

	public int getCellHeight() {
		return cellHeight;
	}

	public int[] getSelectedRows() {
		return selectedRow < 0 ? new int[0] : new int[] { selectedRow };
	}
}
