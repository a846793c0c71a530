/*
 * Keeps a list of straight line segments for a shared drawing panel, lets the user drag out new
 * ones with the mouse, and edits stored lines by their long id: move, rotate, stretch, align,
 * paste, delete and attach text. Each local edit changes the stored Line and then hands a
 * ReplaceInfo, DeleteInfo or the new Line to the shared NetDraw instance for sending.
 * ReplaceObject, handleDeleteInfo and addreceivedObject apply the same kinds of change without
 * sending anything. Lines can be written to and read back from a binary stream, and written as DXF
 * LINE entities. setPanel must be called before anything that repaints.
 */
import javax.swing.JPanel;

import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

class GraphicsLine1 extends GraphicsObject{

  /**
   * When true, most methods print trace lines to standard output.
   */
  boolean DEBUG = false;

  /**
   * Drawing modes. Only LINES has behavior in the mouse handlers and paint, so in POINTS mode
   * presses, drags and releases do nothing beyond repainting.
   */
  public final int LINES = 0;
  public final int POINTS = 1;
  int mode = LINES;
  /**
   * Set to 1 while the pointer is inside the panel and 0 after it leaves. A release only creates a
   * line while this is nonzero, and paint hides the rubber band line when it is 0.
   */
  int mousein = 0;
  /**
   * Component that repaint() redraws; it is set only through setPanel, so setPanel must come
   * before any repaint.
   */
  public JPanel panel;

  /**
   * Every Line on this layer, in drawing order; all id lookups scan it from the front and stop at
   * the first match.
   */
  Vector lines = new Vector();

  /**
   * Start of the line being dragged, set on mouse press.
   */
  float x1;
  float y1;
  /**
   * Current drag end; -1 in x2 means no rubber band line is shown.
   */
  float x2 = 0;
  float y2 = 0;
  /**
   * Previous drag end, taken over from x2, y2 on each drag and reset to -1 on release.
   */
  float xl;
  float yl;
  public Graphics g;

  // 这个是从文件里得到值，还不是从server那里得到
  public void GetFromFile(DataInputStream df) throws IOException{
     // Reads a count and then that many 28-byte records (four floats, a long id, an int RGB), in
     // the order SaveToFile writes them after its name header, and appends each as a Line.
     // Color(int) builds an opaque color, so any saved alpha is dropped. An IOException stops
     // reading but keeps the lines already read.
     try{
        float x1,y1,x2,y2;
        long id;
        Color c;
        int rgb;
  
        int totalline = df.readInt();
        if(DEBUG)System.out.println("In GetFromFile():total lines in Graphicsline1:"+totalline);
        for(int i=0;i<totalline;i++){
           x1= df.readFloat();
           y1= df.readFloat();
           x2= df.readFloat();
           y2= df.readFloat();
           id= df.readLong();
           rgb=df.readInt();

           Line l = new Line(x1,y1,x2,y2);
           l.id = id;
           l.color = new Color(rgb);

           lines.addElement(l);
        }
     }catch(IOException e){
        System.out.println("error: GetFromFile, GraphicsLine1");
        throw e;
     }
  }
  
  /**
   * Applies a replacement to the line with ri.id. A String entity only replaces its associated
   * text; any other entity is cast to Line and only its endpoints are copied, so the stored id and
   * color stay. These are the two kinds of entity that addAssociateText and the geometry edits put
   * into ReplaceInfo.
   */
  void ReplaceObject(ReplaceInfo ri){
    long id = ri.id;
    int linesnum = lines.size();
    Line ll=null;
    int i=0;
    for(i=0;i<linesnum;i++){
      ll = (Line)lines.elementAt(i);
      if(ll.id == id) break;
    }
    // The scan leaves i equal to the size only when no line has the id, so an unknown id is
    // ignored without a repaint; every lookup below ends with the same test.
    if(i>= linesnum) return;

    if(ri.entity instanceof String){
      ll.associatetext = new String((String)ri.entity);
      repaint();
      return;
    }

    Line l = (Line)ri.entity;

    float x1,y1,x2,y2;
    x1 = l.getX1();
    y1 = l.getY1();
    x2 = l.getX2();
    y2 = l.getY2();

    ll.setPt1(x1,y1);
    ll.setPt2(x2,y2);

    repaint();
  }

  /**
   * Writes each line as a DXF LINE entity on layer GraphicsLine1, as pairs of group-code and value
   * lines. Codes 10/20/30 give the start x, y, z and 11/21/31 the end, with z always 0. No section
   * or end-of-file markers are written here, and neither color nor id is saved. An IOException
   * stops the loop.
   */
  public void SaveToDxfFile(FileWriter fwrt) throws IOException{
    if(DEBUG) System.out.println("In GraphicsLine1:SaveToDxfFile");

    int linetotal = lines.size();
    try{
       for(int i=0;i<linetotal;i++){
          // head of line
          fwrt.write("0\n"); // start of entity
          fwrt.write("LINE\n"); // type of entity

          fwrt.write("100\n");
          fwrt.write("AcDbEntity\n");

          fwrt.write("8\n");
          fwrt.write("GraphicsLine1\n"); // the layer of the entity

          fwrt.write("100\n");
          fwrt.write("AcDbLine\n");

          Line l = (Line) lines.elementAt(i);
          fwrt.write("10\n");
          fwrt.write((new Float(l.x1)).toString());
          fwrt.write("\n");
          fwrt.write("20\n");
          // <attention> here I use the 2D coordinates (since z= 0)
          fwrt.write((new Float(l.y1)).toString());
          fwrt.write("\n");
          fwrt.write("30\n");
          fwrt.write("0\n");
         
          fwrt.write("11\n");
          fwrt.write((new Float(l.x2)).toString());
          fwrt.write("\n");
          fwrt.write("21\n");
          // <attention> here I use the 2D coordinates (since z= 0)
          fwrt.write((new Float(l.y2)).toString());
          fwrt.write("\n");
          fwrt.write("31\n");
          fwrt.write("0\n");
       }
    }catch(IOException ioe){
       System.out.println("error in SaveToDxfFile, GraphicsLine1");
       throw ioe;
    }
   
    if(DEBUG) System.out.println("Out GraphicsLine1:SaveToDxfFile");
  }
  /**
   * Writes the int 13 and then the 13-character name as 2-byte chars, then the line count and one
   * record per line: x1, y1, x2, y2 as floats, the long id and the color as an int, 28 bytes each.
   * Two lines therefore take 4 + 26 + 4 + 56 = 90 bytes.
   */
  public void SaveToFile(DataOutputStream df) throws IOException{
    if(DEBUG) System.out.println("In GraphicsLine1:SaveToFile");

    int linetotal = lines.size();
    try{
       df.writeInt(13);
       String str = "GraphicsLine1";
       df.writeChars(str);

       df.writeInt(linetotal);
       for(int i=0;i<linetotal;i++){
          Line l = (Line) lines.elementAt(i);
          df.writeFloat(l.x1);
          df.writeFloat(l.y1);
          df.writeFloat(l.x2);
          df.writeFloat(l.y2);
          df.writeLong(l.id);
          int c = (l.color).getRGB();
          df.writeInt(c);
       }
    }catch(IOException ioe){
       System.out.println("error in SaveToFile, GraphicsLine1");
       throw ioe;
    }
   
    if(DEBUG) System.out.println("Out GraphicsLine1:SaveToFile");
  }

  /**
   * Returns an identity for the first line in the list that GraphicsTool.pointOnLine accepts for
   * (x, y). It holds the line's list index, the endpoint number from nearPoint and the line's id.
   * Returns null when no line is hit.
   */
  public ObjectIdentity SelectObject(int x,int y){
     ObjectIdentity objI = null;
     float x1,y1,x2,y2;
     int linenum = lines.size();
     for(int i=0;i<linenum;i++){
        Line l=(Line) lines.elementAt(i);
            
        x1 = l.getX1();
        x2 = l.getX2();
        y1 = l.getY1();
        y2 = l.getY2();
        if(GraphicsTool.pointOnLine(x1,y1,x2,y2,x,y)){
           int nearpt = GraphicsTool.nearPoint(x1,y1,x2,y2,x,y);

           objI= new ObjectIdentity("GraphicsLine1",i,nearpt,l.getID());
           if(DEBUG){
             System.out.println("Selct object ID: "+l.getID());
           }
           break;
        }
     }
     return (objI); 
  }
  // 把这个object通过网络送到服务器
  public void WriteObjectToServer(Object o){
     // Wraps the object with the current user name and the GraphicsLine1 tag. When there is no
     // network client, nothing is sent and no error is raised.
     String user = NetDraw.sharedInstance().username;
     ObjectNode objn = new ObjectNode(user,"GraphicsLine1",o);

     if(NetDraw.sharedInstance().netclient != null)
        NetDraw.sharedInstance().netclient.WriteObjectToServer(objn);
  }

  /**
   * Sets the text on the line with id and broadcasts it as a ReplaceInfo with a String entity,
   * the form ReplaceObject treats as text; it does not repaint.
   */
  void addAssociateText(long id,String text){
    int linesnum=lines.size();
    Line l = null;
    int i=0;
    for(i=0;i<linesnum;i++){
      l=(Line)lines.elementAt(i);
      if(l.id == id) break;
    }
    if(i>= linesnum) return;
   
    ((Line)lines.elementAt(i)).associatetext = new String(text);

    ReplaceInfo ri = new ReplaceInfo("GraphicsLine1",id,text);
    NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
  }

  /**
   * The object must be a Line or the cast throws ClassCastException; no id check and no repaint
   * are done.
   */
  public void addreceivedObject(Object o){
    lines.addElement((Line)o);
  }

   private void addvacancyID(long id){
      NetDraw.sharedInstance().drawArea.addvacancyID(id);
   }
  /**
   * Removes the line, hands its id to addvacancyID and broadcasts a DeleteInfo. Unlike
   * handleDeleteInfo, it does not repaint.
   */
  void deleteObject(long id){
    int lnum = lines.size();
    int i=0;
    Line l = null;
    for(i=0;i<lnum;i++){
      l = (Line)lines.elementAt(i);
      if(l.id == id) break;
    }
    if(i>= lnum) return;
    long idr = ((Line)lines.elementAt(i)).getID();
    addvacancyID(idr);

    lines.removeElementAt(i);

    DeleteInfo dinfo=new DeleteInfo("GraphicsLine1",id);
    NetDraw.sharedInstance().drawArea.sendDeleteInfo(dinfo);
  }
  float getBottom(long id){
    return (getBoundingBox(id,"bottom"));
  }
  /**
   * Orders the endpoints so the box runs from the smaller to the larger x and y, then picks one
   * side by name. For a line from (10,40) to (30,20), left is 10, right 30, top 20 and bottom 40,
   * since top is the smaller y. It returns -1 for an unknown id or side name, which cannot be told
   * apart from a real coordinate of -1.
   */
  private float getBoundingBox(long id, String s){
    int linesnum=lines.size();
    Line l = null;
    int i=0;
    for(i=0;i<linesnum;i++){
      l=(Line)lines.elementAt(i);
      if(l.id == id) break;
    }
    if(i>= linesnum) return(-1);

    float lx1,lx2,ly1,ly2;
    lx1 = l.x1 < l.x2 ? l.x1:l.x2;
    lx2 = l.x1 < l.x2 ? l.x2:l.x1;
    ly1 = l.y1 < l.y2 ? l.y1:l.y2;
    ly2 = l.y1 < l.y2 ? l.y2:l.y1;

    if(s.compareTo("left")==0) return(lx1);
    if(s.compareTo("right")==0) return(lx2);
    if(s.compareTo("top")==0) return (ly1);
    if(s.compareTo("bottom")==0) return (ly2);
    return(-1);
  }
  /**
   * Reads the same drawing-area ForeColor as getForeColor.
   */
  Color getForeground(){
    return(NetDraw.sharedInstance().drawArea.ForeColor);
  }
  float getLeft(long id){
    return (getBoundingBox(id,"left"));
  }
  /**
   * Asks the drawing area for the next free id; lines made by a mouse release or a paste get their
   * ids here.
   */
  private long getNextID(){
    long id = NetDraw.sharedInstance().drawArea.getNextAvailableID();
    if(DEBUG) System.out.println("ID= "+id);
    return(id);
  }
  float getRight(long id){
    return(getBoundingBox(id,"right"));
  }
  float getTop(long id){
    return (getBoundingBox(id,"top"));
  }
  /**
   * Removes the line named by a DeleteInfo, frees its id and repaints, but sends nothing on.
   */
  public void handleDeleteInfo(DeleteInfo dinfo){
    long id = dinfo.id;
    
    int linesnum=lines.size();
    Line l = null;
    int i=0;
    for(i=0;i<linesnum;i++){
      l=(Line)lines.elementAt(i);
      if(l.id == id) break;
    }
    if(i>= linesnum) return;

    lines.removeElementAt(i);
    addvacancyID(id);

    repaint();
  }

  /**
   * AWT 1.0 style key handler; returning true marks the event as handled.
   */
  public boolean keyDown(Event evt, int key){
     System.out.println("keydown");
     return(true);
  }

  /**
   * The key handlers only consume the event and print its kind.
   */
  public void keyPressed(KeyEvent e){
     e.consume();
     System.out.println("keyPressed");
  }
  public void keyReleased(KeyEvent e){
     e.consume();
     System.out.println("keyReleased");
  }
  public void keyTyped(KeyEvent e){
     e.consume();
     System.out.println("keyTyped");
  }
  public void mouseClicked(MouseEvent e){
  }
  /**
   * In LINES mode the old end moves to xl, yl, and the pointer becomes the new end that paint
   * draws the rubber band line to.
   */
  public void mouseDragged(MouseEvent e){
     e.consume();
     switch(mode){
        case LINES:
           xl = x2;
           yl = y2;
           x2 = e.getX();
           y2 = e.getY();
        break;
     }
     repaint();
  }
  public void mouseEntered(MouseEvent e){
    mousein  = 1;
  }
  /**
   * Leaving the panel repaints, and paint then sets all four drag coordinates to -1 so the rubber
   * band disappears.
   */
  public void mouseExited(MouseEvent e){
    mousein  = 0;
    repaint();
  }
  public void mouseMoved(MouseEvent e){
  }
  /**
   * Starts a new line at the press point; x2 = -1 keeps paint from drawing a rubber band before
   * the first drag.
   */
  public void mousePressed(MouseEvent e){
     e.consume();
     switch(mode){
        case LINES:
           x1 = e.getX();
           y1 = e.getY();
           x2 = -1;
        break;
     }
  }
  /**
   * A release inside the panel turns the drag into a stored Line from the press point to the
   * release point, with a new id and the current foreground color, and sends it to the server. A
   * release outside stores nothing. A click without a drag still makes a zero-length line.
   */
  public void mouseReleased(MouseEvent e){
     e.consume();
     switch(mode){
        case LINES:
           if(mousein != 0){
	     Line line = new Line(x1, y1, e.getX(), e.getY());
	     line.setID(getNextID());
             line.color = getForeColor();
	     lines.addElement(line);
             WriteObjectToServer(line);
           }
           // Resetting both markers stops paint from drawing the finished drag again.
           xl = -1;
           x2 = -1;
        break;
     }
     repaint();
  }
  /**
   * Shifts both endpoints by (dx, dy) as offsets, not to a new position, and broadcasts the
   * moved copy under the same id; for example, (10,10)-(20,20) moved by (5,-3) becomes
   * (15,7)-(25,17). It does not repaint.
   */
  void moveObject(long id, int dx, int dy){
    int linesnum = lines.size();
    Line l=null;
    int i=0;
    for(i=0;i<linesnum;i++){
      l=(Line)lines.elementAt(i);
      if(l.id == id) break;
    }
    if(i>=linesnum) return;

    float lx1,ly1,lx2,ly2;
    lx1 = l.getX1();
    ly1 = l.getY1();
    lx2 = l.getX2();
    ly2 = l.getY2();

    l.setPt1(lx1+dx,ly1+dy);
    l.setPt2(lx2+dx,ly2+dy);

    Line ll = new Line(lx1+dx,ly1+dy,lx2+dx,ly2+dy);
    ReplaceInfo ri = new ReplaceInfo("GraphicsLine1",id,ll);
    NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
  }

  public void paint(Graphics g){
    int linesnum=lines.size();
    int thickness = 5;

    g.setPaintMode();
    for(int i=0;i<linesnum;i++){
       Line l=(Line)lines.elementAt(i);
       g.setColor(l.color);
       GraphicsTool.drawLine(g,(int)l.getX1(),(int)l.getY1(),(int)l.getX2(),(int)l.getY2(),thickness,l.color);
       if(drawAssociateText()){
         g.drawString(l.associatetext,(int)l.getX1(),(int)l.getY1());
       }
    }

    switch(mode){
       case LINES:
          g.setXORMode(getBackColor());
          if(xl != -1)
             GraphicsTool.drawLine(g,(int)x1,(int)y1,(int)x1,(int)y1,thickness,getBackColor());
          g.setColor(getForeColor());
          g.setPaintMode();
          // Outside the panel the pending drag is dropped by setting its coordinates to -1.
          if(mousein == 0) x2 = y1 = x1 = y2 = -1;
          if(x2 != -1 && mousein != 0) 
             GraphicsTool.drawLine(g,(int)x1,(int)y1,(int)x2,(int)y2,thickness,getForeColor());
          break;
    }
  }
  /**
   * Redraws one line in the given color, with its text when either text option is on. It restores
   * the Graphics color afterwards so later drawing uses the caller's color.
   */
  void paintSelectedObject(Graphics gg,long id,Color cl){
    int line = 5;
    Line l = null;

    Color cc = gg.getColor();

    int linesnum = lines.size();
    int i=0;
    for(i=0;i<linesnum;i++){
      l=(Line)lines.elementAt(i);
      if(l.id == id) break;
    }
    if(i>=linesnum) return;

    // paint the object with specified color (usually selection color)
    gg.setColor(cl);
    GraphicsUtil.drawLine(gg,l.getX1(),l.getY1(),l.getX2(),l.getY2(),line);
    // draw associate text
    if(drawTextOfSelectedObject()){
      gg.drawString(l.associatetext,(int)l.getX1(),(int)l.getY1());
    }
    gg.setColor(cc);
  }

  /**
   * Draws all lines one pixel wide, with no text and no rubber band.
   */
  void paintreceived(Graphics g){
    int linesnum=lines.size();
    g.setPaintMode();
    for(int i=0;i<linesnum;i++){
       Line l=(Line)lines.elementAt(i);
       g.setColor(l.color);
       g.drawLine((int)l.getX1(),(int)l.getY1(),(int)l.getX2(),(int)l.getY2());
    }
  }

  void pasteObject(long id){
    pasteObject(id,0,0);
  }
  /**
   * Adds a copy of the line shifted by (x, y) with a fresh id and the same color, then sends it;
   * only endpoints and color are copied. The one-argument form uses offset 0, placing the copy
   * exactly over the original.
   */
  void pasteObject(long id, int x,int y){
    Line l=null;
    
    int linesnum = lines.size();
    int i=0;
    for(i=0;i<linesnum;i++){
      l=(Line)lines.elementAt(i);
      if(l.id == id) break;
    }
    if(i>=linesnum) return;

    float lx1,ly1,lx2,ly2;
    lx1 = l.getX1();
    ly1 = l.getY1();
    lx2 = l.getX2();
    ly2 = l.getY2();
    Line ll = new Line(lx1+x,ly1+y,lx2+x,ly2+y);
    ll.setID(getNextID());
    ll.color = l.color;
    lines.addElement(ll);

    this.WriteObjectToServer(ll);
  }

  void repaint(){
    panel.repaint();
  }
  /**
   * Rotates the line about its midpoint by an angle in radians of s times the vertical drag
   * distance. The sign flips when the pointer is right of the midpoint, so the same vertical drag
   * turns the line opposite ways on the two sides. A drag with no horizontal change is ignored,
   * and a purely horizontal one gives angle 0 but still broadcasts.
   */
  void rotateObject(long id, int xold, int yold, int x, int y){
    double s,vs;
    float lx1,ly1,lx2,ly2,lxc,lyc,lxc1,lyc1,lxc2,lyc2;
    int linesnum;
    Line l = null;
    // no rotation without horizontal movement
    if(x == xold){
      return; 
    }

    // obtain the selected object
    linesnum=lines.size();
    int i=0;
    for(i=0;i<linesnum;i++){
      l=(Line)lines.elementAt(i);
      if(l.id == id) break;
    }
    if(i>=linesnum) return;

    lx1 = l.getX1();
    ly1 = l.getY1();
    lx2 = l.getX2();
    ly2 = l.getY2();

    lxc = (lx1+lx2)/2;
    lyc = (ly1+ly2)/2;
    // offsets of both end points from the rotate center
    lxc1 = lx1-lxc;
    lyc1 = ly1-lyc;

    lxc2 = lx2-lxc;
    lyc2 = ly2-lyc;

    //special handling for both direction
    s=0.0159154945806786;
    double ss;
    if(x<lxc){
       ss = s*(y-yold);
    }else{
       ss = s*(yold-y);
    }

    // Each endpoint's offset from the midpoint is rotated by the 2D rotation formula, so the
    // midpoint and the length are kept; with ss = 0 both ends stay put.
    float lx1_rotate = (float) (lxc+lxc1*Math.cos(ss)+lyc1*Math.sin(ss));
    float ly1_rotate = (float) (lyc-lxc1*Math.sin(ss)+lyc1*Math.cos(ss));
    float lx2_rotate = (float) (lxc+lxc2*Math.cos(ss)+lyc2*Math.sin(ss));
    float ly2_rotate = (float) (lyc-lxc2*Math.sin(ss)+lyc2*Math.cos(ss));

    Line lc = null;
    l.setPt1(lx1_rotate,ly1_rotate);
    l.setPt2(lx2_rotate,ly2_rotate);

    lc = new Line(lx1_rotate,ly1_rotate,lx2_rotate,ly2_rotate);
    
    // broadcast the rotated object using ReplaceObject() way
    ReplaceInfo ri = new ReplaceInfo("GraphicsLine1",id,lc);
    NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
  }

  /**
   * Moves the line vertically so its larger y lands on y, leaving x unchanged. For ends at y 20
   * and 40 and y = 100, dl is 60 and the ends go to 80 and 100. It broadcasts the result but does
   * not repaint.
   */
  void setBottom(long id,float y){
    if(DEBUG) System.out.println("GraphicsLine1: setBottom arrived");

    int linesnum = lines.size();
    Line l = null;
    int i=0;
    for(i=0;i<linesnum;i++){
      l=(Line)lines.elementAt(i);
      if(l.id == id) break;
    }
    if(i>=linesnum) return;

    // move the line so that its lower end lies at y
    float dl = y-(l.y1<l.y2?l.y2:l.y1);
 
    l.y1 += dl;
    l.y2 += dl;

    Line ll=new Line(l.x1,l.y1,l.x2,l.y2);
    ReplaceInfo ri = new ReplaceInfo("GraphicsLine1",id,ll);
    NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
  }
  /**
   * The int overloads only widen the coordinate to float.
   */
  void setBottom(long id,int y){
    setBottom(id,(float)y);
  }
  /**
   * The same shift horizontally, putting the smaller x at x.
   */
  void setLeft(long id,float x){
    if(DEBUG) System.out.println("GraphicsLine1: setLeft arrived");

    int linesnum = lines.size();
    Line l = null;
    int i=0;
    for(i=0;i<linesnum;i++){
      l=(Line)lines.elementAt(i);
      if(l.id == id) break;
    }
    if(i>=linesnum) return;

    // move the line so that its left end lies at x
    float dl = x-(l.x1<l.x2?l.x1:l.x2);
 
    l.x1 += dl;
    l.x2 += dl;

    Line ll=new Line(l.x1,l.y1,l.x2,l.y2);
    ReplaceInfo ri = new ReplaceInfo("GraphicsLine1",id,ll);
    NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
  }
  void setLeft(long id,int x){
    setLeft(id,(float)x);
  }
  public void setPanel(JPanel p){
    panel = p;
  }
  /**
   * Horizontal shift that puts the larger x at x.
   */
  void setRight(long id,float x){
    if(DEBUG) System.out.println("GraphicsLine1: setRight arrived");
    
    int linesnum = lines.size();
    Line l = null;
    int i=0;
    for(i=0;i<linesnum;i++){
      l=(Line)lines.elementAt(i);
      if(l.id == id) break;
    }
    if(i>=linesnum) return;

    // move the line so that its right end lies at x
    float dl = x-(l.x1<l.x2?l.x2:l.x1);
 
    l.x1 += dl;
    l.x2 += dl;

    Line ll=new Line(l.x1,l.y1,l.x2,l.y2);
    ReplaceInfo ri = new ReplaceInfo("GraphicsLine1",id,ll);
    NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
  }
  void setRight(long id,int x){
    setRight(id,(float)x);
  }
  /**
   * Vertical shift that puts the smaller y, the upper end on screen, at y.
   */
  void setTop(long id,float y){
    if(DEBUG) System.out.println("GraphicsLine1: setTop arrived");

    int linesnum = lines.size();
    Line l = null;
    int i=0;
    for(i=0;i<linesnum;i++){
      l=(Line)lines.elementAt(i);
      if(l.id == id) break;
    }
    if(i>=linesnum) return;

    // move the line so that its upper end lies at y
    float dl = y-(l.y1<l.y2?l.y1:l.y2);
 
    l.y1 += dl;
    l.y2 += dl;

    Line ll=new Line(l.x1,l.y1,l.x2,l.y2);
    ReplaceInfo ri = new ReplaceInfo("GraphicsLine1",id,ll);
    NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
  }
  void setTop(long id,int y){
     setTop(id,(float)y);
  }

  /**
   * Moves only one endpoint to (x, y), point 0 being the start and point 1 the end, while the
   * other end keeps its coordinates, then broadcasts the result under the same id.
   */
  void stretchObject(long id, int point,int x,int y){
    int linesnum = lines.size();
    Line l = null;
    int i=0;
    for(i=0;i<linesnum;i++){
      l=(Line)lines.elementAt(i);
      if(l.id == id) break;
    } 
    if(i>=linesnum) return;

    float lx1,ly1,lx2,ly2;
    lx1 = l.getX1();
    ly1 = l.getY1();
    lx2 = l.getX2();
    ly2 = l.getY2();
    Line lc = null;
    // use this if to find out the first point or second point
    if(point == 0){ // set the start point
      // re-set start point to specified x,y
      l.setPt1(x,y);

      lc = new Line(x,y,lx2,ly2);
    }
    if(point == 1){ // set the end point
      // re-set end point to specified x,y
      l.setPt2(x,y);

      lc = new Line(lx1,ly1,x,y);
    }

    ReplaceInfo ri = new ReplaceInfo("GraphicsLine1",id,lc);
    NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
  }
}
