/*
 * Lists the audio files in the recorder's folder on external storage, newest first, each with its
 * modification time and length, and plays one at a time with a MediaPlayer. The adapter reports
 * taps, long presses and selection changes through AudioClickListener. A long press opens a
 * support action mode whose title counts the selected rows. Its delete button removes the
 * adapter's selected files and reloads the list, and closing the mode by any path clears the
 * selection and redraws the rows. Playback stops on a second tap, on completion, before deleting
 * and in onStop.
 */
package bolo.codeplay.com.bolo.settings;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.base.BaseActivity;
import bolo.codeplay.com.bolo.settings.adapter.RecordingAdapter;
import bolo.codeplay.com.bolo.settings.model.RecordingModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The call recordings the recorder saved, newest first. A tap plays or stops a recording; a long
 * press starts selection, and the action bar's delete removes the selected files.
 */
public class MyRecordingsActivity extends BaseActivity implements RecordingAdapter.AudioClickListener {

    /** True while rows are being selected; RecordingAdapter then toggles rows instead of playing. */
    public boolean isContextMenuOpen = false;

    /**
     * Handed to the adapter in onCreate; loadRecordings clears and refills this same list instead
     * of replacing it, so the field is final.
     */
    private final ArrayList<RecordingModel> recordings = new ArrayList<>();
    private RecordingAdapter adapter;
    private ActionMode actionMode;
    private MediaPlayer player;
    /**
     * Path of the file now playing, or null; a tap on a row whose path equals it stops playback
     * instead of restarting it.
     */
    private String playing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recordings);
        setTitle(R.string.my_recordings);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView recyclerView = findViewById(R.id.my_recordings_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Filled before the adapter is built so the first layout already has the rows.
        loadRecordings();
        adapter = new RecordingAdapter(this, recordings);
        adapter.setAudioClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void loadRecordings() {
        recordings.clear();
        File dir = new File(Environment.getExternalStorageDirectory(), ".bolo/BoloVoiceRecorder/Audios");
        File[] files = dir.listFiles();
        // listFiles gives null when the folder is missing or unreadable, which leaves the list
        // empty.
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped to sort descending: a file modified at 200 sorts
                // before one modified at 100.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            if (file.isFile()) {
                String date = DateFormat.format("dd MMM yyyy, hh:mm a", file.lastModified()).toString();
                recordings.add(new RecordingModel(file.getName(), date, duration(file)));
            }
        }
    }

    /** The length as m:ss; empty when the file cannot be read as audio. */
    private static String duration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata is in milliseconds: 125000 gives 125 seconds and the text 2:05. Missing
            // metadata gives 0:00, and a non-numeric value falls to the catch and gives an empty
            // string.
            long seconds = ms == null ? 0 : Long.parseLong(ms) / 1000;
            return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
        } catch (RuntimeException e) {
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onAudioFileClicked(RecordingModel model) {
        String path = model.getAudioPath();
        // Worked out before stopPlaying, which clears playing.
        boolean same = path.equals(playing);
        stopPlaying();
        if (same) {
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying();
                }
            });
            player.prepare();
            player.start();
            playing = path;
        } catch (Exception e) {
            // A failed setDataSource or prepare releases the new player and leaves nothing marked
            // as playing.
            stopPlaying();
        }
    }

    private void stopPlaying() {
        if (player != null) {
            player.release();
            player = null;
        }
        playing = null;
    }

    @Override
    public void onAudioLongPressed(List<RecordingModel> selectedAudio) {
        // Only the first long press starts the mode; later ones just refresh the count through
        // onAudioSelectListener.
        if (actionMode == null) {
            isContextMenuOpen = true;
            actionMode = startSupportActionMode(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    menu.add(Menu.NONE, 1, Menu.NONE, R.string.a11y_delete)
                            .setIcon(R.drawable.ic_action_delete)
                            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    deleteSelected();
                    // Finishing calls onDestroyActionMode, whose clearSelection redraws the
                    // adapter, which is how the reloaded list becomes visible.
                    mode.finish();
                    return true;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    clearSelection();
                }
            });
        }
        onAudioSelectListener(selectedAudio);
    }

    @Override
    public void onAudioSelectListener(List<RecordingModel> selectedAudio) {
        if (actionMode == null) {
            return;
        }
        // Deselecting the last row ends the mode; otherwise the title shows the count, such as 3.
        if (selectedAudio.isEmpty()) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(selectedAudio.size()));
        }
    }

    private void deleteSelected() {
        if (adapter.selectedAudio == null) {
            return;
        }
        // Playback is released first, since the playing file may be one of those deleted.
        stopPlaying();
        for (RecordingModel model : adapter.selectedAudio) {
            new File(model.getAudioPath()).delete();
        }
        loadRecordings();
    }

    private void clearSelection() {
        // Runs however the mode ends, by delete or by closing it, so rows tap to play again.
        actionMode = null;
        isContextMenuOpen = false;
        adapter.booleanArray.clear();
        if (adapter.selectedAudio != null) {
            adapter.selectedAudio.clear();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopPlaying();
    }
}
