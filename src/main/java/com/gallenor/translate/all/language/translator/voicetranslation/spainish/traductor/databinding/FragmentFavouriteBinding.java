/*
 * Inflates fragment_favourite and looks up its five child views once, holding them in final fields
 * for the favourites screen.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;

/** View binding of fragment_favourite. */
public final class FragmentFavouriteBinding {
    public final View root;
    public final TextView allHistory;
    public final ImageView backIcon;
    public final RecyclerView favList;
    public final ImageView icDeleteAllFav;
    public final TextView txtEmpty;

    private FragmentFavouriteBinding(View root) {
        this.root = root;
        // There is no presence check here, so a view missing from the layout leaves its field
        // null.
        this.allHistory = root.findViewById(R.id.allHistory);
        this.backIcon = root.findViewById(R.id.back_icon);
        this.favList = root.findViewById(R.id.favList);
        this.icDeleteAllFav = root.findViewById(R.id.icDeleteAllFav);
        this.txtEmpty = root.findViewById(R.id.txt_empty);
    }

    public static FragmentFavouriteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, so the root gets the parent's layout params; it
        // is added to parent only when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.fragment_favourite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentFavouriteBinding(root);
    }
}
