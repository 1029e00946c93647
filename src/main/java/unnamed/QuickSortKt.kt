/*
 * Sorts unsigned arrays in place into ascending order with a quicksort that picks the middle
 * element of each range as pivot. Each public sortU*Array returns at once on an empty array.
 * Otherwise it hands the full index range to a private range sorter, which partitions and recurses
 * on both sides. Each of the four element types has its own partition and range-sort pair with the
 * same logic; only how elements are compared differs.
 */
package unnamed

/**
 * Hoare-style partition of ls[left..right]. It scans inward from both ends, swaps elements on the
 * wrong side of the pivot value, and returns i so that everything left of i is <= pivot and
 * everything from i on is >= pivot. Tracing [3,1,2] with left 0, right 2: the pivot is ls[1]=1, 3
 * and 1 swap to give [1,3,2], then i ends at 1 and j at 0, so 1 is returned.
 */
@ExperimentalUnsignedTypes
private fun partitionLong(ls: ULongArray, left: Int, right: Int): Int {
    var i = left
    var j = right

    val pivot = ls[((i + j) / 2)]

    while (i <= j) {
        // Both scans stop at an element equal to the pivot, so the pivot value bounds them inside
        // the range.
        while (ls[i] < pivot) i++
        while (ls[j] > pivot) j--
        if (i <= j) {
            val temp = ls[i]
            ls[i] = ls[j]
            ls[j] = temp
            // Moving both indexes after a swap keeps the loop advancing even when both swapped
            // elements equal the pivot.
            i++
            j--
        }
    }
    return i
}

@ExperimentalUnsignedTypes
private fun partitionByte(bs: UByteArray, left: Int, right: Int): Int {
    var i = left
    var j = right

    val pivot = bs[((i + j) / 2)]
    val pivotValue = pivot.toInt()

    while (i <= j) {
        // UByte.toInt() yields 0..255, as does the pivot, so comparisons follow unsigned order.
        while ((bs[i].toInt() and 0xFF) < pivotValue) i++
        while ((bs[j].toInt() and 0xFF) > pivotValue) j--
        if (i <= j) {
            val temp = bs[i]
            bs[i] = bs[j]
            bs[j] = temp
            i++
            j--
        }
    }
    return i
}

@ExperimentalUnsignedTypes
private fun partitionShort(ss: UShortArray, left: Int, right: Int): Int {
    var i = left
    var j = right

    val pivot = ss[((i + j) / 2)]
    val pivotValue = pivot.toInt()

    while (i <= j) {
        // UShort.toInt() yields 0..65535 on both sides, so ordering is unsigned.
        while ((ss[i].toInt() and 0xFFFF) < pivotValue) i++
        while ((ss[j].toInt() and 0xFFFF) > pivotValue) j--
        if (i <= j) {
            val temp = ss[i]
            ss[i] = ss[j]
            ss[j] = temp
            i++
            j--
        }
    }
    return i
}

@ExperimentalUnsignedTypes
private fun partitionInt(ls: UIntArray, left: Int, right: Int): Int {
    var i = left
    var j = right

    val pivot = ls[((i + j) / 2)]

    while (i <= j) {
        while (ls[i] < pivot) i++
        while (ls[j] > pivot) j--
        if (i <= j) {
            val temp = ls[i]
            ls[i] = ls[j]
            ls[j] = temp
            i++
            j--
        }
    }
    return i
}

@ExperimentalUnsignedTypes
private fun sortLongRange(ls: ULongArray, left: Int, right: Int) {
    val p = partitionLong(ls, left, right)
    // Each side recurses only if it holds two or more elements. For [3,1,2], p=1, so only 1..2
    // recurses, and partitioning [3,2] swaps it to [2,3].
    if (left < p - 1) {
        sortLongRange(ls, left, p - 1)
    }
    if (p < right) {
        sortLongRange(ls, p, right)
    }
}

@ExperimentalUnsignedTypes
private fun sortByteRange(bs: UByteArray, left: Int, right: Int) {
    val p = partitionByte(bs, left, right)
    if (left < p - 1) {
        sortByteRange(bs, left, p - 1)
    }
    if (p < right) {
        sortByteRange(bs, p, right)
    }
}
@ExperimentalUnsignedTypes
private fun sortShortRange(ss: UShortArray, left: Int, right: Int) {
    val p = partitionShort(ss, left, right)
    if (left < p - 1) {
        sortShortRange(ss, left, p - 1)
    }
    if (p < right) {
        sortShortRange(ss, p, right)
    }
}
@ExperimentalUnsignedTypes
private fun sortIntRange(ls: UIntArray, left: Int, right: Int) {
    val p = partitionInt(ls, left, right)
    if (left < p - 1) {
        sortIntRange(ls, left, p - 1)
    }
    if (p < right) {
        sortIntRange(ls, p, right)
    }
}

@ExperimentalUnsignedTypes
fun sortUIntArray(array: UIntArray) {
    // Without this check, right would be -1 and partitioning would index an empty array.
    if (array.isEmpty()) return
    sortIntRange(array, 0, array.size - 1)
}
@ExperimentalUnsignedTypes
fun sortUByteArray(array: UByteArray) {
    if (array.isEmpty()) return
    sortByteRange(array, 0, array.size - 1)
}
@ExperimentalUnsignedTypes
fun sortULongArray(array: ULongArray) {
    if (array.isEmpty()) return
    sortLongRange(array, 0, array.size - 1)
}
@ExperimentalUnsignedTypes
fun sortUShortArray(array: UShortArray) {
    if (array.isEmpty()) return
    sortShortRange(array, 0, array.size - 1)
}
