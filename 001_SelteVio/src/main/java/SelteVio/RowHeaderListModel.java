/*
 * A list model of row labels that starts with eight preset labels, with a changeable reported size
 * and editable labels.
 */
package SelteVio;

import javax.swing.AbstractListModel;

class RowHeaderListModel extends AbstractListModel {
    String headers[] = {
        "aux out 1", "aux out 2", "aux out 3", "aux out 4",
        "aux out 5", "aux out 6", "aux out 7", "aux out 8",
    };
     
    int nRows = 8;

    public void setSize(int rows) {
        int oldRows = nRows;
        nRows = rows;
        // Only the size difference is announced, so going from 8 to 5 fires a removal of rows 5 to
        // 7.
        if (rows > oldRows)
            fireIntervalAdded(this, oldRows, rows - 1);
        else if (rows < oldRows)
            fireIntervalRemoved(this, rows, oldRows - 1);
    }
    
    public int getSize() {
        return nRows;
    }

    /**
     * Indexes address the fixed eight-entry array, so they must be 0 to 7 whatever size is set.
     */
    public Object getElementAt(int index) {
        return headers[index];
    }

    public void setElementAt(int index, String newLabel) {
    	headers[index] = newLabel;
    	fireContentsChanged(this, index, index);
    }
}
