/*
 * Builds the learn screen's language list from two sources, using language codes as identity. The
 * constructor fills items once, from the stored recent list and then from the given languages,
 * skipping codes already present. Later taps change only the stored list, so the shown order
 * changes only when a new adapter is built. Each save loads the stored JSON, moves the tapped
 * language to the front and writes it back.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import db.Initializer;

import kotlin.jvm.functions.Function1;

import n5.LanguageItem;

/**
 * The learn screen's language picker: the languages picked before come first, then the others. A
 * tap puts the language at the head of the picked ones and hands it to the listener.
 */
public final class LearnLangAdapter extends RecyclerView.Adapter<LearnLangAdapter.Holder> {
    /**
     * Preferences key, in the file Initializer.FILE, that holds the recent list as JSON.
     */
    private static final String RECENT_KEY = "learn_recent_languages";

    /**
     * Built by the constructor so that no two entries share a code; binding and getItemCount read
     * it by position.
     */
    public final ArrayList<LanguageItem> items = new ArrayList<>();
    private final Context context;
    private final Function1<LanguageItem, ?> listener;

    public LearnLangAdapter(Context context, List<LanguageItem> languages, Function1<LanguageItem, ?> listener) {
        this.context = context;
        this.listener = listener;
        addMissing(loadRecentLanguages(context));
        addMissing(languages);
    }

    /**
     * Keeps the first occurrence of each code. For example, recent [fr, de] followed by languages
     * [en, fr, es] gives items [fr, de, en, es].
     */
    private void addMissing(List<LanguageItem> languages) {
        for (LanguageItem language : languages) {
            if (indexOf(items, language.getCode()) < 0) {
                items.add(language);
            }
        }
    }

    /**
     * Linear scan comparing codes with equals, returning -1 when none matches; an entry with a
     * null code would throw here.
     */
    private static int indexOf(List<LanguageItem> list, String code) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode().equals(code)) {
                return i;
            }
        }
        return -1;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(Initializer.FILE, Context.MODE_PRIVATE);
    }

    /** The languages picked before, latest first (kept in the preferences as Gson JSON). */
    public static ArrayList<LanguageItem> loadRecentLanguages(Context context) {
        // With no saved list the string is null and the method returns an empty list.
        String json = preferences(context).getString(RECENT_KEY, null);
        // The type object tells Gson the element type of the list, so entries come back as
        // LanguageItem.
        List<LanguageItem> recent = json == null ? null
                : new Gson().<List<LanguageItem>>fromJson(json, new LearnLangAdapter$loadRecentLanguages$type$1().getType());
        // Returns a fresh ArrayList that callers may change; a stored JSON null also gives an
        // empty list.
        return recent == null ? new ArrayList<>() : new ArrayList<>(recent);
    }

    /**
     * Moving an entry instead of adding it keeps each code once. For example, recent [fr, de, it]
     * and a tap on de gives [de, fr, it]. The list has no size cap.
     */
    private void saveRecentLanguage(LanguageItem language) {
        ArrayList<LanguageItem> recent = loadRecentLanguages(context);
        int old = indexOf(recent, language.getCode());
        if (old >= 0) {
            recent.remove(old);
        }
        recent.add(0, language);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        preferences(context).edit().putString(RECENT_KEY, new Gson().toJson(recent)).apply();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.learn_language_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Each bind sets a new click listener, so a recycled holder acts on its current item.
        LanguageItem language = items.get(position);
        holder.name.setText(language.getName());
        holder.itemView.setOnClickListener(v -> {
            // Saved before the listener runs, so a listener that calls loadRecentLanguages already
            // sees this language first.
            saveRecentLanguage(language);
            listener.invoke(language);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.learn_language_name);
        }
    }
}
