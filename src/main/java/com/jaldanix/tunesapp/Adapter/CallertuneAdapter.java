/*
 * Binds a list of reflected static int fields (the R.raw entries, when used by fifth) to rows that
 * each show a play or pause icon and a name built from the field's name. A tap reads the field's
 * int value and hands it, with the row's position and its icon view, to the callertuneClick
 * listener. The listener reports back through setCurrentPosition, which decides which row shows
 * the pause icon on the next rebind.
 */
package com.jaldanix.tunesapp.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldanix.tunesapp.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class CallertuneAdapter extends RecyclerView.Adapter<CallertuneAdapter.MyViewHolder> {

    /**
     * Receives the tapped row's adapter position, the int read from its field, and that row's icon
     * view, so the caller can switch the icon at once.
     */
    public interface callertuneClick{

        void onCallertuneClick(int position, int res, ImageView play);
    }

    private Context context;

    private ArrayList<Field> callertunes;

    private callertuneClick callertuneClick;

    /**
     * Adapter position of the row that shows the pause icon. NO_POSITION means no row does, which
     * is the state after construction.
     */
    private int currentPosition;

    public CallertuneAdapter(Context context, ArrayList<Field> callertunes, CallertuneAdapter.callertuneClick callertuneClick) {
        this.context = context;
        this.callertunes = callertunes;
        this.callertuneClick = callertuneClick;
        this.currentPosition = RecyclerView.NO_POSITION;
    }


    @Override
    @NonNull

    public CallertuneAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches each row view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.custom_music_item , parent, false);

        return new CallertuneAdapter.MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return callertunes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {


        // Compares the holder's current adapter position, not the position argument, with
        // currentPosition; every other row is set back to the play icon, so a recycled view never
        // keeps a stale pause icon.
        if(holder.getAdapterPosition() == currentPosition)
        {
            holder.playButton.setImageResource(R.drawable.ic_pause);
        }else
        {
            holder.playButton.setImageResource(R.drawable.ic_play);
        }
        // Underscores become spaces, so a field named a_b shows as "a b".
        String name = callertunes.get(holder.getAdapterPosition()).getName().replace("_", " ");
        holder.songName.setText(name);

        // The position is read again when the click happens rather than captured now, so a row
        // that has moved since binding still reports its current place.
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callertuneClick != null)
                {
                    try{
                        // The fields are static R.raw constants, so no instance is passed
                        int res = callertunes.get(holder.getAdapterPosition()).getInt(null);
                        callertuneClick.onCallertuneClick(holder.getAdapterPosition(), res, holder.playButton);
                    }catch (Exception e)
                    {
                        // A field that cannot be read is logged and the listener is not called.
                        e.printStackTrace();
                        Log.e("Exception", e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Holds the play icon and name view of one row so binding does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView playButton;
        public TextView songName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            playButton = itemView.findViewById(R.id.imgplay);
            songName = itemView.findViewById(R.id.songname);
        }
    }

    /**
     * Rebinds every row so both the old and the new pause row are redrawn; passing
     * RecyclerView.NO_POSITION leaves all rows on the play icon.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }
}
