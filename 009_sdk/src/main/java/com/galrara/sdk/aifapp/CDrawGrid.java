/*
 * Shows an editable grid of colored square cells on top of JBrowse, with one cell for each row and
 * field. Clicking or dragging repaints the cell under the pointer in the current color. Cells are
 * kept in gridCells in row-major order, so index = row * widthOfGrid + field. colorArray is a
 * parallel list of per-cell colors that matches the cells only after updateRGBArray runs. A grid
 * can start white, from a caller's color list, or from an image file read through
 * CGraphicsConversionClass, and saveAsBMP writes the cell colors back out.
 */
package com.galrara.sdk.aifapp;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

public class CDrawGrid extends JBrowse {
  /**
   * Holds one MCell per grid position in row-major order; clicks replace elements rather than
   * change them, so read cells from here instead of keeping references.
   */
  private Vector gridCells = new Vector();
  private int heightOfGrid;
  private int widthOfGrid;
  private int widthOfCells;
  private String name;
  private Color currentColor =Color.black;
  /**
   * Holds one entry per cell, sized heightOfGrid*widthOfGrid; it can differ from gridCells until
   * updateRGBArray copies the cell colors in.
   */
  private Color[] colorArray;

  public CDrawGrid(String name, int widthOfGrid, int heightOfGrid, int widthOfCells){
      this.name=name;
      this.heightOfGrid=heightOfGrid;
      this.widthOfGrid=widthOfGrid;
      this.widthOfCells=widthOfCells;
      colorArray =new Color[heightOfGrid*widthOfGrid];

      this.setRowCount(heightOfGrid);
      this.setFieldCount(widthOfGrid);
      this.enableSmartRepaint(true);
     
    
      // set grid color to light gray
      this.setGridColor(Color.lightGray);
      this.setRowHeight(widthOfCells);
      this.setHeaderVisible(false);

      for (int i=0; i<=heightOfGrid*widthOfGrid; i++) {
          this.setFieldWidth(i, widthOfCells);
      }
      // Cells and colorArray both start white, so a new grid and its color list agree before any
      // drawing.
      setUpGridCells(getGridCells());
      setInitialColorArray();

    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds a white grid, then fills it through load. If load returns non-zero (15 for an
   * unreadable name or one not ending in .bmp or .jpg, 14 for an empty conversion), the cells stay
   * white and colorArray is replaced by a new array, which updateRGBArray then fills from the
   * cells.
   */
  public CDrawGrid(String name, int widthOfGrid, int heightOfGrid, int widthOfCells, String fileName){
      this(name,widthOfGrid, heightOfGrid, widthOfCells);
      this.colorArray =new CGraphicsConversionClass().imageToRGBArray(fileName);
      if (this.load(fileName) != 0) {
          this.colorArray = new Color[heightOfGrid*widthOfGrid];
      }
      updateRGBArray();
  }

  public CDrawGrid(String name, int widthOfGrid, int heightOfGrid, int widthOfCells, Color [] colorList){
      this(name,widthOfGrid, heightOfGrid, widthOfCells);


      // Keeps the caller's array itself, so a later updateRGBArray writes cell colors into it;
      // colorList needs at least heightOfGrid*widthOfGrid entries.
      this.colorArray=colorList;
      this.initialiseGrids(this.colorArray);
  }

    /**
     * Draws on the given Graphics at once and also asks for a repaint of the cell's square area.
     */
    protected void drawCell(Graphics g, MCell cell) {
        cell.draw(g);
        repaint(cell.getTopLeftx(), cell.getTopLefty(), cell.getWidth(), cell.getWidth());
    }

  public Color[] getColorArray() {
    return this.colorArray;
  }

  public Color getCurrentColor(){
      return this.currentColor;
  }

  protected Vector getGridCells() {
    return this.gridCells;
  }


  public int getHeightOfGrid(){
      return this.heightOfGrid;
  }

  public String getName() {
    return name;
  }



  protected int getWidthOfCells() {
    return this.widthOfCells;
  }

  public int getWidthOfGrid(){
      return this.widthOfGrid;
  }

  /**
   * Sets each existing cell's color from colorList by index, in the row-major order of gridCells;
   * colorArray is not changed here.
   */
  public void initialiseGrids(Color[] colorList){
      int rows = this.heightOfGrid;
      int columns = this.widthOfGrid;

      for (int i=0; i<(rows*columns); i++) {
          MCell cell = (MCell)gridCells.elementAt(i);
          cell.setCellColor(colorList[i]);
          repaint(cell.getTopLeftx(),cell.getTopLefty(),this.getWidth(),this.getWidth());
      }
  }

  private void jbInit() throws Exception {
    this.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
      public void mouseDragged(MouseEvent e) {
        this_mouseDragged(e);
      }
    });
    this.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        this_mouseClicked(e);
      }
    });
  }

  /**
   * Returns 0 after filling the cells from the image. Returns 15 when the file can't be read or
   * its name (compared in lowercase) doesn't end in .bmp or .jpg, and 14 when the conversion gives
   * no colors. Both non-zero codes fall in the range CErrorHandling.displayError reports as a load
   * error.
   */
  public int load(String fileName){
     File f=new File(fileName);
     if (!f.canRead() || (!fileName.toLowerCase().endsWith(".bmp") && !fileName.toLowerCase().endsWith(".jpg") )){
         return 15;
     }
     else{
         Color [] colorList =new CGraphicsConversionClass().imageToRGBArray(fileName);
         f.delete();
         if (colorList.length!=0){
          this.initialiseGrids(colorList);
          return 0;
         }
         else {
          return 14;
         }

     }

  }

  /**
   * Opens a frame with three 16x16 grids: a blank one, one filled from a color list whose columns
   * run 4 red, 4 yellow and 8 green, and one loaded from a bitmap, with their labels on the second
   * row of a 2x3 layout.
   */
  public static void main(String[] args) {
    CDrawGrid dg=new CDrawGrid("Test1", 16,16,7);

    Color g, r, y ;
    g=Color.green;
    y=Color.yellow;
    r=Color.red;

    Color c[] ={
              r,r,r,r, y,y,y,y, g,g,g,g, g,g,g,g,
              r,r,r,r, y,y,y,y, g,g,g,g, g,g,g,g,
              r,r,r,r, y,y,y,y, g,g,g,g, g,g,g,g,
              r,r,r,r, y,y,y,y, g,g,g,g, g,g,g,g,
              r,r,r,r, y,y,y,y, g,g,g,g, g,g,g,g,
              r,r,r,r, y,y,y,y, g,g,g,g, g,g,g,g,
              r,r,r,r, y,y,y,y, g,g,g,g, g,g,g,g,
              r,r,r,r, y,y,y,y, g,g,g,g, g,g,g,g,
              r,r,r,r, y,y,y,y, g,g,g,g, g,g,g,g,
              r,r,r,r, y,y,y,y, g,g,g,g, g,g,g,g,
              r,r,r,r, y,y,y,y, g,g,g,g, g,g,g,g,
              r,r,r,r, y,y,y,y, g,g,g,g, g,g,g,g,
              r,r,r,r, y,y,y,y, g,g,g,g, g,g,g,g,
              r,r,r,r, y,y,y,y, g,g,g,g, g,g,g,g,
              r,r,r,r, y,y,y,y, g,g,g,g, g,g,g,g,
              r,r,r,r, y,y,y,y, g,g,g,g, g,g,g,g,
            };

    CDrawGrid dg1=new CDrawGrid("Test2", 16, 16, 7, c);


    CDrawGrid dg2=new CDrawGrid("Test2", 16, 16, 7,"CBMPConversionClassTest1.bmp");


    Frame frame = new Frame("Testing DrawGrid");
    frame.setLayout(new GridLayout(2,3));
    frame.add(dg);
    frame.add(dg1);
    frame.add(dg2);
    frame.add(new Label("dg"));
    frame.add(new Label("dg1"));
    frame.add(new Label("dg2"));
    frame.setSize(700,350);
    frame.setVisible(true);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
	System.exit(0);
      }
    });
  }




  /**
   * Draws the stored cell for this row and field; for a 16-wide grid, row 2 field 3 reads index
   * 2*16+3 = 35.
   */
  protected void paintData(Graphics g, int row, int field, Rectangle rectangle) {
      Point pt = rectangle.getLocation ();
      MCell cell=(MCell)gridCells.elementAt((this.widthOfGrid)*row+field);
      cell.draw(g);
  }

  /**
   * Copies the cell colors into colorArray first so the saved file matches the screen, then
   * returns the conversion class's result code.
   */
  public int saveAsBMP(String fileName){
      updateRGBArray();
      return new CGraphicsConversionClass().RGBArrayToBMP(this.getColorArray(), fileName, this.getWidthOfGrid(),this.getHeightOfGrid());
  }

  public void setColorArray(Color colorArray[]) {
    this.colorArray = colorArray;
  }

  public void setCurrentColor(Color currentColor){
      this.currentColor=currentColor;
  }

  private void setInitialColorArray(){
      for (int i=0; i<this.colorArray.length; i++) {
         this.colorArray[i]=Color.white;
      }
  }

  public void setName(String name) {
    this.name = name;
  }

  protected void setUpGridCells(Vector gridCells) {
      // Get grid dimensions and construct grid cells //
      int width = widthOfGrid*widthOfCells;
      int height = heightOfGrid*widthOfCells;

      int widthm1=width-widthOfCells;
      int heightm1=height-widthOfCells;

      // Places cells row by row at multiples of widthOfCells; with 16 columns of 7 pixels, width
      // is 112, widthm1 is 105 and k takes 0, 7, ..., 105, giving 16 cells per row.
      for (int j=0; j<=heightm1; j+=widthOfCells) {
        for (int k=0; k<=widthm1; k+=widthOfCells) {
           // Each cell is given a width one pixel less than its slot.
           CColoredCell cell = new CColoredCell(k,j,widthOfCells-1,Color.white);
           this.gridCells.addElement(cell);
        }
      }
   }

  /**
   * Ignores points outside the grid's pixel area (0 to 111 on each axis for 16 cells of 7 pixels).
   * Otherwise it puts a new cell of currentColor at the same position and draws it at once.
   */
  public void this_mouseClicked(MouseEvent e) {
      Point p=e.getPoint();
      int w=widthOfGrid*widthOfCells-1;
      int h=heightOfGrid*widthOfCells-1;

      if ((p.x<0) || (p.x>w) ||
          (p.y<0) || (p.y>h)) {}
      else {
          int column = getFieldFromPoint(p);
          int row = getRowFromPoint(p);
          int index=(row*widthOfGrid)+column;

          Graphics g = getGraphics();
          MCell cell=(MCell)gridCells.elementAt(index);

          CColoredCell newCell=new CColoredCell(cell.getTopLeftx(),cell.getTopLefty(),cell.getWidth(),currentColor);
          this.drawCell(g, newCell);
          // Only a Graphics that getGraphics actually returned is disposed.
          if (g != null) {
              g.dispose();
          }
          // The position keeps its index but now holds a new cell object.
          gridCells.setElementAt(newCell,index);
      }

   }

  public void this_mouseDragged(MouseEvent e) {
    // Dragging reuses the click logic, so each drag event paints the cell under the pointer.
    this_mouseClicked(e);
  }

  /**
   * Copies each cell's color into colorArray by index, assuming colorArray has at least
   * heightOfGrid*widthOfGrid entries.
   */
  public void updateRGBArray(){
      for (int i=0; i<this.heightOfGrid*this.widthOfGrid; i++) {
          MCell cell =(MCell)this.gridCells.elementAt(i);
          colorArray[i]=cell.getCellColor();
      }
  }
}
