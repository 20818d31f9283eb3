package ads.internal.di;

import java.util.Arrays;

public final class LongArrayList {
  public long[] values;
  public int size;

  /** Constructs a list with an initial capacity of 32. */
  public LongArrayList() {
    this.values = new long[32];
  }

  /**
   * Appends a value to the list.
   *
   * @param value Value.
   */
  public final void add(long value) {
    if (size == values.length) {
      values = Arrays.copyOf(values, size << 1);
    }
    values[size++] = value;
  }

  /**
   * Returns value at a given index.
   *
   * @param index Index of the value.
   * @return Value.
   * @throws IndexOutOfBoundsException If {@code index} < 0 || {@code index} >= {@code size}.
   */
  public final long get(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
    }
    return values[index];
  }
}
