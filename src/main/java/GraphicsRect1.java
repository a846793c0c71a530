/*
 * Keeps the rectangles of one drawing tool in a list and builds new ones from mouse press, drag
 * and release, painting a live preview while dragging. Each rectangle is found by its Rect id to
 * be moved, rotated, stretched, aligned to an edge, pasted, deleted or given text. Local edits are
 * broadcast through NetDraw's drawArea as ReplaceInfo or DeleteInfo, or through its net client for
 * new shapes. ReplaceObject, handleDeleteInfo and addreceivedObject apply changes that arrive from
 * elsewhere. Shapes are saved to a binary stream, read back, and exported as DXF polylines.
 * setPanel must be called before anything calls repaint.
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

class GraphicsRect1 extends GraphicsObject 
{
        /**
         * Turns on the diagnostic println calls throughout the class.
         */
        boolean DEBUG= false;
        public JPanel panel;
        /**
         * Every element is cast to Rect wherever it is read, so only Rect objects may be stored
         * here.
         */
        Vector lines= new Vector();
        /**
         * Drag state: x1,y1 is the press point, x2,y2 the current drag point and x2old,y2old the
         * previous one. A value of -1 in x2 or x2old tells paint there is no preview to draw or
         * erase.
         */
        float x1,y1,x2,y2, x2old=-1, y2old=-1;
        public Graphics g;
		
        
        /**
         * Starts every drag coordinate at -1 so paint shows no preview until a press and a drag
         * have happened.
         */
        GraphicsRect1 ()
        { x1= x2= y1= y2= x2old= -1;
	}
	
	/**
	 * Reads a count, then that many records in the layout SaveToFile writes: eight corner floats,
	 * a long id, an int RGB color and an int pen width. It starts at the count, so the length and
	 * name header that SaveToFile writes first must already have been read from the stream.
	 */
	public void GetFromFile (DataInputStream df) throws IOException
        { 
                try 
                {
                        int n= df.readInt();	
                        if ( DEBUG== true )
			 System.out.println ("In GetFromFile():total rectangles in GraphicsRect1:"+ n );
                        float x1, y1, x2, y2, 
                        x3, y3, x4, y4;
                        Rect r;
			for (int i=0; i< n; i++)
                        {  x1= df.readFloat(); y1= df.readFloat();              
				  x2= df.readFloat(); y2= df.readFloat();
				  x3= df.readFloat(); y3= df.readFloat();
				  x4= df.readFloat(); y4= df.readFloat();
				  long id = df.readLong();
					  int colorvalue = df.readInt();
					  int lw = df.readInt();

				  r= new Rect(x1,y1,x2,y2, x3,y3,x4,y4);
                                  r.id= id;
				  // Color(int) takes the value as opaque RGB, so any alpha stored by getRGB is not
				  // restored.
				  r.color = new Color(colorvalue);
                                  r.width= lw;
                                  lines.addElement(r);	
                        }
                 } catch  (IOException r) 
                   { 
                        // A read failure, including end of stream, keeps the rectangles already
                        // added, drops the rest of the records and is passed on.
                        System.out.println ("error: GetFromFile, GraphicsRect1");
                        throw r;
                   }
        }
	
	/**
	 * Applies an edit received for the rectangle with ri.id. A String entity replaces its attached
	 * text. Any other entity must be a Rect, and only its four corners are copied, so the stored
	 * color and width stay as they were.
	 */
	void ReplaceObject(ReplaceInfo ri)
      	{  
        	long id= ri.id;
		int n= lines.size();
                int i;
		Rect  ln=null;
                for ( i=0; i< n; i++)
                {  ln= (Rect )lines.elementAt (i);	
                   if (ln.id== id )  break;	
                }
                if ( i>= n ) return;
		if  (ri.entity instanceof String)
		{ 
			ln.associatetext = new String ( (String )ri.entity);
                        repaint();
                	return;
		}	
		
	 	// An entity that is neither a String nor a Rect throws ClassCastException here.
	 	Rect ln1= (Rect) ri.entity;
		float x1= ln1.getX1(); float y1= ln1.getY1();
		float x2= ln1.getX2(); float y2= ln1.getY2();
		float x3= ln1.getX3(); float y3= ln1.getY3();
		float x4= ln1.getX4(); float y4= ln1.getY4();
		ln.setPt1 (x1,y1);
		ln.setPt2 (x2,y2);
		ln.setPt3 (x3,y3);
		ln.setPt4 (x4,y4);
		repaint();	
	}
	
	
        /**
         * Writes each rectangle as a closed DXF POLYLINE (group 70 set to 1) on layer
         * GraphicsPoint, with four VERTEX entries and a SEQEND. Group codes 10, 20 and 30 carry x,
         * y and z, and z is always 0.0. Only x1,y1 and x2,y2 are used, as opposite corners, so a
         * rotated or stretched rectangle is exported as the axis-aligned box of those two points.
         */
        public void SaveToDxfFile (FileWriter fw) throws IOException
        {
                if  (  DEBUG== true )
                  System.out.println ("In GraphicsCircle:SaveToDxfFile");
                int n= lines.size();
                try
                {
			for (int i=0; i< n; i++)
			{
				fw.write("0\n");
				fw.write("POLYLINE\n");
				fw.write("100\n");
				fw.write ("AcDbEntity\n");
				fw.write ("8\n");
				fw.write ("GraphicsPoint\n");
				fw.write ("100\n");
				fw.write ("AcDb2dPolyline\n");
				fw.write ("66\n");
				fw.write (" 1\n");
				fw.write ( " 10\n0.0\n20\n0.0\n30\n0.0\n");
				fw.write (" 70\n1\n");			

				 Rect r= (Rect) lines.elementAt (i);
				//get x1, y1, x2,
				//y2 of rectangle
				float x1= r.x1;
				float y1= r.y1;
				float x2= r.x2;
				float y2= r.y2;	
				// Vertices go (x1,y1), (x1,y2), (x2,y2), (x2,y1). For example, corners (10,20) and
				// (50,80) give (10,20), (10,80), (50,80), (50,20).
				fw.write ("0\n");
				fw.write ("VERTEX\n");
				fw.write ("100\n");
				fw.write ("AcDbEntity\n");
				fw.write ("8\n");
				fw.write ("GraphicsPoint\n");
				fw.write ("100\n");
				fw.write ("AcDbVertex\n");
				fw.write ("100\n");
				fw.write ("AcDb2dVertex\n");
				fw.write ("10\n");
				fw.write ( new Float (x1).toString());
				fw.write ( "\n20\n");
				fw.write ( new Float (y1).toString());
				fw.write ( "\n30\n");
				fw.write ( "0.0\n"); //30
				fw.write ("0\n");
				fw.write ("VERTEX\n");
				fw.write ("100\n");
				fw.write ("AcDbEntity\n");
				fw.write ("8\n");
				fw.write ("GraphicsPoint\n");
				fw.write ("100\n");
				fw.write ("AcDbVertex\n");
				fw.write ("100\n");
				fw.write ("AcDb2dVertex\n");
				fw.write ("10\n");
				fw.write ( new Float (x1).toString());//10
				fw.write ( "\n20\n");
				fw.write ( new Float ( y2).toString());
				fw.write ( "\n30\n");
				fw.write ( "0.0\n");
				fw.write ("0\n");
				fw.write ("VERTEX\n");
				fw.write ("100\n");
				fw.write ("AcDbEntity\n");
				fw.write ("8\n");
				fw.write ("GraphicsPoint\n");
				fw.write ("100\n");
				fw.write ("AcDbVertex\n");
				fw.write ("100\n");
				fw.write ("AcDb2dVertex\n");
				fw.write ("10\n");
				fw.write ( new Float ( x2).toString());//10
				fw.write ( "\n20\n");
				fw.write ( new Float (y2).toString());
				fw.write ( "\n30\n");
				fw.write ( "0.0\n");
				fw.write ("0\n");
				fw.write ("VERTEX\n");
				fw.write ("100\n");
				fw.write ("AcDbEntity\n");
				fw.write ("8\n");
				fw.write ("GraphicsPoint\n");
				fw.write ("100\n");
				fw.write ("AcDbVertex\n");
				fw.write ("100\n");
				fw.write ("AcDb2dVertex\n");
				fw.write ("10\n");
				fw.write ( new Float ( x2).toString());//10
				fw.write ( "\n20\n");
				fw.write ( new Float ( y1).toString());
				fw.write ( "\n30\n");
				fw.write ( "0.0\n");
				// SEQEND ends this polyline's vertex list before the next rectangle starts.
				fw.write ("0\n");
				fw.write ("SEQEND\n");	
			
			
			
			}
                } catch (IOException s) 
                  {
                        // An IOException stops the export at that point; entries already written
                        // stay in the output.
                        System.out.println ("error in SaveToDxfFile, GraphicsLine1");
                        throw s;
                  }
                if ( DEBUG== true )
                System.out.println ("Out GraphicsLine1:SaveToDxfFile");
        }
	
        /**
         * Writes a header, then the count, then for each rectangle its eight corner floats, id,
         * RGB int and width. GetFromFile reads that same per-record layout back.
         */
        public void SaveToFile(DataOutputStream df) throws IOException
        {
            if ( DEBUG== true )
                System.out.println ("In GraphicsRect1:SaveToFile");
                int n= lines.size();
                try
                {
                        // 13 equals the number of characters in the name written next; writeChars
                        // stores each one as two bytes.
                        df.writeInt(13);
                        df.writeChars("GraphicsRect1");
                        df.writeInt(n);
                        for (int i=0; i< n; i++)
                        {  Rect r= (Rect) lines.elementAt (i);	
                                //get the four corners of the rectangle
                                float x1= r.x1;
                                float y1= r.y1;
                                float x2= r.x2;
                                float y2= r.y2;
                                float x3= r.x3;
                                float y3= r.y3;
                                float x4= r.x4;
                                float y4= r.y4;
                              
				df.writeFloat (x1);
				df.writeFloat (y1);
				df.writeFloat (x2);
				df.writeFloat (y2);
				df.writeFloat (x3);
				df.writeFloat (y3);
				df.writeFloat (x4);
				df.writeFloat (y4);
				df.writeLong (r.id);
				df.writeInt(r.color.getRGB());
                                df.writeInt(r.width);
                        }
                } catch (IOException s) 
                  {
                        System.out.println ("error in SaveToFile, GraphicsRect1");
                        throw s;
                  }
                if ( DEBUG== true )
                System.out.println ("Out GraphicsRect1:SaveToFile");
        }
	
	/**
	 * Returns the first rectangle in list order whose PointOnIt accepts (x,y), or null if none
	 * does. The result names the tool, the list index, the corner nearPointofRect reports, and the
	 * id. paint draws in list order, so where shapes overlap this picks the one painted
	 * underneath.
	 */
	public ObjectIdentity SelectObject(int x, int y)
	{  int n= lines.size();
        ObjectIdentity oi= null;
	Rect  r=null;
	for ( int i=0; i< n; i++)
       	{  r= (Rect ) lines.elementAt (i);
	   
	if (( r.PointOnIt (x,y)==false) ) continue;
				
   		int WhichPoint= r.nearPointofRect( x,y);
       		 oi= new ObjectIdentity ("GraphicsRect1", i, WhichPoint, r.getID ()); 
           if ( DEBUG== true )
		System.out.println ( "Selct object ID: " + r.getID () );
		break;
       	}
       	
       	return oi;
	}
	
	
	/**
	 * Wraps the object with the current user name and the tool name. When there is no net client,
	 * nothing is sent.
	 */
	public void WriteObjectToServer (Object o)	
	{
	  String user= NetDraw.sharedInstance().username;
          ObjectNode on= new ObjectNode (user, "GraphicsRect1", o);
          if  (  NetDraw.sharedInstance().netclient != null )
          NetDraw.sharedInstance().netclient.WriteObjectToServer (on);
	}
	
	 /**
	  * Sets the text on the rectangle with this id and broadcasts it as a ReplaceInfo carrying the
	  * String, the form that ReplaceObject handles as a text change. It does not repaint.
	  */
	 void addAssociateText (long id, String s )
        {
                int n= lines.size();
		int i;
                for ( i=0; i< n; i++)
                {  
                	Rect  ln= (Rect ) lines.elementAt (i);
                	if  ( ln.id== id ) 
                 		break;
                }
		if ( i== n ) return;
		Rect  ln= (Rect ) lines.elementAt (i);
		ln.associatetext = new String (s);
		ReplaceInfo ri= new ReplaceInfo ("GraphicsRect1", id, s);
		NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
        }
	
	 /**
	  * Appends a rectangle from elsewhere as is, keeping its id and without repainting; an
	  * argument that is not a Rect throws ClassCastException.
	  */
	 public void addreceivedObject (Object o)
        {
                lines.addElement ( (Rect ) o);
        }
	
   /**
    * Hands a freed id back to drawArea, which is where getNextID draws ids from.
    */
   private void addvacancyID (long id)
        {
                NetDraw.sharedInstance().drawArea.addvacancyID (id);
        }

	/**
	 * Removes a local rectangle, frees its id and broadcasts a DeleteInfo. Unlike
	 * handleDeleteInfo, it does not repaint.
	 */
	void deleteObject (long id)
        { 
              int  i;
		int n= lines.size();
		Rect  ln=null;
                for ( i=0; i< n; i++)
                {  ln= (Rect ) lines.elementAt (i);	
                   if (ln.id== id )  break;
                }
                if ( i>= n ) return;
		
		addvacancyID ( ((Rect )lines.elementAt (i)).getID()  );
		lines.removeElementAt (i);
                DeleteInfo di1= new DeleteInfo ("GraphicsRect1", id);
		NetDraw.sharedInstance().drawArea.sendDeleteInfo(di1);
     	}
	
	float getBottom (long id)
		{  return     getBoundingBox (id, "bottom");
		}
	
	
	/**
	 * Takes min and max over all four corners, so the box stays correct after rotation. "left",
	 * "right", "top" and "bottom" give xmin, xmax, ymin and ymax; top is the smallest y. Corners
	 * (10,20),(50,20),(50,80),(10,80) give left 10, right 50, top 20, bottom 80. An unknown id or
	 * orientation returns -1, which looks the same as a real coordinate of -1.
	 */
	private float getBoundingBox (long id, String orientation)
	 { 
	       	int n= lines.size();
                int i;
		Rect ln=null;
                for ( i=0; i< n; i++)
                {  ln= (Rect ) lines.elementAt (i);
                   if (ln.id== id )  break;
                }

                if  (  i>= n ) return -1;
        float xmin, xmax, ymin, ymax;

// Each extreme is found pairwise: x1 against x2, x3 against x4, then the two winners.
xmin = (( ln.x1 < ln.x2 )?ln.x1:ln.x2);
float xmin2 = (( ln.x3 < ln.x4 )?ln.x3:ln.x4);
xmin= ( xmin < xmin2 )?xmin:xmin2;

xmax = (( ln.x1 < ln.x2 )?ln.x2:ln.x1);
// xmin2 is reused here to hold the larger of x3 and x4.
xmin2 = (( ln.x3 < ln.x4 )?ln.x4:ln.x3);
xmax= ( xmax < xmin2 )?xmin2:xmax;

ymin = (( ln.y1 < ln.y2 )?ln.y1:ln.y2);
float ymin2 = (( ln.y3 < ln.y4 )?ln.y3:ln.y4);
ymin= ( ymin < ymin2 )?ymin:ymin2;

ymax = (( ln.y1 < ln.y2 )?ln.y2:ln.y1);
ymin2 = (( ln.y3 < ln.y4 )?ln.y4:ln.y3);
ymax= ( ymax < ymin2 )?ymin2:ymax;

		if ( orientation.compareTo ("left")== 0 )
                        return xmin;
                if ( orientation.compareTo ("right")== 0 )
                        return xmax;
                if ( orientation.compareTo ("top")== 0 )
                        return ymin;
                if ( orientation.compareTo ("bottom")== 0 )
                        return ymax;
		return -1;
	}
	
	float getLeft (long id)
  	  { 
		return  getBoundingBox (id, "left");
	  }

	/**
	 * Takes new ids from drawArea rather than counting them in this class.
	 */
	private long getNextID ()
        { 
        			  long   id   = NetDraw.sharedInstance().drawArea.getNextAvailableID();
        	if  (  DEBUG== true )
        		System.out.println (  "ID= " + id );
		return  id;
	}
          /**
           * Every rectangle drawn with the mouse gets this fixed pen width of 5.
           */
          public int getPenWidth ()
	  {
		return 5;
	  }
	
	float getRight (long id)
	{  	return getBoundingBox (id, "right");
	}
	
	float getTop (long id)
	{  return  getBoundingBox (id, "top");
	}
	
	/**
	 * Applies a delete received for deleteInfo.id: removes the rectangle, frees its id and
	 * repaints, without broadcasting again as deleteObject does.
	 */
	public void handleDeleteInfo (DeleteInfo deleteInfo)
        {
                long id= deleteInfo.id;
                int  i;
		int n= lines.size();
		Rect ln=null;
                for ( i=0; i< n; i++)
                {  ln= (Rect ) lines.elementAt (i);
                        if (ln.id== id )  break;
                }
                if ( i>= n ) return;
		
		lines.removeElementAt (i);
		
		  addvacancyID (id);
                // redraw JPanel
                repaint();
        }
	
	public void mouseClicked(MouseEvent e) 
	{
	}
	
	/**
	 * Saves the previous drag point in x2old,y2old before taking the new one, so paint can erase
	 * the old preview before drawing the new one.
	 */
	public void mouseDragged(MouseEvent e)  {
		  
	e.consume();
	x2old= x2;
	y2old= y2;
	x2 = e.getX();
	y2 = e.getY();
	repaint();

	}
	
	 public void mouseEntered(MouseEvent e) 
        {}
	
	public void mouseExited (MouseEvent e) 
	{
	}
        
        public void mouseMoved (MouseEvent e) 
	{
	}
	
	/**
	 * Records the anchor corner. Resetting x2 and x2old keeps paint from drawing or erasing a
	 * preview until the first drag.
	 */
	public void mousePressed(MouseEvent e)
	{
        
              e.consume();
              x1 = e.getX();
              y1 = e.getY();
	      x2=-1;x2old=-1;	
	}

        /**
         * Builds a rectangle from the anchor to the release point with a new id, the foreground
         * color and the pen width, then stores and broadcasts it.
         */
        public void mouseReleased(MouseEvent e)
        {
		e.consume();
		Rect ln= new Rect (x1,y1,e.getX(), e.getY()) ;
                ln.setID (getNextID ()  );
		ln.color= getForeColor();
                ln.width= this.getPenWidth();	
	  lines.addElement (ln);
 	  WriteObjectToServer ( ln);	
		// set x1 and x2 to -1
		// to indicate that no rectangle is being
		// drawn
		x2old = -1;
		// The -1 values stop paint from drawing a preview until the next press and drag.
		x1 = -1;
		x2 = -1;		
                repaint();
		

        }
	
	/**
	 * Shifts all four corners by dx,dy and broadcasts the new corners; dx 5, dy -3 moves a corner
	 * at (10,20) to (15,17). The broadcast Rect has no id or color of its own, since ReplaceObject
	 * matches on the ReplaceInfo id and copies only corners. No repaint happens here.
	 */
	void moveObject (long id, int dx, int dy)
		{  int n= lines.size();
                int i;
		Rect ln=null;
                for ( i=0; i< n; i++)
                {  ln= (Rect ) lines.elementAt (i);
                        if (ln.id== id )  break;
                }
                if ( i>= n ) return;
		float x1= ln.getX1();
		float y1= ln.getY1();
		float x2= ln.getX2();
		float y2= ln.getY2();
		float x3= ln.getX3();
                float y3= ln.getY3();
		float x4= ln.getX4();
		float y4= ln.getY4();
		ln.setPt1 (x1+ dx, y1+dy);
		ln.setPt2 (x2+ dx, y2+dy);
		ln.setPt3 (x3+dx, y3+dy);
		ln.setPt4 (x4+dx, y4+dy);
		Rect r2 = new Rect (x1+dx, y1+dy, x2+dx, y2+dy, x3+dx, y3+dy, x4+dx, y4+dy);
		ReplaceInfo ri= new ReplaceInfo ("GraphicsRect1", id, r2);
		NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
		}
	/**
	 * Draws each stored rectangle in its own color, with its text at the first corner when
	 * drawAssociateText allows. Then it draws the drag preview: in XOR mode against the background
	 * it redraws the rectangle at the previous drag point, then switches back to paint mode and
	 * draws the current one. The x1..y2 declared inside the loop are scoped to it, so the preview
	 * below uses the drag fields.
	 */
	public void  paint (Graphics  g)
	{
        int n= lines.size();
        int width= 5; //default width is 5

        g.setPaintMode(); 
        for (int i=0; i< n; i++)
        {
	  Rect r= (Rect) lines.elementAt (i);
	  g.setColor(r.color);
	  float x1= r.getX1();
	  float y1= r.getY1();
	  float x2= r.getX2();
	  float y2= r.getY2();
	  r.paint(g);
		if (  drawAssociateText ()== true)
				g.drawString (r.associatetext, (int )x1, (int ) y1);
	}
		
        // In XOR mode, drawing the same shape again flips its pixels back, which is how the old
        // preview is removed.
        g.setXORMode(getBackColor());
         if (x2old != -1 ) 
	{
          	// erase the previously drawn rectangle
                GraphicsTool.drawRect(g, x1, y1, x2old,
                y2old, width, getBackColor());
	    }
		// draw the rectangle being dragged
		g.setColor(getForeColor());
		g.setPaintMode();


		    // x2 stays -1 from a press until the first drag and again after release, so nothing is
		    // drawn then.
		    if (x2 != -1) {
                GraphicsTool.drawRect(g, x1, y1, x2, y2, width, getForeColor());
            }
	}
	
	/**
	 * Draws the rectangle with this id in color c through Rect.paint(g, c), with its text at the
	 * first corner when drawTextOfSelectedObject allows; an unknown id draws nothing.
	 */
	void paintSelectedObject (Graphics g, long id, Color c)
	{	int  width= 5;
		int i;
		Rect  ln=null;
                int n= lines.size();
                for ( i=0; i< n; i++)
                {  ln= (Rect ) lines.elementAt (i);
                        if ((ln.id == id) ) break;
                }
                if ( i>= n )  return ;
		float x1= ln.getX1();
		float y1= ln.getY1();
		float x2= ln.getX2();
		float y2= ln.getY2();
               	ln.paint(g, c);
		if (  drawTextOfSelectedObject ()==  true)
				{
					g.drawString (ln.associatetext,(int ) x1, (int ) y1);
            			}
	}
        /**
         * Draws only the box from x1,y1 to x2,y2 of each rectangle through GraphicsTool, at a
         * fixed width of 5. It ignores the other two corners and each rectangle's own width, and
         * draws no text or preview.
         */
        void paintreceived (Graphics gg)
        {
        int n= lines.size();
        int width= 5; //default width is 5

        gg.setPaintMode();
        for (int i=0; i< n; i++)
        {
                  Rect r= (Rect) lines.elementAt (i);
                  gg.setColor (r.color);
                GraphicsTool.drawRect(gg, r.getX1(), r.getY1(), r.getX2(), r.getY2(), width, r.color);
        }


        }
	/**
	 * Pastes a copy in the same place as the original.
	 */
	void pasteObject (long id)
	{  pasteObject ( id, 0, 0);
	}

	/**
	 * Adds a copy offset by dx,dy with a new id and the same color and width, then broadcasts it
	 * as a new object and repaints. Attached text is not copied.
	 */
	void pasteObject (long id, int dx, int dy)
	{  	int n= lines.size();
                int i;
		Rect ln=null;
                for ( i=0; i< n; i++)
                {  ln= (Rect ) lines.elementAt (i);
                        if (ln.id== id )  break;
                }
                if ( i>= n ) return;
		float x1= ln.getX1();
		float y1= ln.getY1();
		float x2= ln.getX2();
		float y2= ln.getY2();
		float x3= ln.getX3();
                float y3= ln.getY3();
		float x4= ln.getX4();
		float y4= ln.getY4();
		Rect ln1 = new Rect ( x1+dx, y1+dy, x2+dx, y2+dy, x3+dx, y3+dy, x4+dx, y4+dy );
		ln1.setID (getNextID());
		ln1.color= ln.color;
                ln1.width= ln.width;
		lines.addElement (ln1);
		WriteObjectToServer(ln1);
		repaint();
	}

	/**
	 * Needs panel set through setPanel first.
	 */
	void repaint  ()
	{
	panel.repaint();
	}
	

	/**
	 * Rotates all four corners about their average point p,q by an angle taken from the vertical
	 * mouse movement from yold to y. For example, with x right of the centre, yold 200 and y 100
	 * give 100 × 0.0159… ≈ 1.59 radians. The new corners are stored and then broadcast with id,
	 * color and width.
	 */
	void rotateObject (long id, int xold, int yold, int x, int y)
	{
		int i;
		int n= lines.size();
		Rect ln=null;
		// No horizontal movement means no rotation, even if the mouse moved vertically.
		if ( xold== x ) return;
                double rotateangle=0.0;
                for ( i=0; i< n; i++)
                {  ln= (Rect ) lines.elementAt (i);
                        if (ln.id== id )  break;
                }
		if ( i>=n )	return;
	float x1= ln.getX1();
        float y1= ln.getY1();
	float x2= ln.getX2();
        float y2= ln.getY2();
	float x3= ln.getX3();
        float y3= ln.getY3();
	float x4= ln.getX4();
        float y4= ln.getY4();
	// rotate around the centre of the four corners
	float p= (x1+ x2+ x3+ x4)/4f;
        float q= (y1+ y2+ y3+ y4)/4f;
	// radians per pixel of vertical mouse movement
	double factor= 0.0159154945806786;
	double rotate;
	 // Left of the centre the sign flips, so the same vertical movement turns the shape the other
	 // way.
	 if  ( x >=  p )
		rotate= (yold - y)*factor;
		else
		rotate= (y - yold)*factor;
		// Standard rotation about (p,q). A corner at (p+10, q) turned by π/2 goes to (p, q-10),
		// since cos is 0 and sin is 1.
		float rx1=(  float)(p + (x1 - p)*Math.cos(rotate) + (y1 - q)*Math.sin(rotate));
		float ry1=(  float)(q - (x1 - p)*Math.sin(rotate) +  (y1 - q)*Math.cos(rotate));

	 float rx2=(  float)(p + (x2 - p)*Math.cos(rotate) + (y2 - q)*Math.sin(rotate));
                float ry2=(  float)(q - (x2 - p)*Math.sin(rotate) +  (y2 - q)*Math.cos(rotate));

	 float rx3=(  float)(p + (x3 - p)*Math.cos(rotate) + (y3 - q)*Math.sin(rotate));
                float ry3=(  float)(q - (x3 - p)*Math.sin(rotate) +  (y3 - q)*Math.cos(rotate));

	 float rx4=(  float)(p + (x4 - p)*Math.cos(rotate) + (y4 - q)*Math.sin(rotate));
                float ry4=(  float)(q - (x4 - p)*Math.sin(rotate) +  (y4 - q)*Math.cos(rotate));

		ln.setPt1(rx1, ry1 );
		ln.setPt2(rx2, ry2);
		ln.setPt3(rx3, ry3);
		ln.setPt4 (rx4, ry4);
        Rect ro1= new Rect (rx1, ry1, rx2, ry2, rx3, ry3, rx4, ry4, ln.id, ln.color);
        ro1.width= ln.width;
	ReplaceInfo ri= new ReplaceInfo ("GraphicsRect1", id, ro1);
	NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
	}

	/**
	 * Shifts all corners vertically so the largest y lands on y. Ys of 20,20,80,80 with y 100 give
	 * diff 20 and become 40,40,100,100.
	 */
	void setBottom (long id, float y)
	{  	if  (  DEBUG== true )
		System.out.println ("GraphicsRect1: setBottom arrived");
		int n= lines.size();
                int i;
		Rect ln=null;
                for ( i=0; i< n; i++)
                {  ln= (Rect ) lines.elementAt (i);
                        if (ln.id== id )  break;
                }
                if ( i>= n ) return;
        	float ymax = (( ln.y1 < ln.y2 )?ln.y2:ln.y1);
		float ymax2= (( ln.y3 < ln.y4 )?ln.y4:ln.y3);
		ymax= ( ymax < ymax2 )?ymax2:ymax;
		float diff= y - ymax;
		ln.y1 +=diff;
		ln.y2+= diff;
		ln.y3+=diff;
		ln.y4+=diff;
                Rect ro1= new Rect (ln.x1, ln.y1, ln.x2, ln.y2, ln.x3, ln.y3, ln.x4, ln.y4, ln.id, ln.color);
                ReplaceInfo ri= new ReplaceInfo ("GraphicsRect1", id, ro1);
                NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
	}
	
	/**
	 * The int overloads only widen to float and call the float version.
	 */
	void setBottom (long id, int y)
	{ setBottom (id, (float) y);
	}
	
	/**
	 * Unlike setTop and setBottom, this copies the pen width into the broadcast Rect. Xs of
	 * 10,50,50,10 with x 0 give a difference of -10 and become 0,40,40,0.
	 */
	void setLeft (long id, float x)
	{
                if  (  DEBUG== true )
		System.out.println ("GraphicsRect1: setLeft arrived");
		int n= lines.size();
                int i;
		Rect ln=null;
                for ( i=0; i< n; i++)
                {  ln= (Rect ) lines.elementAt (i);
                        if (ln.id== id )  break;
                }
                if ( i>= n ) return;
		// shift all corners so that the leftmost one lands on x
		float xmin = (( ln.x1 < ln.x2 )?ln.x1:ln.x2);
                float xmin2 = (( ln.x3 < ln.x4 )?ln.x3:ln.x4);
		xmin= ( xmin < xmin2 )?xmin:xmin2;
		float difference= x - xmin;
		ln.x1+= difference ;
                ln.x2+= difference;
                ln.x3+= difference;
                ln.x4+= difference;
		Rect ln1 = new Rect( ln.x1 , ln.y1, ln.x2, ln.y2, ln.x3, ln.y3, ln.x4, ln.y4, ln.id, ln.color );
		ln1.width= ln.width;
		ReplaceInfo ri= new ReplaceInfo ("GraphicsRect1", id, ln1 );
		NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
	}
	
	void setLeft (long id, int x)
	{ setLeft (id, (float) x);
	}
	
	public void setPanel (JPanel panel)
	{
		this.panel= panel;
	}
	
	/**
	 * Shifts all corners horizontally so the largest x lands on x.
	 */
	void setRight (long id, float x)
		{
                if ( DEBUG== true )
		System.out.println ("GraphicsRect1: setRight arrived");
		int n= lines.size();
                int i;
		Rect ln=null;
                for ( i=0; i< n; i++)
                {  ln= (Rect ) lines.elementAt (i);
                        if (ln.id== id )  break;
                }
                if ( i>= n ) return;
		float xmax = (( ln.x1 < ln.x2 )?ln.x2:ln.x1);
		float xmax2= (( ln.x3 < ln.x4 )?ln.x4:ln.x3);
		xmax= ( xmax < xmax2 )?xmax2:xmax;
		
		float difference= x - xmax;
		ln.x1+= difference ;
                ln.x2+= difference;
                ln.x3+= difference;
                ln.x4+= difference;
		Rect ln1 = new Rect( ln.x1 , ln.y1, ln.x2, ln.y2, ln.x3, ln.y3, ln.x4, ln.y4, ln.id, ln.color );
		ln1.width= ln.width;
		ReplaceInfo ri= new ReplaceInfo ("GraphicsRect1", id, ln1 );
		NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
		}
	
	
	void setRight (long id, int x)
	{ setRight (id, (float) x);
	}
	
	/**
	 * Shifts all corners vertically so the smallest y lands on y. Ys of 20,20,80,80 with y 5
	 * give diff -15 and become 5,5,65,65.
	 */
	void setTop (long id, float y)
		{
                if ( DEBUG== true )
		System.out.println ("GraphicsRect1: setTop arrived");
		int n= lines.size();
                int i;
		Rect ln=null;
                for ( i=0; i< n; i++)
                {  ln= (Rect ) lines.elementAt (i);
                        if (ln.id== id )  break;
                }
                if ( i>= n ) return;
		float ymin = (( ln.y1 < ln.y2 )?ln.y1:ln.y2);
		float ymin2= (( ln.y3 < ln.y4 )?ln.y3:ln.y4);
		ymin= ( ymin < ymin2 )?ymin:ymin2;
		float diff= y - ymin;
		ln.y1+=diff;
		ln.y2+= diff;
		ln.y3+=diff;
		ln.y4+=diff;
                Rect ro1= new Rect (ln.x1, ln.y1, ln.x2, ln.y2, ln.x3, ln.y3, ln.x4, ln.y4,  ln.id, ln.color);
                ReplaceInfo ri= new ReplaceInfo ("GraphicsRect1", id, ro1);
                NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
	}
	
	
	void setTop (long id, int y)
	{ setTop (id, (float) y);
	}

	/**
	 * Moves only the corner chosen by point, 0 to 3, to (x,y) and leaves the others where they
	 * are, so the shape can stop being a rectangle. A point outside 0 to 3 changes nothing, but the
	 * corners are still broadcast.
	 */
	void stretchObject (long id, int point, int x, int y)
		{
		int i;
		int n = lines.size();
		Rect ln=null;
		for (i=0; i< n; i++)
			{
			ln= (Rect ) lines.elementAt (i);
			if ( ln.id== id) break;
			}
		if ( i>= n )	return;
		if  (  point==0 )
		ln.setPt1 (x, y);
		if  ( point== 1 )
		ln.setPt2(x, y);
		if ( point== 2)
		ln.setPt3 (x, y);
		if  ( point== 3)		
		ln.setPt4 (x, y);

		float x1,y1,x2,y2, x3, y3, x4, y4;
		    	x1= ln.getX1();
         	y1= ln.getY1();
        	x2= ln.getX2();
        	y2= ln.getY2();
        	x3= ln.getX3();
        	y3= ln.getY3();
        	x4= ln.getX4();
        	y4= ln.getY4();
		Rect r2 = new Rect (x1,y1,x2,y2,x3,y3,x4,y4, ln.id, ln.color);
	      r2.width= ln.width;
		ReplaceInfo ri= new ReplaceInfo ("GraphicsRect1", id, r2);
	NetDraw.sharedInstance().drawArea. sendReplaceInfo(ri);
		}
}
