/*
 * Base class for the drawing layers. Its editing, painting, saving and event methods have empty
 * default bodies, so a subclass overrides only what it supports. By default a selection query
 * returns null and each bounding-side query returns -1. It also holds a modify status number and a
 * panel, and its helper methods read the shared text and color settings from the NetDraw drawing
 * area.
 */
import javax.swing.JPanel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileWriter;
import java.io.IOException;

class GraphicsObject{

  // Parent class for all graphics objects

   
  private int ModifyStatus = 0;
  /**
   * Only this class's setPanel writes it; a subclass that declares its own panel field, as
   * GraphicsLine1 does, hides this one.
   */
  private JPanel panel;

  void GetFromFile(DataInputStream is) throws IOException{
  }

  // Replace the original object with a new object, keeping only the ID
  // of the original object
  void ReplaceObject(ReplaceInfo ri){
  }
   
  
  // Write the object to a DXF file
  void SaveToDxfFile(FileWriter fwrt) throws IOException{

  }
  
  // Dump information to file. Write out the necessary information so 
  // that the object can be recreated at a later time
  void SaveToFile(DataOutputStream df) throws IOException{
  }
   
  // Select an object. Used to find a selected object
  public ObjectIdentity SelectObject(int x,int y){
     return(null);
  }
   
  // 给物体加上关联文字
  void addAssociateText(long id,String text){
  }

  // 加入一个收到的物体，这个在每个类里头都不一样，必须在各自的类里头定义
  public void addreceivedObject(Object ob){
  }
  
  void beginFunction(){
  }

  void deleteObject(long id){
  }
  /**
   * True when the drawing area shows text for all objects.
   */
  boolean drawAssociateText(){
    return(NetDraw.sharedInstance().drawArea.DrawTextOfAllObject);
  }
  /**
   * Text of a selected object shows when all text is on or when the selected-object option is on.
   */
  boolean drawTextOfSelectedObject(){
    if(drawAssociateText()) return(true);
    return(NetDraw.sharedInstance().drawArea.DrawTextOfSelectedObject);
  }
  Color getBackColor(){
    return(NetDraw.sharedInstance().drawArea.BackColor);
  }
  /**
   * The bounding-side getters return -1 unless a subclass overrides them.
   */
  float getBottom(long id){
    return (-1);
  }
  Color getForeColor(){
    return(NetDraw.sharedInstance().drawArea.ForeColor);
  }
  float getLeft(long id){
    return(-1);
  }
  /**
   * Holds any int; this class gives the values no meaning.
   */
  public int getModifyStatus(){
     return(ModifyStatus);
  }
  float getRight(long id){
    return(-1);
  }
  float getTop(long id){
    return(-1);
  }

  void handleDeleteInfo(DeleteInfo dinfo){
  }

  public void keyPressed(KeyEvent e) {
  }
  public void keyReleased(KeyEvent e) {
  }
  public void keyTyped(KeyEvent e) {
  }
  public void mouseClicked(MouseEvent e) {
  }
  public void mouseDragged(MouseEvent e) {
  }
  public void mouseEntered(MouseEvent e) {
  }
  public void mouseExited(MouseEvent e) {
  }
  public void mouseMoved(MouseEvent e) {
  }
  public void mousePressed(MouseEvent e) {
  }
  public void mouseReleased(MouseEvent e) {
  }

  void moveObject(long id, int dx, int dy){
  }

  void paint(Graphics g){
  }
  void paintSelectedObject(Graphics g, long id, Color cl){
  }

   void paintreceived(Graphics g){
   }
   void pasteObject(long id){
   }
   void pasteObject(long id,int x,int y){
   }

  void repaint(){
  }

  void rotateObject(long id, int xold, int yold, int x, int y){
  }
  void setBottom(long id,float y){
  }
  void setBottom(long id,int y){
  }
  void setLeft(long id,float x){
  }
  void setLeft(long id,int x){
  }
  public void setModifyStatus(int i){
      ModifyStatus = i;
  }
  public void setPanel(JPanel p){
    panel = p;
  }
  void setRight(long id,float x){
  }
  void setRight(long id,int x){
  }
  void setTop(long id,float y){
  }
  void setTop(long id,int y){
  }
  void stretchObject(long id, int pt,int xend,int yend){
  }
}
