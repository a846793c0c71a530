/*
 * Carries the URL of a background image to the other users.
 */
import java.io.Serializable;

class CommandImage implements Serializable
{
  String urlname;

  CommandImage(String urlname) { this.urlname = urlname; }
}
