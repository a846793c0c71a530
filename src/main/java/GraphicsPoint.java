/*
 * Keeps a list of freehand strokes, each a PointSet holding points, an id, a color and optional
 * text, and lets the user draw, edit and share them on a panel. Mouse handlers build a stroke in
 * TmpPointSet; on release it becomes a PointSet in points and is sent to the server. Edits such as
 * move, rotate, stretch, edge alignment, paste and delete change the local copy first and then
 * send a ReplaceInfo, DeleteInfo or new object to other clients. ReplaceObject and
 * handleDeleteInfo apply those messages when they arrive. Strokes are saved to and loaded from a
 * binary stream, and can be exported as DXF polylines.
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

class GraphicsPoint extends GraphicsObject
{
    final boolean DEBUG = false;
    public JPanel panel; // the drawarea's panel
    /**
     * Each element is a PointSet; every method that reads this list casts its elements to
     * PointSet.
     */
    Vector points = new Vector();
    float x1, y1, x2, y2;
    float xl, yl;
    /**
     * Holds the stroke being drawn between mousePressed and mouseReleased; paint draws it in the
     * foreground color while it is not empty.
     */
    Vector TmpPointSet = new Vector(); // tmp line in freehand drawing
    public Graphics g;


    public GraphicsPoint()
    {
    }

    /**
     * Reads strokes in the layout SaveToFile writes, starting from the count, so the stream must
     * already be past the length and name that SaveToFile writes first. Each stroke is read as a
     * point count, that many X/Y float pairs, a long id and an RGB int. Loaded strokes are
     * appended to any already in points. An IOException stops the read, and strokes read before it
     * stay in the list.
     */
    public void GetFromFile(DataInputStream dataInputStream) throws IOException
    {
        try
        {
            int count = dataInputStream.readInt();
            for (int i = 0; i < count; i++)
            {
                int pSize = dataInputStream.readInt();
                Vector pv = new Vector();
                {
                    for (int j = 0; j < pSize; j++)
                    {
                        float pointX = dataInputStream.readFloat();
                        float pointY = dataInputStream.readFloat();
                        pv.addElement(new Point(pointX, pointY));
                    }
                    long id = dataInputStream.readLong();
                    int color = dataInputStream.readInt();
                    PointSet pset = new PointSet(pv, id, new Color(color));
                    points.addElement(pset);
                }
            }
        }
        catch (IOException ex1)
        {
            System.out.println("error: GetFromFile, GraphicsPoint");
            throw ex1;
        }
    }

    /**
     * Applies an edit received from another client to the stroke whose id matches ri.id, and does
     * nothing if no stroke has that id. The entity type chooses the edit: a String replaces the
     * text, a Double rotates by that angle, and anything else must be a Line that either moves the
     * stroke or sets a single point.
     */
    void ReplaceObject(ReplaceInfo ri)
    {
        long id = ri.id;
        int count = points.size();
        PointSet pset = null;
        int i;
        for (i = 0; i < count; i++)
        {
            pset = (PointSet) points.elementAt(i);
            if (pset.id == id)
            {
                break;
            }
        }
        if (i >= count)
        {
            return;
        }
        if (ri.entity instanceof String)
        {
            String associateTxt = (String) ri.entity;
            pset.associatetext = new String(associateTxt);
            repaint();
            return;
        }
        // Uses the same centroid and formula as rotateObject, so a receiver that gets the angle
        // that rotateObject sent turns its copy the same way.
        if (ri.entity instanceof Double)
        {
            float sumx = 0;
            float sumy = 0;
            float ocx, ocy;
            Double v = (Double) ri.entity;
            double rotateAngle = v.doubleValue();
            for (int j = 0; j < pset.points.size(); j++)
            {
                Point p = (Point) pset.points.elementAt(j);
                sumx += p.X;
                sumy += p.Y;
            }
            // The centroid is the mean of the points, not the center of their bounding box; for
            // (0,0), (4,0), (4,2) it is (8/3, 2/3).
            ocx = sumx / pset.points.size();
            ocy = sumy / pset.points.size();
            // rotate every point around the centroid

            float rx, ry;
            float px, py;
            for (int j = 0; j < pset.points.size(); j++)
            {
                Point p = (Point) pset.points.elementAt(j);
                px = p.X;
                py = p.Y;
                // With angle π/2 and a point offset (1,0) from the centroid, rx = ocx and ry = ocy
                // - 1, so the offset becomes (0,-1).
                rx = (float) (ocx + (px - ocx) * Math.cos(rotateAngle) + (py - ocy) * Math.sin(rotateAngle));
                ry = (float) (ocy - (px - ocx) * Math.sin(rotateAngle) + (py - ocy) * Math.cos(rotateAngle));
                p.X = rx;
                p.Y = ry;
            }
            repaint();
            return;
        }
        Line shiftAmount = (Line) ri.entity;
        // The move case adds (x1, y1) to every point; moveObject, setLeft, setRight, setTop and
        // setBottom send this form.
        if (shiftAmount.id == -1) // moveObject
        {
            float shiftX = shiftAmount.x1;
            float shiftY = shiftAmount.y1;
            for (int j = 0; j < pset.points.size(); j++)
            {
                Point p = (Point) pset.points.elementAt(j);
                p.X = shiftX + p.X;
                p.Y = shiftY + p.Y;
            }
        }
        // The stretch case sets only the point whose index equals x1 to (x2, y2); stretchObject
        // sends this form, and an index outside the stroke changes nothing.
        if (shiftAmount.id == -2) // stretch
        {
            for (int j = 0; j < pset.points.size(); j++)
            {
                if (j == shiftAmount.x1)
                {
                    Point p = (Point) pset.points.elementAt(j);
                    p.X = shiftAmount.x2;
                    p.Y = shiftAmount.y2;
                }
            }
        }
        repaint();
    }

    /**
     * Writes each stroke as a DXF POLYLINE on layer "GraphicsPoint", one VERTEX per point with z
     * set to 0, and a SEQEND after the vertices. An IOException stops the export at that point.
     */
    public void SaveToDxfFile(FileWriter dxfFile) throws IOException
    {
        int count = points.size();
        try
        {
            for (int i = 0; i < count; i++)
            {
                dxfFile.write("0\n");
                dxfFile.write("POLYLINE\n");
                dxfFile.write("100\n");
                dxfFile.write("AcDbEntity\n");
                dxfFile.write("8\n");
                dxfFile.write("GraphicsPoint\n");
                dxfFile.write("100\n");
                dxfFile.write("AcDb2dPolyline\n");
                // Group 66 with value 1 marks that VERTEX entities follow this POLYLINE; they end
                // at the SEQEND.
                dxfFile.write("66\n");
                dxfFile.write(" 1\n");
                dxfFile.write(" 10\n0.0\n20\n0.0\n30\n0.0\n");
                PointSet pset = (PointSet) points.elementAt(i);
                int size = pset.points.size();
                for (int j = 0; j < size; j++)
                {
                    Point p = (Point) pset.points.elementAt(j);
                    dxfFile.write("0\n");
                    dxfFile.write("VERTEX\n");
                    dxfFile.write("100\n");
                    dxfFile.write("AcDbEntity\n");
                    dxfFile.write("8\n");
                    dxfFile.write("GraphicsPoint\n");
                    dxfFile.write("100\n");
                    dxfFile.write("AcDbVertex\n");
                    dxfFile.write("100\n");
                    dxfFile.write("AcDb2dVertex\n");
                    dxfFile.write("10\n");
                    dxfFile.write(new Float(p.X).toString());
                    dxfFile.write("\n20\n");
                    dxfFile.write(new Float(p.Y).toString());
                    dxfFile.write("\n30\n");
                    dxfFile.write("0.0\n");
                }
                dxfFile.write("0\n");
                dxfFile.write("SEQEND\n");
            } // for i
        }
        catch (IOException ex1)
        {
            System.out.println("error in SaveToDxfFile, GraphicsPoint");
            throw ex1;
        }
    }

    /**
     * Writes a header of the int 13 and the 13 chars of "GraphicsPoint", then the stroke count.
     * Each stroke follows as a point count, X/Y float pairs, the id and the RGB color, the same
     * order GetFromFile reads.
     */
    public void SaveToFile(DataOutputStream dataOutputStream) throws IOException
    {
        int count = points.size();
        try
        {
            dataOutputStream.writeInt(13); // size of string
            dataOutputStream.writeChars("GraphicsPoint");
            dataOutputStream.writeInt(count);
            for (int k = 0; k < count; k++)
            {
                PointSet ps = (PointSet) points.elementAt(k);
                int psize = ps.points.size();
                dataOutputStream.writeInt(psize);
                for (int j = 0; j < psize; j++)
                {
                    Point p = (Point) ps.points.elementAt(j);
                    dataOutputStream.writeFloat(p.X);
                    dataOutputStream.writeFloat(p.Y);
                }
                dataOutputStream.writeLong(ps.id);
                int rgb = ps.color.getRGB();
                dataOutputStream.writeInt(rgb);
            }
        }
        catch (IOException ex)
        {
            System.out.println("error in SaveToFile, GraphicsPoint");
            throw ex;
        }
    }

    /**
     * Returns an identity for the first stroke in list order whose line passes near (x, y),
     * holding its list index, the index of its nearest point and its id. Returns null when no
     * stroke is hit.
     */
    public ObjectIdentity SelectObject(int x, int y)
    {
        int objindex = -1;
        ObjectIdentity identity = null;
        int count = points.size();
        for (int i = 0; i < count; i++)
        {
            PointSet p = (PointSet) points.elementAt(i);
            if (GraphicsTool.pointOnSketch(p.points, x, y))
            {
                int pindex = GraphicsTool.nearPointOnSketch(p.points, x, y);
                identity = new ObjectIdentity("GraphicsPoint", i, pindex, p.id);
                return identity;
            }
        }
        return null;
    }

    // ----------------------------------------------------------------------
    //  method WriteObjectToServer - write this object's data to the
    //                               server
    // ----------------------------------------------------------------------
    public void WriteObjectToServer(Object o)
    {
        // The object is wrapped with the user name and the "GraphicsPoint" type; it is sent only
        // when a network client exists, so offline drawing stays local.
        String user = NetDraw.sharedInstance().username;
        ObjectNode node = new ObjectNode(user, "GraphicsPoint", o);
        if (NetDraw.sharedInstance().netclient != null)
        {
            NetDraw.sharedInstance().netclient.WriteObjectToServer(node);
        }
    }

    /**
     * Sets the text locally and then sends it as a String ReplaceInfo, which ReplaceObject on
     * receivers handles by setting their copy's text. Does nothing, and sends nothing, if no
     * stroke has the id.
     */
    void addAssociateText(long id, String txt)
    {
        int count = points.size();
        PointSet pset = null;
        int i;
        for (i = 0; i < count; i++)
        {
            pset = (PointSet) points.elementAt(i);
            if (pset.id == id)
            {
                break;
            }
        }

        if (i >= count)
        {
            return;
        }
        pset.associatetext = new String(txt);

        ReplaceInfo ri = new ReplaceInfo("GraphicsPoint", id, txt);
        NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
    }

    /**
     * Appends the received object as it is, with no id check; it must be a PointSet, because the
     * other methods cast every element to PointSet.
     */
    public void addreceivedObject(final Object o)
    {
        points.addElement(o);
    }

    private void addvacancyID(long id)
    {
        NetDraw.sharedInstance().drawArea.addvacancyID(id);
    }

    /**
     * Handles a local delete. It removes the first stroke with the id, returns the id to the draw
     * area's free ids, and tells other clients. It does not repaint.
     */
    void deleteObject(long id)
    {
        int count = points.size();
        for (int i = 0; i < count; i++)
        {
            PointSet pset = (PointSet) points.elementAt(i);
            if (pset.id == id)
            {
                points.removeElementAt(i);
                addvacancyID(id);
                // send delete message
                DeleteInfo di = new DeleteInfo("GraphicsPoint", id);
                NetDraw.sharedInstance().drawArea.sendDeleteInfo(di);
                return;
            }
        }
    }

    float getBottom(long id)
    {
        return getBoundingBox(id, "bottom");
    }

    /**
     * Scans all points for min and max X and Y; because "top" returns the smallest Y and "bottom"
     * the largest, Y grows downward. Returns -1 when the id is not found or the boundary name
     * matches none of the four.
     */
    private float getBoundingBox(long id, String boundary)
    {
        int count = points.size();
        PointSet pset = null;
        int i;
        for (i = 0; i < count; i++)
        {
            pset = (PointSet) points.elementAt(i);
            if (pset.id == id)
            {
                break;
            }
        }
        if (i >= count)
        {
            return -1;
        }
        float bminx, bmaxx, bminy, bmaxy;
        // The first point starts all four bounds, so the loop begins at index 1.
        Point p = (Point) pset.points.elementAt(0);
        bminx = bmaxx = p.X;
        bminy = bmaxy = p.Y;
        for (int j = 1; j < pset.points.size(); j++)
        {
            p = (Point) pset.points.elementAt(j);
            if (bminx > p.X)
                bminx = p.X;
            if (bmaxx < p.X)
                bmaxx = p.X;
            if (bminy > p.Y)
                bminy = p.Y;
            if (bmaxy < p.Y)
                bmaxy = p.Y;
        }
        if (boundary.compareTo("left") == 0)
            return bminx;
        if (boundary.compareTo("right") == 0)
            return bmaxx;
        if (boundary.compareTo("top") == 0)
            return bminy;
        if (boundary.compareTo("bottom") == 0)
            return bmaxy;
        return -1;
    }

    float getLeft(long id)
    {
        return getBoundingBox(id, "left");
    }

    private long getNextID()
    {
        return NetDraw.sharedInstance().drawArea.getNextAvailableID();
    }

    float getRight(long id)
    {
        return getBoundingBox(id, "right");
    }

    float getTop(long id)
    {
        return getBoundingBox(id, "top");
    }

    /**
     * Handles a delete sent by another client. It removes the stroke and frees its id like
     * deleteObject, but sends no DeleteInfo back, and it repaints.
     */
    public void handleDeleteInfo(DeleteInfo di)
    {
        long id = di.id;
        // delete the object
        int count = points.size();
        PointSet pset = null;
        int i;
        for (i = 0; i < count; i++)
        {
            pset = (PointSet) points.elementAt(i);
            if (pset.id == id)
            {
                break;
            }
        }
        if (i >= count)
        {
            return;
        }
        points.removeElementAt(i);
        addvacancyID(id);
        repaint();
    }

    public void mouseClicked(MouseEvent e)
    {
    }

    /**
     * Each drag event adds one point, so how densely a stroke is sampled follows the event rate.
     */
    public void mouseDragged(MouseEvent e)
    {
        e.consume();
        TmpPointSet.addElement(new Point(e.getX(), e.getY()));
        repaint();
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    // ----------------------------------------------------------------------
    //  method mouseExited
    // ----------------------------------------------------------------------

    public void mouseExited(MouseEvent e)
    {
    }

    public void mouseMoved(MouseEvent e)
    {
    }

    // ----------------------------------------------------------------------
    //  method mousePressed
    // ----------------------------------------------------------------------
    public void mousePressed(MouseEvent e)
    {
        // A press clears any earlier temporary points and starts a new stroke at the press
        // position.
        e.consume();
        TmpPointSet.removeAllElements();
        TmpPointSet.addElement(new Point(e.getX(), e.getY()));
        repaint();
    }

    // ----------------------------------------------------------------------
    //  method mouseReleased
    // ----------------------------------------------------------------------
    public void mouseReleased(MouseEvent e)
    {
        // Adds the release position, turns the temporary points into a PointSet with the next free
        // id and the current foreground color, stores it and sends it to the server, then clears
        // the temporary list.
        e.consume();
        TmpPointSet.addElement(new Point(e.getX(), e.getY()));
        PointSet pset = new PointSet(TmpPointSet, getNextID(), getForeColor());
        points.addElement(pset);
        // write to server
        WriteObjectToServer(pset);
        TmpPointSet.removeAllElements();
        repaint();
    }

    /**
     * Shifts every point by (shiftx, shifty) and sends the shift so receivers move their copy
     * through ReplaceObject. Does not repaint.
     */
    void moveObject(long id, int shiftx, int shifty)
    {
        int count = points.size();
        PointSet pset = null;
        int i;
        for (i = 0; i < count; i++)
        {
            pset = (PointSet) points.elementAt(i);
            if (pset.id == id)
            {
                break;
            }
        }
        if (i >= count)
        {
            return;
        }
        pset = (PointSet) points.elementAt(i);
        for (int j = 0; j < pset.points.size(); j++)
        {
            Point p = (Point) pset.points.elementAt(j);
            p.X += shiftx;
            p.Y += shifty;
        }
        // The shift goes in the first two arguments with -1 last, matching the move case in
        // ReplaceObject, which reads x1, y1 and id -1.
        Line shiftAmount = new Line(shiftx, shifty, 0, 0, -1); // line:
        // shiftAmount
        ReplaceInfo ri = new ReplaceInfo("GraphicsPoint", id, shiftAmount);
        // send ReplaceInfo
        NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
    }

    /**
     * Draws each stored stroke in its own color as segments between consecutive points, so a
     * stroke with one point draws no segment. Then draws the stroke in progress in the foreground
     * color.
     */
    public void paint(Graphics g)
    {
        int count = points.size();
        int r = 5;
        g.setPaintMode(); // all draw in this object: paint mode
        {
            for (int i = 0; i < count; i++)
            {
                PointSet pset = (PointSet) points.elementAt(i);
                g.setColor(pset.color);
                // When text display is on, the text is drawn at the stroke's first point.
                if (drawAssociateText())
                {
                    int x = (int) ((Point) (pset.points.elementAt(0))).X;
                    int y = (int) ((Point) (pset.points.elementAt(0))).Y;
                    if (pset.associatetext != null)
                    {
                        g.drawString(pset.associatetext, x, y);
                    }
                }
                for (int j = 0; j < pset.points.size() - 1; j++)
                {
                    Point p = (Point) pset.points.elementAt(j);
                    Point pnext = (Point) pset.points.elementAt(j + 1);
                    GraphicsUtil.drawLine(g, p.X, p.Y, pnext.X, pnext.Y, r);
                }
            }
            if (TmpPointSet.size() != 0) // point set
            {
                g.setColor(getForeColor());
                for (int j = 0; j < TmpPointSet.size() - 1; j++)
                {
                    Point p = (Point) TmpPointSet.elementAt(j);
                    Point pnext = (Point) TmpPointSet.elementAt(j + 1);
                    GraphicsUtil.drawLine(g, p.X, p.Y, pnext.X, pnext.Y, r);
                }
            }
        }
    } // paint()

    /**
     * Redraws only the stroke with the given id, in the given color instead of its own, for
     * example to show that it is selected; does nothing if the id is absent.
     */
    void paintSelectedObject(Graphics g, long id, Color color)
    {
        int defaultR = 5;
        int count = points.size();
        PointSet pset = null;
        int i;
        for (i = 0; i < count; i++)
        {
            g.setColor(color);
            pset = (PointSet) points.elementAt(i);
            if (pset.id == id)
                break;
        }
        if (i >= count)
        {
            return;
        }
        if (drawTextOfSelectedObject())
        {
            int x = (int) ((Point) (pset.points.elementAt(0))).X;
            int y = (int) ((Point) (pset.points.elementAt(0))).Y;
            if (pset.associatetext != null)
            {
                g.drawString(pset.associatetext, x, y);
            }
        }
        for (int j = 0; j < pset.points.size() - 1; j++)
        {
            Point p = (Point) pset.points.elementAt(j);
            Point pnext = (Point) pset.points.elementAt(j + 1);
            GraphicsUtil.drawLine(g, p.X, p.Y, pnext.X, pnext.Y, defaultR);
        }
    }

    void pasteObject(long id)
    {
        pasteObject(id, 0, 0);
    }

    /**
     * Adds a copy of the stroke moved by (shiftx, shifty), with a new id and the same color, and
     * sends it to the server as a new object. Does not repaint.
     */
    void pasteObject(long id, int shiftx, int shifty)
    {
        int count = points.size();
        PointSet pset = null;
        int i;
        for (i = 0; i < count; i++)
        {
            pset = (PointSet) points.elementAt(i);
            if (pset.id == id)
            {
                break;
            }
        }
        if (i >= count)
        {
            return;
        }
        pset = (PointSet) points.elementAt(i);
        Vector newPV = new Vector();
        for (int j = 0; j < pset.points.size(); j++)
        {
            Point p = (Point) pset.points.elementAt(j);
            newPV.addElement(new Point(p.X + shiftx, p.Y + shifty));
        }
        PointSet newpset = new PointSet(newPV, getNextID(), pset.color);
        points.addElement(newpset);
        WriteObjectToServer(newpset);
        newPV.removeAllElements();
    }

    void repaint()
    {
        panel.repaint();
    }

    /**
     * Rotates the stroke around the mean of its points by an angle taken from mouse coordinates
     * and sends the angle as a Double, so receivers rotate their copy through ReplaceObject. The xold
     * parameter is not read.
     */
    void rotateObject(long id, int xold, int yold, int x,
                      int y)
    {
        int count = points.size();
        PointSet pset = null;
        int i;
        for (i = 0; i < count; i++)
        {
            pset = (PointSet) points.elementAt(i);
            if (pset.id == id)
            {
                break;
            }
        }
        if (i >= count)
        {
            return;
        }
        pset = (PointSet) points.elementAt(i);
        float sumx = 0;
        float sumy = 0;
        float ocx, ocy;
        for (int j = 0; j < pset.points.size(); j++)
        {
            Point p = (Point) pset.points.elementAt(j);
            sumx += p.X;
            sumy += p.Y;
        }
        ocx = sumx / pset.points.size();
        ocy = sumy / pset.points.size();

        // scale from mouse movement to rotation angle
        double rotateAngle = 0.015915494309189534;

        double relevent;
        // The sign of the angle depends on which side of the centroid x lies; when yold - y is
        // 100 and x >= ocx, the angle is about 1.59 radians.
        if (x >= ocx)
            relevent = (yold - y) * rotateAngle;
        else
            relevent = (y - yold) * rotateAngle;
        rotateAngle = relevent;

        for (int j = 0; j < pset.points.size(); j++)
        {
            Point p = (Point) pset.points.elementAt(j);
            float px = p.X;
            float py = p.Y;
            float rx = (float) (ocx + (px - ocx) * Math.cos(rotateAngle) + (py - ocy) * Math.sin(rotateAngle));
            float ry = (float) (ocy - (px - ocx) * Math.sin(rotateAngle) + (py - ocy) * Math.cos(rotateAngle));
            p.X = rx;
            p.Y = ry;
        }
        Double rotateParam = new Double(rotateAngle);
        ReplaceInfo ri = new ReplaceInfo("GraphicsPoint", id, rotateParam);
        // send ReplaceInfo
        NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
    }

    /**
     * Moves the stroke vertically so its largest Y equals f; if Y runs from 20 to 60 and f is 100,
     * every point moves down by 40. The shift is sent in the move form of ReplaceInfo.
     */
    void setBottom(long id, float f)
    {
        int count = points.size();
        PointSet pset = null;
        int i;
        for (i = 0; i < count; i++)
        {
            pset = (PointSet) points.elementAt(i);
            if (pset.id == id)
            {
                break;
            }
        }
        if (i >= count)
        {
            return;
        }
        float bminx, bmaxx, bminy, bmaxy;
        Point p = (Point) pset.points.elementAt(0);
        bminx = bmaxx = p.X;
        bminy = bmaxy = p.Y;
        for (int j = 1; j < pset.points.size(); j++)
        {
            p = (Point) pset.points.elementAt(j);
            if (bminx > p.X)
                bminx = p.X;
            if (bmaxx < p.X)
                bmaxx = p.X;
            if (bminy > p.Y)
                bminy = p.Y;
            if (bmaxy < p.Y)
                bmaxy = p.Y;
        }
        float yscalefactor = (f - bmaxy);
        for (int j = 0; j < pset.points.size(); j++)
        {
            p = (Point) pset.points.elementAt(j);
            p.Y += yscalefactor;
        }
        Line shiftAmount = new Line(0, yscalefactor, 0, 0, -1); // line:
        // shiftAmount
        ReplaceInfo ri = new ReplaceInfo("GraphicsPoint", id, shiftAmount);
        // send ReplaceInfo
        NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);

    }

    void setBottom(long id, int y)
    {
        setBottom(id, (float) y);
    }

    /**
     * Moves the stroke horizontally so its smallest X equals f; if X runs from 10 to 30 and f is
     * 50, the shift is 40 and X becomes 50 to 70.
     */
    void setLeft(long id, float f)
    {
        int count = points.size();
        PointSet pset = null;
        int i;
        for (i = 0; i < count; i++)
        {
            pset = (PointSet) points.elementAt(i);
            if (pset.id == id)
            {
                break;
            }
        }
        if (i >= count)
        {
            return;
        }
        float bminx, bmaxx, bminy, bmaxy;
        Point p = (Point) pset.points.elementAt(0);
        bminx = bmaxx = p.X;
        bminy = bmaxy = p.Y;
        for (int j = 1; j < pset.points.size(); j++)
        {
            p = (Point) pset.points.elementAt(j);
            if (bminx > p.X)
                bminx = p.X;
            if (bmaxx < p.X)
                bmaxx = p.X;
            if (bminy > p.Y)
                bminy = p.Y;
            if (bmaxy < p.Y)
                bmaxy = p.Y;
        }
        float xscalefactor = (f - bminx);
        for (int j = 0; j < pset.points.size(); j++)
        {
            p = (Point) pset.points.elementAt(j);
            p.X += xscalefactor;
        }
        Line shiftAmount = new Line(xscalefactor, 0, 0, 0, -1); // line:
        // shiftAmount
        ReplaceInfo ri = new ReplaceInfo("GraphicsPoint", id, shiftAmount);
        // send ReplaceInfo
        NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
    }

    void setLeft(long id, int x)
    {
        setLeft(id, (float) x);
    }

    public void setPanel(JPanel p)
    {
        panel = p;
    }

    /**
     * Moves the stroke horizontally so its largest X equals x; if X runs from 10 to 30 and x is
     * 50, the shift is 20.
     */
    void setRight(long id, float x)
    {
        int count = points.size();
        PointSet pset = null;
        int i;
        for (i = 0; i < count; i++)
        {
            pset = (PointSet) points.elementAt(i);
            if (pset.id == id)
            {
                break;
            }
        }
        if (i >= count)
        {
            return;
        }
        float bminx, bmaxx, bminy, bmaxy;
        Point p = (Point) pset.points.elementAt(0);
        bminx = bmaxx = p.X;
        bminy = bmaxy = p.Y;
        for (int j = 1; j < pset.points.size(); j++)
        {
            p = (Point) pset.points.elementAt(j);
            if (bminx > p.X)
                bminx = p.X;
            if (bmaxx < p.X)
                bmaxx = p.X;
            if (bminy > p.Y)
                bminy = p.Y;
            if (bmaxy < p.Y)
                bmaxy = p.Y;
        }
        float xscalefactor = (x - bmaxx);
        for (int j = 0; j < pset.points.size(); j++)
        {
            p = (Point) pset.points.elementAt(j);
            p.X += xscalefactor;
        }
        Line shiftAmount = new Line(xscalefactor, 0, 0, 0, -1); // line:
        // shiftAmount
        ReplaceInfo ri = new ReplaceInfo("GraphicsPoint", id, shiftAmount);
        // send ReplaceInfo
        NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
    }

    void setRight(long id, int x)
    {
        setRight(id, (float) x);
    }

    /**
     * Moves the stroke vertically so its smallest Y equals f; if Y runs from 20 to 60 and f is 5,
     * every point moves up by 15.
     */
    void setTop(long id, float f)
    {
        int count = points.size();
        PointSet pset = null;
        int i;
        for (i = 0; i < count; i++)
        {
            pset = (PointSet) points.elementAt(i);
            if (pset.id == id)
            {
                break;
            }
        }
        if (i >= count)
        {
            return;
        }
        float bminx, bmaxx, bminy, bmaxy;
        Point p = (Point) pset.points.elementAt(0);
        bminx = bmaxx = p.X;
        bminy = bmaxy = p.Y;
        for (int j = 1; j < pset.points.size(); j++)
        {
            p = (Point) pset.points.elementAt(j);
            if (bminx > p.X)
                bminx = p.X;
            if (bmaxx < p.X)
                bmaxx = p.X;
            if (bminy > p.Y)
                bminy = p.Y;
            if (bmaxy < p.Y)
                bmaxy = p.Y;
        }
        float yscalefactor = (f - bminy);
        for (int j = 0; j < pset.points.size(); j++)
        {
            p = (Point) pset.points.elementAt(j);
            p.Y += yscalefactor;
        }
        Line shiftAmount = new Line(0, yscalefactor, 0, 0, -1); // line:
        // shiftAmount
        ReplaceInfo ri = new ReplaceInfo("GraphicsPoint", id, shiftAmount);
        // send ReplaceInfo
        NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);

    }

    void setTop(long id, int y)
    {
        setTop(id, (float) y);
    }

    /**
     * Sets the point at index to (x, y) and sends the change in the stretch form that
     * ReplaceObject reads. The message is sent and the panel repainted even when the id is found
     * but the index is outside the stroke.
     */
    void stretchObject(long id, int index, int x, int y)
    {
        int count = points.size();
        PointSet pset = null;
        int i;
        for (i = 0; i < count; i++)
        {
            pset = (PointSet) points.elementAt(i);
            if (pset.id == id)
            {
                break;
            }
        }
        if (i >= count)
        {
            return;
        }
        for (int j = 0; j < pset.points.size(); j++)
        {
            if (j == index)
            {
                Point p = (Point) pset.points.elementAt(j);
                p.X = x;
                p.Y = y;
            }
        }
        // The index goes in the first argument and the new position in the third and fourth, with
        // -2 last for the stretch case in ReplaceObject.
        Line stretchPoint = new Line(index, -1, x, y, -2); // stretch
        ReplaceInfo ri = new ReplaceInfo("GraphicsPoint", id, stretchPoint);
        // send ReplaceInfo
        NetDraw.sharedInstance().drawArea.sendReplaceInfo(ri);
        repaint();
    } // stretchObject

} // GraphicsPoint
