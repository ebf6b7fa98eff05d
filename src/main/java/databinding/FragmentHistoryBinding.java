package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of fragment_history, built by History from the views it looks up. The last
 * argument tells the history binding from the favourites one it was merged with (1 = history).
 */
public final class FragmentHistoryBinding {
    public final ConstraintLayout root;
    public final TextView allHistory;
    public final ImageView backIcon;
    public final RecyclerView historyList;
    public final ImageView icDeleteAllHistory;
    public final TextView txtEmpty;

    public FragmentHistoryBinding(ConstraintLayout root, TextView allHistory, ImageView backIcon, RecyclerView historyList,
            ImageView icDeleteAllHistory, TextView txtEmpty, int kind) {
        this.root = root;
        this.allHistory = allHistory;
        this.backIcon = backIcon;
        this.historyList = historyList;
        this.icDeleteAllHistory = icDeleteAllHistory;
        this.txtEmpty = txtEmpty;
    }
}
