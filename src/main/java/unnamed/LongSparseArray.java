package unnamed;

public class LongSparseArray extends android.util.LongSparseArray {
}
