/*
 * The chat part of the NetDraw window: an area showing what the users say and an input line whose
 * text is shown here and sent to the server, which hands it to the other users.
 */
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NetTextDisplay extends JPanel implements ActionListener
{
  JTextArea ReceiveArea = new JTextArea(5, 40);
  JTextField input = new JTextField();

  NetTextDisplay()
  {
    super(new BorderLayout());
    ReceiveArea.setEditable(false);
    add("Center", new JScrollPane(ReceiveArea));
    add("South", input);
    input.addActionListener(this);
  }

  void addTextFromRemote(String s)
  {
    ReceiveArea.append(s + "\n");
  }

  public void actionPerformed(ActionEvent e)
  {
    String s = NetDraw.sharedInstance().username + ": " + input.getText();
    input.setText("");
    addTextFromRemote(s);
    if (NetDraw.sharedInstance().netclient != null)
      NetDraw.sharedInstance().netclient.WriteObjectToServer(s);
  }
}
