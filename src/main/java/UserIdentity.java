/*
 * Serializable user name that a client writes first when joining the server.
 */
import java.io.Serializable;

class UserIdentity implements Serializable
{
  String name;

  UserIdentity(String name) { this.name = name; }
}
