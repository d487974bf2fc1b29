/*
 * Lists the words of one keyword group, identified by tag, with an action button on each row. When
 * the list holds exactly one word, the button shows an edit icon that opens the host's voice
 * assistant. Otherwise it shows a delete icon that removes the word from the BoloSingleTon store
 * and from the list. The context is cast to CustomizeWordActivity, so the adapter must be created
 * by that screen, which is also told the new size after each delete.
 */
package bolo.codeplay.com.bolo.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bolo.codeplay.com.bolo.R;
import bolo.codeplay.com.bolo.settings.CustomizeWordActivity;
import bolo.codeplay.com.bolo.singleton.BoloSingleTon;

import java.util.List;

public class WordlistAdapter extends RecyclerView.Adapter<WordlistAdapter.MyViewHolder> {
    List<String> wordList;
    Context context;
    String tag;
    /**
     * Rewritten on every bind and read on click; since it depends only on list size, every row
     * gets the same value.
     */
    public boolean editMode=false;
    public int editPosition=-1;
    public WordlistAdapter(Context context, List<String> wordList, String tag) {
        this.context = context;
        this.wordList = wordList;
        this.tag = tag;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_word_list_view, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.word.setText(wordList.get(position));
        // With a single word the button cannot delete it, only offer a change.
        if(wordList.size()==1){
            holder.delete.setImageResource(R.drawable.ic_action_edit);
            holder.delete.setContentDescription(context.getString(R.string.cw_a11y_change, wordList.get(position)));
            editMode = true;
        }else {
            holder.delete.setImageResource(R.drawable.ic_action_delete);
            holder.delete.setContentDescription(context.getString(R.string.cw_a11y_delete, wordList.get(position)));
            editMode = false;
        }
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             if(editMode){
                 ((CustomizeWordActivity)context).openVoiceAssitant();
             }else {
                 deleteWord(position);
             }
            }
        });

    }

    @Override
    public int getItemCount() {
        return wordList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView word;
        ImageView delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            word = (TextView) itemView.findViewById(R.id.word_name);
            delete = (ImageView) itemView.findViewById(R.id.delete);

        }
    }

    public void deleteWord(int position){
        // Out-of-range positions are ignored; for example, with size 3, position 3 does nothing.
        if(wordList.size()>position){

            // The word is read from the list for the store deletion before it is removed from the
            // list.
            BoloSingleTon.getInstance(context).deleteKeyword(tag,wordList.get(position), context);
            wordList.remove(position);
            // notifyItemRemoved animates the row away, and the following full rebind gives the
            // remaining rows their new positions and switches the icon when one word is left.
            notifyItemRemoved(position);
            ((CustomizeWordActivity)context).checkLimit(wordList.size());
            notifyDataSetChanged();
        }
    }
}
