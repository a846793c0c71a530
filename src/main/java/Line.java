/*
 * Holds a line's two end points as floats, with an id, a colour and attached text. Both
 * constructors set the points through setPt1 and setPt2. The id stays 0 unless the second
 * constructor is used.
 */
import java.awt.Color;
import java.io.Serializable;

class Line implements Serializable
{
  float x1,y1,x2,y2;
  long id;
  Color color;
  String associatetext = "";

  Line(float x1,float y1,float x2,float y2)
  {
    setPt1(x1,y1);
    setPt2(x2,y2);
  }

  Line(float x1,float y1,float x2,float y2,long id)
  {
    this(x1,y1,x2,y2);
    this.id = id;
  }

  public long getID() { return id; }
  public void setID(long id) { this.id = id; }
  public float getX1() { return x1; }
  public float getY1() { return y1; }
  public float getX2() { return x2; }
  public float getY2() { return y2; }
  public void setPt1(float x_p,float y_p) { x1 = x_p; y1 = y_p; }
  public void setPt2(float x_p,float y_p) { x2 = x_p; y2 = y_p; }
}
