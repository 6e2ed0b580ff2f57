/*
 * Stand-in for the Hitachi class UnitTreeView, for tests: a scroll pane around a JTree showing the
 * model a test gives it.
 */
package JP.co.Hitachi.soft.jp1.ajs.client.common;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

public class UnitTreeView extends JScrollPane {

	public UnitTreeView(TreeModel model) {
		super(new JTree(model));
	}
}
