/*
 * Carries a file's name, its sender's name and its bytes between users.
 */
import java.io.Serializable;

class BinaryData implements Serializable
{
  String name;
  String from;
  byte[] data;

  BinaryData(String name,String from,byte[] data)
  {
    this.name = name;
    this.from = from;
    this.data = data;
  }
}
