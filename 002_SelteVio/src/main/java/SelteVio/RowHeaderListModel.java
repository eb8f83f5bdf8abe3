/*
 * List model for eight row labels. getSize reports nRows, which can be set separately from the
 * label array, and labels can be replaced by index.
 */
package SelteVio;

class RowHeaderListModel extends javax.swing.AbstractListModel {

    String[] headers = {
        "aux out 1", "aux out 2", "aux out 3", "aux out 4",
        "aux out 5", "aux out 6", "aux out 7", "aux out 8"
    };

    int nRows = 8;

    public void setSize(int nSize) {
        nRows = nSize;
    }

    public int getSize() {
        return nRows;
    }

    public Object getElementAt(int index) {
        return headers[index];
    }

    public void setElementAt(int index, String value) {
        headers[index] = value;
    }
};
