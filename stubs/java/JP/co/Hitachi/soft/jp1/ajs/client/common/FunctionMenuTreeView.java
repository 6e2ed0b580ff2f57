/*
 * Stand-in for the Hitachi class FunctionMenuTreeView, for tests: a scroll pane around a JTree showing the
 * model a test gives it.
 */
package JP.co.Hitachi.soft.jp1.ajs.client.common;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

public class FunctionMenuTreeView extends JScrollPane {

	public FunctionMenuTreeView(TreeModel model) {
		super(new JTree(model));
	}
}
