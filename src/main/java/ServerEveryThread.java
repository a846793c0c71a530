/*
 * Server-side thread for one accepted connection. It reads objects from the client and passes each
 * to the NetWorkServer by type: most are forwarded to other clients, UserIdentity is registered,
 * LockInfo is arbitrated, and BinaryData and Command take their own routes. When a read fails it
 * tells the other clients, closes its streams and socket, and has the server prune its connection
 * list.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

class ServerEveryThread extends Thread{
    boolean DEBUG = false;
    public Socket socket;
    public DataInputStream  is;
    public DataOutputStream os;
    public ObjectInputStream objectis;
    public ObjectOutputStream objectos;
    NetWorkServer server;

    /**
     * Input is built before output, mirroring the client, which writes its object-stream header
     * first. Reading that header then writing this side's header lets both constructors finish.
     */
    ServerEveryThread(Socket socket,NetWorkServer s) throws IOException {
      super("NetWorkServer");

      is = new DataInputStream(socket.getInputStream());
      objectis = new MessageInputStream(is);
      os = new DataOutputStream(socket.getOutputStream());
      objectos = new ObjectOutputStream(os);
      if(is == null){
	System.err.println("ServerEveryThread: Input stream seemed to be created successfully, but it's null.");
	throw new IOException();
      }
      this.socket = socket;
      server = s;
    }

    /**
     * Closes input, output and socket in separate try blocks so one failure does not skip the
     * rest. Nulling socket also ends the run loop.
     */
    void cleanup() {
        try {
            if (is != null) {
                is.close();
                is = null;
            }
            if (objectis != null) {
                objectis.close();
                objectis = null;
            }
        }
        catch (Exception e) {
        }
        try {
            if (os != null) {
                os.close();
                os = null;
            }
            if (objectos != null) {
                objectos.close();
                objectos = null;
            }
        }
        catch (Exception e) {
        }
        try {
            if (socket != null) {
                socket.close();
                socket = null;
        }
        }
        catch (Exception e) {
        }
    }

    protected void finalize()
    {
	cleanup();
    }

  public void run(){
    Object o;
    // Runs until cleanup sets socket to null or a catch block returns.
    while(socket != null) {
      try{
	o = null;
	if (objectis != null )
	  o = objectis.readObject();
	else
	  continue;
	if (o!= null) {
	  if (o instanceof java.lang.String)
	    server.forwardObject(o,this);
	  // Drawn objects go to the other clients and also to forwardObjectToNapkin.
	  if (o instanceof ObjectNode) {
	    server.forwardObject(o,this);
	    server.forwardObjectToNapkin(o);
	  }
	   // A client's identity is registered with the server rather than forwarded.
	   if (o instanceof UserIdentity)
	    server.addUserIdentity((UserIdentity)o, this);
	  if (o instanceof BinaryData){
	    if (DEBUG)
	      System.out.println("BinaryData come!");
	    server.forwardBinaryData(o,this);
          }
          if (o instanceof Command){
	    if (DEBUG)
	      System.out.println("Command Comes!");
	    server.forwardCommand(o,this);
          }
          if (o instanceof CommandSnap){
	    if (DEBUG)
	      System.out.println("Create snapshot command comes!");
	    server.forwardObject(o,this);
	  }
          if (o instanceof CommandImage){
	    if (DEBUG)
	      System.out.println("Background Image command comes!");
	    server.forwardObject(o,this);
	  }
	  if (o instanceof GridInfo){
	    if (DEBUG)
	      System.out.println("server got GridInfo");
	     server.forwardObject(o,this);
	  }
	  if (o instanceof LockInfo){
	    if (DEBUG)
	      System.out.println("LockInfo Comes!");
	    // Lock requests go to the server's lock handling instead of being forwarded directly.
	    server.handleLockInfo((LockInfo)o,this);
          }
	  if (o instanceof ReplaceInfo){
	    if (DEBUG)
	      System.out.println("ReplaceInfo comes!");
	    server.forwardObject(o,this);
          }
	  if (o instanceof DeleteInfo){
	    server.forwardObject(o,this);
          }
	  if (o instanceof group){
	    server.forwardObject(o,this);
          }
	  if (o instanceof ConstraintsWithGroup){
	    server.forwardObject(o,this);
          }
          o = null;
        }
      }catch(EOFException e){
        // Other clients are told before this connection is closed, then the list is pruned and its
        // size after cleanupserverlist is reported.
        server.forwardString("SERVER SAYS other applet disconnected",this);
	cleanup();
	server.cleanupserverlist();
        server.forwardString("now has "+server.serverlist.size()+" connections",this);
	return;
      }catch(NullPointerException e){
	    server.forwardString("SERVER SAYS no socket to other applet",this);
	cleanup();
	server.cleanupserverlist();
        server.forwardString("now has "+server.serverlist.size()+" connections",this);
	return;
      }
      catch(java.io.IOException e){
	server.forwardString("SERVER SAYS socket trouble with other applet",this);
		  cleanup();
	server.cleanupserverlist();
        server.forwardString("now has "+server.serverlist.size()+" connections",this);
	return;

      }catch(Exception e){
	System.err.println("Exception on is.readObject():");
	e.printStackTrace();
	cleanup();
	return ;
      }
    }

  }

  public String toString(){
    return "ServerEveryThread: socket = "+socket+"; is = "+is+"; os = "+os;
  }
}
