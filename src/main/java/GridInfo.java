/*
 * Serializable message holding four floats; the server stores it for users who join later.
 */
import java.io.Serializable;

class GridInfo implements Serializable
{
  float a,b,c,d;

  GridInfo(float a,float b,float c,float d)
  {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }
}
