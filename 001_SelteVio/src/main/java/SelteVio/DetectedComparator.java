package SelteVio;

import java.util.Comparator;

class DetectedComparator implements Comparator {

  public int compare(Object ob1, Object ob2) {

    // if either object is null, ob1 is treated as the smaller one

    if (ob1 == null || ob2 == null) {
      return -1;
    }

    return (((Detected) ob1).getUnitName()).compareToIgnoreCase(
        ((Detected) ob2).getUnitName());
  }
}
