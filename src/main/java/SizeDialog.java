/*
 * Shows a modeless dialog for the grid's overall width and height and its cell width and height.
 * The constructor fills four labeled fields from the NetDraw shared instance and adds Cancel and
 * set buttons, all reporting to one listener. Pressing set, or Enter in any field, parses the four
 * values, applies them through setGrid and sends them to the server as a GridInfo when a net
 * client exists; every action then hides the dialog. setDefaultValue refreshes the fields from the
 * shared instance before the dialog is reused.
 */
import javax.swing.JFrame;

import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SizeDialog extends Dialog implements ActionListener
{
	TextField width,height,cellwidth,cellheight;
	Frame parent;
	Button setButton;
	
	JFrame frame;
	
	SizeDialog(Frame parent, String title)
	{
	     super(parent,title,false);
	     this.parent = parent;
		   Container p = new Panel();
		   // Eight rows hold the four label and field pairs, one component per row.
		   p.setLayout(new GridLayout(8,1));
	
	     p.add(new Label("Grid Width:"));
	     width = new TextField (10);
	     width.addActionListener(this);
	     width.setText((Float.toString(NetDraw.sharedInstance().realworldwidth)));
	     p.add(width);
	
	     p.add(new Label("Grid Height:"));
	     height = new TextField (10);
	     height.addActionListener(this);
	     height.setText((Float.toString(NetDraw.sharedInstance().realworldheight)));
	     p.add(height);
	
		   p.add(new Label("Cell Width:"));
		   cellwidth = new TextField (4);
		   cellwidth.setText((Float.toString(NetDraw.sharedInstance().cellwidth)));
		   cellwidth.addActionListener(this);
		   p.add(cellwidth);

		   p.add(new Label("Cell Height:"));
		   cellheight = new TextField (4);
		   cellheight.setText((Float.toString(NetDraw.sharedInstance().cellheight)));
		   cellheight.addActionListener(this);
		   p.add(cellheight);
			
		   this.add("Center",p);
	
		   p = new Panel();
		   p.setLayout(new FlowLayout(FlowLayout.RIGHT));
	     Button cancelButton = new Button("Cancel");
	     cancelButton.addActionListener(this);
		   setButton = new Button("set");
		   setButton.addActionListener(this);
		   p.add(cancelButton);
		   p.add(setButton);
		   this.add("South",p);
	
		   this.pack();
	
	}
	
	public void actionPerformed(ActionEvent e)
	{
	     Object src = e.getSource(); 
	     // Each value starts at 1 and keeps it when its field's text cannot be parsed as a float,
	     // so entering abc for width sends a width of 1.
	     float w=1,h=1;
	     float cw=1,ch=1;
	     // Cancel is not among these sources, so it skips the update and only reaches the hide
	     // below.
	     if (src == setButton | src ==width |src ==height|src ==cellwidth|src ==cellheight)
	     {
	          if(width.getText() !="")
	          try
	          {
		          w = new Float(width.getText()).floatValue();
	          }
	          catch (Exception ee){}
	
	          if(height.getText() !="")
	          try
	          {
		          h = new Float(height.getText()).floatValue();
	          }
	          catch (Exception ee){}
	  
	          if(cellwidth.getText() !="")
	          try
	          {
		          cw = new Float(cellwidth.getText()).floatValue();
	          }
	          catch (Exception ee){}
	  
	  
	          if(cellheight.getText() !="")
	          try
	          {
		          ch = new Float(cellheight.getText()).floatValue();
	          }
	          catch (Exception ee){}

            // The grid changes locally first; the same four values then go to the server only when
            // a net client is connected.
            NetDraw.sharedInstance().setGrid(w,h,cw,ch);

            // send the grid information to the server
		        	GridInfo gi = new GridInfo(w,h,cw,ch);
		        	if(NetDraw.sharedInstance().netclient!=null)
		        	{		        		
		        		System.out.println("client write GI out");
		        		NetDraw.sharedInstance().netclient.WriteObjectToServer(gi);
		        	}		        	
	
            // Selecting each field's text lets the next typing replace the old value.
            width.selectAll();
            height.selectAll();
            cellwidth.selectAll();
            cellheight.selectAll();
	     }
	     this.setVisible(false);
	}
	public void setDefaultValue()
	{
		   width.setText((Float.toString(NetDraw.sharedInstance().realworldwidth)));
		   height.setText((Float.toString(NetDraw.sharedInstance().realworldheight)));
		   cellwidth.setText((Float.toString(NetDraw.sharedInstance().cellwidth)));
		   cellheight.setText((Float.toString(NetDraw.sharedInstance().cellheight)));
	}
}
