/*
 * Builds a static lookup from index to a 1-based code, sized by IntHashUtils.ordinals(8). Indexes
 * 0 and 1 map to 1 and 2, index 6 maps to 3, indexes 2 through 5 map to 4 through 7, and index 7
 * maps to 8. Any unassigned entries stay 0.
 */
package app.flow;

import app.enums.IntHashUtils;

public abstract class MappingTable {

    public static final int[] INDEX_MAP;

    static {
        INDEX_MAP = new int[IntHashUtils.ordinals(8).length];

        INDEX_MAP[0] = 1;
        INDEX_MAP[1] = 2;
        INDEX_MAP[6] = 3;
        INDEX_MAP[2] = 4;
        INDEX_MAP[3] = 5;
        INDEX_MAP[4] = 6;
        INDEX_MAP[5] = 7;
        INDEX_MAP[7] = 8;
    }
}
