import java.io.Serializable;

class LockInfo implements Serializable
{
  /** id of the object */
  long id;
  String user;
  /** true asks for the lock, false releases it */
  boolean lock;
  /** set by the server: false when another user holds the object */
  boolean granted = true;

  LockInfo(long id,String user,boolean lock)
  {
    this.id = id;
    this.user = user;
    this.lock = lock;
  }
}
