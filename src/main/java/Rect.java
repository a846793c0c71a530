/*
 * Serializable four-cornered shape stored as corners 1 to 4 in loop order, with line width,
 * colour, id and attached text. Hit tests and drawing both walk the closed loop edge by edge (1-2,
 * 2-3, 3-4, 4-1) through GraphicsTool.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

class Rect implements Serializable
{
  float x1,y1;
  float x2,y2;
  float x3,y3;
  float x4,y4;
	int width;
	Color color;
  long id;
  String associatetext;

  /**
   * Turns two opposite corners into an axis-aligned rectangle ordered min-min, min-max, max-max,
   * max-min. For example (10,40),(30,20) gives corners (10,20),(10,40),(30,40),(30,20).
   */
  Rect( float x1,float y1,float x2,float y2)
  {
    // Only this constructor sets the width. The others leave width at 0, and only the last one
    // sets a colour.
    width = 5;
    float minx = x1<=x2?x1:x2;
    float miny = y1<=y2?y1:y2;
    float maxx = x1<=x2?x2:x1;
    float maxy = y1<=y2?y2:y1;
    this.x1 = minx;
    this.y1 = miny;
    this.x2 = minx;
    this.y2 = maxy;
    this.x3 = maxx;
    this.y3 = maxy;
    this.x4 = maxx;
    this.y4 = miny;
    associatetext = "";
  }

  /**
   * Corners are kept exactly as given with no reordering, so the shape may be rotated or skewed.
   */
  Rect( float x1,float y1,float x2,float y2,float x3,float y3,float x4,float y4)
  {
    this.x1 = x1;
    this.y1 = y1;
    this.x2 = x2;
    this.y2 = y2;
    this.x3 = x3;
    this.y3 = y3;
    this.x4 = x4;
    this.y4 = y4;
    associatetext = "";
  }

  Rect( float x1,float y1,float x2,float y2,float x3,float y3,float x4,float y4,long id)
  {
    this.x1 = x1;
    this.y1 = y1;
    this.x2 = x2;
    this.y2 = y2;
    this.x3 = x3;
    this.y3 = y3;
    this.x4 = x4;
    this.y4 = y4;
    associatetext = "";
    this.id = id;
  }

  Rect( float x1,float y1,float x2,float y2,float x3,float y3,float x4,float y4,long id,Color color)
  {
    this.x1 = x1;
    this.y1 = y1;
    this.x2 = x2;
    this.y2 = y2;
    this.x3 = x3;
    this.y3 = y3;
    this.x4 = x4;
    this.y4 = y4;
    associatetext = "";
    this.id = id;
    this.color = color;
  }

  /**
   * Tests only the four edges in loop order and stops at the first one that matches.
   */
  public boolean PointOnIt(float x , float y )
  {
    if ( GraphicsTool.pointOnLine(x1,y1,x2,y2,x,y) ) return true;
    if ( GraphicsTool.pointOnLine(x2,y2,x3,y3,x,y) ) return true;
    if ( GraphicsTool.pointOnLine(x3,y3,x4,y4,x,y) ) return true;
    if ( GraphicsTool.pointOnLine(x4,y4,x1,y1,x,y) ) return true;
    return false;
  }

  public boolean PointOnIt(int x , int y )
  {
    return PointOnIt((float)x, (float)y);
  }

  public long getID() {
    return id;
  }

  public float getX1() {
    return x1;
  }

  public float getX2() {
    return x2;
  }

  public float getX3() {
    return x3;
  }

  public float getX4() {
    return x4;
  }

  public float getY1() {
    return y1;
  }

  public float getY2() {
    return y2;
  }

  public float getY3() {
    return y3;
  }

  public float getY4() {
    return y4;
  }

/**
  * Judge whether point ( x,y ) is on any pointof this rect
  * if false then return -1, else return 0,1,2,3 means the point is on nth point
*/
  public int nearPointofRect(float x,float y) {
    // Each edge adds its starting corner's index to nearPoint's result, so the first endpoint of
    // edge 2-3 gives 1 and its second endpoint gives 2.
    if ( GraphicsTool.pointOnLine(x1,y1,x2,y2,x,y) )
      return GraphicsTool.nearPoint(x1,y1,x2,y2,x,y);
    if ( GraphicsTool.pointOnLine(x2,y2,x3,y3,x,y) )
      return GraphicsTool.nearPoint(x2,y2,x3,y3,x,y) + 1;
    if ( GraphicsTool.pointOnLine(x3,y3,x4,y4,x,y) )
      return GraphicsTool.nearPoint(x3,y3,x4,y4,x,y) + 2;
    if ( GraphicsTool.pointOnLine(x4,y4,x1,y1,x,y) ) {
      // The last edge runs from corner 3 back to corner 0, so its far endpoint maps to index 0
      // instead of the 4 that adding 3 would give.
      if (GraphicsTool.nearPoint(x4,y4,x1,y1,x,y)==0)
        return 3;
      else return 0;
    }
    return -1;
  }

  public int nearPointofRect(int x , int y )
  {
    return nearPointofRect((float)x, (float)y);
  }

  public void paint( Graphics g )
  {
    paint(g,color);
  }

  /**
   * Takes an explicit colour so callers can draw the shape in a colour other than its stored one.
   */
  public void paint( Graphics g,Color clr){
    GraphicsTool.drawLine(g,x1,y1,x2,y2,width,clr);
    GraphicsTool.drawLine(g,x2,y2,x3,y3,width,clr);
    GraphicsTool.drawLine(g,x3,y3,x4,y4,width,clr);
    GraphicsTool.drawLine(g,x4,y4,x1,y1,width,clr);
  }

  public void setID(long id) {
    this.id = id;
  }

  public void setPt1( float x_p,float y_p) {
    this.x1 = x_p;
    this.y1 = y_p;
  }

  public void setPt2( float x_p,float y_p) {
    this.x2 = x_p;
    this.y2 = y_p;
  }

  public void setPt3( float x_p,float y_p) {
    this.x3 = x_p;
    this.y3 = y_p;
  }

  public void setPt4( float x_p,float y_p) {
    this.x4 = x_p;
    this.y4 = y_p;
  }

}
