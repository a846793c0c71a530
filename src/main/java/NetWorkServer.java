/*
 * The server that joins the users of one drawing: it accepts connections, runs a ServerEveryThread
 * for each, forwards what one user sends to the others, hands each user its own range of object
 * ids, keeps the drawing's messages for users who join later, and grants object locks.
 */
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Vector;

class NetWorkServer
{
    static final int DEFAULT_PORT = 4321;
    static final long RANGE_SIZE = 1000000;

    Vector serverlist = new Vector();
    /** the drawing so far: every ObjectNode and later change, in the order they came */
    Vector napkin = new Vector();
    /** object id (Long) to the ServerEveryThread holding its lock */
    Hashtable locks = new Hashtable();
    /**
     * Starting at RANGE_SIZE, the first user gets 1000000 to 1999999 and the second 2000000 to
     * 2999999, so the server never hands out the ids from 1 that a client starts with.
     */
    long nextRange = RANGE_SIZE;

    public static void main(String[] args) throws IOException {
        int port = DEFAULT_PORT;
        // An optional first argument replaces the default port; a non-number exits with status 1.
        if (args.length > 0) {
            try {
                port = Integer.parseInt(args[0]);
            } catch (NumberFormatException e) {
                System.err.println("Port must be a number: " + args[0]);
                System.exit(1);
            }
        }
        new NetWorkServer().serve(new ServerSocket(port));
    }

    void serve(ServerSocket listener) throws IOException {
        System.out.println("NetWorkServer listening on port " + listener.getLocalPort());
        while (true) {
            Socket socket = listener.accept();
            // A ServerEveryThread that can't be built leaves the socket closed and unlisted, and
            // accepting goes on.
            try {
                ServerEveryThread t = new ServerEveryThread(socket, this);
                serverlist.addElement(t);
                t.start();
            } catch (IOException e) {
                socket.close();
            }
        }
    }

    private void send(ServerEveryThread t, Object o) {
        try {
            // Users without a stream are skipped, and a failed write is only logged, so one broken
            // user doesn't stop forwarding to the rest.
            if (t.objectos != null) {
                t.objectos.writeObject(o);
                t.objectos.flush();
            }
        } catch (IOException e) {
            System.err.println("can't write to " + t);
        }
    }

    synchronized void forwardObject(Object o, ServerEveryThread from) {
        // These kinds change the shared drawing and are stored for later joiners; each message,
        // stored or not, goes to every listed user but the sender, and synchronization sends one
        // message to all before the next starts.
        if (o instanceof ReplaceInfo || o instanceof DeleteInfo || o instanceof group
            || o instanceof ConstraintsWithGroup || o instanceof GridInfo || o instanceof CommandImage)
            forwardObjectToNapkin(o);
        for (int i = 0; i < serverlist.size(); i++) {
            ServerEveryThread t = (ServerEveryThread)serverlist.elementAt(i);
            if (t != from)
                send(t, o);
        }
    }

    synchronized void forwardObjectToNapkin(Object o) {
        napkin.addElement(o);
    }

    synchronized void addUserIdentity(UserIdentity ui, ServerEveryThread t) {
        // The new user gets its id range first, then every stored message in order; the join
        // notice goes to everyone else, as t is passed as the sender.
        send(t, new NumberRange(nextRange, nextRange + RANGE_SIZE - 1));
        nextRange += RANGE_SIZE;
        for (int i = 0; i < napkin.size(); i++)
            send(t, napkin.elementAt(i));
        forwardString("SERVER SAYS " + ui.name + " joined", t);
    }

    void forwardBinaryData(Object o, ServerEveryThread from) {
        forwardObject(o, from);
    }

    void forwardCommand(Object o, ServerEveryThread from) {
        forwardObject(o, from);
    }

    void forwardString(String s, ServerEveryThread from) {
        forwardObject(s, from);
    }

    synchronized void handleLockInfo(LockInfo li, ServerEveryThread from) {
        Long key = new Long(li.id);
        Object holder = locks.get(key);
        // Another holder wins: a lock request is answered to the asker alone with granted false,
        // and a release from a non-holder is dropped. If A holds 42, B's request comes back
        // refused and C never hears of it.
        if (holder != null && holder != from) {
            if (li.lock) {
                li.granted = false;
                send(from, li);
            }
            return;
        }
        if (li.lock)
            locks.put(key, from);
        else
            locks.remove(key);
        // Granted locks and releases go to the other users so they can mark the object.
        forwardObject(li, from);
    }

    synchronized void cleanupserverlist() {
        for (int i = serverlist.size() - 1; i >= 0; i--) {
            ServerEveryThread t = (ServerEveryThread)serverlist.elementAt(i);
            if (t.socket == null || t.socket.isClosed())
                serverlist.removeElementAt(i);
        }
        // Keys are copied first because handleLockInfo removes entries from locks during this
        // loop; a lock whose holder left is released with that holder as sender, so the holder
        // check passes and the others learn the object is free.
        Vector ids = new Vector(locks.keySet());
        for (int i = 0; i < ids.size(); i++) {
            Long key = (Long)ids.elementAt(i);
            ServerEveryThread t = (ServerEveryThread)locks.get(key);
            if (!serverlist.contains(t))
                handleLockInfo(new LockInfo(key.longValue(), "", false), t);
        }
    }
}
