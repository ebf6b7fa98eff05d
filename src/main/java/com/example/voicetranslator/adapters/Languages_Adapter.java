/*
 * Feeds a RecyclerView with language rows mixed with ad slots, and lets the user search by
 * language name. Two lists are held: the full list, which is the source for filtering, and the
 * displayed list, which every count, view-type and bind call reads and which the Filter replaces.
 * Entries are plain Objects: a LanguageModel becomes a selectable row (type 0), and a String
 * becomes an ad slot row (type 1). getBannerAds inserts "AD" markers into the displayed list. A
 * tap on a row passes its LanguageModel to the listener, and the row whose name matches lang is
 * highlighted.
 */
package com.example.voicetranslator.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.selleria.Ads.Fb_Native_Banner;
import com.example.voicetranslator.R;
import com.example.voicetranslator.interfaces.OnLanguageSelectedListener;
import com.example.voicetranslator.models.LanguageModel;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

public class Languages_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The full list that search runs over; any String ad markers in it never survive a non-empty
     * search.
     */
    private ArrayList<Object> languagesList;
    /**
     * The list actually shown; it starts as the list passed in and is swapped by publishResults.
     */
    private ArrayList<Object> filteredLanguagesList;
    private Context context;
    private OnLanguageSelectedListener languageSelectedListener;
    private String type;
    /**
     * Language name compared ignoring case in onBindViewHolder to highlight the current choice.
     */
    private String lang;

    public Languages_Adapter(Context context, String type, String lang, ArrayList<Object> languagesList, ArrayList<Object> filteredLanguagesList, OnLanguageSelectedListener languageSelectedListener) {
        Log.d("Lanugage_Adapter", "Languages_Adapter");
        this.context = context;
        this.languagesList = languagesList;
        this.filteredLanguagesList = filteredLanguagesList;
        this.languageSelectedListener = languageSelectedListener;
        this.type = type;
        this.lang = lang;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("Lanugage_Adapter", "onCreateViewHolder Called");
        // View types come from getItemViewType: 0 is a language row, 1 is an ad slot, and any
        // other value falls back to a language row.
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(context).inflate(R.layout.language_item, parent, false);
                return new MyViewholder(view);
            }

            case 1: {
                View view = LayoutInflater.from(context).inflate(R.layout.banner_rv, parent, false);
                return new MyAdViewHolder(view);

            }

            default: {
                View view = LayoutInflater.from(context).inflate(R.layout.language_item, parent, false);
                return new MyViewholder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder a_holder, final int position) {
        Log.d("Lanugage_Adapter", "onBindViewHolder Called");
        int viewType = getItemViewType(position);
        if (0 == viewType) {
            // With recycling off, each row keeps its own view, so the ad layout made visible below
            // for a few languages is not carried into another language's reused row; nothing in
            // this adapter hides it again.
            a_holder.setIsRecyclable(false);
            // For example, lang "french" highlights the row named "French" in the primary colour,
            // and every other row gets the gray background.
            if (((LanguageModel) filteredLanguagesList.get(a_holder.getAdapterPosition())).getLanguageName().equalsIgnoreCase(lang)) {
                ((MyViewholder) a_holder).langSelector.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                ((MyViewholder) a_holder).langSelector.setBackgroundColor(context.getResources().getColor(R.color.normal_gray));
            }
            ((MyViewholder) a_holder).name.setText(((LanguageModel) filteredLanguagesList.get(position)).getLanguageName());
            ((MyViewholder) a_holder).code.setText(((LanguageModel) filteredLanguagesList.get(position)).getLanguageCode());


            ((MyViewholder) a_holder).parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole row and the selector button report the same model, so tapping
                    // either one selects the language.
                    languageSelectedListener.onLanguageSelected((LanguageModel) filteredLanguagesList.get(position));
                }
            });
            ((MyViewholder) a_holder).langSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    languageSelectedListener.onLanguageSelected((LanguageModel) filteredLanguagesList.get(position));
                }
            });

            Log.d("Postion", "Write before check the position is" + position);
            // An inline native ad is added only under rows whose name is exactly Greek, Bulgarian,
            // Latvian, Russian or Uzbek (case-sensitive). Each branch repeats the same check, and
            // if the shared ad is missing or not loaded yet it only logs, leaving the row's ad
            // container as the layout defines it.
            if (((LanguageModel) filteredLanguagesList.get(a_holder.getAdapterPosition())).getLanguageName().equals("Greek")) {
                Log.d("Greek", "the position is" + position);
                // The same shared ad object from the companion is inflated into whichever of these
                // rows binds, using that row's own NativeAdLayout.
                if ((Fb_Native_Banner.Companion.getFbnativebannerRv() != null && Fb_Native_Banner.Companion.getFbnativebannerRv().isAdLoaded())) {
                    Fb_Native_Banner.Companion.getInstance(context).inflateFBNativeBannerRv(context, Fb_Native_Banner.Companion.getFbnativebannerRv(), ((MyViewholder) a_holder).nativeFbLayout);
                    ((MyViewholder) a_holder).nativeFbLayout.setVisibility(View.VISIBLE);
                } else {
                    Log.d("Greek", "the position is Greek Ad Not Loaded yet" + position);
                }
            } else {

                if (((LanguageModel) filteredLanguagesList.get(a_holder.getAdapterPosition())).getLanguageName().equals("Bulgarian")) {
                    if ((Fb_Native_Banner.Companion.getFbnativebannerRv() != null && Fb_Native_Banner.Companion.getFbnativebannerRv().isAdLoaded())) {
                        Fb_Native_Banner.Companion.getInstance(context).inflateFBNativeBannerRv(context, Fb_Native_Banner.Companion.getFbnativebannerRv(), ((MyViewholder) a_holder).nativeFbLayout);
                        ((MyViewholder) a_holder).nativeFbLayout.setVisibility(View.VISIBLE);
                    } else {
                        Log.d("Greek", "the position is Greek Ad Not Loaded yet" + position);
                    }
                } else {
                    if (((LanguageModel) filteredLanguagesList.get(a_holder.getAdapterPosition())).getLanguageName().equals("Latvian")) {
                        if ((Fb_Native_Banner.Companion.getFbnativebannerRv() != null && Fb_Native_Banner.Companion.getFbnativebannerRv().isAdLoaded())) {
                            Fb_Native_Banner.Companion.getInstance(context).inflateFBNativeBannerRv(context, Fb_Native_Banner.Companion.getFbnativebannerRv(), ((MyViewholder) a_holder).nativeFbLayout);
                            ((MyViewholder) a_holder).nativeFbLayout.setVisibility(View.VISIBLE);
                        } else {
                            Log.d("Greek", "the position is Greek Ad Not Loaded yet" + position);
                        }
                    } else {
                        if (((LanguageModel) filteredLanguagesList.get(a_holder.getAdapterPosition())).getLanguageName().equals("Russian")) {
                            if ((Fb_Native_Banner.Companion.getFbnativebannerRv() != null && Fb_Native_Banner.Companion.getFbnativebannerRv().isAdLoaded())) {
                                Fb_Native_Banner.Companion.getInstance(context).inflateFBNativeBannerRv(context, Fb_Native_Banner.Companion.getFbnativebannerRv(), ((MyViewholder) a_holder).nativeFbLayout);
                                ((MyViewholder) a_holder).nativeFbLayout.setVisibility(View.VISIBLE);
                            } else {
                                Log.d("Greek", "the position is Greek Ad Not Loaded yet" + position);
                            }
                        } else {
                            if (((LanguageModel) filteredLanguagesList.get(a_holder.getAdapterPosition())).getLanguageName().equals("Uzbek")) {
                                if ((Fb_Native_Banner.Companion.getFbnativebannerRv() != null && Fb_Native_Banner.Companion.getFbnativebannerRv().isAdLoaded())) {
                                    Fb_Native_Banner.Companion.getInstance(context).inflateFBNativeBannerRv(context, Fb_Native_Banner.Companion.getFbnativebannerRv(), ((MyViewholder) a_holder).nativeFbLayout);
                                    ((MyViewholder) a_holder).nativeFbLayout.setVisibility(View.VISIBLE);
                                } else {
                                    Log.d("Greek", "the position is Greek Ad Not Loaded yet" + position);
                                }
                            }
                        }
                    }
                }
            }
        } else if (1 == viewType) {
            // Ad slot rows get their content from the banner_rv layout; the holder's bind does
            // nothing with the position.
            Log.e("BindViewHolder", "onBindViewHolder:AD Type called ");

            ((MyAdViewHolder) a_holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so inserted "AD" markers count as rows too.
        return filteredLanguagesList.size();
    }


    /**
     * Holds the views of one language row, including the ad container that stays in the row for
     * the ad languages.
     */
    class MyViewholder extends RecyclerView.ViewHolder {
        TextView name;
        TextView code;
        NativeAdLayout nativeFbLayout;
        ImageButton langSelector;
        ConstraintLayout parent;

        public MyViewholder(View itemView) {
            super(itemView);

            nativeFbLayout = itemView.findViewById(R.id.native_test);
            name = itemView.findViewById(R.id.name);
            code = itemView.findViewById(R.id.code);
            langSelector = itemView.findViewById(R.id.lang_selector);
            parent = itemView.findViewById(R.id.parent);

        }
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call and it reads languagesList at filtering time, so
        // later changes to the full list are seen by the next search.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String searchChar = charSequence.toString();
                ArrayList<Object> shownList;
                // An empty query publishes languagesList itself, not a copy, so the displayed list
                // and the full list then refer to the same object.
                if (searchChar.isEmpty()) {
                    shownList = languagesList;
                } else {
                    ArrayList<Object> filteredListTemp = new ArrayList<>();

                    for (Object object : languagesList) {
                        // Only LanguageModel entries are tested. The match is a lower-cased
                        // substring, so "an" keeps both "German" and "Italian".
                        if (object instanceof LanguageModel) {
                            if (((LanguageModel) object).getLanguageName().toLowerCase().contains(searchChar.toLowerCase())) {
                                filteredListTemp.add(object);
                            }
                        }
                    }
                    shownList = filteredListTemp;

                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = shownList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the displayed list and rebinds every row, because a filter result can
                // differ from the old list at any position.
                filteredLanguagesList = (ArrayList<Object>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holder for ad slot rows. It keeps references to the ad container and its wrapper, and its
     * bind leaves both untouched.
     */
    class MyAdViewHolder extends RecyclerView.ViewHolder {


        NativeAdLayout nativeFb;
        LinearLayout banner_rv;


        public MyAdViewHolder(@NonNull View itemView) {
            super(itemView);
            nativeFb = itemView.findViewById(R.id.banner_rv_languages);
            banner_rv = itemView.findViewById(R.id.relative_banner_rv);

        }

        public void bind(final int position) {
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Any String entry, such as the "AD" markers from getBannerAds, is an ad slot, and
        // everything else is cast to LanguageModel when bound.
        if (filteredLanguagesList.get(position) instanceof String) {
            Log.e("Adapter", "getItemViewType:FB banner Placement " + position);
            return 1;
        } else {
            return 0;
        }
    }


    public void getBannerAds() {
        Log.d("Getting Banner Ads", "Banner ads are being loaded ");
        // The size is re-read after each insert, so the list grows as the loop runs. With 30 rows,
        // "AD" goes in at 9 (size 31), then at 23 (size 32), and 37 is past the end, so the loop
        // stops. The markers land in the displayed list, so a later search that rebuilds that list
        // drops them.
        for (int indexofBanner = 9; indexofBanner < filteredLanguagesList.size(); indexofBanner += 14) {
            filteredLanguagesList.add(indexofBanner, "AD");
        }
    }


}
