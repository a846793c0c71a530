/*
 * Keeps a list of rectangles, each stored as a Line whose two endpoints are opposite corners, with
 * an id, a color and an optional text. A mouse press, drag and release draws a rubber-band
 * outline; on release the rectangle gets an id from drawArea, is added to the list and is sent to
 * the server. Local edits (move, stretch, set a side, paste, delete, add text) find the rectangle
 * by id with a linear scan, change it, then send ReplaceInfo, DeleteInfo or the new object through
 * drawArea or netclient. ReplaceObject and handleDeleteInfo apply incoming changes and repaint
 * without sending anything back. Rectangles are saved to and loaded from a binary stream, and
 * exported to DXF as closed four-vertex polylines.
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

class GraphicsRect extends GraphicsObject
{
	boolean DEBUG = false;
    /**
     * Every id-based method takes the first element with a matching id, so list order decides
     * which entry a repeated id reaches.
     */
    Vector lines = new Vector();
    /**
     * x1,y1 is the pressed corner and x2,y2 the current drag corner of the rectangle being drawn;
     * x2 == -1 means no outline is in progress.
     */
    float x1,y1,x2,y2;
    /**
     * Holds the previous drag corner so paint can erase the old outline before drawing the new
     * one.
     */
    float x2old = -1f;
    float y2old = -1f;
    public Graphics g;
    /**
     * repaint() dereferences this, so setPanel must be called before any method that repaints.
     */
    public JPanel panel;

    public GraphicsRect() {
        x1 = x2 = y1 = y2 = -1f;
    }
    /**
     * Reads an int count, then for each record four floats, a long id and an int RGB, the same
     * order SaveToFile writes after its type name; the name is not read here, so the stream must
     * already be past it. Records are appended to the current list, which is not cleared.
     */
    public void GetFromFile(DataInputStream fs) throws IOException {
        int total;
        float tx1, ty1, tx2, ty2;
        long id;
        int RGBcolor;


        try {
            total = fs.readInt();
            if ( DEBUG ) {
                    System.out.println ("In GetFromFile():total rectangles in GraphicsRect:" + total);
            }
            for(int i=0; i < total; i++) {
                tx1 = fs.readFloat();
                ty1 = fs.readFloat();
                tx2 = fs.readFloat();
                ty2 = fs.readFloat();
                id = fs.readLong();
                RGBcolor = fs.readInt();
                Line l;
                l = new Line(tx1, ty1, tx2, ty2);
                l.id = id;
                l.color = new Color(RGBcolor);
                lines.addElement(l);
            }

        }
        catch (IOException e) {
            System.out.println("error: GetFromFile, GraphicsRect");
            throw e;
        }
    }

	/**
	 * Applies a change received from elsewhere: a String entity replaces the text, and any other
	 * entity is cast to Line and its corners are copied in. An unknown id is ignored, and nothing
	 * is sent back.
	 */
	void ReplaceObject(ReplaceInfo info) {
		long id = info.id;
		Line l = null, ll;
		float x1, x2, y1, y2;
		int total;

		total = lines.size();  // find out how many objects
		int i = 0;
		while (i < total) {
			l = (Line)lines.elementAt(i);
		   if (l.id == id) break;
			i++;
		}
		if (i >= total) return ; // did not find any matched object

		if (info.entity instanceof String) {
			l.associatetext = new String((String) info.entity);
			repaint();
			return;
		}

		ll = (Line)info.entity;
		x1 = ll.getX1();
		y1 = ll.getY1();
		x2 = ll.getX2();
		y2 = ll.getY2();
		l.setPt1(x1,y1);
		l.setPt2(x2,y2);
		repaint();
	}

	/**
	 * Writes each rectangle as a POLYLINE with four VERTEX entities and a SEQEND. For corners
	 * (10,20) and (30,50), the vertices come out as (10,20), (10,50), (30,50), (30,20). Only
	 * entities are written, with no DXF header or section markers.
	 */
	public void SaveToDxfFile(FileWriter fw) throws IOException {
		if (DEBUG) System.out.println("In GraphicsCircle:SaveToDxfFile");

		int total = lines.size();
		try {
		for(int i=0; i < total; i++) {
				fw.write("0\n");
				fw.write("POLYLINE\n");
				fw.write("100\n");
				fw.write("AcDbEntity\n");
				fw.write("8\n");
				fw.write("GraphicsPoint\n");
				fw.write("100\n");
				fw.write("AcDb2dPolyline\n");
				fw.write("66\n");
				fw.write(" 1\n"); //: Entities follow (optional)
				// The polyline's own point is written as zeros; the real corners follow in the
				// VERTEX entities.
				fw.write(" 10\n0.0\n20\n0.0\n30\n0.0\n");
				// Flag 70 = 1 closes the polyline, so the last vertex joins back to the first and
				// four vertices make all four sides.
				fw.write(" 70\n1\n");


			Line l;
			float x1,y1,x2,y2;
				l = (Line)lines.elementAt(i);
				x1 = l.x1;
				y1 = l.y1;
				x2 = l.x2;
				y2 = l.y2;




				fw.write("0\n");
				fw.write("VERTEX\n");
				fw.write("100\n");
				fw.write("AcDbEntity\n");
				fw.write("8\n");
				fw.write("GraphicsPoint\n");
				fw.write("100\n");
				fw.write("AcDbVertex\n");
				fw.write("100\n");
				fw.write("AcDb2dVertex\n");

				fw.write("10\n");
				fw.write((new Float(x1)).toString());

				fw.write("\n20\n");
				fw.write((new Float(y1)).toString());

				fw.write("\n30\n0.0\n");



				// The second vertex keeps x1 and takes y2, so it is the corner opposite (x2,y1).
				fw.write("0\n");
				fw.write("VERTEX\n");
				fw.write("100\n");
				fw.write("AcDbEntity\n");
				fw.write("8\n");
				fw.write("GraphicsPoint\n");
				fw.write("100\n");
				fw.write("AcDbVertex\n");
				fw.write("100\n");
				fw.write("AcDb2dVertex\n");

				fw.write("10\n");
				fw.write((new Float(x1)).toString());

				fw.write("\n20\n");
				fw.write((new Float(y2)).toString());

				fw.write("\n30\n0.0\n");


				fw.write("0\n");
				fw.write("VERTEX\n");
				fw.write("100\n");
				fw.write("AcDbEntity\n");
				fw.write("8\n");
				fw.write("GraphicsPoint\n");
				fw.write("100\n");
				fw.write("AcDbVertex\n");
				fw.write("100\n");
				fw.write("AcDb2dVertex\n");

				fw.write("10\n");
				fw.write((new Float(x2)).toString());

				fw.write("\n20\n");
				fw.write((new Float(y2)).toString());

				fw.write("\n30\n0.0\n");



				fw.write("0\n");
				fw.write("VERTEX\n");
				fw.write("100\n");
				fw.write("AcDbEntity\n");
				fw.write("8\n");
				fw.write("GraphicsPoint\n");
				fw.write("100\n");
				fw.write("AcDbVertex\n");
				fw.write("100\n");
				fw.write("AcDb2dVertex\n");

				fw.write("10\n");
				fw.write((new Float(x2)).toString());

				fw.write("\n20\n");
				fw.write((new Float(y1)).toString());

				fw.write("\n30\n0.0\n");


				// SEQEND ends this polyline's vertex list; without it the next POLYLINE's vertices
				// would join this one.
				fw.write("0\n");
				fw.write("SEQEND\n");


		}
		}
		catch (IOException e) {
			System.out.println("error in SaveToDxfFile, GraphicsLine1");
			throw e;
		}
	 if (DEBUG)  System.out.println("Out GraphicsLine1:SaveToDxfFile");
	}
    public void SaveToFile(DataOutputStream fs) throws IOException {
		if (DEBUG) System.out.println("In GraphicsRect:SaveToFile");

        int total = lines.size();
		try {
        // 12 is the length of "GraphicsRect", which writeChars writes as 12 two-byte chars; a
        // reader can read the length, then the name, to pick the type. Renaming the type means
        // changing both values.
        fs.writeInt(12);
        fs.writeChars("GraphicsRect");

        fs.writeInt(total);
        for(int i=0; i < total; i++) {
            Line l;
            float x1,y1,x2,y2;
            l = (Line)lines.elementAt(i);
			x1 = l.x1;
			y1 = l.y1;
			x2 = l.x2;
			y2 = l.y2;
            fs.writeFloat(x1);
            fs.writeFloat(y1);
            fs.writeFloat(x2);
            fs.writeFloat(y2);
            fs.writeLong(l.id);
			// getRGB packs alpha in too, but GetFromFile rebuilds the color with new Color(int),
			// which gives an opaque color.
			fs.writeInt(l.color.getRGB());
        }
		}
		catch (IOException e) {
			System.out.println("error in SaveToFile, GraphicsRect");
			throw e;
		}
	 if (DEBUG)  System.out.println("Out GraphicsRect:SaveToFile");
    }

    /**
     * Returns an ObjectIdentity for the first rectangle, in list order, that
     * GraphicsTool.pointOnRect accepts, or null if none does. It carries the list index, the
     * relpos from nearPointofRect and the rectangle's id.
     */
    public ObjectIdentity SelectObject(int mx, int my) {
        Line l;
        int total;
        ObjectIdentity objectid=null;
        float px1, py1, px2, py2;

        int relpos;

        total = lines.size();  // find out how many objects
        for(int i=0; i < total; i++) {
            l = (Line)lines.elementAt(i);
            px1 = l.getX1();
            px2 = l.getX2();
            py1 = l.getY1();
            py2 = l.getY2();

            if (GraphicsTool.pointOnRect(px1, py1, px2, py2, mx, my)) {
               relpos = GraphicsTool.nearPointofRect(px1, py1, px2, py2, mx, my);
               objectid = new ObjectIdentity("GraphicsRect", i, relpos, l.getID());
			   if ( DEBUG ) {
					System.out.println ("Selct object ID: " + l.getID());
				}
               break;
            }
        }

        return objectid;

    }


	/**
	 * Tags the object with the user name and the type name; when netclient is null the object is
	 * not sent anywhere.
	 */
	public void WriteObjectToServer(Object obj) {
		String username = NetDraw.sharedInstance().username;
		ObjectNode objnode = new ObjectNode(username, "GraphicsRect", obj);
		if ( NetDraw.sharedInstance().netclient != null ) {
			NetDraw.sharedInstance().netclient.WriteObjectToServer(objnode);
		}
	}
	/**
	 * Sets the text locally and sends a ReplaceInfo whose entity is the String, which
	 * ReplaceObject on the receiving side takes as a text update. An unknown id changes nothing
	 * and sends nothing, and no repaint is made here.
	 */
	void addAssociateText(long id, String text) {
		Line l;
		int total;

		total = lines.size();  // find out how many objects
		int i = 0;
		while (i < total) {
			l = (Line)lines.elementAt(i);
		   if (l.id == id) break;
			i++;
		}
		if (i >= total) return ; // did not find any matched object

		((Line)lines.elementAt(i)).associatetext = new String(text);
		ReplaceInfo ri=new ReplaceInfo("GraphicsRect", id, text);
		NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
	}
	/**
	 * Appends without checking ids, so a repeated id adds a second entry; anything that is not a
	 * Line throws ClassCastException.
	 */
	public void addreceivedObject(Object o) {
		lines.addElement((Line)o);
	}
	private void addvacancyID(long id) {
		NetDraw.sharedInstance().drawArea.addvacancyID(id);
	}
	/**
	 * Local delete: the id goes back to drawArea's pool, the entry is removed, and a DeleteInfo is
	 * sent. No repaint is made here.
	 */
	void deleteObject(long id) {
		Line l;
		int total;

		total = lines.size();  // find out how many objects
		int i = 0;
		while (i < total) {
			l = (Line)lines.elementAt(i);
		   if (l.id == id) break;
			i++;
		}
		 if (i >= total) return ; // did not find any matched object

		 //send command to the server to delete id

		addvacancyID(((Line)lines.elementAt(i)).getID());
		lines.removeElementAt(i);

		DeleteInfo di=new DeleteInfo("GraphicsRect", id);
		NetDraw.sharedInstance().drawArea.sendDeleteInfo(di);
	}
	float getBottom(long id) {
		return getBoundingBox(id, "bottom");
	}
	/**
	 * Puts the two corners in order first, because either one can be any corner. For x1=30 and
	 * x2=10, left is 10 and right is 30. Top is the smaller y because AWT y grows downward. An
	 * unknown id or side gives -1, which cannot be told apart from a real coordinate of -1.
	 */
	private float getBoundingBox(long id, String side) {
		Line l = null;
		float x1, x2, y1, y2;
		int total;

		total = lines.size();  // find out how many objects
		int i = 0;
		while (i < total) {
			l = (Line)lines.elementAt(i);
		   if (l.id == id) break;
			i++;
		}
		if (i >= total) return -1f; // did not find any matched object

		x1 = l.x1;
		x2 = l.x2;
		y1 = l.y1;
		y2 = l.y2;
		float minx, maxx, miny, maxy;
		minx = x1 < x2? x1: x2;
		maxx = x1 < x2? x2: x1;
		miny = y1 < y2? y1: y2;
		maxy = y1 < y2? y2: y1;

		if (side.compareTo("left") == 0) { // get min x
			return minx;
		}
		else if (side.compareTo("right") == 0) {
			return maxx;
		}
		else if (side.compareTo("top") == 0) {
			return miny;
		}
		else if (side.compareTo("bottom") == 0) {
			return maxy;
		}
		return -1f;
	}
	float getLeft(long id) {
		return getBoundingBox(id, "left");
	}
	private long getNextID() {
		long id = NetDraw.sharedInstance().drawArea.getNextAvailableID();
		if ( DEBUG ) System.out.println("ID= " + id);
		return id;
	}
	float getRight(long id) {
		return getBoundingBox(id, "right");
	}
	float getTop(long id) {
		return getBoundingBox(id, "top");
	}
	/**
	 * Applies a remote delete: removes the entry, returns the id to the pool and repaints, without
	 * sending a DeleteInfo back.
	 */
	public void handleDeleteInfo(DeleteInfo di) {
		Line l;
		int total;
		 long id = di.id;
		 total = lines.size();  // find out how many objects
		int i = 0;
		while (i < total) {
			l = (Line)lines.elementAt(i);
		   if (l.id == id) break;
			i++;
		}
		 if (i >= total) return ; // did not find any matched object

			lines.removeElementAt(i);
			addvacancyID(id);
        		repaint();
	}
    public void mouseClicked(MouseEvent e) {
    }

    public void mouseDragged(MouseEvent e) {
        e.consume();
        // Saves the old corner before it is overwritten, so paint can erase the outline drawn last
        // time.
        x2old = x2;  y2old = y2;
        x2 = e.getX();
        y2 = e.getY();

        repaint();

    }

    public void mouseEntered(MouseEvent e) { }

    public void mouseExited(MouseEvent e) { }

    public void mouseMoved(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
        e.consume();
        x1 = e.getX();
        y1 = e.getY();
        // Resetting both markers keeps paint from drawing or erasing an outline until the first
        // drag.
        x2 = x2old = -1f;
    }

    public void mouseReleased(MouseEvent e) {
        e.consume();
        Line l;
        // Uses the release point rather than x2,y2, so a click without a drag still adds a
        // rectangle of zero size.
        l  = new Line(x1, y1, e.getX(), e.getY());
		// The id is set before WriteObjectToServer, so other clients receive the same id.
		l.setID(getNextID());
		l.color = getForeColor();
        lines.addElement(l);

 		WriteObjectToServer(l);

        // paint tests only the x markers, so the y fields are left as they are.
        x2old = x1 = x2 = -1f;

        repaint();
    }
	/**
	 * Moves both corners by (x,y): for (10,20)-(30,50) and a move of (5,-5), the result is
	 * (15,15)-(35,45). A copy is sent as a ReplaceInfo, and no repaint is made here.
	 */
	void moveObject(long id, int x, int y) {
		Line l = null;
		float x1, x2, y1, y2;
		int total;

		total = lines.size();  // find out how many objects
		int i = 0;
		while (i < total) {
			l = (Line)lines.elementAt(i);
		   if (l.id == id) break;
			i++;
		}
		if (i >= total) return ; // did not find any matched object

		x1 = l.getX1();
		y1 = l.getY1();
		x2 = l.getX2();
		y2 = l.getY2();

		l.setPt1(x1+x, y1+y);
		l.setPt2(x2+x, y2+y);
		Line ll  = new Line(x1+x, y1+y, x2+x, y2+y);
		ReplaceInfo ri=new ReplaceInfo("GraphicsRect", id, ll);
		NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
	}

    public void paint(Graphics g) {
		int i;
	    Line l;
	    int total;
	    int markerSize = 5;

	    total = lines.size();
	    // Stored rectangles are drawn in paint mode, each in its own color, before the rubber band
	    // is handled.
	    g.setPaintMode();
	    for(i=0; i < total; i++) {
	      	l = (Line)lines.elementAt(i);
	      	g.setColor(l.color);
	      	float x1 = l.getX1();
            float y1 = l.getY1();
	      	GraphicsTool.drawRect(g, x1, y1, l.getX2(), l.getY2(), markerSize, l.color);
			if (drawAssociateText()) {
				String text = l.associatetext;
				g.drawString(text, (int)x1, (int)y1);
			}
	    }

		// erase the previous rubber-band rectangle, then draw the current one
		g.setXORMode(getBackColor());
	    // x2old is -1 right after a press, so nothing is erased before the first drag.
	    if(x2old != -1f)
	      			GraphicsTool.drawRect(g, x1, y1, x2old, y2old, markerSize, getBackColor());
	    g.setColor(getForeColor());

	    // The current outline is drawn in paint mode over the stored rectangles.
	    g.setPaintMode();
	    if(x2 != -1f)
	      			GraphicsTool.drawRect(g, x1, y1, x2, y2, markerSize, getForeColor());

    }
	/**
	 * Draws one rectangle, found by id, in the given color, and adds its text when
	 * drawTextOfSelectedObject allows it; an unknown id draws nothing.
	 */
	void paintSelectedObject(Graphics g, long id, Color fillColor) {
		Line l = null;
		float x1, x2, y1, y2;
		int total;
		int markerSize = 5;


		total = lines.size();  // find out how many objects
		int i = 0;
		while (i < total) {
			l = (Line)lines.elementAt(i);
		   	if (l.id == id) break;
			i++;
		}
		if (i >= total) return ; // did not find any matched object

		x1 = l.getX1();
		y1 = l.getY1();
		x2 = l.getX2();
		y2 = l.getY2();


		g.setColor (fillColor);
		GraphicsTool.drawRect(g, x1, y1, x2, y2, markerSize, fillColor);
		if (drawTextOfSelectedObject()) {
			String text = l.associatetext;
			g.drawString(text, (int)x1, (int)y1);
		}

	}
	/**
	 * Same drawing pass as paint, but with no text and no rubber band.
	 */
	void paintreceived(Graphics g) {
		int i;
	    Line l;
	    int total;
	    int markerSize = 5;

	    total = lines.size();
	    g.setPaintMode();
	    for(i=0; i < total; i++) {
	      	l = (Line)lines.elementAt(i);
	      	g.setColor(l.color);
			GraphicsTool.drawRect(g, l.getX1(), l.getY1(), l.getX2(), l.getY2(), markerSize, l.color);
	    }
	}
	void pasteObject(long id) {
		pasteObject(id, 0, 0);
	}
	/**
	 * Adds a copy moved by (x,y) with a new id and the same color, then sends it; the original is
	 * unchanged and the text is not copied.
	 */
	void pasteObject(long id, int x, int y) {
		Line l = null;
		float x1, x2, y1, y2;
		int total;

		total = lines.size();  // find out how many objects
		int i = 0;
		while (i < total) {
			l = (Line)lines.elementAt(i);
		   	if (l.id == id) break;
			i++;
		}
		if (i >= total) return ; // did not find any matched object

		x1 = l.getX1();
		y1 = l.getY1();
		x2 = l.getX2();
		y2 = l.getY2();

        	Line ll = new Line(x1+x, y1+y, x2+x, y2+y);
			ll.setID(getNextID());
			ll.color = l.color;
        	lines.addElement(ll);
			WriteObjectToServer(ll);



	}

    void repaint() {
        panel.repaint();
    }

	void setBottom(long id, int y) {
		setBottom(id, (float)y);
	}
	/**
	 * Shifts the rectangle vertically so that its larger y equals y, keeping its height: for
	 * y1=20, y2=50 and y=100, depy is 50, giving 70 and 100.
	 */
	void setBottom(long id, float y) {
		if (DEBUG) System.out.println("GraphicsRect: setBottom arrived");
		Line l = null;
		int total;

		total = lines.size();  // find out how many objects
		int i = 0;
		while (i < total) {
			l = (Line)lines.elementAt(i);
		   if (l.id == id) break;
			i++;
		}
		if (i >= total) return ; // did not find any matched object

		float maxy = l.y1 < l.y2? l.y2: l.y1;
		float depy = y - maxy;
		l.y1 += depy;
		l.y2 += depy;
		Line ll = new Line(l.x1, l.y1, l.x2, l.y2);
		ReplaceInfo ri=new ReplaceInfo("GraphicsRect", id, ll);
		NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
	}

	void setLeft(long id, int x) {
		setLeft(id, (float)x);
	}
	/**
	 * Shifts horizontally so the smaller x equals x: for x1=30, x2=10 and x=0, depx is -10, giving
	 * 20 and 0.
	 */
	void setLeft(long id, float x) {
		if (DEBUG) System.out.println("GraphicsRect: setLeft arrived");
		Line l = null;
		int total;

		total = lines.size();  // find out how many objects
		int i = 0;
		while (i < total) {
			l = (Line)lines.elementAt(i);
		   if (l.id == id) break;
			i++;
		}
		if (i >= total) return ; // did not find any matched object

		float minx = l.x1 < l.x2? l.x1: l.x2;
		float depx = x - minx;
		l.x1 += depx;
		l.x2 += depx;
		Line ll = new Line(l.x1, l.y1, l.x2, l.y2);
		ReplaceInfo ri=new ReplaceInfo("GraphicsRect", id, ll);
		NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);

	}

    public void setPanel(JPanel p) {
        panel = p;
    }

	void setRight(long id, int x) {
		setRight(id, (float)x);
	}
	/**
	 * Shifts horizontally so the larger x equals x, keeping the width, then sends the result as a
	 * ReplaceInfo.
	 */
	void setRight(long id, float x) {
		if (DEBUG) System.out.println("GraphicsRect: setRight arrived");
		Line l = null;
		int total;

		total = lines.size();  // find out how many objects
		int i = 0;
		while (i < total) {
			l = (Line)lines.elementAt(i);
		   if (l.id == id) break;
			i++;
		}
		if (i >= total) return ; // did not find any matched object

		float maxx = l.x1 < l.x2? l.x2: l.x1;
		float depx = x - maxx;
		l.x1 += depx;
		l.x2 += depx;
		Line ll = new Line(l.x1, l.y1, l.x2, l.y2);
		ReplaceInfo ri=new ReplaceInfo("GraphicsRect", id, ll);
		NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);

	}

	void setTop(long id, int y) {
		setTop(id, (float)y);
	}
	/**
	 * Shifts vertically so the smaller y equals y, keeping the height, then sends the result as a
	 * ReplaceInfo.
	 */
	void setTop(long id, float y) {
		if (DEBUG) System.out.println("GraphicsRect: setTop arrived");
		Line l = null;
		int total;

		total = lines.size();  // find out how many objects
		int i = 0;
		while (i < total) {
			l = (Line)lines.elementAt(i);
		   if (l.id == id) break;
			i++;
		}
		if (i >= total) return ; // did not find any matched object

		float miny = l.y1 < l.y2? l.y1: l.y2;
		float depy = y - miny;
		l.y1 += depy;
		l.y2 += depy;
		Line ll = new Line(l.x1, l.y1, l.x2, l.y2);
		ReplaceInfo ri=new ReplaceInfo("GraphicsRect", id, ll);
		NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);

	}
	/**
	 * Puts the corners in order, then moves the chosen corner to (x,y): 0 is (minx,miny), 1 is
	 * (minx,maxy), 2 is (maxx,maxy), 3 is (maxx,miny). For (10,20)-(30,50), point 2 at (40,60)
	 * gives (10,20)-(40,60). Any other point value stores the ordered corners unchanged and still
	 * sends them.
	 */
	void stretchObject(long id, int point, int x, int y) {
		Line l = null;
		float x1, x2, y1, y2;
		int total;

		total = lines.size();  // find out how many objects
		int i = 0;
		while (i < total) {
			l = (Line)lines.elementAt(i);
		   if (l.id == id) break;
			i++;
		}
		if (i >= total) return ; // did not find any matched object

		x1 = l.getX1();
		y1 = l.getY1();
		x2 = l.getX2();
		y2 = l.getY2();

		// point selects the corner being dragged: 0..3
		float minx, maxx, miny, maxy;
		minx = x1 < x2? x1: x2;
		maxx = x1 < x2? x2: x1;
		miny = y1 < y2? y1: y2;
		maxy = y1 < y2? y2: y1;
		if (point == 0) {
			minx = x;
			miny = y;
		}
		else if (point == 1) {
			minx = x;
			maxy = y;
		}

		else if (point == 2) {
			maxx = x;
			maxy = y;
		}
		else if (point ==3) {
			maxx = x;
			miny = y;
		}

		// The stored corners are always min then max, as computed; dragging a corner past the
		// opposite side leaves min greater than max.
		l.setPt1(minx, miny);
	    l.setPt2(maxx, maxy);
	    Line ll  = new Line(minx, miny, maxx, maxy);
		ReplaceInfo ri=new ReplaceInfo("GraphicsRect", id, ll);
		NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
	}

}
