// Stands in for AlertView (com.bigkoo:alertview), which Maven Central does not serve.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /** position: -1 for the cancel button, else the index among destructive then other buttons. */
    void onItemClick(Object o, int position);
}
