/*
 * Names an object by layer type and id, or a group, for deletion.
 */
import java.io.Serializable;

class DeleteInfo implements Serializable
{
  String type;
  long id;

  DeleteInfo(String type,long id)
  {
    this.type = type;
    this.id = id;
  }
}
