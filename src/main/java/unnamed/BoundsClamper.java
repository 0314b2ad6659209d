/*
 * Selects the GridSelector cell under the drag point. The drag component's current X and Y
 * fractions are scaled by the column and row counts, truncated to int, and passed to selectCell.
 */
package unnamed;

final class BoundsClamper implements Runnable {
    private final GridSelector owner;

    BoundsClamper(GridSelector owner) {
        this.owner = owner;
    }

    public final void run() {
        int column;
        // Only the upper bound is capped. With 4 columns, X 1.3 gives 5.2, which truncates to 5
        // and is capped to 4. X 1.0 gives exactly 4, which is kept.
        if ((column = (int) (GridSelector.getColumns(owner) * GridSelector.getDragComponent(owner).getCurrentX())) > GridSelector.getColumns(owner)) {
            column = GridSelector.getColumns(owner);
        }

        int row;
        if ((row = (int) (GridSelector.getRows(owner) * GridSelector.getDragComponent(owner).getCurrentY())) > GridSelector.getRows(owner)) {
            row = GridSelector.getRows(owner);
        }

        this.owner.selectCell(column, row);
    }
}
