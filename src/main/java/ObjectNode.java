/*
 * Serializable message carrying one drawn object with its layer type and sender's name.
 */
import java.io.Serializable;

class ObjectNode implements Serializable
{
  String username;
  String type;
  Object obj;

  ObjectNode(String username,String type,Object obj)
  {
    this.username = username;
    this.type = type;
    this.obj = obj;
  }
}
