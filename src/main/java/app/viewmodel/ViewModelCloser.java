package app.viewmodel;

import androidx.lifecycle.J_2;

import collection.IndexedArray;

public final class ViewModelCloser extends J_2 {
  public final IndexedArray items = new IndexedArray();

  @Override // androidx.lifecycle.J_2
  public final void a() {
    IndexedArray array = this.items;
    int size = array.size;
    if (size > 0) {
      // Stored values never match the expected entry type, so a non-empty array always fails here
      array.values[0].getClass();
      throw new ClassCastException();
    }
    Object[] values = array.values;
    for (int i = 0; i < size; i++) {
      values[i] = null;
    }
    array.size = 0;
  }
}
