/*
 * Serializable record pairing a type name and an id with an object.
 */
import java.io.Serializable;

class ReplaceInfo implements Serializable
{
  String type;
  long id;
  Object entity;

  ReplaceInfo(String type,long id,Object entity)
  {
    this.type = type;
    this.id = id;
    this.entity = entity;
  }
}
