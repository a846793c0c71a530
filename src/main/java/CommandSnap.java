/*
 * Carries no data; its type alone signals a snapshot to the others.
 */
import java.io.Serializable;

class CommandSnap implements Serializable
{
}
