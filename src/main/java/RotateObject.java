/*
 * Mouse tool that rotates drawn objects. A press selects the object under the cursor, each drag
 * rotates it by the movement since the previous event, and the release applies the last step,
 * clears a single selection and restores the group-edit flag. The tool paints nothing itself and
 * only asks its panel to repaint.
 */
import javax.swing.JPanel;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

class RotateObject extends GraphicsObject
{
  private int xfrom;
  private int yfrom;
  private int xto;
  private int yto;
  JPanel panel;
  /**
   * AllowEditInGroup as it was at mouse press, restored on release.
   */
  boolean PreviousEditStatus;

  RotateObject()
  {
    yto = 0;
    xto = 0;
    yfrom = 0;
    xfrom = 0;
  }

  public void mouseClicked( MouseEvent e )
  {
    e.consume();
  }

  public void mouseDragged( MouseEvent e )
  {
    e.consume();
    if ( NetDraw.sharedInstance().drawArea.selectedObjects.size()==0 ) return;
    xto = e.getX();
    yto = e.getY();

    NetDraw.sharedInstance().drawArea.rotateObject(xfrom, yfrom,xto,yto);
    // Moving the start point forward makes each rotateObject call cover only the step since the
    // last event, so the rotation is applied in increments.
    xfrom = xto;
    yfrom = yto;
    repaint();
  }

  public void mouseEntered( MouseEvent e )
  {
    e.consume();
  }

  public void mouseExited( MouseEvent e )
  {
    e.consume();
  }

  public void mousePressed( MouseEvent e )
  {
    e.consume();
    xfrom = e.getX();
    yfrom = e.getY();
    PreviousEditStatus = NetDraw.sharedInstance().drawArea.AllowEditInGroup;
    // An existing single selection is kept. Otherwise the selection is cleared and the object
    // under the cursor is picked, with AllowEditInGroup forced on while it is picked.
    if ( NetDraw.sharedInstance().drawArea.selectedObjects.size()!=1)
    {
      NetDraw.sharedInstance().drawArea.clearSelection();
			  if (!PreviousEditStatus)
                               	{
                                         NetDraw.sharedInstance().drawArea.AllowEditInGroup=true;
                                }
      NetDraw.sharedInstance().drawArea.addObjectToSelection(xfrom,yfrom);
    }
  }

  public void mouseReleased( MouseEvent e )
  {
    e.consume();
    // The flag is restored before the empty-selection return, so it never stays forced on after a
    // press.
    NetDraw.sharedInstance().drawArea.AllowEditInGroup = PreviousEditStatus;
    if ( NetDraw.sharedInstance().drawArea.selectedObjects.size()==0 ) return;
    xto = e.getX();
    yto = e.getY();

    NetDraw.sharedInstance().drawArea.rotateObject(xfrom, yfrom,xto,yto);
    if ( NetDraw.sharedInstance().drawArea.selectedObjects.size()==1)
      NetDraw.sharedInstance().drawArea.clearSelection();
    repaint();
  }

  void paint( Graphics g )
  {
  }


  void paintreceived(Graphics g){
  }

  void repaint()
  {
    // setPanel must have been called before any drag or release, or this dereferences null.
    panel.repaint();
  }

  public void setPanel( JPanel panel) {
    this.panel = panel;
  }
}
