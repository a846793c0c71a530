import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.*;
import java.net.ServerSocket;
import java.net.Socket;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import org.junit.Test;

public class NetDrawTest {
  static NetDraw nd = NetDraw.sharedInstance();

  static void mouse(int id, int x, int y, int mods) {
    nd.drawArea.dispatchEvent(new MouseEvent(nd.drawArea, id, 0, mods, x, y, 1, false));
  }

  static void drag(String tool, int x1, int y1, int x2, int y2, int mods) {
    nd.drawArea.setObject(tool);
    mouse(MouseEvent.MOUSE_ENTERED, x1, y1, 0);
    mouse(MouseEvent.MOUSE_PRESSED, x1, y1, mods);
    mouse(MouseEvent.MOUSE_DRAGGED, x2, y2, mods);
    mouse(MouseEvent.MOUSE_RELEASED, x2, y2, mods);
  }

  @Test
  public void drawSelectMoveSaveOpenAndDxf() throws Exception {
    nd.drawArea.newDrawing();
    drag("GraphicsLine1", 10, 10, 100, 10, 0);
    drag("GraphicsRect", 200, 200, 300, 300, 0);
    drag("Select", 50, 10, 60, 30, 0);
    Line l = (Line)((GraphicsLine1)nd.drawArea.layer("GraphicsLine1")).lines.elementAt(0);
    assertEquals(30f, l.y1, 0.01);
    assertEquals(20f, l.x1, 0.01);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    nd.drawArea.save(new DataOutputStream(bytes));
    nd.drawArea.open(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    assertEquals(1, ((GraphicsLine1)nd.drawArea.layer("GraphicsLine1")).lines.size());
    assertEquals(1, ((GraphicsRect)nd.drawArea.layer("GraphicsRect")).lines.size());
    File dxf = File.createTempFile("netdraw", ".dxf");
    FileWriter fw = new FileWriter(dxf);
    nd.drawArea.exportDxf(fw);
    fw.close();
    String s = new String(java.nio.file.Files.readAllBytes(dxf.toPath()));
    assertTrue(s.startsWith("0\nSECTION") && s.contains("LINE") && s.contains("POLYLINE") && s.endsWith("EOF\n"));
  }

  @Test
  public void rulesAlignGroupMembers() {
    nd.drawArea.newDrawing();
    drag("GraphicsRect", 10, 10, 50, 50, 0);
    drag("GraphicsRect", 100, 80, 150, 120, 0);
    nd.drawArea.setObject("Select");
    nd.drawArea.addObjectToSelection(10, 30);
    nd.drawArea.addObjectToSelection(100, 100);
    group gp = new group();
    gp.id = 99;
    gp.members = (java.util.Vector)nd.drawArea.selectedObjects.clone();
    nd.drawArea.groups.addElement(gp);
    nd.drawArea.constraintsManager.addConstraints(99, "top=top");
    nd.drawArea.constraintsManager.SatisFyAll();
    Line r = (Line)((GraphicsRect)nd.drawArea.layer("GraphicsRect")).lines.elementAt(1);
    assertEquals(10f, Math.min(r.y1, r.y2), 0.01);
  }

  @Test
  public void twoUsersShareTheDrawingThroughTheServer() throws Exception {
    final ServerSocket ss = new ServerSocket(0);
    final NetWorkServer server = new NetWorkServer();
    Thread t = new Thread() { public void run() { try { server.serve(ss); } catch (IOException e) {} } };
    t.setDaemon(true);
    t.start();
    // dismiss the client's "connected" message
    Thread closer = new Thread() { public void run() {
      for (int i = 0; i < 100; i++) {
        for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isVisible()) w.dispose();
        try { Thread.sleep(100); } catch (InterruptedException e) { return; }
      } } };
    closer.setDaemon(true);
    closer.start();
    nd.drawArea.newDrawing();
    nd.connect("localhost", Integer.toString(ss.getLocalPort()), "alice");
    assertNotNull(nd.netclient);
    Socket peer = new Socket("localhost", ss.getLocalPort());
    ObjectOutputStream out = new ObjectOutputStream(peer.getOutputStream());
    ObjectInputStream in = new ObjectInputStream(peer.getInputStream());
    out.writeObject(new UserIdentity("bob"));
    NumberRange nr = (NumberRange)in.readObject();
    Thread.sleep(500);
    drag("GraphicsCircle", 10, 10, 50, 50, 0);
    Object o = in.readObject();
    while (!(o instanceof ObjectNode)) o = in.readObject();
    assertEquals("GraphicsCircle", ((ObjectNode)o).type);
    long id = ((Line)((ObjectNode)o).obj).id;
    assertTrue(id >= 1000000 && id < nr.start);
    Line l = new Line(300, 300, 340, 340);
    l.id = nr.start;
    l.color = java.awt.Color.blue;
    out.writeObject(new ObjectNode("bob", "GraphicsLine1", l));
    Thread.sleep(500);
    assertEquals(1, ((GraphicsLine1)nd.drawArea.layer("GraphicsLine1")).lines.size());
    out.writeObject(new DeleteInfo("GraphicsLine1", nr.start));
    Thread.sleep(500);
    assertEquals(0, ((GraphicsLine1)nd.drawArea.layer("GraphicsLine1")).lines.size());
    peer.close();
  }
}
