/*
 * Grid of cells with keyboard focus movement, laid out row-major as 3 columns by 2 rows. Cells are
 * added as children and also kept in cells. Before the parent paints, layoutAndPaint gives each
 * cell a fractional box, or hides it when it falls past the last row. selectCell moves focus by
 * calling onFocusLost on the old cell and onFocusGained on the new one, and handleKey drives it
 * from direction and select keys. A DragComponent child carries the press and tap handlers.
 */
package unnamed;

import com.syralio.componentsj2me.base.DragComponent;
import com.syralio.componentsj2me.base.LayoutComponent;

import javax.microedition.lcdui.Graphics;

public final class GridSelector extends ActivatableItem
{
  private int columns;
  private int rows;
  /**
   * -1 in either selection field means nothing is selected yet; addCell selects (0,0) while either
   * is negative.
   */
  private int selectedCol = -1;
  private int selectedRow = -1;

  private Runnable selectListener;

  /**
   * Cells in insertion order; index i sits at column i % columns and row i / columns.
   */
  private ObjectList cells;
  private DragComponent container2;

  public GridSelector(double x, double y, double width, double height, int unit)
  {
    // The grid always fills its parent (fractions 0,0,1,1, unit 1); the constructor's own
    // position, size and unit arguments are not used.
    super(0.0D, 0.0D, 1.0D, 1.0D, 1);
    this.clearChildren();
    this.cells = new ObjectList();
    this.selectedRow = -1;
    this.selectedCol = -1;

    // The drag layer is added as the first child, so cells added later come after it in the child
    // list.
    this.container2 = new DragComponent();
    this.container2.setLayoutType(this.getLayoutType());
    this.addChild(this.container2);
    this.container2.setOnPress(new BoundsClamper(this));
    this.container2.setOnTap(new CallbackRunner(this));
    // Called on super because the override below ignores its argument, so the mode is set here.
    super.setNavigationMode(3);
  }

  public final LayoutComponent setNavigationMode(int unit)
  {
    return this;
  }

  // the grid is always 3 columns by 2 rows; the arguments are not used
  public final GridSelector setGridSize(int columns, int rows)
  {
    this.columns = 3;
    this.rows = 2;
    return this;
  }

  /**
   * The first cell added receives the selection at (0,0) along with its onFocusGained call.
   */
  public final GridSelector addCell(CompositeItem cell)
  {
    addChild(cell);
    cells.add(cell);

    if ((selectedCol < 0) || (selectedRow < 0))
      selectCell(0, 0);
    return this;
  }

  public final void layoutAndPaint(Graphics graphics, int left, int top, int width, int height, boolean excludeHidden)
  {
    // With 3 columns and 2 rows, each cell is 1/3 wide and 0.5 high. i % columns throws
    // ArithmeticException while columns is still 0, so setGridSize must run before any cell is
    // painted.
    double colWidth = 1.0D / columns;
    double rowHeight = 1.0D / rows;

    for (int i = 0; i < cells.count(); i++)
    {
      // Example: index 4 gives column 1 and row 1, so its box starts at x 1/3 and y 0.5; index 6
      // gives row 2 and is hidden.
      int col = i % columns;
      int row = i / columns;
      CompositeItem cell = (CompositeItem)cells.get(i);

      if (row < rows)
      {
        cell.setVisible(true);
        cell.setFractionX(colWidth * col).setFractionY(rowHeight * row).setFractionWidth(colWidth).setFractionHeight(rowHeight);
      }
      else
      {
        cell.setVisible(false);
      }
    }

    super.layoutAndPaint(graphics, left, top, width, height, excludeHidden);
  }

  private CompositeItem cellAt(int columns, int rows)
  {
    int index = indexOf(columns, rows);

    // Indexes past the last cell yield null.
    if (index >= cells.count())
    {
      return null;
    }

    return (CompositeItem)cells.get(indexOf(columns, rows));
  }

  public final CompositeItem getSelectedCell()
  {
    return cellAt(selectedCol, selectedRow);
  }

  private int indexOf(int column, int row)
  {
    return row * columns + column;
  }

  private int selectedIndex()
  {
    return indexOf(selectedCol, selectedRow);
  }

  /**
   * Example on a 3 by 2 grid with 6 cells: selectCell(5, 1) gives index 8 and is ignored.
   * selectCell(4, 0) gives index 4, passes the check, and is clamped to column 2, so cell 2 gets
   * focus.
   */
  public final GridSelector selectCell(int column, int row)
  {
    int index = indexOf(column, row);

    if (index >= cells.count())
    {
      return this;
    }

    // Only an in-range old selection gets onFocusLost; before the first selection the index is
    // negative.
    if ((selectedIndex() < cells.count()) && (selectedIndex() >= 0))
    {
      cellAt(this.selectedCol, this.selectedRow).onFocusLost();
    }

    int oldCol = selectedCol;
    int oldRow = selectedRow;
    selectedCol = column;
    selectedRow = row;

    // Clamping comes after the range check, so a column or row outside the grid whose index is
    // still below the cell count lands on an edge cell.
    if (selectedCol < 0)
      selectedCol = 0;
    if (selectedRow < 0)
      selectedRow = 0;
    if (selectedRow >= rows)
      selectedRow = (rows - 1);
    if (selectedCol >= columns) {
      selectedCol = (columns - 1);
    }

    cellAt(selectedCol, selectedRow).onFocusGained();

    if ((oldCol != selectedCol) || (oldRow != selectedRow))
    {
    }

    return this;
  }

  public final boolean handleKey(int keyCode, int eventType)
  {
    // Only event types 1 and 3 are handled; any other type returns false.
    if ((eventType == 1) || (eventType == 3))
    {
      // Key -1 moves up a row and key -3 moves left a column, each only when the selection is not
      // already on the first row or column.
      if ((keyCode == -1) && (selectedRow > 0))
      {
        selectCell(selectedCol, selectedRow - 1);
        repaint();

        return true;
      }
      if ((keyCode == -3) && (selectedCol > 0))
      {
        selectCell(selectedCol - 1, selectedRow);
        repaint();

        return true;
      }
      GridSelector ref;
      // Keys -2 (down a row) and -4 (right a column) also require that the selection is not the
      // last cell. With 4 cells and the selection at index 2, down targets index 5; selectCell
      // keeps the selection, yet the key is consumed and the grid repainted.
      if ((keyCode == -2) && (selectedIndex() < cells.count() - 1) && (selectedRow < rows - 1))
      {
        selectCell(selectedCol, selectedRow + 1);
        repaint();

        return true;
      }
      if ((keyCode == -4) && (selectedIndex() < cells.count() - 1) && (selectedCol < columns - 1))
      {
        selectCell(selectedCol + 1, selectedRow);
        repaint();

        return true;
      }
      // Key -5 runs selectListener when one is set; without one it falls through to false.
      if ((keyCode == -5) && (selectListener != null))
      {
        selectListener.run();

        return true;
      }
    }

    return false;
  }

  public final Runnable getSelectListener() {
    return selectListener; } 
  public final void setSelectListener(Runnable listener) {
    
    selectListener = listener;
  }

  /**
   * Static accessors give package code the private column count, row count and drag layer.
   */
  static int getColumns(GridSelector grid)
  {
    return grid.columns;
  }

  static DragComponent getDragComponent(GridSelector grid)
  {
    return grid.container2;
  }

  static int getRows(GridSelector grid)
  {
    return grid.rows;
  }
}
