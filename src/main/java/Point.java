/*
 * Serializable 2D point kept as floats; the int constructor widens to float.
 */
import java.io.Serializable;

class Point implements Serializable
{
    float X;
    float Y;

    Point(float x,float y){
      X = x;
      Y = y;
    }

    Point(int x,int y){
      X = x;
      Y = y;
    }
}
