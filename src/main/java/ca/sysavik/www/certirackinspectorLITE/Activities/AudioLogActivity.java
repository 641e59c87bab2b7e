/*
 * Shows the saved audio recordings as a scrolling list and plays them on request. onCreate asks
 * AudioHandler for the list of file paths and hands it to the inner AudioArrayAdapter, which turns
 * each path into a row showing a name and an origin icon. Each row's two play buttons build a
 * PlayThread from a copy of the same list, passing the row's position and either that same
 * position or the last index.
 */
package ca.sysavik.www.certirackinspectorLITE.Activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.sysavik.www.certirackinspectorLITE.Helpers.AudioHandler;
import ca.sysavik.www.certirackinspectorLITE.Helpers.PlayThread;
import ca.sysavik.www.certirackinspectorLITE.R;
import ca.sysavik.www.certirackinspectorLITE.databinding.ActivityAudioLog2Binding;

import java.util.ArrayList;
import java.util.List;

public class AudioLogActivity extends AppCompatActivity {

    private AppBarConfiguration appBarConfiguration;
    private ActivityAudioLog2Binding binding;
    private Context context;
    private AudioArrayAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAudioLog2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        context = this;
        AudioHandler ah = new AudioHandler(context);
        // Entries are file paths, and onBindViewHolder reads only the segment after the last '/'.
        ArrayList<String> audiolist = ah.loadAudioList();

        RecyclerView recyclerView = findViewById(R.id.audio_file_list);
        // set up the RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter stores this list itself, not a copy, so its rows and the play buttons see
        // any later change to it.
        adapter = new AudioArrayAdapter(this, audiolist);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds one row per entry of mData, so a row's adapter position is the same index the play
     * buttons pass to PlayThread.
     */
    public class AudioArrayAdapter extends RecyclerView.Adapter<AudioArrayAdapter.ViewHolder> {

        private List<String> mData;
        private LayoutInflater mInflater;
        private Context context;

        // data is passed into the constructor
        AudioArrayAdapter(Context context, List<String> data) {
            this.mInflater = LayoutInflater.from(context);
            this.mData = data;
        }

        // inflates the row layout from xml when needed
        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.audio_log_list_item, parent, false);
            return new ViewHolder(view, parent.getContext());
        }

        // binds the data to the view in each row
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Example: '/rec/Rack1_DEV_a.3gp' gives the last segment 'Rack1_DEV_a.3gp', which the
            // next split turns into 'Rack1', 'DEV' and 'a.3gp'; the row shows 'Rack1' with the
            // upload icon.
            String[] parts = mData.get(position).split("/");
            Log.e("AudioList", "File: " + parts[parts.length-1]);
            // A name with no underscore leaves a single part, so parts[1] then throws
            // ArrayIndexOutOfBoundsException.
            parts = parts[parts.length-1].split("_");
            Log.e("AudioList", "Checking : " + parts[1]);
            holder.audio_filename_tv.setText(parts[0]);
            if(parts[1].compareToIgnoreCase("DEV") == 0){
                Log.e("AudioList", " Is DEV ");
                holder.upload_icon.setVisibility(View.VISIBLE);
                holder.download_icon.setVisibility(View.GONE);
            } else if(parts[1].compareToIgnoreCase("SRV") == 0){
                Log.e("AudioList", " Is SRV");
                holder.upload_icon.setVisibility(View.GONE);
                holder.download_icon.setVisibility(View.VISIBLE);
            }
        }

        // total number of rows
        @Override
        public int getItemCount() {
            return mData.size();
        }

        // stores and recycles views as they are scrolled off screen
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView audio_filename_tv;
            ImageView upload_icon, download_icon;
            Context context;

            ViewHolder(View itemView, Context context) {
                super(itemView);
                this.context = context;
                audio_filename_tv = itemView.findViewById(R.id.audio_file_desc);
                upload_icon = itemView.findViewById(R.id.file_from_device);
                download_icon = itemView.findViewById(R.id.file_from_server);

                ImageView playThisButton = itemView.findViewById(R.id.play_this_btn);
                playThisButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the
                        // item's position is not yet known, and that value would reach PlayThread
                        // unchanged.
                        int thisFilePos = getAdapterPosition();
                        AudioHandler ah = new AudioHandler(context);
                        // The copy gives the thread the list as it is at the click, and both index
                        // arguments are this row's position, e.g. 2 and 2 for the third row.
                        new PlayThread(ah, new ArrayList<String>(mData), thisFilePos, thisFilePos);
                    }
                });
                ImageView playForwardButton = itemView.findViewById(R.id.play_forward_btn);
                playForwardButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        int thisFilePos = getAdapterPosition();
                        AudioHandler ah = new AudioHandler(context);
                        // The second index is the last entry, so with five files and a click on
                        // row 1 the arguments are 1 and 4.
                        new PlayThread(ah, new ArrayList<String>(mData), thisFilePos, mData.size() - 1 );
                    }
                });
            }

        }

        // convenience method for getting data at click position
        String getItem(int id) {
            return mData.get(id);
        }

    }
}
