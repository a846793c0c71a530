/*
 * Takes snapshots of the drawing: each is a copy of the drawing area as an image, shown in a
 * window of its own.
 */
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

import java.awt.image.BufferedImage;

class SnapArea
{
  BufferedImage image;

  void processCommandSnap(CommandSnap cs)
  {
    DrawArea area = NetDraw.sharedInstance().drawArea;
    image = new BufferedImage(Math.max(1, area.getWidth()), Math.max(1, area.getHeight()),
                              BufferedImage.TYPE_INT_RGB);
    area.paint(image.getGraphics());
    JFrame frame = new JFrame("Snapshot");
    frame.getContentPane().add(new JLabel(new ImageIcon(image)));
    frame.pack();
    frame.setVisible(true);
  }
}
