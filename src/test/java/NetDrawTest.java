/*
 * JUnit tests drive the shared NetDraw instance through synthetic mouse events and direct calls on
 * its drawing area and network client. They check drawing, selection, constraints, saving,
 * opening, DXF export, locking and sharing through a server. The helpers build on each other: drag
 * sends one tool gesture through mouse, startServer runs a NetWorkServer on a free port, join
 * sends a user name, and read skips unwanted messages. All tests share one instance, so most begin
 * with newDrawing to clear what earlier tests drew.
 */
import static org.junit.Assert.*;

import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.ServerSocket;
import java.net.Socket;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import org.junit.Test;

public class NetDrawTest {
  /**
   * Singleton shared by every test, so layers, selection and network client carry over between
   * tests.
   */
  static NetDraw nd = NetDraw.sharedInstance();

  static void mouse(int id, int x, int y, int mods) {
    // The event has time 0, the given modifiers and a click count of 1, and dispatchEvent delivers
    // it to the drawing area's listeners on the calling thread.
    nd.drawArea.dispatchEvent(new MouseEvent(nd.drawArea, id, 0, mods, x, y, 1, false));
  }

  static void drag(String tool, int x1, int y1, int x2, int y2, int mods) {
    // The entered event carries no modifiers, and the press, drag and release then form one
    // gesture of the chosen tool.
    nd.drawArea.setObject(tool);
    mouse(MouseEvent.MOUSE_ENTERED, x1, y1, 0);
    mouse(MouseEvent.MOUSE_PRESSED, x1, y1, mods);
    mouse(MouseEvent.MOUSE_DRAGGED, x2, y2, mods);
    mouse(MouseEvent.MOUSE_RELEASED, x2, y2, mods);
  }

  /** dismisses the message dialogs that the client shows, for ten seconds */
  static void closeDialogs() {
    // Checks every 100 ms for 100 rounds, about ten seconds in all, so that modal message dialogs
    // cannot block a test waiting on them.
    Thread closer = new Thread() { public void run() {
      for (int i = 0; i < 100; i++) {
        for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isVisible()) w.dispose();
        try { Thread.sleep(100); } catch (InterruptedException e) { return; }
      } } };
    // A daemon thread does not keep the JVM alive after the tests end.
    closer.setDaemon(true);
    closer.start();
  }

  static Object read(ObjectInputStream in, Class c) throws Exception {
    Object o = in.readObject();
    while (!c.isInstance(o)) o = in.readObject();
    return o;
  }

  /** a NetWorkServer serving on a free port, on its own thread */
  static ServerSocket startServer() throws IOException {
    // Port 0 lets the system pick a free port, which callers get from getLocalPort.
    final ServerSocket ss = new ServerSocket(0);
    Thread t = new Thread() { public void run() { try { new NetWorkServer().serve(ss); } catch (IOException e) {} } };
    t.setDaemon(true);
    t.start();
    return ss;
  }

  static ObjectInputStream join(Socket s, ObjectOutputStream out, String name) throws Exception {
    s.setSoTimeout(5000);
    // The input stream is built only after writing, because the ObjectInputStream constructor
    // blocks until it reads the header the server writes.
    out.writeObject(new UserIdentity(name));
    return new ObjectInputStream(s.getInputStream());
  }

  @Test
  public void drawSelectMoveSaveOpenAndDxf() throws Exception {
    nd.drawArea.newDrawing();
    drag("GraphicsLine1", 10, 10, 100, 10, 0);
    drag("GraphicsRect", 200, 200, 300, 300, 0);
    // Grabbing the line at (50,10) and dragging it to (60,30) moves it by (10,20), so x1 goes from
    // 10 to 20 and y1 from 10 to 30.
    drag("Select", 50, 10, 60, 30, 0);
    Line l = (Line)((GraphicsLine1)nd.drawArea.layer("GraphicsLine1")).lines.elementAt(0);
    assertEquals(30f, l.y1, 0.01);
    assertEquals(20f, l.x1, 0.01);
    BufferedImage img = new BufferedImage(200, 50, BufferedImage.TYPE_INT_RGB);
    Graphics g = img.getGraphics();
    g.fillRect(0, 0, 200, 50);
    nd.drawArea.layer("GraphicsLine1").paint(g);
    // The value -1 is opaque white (0xFFFFFFFF), the colour the image was filled with.
    assertEquals(-1, img.getRGB(50, 10)); // no rubber band where the line was selected
    GraphicsUtil.drawLine(g, 120, 10, 160, 30, 2);
    // (140,20) is the midpoint of the two-pixel-wide line from (120,10) to (160,30).
    assertNotEquals(-1, img.getRGB(140, 20));
    // Every write to /dev/full fails, so save must pass the IOException up to the caller.
    assertThrows(IOException.class, () -> nd.drawArea.save(new DataOutputStream(new FileOutputStream("/dev/full"))));
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    nd.drawArea.save(new DataOutputStream(bytes));
    nd.drawArea.open(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    // After a save and open through memory, each layer must hold exactly the one item drawn
    // before.
    assertEquals(1, ((GraphicsLine1)nd.drawArea.layer("GraphicsLine1")).lines.size());
    assertEquals(1, ((GraphicsRect)nd.drawArea.layer("GraphicsRect")).lines.size());
    File dxf = File.createTempFile("netdraw", ".dxf");
    FileWriter fw = new FileWriter(dxf);
    nd.drawArea.exportDxf(fw);
    fw.close();
    String s = new String(java.nio.file.Files.readAllBytes(dxf.toPath()));
    // The DXF text must start with group code 0 and SECTION and end with EOF.
    assertTrue(s.startsWith("0\nSECTION") && s.contains("LINE") && s.contains("POLYLINE") && s.endsWith("EOF\n"));
  }

  @Test
  public void rulesAlignGroupMembers() {
    nd.drawArea.newDrawing();
    drag("GraphicsRect", 10, 10, 50, 50, 0);
    // The rectangles' tops are at 10 and 80, and each is picked by a point on its left edge.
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
    // Once the "top=top" constraint on group 99 is satisfied, the second rectangle's top must move
    // from 80 to 10.
    assertEquals(10f, Math.min(r.y1, r.y2), 0.01);
    // A rotate drag over empty space comes before the check, and afterwards picking the first
    // rectangle must still leave two objects selected.
    drag("RotateObject", 500, 500, 510, 510, 0);
    nd.drawArea.setObject("Select");
    nd.drawArea.addObjectToSelection(10, 30);
    assertEquals(2, nd.drawArea.selectedObjects.size());
  }

  @Test
  public void objectsDrawnAfterOpenGetTheirOwnIds() throws Exception {
    nd.drawArea.newDrawing();
    nd.drawArea.setNumberRange(new NumberRange(1, 999999)); // ids as in a program just started
    drag("GraphicsLine1", 10, 10, 100, 10, 0);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    nd.drawArea.save(new DataOutputStream(bytes));
    // Resetting to the same range mimics a restart, so the line drawn after open must not take the
    // loaded line's id.
    nd.drawArea.setNumberRange(new NumberRange(1, 999999)); // started again
    nd.drawArea.open(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    drag("GraphicsLine1", 10, 200, 100, 200, 0);
    // The move must touch only the new line: the loaded line keeps y1 10, and the new one goes
    // from 200 to 250.
    drag("Select", 50, 200, 50, 250, 0);
    java.util.Vector lines = ((GraphicsLine1)nd.drawArea.layer("GraphicsLine1")).lines;
    assertEquals(10f, ((Line)lines.elementAt(0)).y1, 0.01);
    assertEquals(250f, ((Line)lines.elementAt(1)).y1, 0.01);
  }

  @Test
  public void twoUsersShareTheDrawingThroughTheServer() throws Exception {
    ServerSocket ss = startServer();
    closeDialogs();
    nd.drawArea.newDrawing();
    nd.connect("localhost", Integer.toString(ss.getLocalPort()), "alice");
    assertNotNull(nd.netclient);
    Socket peer = new Socket("localhost", ss.getLocalPort());
    ObjectOutputStream out = new ObjectOutputStream(peer.getOutputStream());
    ObjectInputStream in = join(peer, out, "bob");
    // The server's first reply to a joining client is its id range.
    NumberRange nr = (NumberRange)in.readObject();
    // Pauses give the client threads time to handle messages, since network delivery is
    // asynchronous.
    Thread.sleep(500);
    drag("GraphicsCircle", 10, 10, 50, 50, 0);
    Object o = read(in, ObjectNode.class);
    assertEquals("GraphicsCircle", ((ObjectNode)o).type);
    long id = ((Line)((ObjectNode)o).obj).id;
    // Alice's ids come from a range handed out before bob's, so they lie below nr.start.
    assertTrue(id >= 1000000 && id < nr.start);
    Line l = new Line(300, 300, 340, 340);
    // An id at the start of bob's range marks the line as bob's.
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

  @Test
  public void serverHandsOutRangesKeepsTheDrawingAndGrantsOneLockTillItsHolderLeaves() throws Exception {
    ServerSocket ss = startServer();
    Socket s1 = new Socket("localhost", ss.getLocalPort()), s2 = new Socket("localhost", ss.getLocalPort());
    ObjectOutputStream o1 = new ObjectOutputStream(s1.getOutputStream());
    ObjectOutputStream o2 = new ObjectOutputStream(s2.getOutputStream());
    ObjectInputStream i1 = join(s1, o1, "one");
    NumberRange r1 = (NumberRange)read(i1, NumberRange.class);
    ObjectInputStream i2 = join(s2, o2, "two");
    NumberRange r2 = (NumberRange)read(i2, NumberRange.class);
    // The two ranges must not overlap: the second starts after the first ends.
    assertTrue(r2.start > r1.end);
    assertEquals("SERVER SAYS two joined", read(i1, String.class));
    o1.writeObject(new ObjectNode("one", "GraphicsLine1", new Line(1, 2, 3, 4)));
    assertEquals("GraphicsLine1", ((ObjectNode)read(i2, ObjectNode.class)).type);
    o1.writeObject(new LockInfo(7, "one", true));
    // Lock 7 is free, so a request for it is granted and the grant reaches the other client as
    // well.
    assertTrue(((LockInfo)read(i2, LockInfo.class)).granted);
    o2.writeObject(new LockInfo(7, "two", true));
    // While "one" holds lock 7, the request from "two" is refused.
    assertFalse(((LockInfo)read(i2, LockInfo.class)).granted);
    o1.writeObject("one: hi");
    assertEquals("one: hi", read(i2, String.class));
    Socket s3 = new Socket("localhost", ss.getLocalPort());
    ObjectOutputStream o3 = new ObjectOutputStream(s3.getOutputStream());
    ObjectInputStream i3 = join(s3, o3, "three");
    assertTrue(i3.readObject() instanceof NumberRange);
    // A late joiner gets its range, then the line drawn earlier, so the server keeps the drawing.
    assertEquals(1f, ((Line)((ObjectNode)i3.readObject()).obj).x1, 0.01);
    s1.close();
    LockInfo released = (LockInfo)read(i2, LockInfo.class);
    // Closing the holder's socket must release its lock, shown to the others as a LockInfo with
    // lock false.
    assertTrue(released.id == 7 && !released.lock);
    assertEquals("now has 2 connections", read(i2, String.class));
    // A Date is not a drawing message, and the server reports it to the remaining clients.
    o3.writeObject(new java.util.Date());
    assertEquals("SERVER SAYS socket trouble with other applet", read(i2, String.class));
    s2.close(); s3.close();
  }

  @Test
  public void clientLeavesWhenTheServerClosesOrSendsNoDrawingMessage() throws Exception {
    closeDialogs();
    // Stops any client left connected by an earlier test.
    if (nd.netclient != null) nd.netclient.MyStop();
    final ServerSocket ss = new ServerSocket(0);
    for (final Object sent : new Object[] { null, new java.util.Date() }) {
      new Thread() { public void run() { try {
        Socket s = ss.accept();
        // The output stream is made before reading, so its header lets the client's
        // ObjectInputStream constructor return.
        ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
        new ObjectInputStream(s.getInputStream()).readObject();
        // Two rounds: one closes the socket after reading the user name, and the other answers
        // with a Date, which is not a drawing message.
        if (sent == null) s.close();
        else out.writeObject(sent);
        // Keeps the socket open so that only the Date, not a closed connection, can make the
        // client leave.
        Thread.sleep(3000);
      } catch (Exception e) {} } }.start();
      nd.connect("localhost", Integer.toString(ss.getLocalPort()), "alice");
      Thread.sleep(1000);
      // Within a second, either reply must leave the client disconnected.
      assertNull(nd.netclient);
    }
  }

  @Test
  public void lockedObjectsCannotBeSelectedUntilReleased() {
    nd.drawArea.newDrawing();
    drag("GraphicsRect", 10, 10, 50, 50, 0);
    long id = ((Line)((GraphicsRect)nd.drawArea.layer("GraphicsRect")).lines.elementAt(0)).id;
    nd.drawArea.setObject("Select");
    nd.drawArea.lockinfoArrived(new LockInfo(id, "bob", true));
    nd.drawArea.addObjectToSelection(10, 30);
    // While bob holds the lock, picking the rectangle selects nothing, and after the release it
    // selects the rectangle.
    assertEquals(0, nd.drawArea.selectedObjects.size());
    nd.drawArea.lockinfoArrived(new LockInfo(id, "bob", false));
    nd.drawArea.addObjectToSelection(10, 30);
    assertEquals(1, nd.drawArea.selectedObjects.size());
  }

  @Test
  public void connectRefusesAWrongPortOrServer() {
    closeDialogs();
    NetWorkClient before = nd.netclient;
    // A non-numeric port and an empty host must both leave the current client in place.
    nd.connect("localhost", "abc", "alice");
    nd.connect("", "4321", "alice");
    assertSame(before, nd.netclient);
  }
}
