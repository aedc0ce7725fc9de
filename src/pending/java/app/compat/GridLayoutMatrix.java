/*
 * Allocates a rows-by-columns grid as one flat array and fills every slot with a fresh GridCell,
 * so no entry is null.
 */
package app.compat;

public final class GridLayoutMatrix {
    public final int rows;
    public final int columns;
    public final GridCell[] cells;

    public GridLayoutMatrix(int rows, int column) {
        int index = 0;
        this.rows = rows;
        this.columns = column;
        // A negative product throws NegativeArraySizeException.
        GridCell[] created = new GridCell[rows * column];
        while(index < created.length) {
            created[index] = new GridCell();
            ++index;
        }

        this.cells = created;
    }
}
