package tensor

import kotlin.math.min

class Tensor(private var shape: IntArray) {
    /**
     * This must stay equal to data.size, because reshape uses it as the copy bound.
     */
    private var size = elementCount(shape)
    var data: FloatArray = FloatArray(size)
        private set

    companion object {
        // Product of all dimensions; an empty shape is rejected.
        private fun elementCount(shape: IntArray): Int {
            if (shape.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            } else {
                // Any zero dimension makes the count 0, which gives an empty data array.
                var elementCount = shape[0]
                for (i in 1..shape.lastIndex) {
                    elementCount *= shape[i]
                }
                return elementCount
            }
        }
    }

    val rank: Int
        get() = shape.size

    fun dim(i: Int): Int = shape[i]

    // Keeps as many existing values as fit into the new size; the rest is zero.
    fun reshape(target: IntArray) {
        shape = target
        val newSize = elementCount(shape)
        val newData = FloatArray(newSize)
        // Values are copied in flat order. Reshaping 2x3 to 4x2 keeps all 6 values and zero-fills
        // the last 2. Shrinking keeps only the leading prefix.
        System.arraycopy(data, 0, newData, 0, min(size, newSize))
        data = newData
        size = newSize
    }
}
