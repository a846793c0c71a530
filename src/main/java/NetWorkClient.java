/*
 * Client end of a shared drawing session. The constructor opens a TCP socket to the server, wraps
 * it in object streams and sends a UserIdentity as the first object. Once the caller starts the
 * thread, run() reads objects in a loop and hands each one, by its type, to the shared NetDraw
 * instance: the text display, draw area, snapshot area or file handling. Outgoing objects go
 * through WriteObjectToServer on the same ObjectOutputStream. MyStop closes every stream and the
 * socket and clears NetDraw's netclient reference, and each failure path in connectToServer and
 * run() ends in it.
 */
import javax.swing.JOptionPane;

import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

public class NetWorkClient extends Thread {
    /**
     * Only gates console and display traces; it does not change protocol behaviour.
     */
    boolean   DEBUG = false;
    Socket           socket;
    DataOutputStream os;
    DataInputStream  is;
    ObjectOutputStream objectos;
    ObjectInputStream  objectis;
    Thread           receiveThread;

    String ServerName;
    int    ServerPort;
    /**
     * Becomes true only after the identity object has been sent, and from then on connectToServer
     * returns at once instead of opening a second socket.
     */
    boolean alreadyConnected;
    String UserName;
    Panel   talkpanel;
    TextArea display;
    TextField message, portField;

    NetWorkClient(String servername, int port, String username) {
	super("NetWorkClient");

	ServerName = servername;
	ServerPort = port;
	UserName   = username;
        alreadyConnected = false;
        os = null;
        is = null;
        objectos = null;
        objectis = null;
        socket = null;
        // The shared text window is created or re-shown before connecting, so run() always has a
        // TextDisplay to append incoming strings and file notices to.
        if (NetDraw.sharedInstance().TextDisplay == null)
          NetDraw.sharedInstance().TextDisplay = new NetTextDisplay();
        else
          NetDraw.sharedInstance().TextDisplay.setVisible(true);
	// A failed connect has already shown its own error dialog and called MyStop, so only success
	// needs handling here.
	if(connectToServer(servername, port))
	    showInformation("Connected to server successfully!");
    }

    /**
     * Clears the flags and NetDraw's reference first, then closes input, output and socket in
     * three separate try blocks, so a failure closing one group still lets the later ones close.
     * Close errors are swallowed, and each field is nulled so a second call does nothing with it.
     */
    public void MyStop() {
        receiveThread = null;
        alreadyConnected = false;
        NetDraw.sharedInstance().netclient = null;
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
        stop();
    }

    /**
     * Writes on the single shared object stream. A null stream means the client never connected or
     * was already stopped, so it stops instead of writing. An IOException only shows a dialog and
     * leaves the connection up.
     */
    public void WriteObjectToServer(Object o){

      try {
        if (objectos != null)
          objectos.writeObject(o);
        else {
          if (DEBUG)
            System.out.println("objectos is null,stop the thread");
          MyStop();
        }
      }catch(IOException e) {
        showMessage("can't write to server");
        e.printStackTrace();
      }
    }

    /**
     * Returns true when connected or already connected. Every failure shows a dialog, calls MyStop
     * and returns false.
     */
    public boolean connectToServer(String server, int port) {
        if (alreadyConnected) {
          showMessage("already connected!");
          // A repeat call reuses the existing connection and never reconnects.
          yield();
          return true;
        }
	try {
	    socket = new Socket(server, port);
	} catch (UnknownHostException e) {
	    showMessage("can't open socket on "+server+
			    "\ncheck server name.");
            MyStop();
	    return false;
	} catch (IOException e) {
	    showMessage("ERROR: Can't open socket on the port "+port+
			    " (on host:\n "+server+").\n");
            MyStop();
	    return false;
	}
	try {
	    os = new DataOutputStream(socket.getOutputStream());
	    // The ObjectOutputStream is built before the input side because its constructor writes the
	    // stream header, while an ObjectInputStream constructor blocks until it reads the peer's
	    // header. The server builds its input first, so this order keeps both ends from waiting on
	    // each other.
	    objectos   = new ObjectOutputStream(os);
	    is = new DataInputStream(socket.getInputStream());
	    objectis = new MessageInputStream(is);
	} catch (IOException e) {
	    showMessage("Created socket, but can't open stream on it");
            MyStop();
	    return false;
	}
	// With the non-short-circuit & all four null checks are evaluated, but the result equals a
	// plain all-non-null test.
	if(os != null & is != null &
	   objectos != null & objectis != null){

              // Prefixes the user name with the local host name, e.g. user "ann" on host "pc1"
              // becomes "pc1::ann". This runs once per connection because alreadyConnected blocks
              // any later attempt.
              UserName = socket.getLocalAddress().getHostName()+"::"+UserName;
              WriteObjectToServer(new UserIdentity(UserName));
              alreadyConnected = true;
              return true;
        }else{
          showMessage("Error, try to connect again!");
          MyStop();
          return false;
        }
    }

    /**
     * The instanceof tests are not chained with else, so an object is checked against every type
     * and handled by each test it matches. The loop ends only through a return in one of the catch
     * blocks.
     */
    public void run() {
	Object readobject=null;

	if (DEBUG) System.out.println("\nenter run()...");

	while (true) {
	    try {
		if (objectis != null) {
		  readobject = objectis.readObject();
                }
                else {
                  // A null input stream means the client was stopped, so it stops again rather
                  // than reading.
                  MyStop();
                  continue;
                }
		if (readobject != null) {
		    if (readobject instanceof java.lang.String){
		      NetDraw.sharedInstance().TextDisplay.addTextFromRemote(readobject.toString());
		    }

		    if (readobject instanceof GridInfo){
		      GridInfo gridinfo =  (GridInfo) readobject;
		      NetDraw.sharedInstance().setGrid(gridinfo.a,
		                                       gridinfo.b,
		                                       gridinfo.c,
		                                       gridinfo.d);

		    }
		    if (readobject instanceof ObjectNode){
		      NetDraw.sharedInstance().drawArea.addreceivedObject(readobject);
		      if (DEBUG)
		        System.out.println(readobject.toString());
		    }

		    if (readobject instanceof BinaryData){
		      NetDraw.sharedInstance().TextDisplay.ReceiveArea.append( "Got file "+((BinaryData)readobject).name+" from "+((BinaryData)readobject).from+"\n");
		      NetDraw.sharedInstance().WriteBinaryToFile((BinaryData)readobject);
		    }

		    if (readobject instanceof Command){
                      if (DEBUG)
		          NetDraw.sharedInstance().TextDisplay.ReceiveArea.append( "User: "+((Command)readobject).from+" required file:"+((Command)readobject).filename);

                      // A Command is another user's file request, and the named file goes back to
                      // the requester through this session's client.
                      NetDraw.sharedInstance()
                        .SendFileToOther(NetDraw.sharedInstance().username,
                                          ((Command)readobject).from,
                                          ((Command)readobject).filename,
                                          NetDraw.sharedInstance().netclient);
		    }

		    if (readobject instanceof CommandImage){
		        NetDraw.sharedInstance().drawArea.setBackgroundURLImage(((CommandImage)readobject).urlname) ;
		    }

		    if (readobject instanceof CommandSnap){
		        NetDraw.sharedInstance().snapArea.processCommandSnap((CommandSnap) readobject);
		    }
		    if (readobject instanceof ReplaceInfo){
		      if (DEBUG) System.out.println("ReplaceInfo received!");
		      NetDraw.sharedInstance().drawArea.ReplaceObject((ReplaceInfo)readobject);
		    }
		    if (readobject instanceof DeleteInfo){
		      if (DEBUG) System.out.println("DeleteInfo received!");
		      NetDraw.sharedInstance().drawArea.handleDeleteInfo((DeleteInfo)readobject);
		    }
		    if (readobject instanceof LockInfo){
		      if (DEBUG) System.out.println("LockInfo received!");
		      NetDraw.sharedInstance().drawArea.lockinfoArrived((LockInfo)readobject);
		    }
		    if (readobject instanceof NumberRange){
		      if (DEBUG) System.out.println("NumberRange received:"+((NumberRange)readobject).start+":"+((NumberRange)readobject).end);
		      //change numbers in object
		      NetDraw.sharedInstance().drawArea.setNumberRange((NumberRange)readobject);
		    }
		    if (readobject instanceof group) {
		       if (DEBUG) System.out.println("NetWorkClient: Group information received!");
		       NetDraw.sharedInstance().drawArea.groupFromOthers((group)readobject);
                    }
		    if (readobject instanceof ConstraintsWithGroup) {
                       if (DEBUG) System.out.println("NetWorkClient: constraints information received!");
		       NetDraw.sharedInstance().drawArea.constraintsFromOthers((ConstraintsWithGroup)readobject);
                    }
                    // The reference is dropped so the decoded object is not held until the next
                    // read returns.
                    readobject = null;
		}
	    } catch (EOFException | NullPointerException e) {
                // the server closed the stream, or MyStop dropped it: either way the connection is gone
	    	  showMessage("NOTE: Disconnected from server.\n");
                MyStop() ;
                return ;
	    } catch (IOException e){
                  // Any other I/O failure ends the session the same way, with a different notice.
                  showMessage("NOTE: Couldn't read from socket.\n");
                MyStop() ;
                return ;

	    } catch (Exception e){
                  // Unexpected errors, such as a class-cast or an unknown class during decoding,
                  // also end the session, with a stack trace.
                  showMessage("ERROR: Couldn't read from socket.\n");
		  e.printStackTrace();
                  MyStop() ;
                  return ;
	    }
	}
    }

/**
     * Show a modal information-message dialog with an OK button and the
     * specified message.
     */
    public void showInformation(String inf) {
      JOptionPane.showMessageDialog(NetDraw.sharedInstance().getFrame(), inf, "Message", JOptionPane.INFORMATION_MESSAGE);
    }
    /**
     * Show a modal warning dialog titled "Error" with the specified message.
     */
    public void showMessage(String msg) {
      JOptionPane.showMessageDialog(NetDraw.sharedInstance().getFrame(), msg, "Error", JOptionPane.WARNING_MESSAGE);
    }
    /**
     * Blocks the caller on this client's monitor until some thread calls notify on it. An
     * interrupt only shows a dialog and returns.
     */
    synchronized void waitForConnected() {
	try { wait(); } catch (InterruptedException e) {
	    showMessage("wait() error!");
	}
    }
}
