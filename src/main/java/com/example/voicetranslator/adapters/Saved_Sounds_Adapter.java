/*
 * Lists saved sounds and lets the user delete one, play one, or mark one as the selected sound.
 * Selection is kept in three places at once: each model's flag (1 or 0), the database row through
 * DBHelper.selectSound keyed by the sound's date-time, and a JSON copy of the chosen sound in
 * default SharedPreferences under "saved_sound". When the selection is cleared or the selected
 * sound is deleted, a default sound is written there instead. Adapter-wide fields track which row
 * is selected; they are set while rows bind, so the selection taps rely on the selected row having
 * been bound. Callbacks report deletes, selection changes and play taps by adapter position.
 */
package com.example.voicetranslator.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.voicetranslator.R;
import com.example.voicetranslator.db.DBHelper;
import com.example.voicetranslator.interfaces.SavedSoundCallbacks;
import com.example.voicetranslator.models.Sound_Model;
import com.google.gson.Gson;

import java.util.ArrayList;

public class Saved_Sounds_Adapter extends RecyclerView.Adapter<Saved_Sounds_Adapter.BaseViewholder> {
    private ArrayList<Sound_Model> sounds;
    private Context context;
    private Animation fadeIn;
    private SavedSoundCallbacks savedSoundCallbacks;
    /**
     * Becomes true when a selected row binds or a selection tap succeeds; it is cleared only when
     * the selected sound is deselected or deleted.
     */
    private boolean isAnySoundSeleted =false;
    /**
     * -1 means no selected row is known; otherwise it holds the adapter position of the selected
     * sound.
     */
    private int selectedSoundPosition=-1;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Gson gson;
    public Saved_Sounds_Adapter(Context context, ArrayList<Sound_Model> sounds, SavedSoundCallbacks savedSoundCallbacks){
        this.context=context;
        this.sounds=sounds;
        this.savedSoundCallbacks=savedSoundCallbacks;
        // The animation and prefs editor are created once here and reused by every bind and every
        // write in adToSharedPrefs.
        fadeIn= AnimationUtils.loadAnimation(context,R.anim.fade_in);
        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);
        editor=sharedPreferences.edit();
    }

    @NonNull
    @Override
    public Saved_Sounds_Adapter.BaseViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.sounds_item,parent,false);
        return new MyViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Saved_Sounds_Adapter.BaseViewholder holder, int position){
        // Binds the model at the holder's current adapter position.
        holder.bind(sounds.get(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    public class MyViewholder extends BaseViewholder {
        ImageView ic;
        TextView soundName,soundSavedDate;
        ImageButton soundDelete,soundSpeak,soundSelect;
        public MyViewholder(@NonNull View itemView) {
            super(itemView);
            ic=itemView.findViewById(R.id.ic);
            soundName=itemView.findViewById(R.id.sound_name);
            soundSavedDate=itemView.findViewById(R.id.sound_saved_date);
            soundDelete=itemView.findViewById(R.id.sound_delete);
            soundSpeak=itemView.findViewById(R.id.sound_speak);
            soundSelect=itemView.findViewById(R.id.select_sound);
        }

        @Override
        void bind(Object item) {
         Sound_Model model= (Sound_Model) item;
            // A selected sound records its position and swaps both icons to the selected drawables
            // with a fade-in; other rows show the unselected icons without animation.
            if (model.isSelected()==1){
               isAnySoundSeleted=true;
               selectedSoundPosition=getAdapterPosition();
                ic.setImageResource(R.drawable.ic_playlist);
                ic.startAnimation(fadeIn);
                soundSelect.setImageResource(R.drawable.ic_sound_selected);
                soundSelect.startAnimation(fadeIn);
            }else {
                ic.setImageResource(R.drawable.ic_playlist_unselected);
                soundSelect.setImageResource(R.drawable.ic_sound_unselected);
            }
            // The position is reset only while no bound row has been selected. Once the flag is
            // true, unselected rows binding later leave the recorded position alone.
            if (!isAnySoundSeleted){
                selectedSoundPosition=-1;
            }
            soundName.setText(model.getSoundName());
            soundSavedDate.setText(model.getDateTime());
            soundDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting the selected sound first clears the selection and stores the
                    // default sound in prefs. The database row is then deleted by date-time, and a
                    // count of at least 1 reports the position to the callback, which handles
                    // removing it from the list; otherwise a toast is shown.
                    DBHelper dbHelper=new DBHelper(context);
                    if (((Sound_Model)item).isSelected()==1){
                        isAnySoundSeleted=false;
                        selectedSoundPosition=-1;
                        adToSharedPrefs(getDefaultSound());

                    }
                   if (dbHelper.deleteSound(((Sound_Model)item).getDateTime())>=1){
                       savedSoundCallbacks.onSoundDelete(getAdapterPosition());

                   }else {
                Toast.makeText(context, "Failed to delete sound", Toast.LENGTH_SHORT).show();

                }

                }
            });
            soundSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DBHelper dbHelper=new DBHelper(context);
                    // There are three cases. If another row is selected, it is deselected (which
                    // needs at least one updated row) before this row is selected. If this row is
                    // the recorded one, its selection toggles. If no selection is known, this row
                    // is selected.
                    if (selectedSoundPosition>=0&&selectedSoundPosition!=getAdapterPosition()){
                       if (dbHelper.selectSound(sounds.get(selectedSoundPosition).getDateTime(),0)>=1){
                           sounds.get(selectedSoundPosition).setSelected(0);
                           // This step accepts any non-negative count, so even a zero-row update
                           // marks the model selected, stores it in prefs and notifies the
                           // callback.
                           if(dbHelper.selectSound(((Sound_Model)item).getDateTime(),1)>=0){
                               sounds.get(getAdapterPosition()).setSelected(1);
                               selectedSoundPosition=getAdapterPosition();
                               adToSharedPrefs((Sound_Model)item);
                               isAnySoundSeleted=true;
                           savedSoundCallbacks.onSoundSeleted(getAdapterPosition());

                           }else {
                    Toast.makeText(context, "Unable to change sound", Toast.LENGTH_SHORT).show();

                           }

                       }else {
                    Toast.makeText(context, "Unable to change sound", Toast.LENGTH_SHORT).show();

                       }

                    } else if (selectedSoundPosition>=0&&selectedSoundPosition==getAdapterPosition()) {

                        // Toggle on the recorded row: a selected sound is deselected and the
                        // default sound is saved, while an unselected one is selected and saved
                        // itself.
                        if (((Sound_Model)item).isSelected()==1){
                            if (dbHelper.selectSound(((Sound_Model)item).getDateTime(),0)>=0){
                                sounds.get(getAdapterPosition()).setSelected(0);
                                selectedSoundPosition=-1;
                                isAnySoundSeleted=false;
                                adToSharedPrefs(getDefaultSound());
                                savedSoundCallbacks.onSoundSeleted(getAdapterPosition());

                            }else {
                    Toast.makeText(context, "Unable to deselect sound", Toast.LENGTH_SHORT).show();

                            }
                        }else {
                            if (dbHelper.selectSound(((Sound_Model)item).getDateTime(),1)>=0){
                                sounds.get(getAdapterPosition()).setSelected(1);
                                selectedSoundPosition=getAdapterPosition();
                                isAnySoundSeleted=true;
                                adToSharedPrefs((Sound_Model)item);
                                savedSoundCallbacks.onSoundSeleted(getAdapterPosition());

                            }else {
                    Toast.makeText(context, "Unable to deselect sound", Toast.LENGTH_SHORT).show();

                            }

                        }

                    }else {
                        // No selection is known, so this row becomes the selected sound and is
                        // written to prefs.
                        if (dbHelper.selectSound(((Sound_Model)item).getDateTime(),1)>=0){
                            sounds.get(getAdapterPosition()).setSelected(1);
                            selectedSoundPosition=getAdapterPosition();
                            isAnySoundSeleted=true;
                            adToSharedPrefs((Sound_Model)item);
                            savedSoundCallbacks.onSoundSeleted(getAdapterPosition());

                        }else {
                    Toast.makeText(context, "Unable to change sound", Toast.LENGTH_SHORT).show();

                        }

                    }

                }
            });
            soundSpeak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // Playing is left to the callback, which gets only the current adapter position.
                savedSoundCallbacks.onSoundPlayed(getAdapterPosition());
                }
            });

        }
    }

    /**
     * Common base for the holders, so onBindViewHolder can call bind with the list item as an
     * Object.
     */
    public abstract static class BaseViewholder extends RecyclerView.ViewHolder {

        public BaseViewholder(@NonNull View itemView) {
            super(itemView);
        }

        abstract void bind(Object item);
    }


    /**
     * Gson is created on first use. commit writes synchronously, so the stored sound is updated
     * before the click handler goes on to the callback.
     */
    private void adToSharedPrefs(Sound_Model sound_model){
        if (gson==null){
            gson = new Gson();
        }
        editor.putString("saved_sound",gson.toJson(sound_model));
        editor.commit();
    }
    private Sound_Model getDefaultSound(){
        // The fallback stored when nothing is selected: name "default", an empty date-time, both
        // float values 1.0, and a selected flag of 0.
        return new Sound_Model("default","",1.0F,1.0F,0);
    }

}
