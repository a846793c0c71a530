/*
 * The drawing area of the NetDraw window. It holds one of each drawing layer, passes mouse and key
 * events to the active one (or handles them itself as the select tool), paints them all, keeps the
 * selection, the groups and their alignment rules, hands out object ids, and routes what arrives
 * from the network to the layer named by each message's type.
 */
import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

class DrawArea extends JPanel implements MouseListener, MouseMotionListener, KeyListener
{
  /** the layers in the order they are painted and saved */
  static final String[] LAYERS = {"GraphicsPoint", "GraphicsLine1", "GraphicsCircle",
                                  "GraphicsRect", "GraphicsRect1", "Grid", "RotateObject"};
  /**
   * Maps each LAYERS name to its layer; createLayers replaces every entry, which is why newDrawing
   * re-selects the tool by name afterwards.
   */
  Hashtable layers = new Hashtable();
  /** the active layer; null when the select tool is on */
  GraphicsObject current;

  Color ForeColor = Color.black;
  Color BackColor = Color.white;
  /**
   * Copied from NetDraw's checkboxes; AllowEditInGroup makes a click select just the hit object
   * instead of its whole group.
   */
  boolean DrawTextOfAllObject, DrawTextOfSelectedObject, AllowEditInGroup;

  /**
   * ObjectIdentity entries this user picked and asked to lock; select keeps each id in here at
   * most once.
   */
  Vector selectedObjects = new Vector();
  /**
   * group objects, each with an id and a Vector of ObjectIdentity members.
   */
  Vector groups = new Vector();
  ConstraintsManager constraintsManager = new ConstraintsManager();
  /** ids (Long) of the objects another user holds */
  Vector locked = new Vector();
  Image backgroundImage;

  /**
   * Ids are handed out from rangeStart upward; both start at 1 until the server's NumberRange
   * moves them.
   */
  long rangeStart = 1, nextID = 1;
  /**
   * Freed ids (Long) of this range, handed out again before nextID grows.
   */
  Vector vacancy = new Vector();

  /**
   * Last mouse position, set by press, drag and mouseMoved; drags move by the difference from it
   * and Paste uses it as the target.
   */
  int lastX, lastY;
  /**
   * The object being resized by a shift-drag, or null.
   */
  ObjectIdentity stretching;
  /**
   * Set by any drag so that a release applies group rules only after a real change.
   */
  boolean edited;

  DrawArea()
  {
    setPreferredSize(new Dimension(800, 600));
    setBackground(BackColor);
    createLayers();
    addMouseListener(this);
    addMouseMotionListener(this);
    addKeyListener(this);
  }

  void createLayers()
  {
    layers.put("GraphicsPoint", new GraphicsPoint());
    layers.put("GraphicsLine1", new GraphicsLine1());
    layers.put("GraphicsCircle", new GraphicsCircle());
    layers.put("GraphicsRect", new GraphicsRect());
    layers.put("GraphicsRect1", new GraphicsRect1());
    layers.put("Grid", new Grid());
    layers.put("RotateObject", new RotateObject());
    for (int i = 0; i < LAYERS.length; i++)
      layer(LAYERS[i]).setPanel(this);
    // Cleared because the old active layer has just been replaced by a new object.
    current = null;
  }

  GraphicsObject layer(String type)
  {
    return (GraphicsObject)layers.get(type);
  }

  void setObject(String name)
  {
    // A name with no layer, such as the toolbar's "Select", gives null from layer() and so turns
    // on the select tool; beginFunction runs only for a real layer.
    current = name == null ? null : layer(name);
    if (current != null)
      current.beginFunction();
  }

  public void paint(Graphics g)
  {
    // super.paint fills with the background colour; then the image, each layer's own and received
    // objects, and last the red selection marks are drawn, so later steps cover earlier ones.
    super.paint(g);
    if (backgroundImage != null)
      g.drawImage(backgroundImage, 0, 0, this);
    for (int i = 0; i < LAYERS.length; i++) {
      layer(LAYERS[i]).paint(g);
      layer(LAYERS[i]).paintreceived(g);
    }
    for (int i = 0; i < selectedObjects.size(); i++) {
      ObjectIdentity oi = (ObjectIdentity)selectedObjects.elementAt(i);
      layer(oi.type).paintSelectedObject(g, oi.id, Color.red);
    }
  }

  // ---- selection

  ObjectIdentity pick(int x, int y)
  {
    // Layers are tried in LAYERS order and the first hit wins, so where a point and a line overlap
    // the point is picked.
    for (int i = 0; i < LAYERS.length; i++) {
      ObjectIdentity oi = layer(LAYERS[i]).SelectObject(x, y);
      if (oi != null)
        return oi;
    }
    return null;
  }

  boolean isSelected(long id)
  {
    for (int i = 0; i < selectedObjects.size(); i++)
      if (((ObjectIdentity)selectedObjects.elementAt(i)).id == id)
        return true;
    return false;
  }

  group groupOf(long id)
  {
    // The first group listing the id is returned; null means the object is in no group.
    for (int i = 0; i < groups.size(); i++) {
      group gp = (group)groups.elementAt(i);
      for (int j = 0; j < gp.members.size(); j++)
        if (((ObjectIdentity)gp.members.elementAt(j)).id == id)
          return gp;
    }
    return null;
  }

  void addObjectToSelection(int x, int y)
  {
    ObjectIdentity oi = pick(x, y);
    if (oi == null)
      return;
    // Unless editing inside groups is allowed, hitting one member selects every member of its
    // group.
    group gp = AllowEditInGroup ? null : groupOf(oi.id);
    if (gp == null)
      select(oi);
    else
      for (int i = 0; i < gp.members.size(); i++)
        select((ObjectIdentity)gp.members.elementAt(i));
    repaint();
  }

  private void select(ObjectIdentity oi)
  {
    // Objects another user holds are skipped and duplicates ignored, so each id is locked once;
    // the request goes out at once and may be refused later through lockinfoArrived.
    if (locked.contains(new Long(oi.id)) || isSelected(oi.id))
      return;
    selectedObjects.addElement(oi);
    sendLock(oi.id, true);
  }

  void clearSelection()
  {
    // Every held id is released on the network before the list is emptied.
    for (int i = 0; i < selectedObjects.size(); i++)
      sendLock(((ObjectIdentity)selectedObjects.elementAt(i)).id, false);
    selectedObjects.removeAllElements();
    repaint();
  }

  private void sendLock(long id, boolean lock)
  {
    NetWorkClient client = NetDraw.sharedInstance().netclient;
    // Offline there is no client, and selection works without any locking.
    if (client != null)
      client.WriteObjectToServer(new LockInfo(id, NetDraw.sharedInstance().username, lock));
  }

  void lockinfoArrived(LockInfo li)
  {
    Long id = new Long(li.id);
    // A refusal comes only in answer to this user's own request, so the object leaves the
    // selection; granted locks and releases come from other users and update locked. Walking
    // backwards keeps indexes valid while removing.
    if (!li.granted) {
      for (int i = selectedObjects.size() - 1; i >= 0; i--)
        if (((ObjectIdentity)selectedObjects.elementAt(i)).id == li.id)
          selectedObjects.removeElementAt(i);
    } else if (li.lock) {
      if (!locked.contains(id))
        locked.addElement(id);
    } else
      locked.removeElement(id);
    repaint();
  }

  // ---- edits of the selection

  void afterEdit(ObjectIdentity oi)
  {
    // Objects outside any group have no rules to satisfy.
    group gp = groupOf(oi.id);
    if (gp != null)
      constraintsManager.SatisFy(gp.id, oi.id);
  }

  void rotateObject(int xfrom, int yfrom, int xto, int yto)
  {
    for (int i = 0; i < selectedObjects.size(); i++) {
      ObjectIdentity oi = (ObjectIdentity)selectedObjects.elementAt(i);
      layer(oi.type).rotateObject(oi.id, xfrom, yfrom, xto, yto);
      afterEdit(oi);
    }
    repaint();
  }

  void deleteSelection()
  {
    for (int i = 0; i < selectedObjects.size(); i++) {
      ObjectIdentity oi = (ObjectIdentity)selectedObjects.elementAt(i);
      layer(oi.type).deleteObject(oi.id);
    }
    // clearSelection also sends the unlock for the deleted ids, since they are still selected at
    // that point.
    clearSelection();
  }

  void pasteSelection(int x, int y)
  {
    // With nothing selected there is no anchor, so nothing is pasted.
    if (selectedObjects.size() == 0)
      return;
    ObjectIdentity anchor = (ObjectIdentity)selectedObjects.elementAt(0);
    // The first selected object's top-left goes to (x, y) and the rest keep their places relative
    // to it: left 10, top 20 and a target of (50, 60) give an offset of (40, 40) for every object.
    int dx = x - (int)getLeft(anchor);
    int dy = y - (int)getTop(anchor);
    for (int i = 0; i < selectedObjects.size(); i++) {
      ObjectIdentity oi = (ObjectIdentity)selectedObjects.elementAt(i);
      layer(oi.type).pasteObject(oi.id, dx, dy);
    }
    repaint();
  }

  void addTextToSelection(String text)
  {
    for (int i = 0; i < selectedObjects.size(); i++) {
      ObjectIdentity oi = (ObjectIdentity)selectedObjects.elementAt(i);
      layer(oi.type).addAssociateText(oi.id, text);
    }
    repaint();
  }

  // ---- edges, for ConstraintsManager

  float getTop(ObjectIdentity oi) { return layer(oi.type).getTop(oi.id); }
  float getBottom(ObjectIdentity oi) { return layer(oi.type).getBottom(oi.id); }
  float getLeft(ObjectIdentity oi) { return layer(oi.type).getLeft(oi.id); }
  float getRight(ObjectIdentity oi) { return layer(oi.type).getRight(oi.id); }
  /**
   * The setters return 0 whatever the layer does.
   */
  int setTop(ObjectIdentity oi, float v) { layer(oi.type).setTop(oi.id, v); return 0; }
  int setBottom(ObjectIdentity oi, float v) { layer(oi.type).setBottom(oi.id, v); return 0; }
  int setLeft(ObjectIdentity oi, float v) { layer(oi.type).setLeft(oi.id, v); return 0; }
  int setRight(ObjectIdentity oi, float v) { layer(oi.type).setRight(oi.id, v); return 0; }

  // ---- ids

  long getNextAvailableID()
  {
    // Freed ids are reused last in, first out before nextID grows: vacancy [7, 9] gives 9, then 7,
    // then nextID.
    if (vacancy.size() > 0) {
      Long id = (Long)vacancy.lastElement();
      vacancy.removeElement(id);
      return id.longValue();
    }
    return nextID++;
  }

  /** Only ids of this user's own range come back, so two users never hand out the same id. */
  void addvacancyID(long id)
  {
    Long l = new Long(id);
    // With rangeStart 1000000 and nextID 1000010, id 1000003 is kept, while 5 and 1000010 are
    // refused, the latter never having been handed out.
    if (id >= rangeStart && id < nextID && !vacancy.contains(l))
      vacancy.addElement(l);
  }

  void setNumberRange(NumberRange nr)
  {
    // Vacancies from the old range would be foreign to the new one, so they are dropped and
    // counting restarts at the range start.
    rangeStart = nextID = nr.start;
    vacancy.removeAllElements();
  }

  // ---- network

  void sendReplaceInfo(ReplaceInfo ri)
  {
    NetWorkClient client = NetDraw.sharedInstance().netclient;
    if (client != null)
      client.WriteObjectToServer(ri);
  }

  void sendDeleteInfo(DeleteInfo di)
  {
    NetWorkClient client = NetDraw.sharedInstance().netclient;
    if (client != null)
      client.WriteObjectToServer(di);
  }

  void addreceivedObject(Object o)
  {
    // o must be an ObjectNode whose type names one of LAYERS; the object joins that layer's
    // received objects.
    ObjectNode node = (ObjectNode)o;
    layer(node.type).addreceivedObject(node.obj);
    repaint();
  }

  void ReplaceObject(ReplaceInfo ri)
  {
    layer(ri.type).ReplaceObject(ri);
    repaint();
  }

  void handleDeleteInfo(DeleteInfo di)
  {
    // Groups live here, not in a layer, so a "group" deletion removes the group and its rules; any
    // other type goes to its layer.
    if (di.type.equals("group")) {
      group gp = findGroup(di.id);
      if (gp != null)
        groups.removeElement(gp);
      constraintsManager.removeConstraints(di.id, false);
    } else
      layer(di.type).handleDeleteInfo(di);
    repaint();
  }

  group findGroup(long id)
  {
    for (int i = 0; i < groups.size(); i++)
      if (((group)groups.elementAt(i)).id == id)
        return (group)groups.elementAt(i);
    return null;
  }

  void groupFromOthers(group gp)
  {
    // A group arriving again with a known id replaces the old entry instead of being listed twice.
    group old = findGroup(gp.id);
    if (old != null)
      groups.removeElement(old);
    groups.addElement(gp);
  }

  void constraintsFromOthers(ConstraintsWithGroup cons)
  {
    constraintsManager.addConstraints(cons.id, cons.constraints);
  }

  /** returns whether the image loaded */
  boolean setBackgroundURLImage(String url)
  {
    try {
      // ImageIO.read gives null when no reader fits the data; that shows a message and returns
      // false through the last line, while an exception returns false at once and keeps the
      // previous image. The repaint in finally runs in every case.
      backgroundImage = ImageIO.read(new URL(url));
      if (backgroundImage == null)
        JOptionPane.showMessageDialog(NetDraw.sharedInstance().getFrame(), "Not an image: " + url);
    } catch (Exception e) {
      JOptionPane.showMessageDialog(NetDraw.sharedInstance().getFrame(), "Can't load image " + url);
      return false;
    } finally {
      repaint();
    }
    return backgroundImage != null;
  }

  // ---- files

  void newDrawing()
  {
    // The active tool is remembered by class name, which equals its LAYERS key since all these
    // classes are in the default package, because createLayers replaces every layer and clears
    // current.
    String name = current == null ? null : current.getClass().getName();
    selectedObjects.removeAllElements();
    groups.removeAllElements();
    constraintsManager.removeAllConstraints();
    createLayers();
    setObject(name);
    repaint();
  }

  void save(DataOutputStream out) throws IOException
  {
    // Layers are written in LAYERS order, and open reads them back in that order.
    for (int i = 0; i < LAYERS.length; i++)
      layer(LAYERS[i]).SaveToFile(out);
  }

  void open(DataInputStream in) throws IOException
  {
    newDrawing();
    // Before each layer's data comes an int count and that many chars, which are read and
    // discarded before the layer reads its part.
    for (int i = 0; i < LAYERS.length - 1; i++) {
      int n = in.readInt();
      for (int j = 0; j < n; j++)
        in.readChar();
      layer(LAYERS[i]).GetFromFile(in);
    }
    // ids handed out from now on pass the loaded ones that lie in this user's range
    vacancy.removeAllElements();
    // Ids are gathered from the layers' object lists; each element is a Line, a Rect or a
    // PointSet.
    Vector loaded = new Vector(((GraphicsPoint)layer("GraphicsPoint")).points);
    loaded.addAll(((GraphicsLine1)layer("GraphicsLine1")).lines);
    loaded.addAll(((GraphicsCircle)layer("GraphicsCircle")).lines);
    loaded.addAll(((GraphicsRect)layer("GraphicsRect")).lines);
    loaded.addAll(((GraphicsRect1)layer("GraphicsRect1")).lines);
    loaded.addAll(((Grid)layer("Grid")).lines);
    for (int i = 0; i < loaded.size(); i++) {
      Object o = loaded.elementAt(i);
      long id = o instanceof Line ? ((Line)o).id : o instanceof Rect ? ((Rect)o).getID() : ((PointSet)o).id;
      // Only ids inside this user's range push nextID past them: with rangeStart and nextID at
      // 1000000, loaded ids 1000005 and 7 leave nextID at 1000006.
      if (id >= nextID && id < rangeStart + NetWorkServer.RANGE_SIZE)
        nextID = id + 1;
    }
    repaint();
  }

  void exportDxf(FileWriter out) throws IOException
  {
    // Group code 0 and 2 pairs open the DXF ENTITIES section; each layer writes its entities
    // between this header and the ENDSEC and EOF trailer.
    out.write("0\nSECTION\n2\nENTITIES\n");
    for (int i = 0; i < LAYERS.length; i++)
      layer(LAYERS[i]).SaveToDxfFile(out);
    out.write("0\nENDSEC\n0\nEOF\n");
  }

  // ---- events: to the active layer, or the select tool

  public void mousePressed(MouseEvent e)
  {
    // requestFocus lets key events reach this panel and so the active layer; with a tool active,
    // the select logic below is skipped.
    requestFocus();
    if (current != null) { current.mousePressed(e); return; }
    lastX = e.getX();
    lastY = e.getY();
    edited = false;
    stretching = null;
    ObjectIdentity oi = pick(lastX, lastY);
    // A press on empty space, on an unselected object or with shift down rebuilds the selection,
    // clearing it first unless ctrl is held; a plain press on a selected object keeps the whole
    // selection so it drags together.
    if (oi == null || !isSelected(oi.id) || e.isShiftDown()) {
      if (!e.isControlDown())
        clearSelection();
      addObjectToSelection(lastX, lastY);
    }
    // Checked after the selection changed, so a shift-press on any object that could be selected
    // starts stretching just that object.
    if (oi != null && e.isShiftDown() && isSelected(oi.id))
      stretching = oi;
  }

  public void mouseDragged(MouseEvent e)
  {
    if (current != null) { current.mouseDragged(e); return; }
    // Moves use the step since the previous event, not since the press: a press at (100, 100) and
    // drags to (105, 98) and (110, 100) move by (5, -2), then (5, 2).
    if (stretching != null)
      layer(stretching.type).stretchObject(stretching.id, stretching.relpos, e.getX(), e.getY());
    else
      for (int i = 0; i < selectedObjects.size(); i++) {
        ObjectIdentity oi = (ObjectIdentity)selectedObjects.elementAt(i);
        layer(oi.type).moveObject(oi.id, e.getX() - lastX, e.getY() - lastY);
      }
    lastX = e.getX();
    lastY = e.getY();
    edited = true;
    repaint();
  }

  public void mouseReleased(MouseEvent e)
  {
    if (current != null) { current.mouseReleased(e); return; }
    // Group rules run once per release, and only after a drag changed something.
    if (edited)
      for (int i = 0; i < selectedObjects.size(); i++)
        afterEdit((ObjectIdentity)selectedObjects.elementAt(i));
    stretching = null;
    repaint();
  }

  public void mouseMoved(MouseEvent e)
  {
    // Recorded even with a tool active, so Paste targets where the pointer last was.
    lastX = e.getX();
    lastY = e.getY();
    if (current != null) current.mouseMoved(e);
  }

  public void mouseClicked(MouseEvent e) { if (current != null) current.mouseClicked(e); }
  public void mouseEntered(MouseEvent e) { if (current != null) current.mouseEntered(e); }
  public void mouseExited(MouseEvent e) { if (current != null) current.mouseExited(e); }
  public void keyPressed(KeyEvent e) { if (current != null) current.keyPressed(e); }
  public void keyReleased(KeyEvent e) { if (current != null) current.keyReleased(e); }
  public void keyTyped(KeyEvent e) { if (current != null) current.keyTyped(e); }
}
