/*
 * Declares a single operation that turns a sequence of items into another sequence.
 */
package app.ble.config

public interface ItemTransformer {
   public abstract fun transformAll(items: Iterable<Item>): Iterable<Item>
}
