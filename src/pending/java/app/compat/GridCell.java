/*
 * Holds a cell's four edges and a packed gravity mask; isAligned compares top and bottom against
 * left and right and checks each result against one 4-bit group of the mask.
 */
package app.compat;

public final class GridCell {
    public int gravity;
    public int left;
    public int right;
    public int top;
    public int bottom;

    // each 4-bit group of gravity lists the accepted results (1 greater, 2 equal, 4 less) of one comparison
    public final boolean isAligned() {
        int bottomRightFlag;
        int bottomLeftFlag;
        // A zero group means that comparison is unconstrained and is skipped. For example, gravity
        // 0x2 with top 5 and left 5 gives flag 2, which is set, so the check passes.
        if((this.gravity & 7) != 0) {
            int topLeftFlag = this.top > this.left ? 1 : this.top == this.left ? 2 : 4;
            if((this.gravity & topLeftFlag) == 0) {
                return false;
            }
        }

        if((this.gravity & 0x70) != 0) {
            int topRightFlag = this.top > this.right ? 1 : this.top == this.right ? 2 : 4;
            // Shifting by 4 moves the flag into the second group. For example, top 3 against right
            // 7 gives flag 4, which is tested as 0x40.
            if((this.gravity & topRightFlag << 4) == 0) {
                return false;
            }
        }

        if((this.gravity & 0x700) != 0) {
            if(this.bottom > this.left) {
                bottomLeftFlag = 1;
            }
            else {
                bottomLeftFlag = this.bottom == this.left ? 2 : 4;
            }

            // Bottom against left uses the third group: with bottom 9 and left 2 the flag is 1,
            // which is tested as 0x100.
            if((this.gravity & bottomLeftFlag << 8) == 0) {
                return false;
            }
        }

        if((this.gravity & 0x7000) != 0) {
            if(this.bottom > this.right) {
                bottomRightFlag = 1;
            }
            else {
                bottomRightFlag = this.bottom == this.right ? 2 : 4;
            }

            if((this.gravity & bottomRightFlag << 12) == 0) {
                return false;
            }
        }

        // Reached when every constrained group matched. A gravity of 0 accepts any cell.
        return true;
    }
}
