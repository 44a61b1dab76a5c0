/*
 * Starts a new extras map holding a copy of every entry in the shared EmptyExtras instance.
 */
package app.extras;

import runtime.NullChecks;

public final class BundleExtras extends Extras {
  public BundleExtras() {
    super();
    Extras initialExtras = EmptyExtras.INSTANCE;
    NullChecks.checkParameter(initialExtras, "initialExtras");
    this.map.putAll(initialExtras.map);
  }
}
