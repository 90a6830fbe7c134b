package com.galrara.sdk.aifapp;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

/**
 This class controls and maintains all the elements on the
 Draw Grid Panel portion of the GUI.
 This class includes name, width, height and cell width of the
 JBrowse grid upon which elements are initialised and changed
 by the user. All cells start out white; clicking or dragging over
 the grid paints the cells in the current color.
 Initial color and the row count can be set by the user through the
 colorArray and widthOfGrid and heightOfGrid respectively.
 */
public class CDrawGrid
    extends JBrowse
{
    /** name of the drawing grid */
    private String name;
    /** vector used to maintain all the cells on the grid */
    private Vector gridCells = new Vector();
    /** holds the color value of the current color being used and changes as user colors the grid */
    private Color currentColor = Color.black;
    /** cell array to hold all the colors of the cells, row by row */
    private Color[] colorArray;
    /** width of the grid */
    private int widthOfGrid;
    /** height of the grid */
    private int heightOfGrid;
    /** width and height of a single cell */
    private int widthOfCells;

    /** constructs DrawGrid with specific name, height, width and size*/
    public CDrawGrid(String name, int widthOfGrid, int heightOfGrid, int widthOfCells) {
        //initialise all memeber fields
        this.name = name;
        // Fields are set first because setUpGridCells, setInitialColorArray and the index
        // arithmetic all read them.
        this.heightOfGrid = heightOfGrid;
        this.widthOfGrid = widthOfGrid;
        this.widthOfCells = widthOfCells;
        // One entry per cell, row by row. A 16 by 16 grid gives 256 entries.
        colorArray = new Color[heightOfGrid * widthOfGrid];
        // initialise basic properties of the grid
        setRowCount(heightOfGrid);
        setFieldCount(widthOfGrid);
        enableSmartRepaint(true);
        setGridColor(Color.lightGray);
        setRowHeight(widthOfCells);
        setHeaderVisible(false);

        for (int i = 0; i <= heightOfGrid * widthOfGrid; i++) {
            setFieldWidth(i, widthOfCells);
        }
        // The cell vector is filled before any color is applied. initialiseGrids and
        // updateRGBArray in the other constructors expect every cell to exist.
        setUpGridCells(gridCells);
        setInitialColorArray();

        try {
            // A failure here is only printed. The grid is still built but may not react to the
            // mouse.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** constructs DrawGrid with specific name, height, width and size and an initial array of colors for the cells*/
    public CDrawGrid(String name, int widthOfGrid, int heightOfGrid, int widthOfCells, Color[] rgbDataArray) {
        this(name, widthOfGrid, heightOfGrid, widthOfCells);
        // The caller's array is kept, not copied, so later updateRGBArray calls write cell colors
        // back into it. It must hold at least widthOfGrid * heightOfGrid entries.
        this.colorArray = rgbDataArray;

        initialiseGrids(colorArray);
    }

    /** constructs DrawGrid with specific name, height, width and size and the cell colors taken from an image file*/
    public CDrawGrid(String name, int widthOfGrid, int heightOfGrid, int widthOfCells, String bmpFileName) {
        this(name, widthOfGrid, heightOfGrid, widthOfCells);
        // convert the BMP image to RGB array
        CGraphicsConversionClass gcc = new CGraphicsConversionClass();
        // This read has to come before load, because load deletes the file after converting it.
        Color[] convertedArray = gcc.imageToRGBArray(bmpFileName);
        if (convertedArray.length >= widthOfGrid * heightOfGrid) {
            colorArray = convertedArray;
        }
        load(bmpFileName);
        // Copies the cell colors into colorArray. If load failed, the cells are still white and so
        // the array becomes white.
        updateRGBArray();
    }

    private void jbInit() throws Exception {
        //initialize listeners
        addMouseMotionListener(new MouseMotionAdapter() {
                public void mouseDragged(MouseEvent e) {
                    this_mouseDragged(e);
                }
            });

        addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    this_mouseClicked(e);
                }
            });
    }

    /** calls draw in the cell and colors each cell */
    protected void paintData(Graphics g, int row, int column, Rectangle boundingBox) {
        // Row-major index. With 16 columns, row 2 column 3 is cell 35.
        int index = widthOfGrid * row + column;
        ((MCell)gridCells.elementAt(index)).draw(g);
    }

    /** initalises the vector that holds all the grid-cells to the default Color which can be changed */
    protected void setUpGridCells(Vector gridCells) {
        // Top-left offset of the last cell. Sixteen 7-pixel cells give 105, so j takes 0, 7, ...,
        // 105, which is sixteen steps.
        int maxX = (widthOfGrid * widthOfCells) - widthOfCells;
        int maxY = (heightOfGrid * widthOfCells) - widthOfCells;

        // Rows are the outer loop and columns the inner one, so cells are appended in the order
        // widthOfGrid * row + column expects. It appends to the field, so it must run once on an
        // empty vector.
        for (int i = 0; i <= maxY; i += widthOfCells) {
            for (int j = 0; j <= maxX; j += widthOfCells) {
                // Each cell is one pixel narrower than the pitch, e.g. 6 for a 7-pixel cell.
                MCell gridCell = new CColoredCell(j, i, widthOfCells - 1, Color.white);
                this.gridCells.addElement(gridCell);
            }
        }
    }

    /** returns the colorArray */
    public Color[] getColorArray() {
        return colorArray;
    }

    /** sets the DrawGrid name */
    public void setName(String name) {
        this.name = name;
    }

    /** returns the DrawGrid name */
    public String getName() {
        return name;
    }

    /** set current color when user chooses from toolbar or menu bar */
    public void setCurrentColor(Color color) {
        this.currentColor = color;
    }

    /** returns current color */
    public Color getCurrentColor() {
        return currentColor;
    }

    /** setting the color array which holds (cell no,color) information */
    public void setColorArray(Color[] RGBDataArray) {
        this.colorArray = RGBDataArray;
    }

    /** setting the color array which holds (cell no,color) information and updates world */
    public void initialiseGrids(Color[] dataArray) {
        MCell cell;
        // dataArray and gridCells must each hold at least this many entries.
        int noOfCells = heightOfGrid * widthOfGrid; //even if both are diff. this rect world will work
        for (int i = 0; i < noOfCells; i++) {
            cell = (MCell)gridCells.elementAt(i);

            cell.setCellColor(dataArray[i]);
            repaint(cell.getTopLeftx(), cell.getTopLefty(), getWidth(), getWidth());
        }
    }

    /** handles the mouse click and cchanges the grid-cell clicked to the current selected color */
    public void this_mouseClicked(MouseEvent e) {
        Point mousePoint = e.getPoint();
        // Last pixel inside the grid, e.g. 16 * 7 - 1 = 111. Negative points and points beyond
        // this are ignored.
        int maxX = widthOfGrid * widthOfCells - 1;
        int maxY = heightOfGrid * widthOfCells - 1;

        if ((mousePoint.x >= 0) && (mousePoint.x <= maxX) && (mousePoint.y >= 0) && (mousePoint.y <= maxY)) {
            int columnNo = getFieldFromPoint(mousePoint);
            int rowNo = getRowFromPoint(mousePoint);
            int index = widthOfGrid * rowNo + columnNo; // calculation of the index

            Graphics g = this.getGraphics();

            // new cell at the same position as the clicked one, in the current color
            MCell clickedCell = (MCell)gridCells.elementAt(index);
            // The cell is replaced rather than recolored. colorArray is left as it was and stays
            // stale until updateRGBArray runs.
            MCell colorCell = new CColoredCell(clickedCell.getTopLeftx(), clickedCell.getTopLefty(), clickedCell.getWidth(),
                                               currentColor);

            drawCell(g, colorCell);
            g.dispose();
            //replace this changed cell with the old element in its vector position
            gridCells.setElementAt(colorCell, index);
        }
    }

    /** draws Mcell in the correct color */
    protected void drawCell(Graphics g, MCell cell) {
        cell.draw(g);
        repaint(cell.getTopLeftx(), cell.getTopLefty(), cell.getWidth(), cell.getWidth());
    }

    /** handles the mouse dragged event by calling this_mouseClicked() */
    public void this_mouseDragged(MouseEvent e) {
        // Each drag event paints only the cell under its own reported point.
        this_mouseClicked(e);
    }

    /** updates and refreshes the RGB color array 
     */
    public void updateRGBArray() {
        MCell cell;
        for (int i = 0; i < heightOfGrid * widthOfGrid; i++) {
            cell = (MCell)gridCells.elementAt(i);
            colorArray[i] = cell.getCellColor();
        }
    }

    /** returns the width of the grid */
    public int getWidthOfGrid() {
        return widthOfGrid;
    }

    /** returns the height of the grid */
    public int getHeightOfGrid() {
        return heightOfGrid;
    }

    protected int getWidthOfCells() {
        return widthOfCells;
    }

    protected Vector getGridCells() {
        return gridCells;
    }

    /** loads a bmp or jpg file into the grid; the file is deleted once it has been read
     *@param fileName filename to be loaded
     * @return 0 if load was successful
     */
    public int load(String fileName) {
        File fil = new File(fileName);
        // The extension check ignores case. A missing file fails canRead and returns 15.
        if (fil.canRead() && (fileName.toLowerCase().endsWith(".bmp") || fileName.toLowerCase().endsWith(".jpg"))) {
            CGraphicsConversionClass conv = new CGraphicsConversionClass();
            Color[] colorArrayTemp = conv.imageToRGBArray(fileName);
            // The file is removed as soon as it has been read, even when the conversion yields no
            // colors.
            fil.delete();
            // Both 14 and 15 fall in the range that CErrorHandling.displayError reports as a load
            // error.
            if (colorArrayTemp.length != 0) {
                initialiseGrids(colorArrayTemp);
            } else {
                return 14; // image could not be converted
            }
        } else {
            return 15; // file unreadable or not a bmp/jpg
        }
        return 0;
    }

    /** saves the current colorArray in a bmp file
     *@param fileName filename which the array is to be saved as
     *@return returns 0 if save was successful
     */
    public int saveAsBMP(String fileName) {
        // Painting only changes gridCells, so the cell colors are pulled into colorArray first or
        // the file would miss recent edits.
        updateRGBArray();
        CGraphicsConversionClass conv = new CGraphicsConversionClass();
        return conv.RGBArrayToBMP(getColorArray(), fileName, getWidthOfGrid(), getHeightOfGrid());
    }

    /** sets the initial color array to default */
    private void setInitialColorArray() {
        for (int i = 0; i < colorArray.length; i++) {
            colorArray[i] = Color.white;
        }
    }

    //main method for testing harness
    public static void main(String[] args) {

        //create three drawgrids
        CDrawGrid drawGrid = new CDrawGrid("Test1", 16, 16, 7);
        Color green = Color.green;

        Color yell = Color.yellow;

        Color red = Color.red;
        Color[] test1ColorArray =
            {
            red, red, red, red, yell, yell, yell, yell, green, green, green, green, green, green, green, green,
            red, red, red, red, yell, yell, yell, yell, green, green, green, green, green, green, green, green,
            red, red, red, red, yell, yell, yell, yell, green, green, green, green, green, green, green, green,
            red, red, red, red, yell, yell, yell, yell, green, green, green, green, green, green, green, green,
            red, red, red, red, yell, yell, yell, yell, green, green, green, green, green, green, green, green,
            red, red, red, red, yell, yell, yell, yell, green, green, green, green, green, green, green, green,
            red, red, red, red, yell, yell, yell, yell, green, green, green, green, green, green, green, green,
            red, red, red, red, yell, yell, yell, yell, green, green, green, green, green, green, green, green,
            red, red, red, red, yell, yell, yell, yell, green, green, green, green, green, green, green, green,
            red, red, red, red, yell, yell, yell, yell, green, green, green, green, green, green, green, green,
            red, red, red, red, yell, yell, yell, yell, green, green, green, green, green, green, green, green,
            red, red, red, red, yell, yell, yell, yell, green, green, green, green, green, green, green, green,
            red, red, red, red, yell, yell, yell, yell, green, green, green, green, green, green, green, green,
            red, red, red, red, yell, yell, yell, yell, green, green, green, green, green, green, green, green,
            red, red, red, red, yell, yell, yell, yell, green, green, green, green, green, green, green, green,
            red, red, red, red, yell, yell, yell, yell, green, green, green, green, green, green, green, green};

        CDrawGrid drawGrid2 = new CDrawGrid("Test2", 16, 16, 7, test1ColorArray);
        // This file is resolved against the working directory, and load deletes it after reading.
        CDrawGrid drawGrid3 = new CDrawGrid("Test2", 16, 16, 7, "CBMPConversionClassTest1.bmp");
        //Create the frame
        Frame frame1 = new Frame("Testing DrawGrid");
        frame1.setLayout(new GridLayout(2, 3));
        frame1.add(drawGrid);
        frame1.add(drawGrid2);
        frame1.add(drawGrid3);
        frame1.add(new Label("dg"));
        frame1.add(new Label("dg1"));
        frame1.add(new Label("dg2"));
        frame1.setSize(700, 350);
        frame1.setVisible(true);
        frame1.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
    }
}
