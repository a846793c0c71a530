/*
 * Stores a shared drawing's grid as Rect entries in a Vector. The user drags out the grid's
 * outline with the mouse, and paint fills it with evenly spaced, labelled lines, scaled from the
 * real-world size and cell size held by the shared NetDraw instance. Edit methods find a Rect by
 * id with a linear scan, change the local copy, and then tell other clients through the draw
 * area's send methods or WriteObjectToServer; ReplaceObject, handleDeleteInfo and
 * addreceivedObject apply changes that arrive from them. New ids come from the draw area, and
 * freed ids are handed back to it. The rectangles are also written to and read from a binary
 * stream and exported as closed DXF polylines, and setPanel must be called before anything that
 * repaints.
 */
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

/**
   This class defines three operations on rectangles:
   <br>
   <ul>
   <li> draw a rectangle
   <li>delete a rectangle
   <li>move a rectangle
   </ul>

   @see com.sun.java.swing.JOptionPane
   @see com.sun.java.swing.JPanel
   @see java.awt.Frame
   @see java.awt.Graphics
   @see java.awt.event.MouseEvent
   @see NetDraw
 */
class Grid extends GraphicsObject {

  /**Enables debug output.
   */
  boolean DEBUG = false;


  /**The panel repainted when the grid changes.
   */
  public JPanel panel;


  /**A Vector in which to store the Rect objects in the grid.
   */
  Vector lines = new Vector();


  /**Actual width of the grid.
   */
  float realworldwidth = 30;


  /**Actual height of the grid.
   */
  float realworldheight = 20;


  /**Width between grid lines.
   */
  float cellwidth = 5;


  /**Height between grid lines.
   */
  float cellheight = 4;


  /**The x coordinate where the mouse was pressed.
     If -1, no rectangle is being dragged.
   */
  float x1 = -1;


  /**The y coordinate where the mouse was pressed.
     If -1, no rectangle is being dragged.
   */
  float y1 = -1;


  /**The x coordinate of the current dragged corner.
     If -1, there is no dragged rectangle to draw.
   */
  float x2 = -1;


  /**The y coordinate of the current dragged corner.
     If -1, there is no dragged rectangle to draw.
   */
  float y2 = -1;


  /**The x coordinate of the previously dragged corner.
     If -1, there is no previously displayed rectangle.
   */
  float x2old = -1;


  /**The y coordinate of the previously dragged corner.
     If -1, there is no previously displayed rectangle.
   */
  float y2old = -1;


  /**Graphics context; unused here.
   */
  public Graphics g;


  /**Constructor.
     @see NetDraw
   */
  Grid() {
    // Starts from the grid parameters held by the shared NetDraw instance; paint re-reads these
    // four values on every call, so the copies taken here only matter until the first paint.
    realworldwidth = NetDraw.sharedInstance().realworldwidth;
    realworldheight = NetDraw.sharedInstance().realworldheight;
    cellwidth = NetDraw.sharedInstance().cellwidth;
    cellheight = NetDraw.sharedInstance().cellheight;
  }


  /**Read a Grid object from a file.
     @param din the input data stream.
   */
  public void GetFromFile(DataInputStream din) throws IOException {
    // Expects the stream to sit at the rectangle count, past the header that SaveToFile writes
    // first (an int, then the four chars of "Grid", 4 + 8 bytes). Each record is then 48 bytes:
    // eight floats, a long id, an int RGB color and an int width, in the order SaveToFile writes
    // them. Rectangles are appended to lines without clearing it, and if the stream fails partway,
    // those already read stay in the list.
    try {
        //Read in the number of objects
      int n = din.readInt();
      if (DEBUG) System.out.println("In GetFromFile():total rectangles in Grid:"+n);

        //Read in the n objects
      float x1, y1, x2, y2, x3, y3, x4, y4;
      Rect l;
      int c, width;
      long id;
      for (int i = 0; i < n; i++) {

          //Read in point1 coordinate
        x1 = din.readFloat();
        y1 = din.readFloat();

          //Read the rest coordinates
        x2 = din.readFloat();
        y2 = din.readFloat();
        x3 = din.readFloat();
        y3 = din.readFloat();
        x4 = din.readFloat();
        y4 = din.readFloat();

          //read id
        id = din.readLong();

          //Read in color
        c = din.readInt();

          //width
        width = din.readInt();

          //construct a rectangle
        l = new Rect(x1, y1, x2, y2, x3, y3, x4, y4);
        l.id = id;
        // new Color(int) treats the saved getRGB value as opaque RGB and ignores its alpha byte.
        l.color = new Color(c);
        l.width = width;

          //add it into Grid
        lines.addElement(l);
      }
    }
    catch (IOException e) {
      // The error is printed and passed on; what was read before the failure stays.
      System.out.println("error: GetFromFile, Grid");
      throw e;
    }
  }


  /**Replace an object in the list by the new object in info.
     @param info
   */
  void ReplaceObject(ReplaceInfo info) {
    // Applies a change received for one rectangle; an id that no stored rectangle has is ignored,
    // without a repaint.
    long id = info.id;

      // get Rect with id == id
    int numofobjects = lines.size();
    Rect line = null;
    int i = 0;
    for (; i < numofobjects; i++) {
      line = (Rect)lines.elementAt(i);
      if (line.id == id) break;
    }
    // The scan leaves i equal to the size when no id matched, which is the not-found test used by
    // every lookup in this class.
    if (i >= numofobjects) return;

      //update the object
    // A String entity replaces only the rectangle's associated text, which is the form
    // addAssociateText sends.
    if (info.entity instanceof String) {
      line.associatetext = new String((String)info.entity);
      repaint();
      return;
    }
    // Any other entity must be a Rect, and only its four corner points are copied, so the stored
    // id, color and width stay as they were; moveObject, stretchObject and the edge setters send
    // entities of this kind.
    Rect line1 = (Rect)info.entity;
    float x1 = line1.getX1();
    float y1 = line1.getY1();
    float x2 = line1.getX2();
    float y2 = line1.getY2();
    float x3 = line1.getX3();
    float y3 = line1.getY3();
    float x4 = line1.getX4();
    float y4 = line1.getY4();
    line.setPt1(x1, y1);
    line.setPt2(x2, y2);
    line.setPt3(x3, y3);
    line.setPt4(x4, y4);

    repaint();
  }


  /**Stores the grid to a DXF file.
     @param dxffile the FileWriter
   */
  public void SaveToDxfFile(FileWriter dxffile) throws IOException {

    // Writes each rectangle as a DXF POLYLINE followed by four VERTEX entities and a SEQEND, all
    // on the layer named GraphicsPoint.
    if (DEBUG) System.out.println("In GraphicsCircle:SaveToDxfFile");

      // get number of objects in the Grid
    int numofobjects = lines.size();

      // write to file
    try {
      //write POLYLINE headers
      for (int i=0;i<numofobjects;i++) {
        dxffile.write("0\n");
        dxffile.write("POLYLINE\n");
        dxffile.write("100\n");
        dxffile.write("AcDbEntity\n");
        dxffile.write("8\n");
        dxffile.write("GraphicsPoint\n");
        dxffile.write("100\n");
        dxffile.write("AcDb2dPolyline\n");
        // Group 66 set to 1 says VERTEX entities follow; the SEQEND at the end of each rectangle
        // closes that sequence.
        dxffile.write("66\n");
        dxffile.write(" 1\n");
        // The polyline's own 10/20/30 point is written as the origin, and the vertices that follow
        // carry the real coordinates.
        dxffile.write(" 10\n0.0\n20\n0.0\n30\n0.0\n");
        // Group 70 with value 1 marks the polyline closed, so only four vertices are listed and
        // the edge back to the first is implied.
        dxffile.write(" 70\n1\n");

          //get the rectangle data
        Rect line = (Rect)lines.elementAt(i);
        // Only the first two points are exported, and the four vertices are built from them as
        // (x1,y1), (x1,y2), (x2,y2), (x2,y1); for x1=10, y1=20, x2=110, y2=80 this gives 10,20
        // then 10,80 then 110,80 then 110,20.
        float x1 = line.x1;
        float y1 = line.y1;
        float x2 = line.x2;
        float y2 = line.y2;


          //put four vertices
          //1st vertex
        dxffile.write("0\n");
        dxffile.write("VERTEX\n");
        dxffile.write("100\n");
        dxffile.write("AcDbEntity\n");
        dxffile.write("8\n");
        dxffile.write("GraphicsPoint\n");
        dxffile.write("100\n");
        dxffile.write("AcDbVertex\n");
        dxffile.write("100\n");
        dxffile.write("AcDb2dVertex\n");
        // Group codes 10, 20 and 30 carry a vertex's x, y and z, and z is written as 0.0 for every
        // vertex here.
        dxffile.write("10\n");
        dxffile.write((new Float(x1)).toString());
        dxffile.write("\n20\n");
        dxffile.write((new Float(y1)).toString());
        dxffile.write("\n30\n0.0\n");

          //2nd vertex
        dxffile.write("0\n");
        dxffile.write("VERTEX\n");
        dxffile.write("100\n");
        dxffile.write("AcDbEntity\n");
        dxffile.write("8\n");
        dxffile.write("GraphicsPoint\n");
        dxffile.write("100\n");
        dxffile.write("AcDbVertex\n");
        dxffile.write("100\n");
        dxffile.write("AcDb2dVertex\n");
        dxffile.write("10\n");
        dxffile.write((new Float(x1)).toString());
        dxffile.write("\n20\n");
        dxffile.write((new Float(y2)).toString());
        dxffile.write("\n30\n0.0\n");

          //3rd vertex
        dxffile.write("0\n");
        dxffile.write("VERTEX\n");
        dxffile.write("100\n");
        dxffile.write("AcDbEntity\n");
        dxffile.write("8\n");
        dxffile.write("GraphicsPoint\n");
        dxffile.write("100\n");
        dxffile.write("AcDbVertex\n");
        dxffile.write("100\n");
        dxffile.write("AcDb2dVertex\n");
        dxffile.write("10\n");
        dxffile.write((new Float(x2)).toString());
        dxffile.write("\n20\n");
        dxffile.write((new Float(y2)).toString());
        dxffile.write("\n30\n0.0\n");

          //4th vertex
        dxffile.write("0\n");
        dxffile.write("VERTEX\n");
        dxffile.write("100\n");
        dxffile.write("AcDbEntity\n");
        dxffile.write("8\n");
        dxffile.write("GraphicsPoint\n");
        dxffile.write("100\n");
        dxffile.write("AcDbVertex\n");
        dxffile.write("100\n");
        dxffile.write("AcDb2dVertex\n");
        dxffile.write("10\n");
        dxffile.write((new Float(x2)).toString());
        dxffile.write("\n20\n");
        dxffile.write((new Float(y1)).toString());
        dxffile.write("\n30\n0.0\n");

          //end of the POLYLINE
        dxffile.write("0\n");
        dxffile.write("SEQEND\n");
      }
    }
    catch (IOException e) {
      // An IOException ends the export at the failing rectangle; earlier rectangles stay written
      // and the error is printed and passed on.
      System.out.println("error in SaveToDxfFile, GraphicsLine1");
      throw e;
    }

    if (DEBUG) System.out.println("Out GraphicsLine1:SaveToDxfFile");
  }


  /**Stores the Grid to a data output file.
     @param dout
   */
  public void SaveToFile(DataOutputStream dout) throws IOException {
    // Writes a header int, then the chars of "Grid" as 2-byte units, then the rectangle count,
    // then one 48-byte record per rectangle in the order GetFromFile reads back.
    if (DEBUG) System.out.println("In Grid:SaveToFile");


      // get number of objects in the Grid
    int numofobjects;
    numofobjects = lines.size();

      // write to file
    try {
        //write line header
      dout.writeInt(4);
      dout.writeChars("Grid");

        //write multilines headers
      dout.writeInt(numofobjects);

      float x1,y1,x2,y2,x3,y3,x4,y4;
      Rect line;
      long id;
      int color;
      int width;
      for (int i=0; i<numofobjects; i++) {

          // get coordinates of one object
        line = (Rect)lines.elementAt(i);
        x1 = line.x1;
        y1 = line.y1;
        x2 = line.x2;
        y2 = line.y2;
        x3 = line.x3;
        y3 = line.y3;
        x4 = line.x4;
        y4 = line.y4;
        id = line.id;
        // getRGB packs the color into one int, and GetFromFile rebuilds the color from it with new
        // Color(int).
        color = line.color.getRGB();
        width = line.width;

          //write the four points, id, color and width
        dout.writeFloat(x1);
        dout.writeFloat(y1);
        dout.writeFloat(x2);
        dout.writeFloat(y2);
        dout.writeFloat(x3);
        dout.writeFloat(y3);
        dout.writeFloat(x4);
        dout.writeFloat(y4);
        dout.writeLong(id);
        dout.writeInt(color);
        dout.writeInt(width);
      }
    }
    catch (IOException e) {
      // A failure mid-write can leave a partial record in the stream; the error is printed and
      // passed on.
      System.out.println("error in SaveToFile, Grid");
      throw e;
    }

    if (DEBUG) System.out.println("Out Grid:SaveToFile");
  }


  /**Get object ID: what position is in the Vector with
     respect to a given position (x, y).
     @return the ObjectIdentity associated with the point.
   */
  public ObjectIdentity SelectObject(int x, int y) {
    // Returns the first rectangle in list order whose PointOnIt accepts (x, y), or null if none
    // does. The ObjectIdentity carries the type name, the index in lines, the part reported by
    // nearPointofRect and the id; the index is only meaningful until lines is next changed.
    int numofobjects = lines.size();
    ObjectIdentity  objectid = null;

      //get objct position
    for (int i = 0; i<numofobjects; i++) {

        // get an object
      Rect line = (Rect)lines.elementAt(i);

        //initialize bounding box variables
      float x1, x2, y1, y2;
      x1 = x2 = y1 = y2 = 0;

      x1 = line.getX1();
      x2 = line.getX2();
      y1 = line.getY1();
      y2 = line.getY2();

        //if point (x, y) is on the object
      if( line.PointOnIt(x, y)) {

          //Determine which part is clicked
        int clickedpart = line.nearPointofRect(x, y);

          //got it
        objectid = new ObjectIdentity("Grid", i, clickedpart, line.getID());
        if (DEBUG) System.out.println("Selct object ID: " + line.getID());
        break;
      }

    }

    return objectid;
  }


  /**Write the line object to the server with the same connection object*/
  public void WriteObjectToServer(Object obj) {
    // Wraps the object with the local user name and the type tag "Grid"; when there is no network
    // client, nothing is sent and the object stays local.
    String localname = NetDraw.sharedInstance().username;
    ObjectNode objectnode = new ObjectNode(localname, "Grid", obj);

    if (NetDraw.sharedInstance().netclient != null)
      NetDraw.sharedInstance().netclient.WriteObjectToServer(objectnode);
  }


  /**Associate text to the line objects
     @param id the ID of the line
     @param atext the text associated with line
     @see ReplaceInfo
   */
  void addAssociateText(long id, String atext) {
      // get line with id == id
    int numofobjects = lines.size();
    // Sets the text on the rectangle with this id and sends it as a ReplaceInfo with a String
    // entity, which ReplaceObject on the receiving side applies as text only. An unknown id
    // returns before anything is sent, and no repaint is done here.
    Rect line = null;
    int i = 0;
    for (; i < numofobjects; i++) {
      line = (Rect)lines.elementAt(i);
      if (line.id == id) break;
    }
    if (i >= numofobjects) return;

      //update associate text
    line = (Rect)lines.elementAt(i);
    line.associatetext = new String(atext);

      //write the new line to the server
    ReplaceInfo info = new ReplaceInfo("Grid", id, atext);
    NetDraw.sharedInstance().drawArea.sendReplaceInfo(info);
  }


  /**Add a rectangle to the Grid
     @param obj the (received) object to be added
   */
  public void addreceivedObject(Object obj) {
    // Received objects are appended without checking their id or the one-grid limit the mouse
    // handlers apply, and anything other than a Rect makes the cast throw ClassCastException.
    Rect line = (Rect)obj;
    lines.addElement(line);
  }


  /**Add a free ID
     @param id the free ID
   */
  private void addvacancyID(long id) {
    // Hands a freed id back to the draw area, the same object that supplies new ids through
    // getNextAvailableID.
    NetDraw.sharedInstance().drawArea.addvacancyID(id);
  }


  /**Delete a rectangle in the Grid
     @param id the ID of the rectangle to be deleted
   */
  void deleteObject(long id) {

      //search the object in the list
    int i =0;
    // For a local delete, the id goes back to the draw area before the element is removed, and a
    // DeleteInfo then tells other clients. Unlike handleDeleteInfo, nothing is repainted here, and
    // an unknown id returns without sending anything.
    int numofobjects = lines.size();
    Rect line = null;
    for (; i < numofobjects; i++) {
      line = (Rect)lines.elementAt(i);
      if (line.id == id) break;
    }

      //out of range
    if (i >= numofobjects) return;

      //add this id to the vacancy set
    Rect l = (Rect)lines.elementAt(i);
    addvacancyID(l.getID());

      //delete this object
    lines.removeElementAt(i);

      //write the new line to the server
    DeleteInfo info = new DeleteInfo("Grid", id);
    NetDraw.sharedInstance().drawArea.sendDeleteInfo(info);
  }


  /**Get the bottom of the Grid.
     @return the maximum y-coordinate of the points.
   */
  float getBottom(long id) {
    // Returns -1.0f when no rectangle has this id, which is the sentinel from getBoundingBox; the
    // same holds for the other three edge getters.
    return getBoundingBox(id, "bottom");
  }


  /**Get the left of the Grid.
     @return the minimum x-coordinate of the points.
   */
  float getLeft(long id) {
    return getBoundingBox(id, "left");
  }


  /**Get the next available ID from the draw area.
     @return the next available ID.
   */
  private long getNextID() {
    // The -1 initial value is always replaced by the draw area's result before it is returned.
    long id = -1L;
    id = NetDraw.sharedInstance().drawArea.getNextAvailableID();
    if (DEBUG) System.out.println("ID= " + id);
    return id;
  }


  /**Get the bounding box of the grid
     @return min{x coordinates}, max{x coordinates}, min{y coordinates} or max{y coordinates}.
   */
  private float getBoundingBox(long id, String side) {

      //get line with id == id
    int numofobjects = lines.size();
    // Finds the rectangle by id and reduces its four points to a box, returning -1.0f for an
    // unknown id or for a side name other than left, right, top or bottom. Each extreme takes the
    // smaller or larger value of each pair of points and then of the two results; for x values 10,
    // 110, 110 and 10, left is 10 and right is 110.
    Rect line = null;
    int i = 0;
    for (; i < numofobjects; i++) {
      line = (Rect)lines.elementAt(i);
      if (line.id == id) break;
    }
    if (i >= numofobjects) return -1.0f;

    float x1, x2, y1, y2;
    float x3, x4, y3, y4;

    x1 = line.x1;
    x2 = line.x2;
    y1 = line.y1;
    y2 = line.y2;
    x3 = line.x3;
    x4 = line.x4;
    y3 = line.y3;
    y4 = line.y4;

      //find the bounding box of the rectangle
    float left = Math.min( (x1 < x2? x1: x2), (x3 < x4? x3: x4));
    float right = Math.max( (x1 < x2? x2: x1), (x3 < x4? x4: x3));

    // Screen y grows downward, so top is the smallest y and bottom the largest.
    float top = Math.min( (y1 < y2? y1: y2), (y3 < y4? y3: y4));
    float bottom = Math.max( (y1 < y2? y2: y1), (y3 < y4? y4: y4));

    if ((side.compareTo("left")) ==0) return left;
    else if ((side.compareTo("right")) ==0) return right;
    else if ((side.compareTo("top")) ==0) return top;
    else if ((side.compareTo("bottom")) ==0) return bottom;
    else return -1.0f;

  }


  /**Get the Grid linewidth.
     @return 5 pixels.
   */
  public int getPenWidth() {
    // A fixed 5 is reported whatever width the stored rectangles have, while paint draws grid
    // lines with each rectangle's own width.
    return 5;
  }


  /**Get the right of the Grid.
     @return the maximum x-coordinate of the points.
   */
  float getRight(long id) {
    return getBoundingBox(id, "right");
  }


  /**Get the top of the Grid.
     @return the minimum y-coordinate of the points.
   */
  float getTop(long id) {
    return getBoundingBox(id, "top");
  }


  /**Handle object delete information received from the server
     @param info the information received from the server.
     @see DeleteInfo
   */
  public void handleDeleteInfo(DeleteInfo info) {
    // Applies a deletion received from the server: it removes the rectangle, returns its id to the
    // draw area and repaints, but sends nothing back out. An unknown id is ignored.
    long id = info.id;

      //get an object with id == id
    int numofobjects = lines.size();
    Rect line = null;
    int i = 0;
    for (; i < numofobjects; i++) {
      line = (Rect)lines.elementAt(i);
      if (line.id == id) break;
    }

      //out of range
    if (i >= numofobjects) return;

      //delete this object
    lines.removeElementAt(i);
    addvacancyID(id);

      //repaint the grid
    repaint();
  }


  /**Ignore mouse click.
     @param e the mouse event.
   */
  public void mouseClicked(MouseEvent e) {
  }


  /**Draw the second rectangle as the mouse is dragged.
     @param evt the mouse event.
   */
  public void mouseDragged(MouseEvent evt) {

      // only one grid is allowed
    if (lines.size() == 1) return;
    // Marks the event consumed. When a grid already exists, the early return leaves x2 at -1, so
    // paint shows no rubber-band rectangle.
    evt.consume();

      // remember the previous corner and store the new one
    x2old = x2;
    y2old = y2;
    x2 = evt.getX();
    y2 = evt.getY();
    repaint();

  }


  /**Ignore mouse enter.
     @param e the mouse event.
   */
  public void mouseEntered(MouseEvent e) {
  }


  /**Ignore mouse exit.
     @param e the mouse event.
   */
  public void mouseExited(MouseEvent e) {
  }


  /**Ignore mouse move.
     @param e the mouse event.
   */
  public void mouseMoved(MouseEvent e) {
  }


  /**Store the mouse info.
     @param evt the mouse event.
   */
  public void mousePressed(MouseEvent evt) {

      // only one grid is allowed
    if (lines.size() == 1) {
      // The message appears only on press; mouseDragged and mouseReleased repeat the size check
      // silently, so one refused gesture produces one message.
      JOptionPane.showMessageDialog(NetDraw.sharedInstance().getFrame(), "Grid already exists!", "Message", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    evt.consume();

      // store the start point of the rectangle
    x1 = evt.getX();
    y1 = evt.getY();
    x2old = -1;
    x2 = -1;
  }


  /**Create the grid rectangle and ask for the grid parameters.
     @param evt the mouse event.
   */
  public void mouseReleased(MouseEvent evt) {

      // only one grid is allowed
    if (lines.size() == 1) return;
    // Builds the rectangle from the press point and the release point, so it relies on
    // mousePressed having set x1 and y1 in the same gesture; a release without any drag still
    // creates a rectangle of zero size.
    evt.consume();

      // add object
    Rect l = new Rect(x1, y1, evt.getX(), evt.getY());

      // set ID
    l.setID(getNextID());

      // set color and line width
    l.color = getForeColor();
    // A new grid starts with line width 1 and the current foreground color, whereas pasted copies
    // take both from their source.
    l.width = 1;

      //add in Vector of Grid
    lines.addElement(l);

      // write the new line to the server
    WriteObjectToServer(l);

      //clear
    x1 = -1;
    // Clearing the drag fields stops paint from drawing the rubber-band rectangle once the grid is
    // stored.
    x2old = -1;
    x2 = -1;

      // set grid parameters
    Frame frame = NetDraw.sharedInstance().getFrame();
    // The dialog opens only after the grid has been stored and sent, so the rectangle exists
    // whatever the dialog then does.
    SizeDialog dialog = new SizeDialog(frame, "Grid Parameters");
    dialog.setVisible(true);

      //repaint the grid
    repaint();
  }


  /**Move a rectangle in the Grid.
     @param id the ID of the rectangle to be moved
     @param dx the shift in the x-direction
     @param dy the shift in the y-direction
   */
  void moveObject(long id, int dx, int dy) {

      //get line with id == id
    int numofobjects = lines.size();
    // Shifts all four points of the rectangle in place and then sends a fresh Rect with the
    // shifted coordinates under the same id. Receivers copy only its points through ReplaceObject,
    // so it needs no id or color of its own. A point at (10,20) with dx=5 and dy=-3 becomes
    // (15,17); no repaint is done here.
    Rect line = null;
    int i = 0;
    for (; i < numofobjects; i++) {
      line = (Rect)lines.elementAt(i);
      if (line.id == id) break;
    }
    if (i >= numofobjects) return;

      //update object position
    float x1, x2, y1, y2, x3, y3, x4, y4;

      //get the coordinates of the line
    x1 = line.getX1();
    y1 = line.getY1();
    x2 = line.getX2();
    y2 = line.getY2();
    x3 = line.getX3();
    y3 = line.getY3();
    x4 = line.getX4();
    y4 = line.getY4();

      //shift the position
    line.setPt1(x1 + dx, y1 + dy);
    line.setPt2(x2 + dx, y2 + dy);
    line.setPt3(x3 + dx, y3 + dy);
    line.setPt4(x4 + dx, y4 + dy);

      //replace the old object with the new object
    Rect newobject = new Rect(x1 + dx, y1 + dy, x2 + dx, y2 + dy, x3 + dx, y3 + dy, x4 + dx, y4 + dy);
    ReplaceInfo info = new ReplaceInfo("Grid", id, newobject);
    NetDraw.sharedInstance().drawArea.sendReplaceInfo(info);
  }


  /**Draw the grid.
     @param g the graphics object.
   */
  public void paint(java.awt.Graphics g) {

    //position of the current grid line
    float x, y;

      //get real world grid parameters
    realworldwidth = NetDraw.sharedInstance().realworldwidth;
    realworldheight = NetDraw.sharedInstance().realworldheight;
    cellwidth = NetDraw.sharedInstance().cellwidth;
    cellheight = NetDraw.sharedInstance().cellheight;

      //get lines from storage
    Rect line;
    int numofobjects = lines.size();

    int pWidth = 5;

    // set paint mode
    g.setPaintMode();

    // Inside this loop the locals x1, x2, y1 and y2 hide the drag fields of the same names; after
    // the loop, those names refer to the fields again.
    for (int i = 0; i<numofobjects; i++) {

      line = (Rect)lines.elementAt(i);
      g.setColor(line.color);

        //draw the grid outline rectangle
      line.paint(g);

        //bounding box of the grid
      float x1 = Math.min( (line.x1 < line.x2? line.x1: line.x2), (line.x3 < line.x4? line.x3: line.x4));
      float x2 = Math.max( (line.x1 < line.x2? line.x2: line.x1), (line.x3 < line.x4? line.x4: line.x3));
      float y1 = Math.min( (line.y1 < line.y2? line.y1: line.y2), (line.y3 < line.y4? line.y3: line.y4));
      float y2 = Math.max( (line.y1 < line.y2? line.y2: line.y1), (line.y3 < line.y4? line.y4: line.y4));

        //width and height of the grid
      float w = x2 - x1;
      float h = y2 - y1;

        // apply the scale factor
      float dx = cellwidth*w/realworldwidth;
      float dy = cellheight*h/realworldheight;

        //store the old font
      Font oldfont = g.getFont();

        //change the font to be smaller
      Font defaultfont = new Font("SansSerif", Font.PLAIN, 10);
      // The 10-point font is used only for the labels, and the caller's font is restored before
      // the associated text is drawn.
      g.setFont(defaultfont);

        //draw vertical lines, labelling every other one
      boolean onetwoin = true;
      // Draws interior lines only, because the loop stops before row*cellwidth reaches
      // realworldwidth; with 5 and 30, rows 1 to 5 fall at x1+50 up to x1+250, and the outline
      // supplies the edges. Every other line is labelled, starting with the first, giving 5.0,
      // 15.0 and 25.0.
      for (int row = 1; row*cellwidth < realworldwidth; row++) {

        x = x1 + row*dx;

        GraphicsTool.drawLine(g, x, y2, x, y1, line.width, line.color);

        if (onetwoin) {
          g.drawString(Float.toString(row * cellwidth), (int)x, (int)y1);
          onetwoin = false;
        }
        else onetwoin = true;
      }

        //draw horizontal lines, labelling every other one
      onetwoin = true;
      // Follows the same pattern downward: with 4 and 20, columns 1 to 4 are drawn 40 pixels
      // apart, and columns 1 and 3 are labelled 4.0 and 12.0.
      for (int col = 1; col*cellheight < realworldheight; col++) {

        y = y1 + col*dy;

        GraphicsTool.drawLine(g, x1, y, x2, y, line.width, line.color);

        if (onetwoin) {
          g.drawString(Float.toString(col * cellheight), (int)x1, (int)y);
          onetwoin = false;
        }
        else onetwoin = true;
      }

        //draw the values for the edge of the table
      g.drawString("0", (int)x1, (int)y1);
      // Together with the "0" at the top-left corner, the real-world width is labelled at the
      // top-right corner and the height at the bottom-left, separately from the interior labels.
      g.drawString(Float.toString(realworldwidth), (int)x2, (int) y1);
      g.drawString(Float.toString(realworldheight), (int)x1, (int) y2);

        //set the old font back
      g.setFont(oldfont);

        //display associate text
      float xc = line.getX1();
      // Associated text is drawn at the first point, and only when drawAssociateText allows it.
      float yc = line.getY1();
      if (drawAssociateText()) g.drawString(line.associatetext,(int)xc,(int)yc);
    }

      //set xor mode and draw the old rectangle
    g.setXORMode(getBackColor());
    // The previous rubber-band rectangle is drawn in XOR mode against the background color, and
    // paint mode is restored before the current one is drawn in the foreground color; both use the
    // x1 and y1 fields set by mousePressed.
    if( x2old != -1) {
      GraphicsTool.drawRect(g, x1, y1, x2old, y2old, 1, getBackColor());
    }
    g.setColor(getForeColor());

    g.setPaintMode();

      //draw the new rectangle
    if( x2 != -1) GraphicsTool.drawRect(g, x1, y1, x2, y2, 1, getForeColor());
  }


  /**Paint selected object in altcolor
     @param g the Graphics object
     @param id the object ID
     @param altcolor the new color for drawing
   */
  void paintSelectedObject(Graphics g, long id, Color altcolor) {
    // Redraws one rectangle, found by id, in altcolor through its own paint, and draws its text at
    // the first point when drawTextOfSelectedObject allows it; an unknown id draws nothing.
    int pWidth = 5;

      //get line with id == id
    Rect line = null;
    int numofobjects = lines.size();
    int i = 0;
    for (; i < numofobjects; i++) {
      line = (Rect)lines.elementAt(i);
      if (line.id == id) break;
    }
    if (i >= numofobjects) return;

      //get object
    float x1, x2, y1, y2;
    x1 = line.getX1();
    y1 = line.getY1();
    x2 = line.getX2();
    y2 = line.getY2();

      //re-paint the object
    line.paint(g, altcolor);

      //paint associate text
    if (drawTextOfSelectedObject()) g.drawString(line.associatetext,(int)x1,(int)y1);
  }


  /**Draw the lines on the specified graphics context.
     The color is the same as its color field.
     @param g the graphics object.
   */
  void paintreceived(java.awt.Graphics g) {

      //get lines from storage
    Rect line;
    // Draws each rectangle from its first two points only, with a fixed pen width of 5 rather than
    // its stored width, and without grid lines, labels or text.
    int numofobjects = lines.size();

    int pWidth = 5;

      // set paint mode
    g.setPaintMode();

    for (int i = 0; i<numofobjects; i++) {

      line = (Rect)lines.elementAt(i);
      g.setColor(line.color);

        //draw the line
      GraphicsTool.drawRect(g, line.getX1(), line.getY1(),
                            line.getX2(), line.getY2(),
                            pWidth, line.color);
    }
  }


  /**Paste an object.
     @param id the ID of the object to be pasted.
   */
  void pasteObject(long id) {
    // A zero offset copies the rectangle onto its own position; the copy still gets a new id and
    // is sent to other clients.
    pasteObject(id, 0, 0);
  }


  /**Paste an object with a specified offset.
     @param id the ID of the object to be pasted
     @param dx the shift in the x-direction
     @param dy the shift in th y-direction
   */
  void pasteObject(long id, int dx, int dy) {

      //get line with id == id
    int numofobjects =  lines.size();
    // Adds a shifted copy of the rectangle with this id under a new id from the draw area, keeping
    // the source color and width, then sends it and repaints. This path does not apply the
    // one-grid check used by the mouse handlers, and an unknown id does nothing.
    Rect line = null;
    int i = 0;
    for (; i < numofobjects; i++) {
      line = (Rect)lines.elementAt(i);
      if (line.id == id) break;
    }
    if (i >= numofobjects) return;

    float x1, x2, y1, y2, x3, y3, x4, y4;

      //get the coordinates of the line
    x1 = line.getX1();
    y1 = line.getY1();
    x2 = line.getX2();
    y2 = line.getY2();
    x3 = line.getX3();
    y3 = line.getY3();
    x4 = line.getX4();
    y4 = line.getY4();

      //construct the shifted copy
    Rect newobject = new Rect(x1 + dx, y1 + dy, x2 + dx, y2 + dy, x3 + dx, y3 + dy, x4 + dx, y4 + dy);

      //set ID
    newobject.setID(getNextID());

      //set color and line width
    newobject.color = line.color;
    newobject.width = line.width;

      //add in Vector of Grid
    lines.addElement(newobject);

      // write the new line to the server
    WriteObjectToServer(newobject);

      //update the graph
    repaint();
  }


  /**Repaint the panel holding the grid.
   */
  void repaint() {
    panel.repaint();
  }


  /**Rotate an object about a shape center by an angle specified by (x, y).
     @param id the ID of the object to be rotated. Not currently implemented.
     @param startx The x coordinate of the start of the drag point
     @param starty The y coordinate of the start of the drag point
     @param destx The x coordinate of the end of the drag point
     @param desty The y coordinate of the end of the drag point
   */
  void rotateObject(long id, int startx, int starty, int destx, int desty) {
  }


  /**Modify the bottom of the grid
     @param id ID
     @param n the new bottom
   */
  void setBottom(long id, float n) {

    // Moves the whole rectangle vertically so its bottom edge lands on n, leaving its height and x
    // values unchanged. For a bottom at 80 and n = 100, dy is 20 and every y grows by 20; the copy
    // sent to other clients carries the id and color.
    if (DEBUG) System.out.println("Grid: setBottom arrived");

      //get line with id == id
    int numofobjects = lines.size();
    Rect line = null;
    int i = 0;
    for (; i < numofobjects; i++) {
      line = (Rect)lines.elementAt(i);
      if (line.id == id) break;
    }
    if (i >= numofobjects) return;

      //update the bottom of the grid
    float y1, y2, y3, y4;

    y1 = line.y1;
    y2 = line.y2;
    y3 = line.y3;
    y4 = line.y4;

      //bottom of the grid
    float y = Math.max( (y1 < y2? y2: y1), (y3 < y4? y4: y4));

      //vertical shift
    float dy = n - y;
    line.y1 = line.y1 + dy;
    line.y2 = line.y2 + dy;
    line.y3 = line.y3 + dy;
    line.y4 = line.y4 + dy;

      // send to other clients
    Rect newobject = new Rect(line.x1, line.y1, line.x2, line.y2, line.x3, line.y3, line.x4, line.y4,
                              line.id, line.color);

    ReplaceInfo info = new ReplaceInfo("Grid", id, newobject);
    NetDraw.sharedInstance().drawArea.sendReplaceInfo(info);
  }


  /**Modify the bottom of the grid
     @param id ID
     @param n the new bottom
   */
  void setBottom(long id, int n) {
    // The integer form widens n to float and defers to the float version; the same holds for the
    // other three integer setters.
    setBottom(id, (float)n);
  }


  /**Modify the left of the grid
     @param id ID
     @param n the new left
   */
  void setLeft(long id, float n) {

    // Moves the whole rectangle horizontally so its left edge lands on n, keeping its width. With
    // x values 10 and 110 and n = 40, dx is 30 and they become 40 and 140; the copy sent also
    // carries the line width.
    if (DEBUG) System.out.println("Grid: setLeft arrived");

      //get line with id == id
    int numofobjects = lines.size();
    Rect line = null;
    int i = 0;
    for (; i < numofobjects; i++) {
      line = (Rect)lines.elementAt(i);
      if (line.id == id) break;
    }
    if (i >= numofobjects) return;

      //update the left of the grid
    float x1, x2, x3, x4;

    x1 = line.x1;
    x2 = line.x2;
    x3 = line.x3;
    x4 = line.x4;

      //left of the grid
    float x = Math.min( (x1 < x2? x1: x2), (x3 < x4? x3: x4));

      //horizontal shift
    float dx = n - x;
    line.x1 = line.x1 + dx;
    line.x2 = line.x2 + dx;
    line.x3 = line.x3 + dx;
    line.x4 = line.x4 + dx;

      // send to other clients
    Rect newobject = new Rect(line.x1, line.y1, line.x2, line.y2, line.x3, line.y3, line.x4, line.y4,
                              line.id, line.color);
    newobject.width = line.width;

    ReplaceInfo info = new ReplaceInfo("Grid", id, newobject);
    NetDraw.sharedInstance().drawArea.sendReplaceInfo(info);
  }


  /**Modify the left of the grid
     @param id ID
     @param n the new left
   */
  void setLeft(long id, int n) {
    setLeft(id, (float)n);
  }


  /**Set the panel on which the grid is drawn.
     @param panel the JPanel to repaint.
   */
  public void setPanel(JPanel panel) {
    // Must be set before any method that repaints, because repaint casts and uses this panel
    // directly.
    this.panel = panel;
  }


  /**Modify the right of the grid
     @param id ID
     @param n the new right
   */
  void setRight(long id, float n) {

    // Uses the same shift as setLeft but measures from the largest x: with x values 10 and 110 and
    // n = 100, dx is -10 and they become 0 and 100.
    if (DEBUG) System.out.println("Grid: setRight arrived");

      //get line with id == id
    int numofobjects = lines.size();
    Rect line = null;
    int i = 0;
    for (; i < numofobjects; i++) {
      line = (Rect)lines.elementAt(i);
      if (line.id == id) break;
    }
    if (i >= numofobjects) return;

      //update the right of the grid
    float x1, x2, x3, x4;

    x1 = line.x1;
    x2 = line.x2;
    x3 = line.x3;
    x4 = line.x4;

      //right of the grid
    float x = Math.max( (x1 < x2? x2: x1), (x3 < x4? x4: x3));

      //horizontal shift
    float dx = n - x;
    line.x1 = line.x1 + dx;
    line.x2 = line.x2 + dx;
    line.x3 = line.x3 + dx;
    line.x4 = line.x4 + dx;

      // send to other clients
    Rect newobject = new Rect(line.x1, line.y1, line.x2, line.y2, line.x3, line.y3, line.x4, line.y4,
                              line.id, line.color);
    newobject.width = line.width;

    ReplaceInfo info = new ReplaceInfo("Grid", id, newobject);
    NetDraw.sharedInstance().drawArea.sendReplaceInfo(info);
  }


  /**Modify the right of the grid
     @param id ID
     @param n the new right
   */
  void setRight(long id, int n) {
    setRight(id, (float)n);
  }


  /**Modify the top of the grid
     @param id ID
     @param n the new top
   */
  void setTop(long id, float n) {
    // Shifts every y so the smallest one equals n, keeping the height; with y values 20 and 80 and
    // n = 0, dy is -20 and they become 0 and 60.
    if (DEBUG) System.out.println("Grid: setTop arrived");

      //get line with id == id
    int numofobjects = lines.size();
    Rect line = null;
    int i = 0;
    for (; i < numofobjects; i++) {
      line = (Rect)lines.elementAt(i);
      if (line.id == id) break;
    }
    if (i >= numofobjects) return;

      //update the top of the grid
    float y1, y2, y3, y4;

    y1 = line.y1;
    y2 = line.y2;
    y3 = line.y3;
    y4 = line.y4;

      //top of the grid
    float y = Math.min( (y1 < y2? y1: y2), (y3 < y4? y3: y4));

      //vertical shift
    float dy = n - y;
    line.y1 = line.y1 + dy;
    line.y2 = line.y2 + dy;
    line.y3 = line.y3 + dy;
    line.y4 = line.y4 + dy;

      // send to other clients
    Rect newobject = new Rect(line.x1, line.y1, line.x2, line.y2, line.x3, line.y3, line.x4, line.y4,
                              line.id, line.color);

    ReplaceInfo info = new ReplaceInfo("Grid", id, newobject);
    NetDraw.sharedInstance().drawArea.sendReplaceInfo(info);
  }


  /**Modify the top of the grid
     @param id ID
     @param n the new top
   */
  void setTop(long id, int n) {
    setTop(id, (float)n);
  }


  /**Stretch an object.
     @param id object ID
     @param selectedpart the part of the object to be stretched
     @param destx the x-coordinate of the point to stretch to
     @param desty the y-coordinate of the point to stretch to
   */
  void stretchObject(long id, int selectedpart, int destx, int desty) {

      //get line with id == id
    int numofobjects = lines.size();
    // Moves one corner to (destx, desty) and drags the two neighbouring coordinates with it. This
    // keeps a shared x for points 1 and 2, a shared y for points 2 and 3, a shared x for points 3
    // and 4, and a shared y for points 4 and 1. An unknown id returns early, while a part outside
    // 0 to 3 changes nothing but still sends a replacement.
    Rect line = null;
    int i = 0;
    for (; i < numofobjects; i++) {
      line = (Rect)lines.elementAt(i);
      if (line.id == id) break;
    }
    if (i >= numofobjects) return;

      //change coordinates of the point and keep the adjacent corners aligned
    if (selectedpart == 0) {
      // For example, part 0 moved to (15, 25) sets point 1 to (15, 25), x2 to 15 and y4 to 25,
      // leaving point 3 fixed as the opposite corner.
      line.setPt1(destx,desty);
      line.x2 = destx;
      line.y4 = desty;
    }
    if (selectedpart == 1) {
      line.setPt2(destx,desty);
      line.x1 = destx;
      line.y3 = desty;
    }
    if (selectedpart == 2) {
      line.setPt3(destx,desty);
      line.y2 = desty;
      line.x4 = destx;
    }
    if (selectedpart == 3) {
      line.setPt4(destx,desty);
      line.y1 = desty;
      line.x3 = destx;
    }

      //replace the old object with the new object
    float x1, x2, y1, y2, x3, y3, x4, y4;

      //get the coordinates of the line
    x1 = line.getX1();
    // The replacement is rebuilt from the updated points with the id, color and width so other
    // clients receive the stretched shape; nothing is repainted here.
    y1 = line.getY1();
    x2 = line.getX2();
    y2 = line.getY2();
    x3 = line.getX3();
    y3 = line.getY3();
    x4 = line.getX4();
    y4 = line.getY4();

      //construct a rectangle for replace
    Rect newobject = new Rect(x1, y1, x2, y2, x3, y3, x4, y4, line.id, line.color);

      //set line width
    newobject.width = line.width;

      // send to other clients
    ReplaceInfo info = new ReplaceInfo("Grid", id, newobject);
    NetDraw.sharedInstance().drawArea.sendReplaceInfo(info);
  }
}
