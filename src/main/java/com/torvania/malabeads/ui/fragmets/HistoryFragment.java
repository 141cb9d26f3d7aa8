/*
 * Shows the stored history list. onCreateView inflates the layout and keeps its RecyclerView in a
 * field. onResume, which comes after it, reads the list of Time entries from Rak and sets a fresh
 * adapter over it. When nothing is stored, an empty list is the default, so the tab shows no rows.
 */
package com.torvania.malabeads.ui.fragmets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvania.malabeads.R;
import com.torvania.malabeads.adapters.HistoryListRecycleAdapter;
import com.torvania.malabeads.models.Time;

import io.isfaaghyth.rak.Rak;

import java.util.ArrayList;

/**
 * The History tab: one row per stored day with its date, last prayer time and count.
 */
public class HistoryFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView historyRecyclerView;

    public static HistoryFragment newInstance(String param1, String param2) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        // Kept in a field because onResume, not this method, fills the list.
        historyRecyclerView = view.findViewById(R.id.historyRecyclerView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded each time the tab is shown, so counts made on the Home tab appear.
        ArrayList<Time> timeArrayList = Rak.grab("Rak_listHistory", new ArrayList<Time>());
        // A new adapter is made on each resume, so the rows match the list just read.
        historyRecyclerView.setAdapter(new HistoryListRecycleAdapter(getContext(), timeArrayList));
    }
}
