package callbacks

/** What runs when the favourites screen's short progress dialog closes. */
fun interface DismissAction {
    fun onClick()
}
