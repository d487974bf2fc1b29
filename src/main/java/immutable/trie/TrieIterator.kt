package immutable.trie

import com.bumptech.glide.d_2
import java.util.NoSuchElementException

internal class TrieIterator(
    root: Array<Any?>,
    rootIndex: Int,
    rootSize: Int,
    var size: Int
    ) : TrieIteratorBase(rootIndex, rootSize) {
    /**
     * path holds one array per level, with the root at index 0 and the leaf at size - 1, so size
     * here is the trie depth.
     */
    private var path = arrayOfNulls<Any?>(size).also { it[0] = root }
    private var atLeafEnd = rootIndex == rootSize

    private val currentValue
        get() = path[size - 1] as Array<Any?>

    private val currentElement
        get() = currentValue[index and 0x01f]

    /**
     * If a shift along the boundary between to arrays happens, this method re-fills the path
     * and re-loads the [currentValue].
     *
     * e.g. if you have a trie of depth 2 and want to go from (01f, 0) to (020, 0) you have to
     * load 01f to the path, increase the depth of the path and load 020 to it.
     */
    private fun fillPath(rootIndex: Int, startingLevel: Int) {
        // depth falls from size - startingLevel down to 1 as i climbs; e.g. size 3 from level 1
        // uses depths 2 then 1.
        var depth = size - startingLevel
        var i = startingLevel
        while (i < size) {
            val new = path[i - 1] as Array<Any?>
            path[i] = new[d_2.B(rootIndex, depth * 5)]
            i++
            depth--
        }
    }

    private fun shiftPath(compareForValue: Int) {
        // see how many levels as forward we have to change
        var i = 0
        while (d_2.B(index, i) == compareForValue) i += 5

        // add 1 to reset to the last level
        if (i > 0) {
            // i / 5 counts the levels that matched, and refilling starts just below them. With i
            // == 0 the path is left as is.
            val startingLeaf = size - 1 - i / 5
            fillPath(index, startingLeaf + 1)
        }
    }

    override fun next(): Any? {
        if (!hasNext())
            throw NoSuchElementException()
        val result = currentElement
        // Reaching rootSize skips the reload, so the path still holds the last leaf and previous()
        // only has to clear atLeafEnd.
        index++
        if (index == rootSize) {
            // if the iteration has ended, set the end to true
            atLeafEnd = true
        } else {
            // reload the path if the index moved into another leaf
            shiftPath(0)
        }
        return result
    }

    override fun previous(): Any? {
        if (!hasPrevious())
            throw NoSuchElementException()
        index--
        if (atLeafEnd) {
            atLeafEnd = false
        } else {
            // reload the path if the index moved into another leaf
            shiftPath(0x1f)
        }
        return currentElement
    }

    // starting at the end, the path is filled for the last element
    init {
        // At the end position the path is loaded for rootIndex - 1, the last element, so
        // previous() can read it without a reload. This block reads atLeafEnd, so it must stay
        // below that declaration.
        fillPath(rootIndex - if (atLeafEnd) 1 else 0, 1)
    }
}
