/*
 * Shows a list of Time records in a RecyclerView, one history_layout row per element, with the
 * record's date, last prayer time and total count as text. The constructor keeps the caller's list
 * as given rather than copying it. Each bind and getItemCount therefore read whatever that list
 * holds at the time, and its size sets the row count.
 */
package com.torvania.malabeads.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvania.malabeads.R;
import com.torvania.malabeads.models.Time;

import java.util.ArrayList;

public class HistoryListRecycleAdapter extends RecyclerView.Adapter<HistoryListRecycleAdapter.TimeViewHolder> {

    private ArrayList<Time> timeArrayList = new ArrayList<Time>();
    public TableRow dataRow;
    public TextView dateText;
    public TextView historyTimeText;
    public TextView totalCountText;

    /**
     * The context argument is not stored; only the list is kept.
     */
    public HistoryListRecycleAdapter(Context context, ArrayList<Time> timeslist)
    {

        this.timeArrayList=timeslist;
    }

    public class TimeViewHolder extends RecyclerView.ViewHolder
    {


        /**
         * Each new holder overwrites the adapter-wide view fields, so those fields refer to the
         * most recently created row only.
         */
        public TimeViewHolder(View itemView) {
            super(itemView);

            dataRow=itemView.findViewById(R.id.dataRow);
            dateText=itemView.findViewById(R.id.dateText);
            historyTimeText=itemView.findViewById(R.id.historyTimeText);
            totalCountText=itemView.findViewById(R.id.totalCountText);

        }
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_layout, parent, false);

        return new TimeViewHolder(v);
    }
    @Override
    public void onBindViewHolder(TimeViewHolder holder, int position) {
        // Bind into the views of the holder being bound, not the last one created
        TextView dateText=holder.itemView.findViewById(R.id.dateText);
        TextView historyTimeText=holder.itemView.findViewById(R.id.historyTimeText);
        TextView totalCountText=holder.itemView.findViewById(R.id.totalCountText);
        dateText.setText(timeArrayList.get(position).getDate());
        historyTimeText.setText(timeArrayList.get(position).getLastPrayerTime());
        // Appending an empty string turns the int count into text, since an int passed to setText
        // is read as a string resource id.
        totalCountText.setText(timeArrayList.get(position).getTotalCount()+"");
    }

    @Override
    public int getItemCount() {
        return timeArrayList.size();    }
}
