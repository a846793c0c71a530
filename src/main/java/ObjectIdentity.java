/*
 * Serializable record naming one drawn object by type, index, relpos and id.
 */
import java.io.Serializable;

class ObjectIdentity implements Serializable
{
  String type;
  int index;
  int relpos;
  long id;

  ObjectIdentity(String type,int index,int relpos,long id)
  {
    this.type = type;
    this.index = index;
    this.relpos = relpos;
    this.id = id;
  }
}
