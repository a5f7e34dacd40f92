package editor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.activity.bdayTextActivity;

import listener.GridListener;
import Q.g_2;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Sets up a three-column grid inside the host bdayTextActivity.
 */
public class RecyclerGridFragment extends g_2 implements GridListener {
    public RecyclerView recyclerView;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558551, container, false);
        // Throws ClassCastException unless p() returns a bdayTextActivity.
        bdayTextActivity activity = (bdayTextActivity) p();
        this.recyclerView = (RecyclerView) view.findViewById(R.id.list_rows);
        // Three columns, scrolling vertically, not reversed.
        this.recyclerView.setLayoutManager(new GridLayoutManager(p(), 3, RecyclerView.VERTICAL, false));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        throw null;
    }
}
