/*
 * Swing action that sets the shared drawing area's object to "Grid".
 */
import javax.swing.AbstractAction;

import java.awt.event.ActionEvent;

class GridAction extends AbstractAction {
	GridAction() {
		super("GridAction");
	}
	
	public void actionPerformed(ActionEvent event) {
		NetDraw.sharedInstance().drawArea.setObject("Grid");
	}
}
