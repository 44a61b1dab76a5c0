/*
 * Keeps an IndexedArray of items for the lifetime of a ViewModel. When the ViewModel is cleared,
 * it nulls each used slot and resets the size to zero, dropping its references to the items.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import collection.IndexedArray;

public final class ViewModelCloser extends ViewModel {
  public final IndexedArray items = new IndexedArray();

  @Override // androidx.lifecycle.ViewModel
  public final void onCleared() {
    IndexedArray array = this.items;
    int size = array.size;
    Object[] values = array.values;
    for (int i = 0; i < size; i++) {
      values[i] = null;
    }
    array.size = 0;
  }
}
