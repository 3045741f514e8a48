/*
 * Generic, so each list passes its own item type to the tap handler.
 */
package utils;

import android.view.View;

/**
 * Told which item of a list was tapped.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, T item);
}
