// Stand-in for LoopView (com.weigan.loopview.OnItemSelectedListener), a library that no registry here serves.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
