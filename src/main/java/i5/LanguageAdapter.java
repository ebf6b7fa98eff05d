/*
 * Shows the app-language grid from the public items list, which callers fill and then notify the
 * adapter about. Each row shows a name, tinted as selected when its code equals selectedCode. A
 * tap only hands the Language to the listener, so the caller must change selectedCode and rebind
 * before the highlight moves. The language screen's next/done handler later saves selectedCode as
 * the choice.
 */
package i5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import l5.LanguageList;

/**
 * The app-language grid. A tap hands the language to the listener; the selected one (the saved
 * choice at first, "en" when none) is highlighted.
 */
public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {
    public final ArrayList<LanguageList.Language> items = new ArrayList<>();
    public String selectedCode;
    private final Function1<LanguageList.Language, ?> listener;

    public LanguageAdapter(Context context, Function1<LanguageList.Language, ?> listener) {
        this.listener = listener;
        // Starts on the code saved in language_prefs, or "en" when nothing has been saved.
        this.selectedCode = ClickHandler.savedLanguage(context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_language, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LanguageList.Language language = items.get(position);
        holder.name.setText(language.name);
        holder.name.setBackgroundColor(ContextCompat.getColor(holder.name.getContext(),
                language.code.equals(selectedCode) ? R.color.start_item_selected : R.color.start_item_background));
        // The listener is set again on each bind so that a recycled row reports the language now
        // at its position.
        holder.itemView.setOnClickListener(v -> listener.invoke(language));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_app_language_name);
        }
    }
}
