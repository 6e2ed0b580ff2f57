/*
 * Stand-in for the OpenWells class AbstractExplorerTree, for tests: a JTree on the model a test
 * gives it, drawing each node with a renderer whose text sits in its field textLabel, enabled as
 * the tree is.
 */
package com.lgc.dws.explorer;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

public abstract class AbstractExplorerTree extends JTree {

	protected AbstractExplorerTree(TreeModel model) {
		super(model);
		setCellRenderer(new Renderer());
	}

	static class Renderer extends JPanel implements TreeCellRenderer {
		private final JLabel textLabel = new JLabel();

		Renderer() {
			super(new BorderLayout());
			add(textLabel);
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {
			textLabel.setText(String.valueOf(value));
			textLabel.setEnabled(tree.isEnabled());
			return this;
		}
	}
}
