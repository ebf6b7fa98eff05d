package listeners

/**
 * What a row of adapters.HistoryAdapter reports to the history screen: position is the row's index
 * in its group (groupIndex) of the list, item the row's OcrMainEntity or TextTranslationEntity.
 */
interface HistoryActionListener {
    fun toggleFavorite(position: Int, groupIndex: Int, item: Any)
    fun onItemTimeClick(position: Int, groupIndex: Int, time: String)
    fun shareItem(sourceText: String, position: Int, item: Any, groupIndex: Int)
    fun openItem(position: Int, groupIndex: Int, item: Any)
}
