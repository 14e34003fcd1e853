/*
 * One caption page. Its "pos" argument is a string index into Home_Activity.captionArrayList, and
 * that category's captions fill a vertical list.
 */
package com.lanvedor.status.saver.storysaver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.status.saver.storysaver.R;
import com.lanvedor.status.saver.storysaver.activity.Home_Activity;
import com.lanvedor.status.saver.storysaver.adapter.Caption_Adapter;

/**
 * One caption page: the captions of the category at the "pos" argument.
 */
public class Caption_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself. Passing false leaves attaching it to the
        // fragment manager.
        RecyclerView caption_recycler = (RecyclerView) inflater.inflate(R.layout.fragment_caption, container, false);
        // "pos" is stored as a string, so it is parsed here; a missing argument or non-numeric
        // text throws.
        int pos = Integer.parseInt(getArguments().getString("pos"));
        caption_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        caption_recycler.setAdapter(new Caption_Adapter(getActivity(), Home_Activity.captionArrayList.get(pos).getQuote()));
        return caption_recycler;
    }
}
