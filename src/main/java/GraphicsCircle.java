/*
 * Keeps a set of circles, each stored as a Line whose two endpoints are opposite ends of a
 * diameter, so the center is their midpoint and the radius is half their distance. Mouse press,
 * drag and release draw a preview and then add a new circle with an id taken from the shared
 * drawing area, and send it to the server. Edits (move, align, stretch, paste, text, delete) find
 * a circle by id with a linear scan, change it locally and report the change through NetDraw's
 * drawing area, while ReplaceObject and handleDeleteInfo apply incoming changes without sending
 * them back. Circles are saved and loaded as binary records, and exported as DXF CIRCLE entities;
 * setPanel must be called before anything repaints.
 */
import javax.swing.JPanel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

class GraphicsCircle  extends GraphicsObject {
  boolean  DEBUG = false;
  public final int LINES=0;
  public final int POINTS=1;
  int mode=LINES;
  public  JPanel    panel;
  /**
   * Each element is a Line holding one circle; vector order is drawing order and is also the index
   * reported by SelectObject, so it shifts when an earlier circle is removed.
   */
  Vector  lines = new Vector();
  /**
   * Drag state: (x1,y1) is the press point, (x2,y2) the current drag point and (x2old,y2old) the
   * previous one; an x value of -1 means there is nothing to draw.
   */
  float  x1, y1, x2, y2, x2old, y2old=-1;
  public Graphics g;

  public GraphicsCircle() {
    // Clears every drag coordinate except y2old, which its declaration already sets to -1, so
    // paint shows no preview before a press and drag.
    x2old = y2= x2= y1= x1= -1;
  }

  /**
   * Reads a count and then, per circle, four floats, a long id and an int RGB, the same layout
   * SaveToFile writes after its type header; circles are appended to those already held, and an
   * IOException stops reading, keeps what was read and is passed on.
   */
  public void GetFromFile(DataInputStream in) throws IOException {
    int
        count;
    float
        x1, y1, x2, y2;
    int
      ir;
    long idr;

    try {
/* read the number of Circles */
      count = in.readInt();
     if(DEBUG) System.out.println("In GetFromFile():total circles in GraphicsCircle:"+count);


/* read the Circles */
      for (int i=0; i < count; i++) {
        x1 = in.readFloat();
        y1 = in.readFloat();
        x2 = in.readFloat();
        y2 = in.readFloat();
       idr = in.readLong();
       ir = in.readInt();

        Line l = new Line(x1, y1, x2, y2);
        // Color(int) uses only the low 24 bits, so the alpha that getRGB saved is dropped and the
        // color comes back opaque.
        l.color = new Color(ir);
        l.id = idr;
        lines.addElement(l);
      }
    }
    catch (IOException e) {
      System.out.println("error: GetFromFile, GraphicsCircle");
      throw e;
    }
  }
  
  		

	/**
	 * Applies an incoming replace: a String entity becomes the circle's associated text, and any
	 * other entity is cast to Line and its endpoints copied in, keeping the existing id and color;
	 * an unknown id changes nothing.
	 */
	void ReplaceObject(ReplaceInfo ri) {
		long id=ri.id;
		int size=lines.size();
		int i;
		Line s=null;
		
		for(i=0;i<size;i++) {
			 s=(Line)(lines.elementAt(i));
			if(s.id==id) break;
		}
		
		// When no id matches, the loop ends with i equal to size and s pointing at the last circle
		// scanned, so this check keeps the wrong circle from being edited.
		if(i>=size)return;
//String Object
if(ri.entity instanceof String) {
	s.associatetext=new String((String)(ri.entity));
	repaint();
	return;
}

//Line Object
		Line ns=(Line)(ri.entity);
		s.setPt1(ns.getX1(),ns.getY1());
		s.setPt2(ns.getX2(),ns.getY2());
		repaint();
	}

  /**
   * Writes one DXF entity per circle: code 0 CIRCLE, subclass markers under 100, layer name under
   * 8, center under 10/20/30 with z always 0, radius under 40; endpoints (0,0) and (6,8) give
   * center 3.0, 4.0 and radius 5.0.
   */
  public void SaveToDxfFile(FileWriter out) throws IOException {
    float x1, y1, x2, y2;
    int count;

    if (DEBUG) System.out.println("In GraphicsCircle:SaveToDxfFile");

/* get the number of Circles */
    count = lines.size();
    try {
      for (int i=0; i<count; i++) {
        out.write("0\n");   
		out.write("CIRCLE\n"); 	
			out.write("100\n");	
		out.write("AcDbEntity\n"); 	
		out.write("8\n");	
		out.write("GraphicsCircle\n");	
		out.write("100\n");	
		out.write("AcDbCircle\n");	
			Line l = (Line) lines.elementAt(i);
			x1 = l.x1;
			y1 = l.y1;
			x2 = l.x2;
			y2 = l.y2;
			//circle center
			float xc=(x1+x2)/2;
			float yc=(y1+y2)/2;
			//radius
			float rc=(float)Math.sqrt((y2-y1)*(y2-y1)+(x2-x1)*(x2-x1))/2;
// center x
    			Float ft=new Float(xc);
				out.write("10\n");
				out.write(ft.toString());
			out.write("\n20\n");
			ft=new Float(yc);
			out.write(ft.toString());
			out.write("\n30\n");
			out.write("0\n");
			out.write("40\n");
			ft=new Float(rc);
			out.write(ft.toString());
			out.write("\n");
	}
    }
    catch (IOException e) {
      System.out.println("error in SaveToDxfFile, GraphicsLine1");
      throw e;
    }

    if (DEBUG) System.out.println("Out GraphicsLine1:SaveToDxfFile");
  }

  public void SaveToFile(DataOutputStream out) throws IOException {
    int count;

    if (DEBUG) System.out.println("In GraphicsCircle:SaveToFile");

/* get the number of Circles */
    count = lines.size();
    try {

/* write the object type and number of objects */
      out.writeInt(14);
      out.writeChars("GraphicsCircle");

/* save the Circles*/
      out.writeInt(count);
      for (int i=0; i<count; i++) {
        Line l = (Line)lines.elementAt(i);
        out.writeFloat(l.x1);  out.writeFloat(l.y1);
        out.writeFloat(l.x2);  out.writeFloat(l.y2);
        out.writeLong(l.id);
        out.writeInt(l.color.getRGB());
      }
    } 
    catch (IOException e) {
         System.out.println("error in SaveToFile, GraphicsCircle");
         throw e;
    }
    if (DEBUG) System.out.println("Out GraphicsCircle:SaveToFile");
}

  /**
   * Returns the identity of the first circle in vector order whose outline
   * GraphicsTool.pointOnCircle reports under (x,y), with grip 0, or null when none is hit.
   */
  public ObjectIdentity SelectObject(int x, int y) {
/* is the point on any Circle */
     int 
         i,
         count;
     ObjectIdentity
         oi=null;

/* get the number of circles */
    count = lines.size();

    for (i=0; i<count; i++) {
      Line l = (Line) lines.elementAt(i);
      float x1 = l.getX1();
      float y1 = l.getY1();
      float x2 = l.getX2();
      float y2 = l.getY2();
      if(GraphicsTool.pointOnCircle(x1,y1,x2,y2,x,y)) {
       	oi=new ObjectIdentity("GraphicsCircle",i,
                                      	0 /* no grip with this shape */,
            				l.getID());
       if (DEBUG) System.out.println("Selct object ID: "+l.getID());
       	break;
		}
    }
  return oi;
  }

  /**
   * Wraps the circle with the current user name and type name; when no network client exists the
   * circle stays local.
   */
  public void WriteObjectToServer(Object o) {
  	String n=NetDraw.sharedInstance().username;
  	ObjectNode on=new ObjectNode(n,"GraphicsCircle",o);

  	if(NetDraw.sharedInstance().netclient!=null)
  		NetDraw.sharedInstance().netclient.WriteObjectToServer(on);
  }

	/**
	 * Sets the text on the matching circle and sends a ReplaceInfo with a String entity, which the
	 * receiver's ReplaceObject handles in its String branch; an unknown id sends nothing, and
	 * nothing is repainted here.
	 */
	void addAssociateText(long id, String text) {
 		int size = lines.size();
 		int i;
		Line s=null;

// search for the circle with the id			
		for (i=0; i<size; i++) {
			s  = (Line) lines.elementAt(i);
			if(s.id==id)break;
		}

		if(i>=size) return;


		((Line) lines.elementAt(i)).associatetext=new String(text);
		
// if this object is on a network, then write the new associate text to the server
		ReplaceInfo r=new ReplaceInfo("GraphicsCircle",id,text);
		NetDraw.sharedInstance().drawArea.sendReplaceInfo(r);
	}

	/**
	 * Appends the received Line as it is, without checking its id against those already held; a
	 * non-Line argument throws ClassCastException.
	 */
	public void addreceivedObject(Object o) {
		lines.addElement((Line)o);
	}

	private void addvacancyID(long id) {
		NetDraw.sharedInstance().drawArea.addvacancyID(id);
	}

	/**
	 * Local delete: returns the id to the drawing area, removes the circle and sends a DeleteInfo,
	 * but does not repaint.
	 */
	void deleteObject(long id) {
 		int size = lines.size();
 		int i;
		Line s=null;

// search for the circle with the id			
		for(i=0;i<size;i++) {
			s=(Line)(lines.elementAt(i));
			if(s.id==id) break;
		}
		
	if(i>=size)return;

	addvacancyID(((Line)(lines.elementAt(i))).getID());
	lines.removeElementAt(i);

// if this object is on a network, then delete this object on the server side
		DeleteInfo e=new DeleteInfo("GraphicsCircle",id);
		NetDraw.sharedInstance().drawArea.sendDeleteInfo(e);		
	}
/*
* id: the id of the Circle
*/
		float getBottom(long id) {
		return getBoundingBox(id, "bottom");
	}

	/**
	 * Returns one side of the square around the circle, or -1 when the id is missing or m is not
	 * one of the four names. Example: endpoints (2,2) and (8,10) give center (5,6) and radius 5,
	 * so left 0, right 10, top 1, bottom 11.
	 */
	private float getBoundingBox(long id,String m) {
 		int size = lines.size();
 		int i;
		Line r=null;

		for(i=0;i<size;i++) {
			r=(Line)(lines.elementAt(i));
			if(r.id==id) break;
		}

		if(i>=size) return -1;

//circle center
float xc=(r.x1+r.x2)/2;
float yc=(r.y1+r.y2)/2;
//radius
float x1=r.x1;
float y1=r.y1;
float x2=r.x2;
float y2=r.y2;
float rc=(float)(Math.sqrt((y2-y1)*(y2-y1)+(x2-x1)*(x2-x1))/2);
		
		float 
			left=xc-rc, 
			right=xc+rc, 
			top=yc-rc, 
			bottom=yc+rc;

		if(m.compareTo("left")==0)return left;
		if(m.compareTo("right")==0)return right;
		if(m.compareTo("top")==0)return top;
		if(m.compareTo("bottom")==0)return bottom;
		return -1;
	}
		
		float getLeft(long id) {
	return getBoundingBox(id, "left");
}

		private long getNextID() {
	long id=NetDraw.sharedInstance().drawArea.getNextAvailableID();
	if(DEBUG) System.out.println("ID= " + id);
	return id;
}

		float getRight(long id) {
	return getBoundingBox(id, "right");
}

		float getTop(long id) {
	return getBoundingBox(id, "top");
}

	/**
	 * Applies an incoming delete: removes the circle, frees its id and repaints, with no message
	 * sent back.
	 */
	public void handleDeleteInfo(DeleteInfo e) {
 		int size = lines.size();
 		int i;
		Line s=null;
		long id=e.id;

// search for the circle with the id			
		for(i=0;i<size;i++) {
			s=(Line)(lines.elementAt(i));
			if(s.id==id) break;
		}
		
	if(i>=size)return;

	lines.removeElementAt(i);
	addvacancyID(id);
	repaint();
}

  public void mouseClicked(MouseEvent ev) {
  }

  /**
   * The current end moves to the old fields before being replaced, so paint can draw the previous
   * preview position as well as the new one.
   */
  public void mouseDragged(MouseEvent ev) {
/* consume the Event */
    ev.consume();

    x2old=x2;
    y2old=y2;
    x2 = ev.getX();
    y2=  ev.getY();
    
    repaint();
  }

  public void mouseEntered(MouseEvent ev) {
  }

  public void mouseExited(MouseEvent ev) {
  }

  public void mouseMoved(MouseEvent ev) {
  }

  /**
   * Resetting x2 and x2old to -1 keeps paint from drawing a preview left from an earlier drag
   * until the first drag event arrives.
   */
  public void mousePressed(MouseEvent ev) {
/* consume the Event */
    ev.consume();

/* set the starting position of the Circle */
    x1 = ev.getX(); 
    y1=ev.getY();
    x2=-1;
    x2old=-1;
  }
    
  /**
   * Builds the circle from the press point to the release point, takes the next id and the current
   * foreground color, stores it and sends it; a release without a drag gives a circle of radius
   * zero.
   */
  public void mouseReleased(MouseEvent ev) {
/* consume the Event */
    ev.consume();
 
/* set the ending position of the Circle */
    Line l=new Line(x1, y1, ev.getX(), ev.getY());
    l.setID(getNextID());

//current color
l.color=getForeColor();
    lines.addElement(l);
    
// write the object to server
		WriteObjectToServer(l);

    // Resetting the drag fields makes paint skip both preview branches.
    x2=-1;
    x2old=-1;
    x1=-1;
    repaint();
  }

/*
* move object[id] by (dx, dy)
*/
void moveObject(long id,int dx,int dy){
	// Moving both endpoints by (dx,dy) moves the center by the same amount and keeps the radius;
	// the new geometry is sent with the same id, and nothing is repainted here.
	Line r=null;
	int i;
	int size=lines.size();
		for(i=0;i<size;i++) {
			r=(Line)(lines.elementAt(i));
			if(r.id==id) break;
		}
		if(i>=size) return;
	float x1=r.getX1();
	float y1=r.getY1();
	float x2=r.getX2();
	float y2=r.getY2();
	r.setPt1(x1+dx, y1+dy);
	r.setPt2(x2+dx, y2+dy);
	
	// if this object is on a network, then write the updated object to the server
		Line ns=new Line(x1+dx, y1+dy, x2+dx, y2+dy);
		ReplaceInfo ri1=new ReplaceInfo("GraphicsCircle",id,ns);
		NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri1);
	
}

  /**
   * Draws every stored circle in its own color through GraphicsUtil.drawArc with a square box
   * centered on the midpoint, then the drag preview.
   */
  public void paint(Graphics g) {
    float
       x1, y1, x2, y2;
    int
        r=5;
     int
         i,
         count;

/* get the number of Circles */
    count = lines.size();

/* draw the circles */
    g.setPaintMode();
    for (i=0; i<count; i++) {
      Line l = (Line) lines.elementAt(i);
      g.setColor(l.color);

	float ox1=l.getX1();
	float oy1=l.getY1();
	float ox2=l.getX2();
	float oy2=l.getY2();

//center of the circle
float xc=(ox1+ox2)/2;
float yc=(oy1+oy2)/2;
//diameter
float rc=(float)Math.sqrt((oy2-oy1)*(oy2-oy1)+(ox2-ox1)*(ox2-ox1));
float rc1=rc/2;
// Endpoints (0,0) and (6,8) give diameter 10 and center (3,4), so the box starts at (-2,-1) and is
// 10 by 10.
GraphicsUtil.drawArc(g, xc-rc1, yc-rc1, rc, rc, 0, 360, r);
      
      // Associated text is drawn at the first endpoint of the diameter, not at the center.
      if(drawAssociateText())
				g.drawString(l.associatetext,(int)(l.getX1()),(int)(l.getY1()));
    }

/* draw as we drag */
    g.setXORMode(getBackColor());
   if(x2old!=-1) {
    x1=this.x1;
    y1=this.y1;
    x2=this.x2old;
    y2=this.y2old;

//center of the circle
float xc=(x1+x2)/2;
float yc=(y1+y2)/2;
//diameter
float rc=(float)Math.sqrt((y2-y1)*(y2-y1)+(x2-x1)*(x2-x1));
float rc1=rc/2;
GraphicsUtil.drawArc(g, xc-rc1, yc-rc1, rc, rc, 0, 360, r);

   }

    // The circle up to the current drag point is drawn in the foreground color whenever a drag is
    // under way.
    g.setColor(getForeColor());
    g.setPaintMode();
   if(this.x2!=-1) {
    x1=this.x1;
    y1=this.y1;
    x2=this.x2;
    y2=this.y2;

//center of the circle
float xc=(x1+x2)/2;
float yc=(y1+y2)/2;
//diameter
float rc=(float)Math.sqrt((y2-y1)*(y2-y1)+(x2-x1)*(x2-x1));
float rc1=rc/2;
GraphicsUtil.drawArc(g, xc-rc1, yc-rc1, rc, rc, 0, 360, r);

   }
  }

/*
* draw a selected object[id]
*/
   void paintSelectedObject(Graphics g,long id, Color c){
	// Draws the matching circle in color c through GraphicsTool.drawCircle, passing the diameter
	// endpoints, plus its text when drawTextOfSelectedObject allows it.
	Line r=null;
	int i;
	int r1=5;
	int
         count = lines.size();

		for(i=0;i<count;i++) {
			r=(Line)(lines.elementAt(i));
			if(r.id==id) break;
		}

		if(i>=count) return;
		g.setColor(c);
GraphicsTool.drawCircle(g,r.getX1(), r.getY1(), r.getX2(), r.getY2(), r1,c);
if(drawTextOfSelectedObject())
				g.drawString(r.associatetext,(int)(r.getX1()),(int)(r.getY1()));
	}

/**
 * Like the first loop of paint but without text or preview; diameter and radius are truncated to
 * whole numbers, so a distance of 11.7 gives diameter 11 and radius 5.
 */
void paintreceived(Graphics g) {
    int
        r=5;
       int
         count;

/* get the number of Circles */
    count = lines.size();

/* draw the circles */
    g.setPaintMode();
    for (int i=0; i<count; i++) {
      Line l = (Line) lines.elementAt(i);
      g.setColor(l.color);

	float ox1=l.getX1();
	float oy1=l.getY1();
	float ox2=l.getX2();
	float oy2=l.getY2();

//center of the circle
float xc=(ox1+ox2)/2;
float yc=(oy1+oy2)/2;
//diameter
float rc=(int)Math.sqrt((oy2-oy1)*(oy2-oy1)+(ox2-ox1)*(ox2-ox1));
float rc1=(int)rc/2;
GraphicsUtil.drawArc(g, xc-rc1, yc-rc1, rc, rc, 0, 360, r);
    }
  }

/*
* paste object[id] at its own position
*/
void pasteObject(long id) {
	// A zero offset puts the copy exactly on top of the original.
	pasteObject(id,0,0);
}
/*
* paste object[id] shifted by (x, y)
*/
void pasteObject(long id,int x,int y) {
		// Adds a copy shifted by (x,y) with a fresh id and the original's color but no associated
		// text, and sends it to the server.
		Line r=null;
	int i;
	int size=lines.size();

		for(i=0;i<size;i++) {
			r=(Line)(lines.elementAt(i));
			if(r.id==id) break;
		}

		if(i>=size) return;
		
	float x1=r.getX1();
	float y1=r.getY1();
	float x2=r.getX2();
	float y2=r.getY2();
	Line r1=new Line(x1+x, y1+y, x2+x, y2+y);
	r1.setID(getNextID());
	
	r1.color=r.color;
	
    lines.addElement(r1);
    
// write the object to server
		WriteObjectToServer(r1);
		
	}

  /**
   * Needs setPanel to have been called first, since panel is null until then.
   */
  void repaint() {
 	panel.repaint();
  }

    /**
     * Shifts both endpoints by the same dy so that yc+rc equals y and the radius stays the same.
     * Example: endpoints (2,2) and (8,10) have bottom 11; setBottom(id,20) gives dy 9 and endpoint
     * y values 11 and 19. The change is sent but not repainted.
     */
    void setBottom(long id, float y) {
    		if(DEBUG) System.out.println("GraphicsCircle: setTop arrived");
    		int size=lines.size();
    		int i;
		Line r=null;

		for(i=0;i<size;i++) {
			r=(Line)(lines.elementAt(i));
			if(r.id==id) break;
		}

		if(i>=size) return;
		
//circle center
float xc=(r.x1+r.x2)/2;
float yc=(r.y1+r.y2)/2;
//radius
float x1=r.x1;
float y1=r.y1;
float x2=r.x2;
float y2=r.y2;
float rc=(float)(Math.sqrt((y2-y1)*(y2-y1)+(x2-x1)*(x2-x1))/2);
		
		float 
			left=xc-rc, 
			right=xc+rc, 
			top=yc-rc,
			bottom=yc+rc;
			
    		float
			dy=y-bottom;
		r.y1=r.y1+dy;
		r.y2=r.y2+dy;
		
		Line ns=new Line(r.x1, r.y1, r.x2, r.y2);
		ReplaceInfo ri=new ReplaceInfo("GraphicsCircle",id,ns);
		NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
    }

    /**
     * The int overloads widen the value to float and delegate.
     */
    void setBottom(long id, int y) {
setBottom(id,(float)y);
    }

    /**
     * Same scheme as setBottom on x, with dx = x - left; for the circle above, left 0 and x 4 move
     * both endpoint x values by 4.
     */
    void setLeft(long id, float x) {
    	if(DEBUG) System.out.println("GraphicsCircle: setTop arrived");
    		int size=lines.size();
    		int i;
		Line r=null;

		for(i=0;i<size;i++) {
			r=(Line)(lines.elementAt(i));
			if(r.id==id) break;
		}

		if(i>=size) return;
		
//circle center
float xc=(r.x1+r.x2)/2;
float yc=(r.y1+r.y2)/2;
//radius
float x1=r.x1;
float y1=r.y1;
float x2=r.x2;
float y2=r.y2;
float rc=(float)(Math.sqrt((y2-y1)*(y2-y1)+(x2-x1)*(x2-x1))/2);
		
		float 
			left=xc-rc, 
			right=xc+rc, 
			top=yc-rc,
			bottom=yc+rc;
			
    		float
			dx=x-left;
		r.x1=r.x1+dx;
		r.x2=r.x2+dx;
		
		Line ns=new Line(r.x1, r.y1, r.x2, r.y2);
		ReplaceInfo ri=new ReplaceInfo("GraphicsCircle",id,ns);
		NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
    }

    void setLeft(long id, int x) {
setLeft(id,(float)x);    	
    }

    public void setPanel(JPanel panel) {
      this.panel = panel;
    }

    /**
     * Uses dx = x - right, so the circle's right edge lands on x.
     */
    void setRight(long id, float x) {
    	if(DEBUG) System.out.println("GraphicsCircle: setTop arrived");
    		int size=lines.size();
    		int i;
		Line r=null;

		for(i=0;i<size;i++) {
			r=(Line)(lines.elementAt(i));
			if(r.id==id) break;
		}

		if(i>=size) return;
		
//circle center
float xc=(r.x1+r.x2)/2;
float yc=(r.y1+r.y2)/2;
//radius
float x1=r.x1;
float y1=r.y1;
float x2=r.x2;
float y2=r.y2;
float rc=(float)(Math.sqrt((y2-y1)*(y2-y1)+(x2-x1)*(x2-x1))/2);
		
		float 
			left=xc-rc, 
			right=xc+rc, 
			top=yc-rc,
			bottom=yc+rc;
			
    		float
			dx=x-right;
		r.x1=r.x1+dx;
		r.x2=r.x2+dx;
		
		Line ns=new Line(r.x1, r.y1, r.x2, r.y2);
		ReplaceInfo ri=new ReplaceInfo("GraphicsCircle",id,ns);
		NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
    }

    void setRight(long id, int x) {
    	setRight(id,(float)x);
    }

    /**
     * Uses dy = y - top, so the circle's top edge lands on y.
     */
    void setTop(long id, float y) {
    		if(DEBUG) System.out.println("GraphicsCircle: setTop arrived");
    		int size=lines.size();
    		int i; 
		Line r=null;

		for(i=0;i<size;i++) {
			r=(Line)(lines.elementAt(i));
			if(r.id==id) break;
		}

		if(i>=size) return;
		
//circle center
float xc=(r.x1+r.x2)/2;
float yc=(r.y1+r.y2)/2;
//radius
float x1=r.x1;
float y1=r.y1;
float x2=r.x2;
float y2=r.y2;
float rc=(float)(Math.sqrt((y2-y1)*(y2-y1)+(x2-x1)*(x2-x1))/2);
		
		float 
			left=xc-rc, 
			right=xc+rc, 
			top=yc-rc,
			bottom=yc+rc;
			
    		float
			dy=y-top;
		r.y1=r.y1+dy;
		r.y2=r.y2+dy;
		
		Line ns=new Line(r.x1, r.y1, r.x2, r.y2);
		ReplaceInfo ri=new ReplaceInfo("GraphicsCircle",id,ns);
		NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
    }

    void setTop(long id, int y) {
    	setTop(id,(float)y);
    }

/*
* resize object[id] so that the circle passes through (x, y)
*/
   void stretchObject(long id,
   					 	int point,
   					 	int x, int y){
   	// Keeps the center and sets the radius to the distance from the center to (x,y), then rewrites
   	// the endpoints as a horizontal diameter. Example: center (5,6) and point (8,10) give radius 5
   	// and endpoints (0,6) and (10,6).
   	Line r=null;
	int i;
	int size=lines.size();

		for(i=0;i<size;i++) {
			r=(Line)(lines.elementAt(i));
			if(r.id==id) break;
		}

		if(i>=size) return;
		
		float x1=r.getX1();
	float y1=r.getY1();
	float x2=r.getX2();
	float y2=r.getY2();
	
//circle center
float xc=(x1+x2)/2;
float yc=(y1+y2)/2;
//radius
float rc=(float)(Math.sqrt((yc-y)*(yc-y)+(xc-x)*(xc-x)));


		float left=(float)(xc-rc), right=(float)(xc+rc),
			top=(float)(yc), 
			bottom=(float)(yc);
		
		r.setPt1(left, top);
		r.setPt2(right, bottom);
		
		Line ns=new Line(left, top, right, bottom);
		ReplaceInfo ri=new ReplaceInfo("GraphicsCircle",id,ns);
		NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
   }
}
