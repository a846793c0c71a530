import java.io.Serializable;
import java.util.Vector;

class group implements Serializable
{
  long id;
  /** ObjectIdentity of each member */
  Vector members = new Vector();
}
