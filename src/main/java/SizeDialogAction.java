/*
 * Opens the grid size dialog, building it once on the NetDraw shared instance's frame and reusing
 * that dialog on later calls.
 */
import javax.swing.AbstractAction;

import java.awt.Frame;
import java.awt.event.ActionEvent;

/**
 * This action creates and shows the grid size dialog. Note
 * that the dialog is modeless, hence this actionPerformed
 * method can activate it each time.
 */
class SizeDialogAction extends AbstractAction {
    SizeDialog dg;

    SizeDialogAction() {
        super("SizeDialogAction");
        dg = null;
    }

    public void actionPerformed(ActionEvent e) {
        Frame frame = NetDraw.sharedInstance().getFrame();

        if (dg == null) {
            dg = new SizeDialog(frame, "Grid Size Parameters");
        }
        // Reloading the fields discards unapplied edits and shows the current grid.
        dg.setDefaultValue();
        dg.setVisible(true);
    }
    
}
