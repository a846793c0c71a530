/*
 * Carries a group's id and one alignment rule string for that group.
 */
import java.io.Serializable;

class ConstraintsWithGroup implements Serializable
{
  long id;
  String constraints;

  ConstraintsWithGroup(long id,String constraints)
  {
    this.id = id;
    this.constraints = constraints;
  }
}
