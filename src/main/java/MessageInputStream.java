import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Reads the objects that the drawing program sends over the network: its own classes, which lie
 * in the default package, the Vector and Color that they hold, and arrays. Any other class is
 * refused before it is loaded.
 */
class MessageInputStream extends ObjectInputStream {
  MessageInputStream(InputStream in) throws IOException {
    super(in);
  }

  protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
    String name = desc.getName();
    if (name.indexOf('.') < 0 || name.equals("java.util.Vector") || name.equals("java.awt.Color")
        || name.equals("[Ljava.lang.Object;"))
      return super.resolveClass(desc);
    throw new InvalidClassException(name, "not a drawing message");
  }
}
