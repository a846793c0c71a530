/*
 * Swing action for the rectangle tool: it switches the draw area's active tool and marks the
 * pressed button as selected.
 */
import javax.swing.AbstractAction;
import javax.swing.JButton;

import java.awt.event.ActionEvent;

class RectAction extends AbstractAction
{
    RectAction() { super("RectAction"); }
    public void actionPerformed( ActionEvent e )
    {
      NetDraw.sharedInstance().drawArea.setObject("GraphicsRect1");
	// Casts the event source to JButton, so the action must only be attached to JButtons.
	NetDraw.sharedInstance().changeSelectedIcon((JButton)e.getSource(),"GraphicsRect");
    }
};
