import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

class PointSet implements Serializable
{
  /** A copy of the given points: callers clear their own Vector after building a PointSet. */
  Vector points;
  long id;
  Color color;
  String associatetext = "";

  PointSet(Vector v,long id,Color c)
  {
    points = (Vector)v.clone();
    this.id = id;
    color = c;
  }
}
