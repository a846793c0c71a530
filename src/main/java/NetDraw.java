/*
 * The client's main window: a toolbar with one button a drawing tool, the drawing area, the chat
 * part shown while connected, and menus for files, the network, groups and their alignment rules,
 * and the drawing's options. Start it with `java -cp target/classes NetDraw`.
 */
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Vector;

class NetDraw extends JFrame implements ActionListener
{
  /**
   * The choices offered by "Add rule..."; the one picked is passed unchanged to addConstraints.
   */
  static final String[] RULES = {"top=bottom", "right=left", "top=top", "bottom=bottom",
                                 "right=right", "left=left"};
  /**
   * The one window; sharedInstance builds it on first use, and other classes reach the client,
   * user name and frame through it.
   */
  private static NetDraw instance;

  /**
   * Grid size in real-world units and cell size, replaced together through setGrid.
   */
  float realworldwidth = 30, realworldheight = 20, cellwidth = 5, cellheight = 4;
  /**
   * Shown in chat lines and lock requests; replaced by the name the client reports after
   * connecting.
   */
  String username = "user";
  /**
   * null while offline; every send checks it first.
   */
  NetWorkClient netclient;
  NetTextDisplay TextDisplay;
  SnapArea snapArea = new SnapArea();
  DrawArea drawArea;
  /**
   * The toolbar buttons, kept to highlight the active one.
   */
  Vector toolButtons = new Vector();
  JCheckBoxMenuItem allText, selectedText, editInGroup;

  static NetDraw sharedInstance()
  {
    if (instance == null)
      new NetDraw();
    return instance;
  }

  public static void main(String[] args)
  {
    sharedInstance().setVisible(true);
  }

  NetDraw()
  {
    super("NetDraw");
    // Set before anything else is built, so a sharedInstance call made during construction returns
    // this window instead of building a second one.
    instance = this;
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    drawArea = new DrawArea();
    TextDisplay = new NetTextDisplay();
    TextDisplay.setVisible(false);

    JToolBar bar = new JToolBar();
    String[] tools = {"Select", "GraphicsPoint", "GraphicsLine1", "GraphicsCircle", "GraphicsRect",
                      "GraphicsRect1", "Grid", "RotateObject"};
    for (int i = 0; i < tools.length; i++) {
      JButton b;
      // The GraphicsRect1 button runs only RectAction and never reaches actionPerformed; Grid runs
      // GridAction and also the tool switch; the others only the tool switch.
      if (tools[i].equals("GraphicsRect1"))
        b = new JButton(new RectAction());
      else {
        b = new JButton(tools[i].equals("Grid") ? new GridAction() : null);
        b.addActionListener(this);
      }
      // setText overrides any name the action gave the button, and the "tool " prefix lets
      // actionPerformed tell tool buttons from menu items.
      b.setText(tools[i]);
      b.setActionCommand("tool " + tools[i]);
      toolButtons.addElement(b);
      bar.add(b);
    }
    getContentPane().add("North", bar);
    getContentPane().add("Center", drawArea);
    getContentPane().add("South", TextDisplay);

    JMenuBar mb = new JMenuBar();
    JMenu m = menu(mb, "File");
    item(m, "New", 0);
    item(m, "Open...", 0);
    item(m, "Save...", 0);
    item(m, "Export DXF...", 0);
    m = menu(mb, "Edit");
    item(m, "Delete", KeyEvent.VK_DELETE);
    item(m, "Paste", KeyEvent.VK_V);
    item(m, "Add text...", 0);
    m = menu(mb, "Group");
    item(m, "Group selection", 0);
    item(m, "Ungroup", 0);
    item(m, "Add rule...", 0);
    item(m, "Apply all rules", 0);
    item(m, "Remove rules", 0);
    m = menu(mb, "Network");
    item(m, "Connect...", 0);
    item(m, "Disconnect", 0);
    item(m, "Request file...", 0);
    item(m, "Background image...", 0);
    item(m, "Snapshot", 0);
    m = menu(mb, "Options");
    // Grid size is handled by SizeDialogAction, not by actionPerformed.
    JMenuItem grid = new JMenuItem(new SizeDialogAction());
    grid.setText("Grid size...");
    m.add(grid);
    item(m, "Foreground colour...", 0);
    item(m, "Background colour...", 0);
    // The checkboxes' commands are their labels, which match no branch in actionPerformed, so they
    // fall to the final else that copies all three flags into drawArea.
    allText = (JCheckBoxMenuItem)m.add(new JCheckBoxMenuItem("Show text of all objects"));
    selectedText = (JCheckBoxMenuItem)m.add(new JCheckBoxMenuItem("Show text of selected objects"));
    editInGroup = (JCheckBoxMenuItem)m.add(new JCheckBoxMenuItem("Allow editing inside a group"));
    allText.addActionListener(this);
    selectedText.addActionListener(this);
    editInGroup.addActionListener(this);
    setJMenuBar(mb);
    pack();
  }

  private JMenu menu(JMenuBar mb, String name)
  {
    return mb.add(new JMenu(name));
  }

  private void item(JMenu m, String name, int key)
  {
    JMenuItem it = m.add(new JMenuItem(name));
    // Paste gets Ctrl+V, any other non-zero key is bound without a modifier, as Delete is, and 0
    // means no shortcut.
    if (key == KeyEvent.VK_V)
      it.setAccelerator(KeyStroke.getKeyStroke(key, ActionEvent.CTRL_MASK));
    else if (key != 0)
      it.setAccelerator(KeyStroke.getKeyStroke(key, 0));
    it.addActionListener(this);
  }

  JFrame getFrame()
  {
    return this;
  }

  void setGrid(float w, float h, float cw, float ch)
  {
    realworldwidth = w;
    realworldheight = h;
    cellwidth = cw;
    cellheight = ch;
    drawArea.repaint();
  }

  void changeSelectedIcon(JButton button, String name)
  {
    for (int i = 0; i < toolButtons.size(); i++) {
      JButton b = (JButton)toolButtons.elementAt(i);
      // The pressed button turns gray and each other one goes back to its default background.
      b.setBackground(b == button ? Color.gray : null);
    }
  }

  void WriteBinaryToFile(BinaryData bd)
  {
    try {
      // Only the last element of the received name is kept, so the file is written into the
      // working directory whatever path the sender gave; Files.write replaces an existing file of
      // that name.
      Files.write(new File(new File(bd.name).getName()).toPath(), bd.data);
    } catch (IOException e) {
      TextDisplay.ReceiveArea.append("Can't write file " + bd.name + "\n");
    }
  }

  void SendFileToOther(String username, String from, String filename, NetWorkClient client)
  {
    File f = new File(filename);
    // A missing file or a directory is answered only with a local note; nothing is sent.
    if (!f.isFile()) {
      TextDisplay.ReceiveArea.append(from + " asked for " + filename + ", which is not here\n");
      return;
    }
    try {
      // The whole file is read into memory and sent under its bare name, tagged with this user's
      // name.
      client.WriteObjectToServer(new BinaryData(f.getName(), username, Files.readAllBytes(f.toPath())));
    } catch (IOException e) {
      TextDisplay.ReceiveArea.append("Can't read file " + filename + "\n");
    }
  }

  void message(String s)
  {
    JOptionPane.showMessageDialog(this, s, "Message", JOptionPane.INFORMATION_MESSAGE);
  }

  private void send(Object o)
  {
    if (netclient != null)
      netclient.WriteObjectToServer(o);
  }

  private group selectedGroup()
  {
    group gp = null;
    // The group of the first selected object decides; with an empty selection or an ungrouped
    // first object the user is told and null is returned.
    if (drawArea.selectedObjects.size() > 0)
      gp = drawArea.groupOf(((ObjectIdentity)drawArea.selectedObjects.elementAt(0)).id);
    if (gp == null)
      message("Select a member of a group first.");
    return gp;
  }

  private File chooseFile(boolean save)
  {
    JFileChooser fc = new JFileChooser(new File("."));
    int r = save ? fc.showSaveDialog(this) : fc.showOpenDialog(this);
    // null when the dialog is cancelled, which callers take as doing nothing.
    return r == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;
  }

  public void actionPerformed(ActionEvent e)
  {
    String c = e.getActionCommand();
    try {
      if (c.startsWith("tool ")) {
        // substring(5) drops the "tool " prefix; "Select" names no layer, so setObject turns on
        // the select tool.
        drawArea.setObject(c.substring(5));
        changeSelectedIcon((JButton)e.getSource(), c.substring(5));
      } else if (c.equals("New"))
        drawArea.newDrawing();
      else if (c.equals("Open...")) {
        File f = chooseFile(false);
        if (f != null) {
          DataInputStream in = new DataInputStream(new FileInputStream(f));
          // open starts a new drawing before reading, so the current one is discarded.
          drawArea.open(in);
          in.close();
        }
      } else if (c.equals("Save...")) {
        File f = chooseFile(true);
        if (f != null) {
          DataOutputStream out = new DataOutputStream(new FileOutputStream(f));
          drawArea.save(out);
          out.close();
        }
      } else if (c.equals("Export DXF...")) {
        File f = chooseFile(true);
        if (f != null) {
          FileWriter out = new FileWriter(f);
          drawArea.exportDxf(out);
          out.close();
        }
      } else if (c.equals("Delete"))
        drawArea.deleteSelection();
      else if (c.equals("Paste"))
        drawArea.pasteSelection(drawArea.lastX, drawArea.lastY);
      else if (c.equals("Add text...")) {
        String s = JOptionPane.showInputDialog(this, "Text for the selected objects:");
        if (s != null)
          drawArea.addTextToSelection(s);
      } else if (c.equals("Group selection")) {
        // A group needs two or more members; returning here also skips the repaint.
        if (drawArea.selectedObjects.size() < 2) {
          message("Select two or more objects first.");
          return;
        }
        group gp = new group();
        // The group id comes from the same pool as object ids, so it cannot clash with an object
        // id from this user's range.
        gp.id = drawArea.getNextAvailableID();
        // A clone, so later selection changes leave the group alone; the ObjectIdentity elements
        // themselves are shared.
        gp.members = (Vector)drawArea.selectedObjects.clone();
        drawArea.groups.addElement(gp);
        send(gp);
      } else if (c.equals("Ungroup")) {
        group gp = selectedGroup();
        if (gp != null) {
          drawArea.groups.removeElement(gp);
          drawArea.constraintsManager.removeConstraints(gp.id);
        }
      } else if (c.equals("Add rule...")) {
        group gp = selectedGroup();
        if (gp != null) {
          Object r = JOptionPane.showInputDialog(this, "Rule:", "Alignment rule",
                                                 JOptionPane.QUESTION_MESSAGE, null, RULES, RULES[0]);
          // null when the dialog is cancelled.
          if (r != null)
            drawArea.constraintsManager.addConstraints(gp.id, (String)r);
        }
      } else if (c.equals("Apply all rules"))
        drawArea.constraintsManager.SatisFyAll();
      else if (c.equals("Remove rules")) {
        group gp = selectedGroup();
        if (gp != null) {
          // the others drop the group with its rules, then get the group back
          drawArea.constraintsManager.removeConstraints(gp.id);
          send(gp);
        }
      } else if (c.equals("Connect..."))
        connect();
      else if (c.equals("Disconnect")) {
        if (netclient != null)
          netclient.MyStop();
      } else if (c.equals("Request file...")) {
        if (netclient == null) {
          message("Not connected.");
          return;
        }
        String s = JOptionPane.showInputDialog(this, "File name:");
        if (s != null && s.length() > 0)
          send(new Command(username, s));
      } else if (c.equals("Background image...")) {
        String s = JOptionPane.showInputDialog(this, "Image URL:");
        // Others are told only when the image loaded here.
        if (s != null && s.length() > 0 && drawArea.setBackgroundURLImage(s))
          send(new CommandImage(s));
      } else if (c.equals("Snapshot")) {
        // A snapshot is taken here first, then a fresh CommandSnap goes to the others.
        snapArea.processCommandSnap(new CommandSnap());
        send(new CommandSnap());
      } else if (c.equals("Foreground colour...")) {
        Color col = JColorChooser.showDialog(this, "Foreground colour", drawArea.ForeColor);
        if (col != null)
          drawArea.ForeColor = col;
      } else if (c.equals("Background colour...")) {
        Color col = JColorChooser.showDialog(this, "Background colour", drawArea.BackColor);
        if (col != null) {
          drawArea.BackColor = col;
          // The panel's own background is set too, since super.paint fills with it, not with
          // BackColor.
          drawArea.setBackground(col);
        }
      } else {
        drawArea.DrawTextOfAllObject = allText.isSelected();
        drawArea.DrawTextOfSelectedObject = selectedText.isSelected();
        drawArea.AllowEditInGroup = editInGroup.isSelected();
      }
      // Every handled action ends in a repaint, except those that returned early.
      drawArea.repaint();
    } catch (IOException ex) {
      // A file or stream error from any branch above ends here as a dialog.
      message("File error: " + ex);
    }
  }

  void connect()
  {
    if (netclient != null) {
      message("Already connected.");
      return;
    }
    JTextField server = new JTextField("localhost");
    JTextField port = new JTextField(Integer.toString(NetWorkServer.DEFAULT_PORT));
    // The greedy pattern strips everything up to the last "::", so "a::b::c" shows as "c".
    JTextField name = new JTextField(username.replaceAll(".*::", ""));
    JPanel p = new JPanel(new GridLayout(3, 2));
    p.add(new JLabel("Server:"));
    p.add(server);
    p.add(new JLabel("Port:"));
    p.add(port);
    p.add(new JLabel("User name:"));
    p.add(name);
    if (JOptionPane.showConfirmDialog(this, p, "Connect", JOptionPane.OK_CANCEL_OPTION)
        != JOptionPane.OK_OPTION)
      return;
    // Fields are trimmed, so a port typed as " 4321 " still parses.
    connect(server.getText().trim(), port.getText().trim(), name.getText().trim());
  }

  void connect(String server, String port, String name)
  {
    if (server.length() == 0) {
      message("Server name is empty.");
      return;
    }
    int p;
    try {
      p = Integer.parseInt(port);
    } catch (NumberFormatException e) {
      message("Port must be a number.");
      return;
    }
    NetWorkClient client = new NetWorkClient(server, p, name);
    // Only a client reporting a live connection is kept; otherwise netclient stays null and the
    // window stays offline.
    if (client.alreadyConnected) {
      netclient = client;
      username = client.UserName;
      drawArea.newDrawing();  // the server sends the shared drawing
      // start() comes after the clear, so nothing the server replays is wiped by it.
      client.start();
    }
  }
}
