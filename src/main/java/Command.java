/*
 * Sent by "Request file..." with the asking user's name and the file name.
 */
import java.io.Serializable;

class Command implements Serializable
{
  String from;
  String filename;

  Command(String from,String filename)
  {
    this.from = from;
    this.filename = filename;
  }
}
