/*
 * Serializable pair of long bounds that the server sends to a joining client.
 */
import java.io.Serializable;

class NumberRange implements Serializable
{
  long start;
  long end;

  NumberRange(long start,long end)
  {
    this.start = start;
    this.end = end;
  }
}
