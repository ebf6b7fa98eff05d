package interfaces

/** listeners.HistoryActionListener under the names the favourites screen gives it. */
interface HistoryActionListener {
    fun onFavouriteClick(childPosition: Int, groupPosition: Int, item: Any)
    fun onTimeClick(childPosition: Int, groupPosition: Int, time: String)
    fun onShareClick(sourceText: String, childPosition: Int, item: Any, groupPosition: Int)
    fun onItemClick(childPosition: Int, groupPosition: Int, item: Any)
}
